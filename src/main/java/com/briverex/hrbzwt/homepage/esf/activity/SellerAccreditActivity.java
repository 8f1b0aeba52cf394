/*
 * Lets the seller answer a buyer's transfer request. The buyer record and an "operate" string
 * arrive in the Intent; initViews shows the buyer line, sets the title and shows the
 * utility-account section only for "alter". submit checks the property certificate number, builds
 * either an AlterInfoModel or an AgreeModel from the inputs, copies its values into POST params
 * and sends them to the matching endpoint. A loading dialog stays up from sending until either
 * callback, and success closes the screen.
 */
package com.briverex.hrbzwt.homepage.esf.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.esf.model.AgreeModel;
import com.briverex.hrbzwt.homepage.esf.model.AlterInfoModel;
import com.briverex.hrbzwt.homepage.esf.model.BuyerOrSellerListModel;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 卖房人授权："operate" 为 submit 时填写不动产权证号同意购房人的过户申请（AgreeModel），
 * 为 alter 时填写水、电、燃气、有线电视户号等更名信息（AlterInfoModel）
 */
@ContentView(R.layout.activity_seller_accredit)
public class SellerAccreditActivity extends BaseActivity {
    @ViewInject(R.id.tv_buyer)
    private TextView tv_buyer;
    @ViewInject(R.id.et_house_card_num)
    private EditText et_house_card_num;
    @ViewInject(R.id.ll_alter)
    private LinearLayout ll_alter;
    @ViewInject(R.id.et_water_card_num)
    private EditText et_water_card_num;
    @ViewInject(R.id.et_electricity_card_num)
    private EditText et_electricity_card_num;
    @ViewInject(R.id.et_gas_card_num)
    private EditText et_gas_card_num;
    @ViewInject(R.id.et_tv_card_num)
    private EditText et_tv_card_num;
    @ViewInject(R.id.btn_submit)
    private Button btn_submit;

    /**
     * Read once in initViews; submit relies on it for the authorization id, so the Intent must
     * carry a BuyerOrSellerListModel under "data".
     */
    private BuyerOrSellerListModel data;
    /**
     * Three checks read this in different ways: the title tests for "submit", while the form
     * section and the request test for "alter".
     */
    private String operate;

    @Override
    public void initViews() {
        data = (BuyerOrSellerListModel) getIntent().getSerializableExtra("data");
        operate = getIntent().getStringExtra("operate");
        // Any value other than "submit", null included, gets the rename title.
        setTitle("submit".equals(operate) ? "过户授权" : "更名信息");
        tv_buyer.setText("购房人：" + data.getBuyer_real_name() + "  申请时间：" + data.getApply_time());
        // The water, electricity, gas and cable TV fields are visible only for "alter"; otherwise
        // just the certificate field remains.
        ll_alter.setVisibility("alter".equals(operate) ? View.VISIBLE : View.GONE);
        btn_submit.setOnClickListener(v -> submit());
    }

    private void submit() {
        // The certificate number is required in both branches; the four utility numbers are not
        // checked and may go out empty.
        if (StrUtils.isEdtTxtEmpty(et_house_card_num)) {
            ToastUtil.showToast("请输入不动产权证号");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("user_id", U.uid);
        String url;
        // Only "alter" sends the rename data; every other value, null included, takes the agree
        // branch.
        if ("alter".equals(operate)) {
            // The model only gathers the inputs; the request is built from the params copied out
            // of it, not from the model itself.
            AlterInfoModel model = new AlterInfoModel();
            model.setAuthorization_id(data.getAuthorization_id());
            model.setBdczh(StrUtils.getEdtTxtContent(et_house_card_num));
            model.setWater_card_num(StrUtils.getEdtTxtContent(et_water_card_num));
            model.setElectricity_card_num(StrUtils.getEdtTxtContent(et_electricity_card_num));
            model.setGas_card_num(StrUtils.getEdtTxtContent(et_gas_card_num));
            model.setTv_card_num(StrUtils.getEdtTxtContent(et_tv_card_num));
            params.put("authorization_id", model.getAuthorization_id());
            params.put("bdczh", model.getBdczh());
            params.put("water_card_num", model.getWater_card_num());
            params.put("electricity_card_num", model.getElectricity_card_num());
            params.put("gas_card_num", model.getGas_card_num());
            params.put("tv_card_num", model.getTv_card_num());
            // The rename request sends the certificate under "bdczh", while the agree request
            // sends it under "house_card_num".
            url = "/towHouse/appSaveAlterInfo";
        } else {
            AgreeModel model = new AgreeModel();
            model.setAuthorization_id(data.getAuthorization_id());
            model.setHouse_card_num(StrUtils.getEdtTxtContent(et_house_card_num));
            params.put("authorization_id", model.getAuthorization_id());
            params.put("house_card_num", model.getHouse_card_num());
            url = "/towHouse/appSaveAgree";
        }
        // Shown before sending and closed in both callbacks, so it never stays up after a reply.
        U.showLoadingDialog(this);
        HttpUtil.httpPostHzRoot(url, params, new JsonCallback<BaseModel<String>>() {
            @Override
            public void onSuccess(BaseModel<String> model, Call call, Response response) {
                U.closeLoadingDialog();
                ToastUtil.showToast("提交成功");
                // Closes this screen only after the server reports success; on error the user
                // stays here with the inputs kept.
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                // Shows the exception's own message.
                ToastUtil.showToast(e.getMessage());
            }
        });
    }
}
