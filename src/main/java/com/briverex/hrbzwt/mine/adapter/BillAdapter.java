package com.briverex.hrbzwt.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mine.model.BillModel;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的账单：摘要、交易时间、金额（分转元，drcrf 为 1 时支出）
 */
public class BillAdapter extends BaseAdapter {
    private Context context;
    private List<BillModel.OrderDetailBean> listData;

    public BillAdapter(Context context, List<BillModel.OrderDetailBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    public void onRefreshDataSource(List<BillModel.OrderDetailBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void addDataSource(List<BillModel.OrderDetailBean> list) {
        listData.addAll(list);
        notifyDataSetChanged();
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

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_bill, viewGroup, false);
        }
        BillModel.OrderDetailBean bean = listData.get(position);
        String yuan = new DecimalFormat("##0.00").format(Float.parseFloat(bean.getAmount()) / 100);
        ((TextView) view.findViewById(R.id.tv_remarks)).setText(bean.getRemarks());
        ((TextView) view.findViewById(R.id.tv_time)).setText(bean.getBusidate() + " " + bean.getBusitime());
        ((TextView) view.findViewById(R.id.tv_amount)).setText(("1".equals(bean.getDrcrf()) ? "-" : "+") + yuan);
        return view;
    }
}
