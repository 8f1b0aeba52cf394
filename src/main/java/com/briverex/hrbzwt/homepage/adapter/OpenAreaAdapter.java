/*
 * Supplies a grid of area names in which one cell, chosen at construction, is drawn as selected.
 * The list and the selected index are fixed once the adapter is built. getView reuses cells
 * through a tag-stored holder and sets both background and text colour on every bind, so a reused
 * view never keeps another cell's highlight.
 */
package com.briverex.hrbzwt.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.model.OpenAreaModel;

import java.util.List;

public class OpenAreaAdapter extends BaseAdapter {
    private List<OpenAreaModel> listData;
    private Context context;
    /**
     * Index of the highlighted cell. If it matches no position, for example -1 or a value past the
     * end, every cell gets the grey border and black text.
     */
    private int gridposition = 0;

    public OpenAreaAdapter(List<OpenAreaModel> listData,Context context,int gridposition){
        this.listData = listData;
        this.context = context;
        this.gridposition = gridposition;
    }
    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area_gride_layout,null,false);
            holder.tv_area = convertView.findViewById(R.id.tv_area);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        if(position == gridposition){
            holder.tv_area.setBackground(context.getResources().getDrawable(R.drawable.shape_tv_border_blue));
            holder.tv_area.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.tv_area.setBackground(context.getResources().getDrawable(R.drawable.shape_tv_border_grey));
            holder.tv_area.setTextColor(context.getResources().getColor(R.color.black));
        }

        holder.tv_area.setText(listData.get(position).getArea_name());
        // Only names containing this fixed text get the 12 size. setTextSize with one argument
        // uses scaled pixel units.
        if(listData.get(position).getArea_name().contains("平房区"))
            holder.tv_area.setTextSize(12);
        return convertView;
    }

    class ViewHolder{
        TextView tv_area;
    }
}
