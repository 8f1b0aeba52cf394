/*
 * Shows the subscription list using the same favorites GET request and MyCollectionAdapter as the
 * favorites screen, 15 items per request starting from page 0, with pull-to-refresh and load-more.
 * The listeners and retry buttons set the shared page and type fields before calling getData. Its
 * callbacks read those fields to decide whether rows replace the list, are appended, or the
 * empty-data panel is shown. On failure a connectivity-dependent message is set, and either the
 * failure panel replaces the list or page is stepped back.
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
import com.briverex.hrbzwt.mine.adapter.MyCollectionAdapter;
import com.briverex.hrbzwt.mine.model.MyCollectionModel;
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
 * 我的订阅界面
 */
@ContentView(R.layout.activity_my_evaluate)
public class MyCollectionForShareActivity extends BaseActivity {
    private MyCollectionAdapter adapter;
    @ViewInject(R.id.puallableListView)
    private PullableListView listView;
    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pull;
    @ViewInject(R.id.load_item)
    private LinearLayout load_item;//加载页面
    @ViewInject(R.id.load_nodata)
    private LinearLayout load_nodata;//无数据页面
    @ViewInject(R.id.btn_nodata_load)
    private Button btn_nodata_load;//无数据页面重新加载按钮
    @ViewInject(R.id.btn_fail_load)
    private Button btn_fail_load;//加载页面重新加载按钮
    @ViewInject(R.id.tv_fail_message)
    private TextView tv_fail_message;//加载失败提示
    /**
     * Counted from 0; refresh resets it to 0, and the first load-more requests page 1.
     */
    private int page=0;
    /**
     * Either "onRefresh" or "onLoadMore", read by the callbacks when the response arrives rather
     * than fixed per request.
     */
    private String type="onRefresh";
    private List<MyCollectionModel>listModel=new ArrayList<>();
    private String state="";
    @Override
    public void initViews() {
        setTitle("我的订阅");
        getData(page,15,pull);
        adapter=new MyCollectionAdapter(this,listModel);
        listView.setAdapter(adapter);
        // Both buttons resend the current page with the current type, so a retry after a failed
        // refresh asks for page 0 again.
        btn_fail_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData(page,15,pull);
            }
        });
        btn_nodata_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData(page,15,pull);
            }
        });
        pull.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // For example, after pages 0 to 3 have been loaded, a pull-down asks for page 0
                // and its rows replace the list.
                page=0;
                type="onRefresh";
                getData(page,15,pullToRefreshLayout);
            }
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Moves ahead before the request, e.g. 1 becomes 2; onError decrements it back to
                // 1 if that page fails.
                page=page+1;
                type="onLoadMore";
                getData(page,15,pullToRefreshLayout);
            }

        });
    }

    /**
     * The page parameter shadows the field, so the callbacks adjust the counter through
     * MyCollectionForShareActivity.this.page.
     */
    private void getData(int page, int pageSize, final PullToRefreshLayout refreshLayout) {
        HttpParams params=new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token",U.access_token);
        params.put("page",page);
        params.put("page_size",pageSize);
        U.showLoadingDialog(this);
        HttpUtil.httpGet("/v3/personal/favorites", params, new JsonCallback<BaseModel<List<MyCollectionModel>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                refreshLayout.loadmoreFinish(1);
                // The text depends on whether a connection exists when the error is handled, not
                // on the exception passed in.
                if(!ConnectionUtil.isConn(MyCollectionForShareActivity.this)){
                    tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                }else {
                    tv_fail_message.setText("加载信息失败，请点击重新加载");
                }
                // A failed first load or refresh hides the list behind the failure panel, whose
                // retry button resends page 0.
                if(!type.equals("onLoadMore")){
                    load_item.setVisibility(View.VISIBLE);
                    load_nodata.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                }else{
                    // Unlike a compare-and-set, this always subtracts one from the current field,
                    // so two failed load-mores in a row undo two increments.
                    MyCollectionForShareActivity.this.page--;
                }
            }

            @Override
            public void onSuccess(BaseModel<List<MyCollectionModel>> listBaseModel, Call call, Response response) {
                if(type.equals("onRefresh")){
                    // An empty first page shows the no-data panel in place of the list.
                    if(listBaseModel.results.size()==0){
                        load_nodata.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        load_item.setVisibility(View.GONE);
                    }else{
                        load_item.setVisibility(View.GONE);
                        load_nodata.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adapter.onRefreshDataSource(listBaseModel.results);
                    }
                }else if(type.equals("onLoadMore")){
                    // Appended even when empty; page stays advanced, so the next load-more
                    // requests the page after it.
                    adapter.addDataSource(listBaseModel.results);
                }
                U.closeLoadingDialog();
                refreshLayout.loadmoreFinish(0);
            }
        });
    }
}
