/*
 * Runs a consultation form for one service item: it pre-fills the department and item from the
 * launching intent and the applicant's details from their stored profile, then sends an SMS code
 * and submits the consultation with HTTP GET requests. The intent's "flag" extra decides which
 * model backs the form, and submitData reads the same flag, so the model loaded in onCreate must
 * stay in place until submission. The code button starts a countdown: a daemon Timer posts a
 * message each second to the main-thread handler, which updates the label and calls stopTimer when
 * the count runs out. The submit button is disabled on each tap and re-enabled on failed
 * validation, on a network error or on return from another activity.
 */
package com.briverex.hrbzwt.mydeclare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.model.ConsultingModel;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.mydeclare.model.MyDeclareListModel;
import com.briverex.hrbzwt.service.model.ConsluteSubmitSuccessModel;
import com.briverex.hrbzwt.util.MD5;
import com.briverex.hrbzwt.util.RegularUtil;
import com.briverex.hrbzwt.util.SoftInputUtil;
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

@ContentView(R.layout.activity_my_declare_conslut)
public class MyDeclareConsluteActivity extends BaseActivity {

    @ViewInject(R.id.btn_submit)
    private Button btn_submit;

    @ViewInject(R.id.et_name)
    private EditText et_name;

    @ViewInject(R.id.et_id_num)
    private EditText et_id_num;

    @ViewInject(R.id.et_phone_num)
    private EditText et_phone_num;

    @ViewInject(R.id.button4)
    private Button btn_sen_code;

    @ViewInject(R.id.et_validate_code)
    private EditText et_validate_code;

    @ViewInject(R.id.et_email)
    private EditText et_email;

    @ViewInject(R.id.et_addr)
    private EditText et_addr;

    @ViewInject(R.id.et_things)
    private EditText et_things;

    @ViewInject(R.id.et_subject)
    private EditText et_subject;

    @ViewInject(R.id.et_content)
    private EditText et_content;

    @ViewInject(R.id.tv_department)
    private TextView tv_department;

    /**
     * Stops overlapping code requests: it is false while a request is in flight and is set back to
     * true by either callback.
     */
    private Boolean isSendValidateCode = true;

    /**
     * Seconds left in the countdown, lowered by the handler on each tick and reset to 60 by
     * stopTimer.
     */
    private int MAX_TIME = 60;

    /**
     * Created lazily as a daemon timer and reused for later countdowns; only its tasks are
     * cancelled.
     */
    private Timer timer;

    private MyTimerTask timerTask;

    private MyDeclareListModel myDeclareListModel;
    private ConsultingModel consultingModell;
    /**
     * Holds "wdsb" when the form was opened with a MyDeclareListModel; any other value, null
     * included, means a ConsultingModel under the "bszn" key.
     */
    private String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            flag = getIntent().getStringExtra("flag");
            // The literal is on the left, so a missing extra (null flag) falls through to the else
            // branch instead of throwing.
            if("wdsb".equals(flag)) {
                 myDeclareListModel = (MyDeclareListModel) getIntent().getExtras().getSerializable("data");
                tv_department.setText(myDeclareListModel.getDepartment_name());
                tv_department.setGravity(Gravity.LEFT);
                et_things.setText(myDeclareListModel.getProcessName());
            }else{
                 consultingModell = (ConsultingModel) getIntent().getExtras().getSerializable("bszn");
                tv_department.setText(consultingModell.getSimple_name());
                tv_department.setGravity(Gravity.LEFT);
                et_things.setText(consultingModell.getProcessName());
            }
            // Fills the applicant fields from the profile passed to the listener, which overwrites
            // anything typed into them before it runs.
            U.getPersonalInfo(OkGo.getContext(), new U.onPersonalInfoLoadListener() {
                @Override
                public void onPersonalInfoLoad(PersonalInfoModel infoModel) {
                    et_name.setText(infoModel.getReal_name());
                    et_id_num.setText(infoModel.getId_card());
                    et_phone_num.setText(infoModel.getPhone());
                    et_addr.setText(infoModel.getAddress());
                    et_email.setText(infoModel.getMail());
                }
            });
        }
    }

    @Override
    public void initViews() {
        setTitle("咨询");
    }

    @OnClick(R.id.button4)
    public void getCode(View v) {
        // The phone format is checked only here; pageNullValueCheck checks only that the phone
        // field is not empty.
        SoftInputUtil.hideSoftInput(this, et_phone_num);
        if (isPhoneNumChecked())
            sendValidateCode(StrUtils.getEdtTxtContent(et_phone_num));
    }

    @OnClick(R.id.btn_submit)
    public void submit(View view) {
        // Disabled before validation so a double tap cannot send two submissions; each path that
        // does not submit re-enables it.
        btn_submit.setClickable(false);
        if (pageNullValueCheck()) {
            submitData();
        }
    }

    private void stopTimer() {
        btn_sen_code.setClickable(true);
        btn_sen_code.setText("获取验证码");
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
        btn_sen_code.setClickable(false);
        // The first label shows the full MAX_TIME at once, because the first scheduled tick comes
        // one second later.
        String format = String.format(getResources().getString(R.string.btn_reRendValidate), MAX_TIME);
        btn_sen_code.setText(format);
        if (timer == null) {
            timer = new Timer(true);
        }
        // A cancelled TimerTask cannot be scheduled again, so the old one is cancelled and a new
        // one is made; this leaves only one task ticking.
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new MyTimerTask();
        timer.schedule(timerTask, 1000, 1000);
    }

    private Boolean isPhoneNumChecked() {
        Boolean res = false;
        if (StrUtils.isEdtTxtEmpty(et_phone_num)) {
            ToastUtil.showToast(R.string.want_to_conslut_phone_not_null);
        } else if (RegularUtil.isPhoneNumCorrect(StrUtils.getEdtTxtContent(et_phone_num))) {
            res = true;
        } else {
            ToastUtil.showToast(R.string.want_to_conslut_phone_not_correct);
        }
        return res;
    }

    private void sendValidateCode(String phoneNum) {
        // A tap while a request is pending leaves the flag false and sends nothing, so only the
        // first tap reaches the server.
        if (isSendValidateCode) {
            isSendValidateCode = false;
            HttpParams params = new HttpParams();
            params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
            params.put("type", "6", new boolean[0]);
            params.put("phone", phoneNum, new boolean[0]);
            HttpUtil.httpGet("/v2/extra/authenticode", params, new JsonCallback<BaseModel<Void>>() {
                @Override
                public void onSuccess(BaseModel<Void> voidBaseModel, Call call, Response response) {
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button enabled at once.
                    startTimer();
                    isSendValidateCode = true;
                    ToastUtil.showToast(R.string.want_to_validate_success);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    isSendValidateCode = true;
                }
            });
        } else {
            isSendValidateCode = false;
        }
    }

    /**
     * Runs on the Timer's background thread, so it touches no views and only posts a message for
     * the handler to handle on the main thread.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets the countdown whenever the activity leaves the foreground, so the code button is
        // enabled again on return.
        stopTimer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from any activity re-enables submit, and a department and item chosen
        // elsewhere come back through the static ConstantString.chooseCallBackModel, which
        // overrides the values from the intent.
        btn_submit.setClickable(true);
        if (ConstantString.chooseCallBackModel != null) {
            tv_department.setText(ConstantString.chooseCallBackModel.getDepartment());
            et_things.setText(ConstantString.chooseCallBackModel.getConslutThings());
            tv_department.setGravity(Gravity.LEFT);
        }
    }

    /**
     * Checks the fields in screen order and stops at the first failure, so only one toast appears
     * per tap; for example, an empty name hides any error in the ID number.
     */
    public Boolean pageNullValueCheck() {
        Boolean res = true;

        if (StrUtils.isEdtTxtEmpty(et_name)) {
            res = false;
            ToastUtil.showToast(R.string.want_to_conslut_name_not_null);
        } else if (!RegularUtil.isChinese(StrUtils.getEdtTxtContent(et_name))) {
            res = false;
            ToastUtil.showToast(R.string.want_to_conslut_name_chinese);
        } else  if (StrUtils.isEdtTxtEmpty(et_id_num)) {
            res = false;
            ToastUtil.showToast(R.string.want_to_conslut_id_not_null);
        } else if (!RegularUtil.isValidate18Idcard(StrUtils.getEdtTxtContent(et_id_num))) {
            res = false;
            ToastUtil.showToast(R.string.complain_id_card_not_coorect);
        } else if (StrUtils.isEdtTxtEmpty(et_phone_num)) {
            res = false;
            ToastUtil.showToast(R.string.want_to_conslut_phone_not_null);
        } else if (StrUtils.isEdtTxtEmpty(et_validate_code)) {
            res = false;
            ToastUtil.showToast(R.string.want_to_conslut_validate_not_null);
        } else if (StrUtils.isEdtTxtEmpty(et_email)) {
            res = false;
            ToastUtil.showToast(R.string.want_to_conslut_email_not_null);
        } else if(StrUtils.isEmail(et_email.getText().toString().trim())){
            res = false;
            ToastUtil.showToast("邮箱格式不正确");
        } else if (StrUtils.isEdtTxtEmpty(et_addr)) {
            res = false;
            ToastUtil.showToast(R.string.want_to_conslut_address_not_null);
        } else if (tv_department.getText().equals("选择部门")) {
            res = false;
            ToastUtil.showToast(R.string.want_to_conslut_department_not_null);
        } else if (StrUtils.isEdtTxtEmpty(et_things)) {
            res = false;
            ToastUtil.showToast(R.string.want_to_conslut_things_not_null);
        } else if (StrUtils.isEdtTxtEmpty(et_subject)) {
            res = false;
            ToastUtil.showToast(R.string.want_to_conslut_subject_not_null);
        } else if (StrUtils.isEdtTxtEmpty(et_content)) {
            res = false;
            ToastUtil.showToast(R.string.want_to_conslut_content_not_null);
        }

        // A failed check must re-enable the button that submit disabled, or the form could not be
        // sent again.
        if (!res) {
            btn_submit.setClickable(true);
        }
        return res;
    }


    private void submitData() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("real_name", StrUtils.getEdtTxtContent(et_name), new boolean[0]);
        params.put("id_card", StrUtils.getEdtTxtContent(et_id_num), new boolean[0]);
        params.put("phone", StrUtils.getEdtTxtContent(et_phone_num), new boolean[0]);
        // The verification code is passed through MD5.MD5 rather than sent as typed.
        params.put("authenticode", MD5.MD5(StrUtils.getEdtTxtContent(et_validate_code)), new boolean[0]);
        params.put("address", StrUtils.getEdtTxtContent(et_addr), new boolean[0]);
        params.put("mail", StrUtils.getEdtTxtContent(et_email), new boolean[0]);
        params.put("mail", StrUtils.getEdtTxtContent(et_email), new boolean[0]);
        params.put("subject", StrUtils.getEdtTxtContent(et_subject), new boolean[0]);
        params.put("content", StrUtils.getEdtTxtContent(et_content), new boolean[0]);

        // Must match the branch taken in onCreate, because only the model loaded there is
        // non-null.
        if("wdsb".equals(flag)){
            params.put("department_id", myDeclareListModel.getDepartment_id(), new boolean[0]);
            params.put("processKey", myDeclareListModel.getProcessKey(), new boolean[0]);
        }else{
            params.put("department_id", consultingModell.getDepartment_id(), new boolean[0]);
            params.put("processKey", consultingModell.getProcessKey(), new boolean[0]);
        }

        HttpUtil.httpGet("/v2/serve/consult", params, new JsonCallback<BaseModel<ConsluteSubmitSuccessModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On success the button stays disabled and the popup shows the consultation number
                // and password from the result, so the same form cannot be sent twice.
                btn_submit.setClickable(true);
            }

            @Override
            public void onSuccess(BaseModel<ConsluteSubmitSuccessModel> consluteSubmitSuccessModelBaseModel, Call call, Response response) {
                U.showPopwindow(MyDeclareConsluteActivity.this, R.id.et_email, "咨询编号", "咨询密码", consluteSubmitSuccessModelBaseModel.results.getConsult_num(), consluteSubmitSuccessModelBaseModel.results.getConsult_pwd());
            }
        });
    }

    /**
     * Made while the activity is constructed on the main thread, so its messages are handled there
     * and it may update the button.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {

            super.dispatchMessage(msg);
            // MAX_TIME-- shows the current value and then lowers it: starting at 60, the first
            // tick shows 60 and leaves 59, and after sixty ticks the count is 0, so the next tick
            // calls stopTimer, which cancels the task and sets the count back to 60.
            if (MAX_TIME > 0 && msg.what == 1) {
                String format = String.format(getResources().getString(R.string.btn_reRendValidate), MAX_TIME--);
                btn_sen_code.setText(format);
            } else {
                stopTimer();
            }
        }
    };
}
