/*
 * Loads evaluations from "/evaluation/getEvaList" into a paged list with pull-down refresh and
 * pull-up load-more. It sends the request through HttpUtil.httpGetHzRoot rather than httpGet.
 * initViews issues the first request for page 0 and routes the gestures and both reload buttons
 * into getData. The shared fields page and type tell the asynchronous callbacks whether to replace
 * or extend the list. On failure they decide whether to show the failure panel or just step the
 * page back.
 */
package com.briverex.hrbzwt.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.mine.adapter.MyEvaluateAdapter;
import com.briverex.hrbzwt.mine.model.MyEvaluateListModel;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;
import com.briverex.hrbzwt.ui.PullableListView;
import com.briverex.hrbzwt.util.ConnectionUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的评价
 */

@ContentView(R.layout.activity_my_evaluate)
public class MyEvaluateActivity extends BaseActivity {
    @ViewInject(R.id.puallableListView)
    private  PullableListView            listView;
    @ViewInject(R.id.refresh_view)
    private  PullToRefreshLayout          pull;
    private MyEvaluateAdapter adapter;

    @ViewInject(R.id.load_item)
    private  LinearLayout load_item;
    @ViewInject(R.id.load_nodata)
    private  LinearLayout load_nodata;
    @ViewInject(R.id.tv_fail_message)
    private  TextView     tv_fail_message;
    @ViewInject(R.id.btn_nodata_load)
    private  Button       btn_nodata_load;
    @ViewInject(R.id.btn_fail_load)
    private  Button       btn_fail_load;
    /**
     * Zero-based index of the page requested. It rises on load-more, falls back if that load-more
     * fails, and returns to 0 on refresh.
     */
    private  int              page        = 0;
    /**
     * Set to "onRefresh" or "onLoadMore" just before a pull request. onSuccess and onError both
     * branch on it.
     */
    private  String           type        = "onRefresh";
    /**
     * Only used as the adapter's starting data. Later rows come from the server through the
     * adapter's methods.
     */
    private List<MyEvaluateListModel> listModel   = new ArrayList<>();
    private  String           state       = "";
    @Override
    public void initViews() {
        setTitle("我的评价");
        // Runs as a refresh of page 0. A non-empty answer fills the list; an empty one shows the
        // no-data panel.
        getData(page,15,pull);
         adapter    = new MyEvaluateAdapter(this,listModel);
        listView.setAdapter(adapter);
        // Both buttons reload with the current page and type. Because those panels only appear
        // after a page-0 refresh-type load, a click fetches the first page again.
        btn_nodata_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 getData(page,15,pull);
            }
        });

        btn_fail_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData(page,15,pull);
            }
        });
        pull.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh starts over at page 0, so its answer replaces everything loaded so
                // far.
                page = 0;
                type = "onRefresh";
                getData(page,15,pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // For example, with pages 0 and 1 shown, page becomes 2 before that page is
                // requested.
                page++;
                type = "onLoadMore";
                getData(page,15,pullToRefreshLayout);
            }
        });
    }
    /**
     * The page parameter hides the field, which is why onError reaches the field via
     * MyEvaluateActivity.this. The layout passed in receives loadmoreFinish once the answer
     * arrives.
     */
    private void getData(int page, int page_size, final PullToRefreshLayout pullToRefreshLayout){
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY",new boolean[0]);
        params.put("access_token", U.access_token,new boolean[0]);
        params.put("page", page,new boolean[0]);
        params.put("page_size", page_size,new boolean[0]);
        U.showLoadingDialog(MyEvaluateActivity.this);
        HttpUtil.httpGetHzRoot("/evaluation/getEvaList", params, new JsonCallback<BaseModel<List<MyEvaluateListModel>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                // The failure message is chosen by connectivity: no connection gives a
                // network-settings hint; otherwise a reload prompt.
                if (!ConnectionUtil.isConn(MyEvaluateActivity.this)){
                    tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                }else
                    tv_fail_message.setText("加载信息失败，请点击重新加载");


                // A failed refresh or first load swaps the list for the failure panel and its
                // reload button. A failed load-more keeps the rows on screen.
                if (!type.equals("onLoadMore")){
                    load_item.setVisibility(View.VISIBLE);
                    load_nodata.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                } else {
                    // Restores the page from before the increment. For example, a failed page 2
                    // returns the field to 1, so the next pull retries page 2.
                    MyEvaluateActivity.this.page--;
                }

                // The gesture ends with 1 here and with 0 in onSuccess.
                pullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onSuccess(BaseModel<List<MyEvaluateListModel>> models, Call call, Response response) {
                // Refresh answers replace the adapter contents. An empty answer hides the list
                // behind the no-data panel.
                if (type.equals("onRefresh")) {
                    if (models.results.size() == 0) {
                        load_nodata.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        load_item.setVisibility(View.GONE);
                    } else {
                        load_item.setVisibility(View.GONE);
                        load_nodata.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adapter.onRefreshDataSource(models.results);
                    }
                } else if (type.equals("onLoadMore")) {
                    // Load-more answers extend the list. An empty page leaves both the rows and
                    // the panels unchanged.
                    adapter.addDataSource(models.results);
                }
                U.closeLoadingDialog();
                pullToRefreshLayout.loadmoreFinish(0);
            }
        });
    }

}
