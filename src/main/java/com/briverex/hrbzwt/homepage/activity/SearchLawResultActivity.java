/*
 * Shows paged law search results in a pull-to-refresh list, using the title and symbol received
 * from SearchLawActivity. onCreate reads the extras and calls initViewsPrivate, which finds the
 * views, attaches the adapter and listeners, and makes the first request. Refresh, load-more and a
 * tap on the no-data text each set page and type and then call initData. The response callback
 * reads type to decide whether new rows replace or extend the adapter's rows. Because page and
 * type are shared fields, each response is handled according to the values set just before its
 * request.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.adapter.LawsAdapter;
import com.briverex.hrbzwt.homepage.model.LawsModel;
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
 * @功能：搜索结果
 */

public class SearchLawResultActivity extends BaseActivity {
    /**
     * Sent as page_size with every request; page starts at 0 and goes back to 0 on every refresh.
     */
    private int pageSize = 20;
    private int page = 0;

    private String title;
    private String symbol;
    private String url;

    private List<LawsModel> lawsModelList = new ArrayList<>();
    private LawsAdapter lawsAdapter;
    private TextView tv_nodata;

    private PullableListView pull_search_law_result;
    /**
     * Holds either onRefresh or onLoadMore; the callback uses it to choose between replacing and
     * appending rows, and to decide whether to roll page back after an error.
     */
    private String type = "onRefresh";
    private PullToRefreshLayout refresh_view;
    private Button bt_back;
    private TextView tv_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_law_result);
        title = getIntent().getStringExtra("title");
        symbol = getIntent().getStringExtra("symbol");
        url = getIntent().getStringExtra("url");
        initViewsPrivate();
    }
    /**
     * Left empty, because the views are found in initViewsPrivate, which runs after
     * setContentView.
     */
    @Override
    public void initViews() {
    }

    private void initViewsPrivate() {
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        pull_search_law_result = (PullableListView) findViewById(R.id.pull_search_law_result);
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        bt_back = (Button) findViewById(R.id.bt_blue_back);
        tv_title = (TextView) findViewById(R.id.tv_title_1);

        tv_title.setText("搜索结果");

        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lawsAdapter = new LawsAdapter(SearchLawResultActivity.this);
        pull_search_law_result.setAdapter(lawsAdapter);
        refresh_view
                .setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                        // Restarting from page 0 together with type onRefresh makes the response
                        // replace the list instead of extending it.
                        page = 0;
                        type = "onRefresh";
                        initData();
                    }

                    @Override
                    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                        // page is advanced before the request; onError steps it back, so a failed
                        // load-more of page 3 returns to 2 and the next pull asks for 3 again.
                        page = page + 1;
                        type = "onLoadMore";
                        initData();
                    }
                });
        tv_nodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 0;
                type = "onRefresh";
                initData();
            }
        });
        // The first load runs with page 0 and type onRefresh, both taken from the field
        // initialisers.
        initData();
    }

    private void initData() {
        // The dialog is closed by both callbacks, so every request shows and hides it exactly
        // once.
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("page", page);
        params.put("page_size", pageSize);
        // title or symbol may be an empty string when only the other field was filled on the
        // search screen.
        params.put("title", title);
        params.put("symbol", symbol);

        HttpUtil.httpGet("/v2/laws/laws", params, new JsonCallback<BaseModel<List<LawsModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<LawsModel>> baseModel, Call call, Response response) {
                U.closeLoadingDialog();
                // lawsModelList now refers only to the latest page; the accumulated rows live in
                // the adapter.
                lawsModelList = baseModel.results;
                // An empty refresh result hides the list and shows the no-data text; an empty
                // load-more result keeps the rows already shown.
                if (lawsModelList.size() > 0) {
                    tv_nodata.setVisibility(View.GONE);
                    refresh_view.setVisibility(View.VISIBLE);
                    if (type.equals("onRefresh")) {
                        lawsAdapter.onRefreshDataSource(lawsModelList);
                    } else if (type.equals("onLoadMore")) {
                        lawsAdapter.addDataSource(lawsModelList);
                    }
                } else if (type.equals("onRefresh")) {
                    tv_nodata.setVisibility(View.VISIBLE);
                    refresh_view.setVisibility(View.GONE);
                }

                // Called with 0 on success and 1 on error, so the pull indicator ends in both the
                // refresh and the load-more cases.
                refresh_view.loadmoreFinish(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                // Only load-more undoes its increment; a failed refresh simply stays at page 0.
                if (type.equals("onLoadMore")) {
                    page = page - 1;
                }
                refresh_view.loadmoreFinish(1);
            }
        });
    }
}
