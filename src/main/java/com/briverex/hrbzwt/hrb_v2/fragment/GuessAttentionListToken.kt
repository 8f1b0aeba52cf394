/*
 * Gson type token that keeps the element type of attention lists.
 */
package com.briverex.hrbzwt.hrb_v2.fragment

import com.google.gson.reflect.TypeToken
import com.briverex.hrbzwt.hrb_v2.model.GuessYourAttentionModel

class GuessAttentionListToken : TypeToken<List<GuessYourAttentionModel>>()
