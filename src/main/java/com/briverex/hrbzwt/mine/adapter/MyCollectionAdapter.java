/*
 * Binds favourited process models into rows, each with a title, a guide button and an apply
 * button. The apply button appears only when the model's report flag is "0" or "2". Its click
 * either shows a message alert for processes whose name contains a fixed phrase or starts online
 * application through MyDeclareListHelper with the process key. The guide button opens
 * WorkGuideActivity with the process key, the report flag and fixed extras. Data handling and view
 * recycling follow the same pattern as the appointment adapter.
 */
package com.briverex.hrbzwt.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.WorkGuideActivity;
import com.briverex.hrbzwt.mine.model.MyCollectionModel;
import com.briverex.hrbzwt.mydeclare.helper.MyDeclareListHelper;
import com.briverex.hrbzwt.util.AlertUtil;

import java.util.List;

public class MyCollectionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Appended to in place by addDataSource, so it must be a mutable, non-null list.
     */
    private List<MyCollectionModel> listData;

    public MyCollectionAdapter(Context context, List<MyCollectionModel> listData) {
        this.context = context;
        this.listData = listData;
    }

    public void onRefreshDataSource(List<MyCollectionModel> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void addDataSource(List<MyCollectionModel> list) {
        for (int i = 0; i < list.size(); i++) {
            listData.add(list.get(i));
        }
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

    /**
     * Caches the row's three widgets so a recycled row skips the findViewById calls.
     */
    class ViewHolder {
        TextView tv_content;
        Button btn_zn, btn_apply;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_my_collection, null);
            holder.tv_content = view.findViewById(R.id.tv_content);
            holder.btn_zn = view.findViewById(R.id.btn_zn);
            holder.btn_apply = view.findViewById(R.id.btn_apply);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_content.setText(listData.get(position).getProcessName());
        // equals is called on the flag itself, so a null flag throws here. For example, a flag of
        // "1" takes the else branch and hides the button.
        if (listData.get(position).getSpIsreport().equals("0") || listData.get(position).getSpIsreport().equals("2")) {
            holder.btn_apply.setVisibility(View.VISIBLE);
            // A fresh listener is attached on each bind so a recycled button acts on the current
            // position, not the one it was first inflated for.
            holder.btn_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Name matching uses contains, so any process title that includes the phrase
                    // gets the alert instead of online application.
                    if (listData.get(position).getProcessName().contains("企业开办直通车")) {
                        AlertUtil.showMsgAlert(context, "请用电脑登录哈尔滨政务服务网http://zwfw.harbin.gov.cn办理\n");
                    } else {
                        MyDeclareListHelper.applyOnLine(context, "", listData.get(position).getProcessKey());
                    }
                }
            });
        } else {
            // GONE also frees the button's space. A listener from an earlier bind stays attached,
            // but a hidden button cannot be clicked.
            holder.btn_apply.setVisibility(View.GONE);
        }
        // This listener is reattached on every bind for the same recycling reason as the apply
        // listener.
        holder.btn_zn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WorkGuideActivity.class);
                intent.putExtra("flowkey", listData.get(position).getProcessKey());
                // "online" carries the same report flag that decided the apply button's
                // visibility. "tag" is fixed to "pro", and departmentId and sp_object are sent
                // empty.
                intent.putExtra("online", listData.get(position).getSpIsreport());
                intent.putExtra("tag", "pro");
                intent.putExtra("departmentId", "");
                intent.putExtra("sp_object", "");
                context.startActivity(intent);
            }
        });
        return view;
    }
}
