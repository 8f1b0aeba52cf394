/*
 * Loads one page of announcements from the server into a list inside an outer scroll container,
 * and opens a detail screen with the tapped announcement's URL. onCreateView wires the retry
 * buttons, builds the adapter, starts the first load and installs the scroll and touch listeners.
 * initData shows a loading dialog; its callback closes it and switches between the list, a no-data
 * panel and a failure panel. The scroll and touch listeners share firstItem, oldy and
 * parentIsBootom to decide whether the outer ScrollViewWithListener may intercept a drag.
 */
package com.briverex.hrbzwt.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.adapter.AnnouncementAdapter;
import com.briverex.hrbzwt.homepage.model.AnnouncementModel;
import com.briverex.hrbzwt.hrb_v2.activity.NoticeDetailActivity;
import com.briverex.hrbzwt.ui.PullableListView;
import com.briverex.hrbzwt.ui.ScrollViewWithListener;
import com.briverex.hrbzwt.util.ConnectionUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IndexFragment3 extends Fragment {

    private PullableListView lv_announcement;
    /**
     * Sent as page_size and page with every request; nothing here changes them, so each load asks
     * for the same page with page_size 20.
     */
    private int pageSize = 20;
    private int page = 0;
    /**
     * Rows of the latest response; item clicks read the URL from this list by position.
     */
    private List<AnnouncementModel> lawsModelList = new ArrayList<>();
    /**
     * "onRefresh" replaces the adapter's rows and notifies the listener, and "onLoadMore" appends
     * them.
     */
    private String type = "onRefresh";
    private AnnouncementAdapter announcementAdapter;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Set through setSv; it must be set before onCreateView for the touch and bottom listeners to
     * be installed.
     */
    private ScrollViewWithListener scrollListener;
    private boolean parentIsBootom = false;
    private float oldy = 0;
    private LinearLayout load_nodata;
    private LinearLayout load_item;
    private TextView tv_fail_message;
    private Button btn_fail_load;
    private Button btn_nodata_load;
    private onDataLoadSuccessListener listener;
    /**
     * 0 when row 0 is visible with its top edge at 0, else 1; written on scroll and read on touch.
     */
    private int firstItem = 0;

    public static IndexFragment3 instance(){
        return new IndexFragment3();
    }

    public void setListener(onDataLoadSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index3, null, false);
        lv_announcement = (PullableListView)view.findViewById(R.id.lv_announcement);
        load_nodata = (LinearLayout) view.findViewById(R.id.load_nodata);
        load_item = (LinearLayout) view.findViewById(R.id.load_item);
        tv_fail_message = (TextView) view.findViewById(R.id.tv_fail_message);
        btn_fail_load = (Button) view.findViewById(R.id.btn_fail_load);
        btn_nodata_load = (Button) view.findViewById(R.id.btn_nodata_load);
        btn_fail_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        btn_nodata_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        // The adapter must exist before initData, because the success callback writes into it.
        initViews();
        initData();
        // Runs after the list view has been looked up; nothing is installed if setSv has not been
        // called yet.
        setScrollViewMoveWhenListViewStopMoving();
        return view;
    }

    private void initViews() {
        announcementAdapter = new AnnouncementAdapter(getContext());
        lv_announcement.setAdapter(announcementAdapter);
    }

    private void initData() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("page", page, new boolean[0]);
        params.put("page_size", pageSize, new boolean[0]);
        // The loading dialog needs a context; without one the request still runs, and
        // closeLoadingDialog is still called from both callbacks.
        if(getContext() != null){
            U.showLoadingDialog(getContext());
        }
        HttpUtil.httpGet("/v3/extra/announcements", params,
                new JsonCallback<BaseModel<List<AnnouncementModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<AnnouncementModel>> listBaseModel, Call call, Response response) {
                        U.closeLoadingDialog();
                        lawsModelList = listBaseModel.results;
                        Log.i(TAG, "onSuccess: size:" + lawsModelList.size());
                        // An empty page hides the list and the failure panel, shows the no-data
                        // panel and makes no listener call.
                        if(lawsModelList.size() > 0){
                            lv_announcement.setVisibility(View.VISIBLE);
                            load_nodata.setVisibility(View.GONE);
                            load_item.setVisibility(View.GONE);
                            if (type.equals("onRefresh")) {
                                announcementAdapter.onRefreshDataSource(lawsModelList,"announcement");
                                if(listener != null){
                                    // Notified only after a refresh that produced rows; failures
                                    // are not reported to it.
                                    listener.onDataLoadSuccess();
                                }
                            } else if (type.equals("onLoadMore")) {
                                announcementAdapter.addDataSource(lawsModelList);
                            }
                        }else{
                            lv_announcement.setVisibility(View.GONE);
                            load_item.setVisibility(View.GONE);
                            load_nodata.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        U.closeLoadingDialog();
                        // When offline the failure panel asks the user to check network settings,
                        // otherwise it offers a reload.
                        if(!ConnectionUtil.isConn(getContext())){
                            tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                        }else{
                            tv_fail_message.setText("加载信息失败，请点击重新加载");
                        }
                        lv_announcement.setVisibility(View.GONE);
                        load_item.setVisibility(View.VISIBLE);
                    }
                });
        // Set again on each load; the position indexes lawsModelList, so the detail screen gets
        // the URL of the tapped row.
        lv_announcement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
                intent.putExtra("url", lawsModelList.get(position).getUrl());
                intent.putExtra("title", "");
                getActivity().startActivity(intent);
            }
        });
    }

    private void setScrollViewMoveWhenListViewStopMoving() {
        lv_announcement.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The top check only updates while row 0 is visible; further down, firstItem keeps
                // its last value.
                if (lv_announcement.getFirstVisiblePosition() == 0) {
                    View firstVisibleItemView = lv_announcement.getChildAt(0);
                    if (firstVisibleItemView != null) {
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
            lv_announcement.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Claims the gesture on down and lets the parent intercept on up or cancel. On
                    // a move it allows interception unless the parent has reported its bottom, and
                    // always when dragging down at the list top. Example: down at y 300 and a move
                    // to y 320 give dst 20, so with firstItem 0 the outer view takes over.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //告诉父视图不要拦截事件
                            scrollListener.requestDisallowInterceptTouchEvent(true);
                            oldy = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            //如果父视图已经到底，告诉父视图不要拦截事件
                            if(parentIsBootom){
                                scrollListener.requestDisallowInterceptTouchEvent(true);
                            }else{
                                scrollListener.requestDisallowInterceptTouchEvent(false);
                            }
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
                    // Returning false lets the list still process the event itself.
                    return false;
                }
            });
        }
        if(scrollListener != null){
            // Uses setOnToBottomListenr2, a different setter from the one IndexFragment1 calls,
            // and stores the reported flag for ACTION_MOVE to read.
            scrollListener.setOnToBottomListenr2(new ScrollViewWithListener.onSrcollviewToBottomListener() {
                @Override
                public void onScrollToBottom(boolean canScroll) {
                    parentIsBootom = canScroll;
                }
            });
        }
    }

    /**
     * Stores the outer container; call it before the fragment's view is created.
     */
    public void setSv(ScrollViewWithListener sv) {
        this.scrollListener = sv;
    }

    /**
     * Callback fired after a refresh that produced at least one row.
     */
    interface onDataLoadSuccessListener{
        void onDataLoadSuccess();
    }
}
