/*
 * Signs a user in. The click handler checks that both fields have text, and login then posts the
 * name and the hashed password. A successful answer is copied into static fields of U and into the
 * userInfo preferences, after which the screen returns RESULT_OK to its starter and finishes. The
 * login button stays disabled while a request is out and is re-enabled only on error.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.mine.model.LoginBean;
import com.briverex.hrbzwt.util.MD5;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录：用户名和密码（MD5，与注册相同）登录，成功后保存会话并返回；可转到注册和找回密码
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.et_user_name)
    private EditText et_user_name; //用户名

    @ViewInject(R.id.et_psw)
    private EditText et_psw; //密码

    @ViewInject(R.id.btn_login)
    private Button btn_login; //登录

    @Override
    public void initViews() {
        setTitle(R.string.title_login);
    }

    /**
     * One handler serves three ids; the switch picks the action from the clicked view's id.
     */
    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget_psw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The name is checked before the password, so with both empty only the name prompt
                // appears; login runs only when both fields have text.
                if (StrUtils.isEdtTxtEmpty(et_user_name)) {
                    ToastUtil.showToast("请输入用户名");
                } else if (StrUtils.isEdtTxtEmpty(et_psw)) {
                    ToastUtil.showToast("请输入密码");
                } else {
                    login();
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_psw:
                startActivity(new Intent(this, FindPswActivity.class));
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Blocks repeated taps while the request is out; onSuccess finishes the screen, so only
        // onError turns the button back on.
        btn_login.setEnabled(false);
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("user_name", StrUtils.getEdtTxtContent(et_user_name), new boolean[0]);
        params.put("password", MD5.MD5(StrUtils.getEdtTxtContent(et_psw)), new boolean[0]);
        HttpUtil.httpPost(ConstantUrl.LOGIN_URL, params, new JsonCallback<BaseModel<LoginBean>>() {
            @Override
            public void onSuccess(BaseModel<LoginBean> loginBeanBaseModel, Call call, Response response) {
                // The token and uid are kept in static fields of U, USERID is set to the same
                // value as uid, and login_state 1 marks the session as signed in.
                U.access_token = loginBeanBaseModel.results.getAccess_token();
                U.uid = loginBeanBaseModel.results.getUid();
                U.USERID = U.uid;
                U.login_state = 1;
                // commit writes synchronously, so uid, token and expires_in are on disk before the
                // screen finishes.
                SharedPreferences.Editor editor = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
                editor.putString("uid", loginBeanBaseModel.results.getUid());
                editor.putString("access_token", loginBeanBaseModel.results.getAccess_token());
                editor.putString("expires_in", loginBeanBaseModel.results.getExpires_in());
                editor.commit();
                ToastUtil.showToast("登录成功");
                // The starter gets RESULT_OK only here; on error the screen stays open and sets no
                // result.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The super call runs first, then the button is freed and the exception's message
                // becomes the toast text.
                super.onError(call, response, e);
                btn_login.setEnabled(true);
                ToastUtil.showToast(e.getMessage());
            }
        });
    }
}
