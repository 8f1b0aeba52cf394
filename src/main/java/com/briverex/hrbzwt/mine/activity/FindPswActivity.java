/*
 * First step of password recovery: it takes an account name, asks the server which recovery
 * methods that account has, and opens FindPswNextActivity with one or two tabs to match. The
 * submit button sends the request only when the field is non-empty. A loading dialog covers the
 * request and closes on both success and error. On success this activity finishes after starting
 * the next one, so back does not return here.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：找回密码
 *
 */
@ContentView(R.layout.activity_find_psw)
public class FindPswActivity extends BaseActivity {
    @ViewInject(R.id.bt_blue)
    private Button btn_submit;
    @ViewInject(R.id.et_id)
    private EditText et_id;

    @Override
    public void initViews() {
        setTitle("找回密码");
        btn_submit.setText("提交");
    }

    @OnClick(R.id.bt_blue)
    public void findPswNext(View view) {
        // An empty account name shows a toast and sends no request.
        if (!StrUtils.isEdtTxtEmpty(et_id)) {
            getFindPswQuestion();
        } else {
            ToastUtil.showToast("用户名不能为空");
        }
    }

    //判断该用户显示找回方式的个数
    private void getFindPswQuestion() {
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("account", StrUtils.getEdtTxtContent(et_id));
        HttpUtil.httpGet("/v2/account/password_protect", params, new JsonCallback<BaseModel<String>>() {
            @Override
            public void onSuccess(BaseModel<String> model, Call call, Response response) {
                // results is a comma-separated list; exactly two entries such as "a,b" give
                // VIEW_SIZE "2", while one entry, an empty string (split yields one element) or
                // three or more entries all fall to the single-method branch.
                String s = model.results;
                String results = s;
                String[] split = results.split(",");
                U.closeLoadingDialog();
                if (split.length == 2) {//两种找回方式
                    Bundle bundle = new Bundle();
                    // The account travels as the serializable extra "data"; FindPswNextActivity
                    // hands all its intent extras to its fragments as arguments.
                    bundle.putSerializable("data", StrUtils.getEdtTxtContent(et_id));
                    Intent intent = new Intent(FindPswActivity.this, FindPswNextActivity.class);
                    // The count is sent as a String, and FindPswNextActivity parses it back with
                    // Integer.parseInt.
                    intent.putExtra("VIEW_SIZE", "2");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else { //一种找回方式
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", StrUtils.getEdtTxtContent(et_id));
                    Intent intent = new Intent(FindPswActivity.this, FindPswNextActivity.class);
                    intent.putExtra("VIEW_SIZE", "1");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On error only the dialog is closed; the user stays on this screen and can submit
                // again.
                super.onError(call, response, e);
                U.closeLoadingDialog();
            }


        });
    }

}
