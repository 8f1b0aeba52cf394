/*
 * Shows one bill entry per row: the remarks, the date and time joined by a space, and a signed
 * amount in yuan.
 */
package com.briverex.hrbzwt.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mine.model.BillModel;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的账单：摘要、交易时间、金额（分转元，drcrf 为 1 时支出）
 */
public class BillAdapter extends MyListAdapter<BillModel.OrderDetailBean> {

    public BillAdapter(Context context, List<BillModel.OrderDetailBean> listData) {
        super(context, listData, R.layout.item_bill);
    }

    @Override
    protected void bindView(View view, BillModel.OrderDetailBean bean) {
        // amount is in fen, so "12345" becomes 123.45 and "5" becomes 0.05, always with two
        // decimals. A non-numeric amount makes parseFloat throw. A drcrf of "1" gives a leading
        // minus; any other value gives a plus.
        String yuan = new DecimalFormat("##0.00").format(Float.parseFloat(bean.getAmount()) / 100);
        ((TextView) view.findViewById(R.id.tv_remarks)).setText(bean.getRemarks());
        ((TextView) view.findViewById(R.id.tv_time)).setText(bean.getBusidate() + " " + bean.getBusitime());
        ((TextView) view.findViewById(R.id.tv_amount)).setText(("1".equals(bean.getDrcrf()) ? "-" : "+") + yuan);
    }
}
