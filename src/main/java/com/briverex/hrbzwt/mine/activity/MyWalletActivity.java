/*
 * Shows a wallet screen for the user whose medium id arrives in the "userInfo" intent extra,
 * loading the bound bank cards and the balance over HTTP with OkGo. initViews wires the click
 * handlers, reads the medium id and, when it is non-empty, requests the bound cards; onResume
 * requests the balance whenever the screen resumes. Each card number is sent to an external
 * card-validation endpoint for a bank code, which the backend then maps to a logo and bank name
 * written into that card's entry. The card model, the formatted balance and the visibility flag
 * are shared between the network callbacks and the click handler, which forwards them to the
 * wallet sub-screens.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.mine.model.BalanceModel;
import com.briverex.hrbzwt.mine.model.BankCardALiModel;
import com.briverex.hrbzwt.mine.model.BankCardLogoModel;
import com.briverex.hrbzwt.mine.model.BankcardModel;
import com.briverex.hrbzwt.mine.model.ICBCUserInfoModel;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.callback.Convert;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyWalletActivity extends BaseActivityButterKnife implements View.OnClickListener {

    private Class activity;

    @BindView(R.id.rl_withdraw_deposit)
    RelativeLayout rlWithdrawDeposit;//提现
    @BindView(R.id.rl_bank_card)
    RelativeLayout rlBankCard;//银行卡
    @BindView(R.id.rl_my_bill)
    RelativeLayout rlMyBill;//我的账单
    @BindView(R.id.rl_top_up)
    RelativeLayout rlTopUp;//充值
    @BindView(R.id.img_eye)
    ImageView imgEye;//隐藏金额
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.head_right)
    TextView headRight;//交易明细

    /**
     * Set only in initViews from the "userInfo" extra; it stays null when that extra is absent,
     * and is passed on to the details and bank-card screens.
     */
    private ICBCUserInfoModel icbcUserInfoModel;//工行用户信息 model
    /**
     * Sent as the key in every backend request here; while it is empty neither the cards nor the
     * balance are requested.
     */
    private String medium_id = "";
    private String bind_medium = "";
    private String amount = "";
    private String user_id = "";
    /**
     * Formatted balance such as "123.45", i.e. the server amount divided by 100; empty until the
     * first successful balance reply, and then the eye toggle shows "0.00" instead.
     */
    private String balance = "";//余额
    /**
     * True while the amount is visible; the balance callback writes the text only in this state,
     * so a refresh never reveals a hidden amount.
     */
    private boolean isChanged=true;

    //银行卡信息
    private List<BankcardModel.ListBean> listModel = new ArrayList<>();
    /**
     * Replaced as a whole on each successful card query; withdraw and top-up are only opened when
     * its list is non-empty.
     */
    private BankcardModel model = new BankcardModel();

    //支付宝发送网络请求返回的实体
    private BankCardALiModel aLiModel = new BankCardALiModel();

    //余额信息
    private BalanceModel balanceModel = new BalanceModel();

    @Override
    public void initViews() {
        rlWithdrawDeposit.setOnClickListener(this);
        rlBankCard.setOnClickListener(this);
        rlMyBill.setOnClickListener(this);
        rlTopUp.setOnClickListener(this);
        imgEye.setOnClickListener(this);
        headRight.setOnClickListener(this);

        // The extra is checked for null before the cast, so a missing "userInfo" leaves medium_id
        // empty rather than failing.
        if (getIntent().getSerializableExtra("userInfo") != null) {
            icbcUserInfoModel = (ICBCUserInfoModel) getIntent().getExtras().getSerializable("userInfo");
            medium_id = icbcUserInfoModel.getInfo().getMedium_id();
            Log.i("medium_id-----",medium_id);
        }

        // Cards are loaded here once; afterwards only onActivityResult reloads them.
        if (!medium_id.equals("")) {
            getBankCard();
        }
    }

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_my_wallet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a sub-screen shows the current balance.
        if (!medium_id.equals("")) {
            getBankBalance();
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh intent and bundle per click; each case fills them and launches its own screen.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.head_right://交易明细
                intent.setClass(this, AccountDetailsActivity.class);
                bundle.putSerializable("userInfo", icbcUserInfoModel);
                intent.putExtras(bundle);
                // Request code 777; onActivityResult acts on the result code, not on this request
                // code.
                startActivityForResult(intent, 777);
                break;
            case R.id.rl_withdraw_deposit:

                // Withdraw needs at least one bound card and gets the balance as the formatted
                // string, not a number.
                if (model.getList().size() > 0) {
                    intent.setClass(this, WithdrawDepositActivity.class);
                    bundle.putSerializable("bank_card_info", model);
                    intent.putExtras(bundle);
                    intent.putExtra("medium_id", medium_id);
                    intent.putExtra("balance", balance);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("获取银行卡信息失败");
                }
                break;
            case R.id.rl_bank_card:
                // Opens without checking the card count, unlike withdraw and top-up, and returns a
                // result to onActivityResult.
                intent.setClass(this, BankCardActivity.class);
                bundle.putSerializable("bank_card_info", model);
                bundle.putSerializable("user_info", icbcUserInfoModel);
                intent.putExtras(bundle);
                intent.putExtra("medium_id", medium_id);
                startActivityForResult(intent, 777);
                break;
            case R.id.rl_my_bill://我的账单
                intent.setClass(this, BillActivity.class);
                bundle.putSerializable("bank_card_info", model);
                intent.putExtras(bundle);
                intent.putExtra("medium_id", medium_id);
                startActivity(intent);
                break;
            case R.id.rl_top_up://充值
                if (model.getList().size() > 0) {
                    intent.setClass(this, RechargeActivity.class);
                    intent.putExtra("medium_id", medium_id);
                    bundle.putSerializable("bank_card_info", model);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("获取银行卡信息失败");
                }
                break;
            case R.id.img_eye://隐藏金额
                // Hiding replaces the amount with "* * * *"; showing restores balance, or "0.00"
                // when no balance has arrived yet.
                if (isChanged){
                    imgEye.setImageDrawable(getResources().getDrawable(R.mipmap.eye_closed_white));
                    tvMoney.setText("* * * *");
                }else {
                    imgEye.setImageDrawable(getResources().getDrawable(R.mipmap.eye_opened_white));
                    if (!balance.equals("")){
                        tvMoney.setText(balance);
                    }else {
                        tvMoney.setText("0.00");
                    }
                }
                // Flipped after the view update, so the flag tells what the next tap will do.
                isChanged=!isChanged;
                break;
            default:
                break;
        }
    }

    //通过bankcode 调用接口，获取银行Icon
    private void getBankCardlogo(String bankcode, final int index) {
        // Asks the backend for bank display info by code and writes the logo and bank name into
        // listModel at index; on failure or an unsuccessful reply the entry keeps its old values.
        HttpParams params = new HttpParams();
        params.put("bank_code", bankcode);
        OkGo.<String>get(ConstantUrl.BASE_URL + "/v2/icbc/getIcbcOtherBankInfoByCode")
                .connTimeOut(3000)
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BankCardLogoModel model = Convert.fromJson(s, BankCardLogoModel.class);
                        if (model.isSuccess()) {
                            listModel.get(index).setLogo(model.getInfo().getBank_logo());
                            listModel.get(index).setBank_name(model.getInfo().getBank_name());
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }
    //通过调用支付宝的接口，发送卡号得到bankcode
    private void getBankCardCode(String cardNumber, final int index) {
        // Posts the card number with BIN checking to an external validation endpoint; only when
        // the reply's validated field is the string "true" does its bank code go on to
        // getBankCardlogo with the same index.
        HttpParams params = new HttpParams();
        params.put("input_charset", "utf-8");
        params.put("cardNo", cardNumber);
        params.put("cardBinCheck", true);
        OkGo.<String>post("https://ccdcapi.alipay.com/validateAndCacheCardInfo.json")
                .connTimeOut(3000)
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Stored in the shared aLiModel field and read straight away inside this
                        // callback.
                        aLiModel = Convert.fromJson(s, BankCardALiModel.class);
                        if (aLiModel.getValidated().equals("true")) {
                            getBankCardlogo(aLiModel.getBank(), index);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.showToast("网络连接失败，请检查你的网络设置");
                    }
                });

    }

    private void intentbank(Class clazz) {
        if (model.getList().size() > 0) {
            Intent intent = new Intent();
            intent.setClass(this, clazz);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bank_card_info", model);
            intent.putExtras(bundle);
            intent.putExtra("medium_id",medium_id);
            if (clazz == BankCardActivity.class) {
                bundle.putSerializable("user_info", icbcUserInfoModel);
            }else if ( clazz==WithdrawDepositActivity.class){
                Log.i("余额----",balance);
                intent.putExtra("balance",balance);
            }

            startActivity(intent);
        } else {
            ToastUtil.showToast("获取银行卡信息失败");
        }
    }
    /**
     * 查询当前登陆用户绑定的银行卡信息
     */
    private void getBankCard(){
        // Replaces model and listModel with the reply, then starts one validation request per
        // card, using bind_medium as the card number and the loop index to tie each reply back to
        // its entry; an empty list shows the failure toast.
        HttpParams params=new HttpParams();
        params.put("medium_id",medium_id);
        OkGo.<String>post(ConstantUrl.BASE_URL+ "/v2/icbcEWalletQuery/settlementAccountbindingQuery")
                .connTimeOut(3000)
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        U.closeLoadingDialog();
                        //接口返回银行信息
                        model = Convert.fromJson(s, BankcardModel.class);
                        listModel = model.getList();
                        if (listModel.size() > 0) {
                            //遍历之前获取的充值银行model集合，找出对应的bank_name,将其改成汉字名字。
                            for (int i = 0; i < listModel.size(); i++) {
                                // The requests run concurrently and may finish in any order; each
                                // writes only to its own index.
                                getBankCardCode(listModel.get(i).getBind_medium(),i);
                            }
                        } else {
                            ToastUtil.showToast("获取银行卡信息失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        U.closeLoadingDialog();
                        ToastUtil.showToast("网络连接失败，请检查你的网络设置");
                    }
                });
    }
    private void getBankBalance(){
        // The loading dialog opened here is closed in both the success and the error callback.
        U.showLoadingDialog(this);
        HttpParams params=new HttpParams();
        params.put("medium_id",medium_id);
        OkGo.<String>post(ConstantUrl.BASE_URL+ "/v2/icbcEWalletQuery/settlementAccountBalanceQuery")
                .connTimeOut(3000)
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        U.closeLoadingDialog();
                        balanceModel = Convert.fromJson(s,BalanceModel.class);
                        if (balanceModel.isSuccess()){
                            // Example: accountBalance "12345" gives 12345 / 100 = 123.45 and the
                            // text "123.45"; "5" gives 0.05 and "0.05", since "##0.00" keeps at
                            // least one integer digit and exactly two decimals.
                            float balances = Float.parseFloat(balanceModel.getAccountBalance());
                            balances = balances / 100;
                            DecimalFormat df = new DecimalFormat("##0.00");
                            balance = df.format(balances);
                            Log.i("余额",""+balance);
                            // When the amount is hidden, only balance is updated, and the eye
                            // toggle shows it later.
                            if (isChanged) {
                                tvMoney.setText(balance);
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        U.closeLoadingDialog();
                        ToastUtil.showToast("网络连接失败，请检查你的网络设置");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the details or bank-card screen closes this wallet as well; result code
        // 777 reloads the bound cards instead.
        if (resultCode == RESULT_OK) {
            finish();
        }else if (resultCode==777){
            getBankCard();
        }
    }
}
