/*
 * Feeds a ListView-style list of bank cards, one row per BankcardModel.ListBean, showing the logo,
 * bank name, card type and last four digits. Rows are recycled through a ViewHolder kept in the
 * view's tag. The list can be replaced with onRefreshDataSource or extended with addDataSource,
 * and both notify the view to redraw.
 */
package com.briverex.hrbzwt.mine.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nanchen.bankcardutil.BankInfoUtil;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mine.model.BankcardModel;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {
    private Context context;
    private List<BankcardModel.ListBean> listData;

    public BankCardAdapter(Context context, List<BankcardModel.ListBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    /**
     * Replaces the list reference, so later addDataSource calls append into this new list object.
     */
    public void onRefreshDataSource(List<BankcardModel.ListBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list in place, which also changes the list object the caller handed
     * in earlier.
     */
    public void addDataSource(List<BankcardModel.ListBean> listData) {
        for (int i = 0; i < listData.size(); i++) {
            this.listData.add(listData.get(i));
        }
        notifyDataSetChanged();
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
        // The row id is just the position, so ids change when items shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Only a fresh row looks up its child views; a recycled row reuses the holder stored in
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank_card, null);
            vh = new ViewHolder();
            vh.img_bank_logo = (ImageView) convertView.findViewById(R.id.img_bank_logo);
            vh.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name);
            vh.tv_bank_type = (TextView) convertView.findViewById(R.id.tv_bank_type);
            vh.tv_bank_card_endnumber = (TextView) convertView.findViewById(R.id.tv_bank_card_endnumber);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Log.i("銀行卡logo", "getView: "+listData.get(position).toString());
        Glide.with(context).load(listData.get(position).getLogo()).into(vh.img_bank_logo);
        // The card type shown is derived from the card number by BankInfoUtil, not taken from the
        // model.
        BankInfoUtil info = new BankInfoUtil(listData.get(position).getBind_medium());
        info.getBankName();
        String cardType = info.getCardType();
        vh.tv_bank_name.setText(listData.get(position).getBank_name());

        vh.tv_bank_type.setText(cardType);
        String bind_medium = listData.get(position).getBind_medium();
        // Shows the last four characters; a number shorter than four characters throws here.
        String cardnumber = bind_medium.substring(bind_medium.length() - 4, bind_medium.length());
        vh.tv_bank_card_endnumber.setText(cardnumber);
        return convertView;
    }

    class ViewHolder {
        ImageView img_bank_logo;
        TextView tv_bank_name;
        TextView tv_bank_type;
        TextView tv_bank_card_endnumber;
    }
}
