/*
 * Binds a list of appointment models into the rows of a list view. A row layout is inflated only
 * when no recycled view is supplied, and its six text views are cached in a holder stored as the
 * view's tag. The list can be replaced outright or appended to, and both paths call
 * notifyDataSetChanged so the owning list view redraws. Each row shows a one-based ordinal plus
 * five text fields of the model at that position.
 */
package com.briverex.hrbzwt.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mine.model.MyAppointmentModel;

import java.util.List;

public class MyApointmentAdapter extends BaseAdapter {
    private Context context;
    /**
     * This list is shared with the caller, and addDataSource appends into it, so it must be
     * mutable and non-null.
     */
    private List<MyAppointmentModel> listData;

    public MyApointmentAdapter(Context context, List<MyAppointmentModel> listData) {
        this.context = context;
        this.listData = listData;
    }

    /**
     * Swaps the reference instead of copying, so later edits the caller makes to the passed list
     * appear on the next redraw.
     */
    public void onRefreshDataSource(List<MyAppointmentModel> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    /**
     * Appends the elements in order. A null list throws, and an empty one only triggers a redraw.
     */
    public void addDataSource(List<MyAppointmentModel> list) {
        for (int i = 0; i < list.size(); i++) {
            listData.add(list.get(i));
        }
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
        // The position doubles as the id, so an id names a slot rather than a particular
        // appointment across refreshes.
        return i;
    }

    class ViewHolder {
        TextView tv_subject_name,
                tv_appointment_time,
                tv_appointment_duration,
                tv_appointment_state,
                tv_state_head,
                tv_department_name;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_my_appointment_list, null);
            holder.tv_subject_name = view.findViewById(R.id.tv_subject_name);
            holder.tv_appointment_time = view.findViewById(R.id.tv_appointment_time);
            holder.tv_appointment_duration = view.findViewById(R.id.tv_appointment_duration);
            holder.tv_appointment_state = view.findViewById(R.id.tv_appointment_state);
            holder.tv_state_head = view.findViewById(R.id.tv_state_head);
            holder.tv_department_name = view.findViewById(R.id.tv_department_name);
            // Storing the holder as the tag lets the else branch reuse the lookups instead of
            // calling findViewById on every bind.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The ordinal is one-based: position 0 shows "NO.1" and position 4 shows "NO.5".
        holder.tv_state_head.setText("NO." + (position + 1));
        holder.tv_subject_name.setText(listData.get(position).getIns_name());
        holder.tv_appointment_time.setText(listData.get(position).getCreateTime());
        holder.tv_appointment_duration.setText(listData.get(position).getApptime());
        holder.tv_appointment_state.setText(listData.get(position).getFlag());
        holder.tv_department_name.setText(listData.get(position).getSimple_name());
        return view;
    }
}
