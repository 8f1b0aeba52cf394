/*
 * Shows every adapter item side by side in a single horizontal LinearLayout inside this
 * HorizontalScrollView. setAdapter moves the data observer to the new adapter and calls fill, and
 * the observer calls fill again whenever the adapter reports a change, so the row mirrors the
 * current adapter contents. fill rebuilds all children from scratch each time, with no recycling.
 */
package com.briverex.hrbzwt.MayorHotLine.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：把 adapter 的每一项从左到右排在一行，可横向滚动
 */
public class HorizontalListView extends HorizontalScrollView {
	/**
	 * Holds all item views, since a HorizontalScrollView may have only one direct child.
	 */
	private final LinearLayout row;
	private ListAdapter adapter;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ListAdapter adapter) {
		// Unregistering first keeps a replaced adapter from still triggering fill on this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fill();
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	/** 滚动到第 position 项 */
	public void setSelection(final int position) {
		// Posting runs the scroll later on the UI thread instead of inside the caller, so children
		// added by fill have a chance to be laid out before getLeft is read. An out-of-range
		// position does nothing.
		post(new Runnable() {
			@Override
			public void run() {
				if (position >= 0 && position < row.getChildCount()) {
					smoothScrollTo(row.getChildAt(position).getLeft(), 0);
				}
			}
		});
	}

	private void fill() {
		row.removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null gives the adapter no view to reuse, so each fill asks for a fresh view
			// per item.
			View child = adapter.getView(i, null, row);
			row.addView(child);
		}
	}
}
