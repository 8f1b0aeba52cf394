package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context

import com.briverex.hrbzwt.hrb_v2.model.QuickHandleItemsModel

/**
 * 弹窗列表（pop_select_area 的 lv_area）：每行显示一个事项的名称。
 */
class SelectItemsAdapter(context: Context, listData: List<QuickHandleItemsModel.ItemListBean>) :
        SelectNameAdapter<QuickHandleItemsModel.ItemListBean>(context, listData, { it.name })
