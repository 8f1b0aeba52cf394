/*
 * Row binding for the consultation list on top of MyListAdapter, which inflates
 * item_conslut_and_reply_list. Each row shows subject, name and time from the consult part and a
 * replied/not-replied label. Tapping a row opens ConslutAndReplyDetailActivity with the whole
 * model serialised under "data".
 */
package com.briverex.hrbzwt.service.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mine.adapter.MyListAdapter;
import com.briverex.hrbzwt.service.activity.ConslutAndReplyDetailActivity;
import com.briverex.hrbzwt.service.model.ConslutAndReplyModel;

import java.util.List;

/**
 * 咨询及回复列表，点击一条打开咨询详情
 */

public class ConslutAndReplyListAdapter extends MyListAdapter<ConslutAndReplyModel> {

    public ConslutAndReplyListAdapter(Context context, List<ConslutAndReplyModel> listData) {
        super(context, listData, R.layout.item_conslut_and_reply_list);
    }

    @Override
    protected void bindView(View view, final ConslutAndReplyModel model) {
        // Without a consult part, the three text views are left untouched instead of being
        // cleared.
        if (model.getConsult() != null) {
            ((TextView) view.findViewById(R.id.tv_subject)).setText(model.getConsult().getSubject());
            ((TextView) view.findViewById(R.id.tv_name)).setText(model.getConsult().getReal_name());
            ((TextView) view.findViewById(R.id.tv_time)).setText(model.getConsult().getConsult_time());
        }
        // 与详情页相同：is_reply 为 "true" 时为已回复
        boolean replied = model.getReply() != null && Boolean.parseBoolean(model.getReply().getIs_reply());
        ((TextView) view.findViewById(R.id.tv_reply_state)).setText(replied ? R.string.service_replied : R.string.service_not_replied);
        // The click handler captures this row's model, so re-binding a view swaps it for the new
        // row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The model travels by value as a Serializable, so the detail screen receives a
                // copy, not this list entry.
                bundle.putSerializable("data", model);
                Intent intent = new Intent(context, ConslutAndReplyDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
