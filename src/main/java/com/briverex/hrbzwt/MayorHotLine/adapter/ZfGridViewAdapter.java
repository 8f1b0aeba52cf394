/*
 * Binds a list of evidence items, each a media path with a flag, to a grid of image tiles in which
 * the item at the list's last index acts as an add tile. getView reuses cells through ViewHolder.
 * It shows a 50x50 video thumbnail when an item's flag is "0" and otherwise loads the path with
 * Glide. It then attaches a click that opens VideoNewActivity for the add tile or
 * ShowPictureOrVideoActivity for the rest. getCount caps the number of tiles the grid asks for at
 * U.FUJIAN_LAST_NUM.
 */
package com.briverex.hrbzwt.MayorHotLine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.briverex.hrbzwt.MayorHotLine.activity.ShowPictureOrVideoActivity;
import com.briverex.hrbzwt.MayorHotLine.model.ZhifazhenjuInfo;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.service.letpi.activity.VideoNewActivity;
import com.briverex.hrbzwt.util.U;

import java.util.List;

/**
 * 执法证据
 */

public class ZfGridViewAdapter extends BaseAdapter {
    public static final String TAG = ZfGridViewAdapter.class.getSimpleName();
    Bitmap iconBitmap;
    List<ZhifazhenjuInfo> list;
    Context context;
    private LayoutInflater mInflater;
    private int selectIndex = -1;
    /**
     * Keeps the caller's list by reference, so items added or removed there appear once the
     * adapter is notified.
     */
    public ZfGridViewAdapter(List<ZhifazhenjuInfo> list, Context context) {
        super();
        this.list = list;
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // With more items than U.FUJIAN_LAST_NUM, only positions 0 to U.FUJIAN_LAST_NUM-1 are
        // drawn, so the item at list.size()-1 is then not among the shown tiles.
        if (list.size()>U.FUJIAN_LAST_NUM){
            Log.i(TAG, "getCount: 001");
            Log.i(TAG, "" +U.FUJIAN_LAST_NUM);
            return  U.FUJIAN_LAST_NUM;
        }
        Log.i(TAG, "getCount: 002");
        Log.i(TAG, "" +list.size());
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        ViewHolder holder;
        // Only a fresh cell is inflated and has its ImageView looked up; a recycled cell takes the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.zhifa_gridview_item,parent,false);
            holder.mImage = (ImageView)view.findViewById(R.id.zhifa_list_item_image);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Log.i(TAG, "getView position: " + position);
        // The last index always shows the add icon whatever its flag or path; with 3 items,
        // positions 0 and 1 show media and position 2 is the add tile.
        if(position == list.size()-1){
            Log.i(TAG, "getView add: ");
            holder.mImage.setImageResource(R.drawable.add);
        }else{
            //显示图片
            String pathString = list.get(position).getPathString();
            // Flag "0" means a video, drawn from a decoded frame; any other flag is loaded as an
            // image by Glide. The flag must be non-null here.
            if(list.get(position).getFlag().equals("0")){

                // If thumbnail creation throws IllegalArgumentException, the trace is printed and
                // the tile keeps the image it already had.
                try {
                    Bitmap b = getVideoThumbnail(pathString,50,50,MediaStore.Images.Thumbnails.MICRO_KIND);
                    holder.mImage.setImageBitmap(b);
                } catch (IllegalArgumentException e) {

                    e.printStackTrace();
                }

            }else{
                Glide.with(context).load(pathString).into(holder.mImage);
            }
        }

        // Set on every bind so the captured position matches the cell's current item after
        // recycling; the add-tile check uses the list size at click time.
        holder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(position == list.size()-1){
                    //添加照片视频
                    Intent intent1 = new Intent(context, VideoNewActivity.class);
                    intent1.putExtra("type", "go");
                    context.startActivity(intent1);
                }else{//查看照片视频
                    Intent intent1 = new Intent(context, ShowPictureOrVideoActivity.class);
                    context.startActivity(intent1);
                }
            }
        });

        return view;
    }




    private static class ViewHolder {
        private ImageView mImage;
    }

    public void setSelectIndex(int i) {
        selectIndex = i;
    }

    /**
     * Returns null when no frame can be decoded; otherwise the frame is scaled and center-cropped
     * to width x height, and the full-size bitmap is recycled by OPTIONS_RECYCLE_INPUT.
     */
    private Bitmap getVideoThumbnail(String uri, int width, int height,
                                     int kind) {
        Bitmap bitmap = null;

        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(uri, kind);
        if (bitmap == null) {
            return null;
        }
        System.out.println("w"+bitmap.getWidth());
        System.out.println("h"+bitmap.getHeight());

        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        return bitmap;
    }
}
