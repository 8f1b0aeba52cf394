/*
 * Shows a paged, pull-to-refresh list of dishonesty blacklist records from the
 * /v2/projects/blacklist_publicity endpoint, filtered by a two-button radio group that sets
 * sp_object. Tab changes, refresh, load-more and both retry buttons all call getData, which
 * queries page, page_size and the current sp_object. Its callback replaces the list, appends to
 * it, or swaps in the empty or failure panel. The fields page, type and sp_object are shared
 * state: callers set them before the request, and the callback reads them when the reply arrives.
 * No loading dialog is shown, and the adapter receives sp_object when it is built and on each
 * non-empty refresh.
 */
package com.briverex.hrbzwt.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.SearchPublicityActivity;
import com.briverex.hrbzwt.homepage.adapter.DishonesBlacklistAdapter;
import com.briverex.hrbzwt.homepage.model.DishonestBlacklistModel;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;
import com.briverex.hrbzwt.ui.PullableListView;
import com.briverex.hrbzwt.util.ConnectionUtil;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：失信公示
 */

public class DishonestBlacklistFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Cached root view; the views and the first request are set up only while it is null.
     */
    View view;
    private RadioGroup radiogroup;
    private RadioButton rb_enterprise,rb_public;
    private ImageButton imgbt_search;
    private PullableListView listView;
    private DishonesBlacklistAdapter adapter;
    private LinearLayout load_fail,load_nodata;
    private TextView tv_fail_message,tv_nodata_message;
    private Button btn_fail_load,btn_nodata_load;
    private PullToRefreshLayout pull;
    private int pageSize=15;
    /**
     * Zero-based index of the last requested page; refresh and tab changes reset it, load-more
     * raises it, and a failed load-more lowers it.
     */
    private int page=0;
    private List<DishonestBlacklistModel> listModel=new ArrayList<>();

    /**
     * Either "onRefresh" or "onLoadMore"; the callback reads it at reply time to choose between
     * replacing and appending.
     */
    private String type="onRefresh";  //pullToRefreshLayout刷新控制

    /**
     * Sent as the sp_object query parameter and shown in the empty-list message; it is also handed
     * to the adapter when it is built and on each refresh.
     */
    private String sp_object="企业";  //查询顺序 0 企业  1 公众  默认 0

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_dishonest_blacklist, container, false);
            initViews();
        }
        return view;
    }
    private void initViews() {

        //加载失败的布局
        load_fail = ((LinearLayout) view.findViewById(R.id.load_fail));
        load_nodata = ((LinearLayout) view.findViewById(R.id.load_nodata));
        tv_fail_message = ((TextView) view.findViewById(R.id.tv_fail_message));
        btn_fail_load = ((Button) view.findViewById(R.id.btn_fail_load));
        btn_fail_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reuses the current page and type.
                getData(page,pageSize,pull);
            }
        });
        btn_nodata_load = ((Button) view.findViewById(R.id.btn_nodata_load));
        btn_nodata_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData(page,pageSize,pull);
            }
        });

        radiogroup = ((RadioGroup) view.findViewById(R.id.radiogroup));
        rb_enterprise = ((RadioButton) view.findViewById(R.id.rb_enterprise));
        // Set before the change listener is registered, so it does not trigger onCheckedChanged;
        // the initial load is the explicit getData call below.
        rb_enterprise.setChecked(true);
        rb_public = ((RadioButton) view.findViewById(R.id.rb_public));
        imgbt_search= ((ImageButton) view.findViewById(R.id.imgbt_search));
        // The adapter starts with the default sp_object, and each non-empty refresh gives it the
        // current value again.
        adapter = new DishonesBlacklistAdapter(getContext(),listModel,sp_object);

        listView = ((PullableListView) view.findViewById(R.id.puallableListView));
        pull = ((PullToRefreshLayout) view.findViewById(R.id.refresh_view));
        tv_nodata_message = ((TextView) view.findViewById(R.id.tv_nodata_message));

        radiogroup.setOnCheckedChangeListener(this);
        // First request: page 0, type "onRefresh", sp_object "企业".
        getData(page,pageSize,pull);
        listView.setAdapter(adapter);

        pull.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            //下拉刷新操作
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                page = 0;
                type="onRefresh";
                // A refresh uses a literal page size of 15, equal to pageSize's starting value.
                getData(page, 15, pullToRefreshLayout);
            }

            //加载更多操作
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request and is rolled back on failure.
                page = page + 1;
                // Example: with pages 0 to 2 loaded, page becomes 3 and page 3 is requested; on
                // failure it drops back to 2.
                type="onLoadMore";
                getData(page, 15, pullToRefreshLayout);
            }
        });
        imgbt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchPublicityActivity.class);
                // Passes the literal field name under "publicity" and its current value under
                // "parameter", e.g. "公众" after that tab is chosen.
                intent.putExtra("publicity","sp_object");  // 查询方式 按对象
                intent.putExtra("parameter",sp_object);  //查询参数
                startActivity(intent);
            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both cases set sp_object before calling getData, because the request reads the field.
        // They also reset page and type so the reply replaces the list.
        switch (checkedId){
            case  R.id.rb_enterprise:  //企业
                sp_object="企业";
                page = 0;
                type="onRefresh";
                getData(0,pageSize,pull);
                break;
            case  R.id.rb_public:  //公众
                sp_object="公众";
                page = 0;
                type="onRefresh";
                getData(0,pageSize,pull);
                break;

        }
    }
    /**
     * 数据获取
     *
     */
    private void getData(int page, int pageSize, final PullToRefreshLayout pullToRefreshLayout) {
        // The page parameter shadows the field, which is why onError writes
        // DishonestBlacklistFragment.this.page. Each request also logs the queried object at error
        // level.
        Log.e("sp_object-----",sp_object);
        HttpParams params = new HttpParams();
        params.put("appkey","YOUR_APP_KEY");
        params.put("page",page);
        params.put("page_size",pageSize);
        params.put("sp_object", sp_object);

        HttpUtil.<BaseModel<List<DishonestBlacklistModel>>>httpGet("/v2/projects/blacklist_publicity", params, new JsonCallback<BaseModel<List<DishonestBlacklistModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<DishonestBlacklistModel>> listBaseModel, Call call, Response response) {
                pull.setVisibility(View.VISIBLE);
                load_fail.setVisibility(View.GONE);
                load_nodata.setVisibility(View.GONE);
                if(type.equals("onRefresh")){
                    // An empty refresh hides the list and shows a message such as "暂无公众数据"; the
                    // adapter keeps its previous rows and object.
                    if (listBaseModel.results.size()==0){  //返回没有数据时操作
                        pull.setVisibility(View.GONE);
                        tv_nodata_message.setText("暂无"+sp_object+"数据");
                        load_nodata.setVisibility(View.VISIBLE);
                    }else {
                        // The current sp_object is passed along with the rows, so the adapter's
                        // object matches the tab that was refreshed.
                        adapter.onRefreshDataSource(listBaseModel.results,sp_object);  // 下拉时刷新数据
                    }
                } else if (type.equals("onLoadMore")){
                    // Appended rows are added without sending sp_object again.
                    adapter.addDataSource(listBaseModel.results);  //加载更多时添加数据
                }

                //加载完成
                pullToRefreshLayout.loadmoreFinish(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The message is chosen by connectivity at the moment of the error.
                if (!ConnectionUtil.isConn(getContext())) {
                    tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                } else {
                    tv_fail_message.setText("加载信息失败，请点击重新加载");
                }
                // A failed refresh swaps the list for the failure panel and its retry button. A
                // failed load-more leaves the list visible and undoes the page advance, keeping
                // page at 0 or above.
                if(type.equals("onRefresh")) {
                    pull.setVisibility(View.GONE);
                    load_fail.setVisibility(View.VISIBLE);
                } else if (type.equals("onLoadMore") && DishonestBlacklistFragment.this.page > 0) {
                    DishonestBlacklistFragment.this.page--;
                }

                //加载完成
                pullToRefreshLayout.loadmoreFinish(1);
            }
        });
    }

}
