/*
 * Gson type token for profit-company lists, keeping their element type at runtime.
 */
package com.briverex.hrbzwt.hrb_v2.fragment

import com.google.gson.reflect.TypeToken
import com.briverex.hrbzwt.hrb_v2.model.ProfitCompanyModel

class ProfitCompanyOnSuccessToken : TypeToken<List<ProfitCompanyModel>>()
