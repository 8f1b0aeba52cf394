package com.briverex.hrbzwt.MayorHotLine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.R;

import java.util.List;

/**
 * 选择省市区对话框中的一列名称，选中的一项高亮
 */
public class DialogSelectCityAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;
	private int selectItem = -1;

	public DialogSelectCityAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public int getCount() {
		return list.size();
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
		TextView textView = (TextView) convertView;
		textView.setText(list.get(position));
		textView.setTextColor(position == selectItem ? context.getResources().getColor(R.color.ff1f8fe4) : Color.DKGRAY);
		return convertView;
	}
}
