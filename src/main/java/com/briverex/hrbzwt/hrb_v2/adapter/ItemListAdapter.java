/*
 * Shows a list of ItemListModel entries as RecyclerView rows, each with an icon loaded through
 * Glide and a name label coloured by its text. onCreateViewHolder inflates a row, and its holder
 * caches the two views once. onBindViewHolder then fills that row from the list entry at the given
 * position and sets a click handler. The list and Context come from the two-argument constructor
 * and are shared by getItemCount and every binding. Clicks reach the caller only through the
 * listener given to setOnItemClickListener.
 */
package com.briverex.hrbzwt.hrb_v2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.hrb_v2.model.ItemListModel;

import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemListViewHolder> {

    private Context mContext;
    /**
     * Null until setOnItemClickListener is called; while it is null, row clicks do nothing.
     */
    private OnItemClickListener onItemClickListener = null;

    /**
     * The caller's own list object rather than a copy, so its size and contents at bind time
     * decide which rows show.
     */
    private List<ItemListModel> data;

    public ItemListAdapter() {
    }

    public ItemListAdapter(List<ItemListModel> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public ItemListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent so the parent's layout params apply, with attachToRoot false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_item_list, parent, false);
        return new ItemListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemListViewHolder holder, final int position) {

        // itemName must be non-null here, since equals and length are called on it below.
        ItemListModel data_bean = data.get(position);

        // imgurl is an int, so Glide loads it as a drawable resource id, with the request scoped
        // by mContext.
        Glide.with(mContext).load(data_bean.getImgurl()).into(holder.img_list);

        // Text colour depends on the item name
        for (int i = 0; i < data.size(); i++) {
            // Only an exact String.equals match picks a colour. Some colours are shared:
            // list_36b687 serves both the first and the sixth name.
            if (data_bean.getItemName().equals("政务服务事项目录")) {
                holder.tv_list.setTextColor(mContext.getResources().getColor(R.color.list_36b687));
            } else if (data_bean.getItemName().equals("行政权力事项清单")) {
                holder.tv_list.setTextColor(mContext.getResources().getColor(R.color.list_2e79be));
            } else if (data_bean.getItemName().equals("公共服务事项清单")) {
                holder.tv_list.setTextColor(mContext.getResources().getColor(R.color.list_d32b2d));
            } else if (data_bean.getItemName().equals("办事不求人")) {
                holder.tv_list.setTextColor(mContext.getResources().getColor(R.color.list_dc803d));
            } else if (data_bean.getItemName().equals("最多跑一次")) {
                holder.tv_list.setTextColor(mContext.getResources().getColor(R.color.list_c167a8));
            } else if (data_bean.getItemName().equals("不见面")) {
                holder.tv_list.setTextColor(mContext.getResources().getColor(R.color.list_36b687));
            } else if (data_bean.getItemName().equals("即时办理")) {
                holder.tv_list.setTextColor(mContext.getResources().getColor(R.color.list_00bdc8));
            } else if (data_bean.getItemName().equals("马上办")) {
                holder.tv_list.setTextColor(mContext.getResources().getColor(R.color.list_5a519f));
            } else if (data_bean.getItemName().equals("网上办理")) {
                holder.tv_list.setTextColor(mContext.getResources().getColor(R.color.list_d32b2d));
            } else if (data_bean.getItemName().equals("投资项目目录")) {
                holder.tv_list.setTextColor(mContext.getResources().getColor(R.color.list_c167a8));
            } else if (data_bean.getItemName().equals("负面清单")) {
                holder.tv_list.setTextColor(mContext.getResources().getColor(R.color.list_00bdc8));
            } else if (data_bean.getItemName().equals("中介服务清单")) {
                holder.tv_list.setTextColor(mContext.getResources().getColor(R.color.list_dc803d));
            } else if (data_bean.getItemName().equals("收费事项目录")) {
                holder.tv_list.setTextColor(mContext.getResources().getColor(R.color.list_2e79be));
            }
        }

        // A name of eight or more chars, for example eight, gets its width capped at 4 ems so it
        // lays out in a narrow column; a seven-char name skips the cap. Both branches set the same
        // text.
        if (data_bean.getItemName().length() > 7) {
            holder.tv_list.setMaxEms(4);
            holder.tv_list.setText(data_bean.getItemName());
        } else {
            holder.tv_list.setText(data_bean.getItemName());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the position this row was bound with, which is captured in the final
                    // parameter rather than looked up at click time.
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /**
     * Can be called before or after rows are bound, because each click reads the field at the
     * moment it happens.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Finds tv_list and img_list once per inflated row, so rebinding reuses them without calling
     * findViewById again.
     */
    static class ItemListViewHolder extends RecyclerView.ViewHolder {

        TextView tv_list;
        ImageView img_list;

        public ItemListViewHolder(View itemView) {
            super(itemView);
            tv_list = (TextView) itemView.findViewById(R.id.tv_list);
            img_list = (ImageView) itemView.findViewById(R.id.img_list);
        }
    }
}
