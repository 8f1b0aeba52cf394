/*
 * Loads and shows a list of evaluation entries for one process. onCreateView binds the list and an
 * overlay of progress, empty and failure panels, reads processKey and flag from the arguments, and
 * marks the view as created. setUserVisibleHint marks visibility, and lazyLoad fetches only once
 * both flags are true. initData sends a GET with those parameters, and its callback either fills
 * the adapter that onResume attached or switches the overlay to the empty or failure panel. Both
 * retry buttons call initData directly, bypassing the lazy-load flags.
 */
package com.briverex.hrbzwt.homepage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.adapter.EvaluateAdapter;
import com.briverex.hrbzwt.homepage.model.EvaluateModel;
import com.briverex.hrbzwt.util.ConnectionUtil;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 评价
 */
public class EvaluateFragment extends Fragment {
    private ListView lv_evaluate;
    /**
     * Each successful response replaces this reference with the returned list rather than adding
     * to it.
     */
    private List<EvaluateModel.EvaluationContentBean> lawsModelList = new ArrayList<>();
    private EvaluateAdapter evaluateAdapter;
    // 浮层控件
    private RelativeLayout ll_parent;
    private ProgressBar pb_progress;
    private LinearLayout load_nodata;
    private LinearLayout load_item;
    private TextView tv_fail_message;
    private Button btn_nodata_load;
    private Button btn_fail_load;
    /**
     * Together with isUIVisible this gates lazyLoad: both must be true at once, whichever of the
     * view-creation and visibility callbacks comes first.
     */
    private boolean isViewCreated;  //界面是否加载完成
    private boolean isUIVisible;    //界面是否可见
    /**
     * "onRefresh" makes the adapter replace its contents and "onLoadMore" makes it append; this
     * class never reassigns the field, so results replace the list.
     */
    private String type = "onRefresh";// 刷新方式
    /**
     * Request parameters, empty by default and overwritten from the fragment arguments in
     * onCreateView.
     */
    private String processKey = "";
    private String flag = "";
    public static EvaluateFragment instance() {
        return new EvaluateFragment();

    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup contrainer, Bundle savedInstanceStace) {
        View view = inflater.inflate(R.layout.evaluate_fragment, null, false);
        lv_evaluate = (ListView) view.findViewById(R.id.lv_evaluate);

        ll_parent = (RelativeLayout) view.findViewById(R.id.fr_parent);
        pb_progress = (ProgressBar) view.findViewById(R.id.pb_progress);
        load_nodata = (LinearLayout) view.findViewById(R.id.load_nodata);
        load_item = (LinearLayout) view.findViewById(R.id.load_item);
        tv_fail_message = (TextView) view.findViewById(R.id.tv_fail_message);
        btn_nodata_load = (Button) view.findViewById(R.id.btn_nodata_load);
        btn_fail_load = (Button) view.findViewById(R.id.btn_fail_load);
        // Retry from the empty panel reloads at once, whatever the visibility flags say.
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
        //获取参数
        Bundle bundle = getArguments();
        // Without arguments the empty defaults stay. If arguments exist but a key is missing,
        // Bundle.getString returns null, and that null replaces the default.
        if (bundle != null) {
            processKey = bundle.getString("processKey");
            flag = bundle.getString("flag");
        }
        // Set only after the views are bound, so lazyLoad never calls initData before pb_progress
        // and the panels exist.
        isViewCreated = true;
        lazyLoad();

        return view;
    }

    /**
     * 是否对用户可见
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            isUIVisible = true;
            // Covers the case where the view already exists but was hidden; the load then runs the
            // first time it becomes visible.
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    private void lazyLoad() {
        if(isViewCreated && isUIVisible) {
            //数据加载完毕,恢复标志位
            initData();
            // Clearing both flags makes the lazy load one-shot. Later visibility changes do
            // nothing until onCreateView runs again and sets isViewCreated.
            isViewCreated = false;
            isUIVisible = false;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the adapter is created once and reused, so rows already loaded
        // survive being re-attached.
        initViews();
    }

    /**
     * 初始化View适配器
     */
    private void initViews() {
        if (evaluateAdapter == null) {
            evaluateAdapter = new EvaluateAdapter(getContext());
        }
        lv_evaluate.setAdapter(evaluateAdapter);
    }

    /**
     * 网络请求数据
     */
    private void initData() {
        Log.i("flag---------", "onCreateView: "+flag);
        pb_progress.setVisibility(View.VISIBLE);/* 显示ProgressBar */
        HttpParams params = new HttpParams();
        // 设置参数
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("processKey", processKey, new boolean[0]);
        params.put("flag", flag, new boolean[0]);
        //异步加载数据
        HttpUtil.httpGet("/v2/account/bszn/evaluation", params, new JsonCallback<BaseModel<EvaluateModel>>() {
            @Override
            public void onSuccess(BaseModel<EvaluateModel> modelEvaluateModel, Call call, Response response) {
                // The whole list comes from results; the progress bar is hidden before choosing
                // which panel to show.
                lawsModelList = modelEvaluateModel.results.getEvaluation_content();
                pb_progress.setVisibility(View.GONE);
                // A non-empty list hides both overlay panels and shows the list. An empty one
                // shows the no-data panel with its retry button, plus a toast.
                if (lawsModelList.size() > 0) {
                    load_nodata.setVisibility(View.GONE);
                    load_item.setVisibility(View.GONE);
                    lv_evaluate.setVisibility(View.VISIBLE);
                    if (type.equals("onRefresh")) {
                        evaluateAdapter.onRefreshDataSource(lawsModelList);
                    } else if (type.equals("onLoadMore")) {
                        evaluateAdapter.addDataSource(lawsModelList);
                    }
                } else {
                    // 没有数据
                    load_nodata.setVisibility(View.VISIBLE);
                    lv_evaluate.setVisibility(View.GONE);
                    ToastUtil.showToast("没有更多数据了");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // 判断是否有网络连接
                if (!ConnectionUtil.isConn(getContext())) {
                    tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                } else {
                    tv_fail_message.setText("加载信息失败，请点击重新加载");
                }
                // Only the failure panel stays visible, with the list and progress bar hidden, so
                // btn_fail_load is the way to retry.
                load_item.setVisibility(View.VISIBLE);
                load_nodata.setVisibility(View.GONE);
                lv_evaluate.setVisibility(View.GONE);
                pb_progress.setVisibility(View.GONE);
            }
        });

    }
}
