/*
 * First step of changing the bound phone number: it prefills the cached current number, requests a
 * verification code for it, and after local checks sends the number and the hashed code to the
 * untie endpoint. A tap on the code button goes through isPhoneCorrect and the isSendValidateCode
 * guard before the request is made; on success startTimer schedules MyTimerTask, which posts a
 * message each second to handler, and handler counts MAX_TIME down until stopTimer resets the
 * button. A successful untie passes the server result and the number to
 * UnBindPhoneNextStepActivity and closes this screen.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.mine.model.UnBandPhoneModel;
import com.briverex.hrbzwt.util.MD5;
import com.briverex.hrbzwt.util.RegularUtil;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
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
 * 修改手机号第一步
 */
@ContentView(R.layout.activity_unband_phone)
public class UnBindPhoneActivity extends BaseActivity {

    @ViewInject(R.id.et_old_phone)
    private EditText et_old_phone;

    @ViewInject(R.id.et_code)
    private EditText et_code;//验证码

    @ViewInject(R.id.btn_sen_code)
    private Button btn_sen_code;//验证码

    @ViewInject(R.id.bt_blue)
    private Button bt_blue;//下一步

    /**
     * In-flight guard: cleared when a code request starts and set again on success or error, so
     * taps made while a request is pending are ignored.
     */
    private Boolean isSendValidateCode = true;

    private Timer timer;

    private MyTimerTask timerTask;

    /**
     * Seconds left in the resend countdown; handler decrements it and stopTimer puts it back to
     * 60.
     */
    private int MAX_TIME = 60;//请求验证码的时间间隔

    @Override
    public void initViews() {
        setTitle("修改手机号码");
        bt_blue.setText("下一步");
        // The number shown here is the one the code is sent to and the one that gets untied.
        et_old_phone.setText(SharedPreferenceUtil.getPernalInfoModel(this).getPhone());
    }

    //下一步
    @OnClick({R.id.bt_blue})
    public void next(View v) {
        //隐藏软键盘
        U.hideKeyboard(et_code);
        // isCheck has already shown a toast for whichever check failed, so nothing more is done on
        // false.
        if (isCheck())
            nextStep();
    }

    //获取验证码
    @OnClick({R.id.btn_sen_code})
    public void getValidateCode(View v) {

        if (!isPhoneCorrect()) {
            return;
        }

        // Check-and-clear of the guard; returning here drops a second tap until the first
        // request's callback runs.
        if (isSendValidateCode) {
            isSendValidateCode = false;
        } else {
            return;
        }

        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        // Type "3" marks a code for the current number; the new-number step uses "4".
        params.put("type", "3");
        params.put("phone", StrUtils.getEdtTxtContent(et_old_phone));

        HttpUtil.httpGet("/v2/extra/authenticode", params, new JsonCallback<BaseModel<Void>>() {
            @Override
            public void onSuccess(BaseModel<Void> model, Call call, Response response) {
                // The countdown starts only once the server accepts the request; the guard
                // reopens, but startTimer makes the button unclickable.
                startTimer();
                isSendValidateCode = true;
                ToastUtil.showToast(R.string.want_to_validate_success);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure no countdown runs, so the user can retry at once.
                isSendValidateCode = true;
            }
        });

    }

    //下一步
    private void nextStep() {

        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        params.put("old_phone", StrUtils.getEdtTxtContent(et_old_phone));
        // Only the MD5 of the typed code is sent, never the raw digits.
        params.put("authenticode", MD5.MD5(StrUtils.getEdtTxtContent(et_code)));

        HttpUtil.httpGet("/v2/account/untie_phone", params, new JsonCallback<BaseModel<UnBandPhoneModel>>() {
            @Override
            public void onSuccess(BaseModel<UnBandPhoneModel> model, Call call, Response response) {
                Bundle bundle = new Bundle();
                // The next step reads "data" for its uuid and "phone" to reject the same number as
                // the new one.
                bundle.putSerializable("data", model.results);
                bundle.putString("phone", StrUtils.getEdtTxtContent(et_old_phone));
                Intent intent = new Intent(UnBindPhoneActivity.this, UnBindPhoneNextStepActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });

    }

    //校验
    private Boolean isCheck() {

        if (!isPhoneCorrect()) {
            return false;
        }

        // Runs after the phone checks, so phone errors are reported first.
        if (StrUtils.isEdtTxtEmpty(et_code)) {
            ToastUtil.showToast("验证码不能为空");
            return false;
        }

        return true;
    }

    //验证手机号
    private Boolean isPhoneCorrect() {

        if (StrUtils.isEdtTxtEmpty(et_old_phone)) {
            ToastUtil.showToast("原手机号不能为空");
            return false;
        } else if (!RegularUtil.isPhoneNumCorrect(et_old_phone)) {
            ToastUtil.showToast("原手机号格式不正确");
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

            // Trace: startTimer shows 60; the first tick formats 60 then sets 59, later ticks show
            // 59 down to 1, and on the tick where MAX_TIME is 0 the countdown stops.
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
        // Reset so the next startTimer begins from 60 again.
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
        // Keeps getValidateCode from firing while the countdown runs.
        btn_sen_code.setClickable(false);

        String str = String.format(getResources().getString(R.string.btn_reRendValidate), MAX_TIME);
        btn_sen_code.setText(str);


        // One daemon Timer per activity, created on first use and reused for later countdowns.
        if (timer == null)
            timer = new Timer(true);
        // Cancelling the old task keeps two tasks from both ticking, which would count down twice
        // per second.
        if (timerTask != null)
            timerTask.cancel();

        timerTask = new MyTimerTask();

        // First tick after one second, then every second.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 倒计时Task
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // run executes on the Timer thread, so it only posts a message and leaves the button
            // text to handler on the main thread.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }
}
