/*
 * Feeds announcements to a RecyclerView, one item_announcement row each, with the title and add
 * date. onCreateViewHolder inflates a row and looks up its two text views once; onBindViewHolder
 * then only sets text on them, and getItemCount follows the size of the list given in the
 * constructor.
 */
package com.briverex.hrbzwt.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.model.AnnouncementModel;

import java.util.List;

/**
 * 首页公告滚动条：每行一条公告标题
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeHolder> {
    private Context context;
    /**
     * Kept by reference rather than copied, so changes the caller makes to this list show up after
     * the adapter is notified.
     */
    private List<AnnouncementModel> list;

    public NoticeAdapter(Context context, List<AnnouncementModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public NoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching to the RecyclerView, which adds rows itself; the parent
        // is still passed so the row root gets its layout params.
        return new NoticeHolder(LayoutInflater.from(context).inflate(R.layout.item_announcement, parent, false));
    }

    @Override
    public void onBindViewHolder(NoticeHolder holder, int position) {
        // The position is always below getItemCount, so both get calls hit a valid entry of the
        // same list.
        holder.tv_title.setText(list.get(position).getTitle());
        holder.tv_date.setText(list.get(position).getAdd_date());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the two text views so a recycled row skips findViewById on every bind.
     */
    static class NoticeHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_date;

        NoticeHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
