/*
 * Password-change screen: submitting runs the input checks, and only if they all pass does it post
 * MD5 hashes of the old and new passwords, together with the session access token, to the
 * change-password endpoint. The response's result string is read as a boolean. A dialog then shows
 * either a fixed success message or the server's error message. Its confirm button clears all
 * activities only after a successful change. The views are bound through xUtils annotations.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.ActivityManager;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.mydeclare.model.SuccessSimpleReslutModel;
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
 * 修改密码
 */
@ContentView(R.layout.activity_alter_psw)
public class AlterPswActivity extends BaseActivity {
    @ViewInject(R.id.bt_blue)
    private Button bt_blue;
    @ViewInject(R.id.et_old_psw)
    private EditText et_old_psw;// 原密码
    @ViewInject(R.id.et_new_psw)
    private EditText et_new_psw;// 新密码
    @ViewInject(R.id.et_new_psw2)
    private EditText et_new_psw2;// 确认新密码

    @Override
    public void initViews() {
        setTitle("修改密码");
        // The layout's shared blue button is relabelled here to act as the submit button.
        bt_blue.setText("提交");
    }

    /**
     * 提交
     */
    @OnClick(R.id.bt_blue)
    public void submit(View view) {

        // Nothing is sent unless every check passes; a failed check has already shown its own
        // toast.
        if (isChecked()) {

            HttpParams params = new HttpParams();
            params.put("appkey", "YOUR_APP_KEY");
            params.put("access_token", U.access_token);
            // Only the old and new fields are hashed and sent; the confirmation field is used
            // solely for the equality check.
            params.put("old_password", MD5.MD5(StrUtils.getEdtTxtContent(et_old_psw)));
            params.put("new_password", MD5.MD5(StrUtils.getEdtTxtContent(et_new_psw)));
            HttpUtil.httpPost("/v2/account/change_password", params, new JsonCallback<BaseModel<SuccessSimpleReslutModel>>() {
                @Override
                public void onSuccess(final BaseModel<SuccessSimpleReslutModel> result, Call call, Response response) {

                    String s;
                    // Boolean.parseBoolean returns true only for "true" (ignoring case), so any
                    // other result string, including null, counts as failure.
                    if (Boolean.parseBoolean(result.results.getResult())) {
                        s = "修改成功！";
                    } else {
                        s = result.error_msg;
                    }
                    // The message is copied into a final local so the anonymous click listener
                    // below can read it.
                    final String finalResult = s;
                    new AlertDialog.Builder(AlterPswActivity.this).setTitle("提示").setMessage(s).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Success is detected by matching the message text, so this literal
                            // must stay identical to the one assigned above.
                            if (finalResult.equals("修改成功！")) {
                                ActivityManager.getActivityManagerInstance().clearAllActivity();
                            }
                        }
                    }).show();

                }
            });
        }
    }

    /**
     * 判断是否为空
     */
    private Boolean isChecked() {
        // The checks run in a fixed order and stop at the first failure, so at most one toast
        // appears. For example, an empty old password together with mismatched new passwords
        // reports only the old password.
        Boolean valid = true;
        // 原密码
        if (StrUtils.isEdtTxtEmpty(et_old_psw)) {
            valid = false;
            ToastUtil.showToast("原密码不能为空");
        }
        // 新密码
        else if (StrUtils.isEdtTxtEmpty(et_new_psw)) {
            valid = false;
            ToastUtil.showToast("新密码不能为空");
        } else if (StrUtils.isEdtTxtEmpty(et_new_psw2)) {
            valid = false;
            ToastUtil.showToast("确认密码不能为空");
        } else if (!StrUtils.getEdtTxtContent(et_new_psw).equals(StrUtils.getEdtTxtContent(et_new_psw2))) {
            valid = false;
            ToastUtil.showToast("新密码和确认密码不一致");
        } else if (StrUtils.getEdtTxtContent(et_new_psw).length() < 6 || StrUtils.getEdtTxtContent(et_new_psw).length() > 16) {
            valid = false;
            ToastUtil.showToast("密码长度应在6到16个字符之间");
        }
        return valid;
    }
}
