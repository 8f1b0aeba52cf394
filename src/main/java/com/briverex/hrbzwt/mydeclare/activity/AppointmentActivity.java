/*
 * Books an appointment slot for one service item. initViews fills the applicant fields from the
 * personal info that U loads and the item fields from the intent, then getAppointmentData loads
 * the bookable time slots and adds one radio button for each. Picking a slot asks /getNum for the
 * booked and maximum counts, and that reply sets submitLimit. The submit button asks for
 * confirmation and sends the booking to add_appointment only if the slot is not full and the
 * agreement box is checked. The agreement box also enables or greys out the submit button, and the
 * agreement text opens AppointmentAgreementActivity.
 */
package com.briverex.hrbzwt.mydeclare.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.mydeclare.model.AppointmentMsgModel;
import com.briverex.hrbzwt.util.AlertUtil;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * class description: 事项预约页面
 */

@ContentView(R.layout.activity_appointment)
public class AppointmentActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    @ViewInject(R.id.appointment_cb_agreement)
    private CheckBox appointment_cb_agreement;//协议勾选框
    @ViewInject(R.id.appointment_tv_agreement)
    private TextView appointment_tv_agreement;//协议查看控件
    @ViewInject(R.id.appointment_tv_subject)
    private TextView appointment_tv_subject;//事项
    @ViewInject(R.id.appointment_tv_department)
    private TextView appointment_tv_department;//部门
    @ViewInject(R.id.appointment_tv_name)
    private TextView appointment_tv_name;//姓名
    @ViewInject(R.id.appointment_tv_id_card)
    private TextView appointment_tv_id_card;//身份证
    @ViewInject(R.id.appointment_tv_phone)
    private TextView appointment_tv_phone;//电话
    @ViewInject(R.id.appointment_rb_times)
    private RadioGroup appointment_rb_times;//时段单选按钮
    @ViewInject(R.id.appointment_btn_submit)
    private Button appointment_btn_submit;//提交按钮

    @ViewInject(R.id.tv_num_hint)
    private TextView tv_num_hint;//预约人数

    public static final String TAG = AppointmentActivity.class.getSimpleName();
    private String subject;//事项
    private String department;//部门

    //success data
    private List<AppointmentMsgModel.ListBean> listData = null;
    //selected item in the list
    private AppointmentMsgModel.ListBean appointmentMsgModel = null;

    /**
     * Set from the slot reply. submitData sends nothing while this is still the empty string, so
     * no booking goes out before the slot list has loaded.
     */
    private String outsideFlag = "";
    private String processKey;
    /**
     * The process key returned with the slot list. The booking sends this value, not the one from
     * the intent.
     */
    private String processKeyFromTimeList;

    /**
     * True when the selected slot's booked count equals its maximum. It is recomputed on each slot
     * change and stops the booking at the confirm step.
     */
    private Boolean submitLimit = false;//提交限制

    @Override
    public void initViews() {
        setTitle(R.string.appointment_title);
        //获取个人信息并设置
        U.getPersonalInfo(this, new U.onPersonalInfoLoadListener() {
            @Override
            public void onPersonalInfoLoad(PersonalInfoModel userInfoModel) {
                appointment_tv_name.setText(userInfoModel.getReal_name());
                appointment_tv_id_card.setText(userInfoModel.getId_card());
                appointment_tv_phone.setText(userInfoModel.getPhone());
            }
        });

        if (getIntent() != null) {
            // The caller passes processKey, subject and department as string extras. subject is
            // sent again later as processName.
            processKey = getIntent().getStringExtra("processKey");
            subject = getIntent().getStringExtra("subject");
            department = getIntent().getStringExtra("department");

            appointment_tv_subject.setText(subject);
            appointment_tv_department.setText(department);
            getAppointmentData(processKey);
        }
        //设置监听
        appointment_cb_agreement.setOnCheckedChangeListener(this);
        //设置默认选中
        appointment_cb_agreement.setChecked(true);
        // The agreement box was checked after its listener was set, so onCheckedChanged has
        // already run once and the submit button starts enabled with its blue background. The
        // agreement text opens the full agreement screen.
        appointment_tv_agreement.setOnClickListener(this);
    }

    /**
     * 获取预约信息和服务器预约时间
     */
    private void getAppointmentData(String processKey) {
        // The loading dialog opened here is closed on the empty-list path, after the radio buttons
        // are built, and again by the /getNum reply.
        U.showLoadingDialog(this);
        HttpParams httpParams = new HttpParams();
        httpParams.put("processKey", processKey);
        httpParams.put("appkey", "YOUR_APP_KEY");
        httpParams.put("user_id", U.uid);
        HttpUtil.httpGet("/v2/appnhjk/projects/set_appointment", httpParams, new JsonCallback<BaseModel<AppointmentMsgModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                AlertUtil.showMsgAlert(AppointmentActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppointmentActivity.this.finish();
                    }
                });
            }

            @Override
            public void onSuccess(BaseModel<AppointmentMsgModel> data, Call call, Response response) {
                // The process key and outside flag are stored before the empty check, so they are
                // kept even when there are no slots.
                if (data != null && data.results != null) {
                    processKeyFromTimeList = data.results.getProcessKey();
                    outsideFlag = data.results.getOutSideFlag();
                }
                // With no slots nothing can be booked, so the dialog's button closes the screen.
                if (data == null || data.results == null || data.results.getList().size() == 0) {
                    U.closeLoadingDialog();
                    showDialog("此事项暂未设置可选预约时间", (dialogInterface, i) -> AppointmentActivity.this.finish());
                    return;
                }
                listData = data.results.getList();
                //将时间段显示到radiobutton
                for (int i = 0; i < data.results.getList().size(); i++) {
                    // Each slot's button gets its list index as view id. That lets
                    // onCheckedChanged use checkedId directly as a list index: the third slot has
                    // id 2 and maps to listData.get(2).
                    RadioButton rb = new RadioButton(AppointmentActivity.this);
                    rb.setText(data.results.getList().get(i).getAppdate());
                    LinearLayout.LayoutParams layoutParams = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    rb.setLayoutParams(layoutParams);
                    //设置选择按钮样式
                    rb.setButtonDrawable(R.drawable.selector_radiobutton_orange);
                    rb.setTextSize(15f);
                    rb.setGravity(Gravity.CENTER_VERTICAL);
                    rb.setCompoundDrawablePadding(10);
                    rb.setPadding(10, 15, 0, 0);
                    //给radiobutton设置id
                    rb.setId(i);
                    appointment_rb_times.addView(rb);
                }
                //设置第一个预约时间默认显示预约人数
                appointment_rb_times.setOnCheckedChangeListener(AppointmentActivity.this);
                // Checking id 0 after the listener is attached selects the first slot and sends
                // its /getNum request, so the count hint appears without any user input.
                appointment_rb_times.check(0);
                U.closeLoadingDialog();
            }
        });
    }

    @OnClick(R.id.appointment_btn_submit)
    public void submitData(View v) {
        // appointmentMsgModel is the slot chosen by the most recent radio selection, and the
        // question repeats its time for confirmation.
        String text = "您确定在" + appointmentMsgModel.getAppdate() + "时间段办理？";
        new AlertDialog.Builder(AppointmentActivity.this)
                .setTitle("提示")
                .setMessage(text)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // submitLimit comes from the latest /getNum reply. A full slot shows a
                        // message instead of sending the booking.
                        if (!submitLimit) {
                            submitData();
                        } else {
                            AlertUtil.showMsgAlert(AppointmentActivity.this, "该时间段已达到预约上限，请选择其他时间段");
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create().show();
    }

    //选中单选按钮
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Works only because the radio button ids are the list indices set when the buttons were
        // built.
        appointmentMsgModel = listData.get(checkedId);
        getAppointmentLimit(appointmentMsgModel.getId(), appointmentMsgModel.getSum_num(), appointmentMsgModel.getAppdate());
    }

    //提交数据确认预约
    private void submitData() {
        // The agreement rule is checked again here, just before sending.
        if (!appointment_cb_agreement.isChecked()) {
            showDialog("请先阅读并勾选《哈尔滨政务网网上预约协议》", null);
            return;
        }
        // Returns without any message when the slot list, the selection or the outside flag is
        // missing.
        if (appointment_rb_times.getChildCount() <= 0 || listData == null || appointmentMsgModel == null || "".equals(outsideFlag)) {
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("outSideFlag", outsideFlag);
        httpParams.put("appkey", "YOUR_APP_KEY");
        httpParams.put("user_id", U.uid);
        httpParams.put("processKey", processKeyFromTimeList);
        httpParams.put("id", appointmentMsgModel.getId());
        // Phone and ID card are read back from the text views that the personal info filled in.
        httpParams.put("phone", appointment_tv_phone.getText().toString());
        httpParams.put("cardid", appointment_tv_id_card.getText().toString());
        httpParams.put("select_time", appointmentMsgModel.getAppdate());
        httpParams.put("processName", subject);
        // The real name comes from the personal info stored in shared preferences, not from the
        // name text view.
        httpParams.put("realname", SharedPreferenceUtil.getPernalInfoModel(AppointmentActivity.this).getReal_name());
        HttpUtil.httpGet("/v2/appnhjk/projects/add_appointment", httpParams, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showDialog("预约提交失败，请稍后重试", null);
            }

            @Override
            public void onSuccess(String response, Call call, Response response2) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's "results" text is shown as is, and confirming closes the
                    // screen. A reply that is not JSON shows a failure message.
                    String result = jsonObject.getString("results");
                    showDialog(result, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppointmentActivity.this.finish();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    showDialog("预约提交失败，请稍后重试", null);
                }

            }
        });
    }

    /**
     * With a null listener the button only dismisses the dialog, and the screen stays open.
     */
    private void showDialog(String msg, DialogInterface.OnClickListener cl) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage(msg).setPositiveButton("确定", cl).create().show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button's clickable state and background follow the agreement box, so the button
        // cannot be pressed while the box is clear.
        if (isChecked) {
            appointment_btn_submit.setClickable(true);
            appointment_btn_submit.setBackgroundResource(R.drawable.shape_circle_cornrer_blue_button);
        } else {
            appointment_btn_submit.setClickable(false);
            appointment_btn_submit.setBackgroundColor(getResources().getColor(R.color.grey));
        }
    }

    @Override
    public void onClick(View v) {
        // The agreement text is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.appointment_tv_agreement:
                startActivity(new Intent(this, AppointmentAgreementActivity.class));
                break;
        }
    }

    /**
     * 获取当前时间段可预约人数
     */
    private void getAppointmentLimit(String id, String sum_num, String appdate) {
        // Sends the slot id, its maximum and its date. The reply's results field is read as
        // "booked/maximum".
        HttpParams httpParams = new HttpParams();
        httpParams.put("setTime_id", id);
        httpParams.put("sum_num", sum_num);
        httpParams.put("appdate", appdate);
        HttpUtil.httpGet("/v2/appnhjk/projects/getNum", httpParams, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The loading dialog is closed on both failure and success.
                U.closeLoadingDialog();
            }

            @Override
            public void onSuccess(String response, Call call, Response response2) {
                U.closeLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String error_code = jsonObject.optString("error_code");
                    String error_msg = jsonObject.optString("error_msg");
                    // For example, results "3/10" splits into "3" and "10", which differ, so
                    // submitLimit becomes false, while "10/10" sets it to true. The two parts are
                    // compared as strings. A value without a slash, or a non-zero error code,
                    // leaves submitLimit unchanged and shows a failure toast.
                    if ("0".equals(error_code)) {
                        String results = jsonObject.optString("results");
                        tv_num_hint.setText("已预约人数/可预约上限人数：" + results);
                        String[] split = results.split("/");
                        if (split.length>1){
                            if (split[0].equals(split[1])){//已预约人数等于可预约上限人数
                                submitLimit = true;
                        }else{
                                submitLimit = false;
                            }
                        }else {
                            ToastUtil.showToast("预约人数获取失败");
                        }
                    } else {
                        ToastUtil.showToast("预约人数获取失败");
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged, and the hint and submitLimit keep
                    // their previous values.
                    e.printStackTrace();
                }
            }
        });
    }
}
