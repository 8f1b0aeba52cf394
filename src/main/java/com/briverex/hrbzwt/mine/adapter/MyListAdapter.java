/*
 * Base class for list adapters that use one layout. It holds the item list, answers count and item
 * queries from it, inflates the layout only when no recycled row is given, and hands filling to
 * bindView. Subclasses supply just the layout id and bindView.
 */
package com.briverex.hrbzwt.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 我的投诉、我的评价、我的账单、公告、法规、咨询等列表的共用适配器：持有数据，刷新（onRefreshDataSource）、
 * 追加（addDataSource），每行由 layout 填出，bindView 把一项填入该行。
 */
public abstract class MyListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> listData;
    private int layout;

    public MyListAdapter(Context context, List<T> listData, int layout) {
        this.context = context;
        this.listData = listData;
        this.layout = layout;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list appear on
     * the next notify.
     */
    public void onRefreshDataSource(List<T> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list in place, which also changes the list the caller originally
     * passed. That list must accept addAll.
     */
    public void addDataSource(List<T> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids shift when items are inserted before a row.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A non-null view is a recycled row of the same layout, so bindView must overwrite every
        // field it shows.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layout, viewGroup, false);
        }
        bindView(view, listData.get(position));
        return view;
    }

    /** 把一项填入一行 */
    protected abstract void bindView(View view, T model);
}
