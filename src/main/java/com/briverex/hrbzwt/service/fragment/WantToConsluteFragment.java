/*
 * Runs a consultation form. It fills in the applicant's details from the personal profile, lets
 * the user pick a department in a separate activity, sends an SMS verification code with a timed
 * resend countdown, validates the fields and submits them as a GET request. The chosen department
 * comes back through the static ConstantString.chooseCallBackModel, not the result intent. Both
 * the submit and the appointment-count request read that model. The countdown runs on a Timer
 * thread that only posts ticks to a Handler, and the Handler updates the button and stops at zero.
 */
package com.briverex.hrbzwt.service.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.service.activity.DepartmentListActivityV2;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WantToConsluteFragment extends Fragment implements View.OnClickListener {
    private EditText et_name, et_id_num, et_phone_num, et_validate_code, et_email, et_addr, et_things, et_subject, et_content;
    private TextView tv_department, tv_hint, tv_person_num;
    /**
     * Stops overlapping code requests. It is cleared when a request starts and set again when that
     * request succeeds or fails.
     */
    private Boolean isSendValidateCode = true;
    private Button btn_sen_code, btn_submit;
    private CheckBox cb_appoitment;
    private LinearLayout ll_department;
    private RelativeLayout rl_appoitment;
    private Timer timer;
    private MyTimerTask timerTask;
    /**
     * numOfAppoitment caches the fetched appointment count, and empty means it has not been
     * fetched for the current department. apply_video_reply is the "0"/"1" flag sent on submit,
     * and the checkbox listener keeps it in step with the box.
     */
    private String numOfAppoitment = "", apply_video_reply = "0";
    /**
     * Seconds left in the resend countdown. The handler lowers it on each tick and stopTimer puts
     * it back to 60.
     */
    private int MAX_TIME = 60;

    public static WantToConsluteFragment instance() {
        return new WantToConsluteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_want_to_conslut, null);
        initViews(view);
        initListener();
        return view;
    }

    private void initListener() {
        btn_sen_code.setOnClickListener(this);
        ll_department.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    private void initViews(View view) {
        btn_sen_code = (Button) view.findViewById(R.id.button4);
        et_phone_num = (EditText) view.findViewById(R.id.et_phone_num);
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_id_num = (EditText) view.findViewById(R.id.et_id_num);
        et_phone_num = (EditText) view.findViewById(R.id.et_phone_num);
        et_validate_code = (EditText) view.findViewById(R.id.et_validate_code);
        et_email = (EditText) view.findViewById(R.id.et_email);
        et_things = (EditText) view.findViewById(R.id.et_things);
        et_subject = (EditText) view.findViewById(R.id.et_subject);
        et_content = (EditText) view.findViewById(R.id.et_content);
        et_addr = (EditText) view.findViewById(R.id.et_addr);
        tv_person_num = (TextView) view.findViewById(R.id.tv_person_num);
        tv_department = (TextView) view.findViewById(R.id.tv_department);
        tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        cb_appoitment = (CheckBox) view.findViewById(R.id.cb_appoitment);
        ll_department = (LinearLayout) view.findViewById(R.id.ll_department);
        rl_appoitment = (RelativeLayout) view.findViewById(R.id.rl_appoitment);
        // Right-aligned while the label shows the placeholder. onActivityResult switches it to
        // left once a department is picked.
        tv_department.setGravity(Gravity.RIGHT);
        //设置选择预约按钮监听
        cb_appoitment.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                apply_video_reply = "1";
                // The count is fetched only when none is cached. Picking a department clears the
                // cache, so it is fetched again for the new department.
                if ("".equals(numOfAppoitment)) {
                    getNumOfAppoitment();
                }
            } else {
                apply_video_reply = "0";
            }
        });
        //获取个人信息并展现
        U.getPersonalInfo(getContext(), new U.onPersonalInfoLoadListener() {
            @Override
            public void onPersonalInfoLoad(PersonalInfoModel infoModel) {
                et_name.setText(infoModel.getReal_name());
                et_id_num.setText(infoModel.getId_card());
                et_phone_num.setText(infoModel.getPhone());
                et_addr.setText(infoModel.getAddress());
                et_email.setText(infoModel.getMail());
            }
        });
        // Picks one of two versions of the same hint text, based on whether AREA_TYPE is "0".
        if (ConstantString.AREA_TYPE.equals("0")) {
            tv_hint.setText(Html.fromHtml("您好！本栏目受理企业和个人在网上审批方面的有关问题。由于咨询数量较多，回复需要一定的时间。为节省您的宝贵时间，如咨询审批事项方面的问题，建议您在网站首页的“按市窗口或部门服务”中选择相关审批部门，进入您要咨询的审批事项，详细阅读“办事指南”，或拨打“办事指南”中的“业务咨询电话”进行咨询。如咨询网上审批技术方面的问题，您可以拨打客服电话000-00000000进行咨询。"));
        } else {
            tv_hint.setText(Html.fromHtml("您好！本栏目受理企业和个人在网上审批方面的有关问题。由于咨询数量较多，回复需要一定的时间。为节省您的宝贵时间，如咨询审批事项方面的问题，建议您在网站首页的“按区直窗口或部门服务”中选择相关审批部门，进入您要咨询的审批事项，详细阅读“办事指南”，或拨打“办事指南”中的“业务咨询电话”进行咨询。如咨询网上审批技术方面的问题，您可以拨打客服电话000-00000000进行咨询。"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button4:
                SoftInputUtil.hideSoftInput(getContext(), et_phone_num);
                if (isPhoneNumChecked()) {
                    sendValidateCode(StrUtils.getEdtTxtContent(et_phone_num));
                }
                break;
            case R.id.ll_department:
                //重新选择部门时清空预约人数
                numOfAppoitment = "";
                Intent intent = new Intent(getContext(), DepartmentListActivityV2.class);
                // The extra tells DepartmentListActivityV2 which screen opened it. The choice is
                // read back from ConstantString.chooseCallBackModel in onActivityResult, which
                // does not check request code 0.
                intent.putExtra("JUMP_TO_DEPARTMENT_LIST_KEY", "WantToConsluteFragment");
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_submit:
                if (pageNullValueCheck()) {
                    // Disabled here to block a double submit. pageNullValueCheck turns it back on
                    // when a field fails, and the error callback in submitData turns it back on
                    // when the request fails.
                    btn_submit.setClickable(false);
                    submitData();
                }
                break;
        }
    }

    /**
     * 停止发送验证码计时任务
     */
    private void stopTimer() {
        btn_sen_code.setClickable(true);
        btn_sen_code.setText("获取验证码");
        // Resetting here means the next startTimer counts from 60 again, even if it was stopped
        // early by onStop.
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
     * 启动发送验证码计时任务
     */
    private void startTimer() {
        btn_sen_code.setClickable(false);
        // Shows the starting value at once, because the first tick only arrives one second later.
        String format = String.format(getResources().getString(R.string.btn_reRendValidate), MAX_TIME);
        btn_sen_code.setText(format);
        if (timer == null) {
            // The timer is made once and reused. true makes its thread a daemon, so it does not
            // keep the process alive.
            timer = new Timer(true);
        }
        // Cancels any earlier task so that two tasks never lower the same counter.
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new MyTimerTask();
        // Ticks every second, starting after a one-second delay.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 内部类
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's own thread, so it only posts a message and leaves all view work
            // to the Handler.
            Message message = new Message();//构建一个message对象
            message.what = 1;//设置标志位，这是第一个标志位，所以设置1
            handler.sendMessage(message);// 发送message信息
        }
    }

    /**
     * 获取验证码计时
     */
    private Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // The post-decrement shows the current value, then lowers it. Starting at 60, the
            // first tick shows 60 and leaves 59, and the tick that shows 1 leaves 0. The tick
            // after that falls to stopTimer, which makes the button clickable again and restores
            // 60.
            if (MAX_TIME > 0 && msg.what == 1) {
                String format = String.format(getResources().getString(R.string.btn_reRendValidate), MAX_TIME--);
                btn_sen_code.setText(format);
            } else {
                stopTimer();
            }
        }
    };

    /**
     * 检查手机号码
     */
    private Boolean isPhoneNumChecked() {
        // Returns true only when the phone field is not empty and passes
        // RegularUtil.isPhoneNumCorrect. Each failure shows its own toast.
        Boolean b = false;
        if (StrUtils.isEdtTxtEmpty(et_phone_num)) {
            ToastUtil.showToast(R.string.want_to_conslut_phone_not_null);
        } else {
            if (RegularUtil.isPhoneNumCorrect(StrUtils.getEdtTxtContent(et_phone_num))) {
                b = true;
            } else {
                ToastUtil.showToast(R.string.want_to_conslut_phone_not_correct);
            }
        }
        return b;
    }

    /**
     * 发送验证码请求
     */
    private void sendValidateCode(String phone_num) {
        // A tap while a request is still pending skips the request entirely.
        if (isSendValidateCode) {
            isSendValidateCode = false;
            HttpParams params = new HttpParams();
            params.put("appkey", "YOUR_APP_KEY");
            params.put("type", "6");
            params.put("phone", phone_num);
            HttpUtil.httpGet("/v2/extra/authenticode", params, new JsonCallback<BaseModel<Void>>() {
                @Override
                public void onSuccess(BaseModel<Void> voidBaseModel, Call call, Response response) {
                    // The countdown starts only after the server accepts the request, so a failed
                    // request leaves the button usable right away.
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

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the countdown whenever the fragment stops, so the button shows its original
        // label and is clickable again on return.
        stopTimer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //按钮使能
        btn_submit.setClickable(true);
        // Reads the shared static model instead of data. requestCode and resultCode are not looked
        // at.
        if (ConstantString.chooseCallBackModel != null) {
            tv_department.setText(ConstantString.chooseCallBackModel.getDepartment());
            et_things.setText(ConstantString.chooseCallBackModel.getConslutThings());
            tv_department.setGravity(Gravity.LEFT);
            if ("1".equals(ConstantString.chooseCallBackModel.getViewConsultationFlag())) {
                //支持预约
                cb_appoitment.setChecked(false);
                tv_person_num.setText("");
                numOfAppoitment = "";
                rl_appoitment.setVisibility(View.VISIBLE);
            } else {
                //不支持预约
                cb_appoitment.setChecked(false);
                tv_person_num.setText("");
                numOfAppoitment = "";
                rl_appoitment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one toast for it.
     * On any failure it turns the submit button back on, because onClick disabled it before
     * calling here. The department check compares the label with its placeholder text, which only
     * changes once onActivityResult finds a chosen model.
     */
    public Boolean pageNullValueCheck() {
        Boolean pageIsOk = true;
        if (StrUtils.isEdtTxtEmpty(et_name)) {
            pageIsOk = false;
            ToastUtil.showToast(R.string.want_to_conslut_name_not_null);
        } else if (!RegularUtil.isChinese(StrUtils.getEdtTxtContent(et_name))) {
            pageIsOk = false;
            ToastUtil.showToast(R.string.want_to_conslut_name_chinese);
        } else if (StrUtils.isEdtTxtEmpty(et_id_num)) {
            pageIsOk = false;
            ToastUtil.showToast(R.string.want_to_conslut_id_not_null);
        } else if (!RegularUtil.isValidate18Idcard(StrUtils.getEdtTxtContent(et_id_num))) {
            pageIsOk = false;
            ToastUtil.showToast(R.string.complain_id_card_not_coorect);
        } else if (StrUtils.isEdtTxtEmpty(et_phone_num)) {
            pageIsOk = false;
            ToastUtil.showToast(R.string.want_to_conslut_phone_not_null);
        } else if (StrUtils.isEdtTxtEmpty(et_validate_code)) {
            pageIsOk = false;
            ToastUtil.showToast(R.string.want_to_conslut_validate_not_null);
        } else if (StrUtils.isEmail(et_email.getText().toString().trim())) {
            ToastUtil.showToast("邮箱格式不正确");
            pageIsOk = false;
        } else if (StrUtils.isEdtTxtEmpty(et_addr)) {
            pageIsOk = false;
            ToastUtil.showToast(R.string.want_to_conslut_address_not_null);
        } else if (tv_department.getText().equals("选择部门")) {
            pageIsOk = false;
            ToastUtil.showToast(R.string.want_to_conslut_department_not_null);
        } else if (StrUtils.isEdtTxtEmpty(et_things)) {
            pageIsOk = false;
            ToastUtil.showToast(R.string.want_to_conslut_things_not_null);
        } else if (StrUtils.isEdtTxtEmpty(et_subject)) {
            pageIsOk = false;
            ToastUtil.showToast(R.string.want_to_conslut_subject_not_null);
        } else if (StrUtils.isEdtTxtEmpty(et_content)) {
            pageIsOk = false;
            ToastUtil.showToast(R.string.want_to_conslut_content_not_null);
        }
        if (pageIsOk == false) {
            //按钮使能
            btn_submit.setClickable(true);
        }
        return pageIsOk;
    }

    private void submitData() {
        // Every value goes in as a query parameter of the GET request.
        HttpParams params = new HttpParams();
        params.put("apply_video_reply", apply_video_reply);
        params.put("appkey", "YOUR_APP_KEY");
        params.put("real_name", StrUtils.getEdtTxtContent(et_name));
        params.put("id_card", StrUtils.getEdtTxtContent(et_id_num));
        params.put("phone", StrUtils.getEdtTxtContent(et_phone_num));
        // Sends the verification code as its MD5 hash rather than as typed.
        params.put("authenticode", MD5.MD5(StrUtils.getEdtTxtContent(et_validate_code)));
        params.put("address", StrUtils.getEdtTxtContent(et_addr));
        params.put("mail", StrUtils.getEdtTxtContent(et_email));
        params.put("subject", StrUtils.getEdtTxtContent(et_subject));
        params.put("content", StrUtils.getEdtTxtContent(et_content));
        // Needs chooseCallBackModel to be set. The department-label check in pageNullValueCheck
        // only passes after onActivityResult has read a non-null model.
        params.put("department_id", ConstantString.chooseCallBackModel.getDepartment_id());
        params.put("processKey", ConstantString.chooseCallBackModel.getProcessKey());
        HttpUtil.httpGet("/v2/serve/consult", params, new JsonCallback<BaseModel<ConsluteSubmitSuccessModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                //按钮使能
                btn_submit.setClickable(true);
            }

            @Override
            public void onSuccess(BaseModel<ConsluteSubmitSuccessModel> consluteSubmitSuccessModelBaseModel, Call call, Response response) {
                // On success the submit button stays disabled. A popup, anchored by the email
                // field's id, shows the consultation number and password taken from results.
                U.showPopwindow(getActivity(), R.id.et_email, "咨询编号", "咨询密码",
                        consluteSubmitSuccessModelBaseModel.results.getConsult_num(),
                        consluteSubmitSuccessModelBaseModel.results.getConsult_pwd());
            }
        });
    }

    /**
     * 获取当前预约人数
     */
    private void getNumOfAppoitment() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        // The count is asked for by the processKey of the department chosen last.
        params.put("processKey", ConstantString.chooseCallBackModel.getProcessKey());
        HttpUtil.httpGet("/v2/serve/getApplyVideoCount", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // Parsed by hand because this call uses a plain StringCallback instead of
                    // JsonCallback.
                    JSONObject object = new JSONObject(s);
                    String error_code = object.optString("error_code");
                    String error_msg = object.optString("error_msg");
                    // An error_code of "0" means success. Any other code shows the server's
                    // error_msg as a toast and leaves the cache empty.
                    if ("0".equals(error_code)) {
                        JSONArray array = object.optJSONArray("results");
                        // Takes the first element of results. An empty array throws JSONException,
                        // which is caught below and leaves numOfAppoitment empty, so checking the
                        // box again retries.
                        JSONObject object1 = (JSONObject) array.get(0);
                        String num = object1.optString("num");
                        tv_person_num.setText("当前预约人数" + num + "人");
                        numOfAppoitment = num;
                    } else {
                        ToastUtil.showToast(error_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
