/*
 * Lets the user choose how an approval result is delivered (self print, pickup on site, or post)
 * and stores that choice before final submission. On start it reads the instance id and a type
 * flag from the intent, then asks the server which delivery ways are offered and reveals the
 * matching radio buttons. The radio group handler keeps getWayType and the postal form's
 * visibility in step. checked() validates the postal form and builds the material list that save()
 * sends to save_gain. Submit runs the same check and calls submit_item; it opens the materials
 * screen unless type is bzxg, then clears all activities via ActivityManager.
 */
package com.briverex.hrbzwt.mydeclare.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.ActivityManager;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.mydeclare.model.MyDeclareListModel;
import com.briverex.hrbzwt.mydeclare.model.ObtainWayModel;
import com.briverex.hrbzwt.mydeclare.model.OptionGainModel;
import com.briverex.hrbzwt.mydeclare.model.SubmitSuccessModel;
import com.briverex.hrbzwt.util.RegularUtil;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @desc:选择审批结果获取方式页面
 */
@ContentView(R.layout.activity_my_declare_final_submit)
public class MyDeclareFinalSubmitActivity extends BaseActivity {

    public static final String TAG = MyDeclareFinalSubmitActivity.class.getSimpleName();

    @ViewInject(R.id.rb_print_self)
    private RadioButton rb_print_self;
    @ViewInject(R.id.rb_get_scene)
    private RadioButton rb_get_scene;
    @ViewInject(R.id.rb_post)
    private RadioButton rb_post;

    @ViewInject(R.id.et_post_num)
    private EditText et_post_num;
    @ViewInject(R.id.et_phone_num2)
    private EditText et_phone_num2;
    @ViewInject(R.id.et_phone_num)
    private EditText et_phone_num;
    @ViewInject(R.id.et_name)
    private EditText et_name;
    @ViewInject(R.id.et_addr)
    private EditText et_addr;
    @ViewInject(R.id.chk_files)
    private CheckBox chk_files;
    @ViewInject(R.id.chk_real_file)
    private CheckBox chk_real_file;
    @ViewInject(R.id.ll_post_info)
    private LinearLayout ll_post_info;
    @ViewInject(R.id.ll_gain_type)
    private LinearLayout ll_gain_type;

    @ViewInject(R.id.head_right)
    private TextView tv_head_right;

    /**
     * Server value for the chosen delivery way ("print", "get" or "post"). Only the radio group
     * handler sets it, so it stays empty until that handler has run.
     */
    private String getWayType = "";
    /**
     * After checked() runs it holds a comma-prefixed list such as ",A,B", with one entry per
     * ticked box.
     */
    private String material = ""; //邮寄材料种类——此处赋初值为空，后面会拼接
    private Boolean isSubmit = false;
    /**
     * Flag read from the intent. It is only compared with "bzxg" in submit() to decide whether the
     * materials screen is opened.
     */
    private String type = "";
    /**
     * Instance id taken from the intent's "data" extra and sent with every request on this screen.
     */
    private String insId = "";

    @Override
    public void initViews() {
        setTitle("审批结果获取方式");
        if (getIntent() != null) {
            insId = getIntent().getStringExtra("data");
            type = getIntent().getStringExtra("type");
            // Options are fetched at once. The loading dialog stays up until the gain_type reply
            // or its error arrives.
            getOptionGainType(insId);
        }
        tv_head_right.setText("关闭");
        tv_head_right.setVisibility(View.VISIBLE);
        // Self print is the option selected when the screen opens.
        rb_print_self.setChecked(true);
    }

    /**
     * 关闭
     */
    @OnClick(R.id.head_right)
    public void headRight(View view) {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("您确定关闭吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming clears every activity held by ActivityManager, not just this
                        // screen.
                        ActivityManager.getActivityManagerInstance().clearAllActivity();
                    }
                })
                .show();
    }

    @OnClick(R.id.btn_submit)
    public void submit(View view) {
        // checked() only tests the postal form while post is selected, so the other ways pass
        // straight through to the request.
        if (checked()) {
            U.showLoadingDialog(this);
            HttpParams params = new HttpParams();
            params.put("appkey", "YOUR_APP_KEY");
            params.put("access_token", U.access_token);
            params.put("insId", insId);
            // The department is sent only when ConstantString.department_id is non-empty.
            // Otherwise the parameter is omitted.
            if (!"".equals(ConstantString.department_id)) {
                params.put("businessDep", ConstantString.department_id);
            }
            HttpUtil.httpGet("/v2/approvals/submit_item", params, new JsonCallback<BaseModel<SubmitSuccessModel>>() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    U.closeLoadingDialog();
                }

                @Override
                public void onSuccess(BaseModel<SubmitSuccessModel> model, Call call, Response response) {
                    // Builds a list model that carries only insId. The next screen receives it
                    // twice: as the serialized "data" extra and as the plain "insId" extra.
                    MyDeclareListModel bean = new MyDeclareListModel();
                    bean.setInsId(insId);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    Intent intent = new Intent(MyDeclareFinalSubmitActivity.this, MaterialThingsInfoActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("insId", insId);
                    U.closeLoadingDialog();
                    // When type is "bzxg" no new screen is started. In both cases the activity
                    // stack is then cleared.
                    if (!"bzxg".equals(type))
                        startActivity(intent);
                    ActivityManager.getActivityManagerInstance().clearAllActivity();
                }
            });
        }
    }

    @OnClick(R.id.btn_save)
    public void save(View view) {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        params.put("insId", insId);
        params.put("gain_type", getWayType);
        Log.i(TAG, "gain_type: " + getWayType);

        // Print and pickup save with only gain_type and no validation. Post also needs checked()
        // to pass; when it fails nothing is sent and the toast names the field.
        if (!rb_post.isChecked()) {
            savaData(params);
        } else if (checked()) {
            //如果是邮递方式：判断收件人信息是否填写完整，并把上传信息添加到params中
            params.put("post_person", StrUtils.getEdtTxtContent(et_name));
            params.put("post_phone", StrUtils.getEdtTxtContent(et_phone_num));
            params.put("post_fix_phone", StrUtils.getEdtTxtContent(et_phone_num2));
            params.put("post_postcode", StrUtils.getEdtTxtContent(et_post_num));
            params.put("post_address", StrUtils.getEdtTxtContent(et_addr));
            // substring(1) drops the leading comma. For example, ",A,B" becomes "A,B". With no box
            // ticked, material is "" and an empty string is sent.
            params.put("post_apply_content", material.isEmpty() ? "" : material.substring(1).trim());
            savaData(params);
        }
    }

    /**
     * 获取方式
     */
    @OnRadioGroupCheckedChange(R.id.rg_receive_way)
    public void onGetTypeCheckedChanged(RadioGroup radioGroup, int id) {
        // Any id other than the three buttons leaves getWayType and the postal block unchanged.
        switch (id) {
            case R.id.rb_print_self:
                ll_post_info.setVisibility(View.GONE);
                getWayType = "print";
                break;
            case R.id.rb_get_scene:
                ll_post_info.setVisibility(View.GONE);
                getWayType = "get";
                break;
            case R.id.rb_post:
                ll_post_info.setVisibility(View.VISIBLE);
                getWayType = "post";
                break;
        }
    }

    /**
     * 邮寄材料种类
     */
    @OnCompoundButtonCheckedChange({R.id.chk_files, R.id.chk_real_file})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any checkbox toggle empties the list. checked() rebuilds it from the current box states,
        // so a stale list is never sent.
        material = "";
    }

    /**
     * 信息判断
     */
    private Boolean checked() {
        // Checks run in order and stop at the first failure, so one toast is shown. For example,
        // an empty name plus a malformed phone shows only the name message.
        Boolean flag = true;
        if (rb_post.isChecked()) {
            if (StrUtils.isEdtTxtEmpty(et_name)) {
                flag = false;
                ToastUtil.showToast("收件人姓名不能为空");
            } else if (StrUtils.isEdtTxtEmpty(et_post_num)) {
                flag = false;
                ToastUtil.showToast("邮政编码不能为空");
            } else if (StrUtils.isEdtTxtEmpty(et_phone_num)) {
                flag = false;
                ToastUtil.showToast("手机号码不能为空");
            } else if (!RegularUtil.isPhoneNumCorrect(et_phone_num)) {
                flag = false;
                ToastUtil.showToast("手机号码格式不正确");
            } else if (StrUtils.isEdtTxtEmpty(et_phone_num2)) {
                flag = false;
                ToastUtil.showToast("备用手机不能为空");
            } else if (!RegularUtil.isPhoneNumCorrect(et_phone_num2)) {
                flag = false;
                ToastUtil.showToast("备用手机格式不正确");
            } else if (StrUtils.isEdtTxtEmpty(et_addr)) {
                flag = false;
                ToastUtil.showToast("详细地址不能为空");
            } else {
                //拼接材料种类的勾选结果
                material = "";
                if (chk_files.isChecked()) {
                    material = material + "," + chk_files.getText().toString().trim();
                }
                if (chk_real_file.isChecked()) {
                    material = material + "," + chk_real_file.getText().toString().trim();
                }
            }
        }
        // True whenever post is not selected, and for post only when every field passed.
        return flag;
    }

    /**
     * Shared sender for /v2/approvals/save_gain. Success closes the loading dialog, sets isSubmit
     * and shows a confirmation dialog. Error closes the loading dialog after the base callback's
     * handling.
     */
    private void savaData(HttpParams params) {
        U.showLoadingDialog(this);
        HttpUtil.httpGet("/v2/approvals/save_gain", params, new JsonCallback<BaseModel<ObtainWayModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
            }

            @Override
            public void onSuccess(BaseModel<ObtainWayModel> model, Call call, Response response) {
                U.closeLoadingDialog();
                isSubmit = true;
                new AlertDialog.Builder(MyDeclareFinalSubmitActivity.this)
                        .setTitle("提示")
                        .setMessage("保存成功！")
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    /**
     * Asks /v2/approvals/gain_type which delivery ways this instance allows. The reply only ever
     * makes radio buttons visible and never hides them.
     */
    private void getOptionGainType(String insId) {
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        params.put("insId", insId);
        HttpUtil.httpGet("/v2/approvals/gain_type", params, new JsonCallback<BaseModel<OptionGainModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(BaseModel<OptionGainModel> model, Call call, Response response) {
                U.closeLoadingDialog();
                // Matching is by substring. For example, "print,post" reveals the print and post
                // buttons, and any value containing "get" reveals the pickup button.
                String strings = model.results.getOption_gain_types();
                if (strings != null && !strings.equals("")) {
                    if (strings.contains("post")) {
                        rb_post.setVisibility(View.VISIBLE);
                    }
                    if (strings.contains("print")) {
                        rb_print_self.setVisibility(View.VISIBLE);
                    }
                    if (strings.contains("get")) {
                        rb_get_scene.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A null or empty option string hides the whole delivery-way block.
                    ll_gain_type.setVisibility(View.GONE);
                }
            }
        });
    }
}
