/*
 * Shows the user's license library: four certificates (marriage registration, ID card, business
 * license, hygienic license) can be authenticated or previewed, and nine other rows only answer
 * with a toast. initViews reads the identity extras from the launching Intent, sets up the click
 * listeners and calls getAuthentication. parceJson turns the reply into resultModels, and setView
 * marks each matching row as 已认证. On a tap, onClick checks the row's status label text. 已认证 leads
 * to selectLicense, which fetches details and opens LicenseDetailsActivity. 未认证 leads to
 * selectNum, which asks the server first and then calls licenseAuthentication, which posts to a
 * per-certificate endpoint and relabels the row, so the label text is the shared state that
 * decides which request the next tap sends.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.MyApplication;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.ActivityManager;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.mine.model.LicenseDetailsModel;
import com.briverex.hrbzwt.mine.model.LicenseResultModel;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的证照
 */
public class MyLicenseActivity extends BaseActivityButterKnife implements View.OnClickListener {
    /**
     * Row containers for the four certificates that can be authenticated; each is a click target
     * handled in onClick.
     */
    @BindView(R.id.rl_marriage_certificate)
    RelativeLayout rlMarriageCertificate;
    @BindView(R.id.rl_id_card)
    RelativeLayout rlIdCard;
    @BindView(R.id.rl_business)
    RelativeLayout rl_business;
    @BindView(R.id.rl_hygienic_license)
    RelativeLayout rlHygienicLicense;
    @BindView(R.id.tv_marriage_certificate)
    TextView tvMarriageCertificate;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_business_license)
    TextView tvBusinessLicense;
    @BindView(R.id.tv_hygienic_license)
    TextView tvHygienicLicense;
    @BindView(R.id.iv_back_kt)
    ImageView ivBackKt;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Status labels for the four certificates. onClick compares their text with 已认证 and 未认证, and
     * setView and licenseAuthentication rewrite that text, so changing these strings changes what
     * a tap does. They are also given this activity as click listener, but onClick has no case for
     * their ids, so taps on them fall to default.
     */
    @BindView(R.id.authentication_marriage)
    TextView tvauthenticationMarriage;
    @BindView(R.id.authentication_id_card)
    TextView tvauthenticationIdCard;
    @BindView(R.id.authentication_business)
    TextView tvauthenticationBusiness;
    @BindView(R.id.authentication_hygienic)
    TextView tvauthenticationHygienic;
    /**
     * Rows for licenses not yet offered; onClick answers each of these with a toast only.
     */
    @BindView(R.id.rl_Drivers_license)
    RelativeLayout rlDriversLicense;
    @BindView(R.id.rl_driving_licence)
    RelativeLayout rlDrivingLicence;
    @BindView(R.id.rl_water_rate)
    RelativeLayout rlWaterRate;
    @BindView(R.id.rl_gas_fee)
    RelativeLayout rlGasFee;
    @BindView(R.id.rl_birth_certificate)
    RelativeLayout rlBirthCertificate;
    @BindView(R.id.rl_accumulation_fund)
    RelativeLayout rlAccumulationFund;
    @BindView(R.id.rl_electric_charge)
    RelativeLayout rlElectricCharge;
    @BindView(R.id.rl_e_Residency)
    RelativeLayout rlEResidency;
    @BindView(R.id.rl_individual_income_tax)
    RelativeLayout rlIndividualIncomeTax;
    /**
     * Licenses the server reports as authenticated; parceJson replaces this list whole and setView
     * reads it.
     */
    private List<LicenseResultModel> resultModels = new ArrayList<>();

    /**
     * Identity values copied from the launching Intent in initViews and sent as request parameters
     * by licenseAuthentication and selectLicense. getStringExtra returns null for a missing extra,
     * which overwrites these empty defaults.
     */
    private String realName = "";
    private String idCard = "";
    private String userType = "";
    private String Business_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the layout; view fields are null until this call has
        // run.
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        // Extras are read only when an Intent is present; otherwise the empty defaults stay.
        if (getIntent() != null) {
            realName = getIntent().getStringExtra("realName");
            idCard = getIntent().getStringExtra("idCard");
            userType = getIntent().getStringExtra("userType");
            Business_name = getIntent().getStringExtra("Business_name");
        }

        // For userType "gr" the business row becomes INVISIBLE, which keeps its space in the
        // layout and stops it receiving taps, while its listener stays set.
        if (userType.equals("gr")) {
            rl_business.setVisibility(View.INVISIBLE);
        }

        rlMarriageCertificate.setOnClickListener(this);
        rlIdCard.setOnClickListener(this);
        rl_business.setOnClickListener(this);
        rlHygienicLicense.setOnClickListener(this);
        tvauthenticationMarriage.setOnClickListener(this);
        tvauthenticationIdCard.setOnClickListener(this);
        tvauthenticationBusiness.setOnClickListener(this);
        tvauthenticationHygienic.setOnClickListener(this);

        rlDriversLicense.setOnClickListener(this);
        rlDrivingLicence.setOnClickListener(this);
        rlWaterRate.setOnClickListener(this);
        rlGasFee.setOnClickListener(this);
        rlBirthCertificate.setOnClickListener(this);
        rlAccumulationFund.setOnClickListener(this);
        rlElectricCharge.setOnClickListener(this);
        rlEResidency.setOnClickListener(this);
        rlIndividualIncomeTax.setOnClickListener(this);

        ivBackKt.setOnClickListener(this);
        tvTitle.setText("我的证照库");
        // The list request is sent last, after listeners and title are set; its reply arrives
        // later and updates the labels through parceJson and setView.
        getAuthentication();
    }

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_my_license);
    }

    /**
     * 查询我的证照列表
     */
    private void getAuthentication() {
        // Only onSuccess is overridden, so a failed request leaves every label as the layout shows
        // it.
        HttpParams params = new HttpParams();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("token", U.access_token);
        params.put("userId", U.uid);
        HttpUtil.httpGet("/licence/selectLicence", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                parceJson(s);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // For the four certificate rows the label text picks the action: 已认证 previews, 未认证 starts
        // authentication, and any other text does nothing. Example: once setView has set the
        // ID-card label to 已认证, a tap on rl_id_card calls selectLicense with the ID-card library
        // id and the title 身份证.
        switch (view.getId()) {
            case R.id.rl_marriage_certificate:     //婚姻登记证明
                if (tvauthenticationMarriage.getText().toString().equals("已认证")) {
                    selectLicense("1D34F9E8-1D99-409E-86E1-67A69EB70F12","婚姻登记证明");
                } else if (tvauthenticationMarriage.getText().toString().equals("未认证")) {
                    selectNum("1D34F9E8-1D99-409E-86E1-67A69EB70F12",tvauthenticationMarriage);
                }
                break;
            case R.id.rl_id_card:                               //身份证
                if (tvauthenticationIdCard.getText().toString().equals("已认证")) {
                    selectLicense("CC112932-3BC4-4B3D-9792-7E3D6DFE841E","身份证");
                } else if (tvauthenticationIdCard.getText().toString().equals("未认证")) {
                    selectNum("CC112932-3BC4-4B3D-9792-7E3D6DFE841E",tvauthenticationIdCard);
                }
                break;
            case R.id.rl_business:                              //营业执照
                if (tvauthenticationBusiness.getText().toString().equals("已认证")) {
                    selectLicense("71DE9CD0-E816-4BE4-97CB-F769BD8803FA","营业执照");
                } else if (tvauthenticationBusiness.getText().toString().equals("未认证")) {
                    selectNum("71DE9CD0-E816-4BE4-97CB-F769BD8803FA",tvauthenticationBusiness);
                }
                break;
            case R.id.rl_hygienic_license:                      //卫生许可证
                if (tvauthenticationHygienic.getText().toString().equals("已认证")) {
                    selectLicense("731C3E62-D920-4A7E-9412-392F6015B264","卫生许可证");
                } else if (tvauthenticationHygienic.getText().toString().equals("未认证")) {
                    selectNum("731C3E62-D920-4A7E-9412-392F6015B264",tvauthenticationHygienic);
                }
                break;
            case R.id.rl_Drivers_license:                       //驾驶证认证
                ToastUtil.showToast("暂未开放驾驶证认证,敬请期待");
                break;
            case R.id.rl_driving_licence:                       //行驶证
                ToastUtil.showToast("暂未开放行驶证认证,敬请期待");
                break;
            case R.id.rl_water_rate:                            //水费
                ToastUtil.showToast("暂未开放水费认证,敬请期待");
                break;
            case R.id.rl_gas_fee:                               //燃气费
                ToastUtil.showToast("暂未开放燃气费认证,敬请期待");
                break;
            case R.id.rl_birth_certificate:                     //出生医学证明
                ToastUtil.showToast("暂未开放出生医学证明认证,敬请期待");
                break;
            case R.id.rl_accumulation_fund:                     //公积金
                ToastUtil.showToast("暂未开放公积金认证,敬请期待");
                break;
            case R.id.rl_electric_charge:                       //电费
                ToastUtil.showToast("暂未开放电费认证,敬请期待");
                break;
            case R.id.rl_e_Residency:                           //电子居住证
                ToastUtil.showToast("暂未开放电子居住证认证,敬请期待");
                break;
            case R.id.rl_individual_income_tax:                 //个人所得税
                ToastUtil.showToast("暂未开放个人所得税认证,敬请期待");
                break;
            case R.id.iv_back_kt:                               //返回按钮
                // Closes this screen and returns to the previous one.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 显示已认证
     */
    private void setView() {
        // Each entry whose id equals one of the four library ids sets that label to 已认证 with the
        // color_49b11c background and the name text to textcolor. Other ids are skipped, a
        // repeated id sets the same values again, and no label is ever set back to 未认证 here.
        for (int i = 0; i < resultModels.size(); i++) {
            if (resultModels.get(i).getId().equals("1D34F9E8-1D99-409E-86E1-67A69EB70F12")) {        //婚姻登记证
                tvauthenticationMarriage.setText("已认证");
                tvauthenticationMarriage.setBackgroundColor(getResources().getColor(R.color.color_49b11c));
                tvMarriageCertificate.setTextColor(getResources().getColor(R.color.textcolor));
            } else if (resultModels.get(i).getId().equals("CC112932-3BC4-4B3D-9792-7E3D6DFE841E")) {    //身份证
                tvauthenticationIdCard.setBackgroundColor(getResources().getColor(R.color.color_49b11c));
                tvauthenticationIdCard.setText("已认证");
                tvIdCard.setTextColor(getResources().getColor(R.color.textcolor));
            } else if (resultModels.get(i).getId().equals("71DE9CD0-E816-4BE4-97CB-F769BD8803FA")) {  //营业执照
                tvauthenticationBusiness.setText("已认证");
                tvauthenticationBusiness.setBackgroundColor(getResources().getColor(R.color.color_49b11c));
                tvBusinessLicense.setTextColor(getResources().getColor(R.color.textcolor));
            } else if (resultModels.get(i).getId().equals("731C3E62-D920-4A7E-9412-392F6015B264")) { //卫生许可证
                tvauthenticationHygienic.setBackgroundColor(getResources().getColor(R.color.color_49b11c));
                tvauthenticationHygienic.setText("已认证");
                tvHygienicLicense.setTextColor(getResources().getColor(R.color.textcolor));
            }
        }
    }

    /**
     * 解析查询证照返回的json
     *
     * @param json 解析json
     */
    private void parceJson(String json) {
        // Routes the list reply by error_code: 0 parses results, 10001 is ignored, other codes
        // starting with 1 send the user to login, and codes starting with 2 show error_msg.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            // optInt returns 0 when error_code is absent, so a reply without it takes the success
            // branch.
            int error_code = jsonObject.optInt("error_code");
            if (error_code == 0) {
                JSONObject results = jsonObject.optJSONObject("results");
                if ("000000".equals(results.optString("code"))) {
                    // A data string that is exactly [] skips parsing, leaving resultModels and the
                    // labels unchanged.
                    if (!"[]".equals(results.optString("data"))) {
                        Gson gson = new Gson();
                        // Gson reads the data array into a List of LicenseResultModel through the
                        // TypeToken, which keeps the element type at run time; the new list
                        // replaces the old one before setView runs.
                        resultModels = gson.fromJson(results.optString("data").toString(), new TypeToken< List<LicenseResultModel>>() {
                        }.getType());
                        setView();
                    }
                } else if ("000098".equals(results.optString("data"))) {
                    // 不做处理
                }
            } else if (error_code == 10001) {
                // 不做处理
            } else if (StrUtils.getFirstChar(error_code + "").equals("1")) {
                // Reached for codes whose decimal text starts with 1 other than 10001, e.g. 10002:
                // this screen closes and LoginActivity opens.
                finish();
                startActivity(new Intent(this, LoginActivity.class));
            } else if (StrUtils.getFirstChar(error_code + "").equals("2")) {
                // Codes 20011, 20012 and 20013 end the session: the activities tracked by
                // ActivityManager are cleared, U.login_state is set to 0, and the userInfo
                // preferences are wiped. LoginActivity is then started from the application
                // context, which is not an activity and so needs FLAG_ACTIVITY_NEW_TASK.
                if (error_code == 20011 || error_code == 20012 || error_code == 20013) {
                    ActivityManager.getActivityManagerInstance().clearAllActivity();
                    Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    U.login_state = 0;
                    SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.clear();
                    editor.apply();
                    MyApplication.getInstance().startActivity(intent);
                }
                // Every code whose first digit is "2" ends here by showing error_msg. For 20011
                // to 20013 this happens after the session has already been reset and login
                // started.
                ToastUtil.showToast(jsonObject.optString("error_msg"));
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is handled like the login codes: this screen closes
            // and LoginActivity opens.
            e.printStackTrace();
            finish();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * 查询是否在同一天重复认证
     *
     * @param libraryId 证照id
     */
    private void selectNum(String libraryId,TextView textView) {
        // Asks /licence/selectNum about this library id before authenticating. Only error_code 0
        // together with results.code 000000 goes on to licenseAuthentication, passing the idCard
        // field and the same label. Any other results.code shows results.msg, and a nonzero
        // error_code ends the callback with no message.
        HttpParams params = new HttpParams();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("token", U.access_token);
        params.put("userId", U.uid);
        params.put("libraryId", libraryId);
        HttpUtil.httpGet("/licence/selectNum", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    int error_code = jsonObject.optInt("error_code");
                    if (error_code == 0) {
                        JSONObject results = jsonObject.optJSONObject("results");
                        if ("000000".equals(results.optString("code"))) {
                            if ("000000".equals(results.optString("code"))) {
                                licenseAuthentication(libraryId, idCard,textView);
                            } else if ("000096".equals(results.optString("code"))) {               //今天已经认证过
                                ToastUtil.showToast(results.optString("今天已经认证过,每天只能认证一次"));
                            }
                        } else if ("000096".equals(results.optString("code"))) {
                            ToastUtil.showToast(results.optString("msg"));
                        } else {
                            ToastUtil.showToast(results.optString("msg"));
                        }
                    }
                }catch (JSONException e) {
                    // A parse failure is only logged; the user sees nothing and the label stays
                    // 未认证.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 点击认证
     *
     * @param languageId 证照ID
     * @param idCard     身份证号码
     */
    private void licenseAuthentication(String languageId, String idCard,TextView textView) {
        // The loading dialog opened here is closed in both onSuccess and onError, so any new path
        // out of the request must close it too.
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        String URL="";
        // The library id picks both the endpoint and the identity fields. Marriage and ID card
        // send realName and idCard, business sends Business_name, and the hygienic license sends a
        // fixed library name plus idCard. For an id outside these four, URL stays the empty
        // string.
        if (languageId.equals("1D34F9E8-1D99-409E-86E1-67A69EB70F12")) {
            params.put("realName", realName);
            params.put("idCard", idCard);
            URL="/licence/selectMarriage";
        } else if (languageId.equals("CC112932-3BC4-4B3D-9792-7E3D6DFE841E")) {
            params.put("realName", realName);
            params.put("idCard", idCard);
            URL="/licence/selectIdCard";
        } else if (languageId.equals("71DE9CD0-E816-4BE4-97CB-F769BD8803FA")) {
            params.put("businessName", Business_name);
            URL="/licence/selectBusiness";
        } else if (languageId.equals("731C3E62-D920-4A7E-9412-392F6015B264")) {
            params.put("libraryName", "卫生许可证");
            params.put("idCard", idCard);
            URL="/licence/selectHygiene";
        }
        // These common parameters are added for every library id, after the per-certificate ones.
        params.put("appKey", "YOUR_APP_KEY");
        params.put("userId", U.uid);
        params.put("libraryId", languageId);
        params.put("token", U.access_token);
        HttpUtil.httpPost(URL, params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                U.closeLoadingDialog();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    int error_code = jsonObject.optInt("error_code");
                    if (error_code == 0) {
                        JSONObject results = jsonObject.optJSONObject("results");
                        // Only code 000000 sets the passed label to 已认证 on the color_49b11c
                        // background, so the next tap on that row previews instead of
                        // authenticating. Unlike setView, this does not change the name text
                        // color.
                        if (results.optString("code").equals("000000")) {
                            ToastUtil.showToast(results.optString("msg"));
                            textView.setBackgroundColor(getResources().getColor(R.color.color_49b11c));
                            textView.setText("已认证");
                        } else if (results.optString("code").equals("000096")) {
                            // Every code other than 000000 just shows results.msg, so the label
                            // keeps reading 未认证 and another tap starts the selectNum check again.
                            ToastUtil.showToast(results.optString("msg"));
                        } else {
                            ToastUtil.showToast(results.optString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a connection failure the dialog is closed and a fixed message is shown; the
                // label is left as it was.
                U.closeLoadingDialog();
                ToastUtil.showToast("服务器连接失败");
            }
        });
    }

    /**
     * 查看证照详情
     *
     * @param languageId 证照编号
     */
    private void selectLicense(String languageId,String businessName) {
        // Uses the same mapping from library id to parameters as licenseAuthentication, but sends
        // a GET to the preview endpoints and has JsonCallback parse the reply into BaseModel of
        // LicenseDetailsModel.
        U.showLoadingDialog(this);
        String URL="";
        HttpParams params = new HttpParams();
        if (languageId.equals("1D34F9E8-1D99-409E-86E1-67A69EB70F12")) {
            params.put("realName", realName);
            params.put("idCard", idCard);
            URL="/licence/previewHydjsm";
        } else if (languageId.equals("CC112932-3BC4-4B3D-9792-7E3D6DFE841E")) {
            params.put("realName", realName);
            params.put("idCard", idCard);
            URL="/licence/previewSfz";
        } else if (languageId.equals("71DE9CD0-E816-4BE4-97CB-F769BD8803FA")) {
            params.put("businessName", Business_name);
            URL="/licence/previewYyzz";
        } else if (languageId.equals("731C3E62-D920-4A7E-9412-392F6015B264")) {
            params.put("libraryName", "卫生许可证");
            params.put("idCard", idCard);
            URL="/licence/previewWsxkz";
        }
        params.put("appKey", "YOUR_APP_KEY");
        params.put("userId", U.uid);
        params.put("libraryId", languageId);
        params.put("token", U.access_token);
        HttpUtil.httpGet(URL, params, new JsonCallback<BaseModel<LicenseDetailsModel>>() {
            @Override
            public void onSuccess(BaseModel<LicenseDetailsModel> submitIdInfoModelBaseModel, Call call, Response response) {
                U.closeLoadingDialog();
                // On 000000 the whole results object goes into the Intent as extra "license", and
                // businessName, the certificate title that onClick passed, goes in as "type" for
                // LicenseDetailsActivity.
                if (submitIdInfoModelBaseModel.results.getCode().equals("000000")) {
                    Intent intent=new Intent();
                    intent.setClass(MyLicenseActivity.this,LicenseDetailsActivity.class);
                    intent.putExtra("type",businessName);
                    intent.putExtra("license",submitIdInfoModelBaseModel.results);
                    MyLicenseActivity.this.startActivity(intent);
                } else {
                    // Any other code shows results.msg and opens nothing.
                    ToastUtil.showToast(submitIdInfoModelBaseModel.results.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed request closes the dialog and shows a fixed connection message, so the
                // preview is not opened.
                U.closeLoadingDialog();
                ToastUtil.showToast("服务器连接失败");
            }
        });
    }
}
