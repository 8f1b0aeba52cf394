/*
 * Runs the account registration screen. Province, city and district spinners load from the server
 * in a cascade, because each selection fetches the next list. The send-code button requests an SMS
 * code and starts a 60-second countdown, in which a background Timer posts ticks to a main-thread
 * Handler. The register button runs the isChecked validation chain and then posts every form
 * field. On success it stores the returned token both in the static fields of U and in the
 * "userInfo" preferences.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.ActivityManager;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.activity.WebviewActivity;
import com.briverex.hrbzwt.mine.adapter.SpinnerAdapter;
import com.briverex.hrbzwt.mine.model.AreaModel;
import com.briverex.hrbzwt.mine.model.LoginBean;
import com.briverex.hrbzwt.util.MD5;
import com.briverex.hrbzwt.util.RegularUtil;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One listener object serves all five spinners, and onItemSelected tells them apart by the parent
 * view id; the radio groups and buttons are bound through xUtils annotations instead.
 */
@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    @ViewInject(R.id.radioButton2)
    private RadioButton rb_personal; //个人类型

    @ViewInject(R.id.radioButton4)
    private RadioButton rb_register_type_china; //企业代办类型:中

    @ViewInject(R.id.et_user_name)
    private EditText et_user_name; //用户名

    @ViewInject(R.id.et_psw_1)
    private EditText et_psw_1;  //密码

    @ViewInject(R.id.et_psw_2)
    private EditText et_psw_2; //确认密码

    @ViewInject(R.id.et_real_name)
    private EditText et_real_name; //真实姓名

    @ViewInject(R.id.et_id_num)
    private EditText et_id_num;  //身份证号

    @ViewInject(R.id.et_phone_num)
    private EditText et_phone_num;  //手机号

    @ViewInject(R.id.btn_sen_code)
    private Button btn_sen_code; //发送验证码

    @ViewInject(R.id.et_validate_code)
    private EditText et_validate_code; //手机验证码

    @ViewInject(R.id.sp_provinces)
    private Spinner sp_provinces;

    @ViewInject(R.id.sp_city)
    private Spinner sp_city;

    @ViewInject(R.id.sp_area)
    private Spinner sp_area;

    @ViewInject(R.id.et_addr)
    private EditText et_addr;

    @ViewInject(R.id.et_email)
    private EditText et_email;

    @ViewInject(R.id.et_phone_num2)
    private EditText et_phone_num2;

    @ViewInject(R.id.sp_question)
    private Spinner sp_question;

    @ViewInject(R.id.ll_psw_answer)
    private LinearLayout ll_psw_answer;

    @ViewInject(R.id.ll_psw_custom)
    private LinearLayout ll_psw_custom;

    @ViewInject(R.id.et_answer)
    private EditText et_answer;

    @ViewInject(R.id.et_custom_question)
    private EditText et_custom_question;

    @ViewInject(R.id.ll_radion_flag)
    private LinearLayout ll_radion_flag;

    @ViewInject(R.id.ll_company)
    private LinearLayout ll_company;

    @ViewInject(R.id.sp_get_paper)
    private Spinner sp_get_paper; // 是否在签申企业办代理人网时获得证书

    @ViewInject(R.id.ll_company_id)
    private LinearLayout ll_company_id; //企业证件类型

    @ViewInject(R.id.ll_paper_id)
    private LinearLayout ll_paper_id; //企业证件编号

    @ViewInject(R.id.et_company_name)
    private EditText et_company_name; //企业名称

    @ViewInject(R.id.et_company_id_num)
    private EditText et_company_id_num; //企业证件号

    @ViewInject(R.id.ll_company_name)
    private LinearLayout ll_company_name; //企业名称容器

    @ViewInject(R.id.et_legal_person)
    private EditText et_legal_person; //法定代表人姓名

    @ViewInject(R.id.et_legal_person_id)
    private EditText et_legal_person_id; //法定代表人身份证号码

    @ViewInject(R.id.et_company_paper_id)
    private EditText et_company_paper_id; //企业证件编号

    @ViewInject(R.id.ll_unimportant)
    private LinearLayout ll_unimportant; //选填信息容器

    @ViewInject(R.id.tv_show_alot)
    private TextView tv_show_alot; //展开选填信息

    @ViewInject(R.id.et_company_fax)
    private EditText et_company_fax; //企业传真

    @ViewInject(R.id.tv_licence)
    private TextView tv_licence; //用户协议



    @ViewInject(R.id.radioButton5)
    private RadioButton rb_register_type_other; //企业代办类型：外

    @ViewInject(R.id.bt_blue)
    private Button bt_blue; //注册

    /**
     * Each list is replaced by the latest server result and backs the matching spinner's adapter,
     * so a spinner position indexes straight into it.
     */
    private List<AreaModel> listProvince = new ArrayList<>();
    private List<AreaModel> listCity = new ArrayList<>();
    private List<AreaModel> listArea = new ArrayList<>();

    /**
     * These stay empty until the matching spinner reports a selection, and register sends them as
     * they are, empty or not.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String areaCode = "";
    private String registerType = "1";

    /**
     * Set to "2" when the first spinner entry (no) is chosen and "1" for any other entry; it stays
     * empty until sp_get_paper reports a selection.
     */
    private String isGetPaper = ""; // 是否在签申企业办代理人网时获得证书

    /**
     * Holds "", "1", "2", "3" or "userDefined", set by setPswQuestion from the question spinner's
     * position.
     */
    private String questionType = "";
    /**
     * Set by onTypeCheckedChanged: flag is "1" for personal and "2" for enterprise agent, and
     * radion_flag is "1" or "2" for the two agent origin options.
     */
    private String flag = "";
    private String radion_flag = "";

    @Override
    public void initViews() {
        // The spinner listeners are attached before getProvinceData runs, so that the adapters
        // installed by the responses can start the province, city and district cascade.
        setTitle(R.string.title_register);
        bt_blue.setText("注册");
        rb_personal.setChecked(true);
        rb_register_type_china.setChecked(true);
        sp_get_paper.setOnItemSelectedListener(this);
        sp_question.setOnItemSelectedListener(this);
        sp_provinces.setOnItemSelectedListener(this);
        sp_city.setOnItemSelectedListener(this);
        sp_area.setOnItemSelectedListener(this);
        // Tapping the link hides it and shows the optional fields; nothing here hides them again.
        tv_show_alot.setOnClickListener(view -> {
            tv_show_alot.setVisibility(View.GONE);
            ll_unimportant.setVisibility(View.VISIBLE);
        });
        tv_licence.setOnClickListener(view -> {
            Intent intent = new Intent(RegisterActivity.this, WebviewActivity.class);
            intent.putExtra("url", ConstantUrl.PERSONAL_LICENCE_URL);
            startActivity(intent);
        });
        et_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit and scans the whole text, so pasted text is checked as well
                // as typed characters.
                if (s.length() > 0) {
                    //不允许输入中文
                    for (int i = 0; i < s.length(); i++) {
                        char a = s.charAt(i);
                        // The check compares one UTF-16 char at a time against the range 0x4E00 to
                        // 0x9FFF, so only characters in that block are removed here.
                        if (a >= 0x4E00 && a <= 0x9FFF) {
                            //符合汉字Unicode范围
                            ToastUtil.showToast("用户名不可包含中文");
                            // Deleting from the Editable changes the text while the loop is
                            // running, so the next index now points one character further along.
                            s.delete(i, i + 1);
                        }
                    }

                }
            }
        });
        // Starts the cascade. When the province adapter is set, the spinner reports an item, which
        // fetches the cities, and those in turn fetch the districts.
        getProvinceData();
    }

    /**
     * 发送验证码
     */
    @OnClick({R.id.btn_sen_code})
    public void senCode(View view) {
        // Empty input and a bad format each get their own toast; a request is sent only when both
        // checks pass.
        if (StrUtils.isEdtTxtEmpty(et_phone_num)) {
            ToastUtil.showToast("手机号不能为空");
        } else if (!RegularUtil.isPhoneNumCorrect(StrUtils.getEdtTxtContent(et_phone_num))) {
            ToastUtil.showToast("手机号格式不正确");
        } else {
            sendValidateCode(StrUtils.getEdtTxtContent(et_phone_num));
        }
    }

    /**
     * 获取选择的注册类型
     */
    @OnRadioGroupCheckedChange({R.id.rg_type, R.id.rg_radion_flag})
    public void onTypeCheckedChanged(RadioGroup radioGroup, int id) {
        // Both radio groups share this handler, and the checked button id alone decides which
        // field changes: the personal and agent buttons set flag and toggle the company block, and
        // the two origin buttons set radion_flag.
        switch (id) {
            case R.id.radioButton2: //个人
                flag = "1";
                ll_company.setVisibility(View.GONE);
                break;
            case R.id.radioButton3: //企业代办
                flag = "2";
                ll_company.setVisibility(View.VISIBLE);
                break;
            case R.id.radioButton4: //中国的
                radion_flag = "1";
                break;
            case R.id.radioButton5: //外国的
                radion_flag = "2";
                break;
            default:
                break;
        }
    }

    /**
     * 注册
     */
    @OnClick({R.id.bt_blue})
    public void register(View view) {
        // isChecked shows its own message on failure, so a false result needs no handling here.
        if (isChecked()) {
            register();
        }
    }

    /**
     * The seconds left in the countdown. The handler decrements it on each tick and stopTimer puts
     * it back to 60.
     */
    private int MAX_TIME = 60;
    private Timer timer;
    private MyTimerTask timerTask;
    /**
     * Created on the main thread with no Looper argument, so it binds to that thread's looper and
     * can update the button that the timer thread cannot touch.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Each tick shows MAX_TIME and then decrements it. Tick 1 shows 60 and leaves 59, tick
            // 60 shows 1 and leaves 0, and tick 61 fails the check and calls stopTimer, about 61
            // seconds after the start.
            if (MAX_TIME > 0 && msg.what == 1) {
                String sendAuthMessage = String.format(getResources().getString(R.string.btn_reRendValidate), MAX_TIME--);
                btn_sen_code.setText(sendAuthMessage);
            } else {
                stopTimer();
            }
        }
    };

    /**
     * Runs on the Timer's own thread, so it only posts a message with what = 1 and leaves all view
     * work to the handler.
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
     * 获得省份数据
     */
    private void getProvinceData() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        // A failed request leaves listProvince and the spinner as they were, since only onSuccess
        // is overridden.
        HttpUtil.httpGet("/v2/reg_areas/provinces", params,
                new JsonCallback<BaseModel<List<AreaModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<AreaModel>> listBaseModel, Call call, Response response) {
                        // Setting the new adapter makes the spinner report its first item, which
                        // fetches the cities for that province.
                        listProvince = listBaseModel.results;
                        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(RegisterActivity.this, listProvince);
                        sp_provinces.setAdapter(spinnerAdapter);
                    }
                });
    }

    /**
     * 获得城市数据
     */
    private void getCityData(String provinceId) {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        // provinceId is the area code taken from the selected province, not a list position.
        params.put("province_code", provinceId, new boolean[0]);
        HttpUtil.httpGet("/v2/reg_areas/cities", params,
                new JsonCallback<BaseModel<List<AreaModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<AreaModel>> listBaseModel, Call call, Response response) {
                        // Replacing listCity before setting the adapter keeps position-based
                        // lookups in onItemSelected in step with what the spinner shows.
                        listCity = listBaseModel.results;
                        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(RegisterActivity.this, listCity);
                        sp_city.setAdapter(spinnerAdapter);
                    }
                });
    }

    /**
     * 获得地区数据
     */
    private void getAreaData(String cityId) {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("city_code", cityId, new boolean[0]);
        HttpUtil.httpGet("/v2/reg_areas/districts", params,
                new JsonCallback<BaseModel<List<AreaModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<AreaModel>> listBaseModel, Call call, Response response) {
                        listArea = listBaseModel.results;
                        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(RegisterActivity.this, listArea);
                        // The district spinner is made visible again here because
                        // onNothingSelected hides any spinner that reports no selection, which can
                        // happen while its list is empty.
                        sp_area.setVisibility(View.VISIBLE);
                        sp_area.setAdapter(spinnerAdapter);
                    }
                });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.sp_provinces: //获取城市列表
                // The size guard stops a get call on a list that has not loaded; a new province
                // clears neither cityCode nor areaCode until the new lists report.
                if (listProvince.size() > 0) {
                    provinceCode = listProvince.get(position).getArea_code();
                    getCityData(provinceCode);
                }
                break;

            case R.id.sp_city: //获取地区列表
                if (listCity.size() > 0) {
                    cityCode = listCity.get(position).getArea_code();
                    getAreaData(cityCode);
                }
                break;

            case R.id.sp_area:
                if (listArea.size() > 0) {
                    areaCode = listArea.get(position).getArea_code();
                }
                break;

            // Position 0 is the no answer. It hides the certificate and company-name rows, and
            // isChecked then skips the company-name checks, which test whether that row is
            // visible.
            case R.id.sp_get_paper:
                if (position == 0) { //否
                    ll_company_id.setVisibility(View.GONE);
                    ll_paper_id.setVisibility(View.GONE);
                    isGetPaper = "2";
                    ll_company_name.setVisibility(View.GONE);  //是否隐藏公司名
                } else {
                    ll_company_id.setVisibility(View.VISIBLE);
                    ll_paper_id.setVisibility(View.VISIBLE);
                    isGetPaper = "1";
                    ll_company_name.setVisibility(View.VISIBLE); //是否隐藏公司名
                }
                break;

            case R.id.sp_question:
                setPswQuestion(position);
                break;

            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Hides whichever spinner lost its selection; only the district spinner is made visible
        // again, when its data arrives.
        parent.setVisibility(View.GONE);
    }

    /**
     * 设置密码问题是否显示
     */
    private void setPswQuestion(int position) {
        switch (position) {
            case 0:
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
     * 检查数据合法性
     */
    private Boolean isChecked() {
        if (StrUtils.isEdtTxtEmpty(et_user_name)) {
            ToastUtil.showToast("用户名不能为空！");
        } else if (RegularUtil.isUserNameCorrect(StrUtils.getEdtTxtContent(et_user_name))
                && StrUtils.getEdtTxtContent(et_user_name).length() <= 18
                && StrUtils.getEdtTxtContent(et_user_name).length() >= 6
                && !StrUtils.isContainChinese(StrUtils.getEdtTxtContent(et_user_name))) {
            if (StrUtils.isEdtTxtEmpty(et_psw_1)) {
                ToastUtil.showToast("密码不能为空！");
            } else if (StrUtils.isEdtTxtEmpty(et_psw_2)) {
                ToastUtil.showToast("确认密码不能为空！");
            } else if (!StrUtils.getEdtTxtContent(et_psw_1).equals(StrUtils.getEdtTxtContent(et_psw_2))) {
                ToastUtil.showToast("两次输入的密码不一致！");
            } else if (StrUtils.getEdtTxtContent(et_psw_1).length() < 6 || StrUtils.getEdtTxtContent(et_psw_1).length() > 16) {
                ToastUtil.showToast("密码长度应在6到16个字符之间");
            } else if (StrUtils.isEdtTxtEmpty(et_real_name)) {
                ToastUtil.showToast("请输入真实姓名");
            } else if (rb_register_type_china.isChecked() && !StrUtils.isChinese(StrUtils.getEdtTxtContent(et_real_name))) {
                ToastUtil.showToast("真实姓名应为中文！");
            } else if (StrUtils.isEdtTxtEmpty(et_id_num)) {
                ToastUtil.showToast("身份证号不能为空！");
            } else if (!RegularUtil.isValidate18Idcard(StrUtils.getEdtTxtContent(et_id_num))) {
                ToastUtil.showToast("身份证号格式不正确！");
            } else if (StrUtils.isEdtTxtEmpty(et_phone_num)) {
                ToastUtil.showToast("手机号不能为空！");
            } else if (!RegularUtil.isPhoneNumCorrect(StrUtils.getEdtTxtContent(et_phone_num))) {
                ToastUtil.showToast("手机号格式不正确！");
            } else if (StrUtils.isEdtTxtEmpty(et_validate_code)) {
                ToastUtil.showToast("手机验证码不能为空！");
            } else if (rb_personal.isChecked()) { //如果：个人类型
                return true;
            } else if (ll_company_name.getVisibility() == View.VISIBLE && StrUtils.isEdtTxtEmpty(et_company_name)) {
                ToastUtil.showToast("企业名称不能为空！");
            } else if (ll_company_name.getVisibility() == View.VISIBLE && StrUtils.isEdtTxtEmpty(et_company_id_num)) {
                ToastUtil.showToast("统一社会信用代码不能为空！");
            } else if (StrUtils.isEdtTxtEmpty(et_legal_person)) {
                ToastUtil.showToast("法定代表人不能为空！");
            } else if (StrUtils.isEdtTxtEmpty(et_legal_person_id)) {
                ToastUtil.showToast("法定代表人身份证号不能为空！");
            } else if (!RegularUtil.isValidate18Idcard(StrUtils.getEdtTxtContent(et_legal_person_id))) {
                ToastUtil.showToast("法定代表人身份证号格式不正确！");
            } else {
                return true;
            }
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("用户名不合法，用户名只能包含英文字母、数字和下划线,长度为6-18个字符")
                    .setPositiveButton("确定", null)
                    .show();
        }
        return false;
    }


    /**
     * 注册
     */
    private void register() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        Log.i("0527", "userName:" + StrUtils.getEdtTxtContent(et_user_name));
        params.put("user_name", StrUtils.getEdtTxtContent(et_user_name), new boolean[0]);
        params.put("password", MD5.MD5(StrUtils.getEdtTxtContent(et_psw_1)), new boolean[0]);
        params.put("radion_flag_two", radion_flag, new boolean[0]);
        params.put("real_name", StrUtils.getEdtTxtContent(et_real_name), new boolean[0]);
        params.put("id_card", StrUtils.getEdtTxtContent(et_id_num), new boolean[0]);
        params.put("phone", StrUtils.getEdtTxtContent(et_phone_num), new boolean[0]);
        params.put("authenticode", MD5.MD5(StrUtils.getEdtTxtContent(et_validate_code)), new boolean[0]);
        params.put("province", provinceCode, new boolean[0]);
        params.put("city", cityCode, new boolean[0]);
        params.put("county", areaCode, new boolean[0]);
        params.put("address", StrUtils.getEdtTxtContent(et_addr), new boolean[0]);
        params.put("mail", StrUtils.getEdtTxtContent(et_email), new boolean[0]);
        params.put("tel", StrUtils.getEdtTxtContent(et_phone_num2), new boolean[0]);
        params.put("question_type", questionType, new boolean[0]);
        params.put("question", StrUtils.getEdtTxtContent(et_custom_question), new boolean[0]);
        params.put("answer", StrUtils.getEdtTxtContent(et_answer), new boolean[0]);
        params.put("flag", flag, new boolean[0]); //个人(1)或企业代办(2)
        params.put("business_flag", isGetPaper, new boolean[0]); //1：是，2：否
        params.put("business_name", StrUtils.getEdtTxtContent(et_company_name), new boolean[0]);
        params.put("business_code", StrUtils.getEdtTxtContent(et_company_id_num), new boolean[0]);
        // radion_flag_two is always sent, but radion_flag is added only in agent mode.
        if (!rb_personal.isChecked()) { //代办模式的时候
            params.put("radion_flag", radion_flag, new boolean[0]);
        }
        params.put("business_person", StrUtils.getEdtTxtContent(et_legal_person), new boolean[0]);
        params.put("business_id_card", StrUtils.getEdtTxtContent(et_legal_person_id), new boolean[0]);
        params.put("business_zzcodenumber", StrUtils.getEdtTxtContent(et_company_paper_id), new boolean[0]);
        params.put("business_fax", StrUtils.getEdtTxtContent(et_company_fax), new boolean[0]);
        HttpUtil.httpPost("/v2/account/register", params, new JsonCallback<BaseModel<LoginBean>>() {
            @Override
            public void onSuccess(BaseModel<LoginBean> loginBeanBaseModel, Call call, Response response) {
                // The token is kept twice: in the static fields of U for the running process and
                // in "userInfo" preferences for later launches. commit writes to disk before
                // returning.
                U.access_token = loginBeanBaseModel.results.getAccess_token();
                U.uid = loginBeanBaseModel.results.getUid();
                U.login_state = 1;
                SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("uid", loginBeanBaseModel.results.getUid());
                editor.putString("access_token", loginBeanBaseModel.results.getAccess_token());
                editor.putString("expires_in", loginBeanBaseModel.results.getExpires_in());
                editor.commit();
                new AlertDialog.Builder(RegisterActivity.this)
                        .setTitle("提示")
                        .setMessage("注册成功！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Pressing OK closes every activity that ActivityManager holds,
                                // this screen included.
                                ActivityManager.getActivityManagerInstance().clearAllActivity();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Guards against a second code request while one is still in flight.
     */
    private Boolean isSendValidateCode = true;

    /**
     * 发送手机验证码
     */
    private void sendValidateCode(String phone) {
        // The flag is cleared before the request goes out and set again only on success or error,
        // so taps in between send nothing.
        if (isSendValidateCode) {
            isSendValidateCode = false;
            HttpParams params = new HttpParams();
            params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
            params.put("type", "1", new boolean[0]); //type 1表示注册
            params.put("phone", phone, new boolean[0]);
            HttpUtil.httpGet("/v2/extra/authenticode", params, new JsonCallback<BaseModel<Void>>() {
                @Override
                public void onSuccess(BaseModel<Void> voidBaseModel, Call call, Response response) {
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
        // Stopping the screen ends the countdown and restores the button, so a new request after
        // returning starts again from 60.
        super.onStop();
        stopTimer();
    }

    private void startTimer() {
        // The button stays unclickable until stopTimer runs, which happens when the countdown
        // reaches zero or in onStop.
        btn_sen_code.setClickable(false);
        String sendAuthMessage = String.format(getResources().getString(R.string.btn_reRendValidate), MAX_TIME);
        btn_sen_code.setText(sendAuthMessage);
        if (timer == null) {
            // One daemon Timer is created the first time and reused; only its tasks are replaced.
            timer = new Timer(true);
        }
        if (timerTask != null) {
            // Cancelling the old task makes sure only one task posts ticks, so the countdown does
            // not speed up when it is restarted.
            timerTask.cancel(); //将原任务从队列中移除
        }
        timerTask = new MyTimerTask();
        //将新的任务添加到队列中
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Resets the button text and MAX_TIME so the next startTimer begins a full 60-second
     * countdown, and drops the task; the Timer itself is kept for reuse.
     */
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

}
