/*
 * Fills a complaint row from the complaint's subject, department, time and content, plus the text
 * of the reply.
 */
package com.briverex.hrbzwt.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.service.model.ComplainModel;

import java.util.List;

/**
 * 我的投诉：主题、部门、时间、内容和回复
 */
public class MyComplainAdapter extends MyListAdapter<ComplainModel> {

    public MyComplainAdapter(Context context, List<ComplainModel> listData) {
        super(context, listData, R.layout.item_my_complain);
    }

    /**
     * getComplaint() must be non-null for every row. A missing reply shows as empty text, which
     * also clears any reply text left over in a reused row.
     */
    @Override
    protected void bindView(View view, ComplainModel model) {
        ((TextView) view.findViewById(R.id.tv_subject)).setText(model.getComplaint().getSubject());
        ((TextView) view.findViewById(R.id.tv_department_name)).setText(model.getComplaint().getDepartment_name());
        ((TextView) view.findViewById(R.id.tv_time)).setText(model.getComplaint().getComplaint_time());
        ((TextView) view.findViewById(R.id.tv_content)).setText(model.getComplaint().getContent());
        ((TextView) view.findViewById(R.id.tv_reply)).setText(model.getReply() == null ? "" : model.getReply().getContent());
    }
}
