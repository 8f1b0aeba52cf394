/*
 * Lists EtSubClassInfo entries in the same row layout as the region picker, with name supplying
 * each entry's et_sub_class_name as the row text.
 */
package com.briverex.hrbzwt.MayorHotLine.adapter;

import android.content.Context;

import com.briverex.hrbzwt.MayorHotLine.model.EtSubClassInfo;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mine.adapter.NameListAdapter;

import java.util.List;

/**
 * 分类（或部门）列表，每行显示 et_sub_class_name
 */
public class SubClassAdapter extends NameListAdapter<EtSubClassInfo> {

	/**
	 * Takes the list before the context, then passes them to the parent in the opposite order.
	 */
	public SubClassAdapter(List<EtSubClassInfo> list, Context context) {
		super(context, list, R.layout.dialog_selectcity_item);
	}

	@Override
	protected String name(EtSubClassInfo model) {
		return model.getEt_sub_class_name();
	}
}
