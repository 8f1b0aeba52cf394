/*
 * Supplies one column of names for the region picker dialog. bindView writes the name into the
 * row's TextView, and getView then colours the row at selectItem with the ff1f8fe4 colour resource
 * and every other row dark grey.
 */
package com.briverex.hrbzwt.MayorHotLine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mine.adapter.MyListAdapter;

import java.util.List;

/**
 * 选择省市区对话框中的一列名称，选中的一项高亮
 */
public class DialogSelectCityAdapter extends MyListAdapter<String> {
	/**
	 * Minus one matches no position, so no row is highlighted until setSelectItem is given a valid
	 * index.
	 */
	private int selectItem = -1;

	public DialogSelectCityAdapter(Context context, List<String> list) {
		super(context, list, R.layout.dialog_selectcity_item);
	}

	/**
	 * Only stores the index and does not refresh the list; the new highlight appears when rows are
	 * next drawn.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Both this cast and the one in bindView rely on the row layout's root being a TextView.
		TextView textView = (TextView) super.getView(position, convertView, parent);
		textView.setTextColor(position == selectItem ? context.getResources().getColor(R.color.ff1f8fe4) : Color.DKGRAY);
		return textView;
	}

	@Override
	protected void bindView(View view, String name) {
		((TextView) view).setText(name);
	}
}
