/*
 * Lists blacklist entries in a ListView, switching each row between an enterprise layout and a
 * person layout according to sp_object. For "企业" the name and ID-card rows are hidden and the unit
 * name, credit code and organisation code rows are shown; for "公众" it is the reverse. Both modes
 * fill the reason, blacklist time, receipt time and item name. onRefreshDataSource changes the
 * list and the mode together, while addDataSource only appends to the current list.
 */
package com.briverex.hrbzwt.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.model.DishonestBlacklistModel;

import java.util.List;

public class DishonesBlacklistAdapter extends BaseAdapter {
    private Context context;
    private List<DishonestBlacklistModel> list;
    /**
     * This mode string is compared with equals in getView, so it must not be null. A value
     * matching neither "企业" nor "公众" runs no branch and leaves a recycled row with whatever the
     * previous bind put there.
     */
    private String sp_object;

    /**
     * Keeps the given list by reference, so later appends also grow the caller's list.
     */
    public DishonesBlacklistAdapter(Context context, List<DishonestBlacklistModel> list, String sp_object) {
        this.context = context;
        this.list = list;
        this.sp_object = sp_object;
    }

    /**
     * Replaces both the list and the mode before redrawing, so every visible row is rebound in the
     * new mode.
     */
    public void onRefreshDataSource(List<DishonestBlacklistModel> list, String sp_object) {
        this.list = list;
        this.sp_object = sp_object;
        notifyDataSetChanged();
    }

    /**
     * Appends onto the current list object in order and keeps the current mode; duplicates are
     * kept.
     */
    public void addDataSource(List<DishonestBlacklistModel> list) {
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
        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        // Row views are looked up once per inflated row and cached through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dishones_blacklist, null);
            holder = new MyHolder();
            holder.tv_no = convertView.findViewById(R.id.tv_no);//序号
            holder.tv_real_name = convertView.findViewById(R.id.tv_real_name);
            holder.tv_id_card = convertView.findViewById(R.id.tv_id_card);
            holder.tv_business_name = convertView.findViewById(R.id.tv_business_name);
            holder.tv_business_code = convertView.findViewById(R.id.tv_business_code);
            holder.tv_business_zzcodenumber = convertView.findViewById(R.id.tv_business_zzcodenumber);
            holder.tv_approval_blacklist_reason = convertView.findViewById(R.id.tv_approval_blacklist_reason);
            holder.tv_completeTime = convertView.findViewById(R.id.tv_completeTime);
            holder.tv_startTime = convertView.findViewById(R.id.tv_startTime);
            holder.tv_processName = convertView.findViewById(R.id.tv_processName);
            holder.ll_business_name = convertView.findViewById(R.id.ll_business_name);
            holder.ll_business_code = convertView.findViewById(R.id.ll_business_code);
            holder.ll_business_zzcodenumber = convertView.findViewById(R.id.ll_business_zzcodenumber);
            holder.ll_completeTime = convertView.findViewById(R.id.ll_completeTime);
            holder.ll_startTime = convertView.findViewById(R.id.ll_startTime);
            holder.ll_id_card = convertView.findViewById(R.id.ll_id_card);
            holder.ll_name = convertView.findViewById(R.id.ll_name);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        // Numbering is one-based: position 0 shows "NO.1".
        holder.tv_no.setText("NO." + (position + 1) + "");//序号

        // Both branches set the visibility of every row they toggle, since a recycled row may come
        // from the other mode.
        if (sp_object.equals("企业")) {
            holder.ll_name.setVisibility(View.GONE);
            holder.ll_id_card.setVisibility(View.GONE);
            holder.ll_business_name.setVisibility(View.VISIBLE);
            holder.ll_business_code.setVisibility(View.VISIBLE);
            holder.ll_business_zzcodenumber.setVisibility(View.VISIBLE);

            // The person's name and ID-card text are not written in this branch. Their rows are
            // hidden instead, so stale text from a recycled public-mode row stays but is not
            // visible.
            holder.tv_business_name.setText(list.get(position).getBusiness_name());//单位名称
            holder.tv_business_code.setText(list.get(position).getBusiness_code());//信用代码
            holder.tv_processName.setText(list.get(position).getProcessName());//申办事项名称
            holder.tv_business_zzcodenumber.setText(list.get(position).getBusiness_zzcodenumber());//组织机构代码
            holder.tv_approval_blacklist_reason.setText(list.get(position).getBlacklist_reason());//入黑名单原因
            holder.tv_completeTime.setText(list.get(position).getCompleteTime());//入黑名单时间
            holder.tv_startTime.setText(list.get(position).getStartTime());//申办收件时间
            holder.tv_processName.setText(list.get(position).getProcessName());//申办事项名称

        } else if (sp_object.equals("公众")) {
            // The business text fields are not written in this branch. A recycled enterprise-mode
            // row keeps that stale text, but its rows are hidden below.
            holder.ll_name.setVisibility(View.VISIBLE);
            holder.ll_id_card.setVisibility(View.VISIBLE);

            holder.tv_id_card.setText(list.get(position).getId_card());//身份证号
            holder.tv_real_name.setText(list.get(position).getReal_name());//姓名

            holder.ll_business_name.setVisibility(View.GONE);
            holder.ll_business_code.setVisibility(View.GONE);
            holder.ll_business_zzcodenumber.setVisibility(View.GONE);

            holder.tv_approval_blacklist_reason.setText(list.get(position).getBlacklist_reason());//入黑名单原因
            holder.tv_completeTime.setText(list.get(position).getCompleteTime());//入黑名单时间
            holder.tv_startTime.setText(list.get(position).getStartTime());//申办收件时间
            holder.tv_processName.setText(list.get(position).getProcessName());//申办事项名称
        }

        return convertView;
    }

    /**
     * Holds the LinearLayout rows that are toggled per mode and the text fields of one list item.
     */
    class MyHolder {
        LinearLayout ll_name;
        LinearLayout ll_id_card;
        LinearLayout ll_business_name;
        LinearLayout ll_business_code;
        LinearLayout ll_business_zzcodenumber;
        LinearLayout ll_blacklist_reason;
        LinearLayout ll_completeTime;
        LinearLayout ll_startTime;
        LinearLayout ll_processName;

        TextView tv_no;
        TextView tv_real_name;
        TextView tv_id_card;
        TextView tv_business_name;
        TextView tv_business_code;
        TextView tv_business_zzcodenumber;
        TextView tv_approval_blacklist_reason;
        TextView tv_completeTime;
        TextView tv_startTime;
        TextView tv_processName;
    }
}
