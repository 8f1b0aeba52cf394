package com.briverex.hrbzwt.service.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.service.activity.ConslutAndReplyDetailActivity;
import com.briverex.hrbzwt.service.model.ConslutAndReplyModel;

import java.util.List;

/**
 * 咨询及回复列表，点击一条打开咨询详情
 */

public class ConslutAndReplyListAdapter extends BaseAdapter {

    private Context context;
    private List<ConslutAndReplyModel> listData;

    public ConslutAndReplyListAdapter(Context context, List<ConslutAndReplyModel> listData) {
        this.context = context;
        this.listData = listData;
    }

    public void onRefreshDataSource(List<ConslutAndReplyModel> list) {
        listData = list;
        this.notifyDataSetChanged();
    }

    public void addDataSource(List<ConslutAndReplyModel> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_conslut_and_reply_list, null);
            holder.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_reply_state = (TextView) convertView.findViewById(R.id.tv_reply_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ConslutAndReplyModel model = listData.get(position);
        if (model.getConsult() != null) {
            holder.tv_subject.setText(model.getConsult().getSubject());
            holder.tv_name.setText(model.getConsult().getReal_name());
            holder.tv_time.setText(model.getConsult().getConsult_time());
        }
        // 与详情页相同：is_reply 为 "true" 时为已回复
        boolean replied = model.getReply() != null && Boolean.parseBoolean(model.getReply().getIs_reply());
        holder.tv_reply_state.setText(replied ? R.string.service_replied : R.string.service_not_replied);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", model);
                Intent intent = new Intent(context, ConslutAndReplyDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_subject;
        TextView tv_name;
        TextView tv_time;
        TextView tv_reply_state;
    }
}
