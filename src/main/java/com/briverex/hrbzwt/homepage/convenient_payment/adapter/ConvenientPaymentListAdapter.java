/*
 * Binds payment subject models to rows that show an icon and the type name. Rows are recycled
 * through a PaymentHolder kept as the view's tag, and each bind resizes the icon and loads it with
 * Glide from the model's icon URL.
 */
package com.briverex.hrbzwt.homepage.convenient_payment.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.convenient_payment.model.PaymentSubjectModel;
import com.briverex.hrbzwt.util.U;

import java.util.List;

public class ConvenientPaymentListAdapter extends BaseAdapter {

    private Context context;
    private List<PaymentSubjectModel> listData;
    /**
     * Log tag taken from the class's simple name, used when getView logs the icon URL.
     */
    public static final String TAG = ConvenientPaymentListAdapter.class.getSimpleName();

    public ConvenientPaymentListAdapter(Context context, List<PaymentSubjectModel> listData) {
        this.context = context;
        this.listData = listData;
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
        final PaymentHolder holder;
        if (convertView == null) {
            holder = new PaymentHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_convenient_payment_list, parent, false);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (PaymentHolder) convertView.getTag();
        }
        holder.tv_name.setText(listData.get(position).getType_name());

        // The icon size is reset to 50×50 dp on every bind, converted to pixels by U.dip2px, and
        // this replaces the layout params that came from inflation.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(U.dip2px(50),U.dip2px(50));
        holder.iv_icon.setLayoutParams(layoutParams);

        // The load URL is the stored icon URL with ".png" appended; e.g. "icons/water" becomes
        // "icons/water.png". Loading into the holder's view on each bind lets Glide replace the
        // image a recycled row showed before.
        Glide.with(context).load(listData.get(position).getIconurl()+".png").into(holder.iv_icon);
        Log.i(TAG, "getView: "+listData.get(position).getIconurl());
        return convertView;
    }

    class PaymentHolder {
        ImageView iv_icon;
        TextView tv_name;
    }

}
