package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context

import com.briverex.hrbzwt.homepage.model.HouseholdPoliticsAreaModel

/**
 * 弹窗列表（pop_select_area 的 lv_area）：每行显示一个区县的名称。
 */
class SelectHouseholdCityAdapter(context: Context, listData: List<HouseholdPoliticsAreaModel.AreaListBean>) :
        SelectNameAdapter<HouseholdPoliticsAreaModel.AreaListBean>(context, listData, { it.simple_name })
