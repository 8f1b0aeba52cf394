/*
 * Shows a paged, pull-to-refresh list of consultations that match the name and subject passed in
 * by the search-by-name screen. initViews reads those extras, binds ConslutAndReplyListAdapter to
 * listModel and loads page 0. The refresh listener resets page to 0, while load-more advances it,
 * and both call getData with a page size of 15. The type field records which gesture started the
 * request. The callback uses it to either replace or append the adapter data and to decide how to
 * recover on error. Each finished request ends the layout's animation with code 0 on success and 1
 * on error.
 */
package com.briverex.hrbzwt.service.activity;

import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.service.adapter.ConslutAndReplyListAdapter;
import com.briverex.hrbzwt.service.model.ConslutAndReplyModel;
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

/**
 * 专家询查询结果列表
 */

@ContentView(R.layout.activity_search_conslut_result_list)
public class SearchConslutResultListActivity extends BaseActivity {
    @ViewInject(R.id.puallableListView)
    private PullableListView listView;
    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pull;
    @ViewInject(R.id.emptyView)
    private View emptyView;

    /**
     * The empty string means "no filter"; getData leaves out any condition equal to it.
     */
    private String name = "";
    private String subject = "";
    /**
     * Zero-based index of the most recently requested page; a failed load-more steps it back by
     * one.
     */
    private int page = 0;
    private List<ConslutAndReplyModel> listModel = new ArrayList<>();
    private ConslutAndReplyListAdapter adapter;
    /**
     * Set before each request and read by the callback only when the response arrives, so it
     * reflects the most recent gesture rather than being captured per request.
     */
    private String type = "onRefresh";

    @Override
    public void initViews() {
        setTitle("搜索结果");
        if (getIntent() != null) {
            name = getIntent().getStringExtra("name");
            subject = getIntent().getStringExtra("subject");
        }
        adapter = new ConslutAndReplyListAdapter(this, listModel);
        // The initial load runs while type is still "onRefresh", so its response takes the replace
        // path and sets the empty view.
        getData(page, 15, pull);
        listView.setAdapter(adapter);
        pull.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 0;
                type = "onRefresh";
                getData(page, 15, pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page advances before the request. For example, going from page 2 to page 3, a
                // failed load drops it back to 2, so the next pull asks for page 3 again.
                page++;
                type = "onLoadMore";
                getData(page, 15, pullToRefreshLayout);
            }
        });
    }

    /**
     * 请求数据
     */
    private void getData(int page, int pageSize, final PullToRefreshLayout pullToRefreshLayout) {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("page", page);
        params.put("page_size", pageSize);
        // The real_name and subject parameters are sent only when non-empty, so a blank field does
        // not narrow the search.
        if (!name.equals("")) {
            params.put("real_name", name);
        }
        if (!subject.equals("")) {
            params.put("subject", subject);
        }
        U.showLoadingDialog(this);
        HttpUtil.httpGet("/v2/serve/consults", params, new JsonCallback<BaseModel<List<ConslutAndReplyModel>>>() {

            @Override
            public void onSuccess(BaseModel<List<ConslutAndReplyModel>> model, Call call, Response response) {
                U.closeLoadingDialog();
                // A refresh replaces the adapter data and switches between the empty view and the
                // list by result count. A load-more only appends, so an empty extra page leaves
                // the visible list unchanged.
                if (type.equals("onRefresh")) {
                    if (model.results.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    adapter.onRefreshDataSource(model.results);
                } else if (type.equals("onLoadMore")) {
                    adapter.addDataSource(model.results);
                }
                // Both the refresh and the load-more paths call loadmoreFinish(0) to end the
                // layout's pending animation.
                pullToRefreshLayout.loadmoreFinish(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                // A failed refresh or initial load shows the empty view. A failed load-more keeps
                // the current list and undoes the page++, so the same page is retried next time.
                if (!type.equals("onLoadMore")) {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    SearchConslutResultListActivity.this.page--;
                }
                pullToRefreshLayout.loadmoreFinish(1);
            }
        });
    }
}
