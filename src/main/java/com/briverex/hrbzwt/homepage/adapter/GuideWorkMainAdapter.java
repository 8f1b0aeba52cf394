package com.briverex.hrbzwt.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.model.GuideTheWorkMainModel;

import java.util.List;

/**
 * 引导办事主题列表
 */
public class GuideWorkMainAdapter extends BaseAdapter {
    private Context context;
    private List<GuideTheWorkMainModel.ListBean> list;

    public GuideWorkMainAdapter(Context context, List<GuideTheWorkMainModel.ListBean> list) {
        this.context = context;
        this.list = list;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_guide_work_main, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).name);
        return convertView;
    }
}
