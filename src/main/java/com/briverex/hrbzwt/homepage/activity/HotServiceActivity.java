/*
 * Shows a paged list of hot service items from the server inside a pull-to-refresh list. initViews
 * wires up three triggers: pulling down and tapping the no-data text reset page to 0 and set type
 * to onRefresh, while pulling up increments page and sets onLoadMore. Each trigger then calls
 * initData. initData sends a GET with the current page and pageSize. Its callback reads the shared
 * type field to decide whether the results replace or extend the adapter's data. A failed
 * load-more rolls page back, so the next pull-up asks for the same page again.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.adapter.HotServiceAdapter;
import com.briverex.hrbzwt.homepage.model.HotServiceModel;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;
import com.briverex.hrbzwt.ui.PullableListView;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@ContentView(R.layout.activity_hot_service)
public class HotServiceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @ViewInject(R.id.lv_hot_service)
    private PullableListView lv_hot_service;

    private HotServiceAdapter hotServiceAdapter;
    private int pageSize = 15;//每页显示的条数
    /**
     * Page index sent as the page parameter; set to 0 on refresh, raised by one on load-more, and
     * lowered again if that load-more fails.
     */
    private int page = 0;
    /**
     * Reassigned to the latest response's results on each success, so it holds only the most
     * recent page rather than everything loaded.
     */
    private List<HotServiceModel> lawsModelList = new ArrayList<>();
    /**
     * Either onRefresh or onLoadMore; it is set just before each request and read by that
     * request's callback.
     */
    private String type = "onRefresh";

    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout refresh_view;


    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;

    @Override
    public void initViews() {
        setTitle("热门服务");
        tv_nodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-data text restarts from the first page, just like a pull-down
                // refresh.
                page = 0;
                type = "onRefresh";
                initData();
            }
        });

        hotServiceAdapter = new HotServiceAdapter(this);
        lv_hot_service.setAdapter(hotServiceAdapter);

        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 0;
                type = "onRefresh";
                initData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page++;
                type = "onLoadMore";
                initData();
            }
        });

        initData();
    }

    private void initData() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("sp_object", "");
        HttpUtil.httpGet("/v2/projects/hot_items", params, new JsonCallback<BaseModel<List<HotServiceModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<HotServiceModel>> hotServiceModelList, Call call, Response response) {
                // This check only guards the log line, so an empty page never reaches get(0).
                if (hotServiceModelList.results.size() > 0) {
                    Log.i("HotServiceModel--->", hotServiceModelList.results.get(0).getDepartment_name());
                }
                U.closeLoadingDialog();

                lawsModelList = hotServiceModelList.results;
                // An empty page leaves the adapter unchanged, even on a refresh, and only shows a
                // toast.
                if (lawsModelList.size() > 0) {
                    if (type.equals("onRefresh")) {
                        hotServiceAdapter.onRefreshDataSource(lawsModelList);
                    } else if (type.equals("onLoadMore")) {
                        hotServiceAdapter.addDataSource(lawsModelList);
                    }
                    tv_nodata.setVisibility(View.GONE);
                    refresh_view.setVisibility(View.VISIBLE);
                } else {
                    U.toast(HotServiceActivity.this, "没有更多数据了");
                }
                // 0: 加载成功
                refresh_view.loadmoreFinish(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                // Undoes the increment made in onLoadMore so the same page is requested next time;
                // for example, if page 2 fails, page goes back to 1 and the next pull-up asks for
                // 2 again.
                if (type.equals("onLoadMore")) {
                    page--;
                }
                // 1: 加载失败
                refresh_view.loadmoreFinish(1);
            }
        });
    }
}
