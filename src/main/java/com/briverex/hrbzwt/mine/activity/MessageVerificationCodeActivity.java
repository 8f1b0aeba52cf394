/*
 * Runs the SMS-code step of a real-name account-opening or card-binding flow. Intent extras are
 * read once in initViews, kept in fields, and all forwarded with the typed code to the verify
 * endpoint; only the serial number goes to the resend endpoint. A background Timer posts ticks to
 * a main-thread Handler that counts down the resend button label. A successful verify shows a
 * static, shared popup that blocks touch and back input until its button finishes and clears every
 * activity.
 */
package com.briverex.hrbzwt.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.ActivityManager;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.mine.model.MessageVerificationCodeModel;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.callback.Convert;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageVerificationCodeActivity extends BaseActivityButterKnife {


    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.btn_sen_code)
    Button btnSenCode;
    @BindView(R.id.bt_blue)
    Button btBlue;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    /**
     * Seconds left on the resend countdown; decremented by the handler and reset to 60 by
     * stopTimer.
     */
    private int MAX_TIME = 60;
    /**
     * Guards against a second resend request while one is in flight; cleared before posting and
     * set back to true in both callbacks.
     */
    private Boolean isSendValidateCode = true;


    /**
     * Static, so the popup reference is shared across instances and outlives this activity until
     * it is replaced.
     */
    private static PopupWindow window;
    /**
     * These fields hold the intent extras and are forwarded unchanged as form parameters in
     * validateCode.
     */
    private String corp_serno_original="";
    private String sms_send_no="";
    private String cert_no="";
    private String uid="";
    private String mobile_no="";
    private String cust_name="";
    private String bind_medium="";
    private String sms_scode="";
    private String type="";

    @Override
    public void initViews() {
        // The resend countdown starts as soon as the screen opens, before any click.
        startTimer();
        setTitle("实名认证");
        corp_serno_original = getIntent().getStringExtra("corp_serno_original");
        sms_send_no = getIntent().getStringExtra("sms_send_no");
        cert_no=getIntent().getStringExtra("cert_no");
        uid=getIntent().getStringExtra("uid");
        mobile_no=getIntent().getStringExtra("mobile_no");
        cust_name=getIntent().getStringExtra("cust_name");
        bind_medium=getIntent().getStringExtra("bind_medium");
        type=getIntent().getStringExtra("type");
        // type must be present, since equals is called on it; "add" selects the card-binding
        // wording here and order_type "2" later, any other value selects account opening and "1".
        if (type.equals("add")){
            btBlue.setText("确认绑卡");
        }else {
            btBlue.setText("确认开户");
        }
        btnSenCode.setOnClickListener(this::senCode);
        btBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is checked only for emptiness before the network call.
                if(StrUtils.isEdtTxtEmpty(etVerificationCode)){
                    ToastUtil.showToast("验证码不能为空");
                }else {
                    validateCode();
                }
            }
        });
    }

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_message_verification_code);
    }

    //重新发送短信验证码
    @OnClick(R.id.btn_sen_code)
    public void senCode(View view){
        sendValidateCode();
    }

    /**
     * Timer and task are created lazily in startTimer; stopTimer cancels only the task.
     */
    private Timer timer;
    private MyTimerTask timerTask;
    /**
     * Created during activity construction on the main thread, so ticks from the timer thread are
     * handled there and may touch views.
     */
    private Handler handler = new Handler() {
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            // MAX_TIME-- formats the current value, then lowers it: with 60, the label shows 60
            // and MAX_TIME becomes 59. Once it reaches 0, the next tick stops the countdown
            // instead.
            if (MAX_TIME > 0 && msg.what == 1) {
                String str = String.format(getResources().getString(R.string.btn_reRendValidate), MAX_TIME--);
                btnSenCode.setText(str);


            } else {
                stopTimer();
            }
        }
    };

    private void startTimer() {
        // Marks the resend button not clickable while the countdown label is shown.
        btnSenCode.setClickable(false);
        String str = String.format(getResources().getString(R.string.btn_reRendValidate), MAX_TIME);
        btnSenCode.setText(str);
        if (timer == null) {
            // A daemon timer, so its thread does not keep the process alive.
            timer = new Timer(true);
        }
        // Cancels any earlier task so a restart never leaves two tasks posting ticks.
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new MyTimerTask();
        // The first tick comes after one second, then one each second.
        timer.schedule(timerTask, 1000, 1000);


    }

    private void stopTimer() {
        btnSenCode.setClickable(true);
        btnSenCode.setText("获取验证码");
        // Resets the countdown so the next startTimer begins again from 60.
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

    /**
     * Runs on the timer thread and only posts a what == 1 message, leaving all view work to the
     * handler.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {

            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * 短信验证
     */
    private void validateCode(){
        U.showLoadingDialog(this);
        sms_scode = StrUtils.getEdtTxtContent(etVerificationCode);
        HttpParams httpParams = new HttpParams();
        httpParams.put("sms_send_no",sms_send_no);
        httpParams.put("sms_scode",sms_scode);

        httpParams.put("corp_serno_original",corp_serno_original);
        if (type.equals("add")){
            httpParams.put("order_type","2");
        }else {
            httpParams.put("order_type","1");
        }
        httpParams.put("user_id",uid);
        httpParams.put("cert_no",cert_no);
        httpParams.put("mobile_no",mobile_no);
        httpParams.put("cust_name",cust_name);
        httpParams.put("bind_medium",bind_medium);

        // Posts the form with a 3000 ms connect timeout and closes the loading dialog in both
        // callbacks.
        OkGo.<String>post(ConstantUrl.BASE_URL+"/v2/icbcEWalletOpenOrCloseAccount/settlementAccountScodeVerify")
                .connTimeOut(3000)
                .cacheMode(CacheMode.DEFAULT)
                .params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                U.closeLoadingDialog();
                MessageVerificationCodeModel messageVerificationCodeModel= Convert.fromJson(s,MessageVerificationCodeModel.class);
                // On success the popup is anchored to the confirm button's view and centred.
                if (messageVerificationCodeModel.isSuccess()){
                    showauthenticationPopwindow(MessageVerificationCodeActivity.this,R.id.bt_blue);
                }else {
                    // This return code gets a dedicated message saying that the phone which
                    // received the code differs from the bank's reserved phone; other failures
                    // show the server's returnMsg.
                    if (messageVerificationCodeModel.getReturnCode().equals("93013403")){
                        ToastUtil.showToast("实名认证失败，可能原因为接收验证码的手机号和银行预留手机号不一致");
                    }else {
                        Toast.makeText(MessageVerificationCodeActivity.this,""+messageVerificationCodeModel.getReturnMsg(),Toast.LENGTH_LONG).show();
                    }

                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                ToastUtil.showToast("网络请求失败");
            }


        });
    }

    /**
     * 发送验证码
     */
    private void sendValidateCode() {
        if (isSendValidateCode) {
            isSendValidateCode = false;
            U.showLoadingDialog(this);
            HttpParams params = new HttpParams();
            params.put("corp_serno_original",corp_serno_original);
            OkGo.<String>post(ConstantUrl.BASE_URL+"/v2/icbcEWalletOpenOrCloseAccount/settlementAccountScodeSend")
                    .connTimeOut(3000)
                    .cacheMode(CacheMode.DEFAULT)
                    .params(params).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    U.closeLoadingDialog();
                    // The countdown restarts on any HTTP success, even when the body's success
                    // field is not "true"; only the toast depends on that field.
                    startTimer();
                    isSendValidateCode = true;
                    try {
                        JSONObject object = new JSONObject(s);
                        String success = object.getString("success");
                        if (success.equals("true")) {
                            isSendValidateCode = true;
                            ToastUtil.showToast(R.string.want_to_validate_success);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    U.closeLoadingDialog();
                    isSendValidateCode = true;

                }


            });
        } else {
            isSendValidateCode = false;
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false while the popup shows swallows every touch, so the screen behind it
        // cannot be used.
        if (window != null && window.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }

    }
    /**
     * context must be an Activity, because it is cast to find the anchor view and is finished from
     * the popup button.
     */
    public static void showauthenticationPopwindow(final Context context, final int parent){

        View view= LayoutInflater.from(context).inflate(R.layout.pop_name_authentication_success, null);
        Button mBtn_successful = (Button) view.findViewById(R.id.button);

        // Focusable true here is later overridden by setFocusable(false).
        window = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.setBackgroundDrawable(context.getResources().getDrawable(R.color.color_e83435));
        window.setOutsideTouchable(false);
        window.setTouchable(true);
        window.setFocusable(false);
        window.showAtLocation((View) ((Activity) context).findViewById(parent), Gravity.CENTER, 0,  0);


        mBtn_successful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the popup first, then finishes this activity and clears all activities
                // tracked by ActivityManager.
                window.dismiss();
                ((Activity) context).finish();
                ActivityManager.getActivityManagerInstance().clearAllActivity();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back is ignored while the popup is showing, so its button is the only way out.
        if (window == null || !window.isShowing()) {
            super.onBackPressed();

        }
    }
}
