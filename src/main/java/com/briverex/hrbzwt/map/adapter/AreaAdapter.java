/*
 * Shows area names from a list of AreaModel items as grid cells, one TextView per item, with a
 * view holder kept in each row's tag so the text view is looked up only once. The cell at the
 * index given to the constructor gets a blue border and white text, and other newly inflated cells
 * get a grey border and black text.
 */
package com.briverex.hrbzwt.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.map.model.AreaModel;

import java.util.List;

public class AreaAdapter extends BaseAdapter {
    private List<AreaModel> listData;
    private Context context;
    /**
     * Index of the cell to highlight; a value outside 0 to size minus one highlights no cell.
     */
    private int gridposition;

    public AreaAdapter(List<AreaModel> listData, Context context,int gridposition) {
        this.listData = listData;
        this.context = context;
        this.gridposition=gridposition;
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
        // The position is used as the id, so an id only matches an item while the list stays
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Border and colour are chosen only when a cell is inflated; a reused view keeps its
        // holder and styling and only gets new text below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area_gride_layout, null);
            holder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
            if (position == gridposition) {
                holder.tv_area.setBackground(context.getResources().getDrawable(R.drawable.shape_tv_border_blue));
                holder.tv_area.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.tv_area.setBackground(context.getResources().getDrawable(R.drawable.shape_tv_border_grey));
                holder.tv_area.setTextColor(context.getResources().getColor(R.color.black));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Names containing this district string are drawn at 12sp.
        if(listData.get(position).getSimple_name().contains("平房区")){
            holder.tv_area.setTextSize(12);
        }
        holder.tv_area.setText(listData.get(position).getSimple_name());
        return convertView;
    }

    class ViewHolder {
        TextView tv_area;
    }
}
