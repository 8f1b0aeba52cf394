package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context

import com.briverex.hrbzwt.homepage.model.OpenAreaModel

/**
 * 弹窗列表（pop_select_area 的 lv_area）：每行显示一个地区的名称。
 */
class SelectCityAreaAdapter(context: Context, listData: List<OpenAreaModel>) :
        SelectNameAdapter<OpenAreaModel>(context, listData, { it.area_name })
