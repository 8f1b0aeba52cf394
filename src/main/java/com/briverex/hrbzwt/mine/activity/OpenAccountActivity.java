/*
 * Confirms the real-name and bank-card details passed in through the intent before it requests an
 * electronic account opening or a card binding. initViews registers the screen with
 * ActivityManager, fills the labels, and starts a two-step card lookup. First an external
 * card-validation service returns the issuing bank code and card type. Then the server maps that
 * code to a bank name, and the bank-type label is overwritten. nextStep takes a View and picks
 * binding when type is "add" and account opening otherwise. Both requests post the same customer
 * data and, on success, pass the returned serial numbers and that data to
 * MessageVerificationCodeActivity.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.ActivityManager;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.mine.model.OpenAccountModel;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.Convert;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:银行卡绑定与开户申请
 */
public class OpenAccountActivity extends BaseActivityButterKnife {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_IdCard)
    TextView tvIdCard;
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R.id.tv_bank_card_number)
    TextView tvBankCardNumber;
    @BindView(R.id.tv_bank_card_type)
    TextView tvBankCardType;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.bt_blue)
    Button btBlue;

    /**
     * All but uid come from intent extras in initViews; uid is copied from U.uid at the start of
     * each request.
     */
    private String realName = "";
    private String phone = "";
    private String idCard = "";
    private String bankCardNumber = "";
    private String uid = "";
    private String bankName = "";
    private String bankCardType = "";
    /**
     * Must be present: nextStep calls equals on it, so a missing "type" extra makes nextStep
     * throw.
     */
    private String type = "";
    private String medium_id = "";

    @Override
    public void initViews() {
        //将Activity添加到列表中
        ActivityManager.getActivityManagerInstance().addActivity(this);
        setTitle("实名认证");
        btBlue.setText("下一步");

        realName = getIntent().getStringExtra("realName");
        phone = getIntent().getStringExtra("phone");
        idCard = getIntent().getStringExtra("idCard");
        bankCardNumber = getIntent().getStringExtra("bankCardNumber");
        bankName = getIntent().getStringExtra("bankName");
        bankCardType = getIntent().getStringExtra("bankCardType");
        type = getIntent().getStringExtra("type");
        medium_id = getIntent().getStringExtra("medium_id");

        tvName.setText(realName);
        tvIdCard.setText("身份证");
        tvIdNumber.setText(idCard);
        tvBankCardNumber.setText(bankCardNumber);
        tvPhone.setText(phone);
        // The first label uses the extras; getCarTypeInfo replaces it if the card lookup succeeds.
        tvBankCardType.setText(bankName + bankCardType);
        getBankCodeByAli(bankCardNumber);
    }

    /**
     * Any type other than "add", including "", leads to account opening.
     */
    public void nextStep(View view) {
        if (type.equals("add")) {
            getTiedCard();
        } else {
            getFindPswQuestion();
        }
    }

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_open_account);
    }


    /*
     开户
     */
    private void getFindPswQuestion() {
        // Opens the account. The dialog is closed on both success and error.
        U.showLoadingDialog(this);
        HttpParams httpParams = new HttpParams();
        uid = U.uid;
        httpParams.put("corp_medium_id", uid);
        httpParams.put("bind_medium", bankCardNumber);
        httpParams.put("cert_no", idCard);
        httpParams.put("cust_name", realName);
        httpParams.put("mobile_no", phone);
        // The connect timeout is 3000 ms; the request goes through OkGo directly with the full
        // base URL rather than through HttpUtil.
        OkGo.<String>post(ConstantUrl.BASE_URL + "/v2/icbcEWalletOpenOrCloseAccount/settlementAccountOpen").connTimeOut(3000).cacheMode(CacheMode.DEFAULT).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                U.closeLoadingDialog();
                Log.i("开户获取数据", "onSuccess: " + s);
                OpenAccountModel model = Convert.fromJson(s, OpenAccountModel.class);
                {
                    // Return code "3" puts the server's message into the text as a number of days
                    // to wait; "93004808" reports that the card is bound to several accounts; any
                    // other failure shows the server message.
                    if (model.isSuccess()) {
                        Intent intent = new Intent();
                        intent.putExtra("corp_serno_original", model.getCorpSerno());
                        intent.putExtra("sms_send_no", model.getSmsSendNo());
                        intent.putExtra("cert_no", idCard);
                        intent.putExtra("uid", uid);
                        intent.putExtra("mobile_no", phone);
                        intent.putExtra("cust_name", realName);
                        intent.putExtra("type", type);
                        intent.putExtra("bind_medium", bankCardNumber);
                        intent.setClass(OpenAccountActivity.this, MessageVerificationCodeActivity.class);
                        startActivity(intent);
                    } else if (model.getReturnCode().equals("3")) {
                        ToastUtil.showToast(" 用户正在办理销户中,请" + model.getReturnMsg() + "天后再申请开户。");
                    } else if (model.getReturnCode().equals("93004808")) {
                        ToastUtil.showToast("当前银行卡已经绑定了多个账号");
                    } else {
                        ToastUtil.showToast("" + model.getReturnMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                ToastUtil.showToast("网络请求失败，请稍后重试");
            }
        });
    }

    /**
     * Same flow as account opening, but it also sends medium_id and posts to the binding endpoint.
     * The outcome handling is the same except for the wording of the "93004808" message.
     */
    private void getTiedCard() {
        U.showLoadingDialog(this);
        HttpParams httpParams = new HttpParams();
        uid = U.uid;
        httpParams.put("corp_medium_id", uid);
        httpParams.put("medium_id", medium_id);
        httpParams.put("bind_medium", bankCardNumber);
        httpParams.put("cert_no", idCard);
        httpParams.put("cust_name", realName);
        httpParams.put("mobile_no", phone);
        OkGo.<String>post(ConstantUrl.BASE_URL + "/v2/icbcEWalletAccountBindingCard/settlementAccountBinding").connTimeOut(3000).cacheMode(CacheMode.DEFAULT).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                U.closeLoadingDialog();
                Log.i("开户获取数据", "onSuccess: " + s);
                OpenAccountModel model = Convert.fromJson(s, OpenAccountModel.class);
                if (model.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra("corp_serno_original", model.getCorpSerno());
                    intent.putExtra("sms_send_no", model.getSmsSendNo());
                    intent.putExtra("cert_no", idCard);
                    intent.putExtra("uid", uid);
                    intent.putExtra("mobile_no", phone);
                    intent.putExtra("cust_name", realName);
                    intent.putExtra("type", type);
                    intent.putExtra("bind_medium", bankCardNumber);
                    intent.setClass(OpenAccountActivity.this, MessageVerificationCodeActivity.class);
                    startActivity(intent);
                } else if (model.getReturnCode().equals("3")) {
                    ToastUtil.showToast(" 用户正在办理销户中,请" + model.getReturnMsg() + "天后再申请开户。");
                } else if (model.getReturnCode().equals("93004808")) {
                    ToastUtil.showToast("当前银行卡已经绑定了五个账号");
                } else {
                    ToastUtil.showToast("" + model.getReturnMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                ToastUtil.showToast("网络请求失败，请稍后重试");
            }
        });
    }

    /**
     * 根据银行卡号查询发卡行及卡类型
     *
     * @param bankCardNum
     */
    private void getBankCodeByAli(String bankCardNum) {
        // cardBinCheck asks the service to check the card number itself; the reply is read only
        // for the validated, bank and cardType fields.
        HttpParams params = new HttpParams();
        params.put("_input_charset", "utf-8");
        params.put("cardNo", bankCardNum);
        params.put("cardBinCheck", "true");
        HttpUtil.httpGetWithoutBase("https://ccdcapi.alipay.com/validateAndCacheCardInfo.json", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject object = null;
                try {
                    object = new JSONObject(s);
                    String validated = object.getString("validated");
                    // Only a validated card leads to the bank-name lookup; otherwise the label
                    // keeps the value from the extras.
                    if ("true".equals(validated)) {
                        String bank_code = object.getString("bank");
                        String cardType = object.getString("cardType");
                        getCarTypeInfo(bank_code, cardType);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取银行卡信息
     *
     * @param bankCode
     */
    private void getCarTypeInfo(String bankCode, String cardType) {
        // Uses an absolute address instead of the base URL, so it does not follow the configured
        // server.
        HttpParams params = new HttpParams();
        params.put("bank_code", bankCode);
        HttpUtil.httpGetWithoutBase("http://zwfw.harbin.gov.cn/" + "root_service/v2/icbc/getIcbcOtherBankInfoByCode", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    JSONObject info = object.getJSONObject("info");
                    String bankName = info.getString("bank_name");
                    String bankType = "";
                    // Maps the card type codes to Chinese labels: CC credit, DC savings, SCC
                    // semi-credit, PC prepaid. An unknown code leaves bankType empty, so the label
                    // shows the bank name alone. For example, a bank name plus "DC" becomes that
                    // name followed by "储蓄卡".
                    switch (cardType) {
                        case "CC":
                            bankType = "信用卡";
                            break;
                        case "DC":
                            bankType = "储蓄卡";
                            break;
                        case "SCC":
                            bankType = "准贷记卡";
                            break;
                        case "PC":
                            bankType = "预付费卡";
                            break;
                        default:
                    }
                    // Overwrites the label set in initViews; a reply without "info" or "bank_name"
                    // throws and the label is left unchanged.
                    tvBankCardType.setText(bankName + bankType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
