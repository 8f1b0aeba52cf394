package com.briverex.hrbzwt.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mine.model.MyEvaluateListModel;

import java.util.List;

/**
 * 我的评价：事项、日期、评分和内容
 */
public class MyEvaluateAdapter extends BaseAdapter {
    private Context context;
    private List<MyEvaluateListModel> listData;

    public MyEvaluateAdapter(Context context, List<MyEvaluateListModel> listData) {
        this.context = context;
        this.listData = listData;
    }

    public void onRefreshDataSource(List<MyEvaluateListModel> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void addDataSource(List<MyEvaluateListModel> list) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_my_evaluate, viewGroup, false);
        }
        MyEvaluateListModel model = listData.get(position);
        ((TextView) view.findViewById(R.id.tv_process_name)).setText(model.getProcessName());
        ((TextView) view.findViewById(R.id.tv_time)).setText(model.getPy_date());
        ((TextView) view.findViewById(R.id.tv_score)).setText(model.getEvaluate_score());
        ((TextView) view.findViewById(R.id.tv_content)).setText(model.getEvaluate_context());
        return view;
    }
}
