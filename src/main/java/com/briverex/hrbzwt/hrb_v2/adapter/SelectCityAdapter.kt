package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context

import com.briverex.hrbzwt.hrb_v2.model.QuickHandleCityModel

/**
 * 弹窗列表（pop_select_area 的 lv_area）：每行显示一个区域的名称。
 */
class SelectCityAdapter(context: Context, listData: List<QuickHandleCityModel.ListBean>) :
        SelectNameAdapter<QuickHandleCityModel.ListBean>(context, listData, { it.name })
