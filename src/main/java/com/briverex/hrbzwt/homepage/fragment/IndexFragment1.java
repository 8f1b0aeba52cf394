/*
 * Shows a list of hot service items fetched from the server inside an outer scroll container, and
 * opens a work-guide screen for the tapped item. initData sends the GET request. Its callback
 * switches between the progress bar, the list, a no-data panel and a failure panel, then reports
 * the result to an optional onDataLoadSuccessListener. Loading runs on every onResume, on either
 * retry button and whenever a "refresh" broadcast arrives. Scroll and touch listeners on the list
 * share firstItem, oldy and parentIsBootom to decide, during each drag, whether the outer
 * ScrollViewWithListener may take over scrolling.
 */
package com.briverex.hrbzwt.homepage.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.WorkGuideActivity;
import com.briverex.hrbzwt.homepage.adapter.HotServiceAdapter;
import com.briverex.hrbzwt.homepage.model.HotServiceModel;
import com.briverex.hrbzwt.ui.ScrollViewWithListener;
import com.briverex.hrbzwt.util.ConnectionUtil;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IndexFragment1 extends Fragment {

    private ListView lv_hot_service;//热点服务
    private boolean isListviewTop = true;
    /**
     * Holds the rows of the most recent response; item clicks look rows up here by list position,
     * so it must match what the adapter shows.
     */
    private List<HotServiceModel> lawsModelList = new ArrayList<>();
    /**
     * Chooses how a successful response reaches the adapter: "onRefresh" replaces the rows and
     * notifies the listener, and "onLoadMore" appends them; any other value leaves the adapter
     * untouched.
     */
    private String type = "onRefresh";
    private HotServiceAdapter hotServiceAdapter;
    /**
     * The outer container must be supplied through setScrollListener before onCreateView runs,
     * because the touch and bottom listeners are only installed if it is non-null at that point.
     */
    private ScrollViewWithListener scrollListener;


    private RelativeLayout ll_parent;
    private ProgressBar pb_progress;
    private LinearLayout load_nodata;
    private LinearLayout load_item;
    private TextView tv_fail_message;
    private Button btn_nodata_load;
    private Button btn_fail_load;
    /**
     * Last value reported by the outer container's to-bottom callback; while it is true, drags
     * inside the list keep the parent from intercepting.
     */
    private boolean parentIsBootom = false;
    /**
     * Y position of the latest ACTION_DOWN, used to tell a downward drag from an upward one.
     */
    private float oldy = 0;
    private onDataLoadSuccessListener listener;
    private RefreshReceiver refreshReceiver;
    /**
     * 0 when the list sits at its very top, meaning row 0 is first and its top edge is at 0, and 1
     * otherwise; the scroll listener writes it and the touch listener reads it.
     */
    private int firstItem = 0;

    public void setScrollListener(ScrollViewWithListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public static IndexFragment1 instance(){
        return new IndexFragment1();
    }

    public void setListener(onDataLoadSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index1, null, false);
        lv_hot_service = (ListView) view.findViewById(R.id.lv_hot_service);
        ll_parent = (RelativeLayout) view.findViewById(R.id.fr_parent);
        pb_progress = (ProgressBar) view.findViewById(R.id.pb_progress);
        load_nodata = (LinearLayout) view.findViewById(R.id.load_nodata);
        load_item = (LinearLayout)view.findViewById(R.id.load_item);
        tv_fail_message = (TextView) view.findViewById(R.id.tv_fail_message);
        btn_nodata_load = (Button) view.findViewById(R.id.btn_nodata_load);
        btn_fail_load = (Button) view.findViewById(R.id.btn_fail_load);
        // Both retry buttons, on the no-data panel and on the failure panel, simply repeat the
        // request.
        btn_nodata_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        btn_fail_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        lv_hot_service.setFocusable(false);
        // Must run after the list has been looked up, and relies on scrollListener already being
        // set.
        setScrollViewMoveWhenListViewStopMoving();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered on the host activity for the "refresh" action and
        // unregistered in onDestroy, so the two calls must stay paired on the same activity.
        refreshReceiver = new RefreshReceiver();
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("refresh"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the adapter and reloads on every resume, so returning to the screen always
        // fetches fresh data and drops the earlier rows.
        initViews();
    }

    private void setScrollViewMoveWhenListViewStopMoving() {
        lv_hot_service.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The list can only be at its top while row 0 is visible; once it scrolls further,
                // firstItem keeps its last value.
                if (lv_hot_service.getFirstVisiblePosition() == 0) {
                    View firstVisibleItemView = lv_hot_service.getChildAt(0);
                    if (firstVisibleItemView != null) {
                        // Example: row 0 shown with its top at -12 px gives firstItem 1, and
                        // scrolling back until the top is at 0 gives 0.
                        if (firstVisibleItem == 0 && firstVisibleItemView.getTop() == 0) {
                            firstItem = 0;
                        } else {
                            firstItem = 1;
                        }
                    }
                }
            }
        });
        if(scrollListener != null){
            lv_hot_service.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //告诉父视图不要拦截事件
                            scrollListener.requestDisallowInterceptTouchEvent(true);
                            // Remember where the gesture started so later moves can work out their
                            // direction.
                            oldy = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            //如果父视图已经到底，告诉父视图不要拦截事件
                            if(parentIsBootom){
                                scrollListener.requestDisallowInterceptTouchEvent(true);
                            }else{
                                scrollListener.requestDisallowInterceptTouchEvent(false);
                            }
                            // Example: down at y 200 and a move at y 240 give dst 40, a downward
                            // drag; with the list at its top the parent may intercept, so the
                            // outer view scrolls instead. An upward drag keeps the choice made
                            // from parentIsBootom.
                            float dst = event.getY() - oldy;
                            if(dst > 0){
                                if(firstItem == 0){
                                    //子视图已经到顶,告诉父视图拦截事件
                                    scrollListener.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            //告诉父视图拦截事件
                            scrollListener.requestDisallowInterceptTouchEvent(false);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            //告诉父视图拦截事件
                            scrollListener.requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    // Returning false lets the list handle every event itself as well; this
                    // listener only steers interception.
                    return false;
                }
            });
        }
        if(scrollListener != null){
            scrollListener.setOnToBottomListenr1(new ScrollViewWithListener.onSrcollviewToBottomListener() {
                @Override
                public void onScrollToBottom(boolean canScroll) {
                    // Stored as the parent's at-bottom flag, which ACTION_MOVE reads.
                    parentIsBootom = canScroll;
                }
            });
        }
    }

    private void initViews() {
        // A fresh adapter is created each time, so rows from a previous load are not carried over.
        hotServiceAdapter = new HotServiceAdapter(getActivity());
        lv_hot_service.setAdapter(hotServiceAdapter);
        initData();
    }

    private void initData() {
        pb_progress.setVisibility(View.VISIBLE);
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("sp_object", "", new boolean[0]);
        // The GET runs asynchronously and the callbacks update the views once it completes, while
        // the item click listener below is set at once without waiting.
        HttpUtil.httpGet("/v2/projects/hot_items",params,
                new JsonCallback<BaseModel<List<HotServiceModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<HotServiceModel>> listBaseModel, Call call, Response response) {
                        lawsModelList = listBaseModel.results;
                        pb_progress.setVisibility(View.GONE);
                        // A non-empty result hides both placeholder panels and shows the list; an
                        // empty one shows the no-data panel with its retry button plus a toast,
                        // and does not call the listener.
                        if (lawsModelList.size()>0) {
                            load_nodata.setVisibility(View.GONE);
                            load_item.setVisibility(View.GONE);
                            lv_hot_service.setVisibility(View.VISIBLE);
                            if (type.equals("onRefresh")) {
                                hotServiceAdapter.onRefreshDataSource(lawsModelList);
                                if(listener != null){
                                    // false tells the host the load did not fail.
                                    listener.onDataLoadSuccess(false);
                                }
                            } else if (type.equals("onLoadMore")) {
                                hotServiceAdapter.addDataSource(lawsModelList);
                            }
                        } else {
                            load_nodata.setVisibility(View.VISIBLE);
                            lv_hot_service.setVisibility(View.GONE);
                            ToastUtil.showToast("没有更多数据了");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if(listener != null){
                            // true tells the host the load failed.
                            listener.onDataLoadSuccess(true);
                        }
                        // Connectivity picks the message: when offline the user is told to check
                        // network settings, otherwise to tap and retry.
                        if(!ConnectionUtil.isConn(getActivity())){
                            tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                        }else{
                            tv_fail_message.setText("加载信息失败，请点击重新加载");
                        }
                        load_item.setVisibility(View.VISIBLE);
                        load_nodata.setVisibility(View.GONE);
                        lv_hot_service.setVisibility(View.GONE);
                        pb_progress.setVisibility(View.GONE);
                    }
                });
        // Set again on every load; the position indexes straight into lawsModelList, so the extras
        // come from the tapped row of the latest result.
        lv_hot_service.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), WorkGuideActivity.class);
                        intent.putExtra("webview", "bszn");
                        intent.putExtra("flowkey", lawsModelList.get(position).getProcessKey());
                        intent.putExtra("departmentId", "");
                        intent.putExtra("tag", "pro");
                        intent.putExtra("sp_object",lawsModelList.get(position).getSp_object());
                        intent.putExtra("online",lawsModelList.get(position).getOnline_handle());
                        getActivity().startActivity(intent);
                    }
                });
    }

    /**
     * Repeats the request whenever a broadcast with the "refresh" action reaches the host
     * activity.
     */
    private class RefreshReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            //execute refresh
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    /**
     * Callback for the host: the flag is false after rows are shown on a refresh and true when the
     * request fails, and an empty result calls neither.
     */
    interface onDataLoadSuccessListener{
        void onDataLoadSuccess(Boolean error);
    }
}
