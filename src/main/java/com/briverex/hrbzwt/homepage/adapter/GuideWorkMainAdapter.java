/*
 * Binds guide-theme entries to rows of item_guide_work_main and shows only each entry's name; the
 * list, inflation and row reuse stay with MyListAdapter, which hands each row view and its entry
 * to bindView.
 */
package com.briverex.hrbzwt.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.model.GuideTheWorkMainModel;
import com.briverex.hrbzwt.mine.adapter.MyListAdapter;

import java.util.List;

/**
 * 引导办事主题列表
 */
public class GuideWorkMainAdapter extends MyListAdapter<GuideTheWorkMainModel.ListBean> {

    public GuideWorkMainAdapter(Context context, List<GuideTheWorkMainModel.ListBean> list) {
        super(context, list, R.layout.item_guide_work_main);
    }

    /**
     * Only the name is read, so the entry's id plays no part in what the row shows.
     */
    @Override
    protected void bindView(View view, GuideTheWorkMainModel.ListBean model) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(model.name);
    }
}
