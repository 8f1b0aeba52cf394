/*
 * Provides a screen that looks up the status of a real-estate registration by acceptance number
 * and ID number. initViews sets the title and the notice text, and fills the ID field from saved
 * personal info when any exists. Pressing the query button runs BDCSearch. It checks both inputs,
 * hides the keyboard, shows a loading dialog and sends a GET request. The callback closes the
 * dialog and then either fills the result text views or shows the no-data view.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.service.model.BDCSearchModel;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

@ContentView(R.layout.bdc_register_search)
public class BDCRegiseterActivity extends BaseActivity {
    @ViewInject(R.id.tv_nodata)
    TextView tv_nodata;
    @ViewInject(R.id.et_num)
    EditText et_num;
    @ViewInject(R.id.et_id_num)
    EditText et_id_num;

    @ViewInject(R.id.ll_search_result)
    LinearLayout ll_search_result;
    @ViewInject(R.id.textView17)
    TextView tvprompt;

    //查询结果Text
    @ViewInject(R.id.tv_application_number)
    TextView tv_application_number;
    @ViewInject(R.id.tv_declarant)
    TextView tv_declarant;
    @ViewInject(R.id.tv_register_type)
    TextView tv_register_type;
    @ViewInject(R.id.tv_accept_date)
    TextView tv_accept_date;
    @ViewInject(R.id.tv_register_process)
    TextView tv_register_process;
    @ViewInject(R.id.tv_finish_date)
    TextView tv_finish_date;
    @ViewInject(R.id.tv_location)
    TextView tv_location;
    /**
     * Holds the results of the most recent successful response; each new response replaces it.
     */
    private BDCSearchModel bdcSearchModel;

    @Override
    public void initViews() {
        setTitle("不动产登记查询");
        tvprompt.setText("如果您申请的登记事项已办理完毕，我中心将即时给您发送提醒短信，请您本人携带受理凭证及身份证到所受理分中心交费领取登记结果。");
        // The ID field is prefilled only when saved personal info exists; otherwise it keeps its
        // layout default.
        if (SharedPreferenceUtil.getPernalInfoModel(this) != null) {
            et_id_num.setText(SharedPreferenceUtil.getPernalInfoModel(this).getId_card());
        }
    }

    @OnClick({R.id.btn_query})
    public void onClick(View view) {
        // btn_query is the only ID registered in @OnClick, so this check chooses between nothing
        // else.
        if (view.getId() == R.id.btn_query) {
            BDCSearch();
        }
    }

    //查询不动产登记
    public void BDCSearch() {
        // Only an exactly empty string is rejected; a value of " " passes because the text is not
        // trimmed.
        if (et_num.getText().toString().equals("")) {
            U.toast(context, "请输入受理编号！");
            return;
        }
        if (et_id_num.getText().toString().equals("")) {
            U.toast(context, "请输入受理人证件号码！");
            return;
        }
        // Runs after validation, so an invalid entry leaves the keyboard open for correction.
        hideKeyboard();
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("slbh", et_num.getText().toString(), new boolean[0]);
        params.put("certinum", et_id_num.getText().toString(), new boolean[0]);
        // Both callbacks below call U.closeDialog(), so the dialog closes whether the request
        // succeeds or fails.
        U.showLoadingDialog(this);
        HttpUtil.httpGet("/v2/account/realEstateList", params, new JsonCallback<BaseModel<BDCSearchModel>>() {
            @Override
            public void onSuccess(BaseModel<BDCSearchModel> BaseModel, Call call, Response response) {
                U.closeDialog();
                bdcSearchModel = BaseModel.results;
                // success is compared as the string "true"; any other value, including "false",
                // shows the no-data view.
                if (bdcSearchModel.getSuccess().equals("true")) {
                    tv_nodata.setVisibility(View.INVISIBLE);
                    ll_search_result.setVisibility(View.VISIBLE);
                    // The "" + prefix turns each value into text, so a null field is shown as
                    // "null".
                    tv_application_number.setText("" + bdcSearchModel.getSlbh());
                    tv_declarant.setText("" + bdcSearchModel.getQlr());
                    tv_register_type.setText("" + bdcSearchModel.getDjlx());
                    tv_accept_date.setText("" + bdcSearchModel.getJjrq());
                    tv_register_process.setText("" + bdcSearchModel.getApplyactivity());
                    tv_finish_date.setText("" + bdcSearchModel.getJsrq());
                    // An empty or missing finish date replaces the text set just above with "无".
                    if (bdcSearchModel.getJsrq() == null || bdcSearchModel.getJsrq().equals("")) {
                        tv_finish_date.setText("无");
                    }
                    tv_location.setText("" + bdcSearchModel.getZl());
                } else {
                    // INVISIBLE hides the results but keeps their layout space, so the screen does
                    // not shift.
                    ll_search_result.setVisibility(View.INVISIBLE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the dialog is closed here; the result views keep whatever the previous
                // query showed.
                super.onError(call, response, e);
                U.closeDialog();
            }
        });
    }

    /**
     * Hides the soft keyboard only when the input method is active and some view has focus with a
     * window token; otherwise it does nothing.
     */
    public void hideKeyboard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
