/*
 * Binds a list of ContactSortModel entries to rows showing the department name, optionally with a
 * letter header. For each row, getView calls getPositionForSection to decide whether that row is
 * the first of its letter group. zt is fixed at construction and turns the headers on only when it
 * equals "1".
 */
package com.briverex.hrbzwt.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.R;

import java.util.List;

/**
 * 部门列表适配器；zt 为 "1"（按字母排序）时，每个字母的第一项上方显示该字母
 */
public class SortAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes made to the caller's list show after notifyDataSetChanged.
     */
    private List<ContactSortModel> list;
    private Context mContext;
    private String zt;

    public SortAdapter(Context mContext, List<ContactSortModel> list, String zt) {
        this.mContext = mContext;
        this.list = list;
        this.zt = zt;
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
        // The position doubles as the row id, so ids do not stay with an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_department, parent, false);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.tv_catagory);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_department_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ContactSortModel model = list.get(position);
        String letter = model.getSortLetters();
        // Example: sort letters A, A, B put headers on positions 0 and 2 only. A null letter or
        // any zt other than "1" hides the header, and it must be reset to GONE because a recycled
        // row may still show one.
        if ("1".equals(zt) && letter != null && position == getPositionForSection(letter.charAt(0))) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(letter);
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(model.getDepartment_name());
        return view;
    }

    /**
     * 首字母为 section 的第一项的位置，没有则为 -1
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top, so each call costs up to getCount() steps and the earliest
        // match wins.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            // Null or empty sort letters are skipped, and the stored letter is uppercased before
            // it is compared with section.
            if (sortStr != null && !sortStr.isEmpty() && sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }
}
