/*
 * Lists attachments fetched from the server and lets the user narrow the list by typing part of a
 * run number and pressing Enter. getData loads the full list into listData and shows it.
 * refreshData filters listData into listData2 and shows that, or reloads everything when the
 * search text is empty. Each display builds a new IntroducingAccessoriesAdapter with the folder id
 * taken from the "data" extra. The no-data text also serves as a retry button.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.mine.adapter.IntroducingAccessoriesAdapter;
import com.briverex.hrbzwt.mine.model.IntroducingAccessoriesModel;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：引入附件
 */
@ContentView(R.layout.activity_introducing_accessories)
public class IntroducingAccessoriesActivity extends BaseActivity {
    @ViewInject(R.id.recycler)
    private RecyclerView recyclerView;
    @ViewInject(R.id.tv_nodata)
    private TextView tv_nodata;
    @ViewInject(R.id.et_runnumber)
    private EditText et_runnumber;

    /**
     * listData holds the last full server result and is replaced on each load; listData2 holds the
     * current search matches and is cleared before each search.
     */
    private List<IntroducingAccessoriesModel> listData = new ArrayList<>();
    private List<IntroducingAccessoriesModel> listData2 = new ArrayList<>();
    private IntroducingAccessoriesAdapter adapter;
    private String folderId;
    private String TAG = getClass().getSimpleName();

    @Override
    public void initViews() {
        setTitle("引入附件");
        // The request is only started here; its adapter is created in onSuccess, which reads
        // folderId when the response arrives.
        getData();
        if (getIntent() != null) {
            folderId = getIntent().getStringExtra("data");
        }
        et_runnumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acts only on the key-down of Enter, so the matching key-up does not search a
                // second time; returning false still lets the EditText handle the key.
                if ((i == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    // 隐藏键盘 按回车键后刷新界面
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    refreshData();
                }
                return false;
            }
        });
    }

    private void refreshData() {
        listData2.clear();
        String s = StrUtils.getEdtTxtContent(et_runnumber);
        // An empty search reloads from the server instead of reusing listData, so clearing the box
        // refreshes the full list.
        if ((s.length() == 0)) {
            getData();
        } else {
            for (int i = 0; i < listData.size(); i++) {
                // 查询的关键词
                if ((listData.get(i).getRunnumber()).contains(s)) {
                    listData2.add(listData.get(i));
                }
            }
            if (listData2.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tv_nodata.setVisibility(View.GONE);
                // A fresh adapter over listData2 replaces the old one, while listData is left
                // untouched so the next search again filters the full list.
                adapter = new IntroducingAccessoriesAdapter(listData2, IntroducingAccessoriesActivity.this, folderId);
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                ToastUtil.showToast("没有找到相关数据");
            }
        }

    }

    /**
     * Tapping the empty-state text retries the full load, for example after a failed request.
     */
    @OnClick(R.id.tv_nodata)
    public void noDataClicked(View view) {
        getData();
    }

    // 获取数据
    private void getData() {
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        // The list is requested with the stored access token, and the loading dialog is closed on
        // both outcomes.
        HttpUtil.httpGet("/v2/attachs/create_archive", params, new JsonCallback<BaseModel<List<IntroducingAccessoriesModel>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                // On failure the list is hidden and the no-data text is shown, which makes the
                // retry tap available.
                recyclerView.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(BaseModel<List<IntroducingAccessoriesModel>> model, Call call, Response response) {
                U.closeLoadingDialog();
                // The full result replaces listData, so later searches filter this load.
                listData = model.results;
                adapter = new IntroducingAccessoriesAdapter(model.results, IntroducingAccessoriesActivity.this, folderId);
                recyclerView.setAdapter(adapter);
                // An empty result shows the no-data text rather than an empty list.
                if (model.results.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }
        });

    }


}
