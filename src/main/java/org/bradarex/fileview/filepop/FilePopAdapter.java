/*
 * Shows the UrlModel entries received during a call in a RecyclerView, one row per file labelled
 * with the last segment of its URL. Row taps go to an OnChildItemClickListener along with the
 * attached RecyclerView, the adapter position and the model. The list is held by reference, so
 * callers that change it must notify the adapter.
 */
package org.bradarex.fileview.filepop;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.bradarex.apprtc.R;
import org.bradarex.apprtc.model.UrlModel;

import java.util.List;

/**
 * 通话中收到的文件列表
 */
public class FilePopAdapter extends RecyclerView.Adapter<FilePopAdapter.ViewHolder> {
    private final Context context;
    private final List<UrlModel> listData;
    private OnChildItemClickListener listener;
    /**
     * Set in onAttachedToRecyclerView so click callbacks can report the parent view; it stays null
     * until the adapter is attached.
     */
    private RecyclerView recyclerView;

    public FilePopAdapter(Context context, List<UrlModel> listData) {
        this.context = context;
        this.listData = listData;
    }

    public void setListener(OnChildItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file_pop, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final UrlModel data = listData.get(position);
        // For example, a url ending /docs/plan.pdf is shown as plan.pdf.
        holder.tv_file_name.setText(Uri.parse(data.getUrl()).getLastPathSegment());
        // A new click listener is set on each bind because view holders are reused for other
        // positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read at click time, so one set after binding still receives taps.
                if (listener != null) {
                    // getAdapterPosition gives the position at click time, which can differ from
                    // the bound position after the list changes; data is the model captured at
                    // bind time.
                    listener.onChildItemClicked(recyclerView, v, holder.getAdapterPosition(), data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_file_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
        }
    }

    public interface OnChildItemClickListener {
        void onChildItemClicked(RecyclerView parent, View v, int position, UrlModel data);
    }
}
