/*
 * Lists the sub-items of the item passed in extra "data". The header shows its power_name, and a
 * GET to /v3/projects/sub_items, with appkey and with parent_id set to the item's item_id, fetches
 * the children. The callback shows them through ThirdlistAdapter, or shows tv_nodata when none
 * come back.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.adapter.ThirdlistAdapter;
import com.briverex.hrbzwt.homepage.model.ThirdListModel;
import com.briverex.hrbzwt.service.model.ChooseConsluteThingsModel;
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
 * 三级事项：extra "data" 中事项的下级事项，每行可看办事指南或在线申报
 */
@ContentView(R.layout.activity_third_list)
public class ThirdListActivity extends BaseActivity {
    @ViewInject(R.id.lv_third)
    private ListView lv_third;
    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;

    @Override
    public void initViews() {
        // The "data" extra is required; without it item is null and the next line throws.
        ChooseConsluteThingsModel.ItemsBean item = (ChooseConsluteThingsModel.ItemsBean) getIntent().getSerializableExtra("data");
        setTitle(item.getPower_name());
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("parent_id", item.getItem_id());
        HttpUtil.httpGet("/v3/projects/sub_items", params, new JsonCallback<BaseModel<List<ThirdListModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<ThirdListModel>> model, Call call, Response response) {
                // Runs when the response arrives, after initViews has returned. An empty results
                // list still gets an adapter, and tv_nodata becomes visible.
                tv_nodata.setVisibility(model.results.isEmpty() ? View.VISIBLE : View.GONE);
                lv_third.setAdapter(new ThirdlistAdapter(ThirdListActivity.this, model.results));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Keeps the base callback's error handling, then toasts the exception message.
                super.onError(call, response, e);
                ToastUtil.showToast(e.getMessage());
            }
        });
    }
}
