/*
 * Binds a list of ThirdListModel entries to rows that show the process name and two buttons, each
 * of which opens DeclareWebViewActivity with the row's process key. Callers either swap the whole
 * list with onRefreshDataSource or append to it with addDataSource, and both notify the view so
 * getCount and getView read the updated list. Row views are recycled through a ViewHolder kept as
 * the view's tag.
 */
package com.briverex.hrbzwt.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.DeclareWebViewActivity;
import com.briverex.hrbzwt.homepage.model.ThirdListModel;

import java.util.List;

public class ThirdlistAdapter extends BaseAdapter {
    private List<ThirdListModel> listData;
    private Context context;

    public ThirdlistAdapter(Context context, List<ThirdListModel> listData) {
        this.context = context;
        this.listData = listData;
    }

    /**
     * Replaces the list reference itself rather than copying its entries, so later addDataSource
     * calls append to this new list.
     */
    public void onRefreshDataSource(List<ThirdListModel> listData) {
        this.listData = listData;
        this.notifyDataSetChanged();
    }

    /**
     * Appends in order to the list the adapter holds, which is the same list object the caller
     * passed in, and notifies once after all additions.
     */
    public void addDataSource(List<ThirdListModel> list) {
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
        // The row position doubles as the id, so an entry's id changes when the list is replaced
        // or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row inflates the layout and caches its child views in a holder tag; a recycled
        // row just reads the holder back and skips the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_collection, null);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.btn_zn =convertView.findViewById(R.id.btn_zn);
            holder.btn_apply =convertView.findViewById(R.id.btn_apply);
            convertView.setTag(holder);
        } else {
            holder = (ThirdlistAdapter.ViewHolder) convertView.getTag();
        }
        holder.tv_content.setText(listData.get(position).getProcessName());
        // The apply button appears only when getOnline_handle returns exactly "2"; any other value
        // hides it. Visibility is set in both branches because a recycled row keeps whatever state
        // its previous binding left.
        if(!listData.get(position).getOnline_handle().equals("2")){
            holder.btn_apply.setVisibility(View.GONE);
        }else {
            holder.btn_apply.setVisibility(View.VISIBLE);
            holder.btn_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DeclareWebViewActivity.class);
                    // Both buttons open the same activity and differ only in the "webview" extra;
                    // the process key is read from the current list at click time, not at bind
                    // time.
                    intent.putExtra("webview","zxsb");
                    intent.putExtra("flowkey",listData.get(position).getProcessKey());
                    context.startActivity(intent);
                }
            });
        }
        holder.btn_zn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DeclareWebViewActivity.class);
                intent.putExtra("webview","bszn");
                intent.putExtra("flowkey",listData.get(position).getProcessKey());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds one row's views so getView can bind data without repeated lookups.
     */
    class ViewHolder {
        TextView tv_content;
       Button btn_zn, btn_apply;


    }

}
