package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context

import com.briverex.hrbzwt.hrb_v2.model.SwitchAreaModel

/**
 * 弹窗列表（pop_select_area 的 lv_area）：每行显示一个乡镇街道的名称。
 */
class SelectXzjdAdapter(context: Context, listData: List<SwitchAreaModel.XzjdListBean>) :
        SelectNameAdapter<SwitchAreaModel.XzjdListBean>(context, listData, { it.name })
