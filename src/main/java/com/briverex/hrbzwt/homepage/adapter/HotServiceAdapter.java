/*
 * Feeds a list widget with hot-service rows, each showing a department name, a numbered process
 * name and an applicant count. Callers either swap the backing list with onRefreshDataSource or
 * append to it with addDataSource. Both then call notifyDataSetChanged, so the widget asks
 * getCount and getView again. Row views are reused through a holder stored in each view's tag.
 */
package com.briverex.hrbzwt.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.model.HotServiceModel;

import java.util.ArrayList;
import java.util.List;

public class HotServiceAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount returns 0 before any data arrives. onRefreshDataSource stores the
     * caller's list by reference, and later appends go into that same list, so it must be mutable.
     */
    private List<HotServiceModel> list = new ArrayList<>();

    public HotServiceAdapter(Context context) {
        this.context = context;
    }

    public void onRefreshDataSource(List<HotServiceModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addDataSource(List<HotServiceModel> array2) {
        for (int i = 0; i < array2.size(); i++) {
            list.add(array2.get(i));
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder myHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_service, null);
            myHolder = new MyHolder();
            myHolder.tv_department_name = convertView.findViewById(R.id.tv_department_name);
            myHolder.tv_num = convertView.findViewById(R.id.tv_num);
            myHolder.tv_processName = convertView.findViewById(R.id.tv_processName);
            convertView.setTag(myHolder);
        } else {
            myHolder = (MyHolder) convertView.getTag();
        }
        // One-based rank placed before the process name. The int is concatenated directly with the
        // string, so position 0 with name "X" shows "1X".
        final int n=position+1;
        myHolder.tv_department_name.setText(list.get(position).getDepartment_name());
        myHolder.tv_processName.setText(n+list.get(position).getProcessName());
        myHolder.tv_num.setText(list.get(position).getNum()+"位申请人申请");
        return convertView;
    }

    class MyHolder {
        TextView tv_department_name;
        TextView tv_num;
        TextView tv_processName;
    }
}
