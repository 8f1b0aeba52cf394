/*
 * Binds licence models into rows showing a verification label, a department name, a Glide-loaded
 * icon and a certificate name whose text size depends on its estimated display width. The label
 * reads verified when the share flag is "2". Otherwise, library id 9 marks it unverified on a grey
 * background, and any other id marks it verified on a green one. getLength estimates width by
 * counting characters in the common CJK range as one unit and all others as half a unit, rounded
 * up. This adapter has no refresh or append methods.
 */
package com.briverex.hrbzwt.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mine.model.MyLicenseModel;

import java.util.ArrayList;
import java.util.List;

public class MyLicenceAdapter extends BaseAdapter {
    private Context context;
    private List<MyLicenseModel> listData = new ArrayList();

    public MyLicenceAdapter(Context context, List<MyLicenseModel> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        TextView tv_unverified,
                tv_certificate_type,
                tv_department_name;
        ImageView img_authentication;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MyLicenceAdapter.ViewHolder holder;
        if (view == null) {
            holder = new MyLicenceAdapter.ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_license, null);
            holder.tv_unverified = view.findViewById(R.id.tv_unverified);
            holder.tv_certificate_type = view.findViewById(R.id.tv_certificate_type);
            holder.tv_department_name = view.findViewById(R.id.tv_department_name);
            holder.img_authentication = view.findViewById(R.id.img_authentication);
            view.setTag(holder);
        } else {
            holder = (MyLicenceAdapter.ViewHolder) view.getTag();
        }
        // Only the text is set in this branch, so the background keeps whatever a recycled row
        // last had, or the layout's default.
        if (listData.get(position).getShare().equals("2")) {
            holder.tv_unverified.setText("已认证");
        } else {
            if (listData.get(position).getLibrary_id() == 9) {
                holder.tv_unverified.setText("未认证");
                holder.tv_unverified.setBackgroundColor(context.getResources().getColor(R.color.color_cccccc));
            } else {
                holder.tv_unverified.setText("已认证");
                holder.tv_unverified.setBackgroundColor(context.getResources().getColor(R.color.color_49b11c));
            }
        }
        holder.tv_department_name.setText(listData.get(position).getDepartment_name());
        // For an empty url, Glide.clear cancels any pending load on this recycled ImageView so an
        // earlier row's image cannot arrive late, and the drawable is then blanked.
        if(!listData.get(position).getShare_Icon_url().equals("")){
            Glide.with(context).load(listData.get(position).getShare_Icon_url()).into(holder.img_authentication);
       } else {
            Glide.clear(holder.img_authentication);
            holder.img_authentication.setImageDrawable(null);
       }
        // The threshold is 7 units. Eight CJK characters give 8, which selects 14sp. Fourteen
        // ASCII letters give 7, which selects 18sp. Fifteen give 7.5, which rounds up to 8 and
        // selects 14sp.
        if (getLength(listData.get(position).getShare_another_name()) > 7) {
            holder.tv_certificate_type.setTextSize(14);
            holder.tv_certificate_type.setText(listData.get(position).getShare_another_name());
        } else {
            holder.tv_certificate_type.setTextSize(18);
            holder.tv_certificate_type.setText(listData.get(position).getShare_another_name());
        }
        return view;
    }

    /**
     * For example, "ab中" gives 0.5 + 0.5 + 1 = 2.0. A null string throws.
     */
    public static double getLength(String s) {
        double valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < s.length(); i++) {
            // substring(i, i + 1) takes one UTF-16 unit, so a character outside the basic plane
            // counts as two half units.
            String temp = s.substring(i, i + 1);
            //匹配成功时，两个字符的长度
            if (temp.matches(chinese)) {
                valueLength += 1.0;
                //匹配不成功，即为一个字符长度
            } else {
                valueLength += 0.5;
            }
        }
        // Rounding up turns an odd count of half units into a whole number, for example three
        // ASCII characters give 1.5, which becomes 2.0.
        return Math.ceil(valueLength);
    }
}
