/*
 * Lists the user's applications page by page, filtered by a status tab, and keeps the screen in
 * one of three states: the list, a no-data layout or a failure message. onCreateView wires the
 * views through initView, then onActivityCreated or setUserVisibleHint starts the first load by
 * clicking the first tab. Each tab click, pull-to-refresh, adapter callback and activity result
 * funnels into getData, which sends one paged GET request. The shared fields page, type and state
 * decide what is requested and how the reply is applied: replace the list, append to it or show an
 * error.
 */
package com.briverex.hrbzwt.mydeclare.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mydeclare.adapter.MyDeclareListAdapter;
import com.briverex.hrbzwt.mydeclare.model.MyDeclareListModel;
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

public class MyDeclareFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = MyDeclareFragment.class.getSimpleName();

    private TextView tv_all;
    private TextView tv_alter;
    private TextView tv_unsubmit;
    private TextView tv_under_check;
    private TextView tv_under_pay;
    private TextView tv_doing;
    private TextView tv_refuse;
    private TextView tv_pass;

    private TextView title;
    private ImageView iv_back;
    private PullToRefreshLayout pull;
    private PullableListView listView;
    private MyDeclareListAdapter adapter;

    /**
     * This is the zero-based page index. Refreshing, revert and activity results reset it to 0 and
     * load-more increments it. Retry requests it unchanged.
     */
    private int page = 0;
    /**
     * Holds either "onRefresh" or "onLoadMore". The response callback reads it when the reply
     * arrives, not when the request is sent, to choose between replacing the list and appending to
     * it.
     */
    private String type = "onRefresh";
    //无数据布局
    private Button btn_fail_load;
    private Button btn_nodata_load;
    private LinearLayout load_nodata;
    private LinearLayout load_item;
    private TextView tv_fail_message;
    private List<MyDeclareListModel> listModel = new ArrayList<>();
    /**
     * This is the status filter sent as insState. Empty means all statuses and leaves the
     * parameter out. Only the tab clicks in onClick change it.
     */
    private String state = "";
    //修改字体颜色
    private List<TextView> textViews = new ArrayList<>();
    private LinearLayout view_head;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_declare, container, false);
        view_head = (LinearLayout) view.findViewById(R.id.view_head);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The header gets top padding equal to the status bar height, so its content sits below a
        // status bar drawn over the layout.
        super.onViewCreated(view, savedInstanceState);
        //设置沉浸式
        view_head.setPadding(0, U.getStatusBarHeight(getContext()), 0, 0);
    }

    /**
     * When the fragment becomes visible again while the list is showing, initData re-selects the
     * first tab, so the filter returns to all statuses and page 0 is reloaded. The null check
     * covers calls that arrive before onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
//进行判断如果该Fragment可见，那么它会调用initData方法
        if (isVisibleToUser && listView != null && listView.getVisibility() == View.VISIBLE) {
            initData();
        }

//必须调用父类
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

//并且在fragment对象创建完成之后调用初始化数据方法
        if (getUserVisibleHint() && listView.getVisibility() != View.VISIBLE) {
            initData();
        }
        super.onActivityCreated(savedInstanceState);
    }

    private void initData() {

        // The simulated click runs the same path as a user tap: the filter is cleared, the first
        // tab is highlighted and page 0 is fetched. textViews must already have been filled by
        // initView.
        textViews.get(0).performClick();//模拟点击;
    }

    public void initView(View view) {
        // The adapter receives state as it is at this point, the empty all-statuses value. Later
        // tab changes reassign the field but do not pass the new value to the adapter.
        adapter = new MyDeclareListAdapter(this, listModel,state);
        load_nodata = (LinearLayout) view.findViewById(R.id.load_nodata);
        load_item = (LinearLayout) view.findViewById(R.id.load_item);
        tv_fail_message = (TextView) view.findViewById(R.id.tv_fail_message);
        btn_fail_load = (Button) view.findViewById(R.id.btn_fail_load);
        btn_nodata_load = (Button) view.findViewById(R.id.btn_nodata_load);
        // Both retry buttons request the current page with the current type. After a failed
        // refresh, page is 0 and the reply is handled as a refresh.
        btn_fail_load.setOnClickListener(new View.OnClickListener() {//无数据布局
            @Override
            public void onClick(View v) {
                getData(page, 15, pull);
            }
        });
        btn_nodata_load.setOnClickListener(new View.OnClickListener() {//无数据布局
            @Override
            public void onClick(View v) {
                getData(page, 15, pull);
            }
        });

        title = ((TextView) view.findViewById(R.id.tv_content));
        iv_back = ((ImageView) view.findViewById(R.id.iv_back));
        listView = (PullableListView) view.findViewById(R.id.puallableListView);
        pull = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        tv_all = ((TextView) view.findViewById(R.id.tv_all));
        tv_alter = ((TextView) view.findViewById(R.id.tv_alter));
        tv_unsubmit = (TextView) view.findViewById(R.id.tv_unsubmit);
        tv_under_check = (TextView) view.findViewById(R.id.tv_under_check);
        tv_under_pay = (TextView) view.findViewById(R.id.tv_under_pay);
        tv_doing = (TextView) view.findViewById(R.id.tv_doing);
        tv_refuse = (TextView) view.findViewById(R.id.tv_refuse);
        tv_pass = (TextView) view.findViewById(R.id.tv_pass);

        iv_back.setVisibility(View.GONE);
        //修改字体颜色
        textViews.add(tv_all);
        textViews.add(tv_alter);
        textViews.add(tv_unsubmit);
        textViews.add(tv_under_check);
        textViews.add(tv_under_pay);
        textViews.add(tv_doing);
        textViews.add(tv_refuse);
        textViews.add(tv_pass);
        // Every tab routes to onClick, which tells them apart by view id.
        for(int i=0;i<textViews.size();i++){//绑定点击事件
            textViews.get(i).setOnClickListener(this);
        }
        title.setText(R.string.my_declare_title);
        //设置我的申请的listview
        listView.setAdapter(adapter);
        //上拉下拉刷新
        pull.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {


                page = 0;
                type = "onRefresh";
                getData(page, 15, pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is advanced before the request is sent. onError steps it back if this
                // load-more fails.
                page++;
                type = "onLoadMore";
                getData(page, 15, pullToRefreshLayout);
            }
        });
        // After an application is revoked, the list is fetched again from the first page.
        adapter.setOnSuccessListener(new MyDeclareListAdapter.OnSuccessListener() {
            @Override
            public void OnSuccess() {
                refreshData();
            }
        });
        adapter.setOnApplyRevertListener(new MyDeclareListAdapter.OnApplyRevertListener() {
            @Override
            public void onApplyRevert() {
                refreshData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result reloads the list from the first page, whatever its request and
        // result codes.
        refreshData();
    }

    /**
     * The request is made for page 0 directly. The field is reset as well, so the next load-more
     * asks for page 1.
     */
    private void refreshData() {
        page = 0;
        type = "onRefresh";
        getData(0, 15, pull);
    }

    /**
     * The page parameter shadows the field, so onError uses MyDeclareFragment.this.page to undo a
     * failed load-more. Example: the field reaches 2 after onLoadMore, the request fails, the
     * field drops back to 1, and the next pull asks for page 2 again.
     */
    private void getData(final int page, int page_size, final PullToRefreshLayout pullToRefreshLayout) {
        Log.i(TAG, "getData: ***********************");
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("page", page);
        params.put("access_token", U.access_token);
        params.put("page_size", page_size);
        if(!state.equals("")){//全部不添加参数
            params.put("insState", state);
        }

        // A request is sent only while logged in. Otherwise the call does nothing.
        if (U.isLogin()) {
            HttpUtil.httpGet("/v2/personal/items", params, new JsonCallback<BaseModel<List<MyDeclareListModel>>>() {

                @Override
                public void onSuccess(BaseModel<List<MyDeclareListModel>> model, Call call, Response response) {

                    // An empty first page swaps the list for the no-data layout, and a non-empty
                    // one replaces the adapter's contents. A load-more result, empty or not, is
                    // appended without changing visibility.
                    if (type.equals("onRefresh")) {
                        if (model.results.size() == 0) {
                            load_nodata.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            load_item.setVisibility(View.GONE);
                        } else {
                            load_item.setVisibility(View.GONE);
                            load_nodata.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            adapter.onRefreshDataSource(model.results);
                        }
                    } else if (type.equals("onLoadMore")) {

                        adapter.addDataSource(model.results);
                    }

                    // This ends the pull gesture in both refresh and load-more modes. onError
                    // passes 1 instead of 0.
                    pullToRefreshLayout.loadmoreFinish(0);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    pullToRefreshLayout.loadmoreFinish(1);
                    // The message depends on connectivity: offline gets the network-settings hint,
                    // and otherwise a tap-to-reload prompt is shown.
                    if (!ConnectionUtil.isConn(getContext())) {
                        tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                    } else {
                        tv_fail_message.setText("暂无数据，请点击重新加载");
                    }
                    // A failed refresh hides the list behind the no-data layout and its retry
                    // buttons. A failed load-more keeps the rows already loaded and only rolls
                    // back the page.
                    if (!type.equals("onLoadMore")) {
                        load_item.setVisibility(View.GONE);
                        load_nodata.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        MyDeclareFragment.this.page--;
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab sets its own status label as the filter, clears listModel, highlights itself
        // and reloads from page 0. Ids not in the switch do nothing.
        switch (view.getId()) {
            case R.id.tv_all:
                state = "";
                listModel.clear();
                setTextColor(view.getId());
                refreshData();
                break;
            case R.id.tv_alter:
                state = "补正";
                listModel.clear();
                setTextColor(view.getId());
                refreshData();
                break;
            case R.id.tv_unsubmit:
                state = "未提交";
                listModel.clear();
                setTextColor(view.getId());
                refreshData();
                break;
            case R.id.tv_under_check:
                state = "待审核";
                listModel.clear();
                setTextColor(view.getId());
                refreshData();
                break;
            case R.id.tv_under_pay:
                state = "收费";
                listModel.clear();
                setTextColor(view.getId());
                refreshData();
                break;
            case R.id.tv_doing:
                state = "正在办理";
                listModel.clear();
                setTextColor(view.getId());
                refreshData();
                break;
            case R.id.tv_refuse:
                state = "不予批准";
                listModel.clear();
                setTextColor(view.getId());
                refreshData();
                break;
            case R.id.tv_pass:
                state = "批准";
                listModel.clear();
                setTextColor(view.getId());
                refreshData();
                break;

        }

    }
    //修改字体颜色
    public void setTextColor(int id) {
        // The comparison is by view id: a tab whose id matches gets colorPrimary, and every other
        // tab gets textcolor.
        for (int i = 0; i < textViews.size(); i++) {
            if (id == textViews.get(i).getId()) {
                textViews.get(i).setTextColor(getResources().getColor(R.color.colorPrimary));//选中颜色
            } else {
                textViews.get(i).setTextColor(getResources().getColor(R.color.textcolor));//没选中颜色
            }

        }
    }
}
