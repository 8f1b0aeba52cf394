/*
 * Searches services by name and lists the matches with the shared HotServiceAdapter. Tapping a row
 * opens WorkGuideActivity for that service. The search runs only when the button is pressed. Each
 * successful response replaces both the adapter data and the row click handler, so taps always
 * refer to the latest result list. Failures show the exception message in a toast.
 */
package com.briverex.hrbzwt.search;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.activity.WorkGuideActivity;
import com.briverex.hrbzwt.homepage.adapter.HotServiceAdapter;
import com.briverex.hrbzwt.homepage.model.HotServiceModel;
import com.briverex.hrbzwt.util.StrUtils;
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
 * 事项搜索：按事项名称查找，点选后打开办事指南
 */
@ContentView(R.layout.activity_search)
public class SearchActivity extends BaseActivity {
    @ViewInject(R.id.et_search)
    private EditText et_search;
    @ViewInject(R.id.btn_search)
    private Button btn_search;
    @ViewInject(R.id.lv_search)
    private ListView lv_search;
    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;

    private HotServiceAdapter adapter;

    @Override
    public void initViews() {
        setTitle("搜索");
        adapter = new HotServiceAdapter(this);
        lv_search.setAdapter(adapter);
        // Searching happens only on this button, not while typing.
        btn_search.setOnClickListener(v -> search());
    }

    private void search() {
        // Blank input stops here with a hint, so no request is sent.
        if (StrUtils.isEdtTxtEmpty(et_search)) {
            ToastUtil.showToast("请输入事项名称");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("processName", StrUtils.getEdtTxtContent(et_search));
        // The callback runs per request. If the user searches twice quickly, whichever response
        // arrives last decides what is shown.
        HttpUtil.httpGet("/v3/projects/search", params, new JsonCallback<BaseModel<List<HotServiceModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<HotServiceModel>> model, Call call, Response response) {
                final List<HotServiceModel> list = model.results;
                // An empty result shows the no-data text and hides it otherwise, for example 0
                // matches → VISIBLE and 3 matches → GONE.
                tv_nodata.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.onRefreshDataSource(list);
                // The listener is replaced on every response and captures this response's list, so
                // a position always indexes the same list the adapter is showing.
                lv_search.setOnItemClickListener((parent, view, position, id) -> {
                    Intent intent = new Intent(SearchActivity.this, WorkGuideActivity.class);
                    // processKey, sp_object and online_handle are passed under the keys "flowkey",
                    // "sp_object" and "online".
                    intent.putExtra("flowkey", list.get(position).getProcessKey());
                    intent.putExtra("sp_object", list.get(position).getSp_object());
                    intent.putExtra("online", list.get(position).getOnline_handle());
                    startActivity(intent);
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base handling runs first, then the user sees the exception text.
                super.onError(call, response, e);
                ToastUtil.showToast(e.getMessage());
            }
        });
    }
}
