/*
 * Collects a complaint against a government department, checks it and sends it to the server.
 * initViews fills the personal fields from the stored profile and picks the hint text by area
 * type. The radio group sets complainType. The department row opens a picker whose result is kept
 * in contactSortModel and shown in tv_department. submitData runs isChecked, builds the request
 * from the fields plus those two values, and on success shows the returned complaint number and
 * query password in a popup.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.service.model.SubmitComplainSuccessModel;
import com.briverex.hrbzwt.ui.ContactSortModel;
import com.briverex.hrbzwt.util.RegularUtil;
import com.briverex.hrbzwt.util.SoftInputUtil;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

@ContentView(R.layout.activity_submit_complain)
public class SubmitComplainActivity extends BaseActivity {

    @ViewInject(R.id.tv_hint)
    private TextView tv_hint;
    @ViewInject(R.id.et_name)
    private EditText et_name;
    @ViewInject(R.id.et_id_num)
    private EditText et_id_num;
    @ViewInject(R.id.et_phone_num)
    private EditText et_phone_num;
    @ViewInject(R.id.et_addr)
    private EditText et_addr;
    @ViewInject(R.id.et_apply_num)
    private EditText et_apply_num;
    @ViewInject(R.id.et_subject)
    private EditText et_subject;
    @ViewInject(R.id.et_content)
    private EditText et_content;
    @ViewInject(R.id.rb_discipline)
    private RadioButton rb_discipline;
    @ViewInject(R.id.tv_department)
    private TextView tv_department;
    @ViewInject(R.id.et_email)
    private EditText et_email;

    /**
     * Null until the department picker returns RESULT_OK; submitData sends department_id only when
     * it is set.
     */
    private ContactSortModel contactSortModel;

    /**
     * Sent as apply_type. It starts as "rule" to match rb_discipline, which initViews checks.
     */
    private String complainType = "rule";

    @Override
    public void initViews() {
        setTitle(R.string.title_submit_complain);

        // Checking the button here keeps the visible choice in line with complainType's starting
        // value.
        rb_discipline.setChecked(true);
        // Right alignment is for the placeholder text; onActivityResult switches to left once a
        // real department name is shown.
        tv_department.setGravity(Gravity.RIGHT);

        // The listener writes profile values into the editable fields, so the user can still
        // change them before submitting. It runs whenever U delivers the profile, which may be
        // after layout.
        U.getPersonalInfo(this, new U.onPersonalInfoLoadListener() {
            @Override
            public void onPersonalInfoLoad(PersonalInfoModel personalInfoModel) {
                et_name.setText(personalInfoModel.getReal_name());
                et_id_num.setText(personalInfoModel.getId_card());
                et_phone_num.setText(personalInfoModel.getPhone());
                et_addr.setText(personalInfoModel.getAddress());
                et_email.setText(personalInfoModel.getMail());
            }
        });

        // AREA_TYPE "0" selects the city-level wording; any other value selects the district and
        // county wording. The rest of the hint text is the same in both.
        if (ConstantString.AREA_TYPE.equals("0")) {
            tv_hint.setText(Html.fromHtml("1、本栏目受理个人和企业对市级各政府部门办事过程中有关法规、政策、程序等问题的投诉。" +
                    "2、所提交的投诉需经相关部门审核后公布，投诉回复可能需要时间，请您耐心等待。对各项投诉的答复是一种指导性意见，不具有法定效力。具体问题需要通过法定途径（诉讼、复议、信访等）解决。" +
                    "3、关于违纪违法的说明：违纪，即违反纪律，意指违犯了纪律、违反了规则等有约束力的行为，或是违反了有关章程。凡是其行为与组织、团体、单位等对相关人员行为纪律要求相抵触的，都属于“违纪”。\n" +
                    "4、违法，指国家机关、企业事业组织、社会团体或公民，因违反法律的规定，致使法律所保护的社会关系和社会秩序受到破坏，依法应承担法律责任的行为，也指特定主体实施了与现行法相冲突的行为，引起相应的损害事实，法律对之进行否定性评价的状态。\n" +
                    "5、投诉信息（为了方便工作人员处理投诉信息，(投诉主题尽量是投诉内容的简单概括）" +
                    "注：申请编号为申请审批事项时系统产生的编号"));
        } else {
            tv_hint.setText(Html.fromHtml("1、本栏目受理个人和企业对区县级各政府部门办事过程中有关法规、政策、程序等问题的投诉。" +
                    "2、所提交的投诉需经相关部门审核后公布，投诉回复可能需要时间，请您耐心等待。对各项投诉的答复是一种指导性意见，不具有法定效力。具体问题需要通过法定途径（诉讼、复议、信访等）解决。" +
                    "3、关于违纪违法的说明：违纪，即违反纪律，意指违犯了纪律、违反了规则等有约束力的行为，或是违反了有关章程。凡是其行为与组织、团体、单位等对相关人员行为纪律要求相抵触的，都属于“违纪”。\n" +
                    "4、违法，指国家机关、企业事业组织、社会团体或公民，因违反法律的规定，致使法律所保护的社会关系和社会秩序受到破坏，依法应承担法律责任的行为，也指特定主体实施了与现行法相冲突的行为，引起相应的损害事实，法律对之进行否定性评价的状态。\n" +
                    "5、投诉信息（为了方便工作人员处理投诉信息，(投诉主题尽量是投诉内容的简单概括）" +
                    "注：申请编号为申请审批事项时系统产生的编号"));
        }

        // Applies StrUtils' input limit to the complaint body before the user types.
        StrUtils.limitEditTextInput(et_content);
    }

    /**
     * Radio ids other than these two leave complainType unchanged.
     */
    @OnRadioGroupCheckedChange(R.id.rg)
    public void onRgCheckedChanged(RadioGroup radioGroup, int checkId) {
        switch (checkId) {
            case R.id.rb_discipline:
                complainType = "rule";
                break;
            case R.id.rb_Illegal:
                complainType = "legal";
                break;
        }
    }

    @OnClick(R.id.department)
    public void chooseDepartment(View view) {
        Intent intent = new Intent(this, DepartmentListActivityV2.class);
        // Tells DepartmentListActivityV2 which screen opened it, so it can return its choice as a
        // result.
        intent.putExtra("JUMP_TO_DEPARTMENT_LIST_KEY", "SubmitComplainActivity");
        // Request code 0 is not checked on return; onActivityResult branches on resultCode alone.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes state. Cancelling leaves the earlier department and the
        // placeholder text as they were.
        switch (resultCode) {
            case RESULT_OK:

                Bundle bundle = data.getExtras();
                // The picker must put a serialized ContactSortModel under the "data" key.
                contactSortModel = (ContactSortModel) bundle.getSerializable("data");
                tv_department.setText(contactSortModel.getDepartment_name());
                // Left alignment marks the field as filled. The department check in isChecked
                // compares the text, not this gravity.
                tv_department.setGravity(Gravity.LEFT);

                break;
            default:
                break;
        }
    }

    @OnClick(R.id.bt_submit)
    public void submitData(View view) {
        // 隐藏键盘
        SoftInputUtil.hideSoftInput(this);

        // When a check fails, isChecked has already shown a toast, so nothing is sent.
        if (isChecked()) {

            // The profile fields are read back from the edit texts, so any edits the user made are
            // sent, not the original profile values.
            HttpParams params = new HttpParams();
            params.put("appkey", "YOUR_APP_KEY");
            params.put("access_token", U.access_token);
            params.put("real_name", StrUtils.getEdtTxtContent(et_name));
            params.put("id_card", StrUtils.getEdtTxtContent(et_id_num));
            params.put("phone", StrUtils.getEdtTxtContent(et_phone_num));
            params.put("address", StrUtils.getEdtTxtContent(et_addr));
            params.put("mail", StrUtils.getEdtTxtContent(et_email));
            params.put("subject", StrUtils.getEdtTxtContent(et_subject));
            params.put("content", StrUtils.getEdtTxtContent(et_content));
            params.put("runnumber", StrUtils.getEdtTxtContent(et_apply_num));
            params.put("apply_type", complainType);
            // department_id is added only if the picker has returned. isChecked also blocks
            // submission while the placeholder text is still shown.
            if (contactSortModel != null) {
                params.put("department_id", contactSortModel.getDepartment_id());
            }

            // Each callback branch below closes this dialog, so the loading state ends on both
            // success and error.
            U.showLoadingDialog(this);

            // The complaint is sent as query parameters of a GET request to the complaint
            // endpoint.
            HttpUtil.httpGet("/v2/serve/complaint", params, new JsonCallback<BaseModel<SubmitComplainSuccessModel>>() {
                @Override
                public void onSuccess(final BaseModel<SubmitComplainSuccessModel> submitComplainSuccessModel, Call call, Response response) {
                    U.closeLoadingDialog();
                    // Shows the server's complaint number and query password in a popup anchored
                    // to et_phone_num, labelled with the two given captions.
                    U.showPopwindow(SubmitComplainActivity.this, R.id.et_phone_num, "投诉编号", "查询密码", submitComplainSuccessModel.results.getComplaint_num(), submitComplainSuccessModel.results.getComplaint_pwd());
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // The base callback handles the error first. This override then only adds the
                    // dialog below.
                    super.onError(call, response, e);
                    U.closeLoadingDialog();
                    // When the message has the connection-failure phrase, nothing more is shown.
                    // When it has the server-error phrase, a dialog says which application states
                    // can be complained about. Any other message gets no extra dialog here.
                    if (!e.getMessage().contains("连接服务器失败")) {
                        if (e.getMessage().contains("服务器错误")) {
                            new AlertDialog.Builder(SubmitComplainActivity.this)
                                    .setTitle("提示")
                                    .setMessage("只可以对状态为：不予受理、不予批准、批准状态的申报事项进行投诉，请重试！")
                                    .setPositiveButton("确定", null)
                                    .show();
                        }
                    }
                }
            });
        }

    }

    /**
     * Checks the fields top to bottom and stops at the first failure, showing that field's toast.
     * Only the first problem is reported on each tap.
     */
    private Boolean isChecked() {
        if (StrUtils.isEdtTxtEmpty(et_name)) {
            ToastUtil.showToast(R.string.complain_name_not_null);
            return false;
        }

        if (StrUtils.isEdtTxtEmpty(et_id_num)) {
            ToastUtil.showToast(R.string.complain_id_card_not_null);
            return false;
        }

        // Beyond being non-empty, the ID number must pass RegularUtil's 18-digit ID check.
        if (!RegularUtil.isValidate18Idcard(StrUtils.getEdtTxtContent(et_id_num))) {
            ToastUtil.showToast(R.string.complain_id_card_not_coorect);
            return false;
        }

        if (StrUtils.isEdtTxtEmpty(et_phone_num)) {
            ToastUtil.showToast(R.string.complain_phone_not_null);
            return false;
        }

        // The phone and email checks follow the same pattern: first an empty check with its own
        // message, then a format check.
        if (!RegularUtil.isPhoneNumCorrect(StrUtils.getEdtTxtContent(et_phone_num))) {
            ToastUtil.showToast(R.string.complain_phone_not_correct);
            return false;
        }

        if (StrUtils.isEdtTxtEmpty(et_email)) {
            ToastUtil.showToast(R.string.complain_email_not_null);
            return false;
        }

        if (!RegularUtil.isEmailCorrect(StrUtils.getEdtTxtContent(et_email))) {
            ToastUtil.showToast("电子邮箱格式不正确，请重试");
            return false;
        }

        if (StrUtils.isEdtTxtEmpty(et_addr)) {
            ToastUtil.showToast(R.string.complain_addr_not_null);
            return false;
        }

        if (StrUtils.isEdtTxtEmpty(et_apply_num)) {
            ToastUtil.showToast(R.string.complain_apply_num_not_null);
            return false;
        }

        if (StrUtils.isEdtTxtEmpty(et_addr)) {
            ToastUtil.showToast(R.string.complain_addr_not_null);
            return false;
        }

        // The department is judged missing while the label still shows the placeholder "选择部门",
        // which onActivityResult replaces with the chosen name.
        if (tv_department.getText().equals("选择部门")) {
            ToastUtil.showToast(R.string.complain_department_not_null);
            return false;
        }

        if (StrUtils.isEdtTxtEmpty(et_subject)) {
            ToastUtil.showToast(R.string.complain_subject_not_null);
            return false;
        }

        if (StrUtils.isEdtTxtEmpty(et_content)) {
            ToastUtil.showToast(R.string.complain_content_not_null);
            return false;
        }

        // Every checked field is filled and the ID, phone and email formats passed. Only subject
        // and content were checked for emptiness alone.
        return true;
    }

}
