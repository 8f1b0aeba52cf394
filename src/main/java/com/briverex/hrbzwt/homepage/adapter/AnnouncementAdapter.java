package com.briverex.hrbzwt.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.model.AnnouncementModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告、“最多跑一次”列表：每行标题，公告（tag "announcement"）另显示发布日期
 */
public class AnnouncementAdapter extends BaseAdapter {
    private Context context;
    private List<AnnouncementModel> list = new ArrayList<>();
    private String tag = "";

    public AnnouncementAdapter(Context context) {
        this.context = context;
    }

    public void onRefreshDataSource(List<AnnouncementModel> list, String tag) {
        this.list = list;
        this.tag = tag;
        notifyDataSetChanged();
    }

    public void addDataSource(List<AnnouncementModel> array2) {
        list.addAll(array2);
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_announcement, parent, false);
        }
        TextView tv_title = convertView.findViewById(R.id.tv_title);
        TextView tv_date = convertView.findViewById(R.id.tv_date);
        tv_title.setText(list.get(position).getTitle());
        tv_date.setText(list.get(position).getAdd_date());
        tv_date.setVisibility("announcement".equals(tag) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
