package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context

import com.briverex.hrbzwt.ui.ContactSortModel

/**
 * 弹窗列表（pop_select_area 的 lv_area）：每行显示一个部门的名称。
 */
class SelectDepartmentAreaAdapter(context: Context, listData: List<ContactSortModel>) :
        SelectNameAdapter<ContactSortModel>(context, listData, { it.simple_name })
