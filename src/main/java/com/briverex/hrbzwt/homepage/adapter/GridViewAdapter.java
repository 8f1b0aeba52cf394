/*
 * Serves one page of a shared category list to a grid. Page curIndex covers list indices from
 * curIndex * pageSize up to one before (curIndex + 1) * pageSize, and every position is shifted by
 * that start before reading the list.
 */
package com.briverex.hrbzwt.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.model.SubjectBean;

import java.util.List;

/**
 * 分类宫格的一页：显示整个列表中第 curIndex 页的 pageSize 项
 */
public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private List<SubjectBean.Results> list;
    private int curIndex;
    private int pageSize;

    public GridViewAdapter(Context context, List<SubjectBean.Results> list, int curIndex, int pageSize) {
        this.context = context;
        this.list = list;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // The last page may be short: with 10 items and pageSize 8, page 0 has 8 cells and page 1
        // has min(8, 10 − 8) = 2.
        return Math.min(pageSize, list.size() - curIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return list.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the whole list, so the same item keeps the same id whichever page
        // shows it.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when given one and otherwise inflates item_gridview; either way
        // the name and icon are bound again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, parent, false);
        }
        SubjectBean.Results results = list.get(position + curIndex * pageSize);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(results.getClass_name());
        // Glide shows the logo picture when the icon fails to load.
        Glide.with(context).load(results.getClass_ico()).error(R.mipmap.logo).into((ImageView) convertView.findViewById(R.id.iv_icon));
        return convertView;
    }
}
