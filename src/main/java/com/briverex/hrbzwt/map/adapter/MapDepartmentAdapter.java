package com.briverex.hrbzwt.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.map.model.MapDepartmentModel;

import java.util.List;

/**
 * 按部门查找：部门名称、地址、电话
 */
public class MapDepartmentAdapter extends BaseAdapter {
    private Context context;
    private List<MapDepartmentModel> list;

    public MapDepartmentAdapter(Context context, List<MapDepartmentModel> list) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_map_department, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MapDepartmentModel model = list.get(position);
        holder.tv_name.setText(model.getNameservice());
        holder.tv_address.setText(model.getAddress());
        holder.tv_phone.setText(model.getPhone());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name, tv_address, tv_phone;
    }
}
