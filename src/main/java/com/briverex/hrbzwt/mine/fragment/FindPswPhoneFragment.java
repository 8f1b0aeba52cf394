/*
 * Handles password recovery by phone for an account passed in the arguments. The phone number is
 * checked first. A request to /v2/extra/authenticode sends a code, and its success starts a
 * 60-second countdown on the code button. Submitting sends the account, the phone and the MD5 of
 * the code; success opens SetNewPswActivity with the results and finishes the host activity. The
 * countdown runs on a daemon Timer whose task posts what=1 messages to a main-thread Handler
 * created in onStart. That Handler must exist before the first tick.
 */
package com.briverex.hrbzwt.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mine.activity.SetNewPswActivity;
import com.briverex.hrbzwt.mine.model.VarifyQuestionOrPhoneSuccessModel;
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
 *
 * 通过手机号找回密码 通过账号验证
 */

public class FindPswPhoneFragment extends Fragment implements View.OnClickListener {
    private EditText et_phone;
    private EditText et_code;
    private Button btn_get_code;
    private Button btn_submit;
    /**
     * True while no code request is in flight; sendValidateCode clears it before the request and
     * sets it again in both callbacks.
     */
    private Boolean isSendValidateCode = true;
    /**
     * Seconds left on the countdown; the handler decrements it and stopTimer resets it to 60.
     */
    private int MAX_TIME = 60;
    private Timer timer;
    private MyTimerTask timerTask;
    Handler handler;
    private String account;

    public FindPswPhoneFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Built with the no-argument constructor in onStart, so it is bound to the main thread's
        // looper and can update button text that timer threads must not touch.
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                // Post-decrement means the current value is shown before it drops. From 60, ticks
                // show 60 down to 1, and the tick that finds 0 calls stopTimer.
                if (MAX_TIME>0&&msg.what == 1) {
                    if (FindPswPhoneFragment.this.isAdded()) {
                        String format = String.format(getResources().getString(R.string.btn_reRendValidate),
                                MAX_TIME--);
                        btn_get_code.setText(format);
                    } else {
                        MAX_TIME--;
                    }
                } else {
                    stopTimer();
                }
            }
        };
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, which is why the lint warning is suppressed.
        View view = inflater.inflate(R.layout.fragment_findpsw_phone, null);
        et_phone =  view.findViewById(R.id.et_phone);
        et_code =  view.findViewById(R.id.et_code);
        btn_get_code =  view.findViewById(R.id.btn_get_code);
        {
            btn_submit =  view.findViewById(R.id.btn_submit);
            btn_submit.setText("提交");
            btn_submit.setOnClickListener(this);
        }
        btn_get_code.setOnClickListener(this);
        if (getArguments() != null)
            account = (String) getArguments().getSerializable("data");
        return view;
    }

    public static FindPswPhoneFragment instance() {
        return new FindPswPhoneFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops its thread so no further ticks reach the handler after
        // destruction; nulling it lets startTimer create a fresh one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }



    private void varifyData() {
        //网络请求 跳转到修改密码页面 传回data
        U.showLoadingDialog(getContext());
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("account", account);
        params.put("phone", StrUtils.getEdtTxtContent(et_phone));
        // Only the MD5 of the typed code is sent, never the code itself.
        params.put("authenticode", MD5.MD5(StrUtils.getEdtTxtContent(et_code)));
        HttpUtil.httpGet("/v2/account/password_phone",params,new JsonCallback<BaseModel<VarifyQuestionOrPhoneSuccessModel>>(){
            @Override
            public void onSuccess(BaseModel<VarifyQuestionOrPhoneSuccessModel> baseModelBaseModel, Call call, Response response) {
                Bundle bundle = new Bundle();
                // Closed before the isAdded check so the dialog is dismissed even when the
                // fragment has left its activity and navigation is skipped.
                U.closeLoadingDialog();
                if (!isAdded()) {
                    return;
                }
                bundle.putSerializable("data", baseModelBaseModel.results);
                Intent intent = new Intent(getContext(), SetNewPswActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Submit needs the phone and the code to pass; the code button needs only the
                // phone.
                if (ischecked()) {
                    varifyData();
                }
                break;
            case R.id.btn_get_code:
                if (isPhoneChecked()) {
                    sendValidateCode(StrUtils.getEdtTxtContent(et_phone));
                }
                break;
        }
    }

    /**
     * Re-enables the button and restores the full count. It cancels only the task and keeps the
     * Timer for reuse by the next startTimer.
     */
    private void stopTimer() {
        btn_get_code.setClickable(true);
        btn_get_code.setText("获取验证码");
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

    private void startTimer() {
        // Disabling the button blocks further taps from restarting the countdown while it runs.
        btn_get_code.setClickable(false);
        String format = String.format(getResources().getString(R.string.btn_reRendValidate),
                MAX_TIME);
        btn_get_code.setText(format);
        if (timer == null) {
            // A daemon Timer, so its thread does not keep the process alive.
            timer = new Timer(true);
        }
        if (timerTask != null) {
            // Any earlier task is cancelled so two tasks cannot tick the same counter twice per
            // second.
            timerTask.cancel();
        }
        timerTask = new MyTimerTask();
        // First tick after one second, then every second.
        timer.schedule(timerTask, 1000, 1000);
    }

    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread, so it only posts a message and leaves UI work to the
            // handler.
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false: empty phone,
     * bad phone format, empty code.
     */
    private Boolean ischecked() {
        if (StrUtils.isEdtTxtEmpty(et_phone)) {
            ToastUtil.showToast("手机号码不能为空");
            return false;
        } else if (!RegularUtil.isPhoneNumCorrect(StrUtils.getEdtTxtContent(et_phone))) {
            ToastUtil.showToast("手机号码格式不正确");
            return false;
        } else if (StrUtils.isEdtTxtEmpty(et_code)) {
            ToastUtil.showToast("手机验证码不能为空");
            return false;
        } else {
            return true;
        }
    }

    private Boolean isPhoneChecked() {
        if (StrUtils.isEdtTxtEmpty(et_phone)) {
            ToastUtil.showToast("手机号码不能为空");
            return false;
        } else if (!RegularUtil.isPhoneNumCorrect(StrUtils.getEdtTxtContent(et_phone))) {
            ToastUtil.showToast("手机号码格式不正确");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The countdown starts only after the server accepts the request, so a failed send leaves the
     * button usable.
     */
    private void sendValidateCode(String mLineField) {
        if (isSendValidateCode) {
            isSendValidateCode = false;
            U.showLoadingDialog(getContext());
            HttpParams params = new HttpParams();
            params.put("appkey", "YOUR_APP_KEY");
            params.put("type", "2");
            params.put("phone", mLineField);
            HttpUtil.httpGet("/v2/extra/authenticode", params, new JsonCallback<BaseModel<Void>>() {
                @Override
                public void onSuccess(BaseModel<Void> voidBaseModel, Call call, Response response) {
                        startTimer();
                        U.closeLoadingDialog();
                        isSendValidateCode = true;
                        ToastUtil.showToast(R.string.want_to_validate_success);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    U.closeLoadingDialog();
                    isSendValidateCode = true;
                }
            });

        }else {
            isSendValidateCode = false;
        }
    }
}
