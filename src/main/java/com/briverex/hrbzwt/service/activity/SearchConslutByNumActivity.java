/*
 * Looks up a single expert consultation by its number and password. The submit button validates
 * both fields through isChecked, and then getData sends them as a GET to /v2/serve/consult_query.
 * On success the returned ConslutAndReplyModel is passed as the serializable extra "data" to
 * ConslutAndReplyDetailActivity. Reset clears both fields. The flow mirrors the complaint search,
 * but with consult_ parameter names and consult-specific messages.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.service.model.ConslutAndReplyModel;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 根据编号查询专家咨询
 */

@ContentView(R.layout.activity_search_conslut_by_num)
public class SearchConslutByNumActivity extends BaseActivity {
    @ViewInject(R.id.et_num)
    private EditText et_num;
    @ViewInject(R.id.et_psw)
    private EditText et_psw;

    @Override
    public void initViews() {
        setTitle(R.string.want_to_conslut_search_by_num);
    }

    /**
     * 点击提交
     */
    @OnClick(R.id.bt_submit)
    public void submit(View view) {

        // The request goes out only after both fields pass validation, so the server never sees an
        // empty number or password.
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
     * 网络请求
     */
    public void getData() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("consult_num", StrUtils.getEdtTxtContent(et_num));
        params.put("consult_pwd", StrUtils.getEdtTxtContent(et_psw));
        // There is no onError override here, so a failed query leaves the form as it was and opens
        // nothing.
        HttpUtil.httpGet("/v2/serve/consult_query", params, new JsonCallback<BaseModel<ConslutAndReplyModel>>() {

            @Override
            public void onSuccess(BaseModel<ConslutAndReplyModel> model, Call call, Response response) {
                Bundle bundle = new Bundle();
                // The detail screen must read the result under this same "data" key;
                // putSerializable needs ConslutAndReplyModel to be Serializable.
                bundle.putSerializable("data", model.results);
                Intent intent = new Intent(SearchConslutByNumActivity.this, ConslutAndReplyDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns false, with a toast, for the first empty field, checking the number before the
     * password. Every branch assigns the local, so its initial true never decides the result.
     */
    public Boolean isChecked() {
        Boolean isChecked = true;
        if (StrUtils.isEdtTxtEmpty(et_num)) {
            ToastUtil.showToast(R.string.want_to_conslut_num_not_null);
            isChecked = false;
        } else if (StrUtils.isEdtTxtEmpty(et_psw)) {
            ToastUtil.showToast(R.string.want_to_conslut_psw_not_null);
            isChecked = false;
        } else {
            isChecked = true;
        }
        return isChecked;
    }
}
