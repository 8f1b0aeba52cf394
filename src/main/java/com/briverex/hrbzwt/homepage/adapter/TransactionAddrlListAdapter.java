/*
 * Binds transaction address entries to rows that show a joined address and a map button. Tapping
 * the map button writes the constructor's phone and the row's address into static fields of
 * ConstantString, then opens MapGuideActivity with the address as the "data" extra. Rows are
 * recycled through a MyHolder kept as the view's tag.
 */
package com.briverex.hrbzwt.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.model.TransactionModel;
import com.briverex.hrbzwt.map.activity.MapGuideActivity;

import java.util.List;

public class TransactionAddrlListAdapter extends BaseAdapter {

    private Context context;
    private List<TransactionModel.ListBean> listData;
    private ShowImgListener showImgListener;
    /**
     * A single phone value for the whole adapter, copied into every map request whichever row is
     * tapped.
     */
    private String phone;

    /**
     * Stores the listener for the ShowImgListener callback.
     */
    public void setShowImgListener(ShowImgListener showImgListener) {
        this.showImgListener = showImgListener;
    }

    public TransactionAddrlListAdapter(Context context, List<TransactionModel.ListBean> listData,String phone) {
        this.context = context;
        this.listData = listData;
        this.phone=phone;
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
        final MyHolder holder;
        if (convertView == null) {
            holder = new MyHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_transation_addr_lv, parent, false);
            holder.btn_map = (Button) convertView.findViewById(R.id.btn_map);
            holder.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
            holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            convertView.setTag(holder);

        } else {
            holder = (MyHolder) convertView.getTag();
        }
        // Joins city, county, street, street type and house number with no separators and appends
        // 号; e.g. parts "A", "B", "C", "D", "12" give "ABCD12号". It is final so the click listener
        // below captures this row's text.
        final String addr = listData.get(position).getDeal_address_city() + listData.get(position).getDeal_address_county() + listData.get(position).getDeal_address_street() + listData.get(position).getDeal_address_street_type() + listData.get(position).getDeal_address_house_number() + "号";
        holder.tv_addr.setText(addr);
        // The listener is reattached on every bind, so a recycled row opens the address it now
        // shows rather than the one from its earlier position.
        holder.btn_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static fields are all assigned before startActivity; the introduction is set
                // to an empty string each time instead of keeping a value from an earlier request.
                ConstantString.MAP_DEPARTMENT_PHONE = phone;
                ConstantString.MAP_DEPARTMENT_INTRUDUCTION = "";
                ConstantString.MAP_DEPARTMENT_INFO =  addr;
                ConstantString.MAP_AREA_INFO =addr;

                Intent intent = new Intent(context, MapGuideActivity.class);
                intent.putExtra("data", addr);
                context.startActivity(intent);

            }
        });
        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;
    }

    class MyHolder {
        Button btn_map;
        TextView tv_addr;
        ImageView iv_photo;
    }

    /**
     * Callback for showing an image given its URL, registered through setShowImgListener.
     */
    public interface ShowImgListener {
     public  void   showImg(String url);
    }


}
