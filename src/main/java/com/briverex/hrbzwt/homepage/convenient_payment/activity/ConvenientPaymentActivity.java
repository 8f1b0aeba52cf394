/*
 * Lists the payment types fetched from the server and opens the payment screen for the tapped
 * type. initViews sends one GET request; on success the returned list fills the ListView, toggles
 * the no-data text and backs the click listener, and on failure only a toast is shown. The chosen
 * type travels to ConvenientPaymentPayActivity as a Serializable extra under "data".
 */
package com.briverex.hrbzwt.homepage.convenient_payment.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.convenient_payment.adapter.ConvenientPaymentListAdapter;
import com.briverex.hrbzwt.homepage.convenient_payment.model.PaymentSubjectModel;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 便民缴费：缴费类型列表，点选后进入该类型的缴费页
 */
@ContentView(R.layout.activity_convenient_payment)
public class ConvenientPaymentActivity extends BaseActivity {
    @ViewInject(R.id.lv_payment)
    private ListView lv_payment;
    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;

    @Override
    public void initViews() {
        setTitle("便民缴费");
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        // The request runs asynchronously, so the list and its click handling only exist once
        // onSuccess has run.
        HttpUtil.httpGet("/v2/icbc/getPayItem", params, new JsonCallback<BaseModel<List<PaymentSubjectModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<PaymentSubjectModel>> model, Call call, Response response) {
                final List<PaymentSubjectModel> list = model.results;
                // The no-data text shows only for an empty list; the adapter is still set, so the
                // ListView just shows no rows.
                tv_nodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                lv_payment.setAdapter(new ConvenientPaymentListAdapter(ConvenientPaymentActivity.this, list));
                // The listener captures the same list the adapter shows, so a row's position
                // always picks out the matching type.
                lv_payment.setOnItemClickListener((parent, view, position, id) -> {
                    Intent intent = new Intent(ConvenientPaymentActivity.this, ConvenientPaymentPayActivity.class);
                    // Passes the whole type with its pay items; both PaymentSubjectModel and
                    // PayitemsBean implement Serializable, which the extra needs.
                    intent.putExtra("data", list.get(position));
                    startActivity(intent);
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base callback runs first, then the user gets a fixed message rather than the
                // exception text.
                super.onError(call, response, e);
                ToastUtil.showToast("获取缴费类型失败");
            }
        });
    }
}
