/*
 * Collects a complaint about one declaration. It pre-fills the department and application number
 * from the list item passed in the launching intent, and fills the applicant details from the
 * user's profile. The radio group keeps complainType in step with the chosen category. A
 * department returned from another screen through onActivityResult takes precedence over the list
 * item's department when department_id is sent. Submitting disables the button first; a failed
 * check or a request error enables it again, while success leaves it disabled and shows the
 * complaint number and query password.
 */
package com.briverex.hrbzwt.mydeclare.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.mydeclare.model.MyDeclareListModel;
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

/**
 * The annotated views are injected by xUtils before initViews runs, so every field below is
 * expected to be bound by then.
 */
@ContentView(R.layout.activity_my_declare_complain)
public class MyDeclareComplainActivity extends BaseActivity {

    @ViewInject(R.id.tv_hint)
    private TextView tv_hint;
    @ViewInject(R.id.et_name)
    private EditText et_name;
    @ViewInject(R.id.et_id_num)
    private EditText et_id_num;
    @ViewInject(R.id.et_phone_num)
    private EditText et_phone_num;
    @ViewInject(R.id.et_email)
    private EditText et_email;

    @ViewInject(R.id.et_addr)
    private EditText et_addr;
    @ViewInject(R.id.et_apply_num)
    private EditText et_apply_num;
    @ViewInject(R.id.tv_department)
    private TextView tv_department;
    @ViewInject(R.id.et_subject)
    private EditText et_subject;
    @ViewInject(R.id.et_content)
    private EditText et_content;
    @ViewInject(R.id.btn_submit)
    private Button btn_submit;

    /**
     * 部门信息的实体类
     */
    private ContactSortModel contactSortModel;
    /**
     * The item passed in under the "data" extra. It supplies the initial department text and the
     * application number, and its department_id is the fallback when no department was picked.
     */
    private MyDeclareListModel myDeclareListModel;
    @ViewInject(R.id.rb_discipline)
    private RadioButton rb_discipline;//投诉类型
    /**
     * Sent as apply_type. It starts as "rule" to match rb_discipline being checked in initViews,
     * and only onRgCheckedChanged changes it.
     */
    private String complainType = "rule";//投诉类型

    @Override
    public void initViews() {
        setTitle(R.string.title_submit_complain);
        rb_discipline.setChecked(true);
        tv_department.setGravity(Gravity.LEFT);
        if (getIntent() != null) {
            // Assumes the intent carries a serializable MyDeclareListModel under "data"; the two
            // setText calls below read from it.
            myDeclareListModel = (MyDeclareListModel) getIntent().getExtras().getSerializable("data");
            //下一页过来的数据赋值
            tv_department.setText(myDeclareListModel.getDepartment_name());

            et_apply_num.setText(myDeclareListModel.getRunnumber());

            //从个人信息中获取各项数据
            U.getPersonalInfo(MyDeclareComplainActivity.this, new U.onPersonalInfoLoadListener() {
                @Override
                public void onPersonalInfoLoad(PersonalInfoModel personalInfoModel) {
                    // The profile only fills the fields. The user can still edit them, and
                    // validation and submission read the fields, not the profile.
                    et_name.setText(personalInfoModel.getReal_name());
                    et_id_num.setText(personalInfoModel.getId_card());
                    et_phone_num.setText(personalInfoModel.getPhone());
                    et_addr.setText(personalInfoModel.getAddress());
                    et_email.setText(personalInfoModel.getMail());
                }
            });
        }
        // AREA_TYPE "0" selects the city-level wording; any other value selects the
        // district/county-level wording. The two texts differ only in their first sentence.
        if (ConstantString.AREA_TYPE.equals("0")) {
            tv_hint.setText(Html.fromHtml("1、本栏目受理个人和企业对市级各政府部门办事过程中有关法规、政策、程序等问题的投诉。" +
                    "2、所提交的投诉需经相关部门审核后公布，投诉回复可能需要时间，请您耐心等待。对各项投诉的答复是一种指导性意见，不具有法定效力。具体问题需要通过法定途径（诉讼、复议、信访等）解决。" +
                    "3、关于违纪违法的说明：" +
                    "违纪，即违反纪律，意指违犯了纪律、违反了规则等有约束力的行为，或是违反了有关章程。凡是其行为与组织、团体、单位等对相关人员行为纪律要求相抵触的，都属于“违纪”。" +
                    "\n4、违法，指国家机关、企业事业组织、社会团体或公民，因违反法律的规定，致使法律所保护的社会关系和社会秩序受到破坏，依法应承担法律责任的行为，也指特定主体实施了与现行法相冲突的行为，引起相应的损害事实，法律对之进行否定性评价的状态。" +
                    "\n5、投诉信息（为了方便工作人员处理投诉信息，(投诉主题尽量是投诉内容的简单概括）" +
                    "注：申请编号为申请审批事项时系统产生的编号"));
        } else {
            tv_hint.setText(Html.fromHtml("1、本栏目受理个人和企业对区县级各政府部门办事过程中有关法规、政策、程序等问题的投诉。" +
                    "2、所提交的投诉需经相关部门审核后公布，投诉回复可能需要时间，请您耐心等待。对各项投诉的答复是一种指导性意见，不具有法定效力。具体问题需要通过法定途径（诉讼、复议、信访等）解决。" +
                    "3、关于违纪违法的说明：" +
                    "违纪，即违反纪律，意指违犯了纪律、违反了规则等有约束力的行为，或是违反了有关章程。凡是其行为与组织、团体、单位等对相关人员行为纪律要求相抵触的，都属于“违纪”。" +
                    "\n4、违法，指国家机关、企业事业组织、社会团体或公民，因违反法律的规定，致使法律所保护的社会关系和社会秩序受到破坏，依法应承担法律责任的行为，也指特定主体实施了与现行法相冲突的行为，引起相应的损害事实，法律对之进行否定性评价的状态。" +
                    "\n5、投诉信息（为了方便工作人员处理投诉信息，(投诉主题尽量是投诉内容的简单概括）" +
                    "注：申请编号为申请审批事项时系统产生的编号"));
        }
    }

    @OnRadioGroupCheckedChange(R.id.rg)
    public void onRgCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than these two leave complainType unchanged, so it always holds either "legal"
        // or "rule".
        switch (checkedId) {
            case R.id.rb_Illegal:
                complainType = "legal";
                break;
            case R.id.rb_discipline:
                complainType = "rule";
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Enabled again for every result, including a cancelled picker, because submitData may
        // have left it disabled.
        btn_submit.setClickable(true);// 开启提交按钮
        // 判断请求是否成功
        if (resultCode == Activity.RESULT_OK) {
            // On RESULT_OK the picked department replaces the list item's department on screen.
            // Because contactSortModel is now non-null, submitData sends this department's id
            // instead.
            contactSortModel = (ContactSortModel) data.getExtras().getSerializable("data");
            tv_department.setText(contactSortModel.getDepartment_name());
            tv_department.setGravity(Gravity.LEFT);
            //从个人信息中获取各项数据
            U.getPersonalInfo(OkGo.getContext(), new U.onPersonalInfoLoadListener() {
                @Override
                public void onPersonalInfoLoad(PersonalInfoModel personalInfoModel) {
                    et_name.setText(personalInfoModel.getReal_name());
                    et_id_num.setText(personalInfoModel.getId_card());
                    et_phone_num.setText(personalInfoModel.getPhone());
                    et_addr.setText(personalInfoModel.getAddress());
                    et_email.setText(personalInfoModel.getMail());
                }
            });

        }
    }

    @OnClick(R.id.btn_submit)
    public void submitData(View view) {//提交
        // Disabled before validation so that repeated taps cannot send the same complaint twice.
        // isChecked or onError switches it back on.
        btn_submit.setClickable(false);
        SoftInputUtil.hideSoftInput(MyDeclareComplainActivity.this);
        // isChecked returns true only when every check passes, and it has already re-enabled the
        // button when one fails.
        if (isChecked()) {
            HttpParams params = new HttpParams();
            params.put("appkey","YOUR_APP_KEY");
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
            // A department picked through onActivityResult wins. Otherwise the id comes from the
            // list item, so myDeclareListModel must be set at this point.
            if (contactSortModel != null) {
                params.put("department_id", contactSortModel.getDepartment_id());
            } else {
                params.put("department_id", myDeclareListModel.getDepartment_id());
            }
            // All form values travel as query parameters of a GET request to the complaint
            // endpoint.
            HttpUtil.httpGet("/v2/serve/complaint", params, new JsonCallback<BaseModel<SubmitComplainSuccessModel>>() {

                @Override
                public void onSuccess(BaseModel<SubmitComplainSuccessModel> submitComplainSuccessModelBaseModel, Call call, Response response) {
                    // Shows the complaint number and query password from results, anchored on the
                    // phone field's id. The button stays disabled, so the same form cannot be
                    // resubmitted.
                    U.showPopwindow(MyDeclareComplainActivity.this, R.id.et_phone_num, "投诉编号", "查询密码",
                            submitComplainSuccessModelBaseModel.results.getComplaint_num(), submitComplainSuccessModelBaseModel.results.getComplaint_pwd());
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Only a failed request lets the user retry.
                    btn_submit.setClickable(true);// 开启提交按钮
                }
            });
        }
    }

    /**
     * 对输入框的判空判断
     */
    private Boolean isChecked() {
        // flag means "some check failed". It starts true and turns false only when the final else
        // is reached.
        Boolean flag = true;
        // The checks run in order and stop at the first failure, so only one toast appears. For
        // example, an empty name shows only the name toast, even if the other fields are also
        // empty.
        if (StrUtils.isEdtTxtEmpty(et_name)) {
            ToastUtil.showToast(R.string.complain_name_not_null);
        } else if (!RegularUtil.isChinese(StrUtils.getEdtTxtContent(et_name))) {
            ToastUtil.showToast(R.string.want_to_conslut_name_chinese);
        } else if (StrUtils.isEdtTxtEmpty(et_id_num)) {
            ToastUtil.showToast(R.string.complain_id_card_not_null);
        } else if (!RegularUtil.isValidate18Idcard(StrUtils.getEdtTxtContent(et_id_num))) {
            ToastUtil.showToast(R.string.complain_id_card_not_coorect);
        } else if (StrUtils.isEdtTxtEmpty(et_phone_num)) {
            ToastUtil.showToast(R.string.complain_phone_not_null);
        } else if (!RegularUtil.isPhoneNumCorrect(StrUtils.getEdtTxtContent(et_phone_num))) {
            ToastUtil.showToast(R.string.complain_phone_not_correct);
        } else if (StrUtils.isEdtTxtEmpty(et_email)) {
            ToastUtil.showToast(R.string.complain_email_not_null);
        } else if (StrUtils.isEmail(et_email.getText().toString().trim())) {
            ToastUtil.showToast("邮箱格式不正确");
        } else if (StrUtils.isEdtTxtEmpty(et_addr)) {
            ToastUtil.showToast(R.string.complain_addr_not_null);
        } else if (StrUtils.isEdtTxtEmpty(et_apply_num)) {
            ToastUtil.showToast(R.string.complain_apply_num_not_null);
        } else if (StrUtils.isEdtTxtEmpty(et_addr)) {
            ToastUtil.showToast(R.string.complain_addr_not_null);
        } else if (tv_department.getText().equals("选择部门")) {
            ToastUtil.showToast(R.string.complain_department_not_null);
        } else if (StrUtils.isEdtTxtEmpty(et_subject)) {
            ToastUtil.showToast(R.string.complain_subject_not_null);
        } else if (StrUtils.isEdtTxtEmpty(et_content)) {
            ToastUtil.showToast(R.string.complain_content);
        } else {
            flag = false;
        }
        // On failure the button is enabled here, so submitData does not need to do it.
        if (flag) {
            // 开启提交按钮
            btn_submit.setClickable(true);
        }
        // Inverts flag so that callers get true for valid input. A fully valid form reaches flag =
        // false and returns true.
        return !flag;
    }

}
