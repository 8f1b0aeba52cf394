/*
 * Android screen for editing the signed-in user's profile. It fills the form from a
 * PersonalInfoModel passed in the launching intent, loads cascading province, city and district
 * spinners from three HTTP endpoints, validates the input and posts the edited fields.
 * setPersonalInfo parks the saved city and district codes in myCityCode and myAreaCode, then
 * requests provinces. Selecting the saved province fetches cities, whose selection fetches
 * districts, and each callback uses its pending code once. Spinner listeners keep the selected
 * codes and flags in fields, and submitModifyData sends them with the text fields; a successful
 * save refills the form and clears the activity stack.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.ActivityManager;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.idcard_face.model.IdentifyVariableInfoModel;
import com.briverex.hrbzwt.mine.adapter.SpinnerAdapter;
import com.briverex.hrbzwt.mine.model.AreaModel;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.mydeclare.helper.MyInforHelper;
import com.briverex.hrbzwt.util.RegularUtil;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改资料
 */
@ContentView(R.layout.activity_modify_personal_info)
public class ModfiedDataActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    @ViewInject(R.id.tv_name)
    private TextView tv_name;                   // 登录名
    @ViewInject(R.id.tv_phoneNum)
    private TextView tv_phoneNum;               // 手机号
    @ViewInject(R.id.et_real_name)
    private EditText et_real_name;              // 真实姓名
    @ViewInject(R.id.et_id_num)
    private EditText et_id_num;                 // 身份证号
    @ViewInject(R.id.sp_provinces)
    private Spinner sp_provinces;               // 省级下拉
    @ViewInject(R.id.sp_city)
    private Spinner sp_city;                    // 市级下拉
    @ViewInject(R.id.sp_area)
    private Spinner sp_area;                    // 区级下拉
    @ViewInject(R.id.sp_question)
    private Spinner sp_question;                 // 密保问题下拉选择框
    @ViewInject(R.id.et_custom_question)
    private EditText et_custom_question;        // 自定义密保问题
    @ViewInject(R.id.et_addr)
    private EditText et_addr;                   // 联系地址
    @ViewInject(R.id.et_email)
    private EditText et_email;                  // 邮箱
    @ViewInject(R.id.et_phone_num2)
    private EditText et_phone_num2;             // 其他联系电话
    /**
     * These two buttons carry the ids radioButton2 and radioButton3, which onTypeCheckedChanged
     * switches on to set registerType.
     */
    @ViewInject(R.id.radioButton2)
    private RadioButton rb_personal;            // 个人类型
    @ViewInject(R.id.radioButton3)
    private RadioButton rb_company;             // 机构类型
    @ViewInject(R.id.ll_company)
    private LinearLayout ll_company;            // 公司选择布局
    @ViewInject(R.id.ll_psw_answer)
    private LinearLayout ll_psw_answer;         // 密保答案布局
    @ViewInject(R.id.et_answer)
    private EditText et_answer;                 // 密保答案
    @ViewInject(R.id.ll_psw_custom)
    private LinearLayout ll_psw_custom;         // 自定义密保问题布局
    /**
     * Position 0 maps to isGetPaper "2" and hides the company name, code and paper layouts; any
     * other position maps to "1" and shows them.
     */
    @ViewInject(R.id.sp_get_paper)
    private Spinner sp_get_paper;               // 是否领取证照
    @ViewInject(R.id.ll_company_name)
    private LinearLayout ll_company_name;       // 法人名称布局
    @ViewInject(R.id.et_company_name)
    private EditText et_company_name;           // 法人名称
    @ViewInject(R.id.et_company_id_num)
    private EditText et_company_id_num;         // 法人代码证号
    @ViewInject(R.id.et_legal_person)
    private EditText et_legal_person;           // 法定代表人
    @ViewInject(R.id.et_legal_person_id)
    private EditText et_legal_person_id;        // 法定代表人身份证号
    @ViewInject(R.id.et_company_paper_id)
    private EditText et_company_paper_id;       // 组织机构代码证
    @ViewInject(R.id.et_company_fax)
    private EditText et_company_fax;            // 组织传真机构
    @ViewInject(R.id.ll_company_id)
    private LinearLayout ll_company_id;         // 法人代码证布局
    @ViewInject(R.id.ll_paper_id)
    private LinearLayout ll_paper_id;           // 组织机构代码证布局
    @ViewInject(R.id.bt_blue)
    private Button bt_blue;                     // 提交按钮

    /**
     * Each list holds the last response from its area endpoint. onItemSelected indexes it by
     * spinner position, so it must match the adapter currently set on that spinner.
     */
    private List<AreaModel> listProvince = new ArrayList<>();
    private List<AreaModel> listCity = new ArrayList<>();
    private List<AreaModel> listArea = new ArrayList<>();

    /**
     * Saved city and district codes waiting for their list to arrive; each callback selects the
     * matching item once and then sets its code to null, so later user changes are not overridden.
     */
    private String myCityCode = null;
    private String myAreaCode = null;

    /**
     * Codes of the current spinner selections, sent as province, city and county; they stay empty
     * until a selection event fires.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String areaCode = "";

    /**
     * registerType is "1" for personal and "2" for company and is sent as flag; isGetPaper is sent
     * as business_flag; questionType is "", "1" to "3" or "userDefined".
     */
    private String registerType = "1";
    private String isGetPaper = "";
    private String questionType = "";
    /**
     * Copied from the loaded profile; radion_flag falls back to "1" when the profile value is
     * empty and is sent only for company accounts.
     */
    private String radion_flag_two = "";
    private String radion_flag = "";

    /**
     * Profile currently shown; replaced by the server's result after a successful save.
     */
    private PersonalInfoModel model;

    /**
     * Gates the one-time wiring of the area spinner listeners and the selection of the saved
     * province in getProvinceData; a successful save sets it back to true so the refreshed
     * profile's province is selected again.
     */
    private Boolean isFirstLoad = true;
    /**
     * Identity data read from shared preferences; its getBangding value decides below whether name
     * and ID can be edited.
     */
    private IdentifyVariableInfoModel identifyVariableInfoModel;

    @Override
    public void initViews() {
        setTitle(R.string.modified_data);
        bt_blue.setText("提交");
        // Personal is the default type; setPersonalInfo switches to company when the profile flag
        // is not "1".
        rb_personal.setChecked(true);       // 默认勾选个人
        identifyVariableInfoModel = SharedPreferenceUtil.getIdentityInfo(this);
        // Only these two spinners get the listener here; the three area spinners are wired in the
        // first province response, once provinces exist to select from.
        sp_get_paper.setOnItemSelectedListener(this);
        sp_question.setOnItemSelectedListener(this);

        // model is the serializable extra stored under "data"; when it stays null, setPersonalInfo
        // does nothing and no area lists are requested.
        if (getIntent() != null) {
            model = (PersonalInfoModel) getIntent().getExtras().getSerializable("data");
        }

        setPersonalInfo(model);

        // Unless the bound value is "2", real name and ID number are shown greyed and made
        // non-focusable, so they keep their stored values; isChecked still validates them.
        if (!"2".equals(identifyVariableInfoModel.getBangding())) {
            et_real_name.setFocusable(false);
            et_real_name.setTextColor(Color.parseColor("#aaaaaa"));
            et_id_num.setFocusable(false);
            et_id_num.setTextColor(Color.parseColor("#aaaaaa"));
        }
    }

    /**
     * 选择类型选择监听
     */
    @OnRadioGroupCheckedChange(R.id.rg_type)
    public void onTypeCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Personal hides the company block and company shows it; the choice also decides which
        // checks isChecked runs.
        switch (checkedId) {
            case R.id.radioButton2:
                registerType = "1";
                ll_company.setVisibility(View.GONE);
                break;
            case R.id.radioButton3:
                registerType = "2";
                ll_company.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.bt_blue)
    public void submitData(View view) {
        // isChecked shows a toast for the first missing or invalid field and returns false, so
        // nothing is sent until the form passes.
        if (isChecked()) {
            submitModifyData();
        }
    }

    /**
     * 获取省级数据
     */
    private void getProvinceData(final String provinceCode) {
        // The provinceCode parameter shadows the field and is the saved code to preselect, not the
        // current selection. Each response replaces listProvince and the province adapter.
        HttpParams httpParams = new HttpParams();
        httpParams.put("appkey", "YOUR_APP_KEY");
        HttpUtil.httpGet("/v2/reg_areas/provinces", httpParams, new JsonCallback<BaseModel<List<AreaModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<AreaModel>> listBaseModel, Call call, Response response) {
                listProvince = listBaseModel.results;
                SpinnerAdapter adapter = new SpinnerAdapter(ModfiedDataActivity.this, listProvince);
                sp_provinces.setAdapter(adapter);
                // On the first load only, the listeners are attached and the saved province's
                // position is selected; that selection reaches onItemSelected, which requests
                // cities and starts the cascade.
                if (isFirstLoad) {
                    isFirstLoad = false;
                    sp_provinces.setOnItemSelectedListener(ModfiedDataActivity.this);
                    sp_city.setOnItemSelectedListener(ModfiedDataActivity.this);
                    sp_area.setOnItemSelectedListener(ModfiedDataActivity.this);
                    sp_provinces.setSelection(MyInforHelper.getPosition(listProvince, provinceCode));
                }
            }
        });
    }

    /**
     * 获取市级数据
     */
    private void getCityData(String provinceCode) {
        // Requests the cities of the given province; the parameter shadows the field of the same
        // name.
        HttpParams httpParams = new HttpParams();
        httpParams.put("appkey", "YOUR_APP_KEY");
        httpParams.put("province_code", provinceCode);
        HttpUtil.httpGet("/v2/reg_areas/cities", httpParams, new JsonCallback<BaseModel<List<AreaModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<AreaModel>> listBaseModel, Call call, Response response) {
                listCity = listBaseModel.results;
                SpinnerAdapter adapter = new SpinnerAdapter(ModfiedDataActivity.this, listCity);
                sp_city.setAdapter(adapter);
                // Selects the saved city only on the first city load; the resulting selection
                // event fetches its districts.
                if (myCityCode != null) {
                    sp_city.setSelection(MyInforHelper.getPosition(listCity, myCityCode));
                    myCityCode = null;
                }
            }
        });
    }

    /**
     * 获取地区数据
     */
    private void getAreaData(String cityCode) {
        // Requests the districts of the given city and replaces listArea with the response.
        HttpParams httpParams = new HttpParams();
        httpParams.put("appkey", "YOUR_APP_KEY");
        httpParams.put("city_code", cityCode);
        HttpUtil.httpGet("/v2/reg_areas/districts", httpParams, new JsonCallback<BaseModel<List<AreaModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<AreaModel>> listBaseModel, Call call, Response response) {
                listArea = listBaseModel.results;
                SpinnerAdapter adapter = new SpinnerAdapter(ModfiedDataActivity.this, listArea);
                // Made visible again because onNothingSelected hides a spinner that reports no
                // selection.
                sp_area.setVisibility(View.VISIBLE);
                sp_area.setAdapter(adapter);
                // The saved district is selected once, like the city; the logs record the code,
                // the list size and the position found.
                if (myAreaCode != null) {
                    Log.i("0526", "地域代码：" + myAreaCode);
                    Log.i("0526", "地域数据项长度：" + listArea.size());
                    sp_area.setSelection(MyInforHelper.getPosition(listArea, myAreaCode));
                    Log.i("0526", "地域索引：" + MyInforHelper.getPosition(listArea, myAreaCode));
                    myAreaCode = null;
                }
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Dispatches on the spinner's view id; i is the selected position in that spinner's
        // adapter.
        switch (adapterView.getId()) {
            case R.id.sp_provinces:     // 省级监听
                // The size check skips empty lists. Example: picking province position 2 stores
                // listProvince.get(2)'s area code and fetches its cities; the new city adapter's
                // selection then fetches districts.
                if (listProvince.size() > 0) {
                    provinceCode = listProvince.get(i).getArea_code();
                    getCityData(provinceCode);
                }
                break;
            case R.id.sp_city:          // 市级监听
                if (listCity.size() > 0) {
                    cityCode = listCity.get(i).getArea_code();
                    getAreaData(cityCode);
                }
                break;
            case R.id.sp_area:          // 区级监听
                if (listArea.size() > 0) {
                    areaCode = listArea.get(i).getArea_code();
                }
                break;
            // Mirrors setPersonalInfo, where business_flag "2" selects position 0, so the flag
            // round-trips between load and submit.
            case R.id.sp_get_paper:
                if (i == 0) {
                    ll_company_id.setVisibility(View.GONE);
                    ll_paper_id.setVisibility(View.GONE);
                    isGetPaper = "2";
                    ll_company_name.setVisibility(View.GONE);
                } else {
                    ll_company_id.setVisibility(View.VISIBLE);
                    ll_paper_id.setVisibility(View.VISIBLE);
                    isGetPaper = "1";
                    ll_company_name.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sp_question:          // 密保问题
                setPswQuestion(i);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Hides whichever spinner reports no selection; only sp_area is shown again, in
        // getAreaData.
        adapterView.setVisibility(View.GONE);
    }

    /**
     * @param position 设置密保问题类型以及自定义布局
     */
    private void setPswQuestion(int position) {
        // Maps the question spinner position to questionType and the visible inputs. Positions 1
        // to 3 become "1" to "3" and 4 becomes "userDefined", the reverse of the mapping in
        // setPersonalInfo. Any other position leaves everything unchanged.
        switch (position) {
            case 0:
                // Position 0 means no question: both inputs are hidden and cleared, so the answer
                // is submitted as empty text.
                ll_psw_answer.setVisibility(View.GONE);
                ll_psw_custom.setVisibility(View.GONE);
                et_answer.setText("");
                et_custom_question.setText("");
                questionType = "";
                break;
            case 1:
                ll_psw_answer.setVisibility(View.VISIBLE);
                ll_psw_custom.setVisibility(View.GONE);
                questionType = "1";
                break;
            case 2:
                ll_psw_answer.setVisibility(View.VISIBLE);
                ll_psw_custom.setVisibility(View.GONE);
                questionType = "2";
                break;
            case 3:
                ll_psw_answer.setVisibility(View.VISIBLE);
                ll_psw_custom.setVisibility(View.GONE);
                questionType = "3";
                break;
            case 4:
                ll_psw_answer.setVisibility(View.VISIBLE);
                ll_psw_custom.setVisibility(View.VISIBLE);
                questionType = "userDefined";
                break;
        }
    }

    /**
     * 判断内容是否填写完整
     */
    private Boolean isChecked() {
        // Checks run in order and stop at the first failure; the custom question and the answer
        // are required only while their layouts are visible, that is at positions 4 and 1 to 4.
        if (StrUtils.isEdtTxtEmpty(et_real_name)) {
            ToastUtil.showToast("真实姓名不能为空！");
            return false;
        } else if (StrUtils.isEdtTxtEmpty(et_id_num)) {
            ToastUtil.showToast("身份证号不能为空！");
            return false;
        } else if (!RegularUtil.isValidate18Idcard(StrUtils.getEdtTxtContent(et_id_num))) {
            ToastUtil.showToast("身份证号格式不正确！");
            return false;
        } else if (ll_psw_custom.getVisibility() == View.VISIBLE && StrUtils.isEdtTxtEmpty(et_custom_question)) {
            ToastUtil.showToast("密保问题不能为空！");
            return false;
        } else if (ll_psw_answer.getVisibility() == View.VISIBLE && StrUtils.isEdtTxtEmpty(et_answer)) {
            ToastUtil.showToast("密保答案不能为空！");
            return false;
        } else {
            // Personal accounts pass here without any company checks.
            if (rb_personal.isChecked()) {
                return true;
            } else {
                // The company name and code are required only when the get-paper spinner shows
                // their layout, while the legal representative and that person's 18-digit ID
                // number are always required for companies.
                if (ll_company_name.getVisibility() == View.VISIBLE && StrUtils.isEdtTxtEmpty(et_company_name)) {
                    ToastUtil.showToast("企业名称不能为空！");
                    return false;
                } else if (ll_company_name.getVisibility() == View.VISIBLE && StrUtils.isEdtTxtEmpty(et_company_id_num)) {
                    ToastUtil.showToast("组织机构代码证不能为空！");
                    return false;
                } else if (StrUtils.isEdtTxtEmpty(et_legal_person)) {
                    ToastUtil.showToast("法定代表人不能为空！");
                    return false;
                } else if (StrUtils.isEdtTxtEmpty(et_legal_person_id)) {
                    ToastUtil.showToast("法定代表人身份证号不能为空！");
                    return false;
                } else if (!RegularUtil.isValidate18Idcard(StrUtils.getEdtTxtContent(et_legal_person_id))) {
                    ToastUtil.showToast("法定代表人身份证号格式不正确！");
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * 提交修改资料
     */
    private void submitModifyData() {
        // Posts the full form, using the session token in U.access_token; company fields are
        // included whatever the account type.
        HttpParams httpParams = new HttpParams();
        httpParams.put("appkey", "YOUR_APP_KEY");
        httpParams.put("access_token", U.access_token);
        httpParams.put("radion_flag_two", radion_flag_two);
        httpParams.put("real_name", StrUtils.getEdtTxtContent(et_real_name));
        httpParams.put("id_card", StrUtils.getEdtTxtContent(et_id_num));
        httpParams.put("province", provinceCode);
        httpParams.put("city", cityCode);
        httpParams.put("county", areaCode);
        httpParams.put("address", StrUtils.getEdtTxtContent(et_addr));
        httpParams.put("mail", StrUtils.getEdtTxtContent(et_email));
        httpParams.put("tel", StrUtils.getEdtTxtContent(et_phone_num2));
        httpParams.put("question_type", questionType);
        // The question text is sent only for a custom question; preset types send only
        // question_type.
        if (questionType.equals("userDefined")) {
            httpParams.put("question", StrUtils.getEdtTxtContent(et_custom_question));
        }
        httpParams.put("answer", StrUtils.getEdtTxtContent(et_answer));
        httpParams.put("flag", registerType);
        httpParams.put("business_flag", isGetPaper);
        httpParams.put("business_name", StrUtils.getEdtTxtContent(et_company_name));
        httpParams.put("business_code", StrUtils.getEdtTxtContent(et_company_id_num));
        // radion_flag is added only when the company type is checked.
        if (rb_company.isChecked()) {
            httpParams.put("radion_flag", radion_flag);
        }
        httpParams.put("business_person", StrUtils.getEdtTxtContent(et_legal_person));
        httpParams.put("business_id_card", StrUtils.getEdtTxtContent(et_legal_person_id));
        httpParams.put("business_zzcodenumber", StrUtils.getEdtTxtContent(et_company_paper_id));
        httpParams.put("business_fax", StrUtils.getEdtTxtContent(et_company_fax));
        HttpUtil.httpPost("/v2/personal/modify_profile", httpParams, new JsonCallback<BaseModel<PersonalInfoModel>>() {
            @Override
            public void onSuccess(final BaseModel<PersonalInfoModel> personalInfoModelBaseModel, Call call, Response response) {
                // The returned profile replaces model, and isFirstLoad is reset so the refresh
                // below selects its province again.
                model = personalInfoModelBaseModel.results;
                isFirstLoad = true;
                new AlertDialog.Builder(ModfiedDataActivity.this)
                        .setTitle("提示")
                        .setMessage("修改成功！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // On confirm the form is refilled from the returned profile, then
                                // ActivityManager clears every tracked activity.
                                setPersonalInfo(personalInfoModelBaseModel.results);
                                ActivityManager.getActivityManagerInstance().clearAllActivity();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * 设置用户信息
     */
    private void setPersonalInfo(PersonalInfoModel model) {
        // A null profile leaves the form at its defaults.
        if (model != null) {
            // 注册类型   1：个人，2：企业
            if (model.getFlag().equals("1")) {
                // Flag "1" shows personal as checked; any other flag checks company and hides the
                // personal button, so the type cannot be switched back.
                rb_personal.setChecked(true);
                rb_personal.setVisibility(View.VISIBLE);
                rb_company.setTextColor(getResources().getColor(R.color.textcolor));
            } else {
                rb_company.setChecked(true);
                rb_personal.setVisibility(View.GONE);
                rb_company.setTextColor(getResources().getColor(R.color.grey));
            }

            tv_name.setText(model.getUser_name());
            tv_phoneNum.setText(model.getPhone());
            et_id_num.setText(model.getId_card());

            et_real_name.setText(model.getReal_name());
            radion_flag_two = model.getRadion_flag_two();
            // An empty radion_flag from the server is replaced by "1" before it can be submitted.
            if (!model.getRadion_flag().equals("")) {
                radion_flag = model.getRadion_flag();
            } else {
                radion_flag = "1";
            }
            // Both codes are stored before the province request so the city and district callbacks
            // can select them when their lists arrive.
            myCityCode = model.getCity();
            myAreaCode = model.getCounty();
            getProvinceData(model.getProvince()); // 获取省级列表
            et_addr.setText(model.getAddress());
            et_email.setText(model.getMail());
            et_phone_num2.setText(model.getTel());

            // 密保问题
            if (model.getQuestion_type().equals("")) {
                // "" selects position 0 and "userDefined" selects 4; any other value is parsed as
                // the position, for example "2" selects position 2, which setPswQuestion turns
                // back into "2".
                sp_question.setSelection(0);
            } else if (model.getQuestion_type().equals("userDefined")) {
                sp_question.setSelection(4);
            } else {
                sp_question.setSelection(Integer.parseInt(model.getQuestion_type()));
            }
            et_custom_question.setText(model.getQuestion());
            et_answer.setText(model.getAnswer());

            // 是否领取证照数据
            if (model.getBusiness_flag().equals("2")) {
                // Business flag "2" selects "not getting paper" at position 0; any other value
                // selects position 1.
                sp_get_paper.setSelection(0);
            } else {
                sp_get_paper.setSelection(1);
            }
            et_company_name.setText(model.getBusiness_name());
            et_company_id_num.setText(model.getBusiness_code());
            et_legal_person.setText(model.getBusiness_person());
            et_legal_person_id.setText(model.getBusiness_id_card());
            et_company_paper_id.setText(model.getBusiness_zzcodenumber());
            et_company_fax.setText(model.getBusiness_fax());
        }
    }

}
