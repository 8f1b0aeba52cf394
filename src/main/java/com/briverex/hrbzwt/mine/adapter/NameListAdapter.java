/*
 * Base class for lists whose whole row is one TextView. Subclasses give the layout and name(), and
 * bindView puts that name into the row.
 */
package com.briverex.hrbzwt.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * 每行只有一个 TextView、显示一项名称的列表（省市区下拉框、分类列表）的共用适配器；
 * 数据为 null 时列表为空。
 */
public abstract class NameListAdapter<T> extends MyListAdapter<T> {

    public NameListAdapter(Context context, List<T> listData, int layout) {
        super(context, listData, layout);
    }

    @Override
    public int getCount() {
        // Null data counts as zero rows, so getView is never asked for a position.
        return listData == null ? 0 : listData.size();
    }

    /**
     * Casts the row's root view, so the layout's root must be a TextView.
     */
    @Override
    protected void bindView(View view, T model) {
        ((TextView) view).setText(name(model));
    }

    /** 一项所显示的名称 */
    protected abstract String name(T model);
}
