package com.briverex.hrbzwt.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.service.model.ComplainModel;

import java.util.List;

/**
 * 我的投诉：主题、部门、时间、内容和回复
 */
public class MyComplainAdapter extends BaseAdapter {
    private Context context;
    private List<ComplainModel> listData;

    public MyComplainAdapter(Context context, List<ComplainModel> listData) {
        this.context = context;
        this.listData = listData;
    }

    public void onRefreshDataSource(List<ComplainModel> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void addDataSource(List<ComplainModel> list) {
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
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_my_complain, viewGroup, false);
        }
        ComplainModel model = listData.get(position);
        ((TextView) view.findViewById(R.id.tv_subject)).setText(model.getComplaint().getSubject());
        ((TextView) view.findViewById(R.id.tv_department_name)).setText(model.getComplaint().getDepartment_name());
        ((TextView) view.findViewById(R.id.tv_time)).setText(model.getComplaint().getComplaint_time());
        ((TextView) view.findViewById(R.id.tv_content)).setText(model.getComplaint().getContent());
        ((TextView) view.findViewById(R.id.tv_reply)).setText(model.getReply() == null ? "" : model.getReply().getContent());
        return view;
    }
}
