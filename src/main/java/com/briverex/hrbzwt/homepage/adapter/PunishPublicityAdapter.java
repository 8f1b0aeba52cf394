/*
 * Lists penalty publicity records as numbered rows showing code, target and date. The list passed
 * to the constructor is the backing store. onRefreshDataSource replaces it, and addDataSource
 * appends to whatever list is current; each ends with notifyDataSetChanged so the widget rebinds.
 * Row views are reused through a holder kept in the view tag.
 */
package com.briverex.hrbzwt.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.model.PunishPublicityModel;

import java.util.List;

public class PunishPublicityAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied. It must be non-null for getCount, and mutable for
     * addDataSource, because add on a fixed-size list such as one from Arrays.asList throws
     * UnsupportedOperationException.
     */
    private List<PunishPublicityModel> list;

    public PunishPublicityAdapter(Context context, List<PunishPublicityModel> list) {
        this.context = context;
        this.list = list;
    }

    public void onRefreshDataSource(List<PunishPublicityModel> array) {
        list = array;
        notifyDataSetChanged();
    }

    /**
     * Copies each element of array2, in order, onto the current list. An empty array2 still
     * triggers a redraw.
     */
    public void addDataSource(List<PunishPublicityModel> array2) {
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
        MyHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_punish_publicity, null);
            holder = new MyHolder();
            holder.tv_no = convertView.findViewById(R.id.tv_no);
            holder.tv_penalty_number = convertView.findViewById(R.id.tv_penalty_number);
            holder.tv_penalty_object = convertView.findViewById(R.id.tv_penalty_object);
            holder.tv_penalty_date = convertView.findViewById(R.id.tv_penalty_date);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }

        // Numbering is one-based from the adapter position, so the third row reads "NO.3".
        int m = position + 1;
        holder.tv_no.setText("NO." + m);
        holder.tv_penalty_number.setText(list.get(position).getPunish_code());
        holder.tv_penalty_object.setText(list.get(position).getPunish_obj());
        holder.tv_penalty_date.setText(list.get(position).getPunish_date());
        return convertView;
    }

    class MyHolder {
        TextView tv_no;
        TextView tv_penalty_number;
        TextView tv_penalty_object;
        TextView tv_penalty_date;
    }
}
