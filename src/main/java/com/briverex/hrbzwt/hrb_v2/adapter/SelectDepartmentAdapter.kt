package com.briverex.hrbzwt.hrb_v2.adapter

import android.content.Context

import com.briverex.hrbzwt.hrb_v2.model.SwitchAreaModel

/**
 * 弹窗列表（pop_select_area 的 lv_area）：每行显示一个部门的名称。
 */
class SelectDepartmentAdapter(context: Context, listData: List<SwitchAreaModel.DeptListBean>) :
        SelectNameAdapter<SwitchAreaModel.DeptListBean>(context, listData, { it.name })
