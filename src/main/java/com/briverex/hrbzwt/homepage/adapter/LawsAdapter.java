package com.briverex.hrbzwt.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.model.LawsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律法规查询结果：标题、文号、发布日期
 */
public class LawsAdapter extends BaseAdapter {
    private Context context;
    private List<LawsModel> list = new ArrayList<>();

    public LawsAdapter(Context context) {
        this.context = context;
    }

    public void onRefreshDataSource(List<LawsModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addDataSource(List<LawsModel> array2) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_laws, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(list.get(position).getC_title());
        ((TextView) convertView.findViewById(R.id.tv_symbol)).setText(list.get(position).getC_symbol());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(list.get(position).getD_publishTime());
        return convertView;
    }
}
