/*
 * Second step of changing the phone number: it binds a new number using the uuid returned by the
 * untie step, with its own code request and the same one-second resend countdown as the first
 * step. onCreate reads the uuid and old number from the extras, getValidateCode and next both go
 * through isPhoneCorrect, and nextStep sends the new number, hashed code and uuid to the bind
 * endpoint. The result is shown in a dialog, and only a success message makes its button clear all
 * activities and close this one. The countdown runs through startTimer, MyTimerTask, handler and
 * stopTimer, which share MAX_TIME and timerTask.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.briverex.hrbzwt.mine.model.UnBandPhoneModel;
import com.briverex.hrbzwt.mydeclare.model.SuccessSimpleReslutModel;
import com.briverex.hrbzwt.util.MD5;
import com.briverex.hrbzwt.util.RegularUtil;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 绑定新手机号
 */
@ContentView(R.layout.activity_unband_phone_next_step)
public class UnBindPhoneNextStepActivity extends BaseActivity {

    @ViewInject(R.id.et_new_phone)
    private EditText et_new_phone;

    @ViewInject(R.id.et_code)
    private EditText et_code;//验证码

    @ViewInject(R.id.btn_sen_code)
    private Button btn_sen_code;//验证码

    @ViewInject(R.id.bt_blue)
    private Button bt_blue;//完成

    /**
     * Ties this bind request to the earlier untie; sent as "uuid" in nextStep.
     */
    private String uuid = "";

    /**
     * Old number from the first step, used only to reject entering the same number again.
     */
    private String phone="";//原号码

    /**
     * Cleared while a code request is pending so repeated taps send nothing; reset in both
     * callbacks.
     */
    private Boolean isSendValidateCode = true;

    private Timer timer;

    private MyTimerTask timerTask;

    /**
     * Countdown seconds; handler decrements it per tick and stopTimer restores 60.
     */
    private int MAX_TIME = 60;//请求验证码的时间间隔

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            // Both values come from the bundle built in UnBindPhoneActivity.nextStep under "data"
            // and "phone".
            UnBandPhoneModel model =(UnBandPhoneModel)getIntent().getExtras().getSerializable("data");
            uuid = model.getUuid();
            phone=getIntent().getStringExtra("phone");
        }
    }

    @Override
    public void initViews() {
        setTitle("绑定新手机号");
        bt_blue.setText("完成");
    }


    //下一步
    @OnClick({R.id.bt_blue})
    public void next(View v) {
        //隐藏软键盘
        U.hideKeyboard(et_code);

        if (isCheck())
            nextStep();
    }

    //获取验证码
    @OnClick({R.id.btn_sen_code})
    public void getValidateCode(View v) {

        if (!isPhoneCorrect()) {
            return;
        }

        // Check-and-clear so only one code request is in flight at a time.
        if (isSendValidateCode) {
            isSendValidateCode = false;
        } else {
            return;
        }

        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        // Type "4" requests a code for the new number, unlike "3" for the old one.
        params.put("type", "4");
        params.put("phone", StrUtils.getEdtTxtContent(et_new_phone));

        HttpUtil.httpGet("/v2/extra/authenticode", params, new JsonCallback<BaseModel<Void>>() {
            @Override
            public void onSuccess(BaseModel<Void> model, Call call, Response response) {
                startTimer();
                // Guard reopens, but startTimer has already disabled the button until the
                // countdown ends.
                isSendValidateCode = true;
                ToastUtil.showToast(R.string.want_to_validate_success);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Failure reopens the guard without a countdown, allowing an immediate retry.
                isSendValidateCode = true;
            }
        });

    }

    //下一步
    private void nextStep() {

        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        params.put("new_phone", StrUtils.getEdtTxtContent(et_new_phone));
        // The code is sent as its MD5 hash.
        params.put("authenticode", MD5.MD5(StrUtils.getEdtTxtContent(et_code)));
        // Without the uuid from the untie step the bind request carries the empty default.
        params.put("uuid", uuid);

        HttpUtil.httpGet("/v2/account/bind_phone", params, new JsonCallback<BaseModel<SuccessSimpleReslutModel>>() {
            @Override
            public void onSuccess(BaseModel<SuccessSimpleReslutModel> model, Call call, Response response) {
                String s;
                // Boolean.parseBoolean is true only for "true" in any case; any other result text,
                // or null, shows the server's error_msg instead.
                if (Boolean.parseBoolean(model.results.getResult())) {
                    s = "绑定成功！";
                } else {
                    s = model.error_msg;
                }
                // A final copy so the anonymous listener can read the message.
                final String finalResult = s;
                new AlertDialog.Builder(UnBindPhoneNextStepActivity.this)
                        .setTitle("提示")
                        .setMessage(s)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Success is recognised by comparing the shown text with the
                                // success message, so on failure the button only dismisses the
                                // dialog and the user can try again.
                                if (finalResult.equals("绑定成功！")) {
                                    // After success the whole activity stack is cleared and this
                                    // screen finishes.
                                    ActivityManager.getActivityManagerInstance().clearAllActivity();
                                    finish();
                                }
                            }
                        }).show();
            }
        });

    }

    //校验
    private Boolean isCheck() {

        if (!isPhoneCorrect()) {
            return false;
        }

        // Checked after the phone rules so phone problems are reported first.
        if (StrUtils.isEdtTxtEmpty(et_code)) {
            ToastUtil.showToast("验证码不能为空");
            return false;
        }

        return true;
    }

    //验证手机号
    private Boolean isPhoneCorrect() {

        if (StrUtils.isEdtTxtEmpty(et_new_phone)) {
            ToastUtil.showToast("新手机号不能为空");
            return false;
        } else if (!RegularUtil.isPhoneNumCorrect(et_new_phone)) {
            ToastUtil.showToast("新手机号格式不正确");
            return false;
        }else if(phone.equals(StrUtils.getEdtTxtContent(et_new_phone))){
            ToastUtil.showToast("手机号已被占用");
            return false;
        }

        return true;
    }


    /**
     * 消息处理
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            // Example: ticks show 60, 59, down to 1, and the tick that finds MAX_TIME at 0 calls
            // stopTimer; any other message also stops it.
            if (MAX_TIME > 0 && msg.what == 1) {
                String str = String.format(getResources().getString(R.string.btn_reRendValidate), MAX_TIME--);
                btn_sen_code.setText(str);
            } else {
                stopTimer();
            }
        }
    };

    //停止倒计时
    private void stopTimer() {
        btn_sen_code.setClickable(true);
        btn_sen_code.setText("获取验证码");
        // Restores the full interval for the next request.
        MAX_TIME = 60;

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

    }

    //启动倒计时
    private void startTimer() {
        // The button stays unclickable until stopTimer runs.
        btn_sen_code.setClickable(false);

        String str = String.format(getResources().getString(R.string.btn_reRendValidate), MAX_TIME);
        btn_sen_code.setText(str);


        // A single daemon Timer is created lazily and reused.
        if (timer == null)
            timer = new Timer(true);
        // A leftover task is cancelled so ticks don't double up.
        if (timerTask != null)
            timerTask.cancel();

        timerTask = new MyTimerTask();

        // One tick per second, starting one second from now.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 倒计时Task
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread, so the UI update is handed to handler on the main thread.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }
}
