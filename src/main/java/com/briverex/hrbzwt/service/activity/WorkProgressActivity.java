/*
 * Lets a user look up an application's progress by its number and password, typed in or filled
 * from a scanned code. initViews builds a hint whose word 登录 is a link, and pre-fills the number
 * from the starting intent. submit runs checked() on both fields, then either opens LoginActivity
 * or calls getWorkProgress, depending on U.login_state. getWorkProgress sends a GET request and,
 * on error_code "0", passes the parsed ServiceProgressModel to ProgressDetailActivity. sacn starts
 * CaptureActivity with request code 0, and onActivityResult matches that code to write the scanned
 * text into the number field.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.service.model.ServiceProgressModel;
import com.briverex.hrbzwt.util.MD5;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.zxing.android.CaptureActivity;
import com.briverex.hrbzwt.zxing.bean.ZxingConfig;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询申请办事进度的地方
 */
@ContentView(R.layout.activity_work_progress)
public class WorkProgressActivity extends BaseActivity {

    public static final String TAG = WorkProgressActivity.class.getSimpleName();
    @ViewInject(R.id.et_num)
    private EditText et_num;
    @ViewInject(R.id.et_psw)
    private EditText et_psw;
    @ViewInject(R.id.textView17)
    private TextView tv_customMultiHyperLink;

    @Override
    public void initViews() {

        // 可点击文本
        tv_customMultiHyperLink.setText(getClickableSpan());
        // 此处相当重要，不然无法响应点击事件
        tv_customMultiHyperLink.setMovementMethod(LinkMovementMethod.getInstance());

        setTitle(R.string.title_activity_work_progress);

        // The "data" extra lets a caller open this screen with the application number already
        // filled in.
        if (getIntent() != null) {
            et_num.setText(this.getIntent().getStringExtra("data"));
        }
    }

    @OnClick(R.id.btn_submit)
    public void submit(View v) {

        // Passes whichever field has focus to U.hideKeyboard; if et_num lacks focus, et_psw is
        // passed even when neither field has focus.
        if (et_num.hasFocus()) {
            U.hideKeyboard(et_num);
        } else {
            U.hideKeyboard(et_psw);
        }

        // Both branches run checked() first, so an empty field shows its hint and stops here
        // whatever the login state. A valid form opens LoginActivity when U.login_state is 0; any
        // other value runs the query.
        if (U.login_state == 0) {
            // 未登录状态
            if (checked()) {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else {
            if (checked()) {
                getWorkProgress();
            }
        }
    }

    /**
     * Callers must have passed checked() first. The loading dialog shown here is closed in both
     * onSuccess and onError.
     */
    public void getWorkProgress() {

        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();

        params.put("appkey", "YOUR_APP_KEY");
        params.put("runnumber", StrUtils.getEdtTxtContent(et_num));
        // The password is sent as the result of MD5.MD5 over the entered text, while the number
        // goes exactly as entered.
        params.put("password", MD5.MD5(StrUtils.getEdtTxtContent(et_psw)));

        HttpUtil.httpGet("/v2/projects/progress", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                U.closeLoadingDialog();

                if (s != "") {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Only error_code "0" counts as success; any other code shows the
                        // wrong-number-or-password toast. A missing key throws JSONException,
                        // which is only printed, so the user then sees neither a toast nor the
                        // detail screen.
                        if ("0".equals(jsonObject.getString("error_code"))) {
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            // "results" is read as a JSON string and parsed again by Gson.
                            // putSerializable needs the model to stay Serializable, and the
                            // receiving screen must read it under the key "data".
                            ServiceProgressModel serviceProgressModel = gson.fromJson(jsonObject.getString("results"), ServiceProgressModel.class);

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data",serviceProgressModel);
                            Intent intent = new Intent(WorkProgressActivity.this,
                                    ProgressDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else {
                            ToastUtil.showToast("申请编号或密码错误");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the dialog is closed after the superclass handling; no message is shown
                // here on failure.
                super.onError(call, response, e);
                U.closeLoadingDialog();
            }
        });
    }

    // 打开扫码界面
    @OnClick(R.id.tv_scan)
    public void sacn(View view) {
        // The scanner is set to no beep, vibration on, bar-code decoding enabled and a scan area
        // that is not full screen.
        Intent intent = new Intent(this, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(false);
        config.setShake(true);
        config.setDecodeBarCode(true);
        config.setFullScreenScan(false);

        intent.putExtra("zxingConfig", config);
        // Request code 0 is the value onActivityResult checks, so the two must change together.
        startActivityForResult(intent, 0);
    }

    /**
     * 扫码结果（申请号）填入申请号输入框
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and other request codes are ignored. The "codedContent" extra replaces
        // whatever was typed in the number field.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            et_num.setText(data.getStringExtra("codedContent"));
        }
    }

    //    监测输入情况
    public Boolean checked() {
        // The number is checked before the password, so when both are empty only the first hint
        // appears. Returns a boxed Boolean that is never null.
        if (StrUtils.isEdtTxtEmpty(et_num)) {
            ToastUtil.showToast(R.string.service_et_hint1);
            return false;
        }

        if (StrUtils.isEdtTxtEmpty(et_psw)) {
            ToastUtil.showToast(R.string.service_et_hint2);
            return false;
        }

        return true;
    }

    private SpannableString getClickableSpan(){

        // The span offsets depend on this exact text. Characters 30 and 31 are 登录, so the range 30
        // to 32 (end exclusive) covers just that word. Any edit before that point moves the link,
        // underline and colour onto other characters.
        String content = "您可以凭申请编号和登录密码查询办事进度，如果您已有注册账号可登录后直接进入「我的申请」查看办件。";
        SpannableString spanableInfo = new SpannableString(content);
        //设置下划线文字
        spanableInfo.setSpan(new UnderlineSpan(), 30, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的单击事件
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // LoginActivity opens only when U.isLogin() is false; otherwise the link just
                // shows a toast.
                if (!U.isLogin()) {
                    startActivity(new Intent(WorkProgressActivity.this, LoginActivity.class));
                } else {
                    ToastUtil.showToast("您已经登录！");
                }
            }
        }, 30, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        spanableInfo.setSpan(new ForegroundColorSpan(Color.BLUE), 30, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }
}
