/*
 * Shows the signed-in user's licence library in a grid and opens a detail screen or runs a check
 * when an entry is tapped. initViews reads the intent extras, shows either the grid or a no-data
 * label based on the stored identity binding flag, wires the back button and grid taps, then calls
 * selectLicense. selectLicense posts to the server and hands the raw reply to parceJson, which
 * fills resultModels and a new adapter or handles expired-login codes. Taps index into the
 * resultModels field, so they always read the list from the last load. Detail previews pass the
 * returned LicenseDetailsModel to LicenseDetailsActivity under the extra "license".
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.MyApplication;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.ActivityManager;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.mine.adapter.MyLicenceAdapter;
import com.briverex.hrbzwt.mine.model.LicenseDetailsModel;
import com.briverex.hrbzwt.mine.model.MyLicenseModel;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:证照库
 */
public class NewMyLicenseActivity extends BaseActivityButterKnife implements View.OnClickListener {
    ImageView ivBackKt;
    TextView tv_nodata;
    TextView tvTitle;
    GridView gvLicense;

    /**
     * Filled from intent extras in initViews; idCard and userType are the values sent with the
     * list request.
     */
    private String realName = "";
    private String idCard = "";
    private String userType = "";
    private String Business_name = "";
    /**
     * Starts empty and is replaced wholesale by parceJson, never appended to, so grid positions
     * match the list that was last parsed.
     */
    private List<MyLicenseModel> resultModels = new ArrayList<>();
    private MyLicenceAdapter adapter;

    @Override
    public void initViews() {
        // A missing extra leaves the field null rather than the empty default, and it is then sent
        // as the request parameter.
        if (getIntent() != null) {
            realName = getIntent().getStringExtra("realName");
            idCard = getIntent().getStringExtra("idCard");
            userType = getIntent().getStringExtra("userType");
            Business_name = getIntent().getStringExtra("Business_name");
        }
        // A binding flag of "2" hides the grid and shows the no-data label; any other value,
        // including null, shows the grid. The list request below runs in both cases.
        if (!"2".equals(SharedPreferenceUtil.getIdentityInfo(context).getBangding())) {
            tv_nodata.setVisibility(View.GONE);
            gvLicense.setVisibility(View.VISIBLE);
        }else {
            tv_nodata.setVisibility(View.VISIBLE);
            gvLicense.setVisibility(View.GONE);
        }
        ivBackKt.setOnClickListener(this);
        tvTitle.setText("我的证照库");
        gvLicense.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dispatches on the share flag: "2" previews by the entry's other name, "1" either
                // runs the verification request (library id 9) or previews by share id. Any other
                // flag does nothing.
                if (resultModels.get(i).getShare().equals("2")) {
                    previewWsxkz(resultModels.get(i).getShare_another_name());
                } else if (resultModels.get(i).getShare().equals("1")) {
                    if (resultModels.get(i).getLibrary_id() == 9) {
                        selectNum(resultModels.get(i).getShare_id());
                    } else {
                        previewLicence(resultModels.get(i).getShare_id());
                    }
                }
            }
        });
        // Runs after the tap listener is set, so the grid can respond as soon as the adapter
        // arrives.
        selectLicense();
    }

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_new_my_license);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; other ids fall through with no action.
        switch (v.getId()) {
            case R.id.ivBack_kt:
                this.finish();
                break;
        }
    }

    /**
     * 证照认证
     */
    private void selectNum(String libraryId) {
        // The loading dialog is closed in both onSuccess and onError, before any parsing, so a
        // JSON failure cannot leave it open.
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("appKey", "09AB57BB-A4BF-F730-D6D0-0B8D6498B273");
        params.put("token", U.access_token);
        params.put("user_id", U.uid);
        params.put("library_id", libraryId);
        HttpUtil.httpPost("/licence/selectNum", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                U.closeLoadingDialog();
                JSONObject object;
                try {
                    object = new JSONObject(s);
                    int errorCode = object.optInt("error_code");
                    // A nonzero error_code closes the dialog with no message.
                    if (errorCode == 0) {
                        JSONObject results = object.optJSONObject("results");
                        // Result code "000000" reports success and "000096" reports an
                        // already-used daily check; every other code reports that no matching user
                        // data was found.
                        if (results.getString("code").equals("000000")) {
                            ToastUtil.showToast("认证成功");
                        } else if (results.getString("code").equals("000096")) {
                            ToastUtil.showToast("今天已经认证过,每天只能认证一次");
                        } else {
                            ToastUtil.showToast("认证失败，未找到与用户信息相符数据");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                ToastUtil.showToast("服务器连接失败");
            }
        });

    }

    /*
     加载证照列表
     */
    private void selectLicense() {
        // Shows no loading dialog and has no error handler, so a failed request leaves the grid
        // without an adapter and gives no message.
        HttpParams params = new HttpParams();
        params.put("appKey", "09AB57BB-A4BF-F730-D6D0-0B8D6498B273");
        params.put("token", U.access_token);
        params.put("user_id", U.uid);
        params.put("id_card", idCard);
        params.put("user_flag", userType);
        HttpUtil.httpPost("/licence/selectLicence", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                parceJson(s);
            }
        });
    }

    /**
     * 预览证照详情。
     *
     * @param land_code 证照id
     */
    private void previewLicence(final String land_code) {
        // The parameter is sent to the server as library_id.
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("appKey", "09AB57BB-A4BF-F730-D6D0-0B8D6498B273");
        params.put("user_id", U.uid);
        params.put("library_id", land_code);
        params.put("token", U.access_token);
        HttpUtil.httpPost("/licence/previewLicence", params, new JsonCallback<BaseModel<LicenseDetailsModel>>() {
            @Override
            public void onSuccess(BaseModel<LicenseDetailsModel> model, Call call, Response response) {
                U.closeLoadingDialog();
                // Any code other than "000000" shows the server's own message instead of opening
                // the detail screen.
                if (model.results.getCode().equals("000000")) {
                    Intent intent = new Intent();
                    intent.setClass(NewMyLicenseActivity.this, LicenseDetailsActivity.class);
                    intent.putExtra("license", (LicenseDetailsModel) model.results);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(model.results.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                ToastUtil.showToast("服务器连接失败");
            }
        });
    }

    /**
     * 按证照名称预览证照详情。
     *
     * @param libraryName 证照名称
     */
    private void previewWsxkz(final String libraryName) {
        // Works like previewLicence but identifies the licence by name through the libraryName
        // parameter and a different endpoint.
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("appKey", "09AB57BB-A4BF-F730-D6D0-0B8D6498B273");
        params.put("user_id", U.uid);
        params.put("libraryName", libraryName);
        params.put("token", U.access_token);
        HttpUtil.httpPost("/licence/previewWsxkz", params, new JsonCallback<BaseModel<LicenseDetailsModel>>() {
            @Override
            public void onSuccess(BaseModel<LicenseDetailsModel> model, Call call, Response response) {
                U.closeLoadingDialog();
                if (model.results.getCode().equals("000000")) {
                    Intent intent = new Intent();
                    intent.setClass(NewMyLicenseActivity.this, LicenseDetailsActivity.class);
                    intent.putExtra("license", (LicenseDetailsModel) model.results);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(model.results.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                ToastUtil.showToast("服务器连接失败");
            }
        });
    }

    /**
     * Parses the list reply: error_code 0 leads to the result code checks; other codes go through
     * the login-expiry rules below; a parse failure sends the user to login.
     */
    private void parceJson(String s) {
        JSONObject object = null;
        try {
            object = new JSONObject(s);
            int errorCode = object.optInt("error_code");
            if (errorCode == 0) {
                JSONObject result = object.optJSONObject("results");
                if (result.getString("code").equals("000000")) {
                    // If data is absent, the previous list and adapter stay in place.
                    if (result.optJSONArray("data") != null) {
                        // Each successful load builds a new list and adapter; the tap listener
                        // reads the field, so it follows the new list.
                        resultModels = new Gson().fromJson(result.optJSONArray("data").toString(), new TypeToken<List<MyLicenseModel>>() {
                        }.getType());
                        adapter = new MyLicenceAdapter(this, resultModels);
                        gvLicense.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else if (result.getString("code").equals("000098")) {
                    ToastUtil.showToast("登录过期，请重新登录");
                }
            } else {
                // Error 10001 is ignored. Otherwise the leading digit decides: "1" closes this
                // screen and opens login; "2" handles the logout codes and then shows error_msg.
                // For example, 20012 starts with "2", matches the switch, clears all activities,
                // resets login state and prefs, starts login in a new task, and then still shows
                // the toast. 30000 matches neither digit and does nothing.
                if (errorCode != 10001) {
                    if (StrUtils.getFirstChar(errorCode + "").equals("1")) {
                        finish();
                        startActivity(new Intent(this, LoginActivity.class));
                    } else if (StrUtils.getFirstChar(errorCode + "").equals("2")) {
                        switch (errorCode) {
                            case 20011:
                            case 20012:
                            case 20013:
                                ActivityManager.getActivityManagerInstance().clearAllActivity();
                                Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                                // The new-task flag is needed because the login screen is started
                                // from the application context, not from an activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                U.login_state = 0;
                                // Clears every stored value in the "userInfo" preferences, not
                                // just the token.
                                MyApplication.getInstance().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().clear().apply();
                                MyApplication.getInstance().startActivity(intent);
                                break;
                        }
                        // Reached for every code starting with "2", including the three logout
                        // codes handled above.
                        ToastUtil.showToast(object.getString("error_msg"));
                    }
                }
            }
        } catch (JSONException e) {
            // Any malformed reply, including a missing field read with getString, ends this screen
            // and opens login.
            e.printStackTrace();
            finish();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields after the base onCreate has run.
        ButterKnife.bind(this);
    }
}
