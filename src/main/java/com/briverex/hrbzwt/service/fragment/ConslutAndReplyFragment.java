/*
 * Shows a pull-to-refresh, paged list of consult records fetched from "/v2/serve/consults".
 * initViews builds the adapter over listModel and loads the first page if the user is logged in;
 * otherwise it starts LoginActivity for a result, and onActivityResult loads once that result is
 * RESULT_OK. Pull-down resets to page 0 and pull-up moves to the next page. The shared field type
 * tells the response callback whether to replace or append the rows. A failed load-more rolls the
 * page counter back, so the same page is requested again.
 */
package com.briverex.hrbzwt.service.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.service.adapter.ConslutAndReplyListAdapter;
import com.briverex.hrbzwt.service.model.ConslutAndReplyModel;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;
import com.briverex.hrbzwt.ui.PullableListView;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ConslutAndReplyFragment extends Fragment {
    private PullableListView listView;
    private PullToRefreshLayout pull;
    private ConslutAndReplyListAdapter adapter;
    public ConslutAndReplyFragment() {

    }
    public static ConslutAndReplyFragment instance() {
        return new ConslutAndReplyFragment();
    }

    private int pageSize = 15;      //每页条数
    private int curIndex = 0;
    /**
     * This is the zero-based page index. onLoadMore raises it before the request, and onError
     * lowers it again if that request fails.
     */
    private int page = 0;
    private List<ConslutAndReplyModel> listModel = new ArrayList<>();

    /**
     * The callback reads this field when the response arrives, not when the request is sent, so it
     * holds whichever gesture set it last.
     */
    private String type = "onRefresh";  //上下拉刷新的类型
    private int pageCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conslut_and_reply, null);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs after a login started with request code 0 returns successfully. It reloads the
        // current page with size 15, and with the initial type "onRefresh" the rows are replaced.
        if (resultCode == Activity.RESULT_OK){
            getData(page, 15, pull);
        }
    }

    private View emptyView;
    private void initViews(View view) {
        adapter = new ConslutAndReplyListAdapter(getContext(), listModel);
        listView = view.findViewById(R.id.puallableListView);
        pull = view.findViewById(R.id.refresh_view);
        emptyView = view.findViewById(R.id.emptyView);

        if(U.isLogin()) {
            getData(page, 15, pull);
        }else {
            // Without a login the fragment shows a hint and opens LoginActivity for a result
            // instead of requesting data.
            ToastUtil.showToast(R.string.service_et_hint4);
            startActivityForResult(new Intent(getContext(), LoginActivity.class), 0);
        }
        listView.setAdapter(adapter);

        pull.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh always starts from the first page again.
                page = 0;
                type = "onRefresh";
                getData(page, pageSize, pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // For example, if page is 2, this requests page 3; if that call fails, onError
                // sets the field back to 2.
                page++;
                type = "onLoadMore";
                getData(page, pageSize, pullToRefreshLayout);
            }
        });
    }

    /**
     * The page parameter shadows the field, so onError adjusts the field through
     * ConslutAndReplyFragment.this.page.
     */
    private void getData(int page, int pageSize, final PullToRefreshLayout pullToRefreshLayout) {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("page", page);
        params.put("page_size", pageSize);
        U.showLoadingDialog(getContext());
        HttpUtil.httpGet("/v2/serve/consults", params, new JsonCallback<BaseModel<List<ConslutAndReplyModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<ConslutAndReplyModel>> listBaseModel, Call call, Response response) {
                U.closeLoadingDialog();
                // Only a refresh changes visibility: zero results show emptyView and hide the
                // list, any results do the reverse. Load-more results are appended, and visibility
                // stays as it is.
                if (type.equals("onRefresh")) {
                    if (listBaseModel.results.size() == 0){
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }else {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    adapter.onRefreshDataSource(listBaseModel.results);
                } else if (type.equals("onLoadMore")) {
                    adapter.addDataSource(listBaseModel.results);
                }
                // The pull state is closed with code 0 after both refresh and load-more successes;
                // onError closes it with 1.
                pullToRefreshLayout.loadmoreFinish(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                // A failed first load or refresh shows the empty view in place of the list.
                if (!type.equals("onLoadMore")) {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    ConslutAndReplyFragment.this.page--;
                }
                pullToRefreshLayout.loadmoreFinish(1);
            }
        });

    }


}
