/*
 * Finishes a password reset once the user's identity has been verified. The screen reads the
 * verification result passed in by the previous screen, checks the length of the new password, and
 * posts the verification uuid with the MD5 hash of the password. On a confirmed success, a dialog
 * clears every tracked activity and opens the login screen. The model field is filled in initViews
 * and read when the request is built, so initViews must run before any submit click.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.briverex.hrbzwt.mine.model.VarifyQuestionOrPhoneSuccessModel;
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

@ContentView(R.layout.activity_set_new_psw)
public class SetNewPswActivity extends BaseActivity {
    @ViewInject(R.id.et_new_psw)
    private EditText et_new_psw;
    @ViewInject(2131296355)
    private Button bt_submit;
    /**
     * Carries the uuid from the verification step. It stays null if the intent is missing.
     */
    private VarifyQuestionOrPhoneSuccessModel model;

    @Override
    public void initViews() {
        setTitle("设置新密码");
        bt_submit.setText("提交");
        if (getIntent() != null) {
            // Expects a Serializable extra under the key "data". setNewPsw() later dereferences
            // this field without checking it.
            model = (VarifyQuestionOrPhoneSuccessModel) getIntent().getExtras().getSerializable("data");
        }
    }

    /**
     * Bound to the same resource id as the injected submit button.
     */
    @OnClick(2131296355)
    public void setNewPsw(View view) {
        if (StrUtils.isEdtTxtEmpty(et_new_psw)) {
            ToastUtil.showToast("新密码不能为空");
        } else {
            // Accepts only lengths 6 through 15. For example, a 5-character or 16-character entry
            // shows the toast instead of sending the request.
            if (StrUtils.getEdtTxtContent(et_new_psw).length() >= 6 && StrUtils.getEdtTxtContent(et_new_psw).length() < 16) {
                setNewPsw();
            } else {
                ToastUtil.showToast("密码长度应在6到16个字符之间");
            }
        }
    }

    private void setNewPsw() {
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("uuid", model.getUuid());
        // Only the MD5 hash of the password is sent, never the plain text.
        params.put("new_password", MD5.MD5(StrUtils.getEdtTxtContent(et_new_psw)));

        HttpUtil.httpPost("/v2/account/reset_password", params, new JsonCallback<BaseModel<SuccessSimpleReslutModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                // Closes the loading dialog before the base handler runs, so a failed request does
                // not leave it spinning.
                U.closeLoadingDialog();
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseModel<SuccessSimpleReslutModel> successSimpleReslutModelBaseModel, Call call, Response response) {
                U.closeLoadingDialog();
                // Boolean.parseBoolean yields true only for "true" in any letter case. Any other
                // value, including null, counts as failure, and nothing is shown beyond closing
                // the loader.
                boolean result = Boolean.parseBoolean(successSimpleReslutModelBaseModel.results.getResult());
                if (result) {
                    new AlertDialog.Builder(SetNewPswActivity.this).setTitle("提示").setMessage("密码找回成功，请牢记新密码，并用新密码重新登录")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Clears the back stack first, so the user cannot return to
                                    // the reset screens from the login screen.
                                    ActivityManager.getActivityManagerInstance().clearAllActivity();
                                    startActivity(new Intent(SetNewPswActivity.this, LoginActivity.class));
                                }
                            }).show();
                }
            }
        });
    }
}
