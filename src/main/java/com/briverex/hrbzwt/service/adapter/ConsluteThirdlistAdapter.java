/*
 * Lists every process in a chosen stage. Each row shows the process name with a file icon and a
 * detail button that opens ShowDetailWebViewActivity with the process key. onRefreshDataSource
 * replaces the list and addDataSource extends it, and both tell the view to redraw. Rows are
 * recycled through a ViewHolder kept as the view's tag.
 */
package com.briverex.hrbzwt.service.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.service.activity.ShowDetailWebViewActivity;
import com.briverex.hrbzwt.service.model.ConsluteThirdListModel;

import java.util.List;

/**
 * 获取点击阶段之后，该阶段所有的事项
 */

public class ConsluteThirdlistAdapter extends BaseAdapter {

    private Context context;
    private List<ConsluteThirdListModel> listData;

    public ConsluteThirdlistAdapter(Context context, List<ConsluteThirdListModel> listData) {
        this.context = context;
        this.listData = listData;
    }

    /**
     * The given list is swapped in by reference, and later addDataSource calls append to it.
     */
    public void onRefreshDataSource(List<ConsluteThirdListModel> list) {
        listData = list;
        this.notifyDataSetChanged();
    }

    /**
     * Items are appended into the current list object itself, so that list must be modifiable and
     * the caller's copy grows as well. An empty argument only triggers a redraw.
     */
    public void addDataSource(List<ConsluteThirdListModel> list) {
        for (int i = 0; i < list.size(); i++) {
            listData.add(list.get(i));
        }
        this.notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_conslute_third_list, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.btn_show_detail = (Button) convertView.findViewById(R.id.btn_show_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 展示事项名称
        holder.tv_title.setText(listData.get(position).getProcessName());
        Drawable drawable = context.getResources().getDrawable(R.mipmap.bs_term);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.tv_title.setCompoundDrawables(drawable, null, null, null);
        // 其次是处理事项详情展示跳转
        holder.btn_show_detail.setVisibility(View.VISIBLE);
        // The listener is replaced on every bind, so a recycled row opens the process at its
        // current position. context must be an Activity for the cast that starts the screen.
        holder.btn_show_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowDetailWebViewActivity.class);
                intent.putExtra("data", listData.get(position).getProcessKey());
                ((Activity) context).startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
        // 详情按钮
        Button btn_show_detail;
    }
}
