/*
 * Binds AnnouncementModel rows, starting from an empty list. Each row shows the title and the add
 * date, and the date stays visible only while tag is "announcement".
 */
package com.briverex.hrbzwt.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.model.AnnouncementModel;
import com.briverex.hrbzwt.mine.adapter.MyListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告、“最多跑一次”列表：每行标题，公告（tag "announcement"）另显示发布日期
 */
public class AnnouncementAdapter extends MyListAdapter<AnnouncementModel> {
    private String tag = "";

    public AnnouncementAdapter(Context context) {
        super(context, new ArrayList<AnnouncementModel>(), R.layout.item_announcement);
    }

    public void onRefreshDataSource(List<AnnouncementModel> list, String tag) {
        // The tag is stored first so it is in place before the refresh redraws any row.
        this.tag = tag;
        onRefreshDataSource(list);
    }

    @Override
    protected void bindView(View view, AnnouncementModel model) {
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_date = view.findViewById(R.id.tv_date);
        tv_title.setText(model.getTitle());
        tv_date.setText(model.getAdd_date());
        // Calling equals on the literal means a null tag, like the default empty one, simply hides
        // the date.
        tv_date.setVisibility("announcement".equals(tag) ? View.VISIBLE : View.GONE);
    }
}
