/*
 * Shows evaluation entries in a ListView: each row carries the comment text, its time and one
 * satisfaction badge out of five. The adapter starts with an empty list of its own, so it shows
 * nothing until onRefreshDataSource supplies data. After that, addDataSource appends to the
 * supplied list.
 */
package com.briverex.hrbzwt.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.model.EvaluateModel;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount returns 0 before the first refresh, and an addDataSource before
     * any refresh appends to this internal list.
     */
    private List<EvaluateModel.EvaluationContentBean> list = new ArrayList<>();

    public EvaluateAdapter(Context context) {
        this.context = context;
    }


    /**
     * Replaces the list reference outright; a null list would make getCount throw.
     */
    public void onRefreshDataSource(List<EvaluateModel.EvaluationContentBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in order onto whichever list is current, keeping duplicates.
     */
    public void addDataSource(List<EvaluateModel.EvaluationContentBean> list) {
        for (int i = 0; i < list.size(); i++) {
            this.list.add(list.get(i));
        }
        notifyDataSetChanged();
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
        // The position is the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyHolder holder;
        // Views are looked up once per inflated row and cached in the tag for recycled rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluate, null);
            holder = new MyHolder();

            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_hmy = convertView.findViewById(R.id.tv_hmy);
            holder.tv_my = convertView.findViewById(R.id.tv_my);
            holder.tv_ybmy = convertView.findViewById(R.id.tv_ybmy);
            holder.tv_bmy = convertView.findViewById(R.id.tv_bmy);
            holder.tv_hbmy = convertView.findViewById(R.id.tv_hbmy);

            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        //评论内容
        if (!list.get(position).getPy_content().equals("")) {
            // Non-empty text is shown as it is, and an empty string falls to the placeholder. A
            // null would throw, since equals is called on it.
            holder.tv_content.setText(list.get(position).getPy_content());
        } else {
            holder.tv_content.setText("暂无内容");
        }
        holder.tv_time.setText(list.get(position).getPy_create_time());//评论时间

        //评论满意度
        if (list.get(position).getMyd().equals("hmy")) {//很满意
            // Each branch sets all five badges, so a recycled row never shows two at once. A code
            // matching none of the five runs no branch and keeps the badges from the row's
            // previous bind, and a null code throws.
            holder.tv_hmy.setVisibility(View.VISIBLE);
            holder.tv_my.setVisibility(View.GONE);
            holder.tv_ybmy.setVisibility(View.GONE);
            holder.tv_bmy.setVisibility(View.GONE);
            holder.tv_hbmy.setVisibility(View.GONE);
        } else if (list.get(position).getMyd().equals("my")) {//满意
            holder.tv_hmy.setVisibility(View.GONE);
            holder.tv_my.setVisibility(View.VISIBLE);
            holder.tv_ybmy.setVisibility(View.GONE);
            holder.tv_bmy.setVisibility(View.GONE);
            holder.tv_hbmy.setVisibility(View.GONE);
        } else if (list.get(position).getMyd().equals("ybmy")) {//一般满意
            holder.tv_hmy.setVisibility(View.GONE);
            holder.tv_my.setVisibility(View.GONE);
            holder.tv_ybmy.setVisibility(View.VISIBLE);
            holder.tv_bmy.setVisibility(View.GONE);
            holder.tv_hbmy.setVisibility(View.GONE);
        } else if (list.get(position).getMyd().equals("bmy")) {//不满意
            holder.tv_hmy.setVisibility(View.GONE);
            holder.tv_my.setVisibility(View.GONE);
            holder.tv_ybmy.setVisibility(View.GONE);
            holder.tv_bmy.setVisibility(View.VISIBLE);
            holder.tv_hbmy.setVisibility(View.GONE);
        } else if (list.get(position).getMyd().equals("hbmy")) {//很不满意
            holder.tv_hmy.setVisibility(View.GONE);
            holder.tv_my.setVisibility(View.GONE);
            holder.tv_ybmy.setVisibility(View.GONE);
            holder.tv_bmy.setVisibility(View.GONE);
            holder.tv_hbmy.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the row's comment view, time view and five badge views.
     */
    class MyHolder {
        TextView tv_content;
        TextView tv_time;
        TextView tv_hmy;
        TextView tv_my;
        TextView tv_ybmy;
        TextView tv_bmy;
        TextView tv_hbmy;
    }
}
