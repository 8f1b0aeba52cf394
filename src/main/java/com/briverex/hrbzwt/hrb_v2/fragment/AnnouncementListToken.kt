/*
 * Gson type token that keeps the announcement list's element type.
 */
package com.briverex.hrbzwt.hrb_v2.fragment

import com.google.gson.reflect.TypeToken
import com.briverex.hrbzwt.homepage.model.AnnouncementModel

class AnnouncementListToken : TypeToken<List<AnnouncementModel>>()
