/*
 * Fills an evaluation row with the item name, date, score and comment text taken from
 * MyEvaluateListModel.
 */
package com.briverex.hrbzwt.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mine.model.MyEvaluateListModel;

import java.util.List;

/**
 * 我的评价：事项、日期、评分和内容
 */
public class MyEvaluateAdapter extends MyListAdapter<MyEvaluateListModel> {

    public MyEvaluateAdapter(Context context, List<MyEvaluateListModel> listData) {
        super(context, listData, R.layout.item_my_evaluate);
    }

    /**
     * All four views are set on every call because MyListAdapter hands back reused row views.
     */
    @Override
    protected void bindView(View view, MyEvaluateListModel model) {
        ((TextView) view.findViewById(R.id.tv_process_name)).setText(model.getProcessName());
        ((TextView) view.findViewById(R.id.tv_time)).setText(model.getPy_date());
        ((TextView) view.findViewById(R.id.tv_score)).setText(model.getEvaluate_score());
        ((TextView) view.findViewById(R.id.tv_content)).setText(model.getEvaluate_context());
    }
}
