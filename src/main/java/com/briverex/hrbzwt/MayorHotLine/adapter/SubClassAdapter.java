package com.briverex.hrbzwt.MayorHotLine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.MayorHotLine.model.EtSubClassInfo;
import com.briverex.hrbzwt.R;

import java.util.List;

/**
 * 分类（或部门）列表，每行显示 et_sub_class_name
 */
public class SubClassAdapter extends BaseAdapter {
	private List<EtSubClassInfo> list;
	private Context context;

	public SubClassAdapter(List<EtSubClassInfo> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.dialog_selectcity_item, parent, false);
		}
		((TextView) convertView).setText(list.get(position).getEt_sub_class_name());
		return convertView;
	}
}
