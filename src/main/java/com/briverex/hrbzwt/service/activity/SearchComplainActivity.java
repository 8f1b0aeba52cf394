/*
 * Lets the user look up an existing complaint by its number and password. The query button runs
 * isChecked first and calls getData only when it passes. getData sends both field contents as a
 * GET to /v2/serve/complaint_query and, on success, opens ComplainDetailActivity with the returned
 * ComplainModel. The header's right-hand text opens SubmitComplainActivity instead, and reset
 * clears both fields.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.service.model.ComplainModel;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 投诉查询
 */

@ContentView(R.layout.activity_search_complain)
public class SearchComplainActivity extends BaseActivity {
    @ViewInject(R.id.head_right)
    private TextView head_right;
    @ViewInject(R.id.et_num)
    private EditText et_num;
    @ViewInject(R.id.et_psw)
    private EditText et_psw;

    @Override
    public void initViews() {
        setTitle(R.string.title_search_complain);
        // The shared header's right-hand view is made visible and relabelled here so that it
        // serves as the link that wantToComplain handles.
        head_right.setVisibility(View.VISIBLE);
        head_right.setTextColor(Color.parseColor("#333333"));
        head_right.setText(R.string.title_want_to_complain);
    }

    /**
     * 点击我要投诉
     */
    @OnClick(R.id.head_right)
    public void wantToComplain(View view) {
        startActivity(new Intent(this, SubmitComplainActivity.class));
    }

    /**
     * 点击查询
     */
    @OnClick(R.id.bt_submit)
    public void submit(View view) {
        // Validation comes first, so an empty number or password never reaches the server; when
        // isChecked returns false it has already shown the matching toast.
        if (isChecked()) {
            getData();
        }
    }

    /**
     * 点击重置
     */
    @OnClick(R.id.bt_reset)
    public void reset(View view) {
        et_num.setText("");
        et_psw.setText("");
    }

    /**
     * 获取数据
     */
    public void getData() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("complaint_num", StrUtils.getEdtTxtContent(et_num));
        params.put("complaint_pwd", StrUtils.getEdtTxtContent(et_psw));
        // No onError override is given here, so this screen adds no failure handling of its own
        // and no detail screen opens on failure.
        HttpUtil.httpGet("/v2/serve/complaint_query", params, new JsonCallback<BaseModel<ComplainModel>>() {

            @Override
            public void onSuccess(BaseModel<ComplainModel> model, Call call, Response response) {
                Bundle bundle = new Bundle();
                // The result is passed under the key "data", so the receiving screen must read
                // that same key; putSerializable needs ComplainModel to be Serializable.
                bundle.putSerializable("data", model.results);
                Intent intent = new Intent(SearchComplainActivity.this, ComplainDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 校验
     */
    public Boolean isChecked() {
        Boolean isChecked = true;
        // Fields are checked in order and only the first empty one is reported: with both empty,
        // only the number toast appears.
        if (StrUtils.isEdtTxtEmpty(et_num)) {
            ToastUtil.showToast(R.string.search_complain_num_not_null);
            isChecked = false;
        } else if (StrUtils.isEdtTxtEmpty(et_psw)) {
            ToastUtil.showToast(R.string.search_complain_psw_not_null);
            isChecked = false;
        } else {
            isChecked = true;
        }
        return isChecked;
    }
}
