/*
 * Shows approval-publicity records in a ListView, one numbered row per ApprovalPublicityModel.
 * getView fills the applicant, application number, department, item and dates. tabIndex decides
 * how the final time row is labelled, or whether it shows at all. The list is held by reference,
 * so addDataSource appends to the caller's list.
 */
package com.briverex.hrbzwt.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.model.ApprovalPublicityModel;

import java.util.List;

public class ApprovalPublicityAdapter extends BaseAdapter {
    private Context context;
    private List<ApprovalPublicityModel> list;
    /**
     * Selects the time row: 1 labels it as the not-approved time, 2 hides it, and any other value,
     * including the default 0, labels it as the approval time.
     */
    private int tabIndex;

    /**
     * This takes effect only on rows bound afterwards, because it does not call
     * notifyDataSetChanged itself.
     */
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public ApprovalPublicityAdapter(Context context, List<ApprovalPublicityModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference and redraws; later appends go into this new list object.
     */
    public void onRefreshDataSource(List<ApprovalPublicityModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in order onto the current list object; duplicates are kept.
     */
    public void addDataSource(List<ApprovalPublicityModel> list) {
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
        // Ids are positions, so they shift when items are added or the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        // Views are looked up once per inflated row and cached in the tag for recycled rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_approval_publicity, null);
            holder = new MyHolder();
            holder.tv_no = convertView.findViewById(R.id.tv_no);
            holder.tv_declarant = convertView.findViewById(R.id.tv_declarant);
            holder.tv_application_number = convertView.findViewById(R.id.tv_application_number);
            holder.tv_accept_department = convertView.findViewById(R.id.tv_accept_department);
            holder.tv_approval_matters = convertView.findViewById(R.id.tv_approval_matters);
            holder.tv_declaration_time = convertView.findViewById(R.id.tv_declaration_time);
            holder.tv_approval_time = convertView.findViewById(R.id.tv_approval_time);
            holder.tv_time_title = convertView.findViewById(R.id.tv_time_title);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        // Numbering is one-based: position 0 shows "NO.1".
        holder.tv_no.setText("NO." + (position + 1) + "");//序号
        holder.tv_declarant.setText(list.get(position).getAppPersonName());//申办人
        holder.tv_application_number.setText(list.get(position).getRunnumber());//申请号
        holder.tv_accept_department.setText(list.get(position).getDepartment_name());//受理部门
        holder.tv_approval_matters.setText(list.get(position).getProcessName());//审批事项
        holder.tv_declaration_time.setText(list.get(position).getStartTime());//申报时间
        holder.tv_approval_time.setText(list.get(position).getFetchedTime());//批准时间

        // Each branch sets both visibility states because rows are recycled: a row last bound
        // while tabIndex was 2 has its time row GONE and must be shown again.
        if (tabIndex == 1) {
            holder.tv_time_title.setVisibility(View.VISIBLE);
            holder.tv_approval_time.setVisibility(View.VISIBLE);
            holder.tv_time_title.setText("不予批准时间：");
        } else if (tabIndex == 2) {
            holder.tv_time_title.setVisibility(View.GONE);
            holder.tv_approval_time.setVisibility(View.GONE);
        } else {
            holder.tv_time_title.setVisibility(View.VISIBLE);
            holder.tv_approval_time.setVisibility(View.VISIBLE);
            holder.tv_time_title.setText("批准时间：");
        }

        return convertView;
    }

    class MyHolder {
        TextView tv_no;
        TextView tv_declarant;
        TextView tv_application_number;
        TextView tv_accept_department;
        TextView tv_approval_matters;
        TextView tv_declaration_time;
        TextView tv_approval_time;
        TextView tv_time_title;
    }
}
