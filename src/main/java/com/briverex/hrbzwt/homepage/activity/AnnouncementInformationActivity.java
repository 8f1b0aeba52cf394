/*
 * Shows a paged list of announcements fetched over HTTP, with pull-to-refresh and load-more, and
 * opens the tapped item's url in WebviewActivity. Refresh, load-more and a tap on the no-data text
 * each set page and type and then call initData. Its callback reads type to decide whether the
 * returned page replaces or extends both lawsModelList and the adapter. lawsModelList backs item
 * clicks, so it must stay in step with the adapter's rows. A failed load-more steps the page
 * counter back, so the next attempt asks for the same page again.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.adapter.AnnouncementAdapter;
import com.briverex.hrbzwt.homepage.model.AnnouncementModel;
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
 * The xUtils annotations name the layout for this screen and the view ids that the annotated
 * fields are bound to.
 */
@ContentView(R.layout.activity_announcement_information)
public class AnnouncementInformationActivity extends BaseActivity {

    @ViewInject(R.id.lv_announcement)
    private PullableListView lv_announcement;
    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout refresh_view;
    private AnnouncementAdapter announcementAdapter;
    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;

    /**
     * Rows requested per page; sent as page_size with every request.
     */
    private int pageSize = 20;
    /**
     * Zero-based page index: refresh resets it to 0 and load-more increments it before the request
     * goes out.
     */
    private int page = 0;
    /**
     * Mirror of the rows the adapter shows; item clicks read it by list position.
     */
    private List<AnnouncementModel> lawsModelList = new ArrayList<>();
    /**
     * Holds either "onRefresh" or "onLoadMore". The callback reads it when the response arrives,
     * so a gesture that changes it first decides how an earlier response is applied.
     */
    private String type = "onRefresh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        announcementAdapter = new AnnouncementAdapter(this);
        setTitle("公告信息");
        // Tapping the no-data text retries from the first page, the same way a pull-down refresh
        // does.
        tv_nodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 0;
                type = "onRefresh";
                initData();
            }
        });
        lv_announcement.setAdapter(announcementAdapter);
        lv_announcement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(AnnouncementInformationActivity.this, WebviewActivity.class);
                // Position i indexes lawsModelList, so this relies on that list holding the same
                // rows, in the same order, as the adapter.
                intent.putExtra("url", lawsModelList.get(i).getUrl());
                startActivity(intent);
            }
        });

        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 0;
                type = "onRefresh";
                initData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Advanced before the request is sent; onError undoes it if the load fails, e.g. a
                // failed request for page 2 leaves page back at 1.
                page++;
                type = "onLoadMore";
                initData();
            }
        });
        // The first load uses the defaults, page 0 and type onRefresh.
        initData();
    }

    private void initData() {
        HttpParams params = new HttpParams();
        params.put("appkey","YOUR_APP_KEY");
        params.put("page",page);
        params.put("page_size",pageSize);

        HttpUtil.httpGet( "/v3/extra/announcements", params, new JsonCallback<BaseModel<List<AnnouncementModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<AnnouncementModel>> listBaseModel, Call call, Response response) {
                U.closeLoadingDialog();
                List<AnnouncementModel> pageList = listBaseModel.results;
                if (type.equals("onRefresh")) {
                    // A refresh copies the page into a new list instead of keeping pageList, so
                    // later addAll calls never modify the callback's result list.
                    lawsModelList = new ArrayList<>(pageList);
                } else if (type.equals("onLoadMore")) {
                    lawsModelList.addAll(pageList);
                }
                // An empty page from a refresh hides the list and shows the no-data text.
                if (pageList.size() > 0) {
                    if (type.equals("onRefresh")) {
                        announcementAdapter.onRefreshDataSource(pageList, "announcement");
                    } else if (type.equals("onLoadMore")) {
                        announcementAdapter.addDataSource(pageList);
                    }
                    tv_nodata.setVisibility(View.GONE);
                    refresh_view.setVisibility(View.VISIBLE);
                } else {
                    if (type.equals("onRefresh")) {
                        tv_nodata.setVisibility(View.VISIBLE);
                        refresh_view.setVisibility(View.GONE);
                    }
                    U.toast(AnnouncementInformationActivity.this, "没有更多数据了");
                }
                // Called with 0 after every success, including empty pages; onError passes 1
                // instead.
                refresh_view.loadmoreFinish(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (type.equals("onLoadMore")) {
                    // Only load-more advanced page before the request, so only load-more is rolled
                    // back; a refresh stays at 0.
                    page--;
                }
                U.closeLoadingDialog();
                refresh_view.loadmoreFinish(1);
            }
        });
    }

}
