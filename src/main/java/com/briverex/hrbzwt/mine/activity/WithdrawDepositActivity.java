/*
 * Lets the user withdraw part or all of an account balance to a bound bank card. initViews reads
 * the card list, balance and account id from the launching Intent and shows the first card. It
 * also installs a filter and a watcher on the amount field: the filter caps the amount at two
 * decimals, and the watcher disables the confirm button while the amount exceeds the balance.
 * Choosing another card goes through BankCardListActivity under request code 666, and
 * onActivityResult swaps bind_medium. The confirm click validates the input, converts the amount
 * to whole fen and posts it with medium_id and bind_medium in withdraw.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.mine.model.BankcardModel;
import com.briverex.hrbzwt.mine.model.RechargeModel;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.callback.Convert;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WithdrawDepositActivity extends BaseActivityButterKnife implements View.OnClickListener {

    @BindView(R.id.comm_head_title)
    TextView commHeadTitle;
    @BindView(R.id.img_bank_logo)
    ImageView imgBankLogo;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.rl_select_bank_card)
    RelativeLayout rlSelectBankCard;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.bt_blue)
    Button btBlue;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.all_tixian)
    TextView allTixian;


    /**
     * Account id received as the "medium_id" extra; it is forwarded unchanged to the card picker
     * and to the withdraw request.
     */
    private String medium_id = "";
    private String bind_medium = "";  //银行卡号
    private String balance = "";
    /**
     * Cards from the "bank_card_info" extra. Position 0 is shown first, and onActivityResult
     * indexes this list with the picker's position, so the picker must list the same cards in the
     * same order.
     */
    private List<BankcardModel.ListBean> listModel = new ArrayList<>();
    private BankcardModel model = new BankcardModel();
    private RechargeModel rechargeModel = new RechargeModel();
    private String bankCardNumber = "";
    /**
     * Balance parsed once from the "balance" extra; the watcher and the all-balance shortcut use
     * this value, not the displayed text.
     */
    private float bal;  //余额

    @Override
    public void initViews() {
        commHeadTitle.setText("");
        btBlue.setText("确认");
        // Without this extra, listModel stays empty and the get(0) below throws, so callers must
        // pass at least one card.
        if (getIntent().getSerializableExtra("bank_card_info") != null) {
            model = (BankcardModel) getIntent().getExtras().getSerializable("bank_card_info");
            listModel = model.getList();
        }
        balance = getIntent().getStringExtra("balance");
        medium_id = getIntent().getStringExtra("medium_id");
        //银行卡里图标
        Glide.with(context).load(listModel.get(0).getLogo()).into(imgBankLogo);
        //截取卡号后四位
        bind_medium = listModel.get(0).getBind_medium();
        // Keeps the last four characters, so a number ending in 5678 is shown as BankName(5678); a
        // number shorter than four characters would throw here.
        bankCardNumber = bind_medium.substring(bind_medium.length() - 4, bind_medium.length());
        tvBankName.setText(listModel.get(0).getBank_name() + "(" + bankCardNumber + ")");
        tvBalance.setText("账户余额：￥" + balance);
        // A missing or non-numeric balance extra makes this throw.
        bal = Float.parseFloat(balance);

        etMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // Typing "." into an empty field is replaced with "0.", so the text never starts
                // with a bare point.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // Once dest already has two digits after the point (".34" in "12.34" has length
                // 3), each further insertion is refused by returning "". A deletion still goes
                // through because its replacement text is already empty.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    // at most two decimal places
                    if (mlength == 3) {
                        return "";
                    }
                }
                // Returning null tells Android to keep the change as typed.
                return null;
            }
        }});
        TextWatcher t = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText from the all-balance shortcut and
                // clear() from the clear icon.
                if (etMoney.getText().toString() != null && !etMoney.getText().toString().equals("")) {
                    // An amount above bal greys out and disables the confirm button; it stays
                    // disabled until the amount drops back to bal or below.
                    if (Float.valueOf(etMoney.getText().toString()) > bal) {
                        ToastUtil.showToast("大于提现金额不能提现");
                        btBlue.setClickable(false);
                        btBlue.setBackground(getResources().getDrawable(R.drawable.bg_bt_gray));
                    } else {
                        btBlue.setClickable(true);
                        btBlue.setBackground(getResources().getDrawable(R.drawable.bg_bt_blue));
                    }
                    // The clear icon is visible whenever the field has text and hidden when it is
                    // empty.
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.INVISIBLE);
                }
            }
        };
        etMoney.addTextChangedListener(t);
        // Limits the keyboard to digits and a decimal point with no sign, while the filter above
        // limits the decimal count.
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        rlSelectBankCard.setOnClickListener(this);
        btBlue.setOnClickListener(this);
        imgClear.setOnClickListener(this);
        allTixian.setOnClickListener(this);
    }

    /**
     * Checks only that an amount was entered and that a card number is set; the amount range is
     * handled by the watcher and onClick.
     */
    private boolean isInputValid() {
        Log.i("etMoney", "isInputValid: -------" + etMoney.getText().toString() + "---");
        if (etMoney.getText().toString().trim().equals("")) {
            ToastUtil.showToast("请先输入充值金额");
            return false;
        } else if (bind_medium.equals("")) {
            ToastUtil.showToast("请先选择银行卡");
            return false;
        }
        return true;
    }

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_withdraw_deposit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * money is the amount in fen as a whole-number string. A loading dialog covers the request and
     * is closed in both callbacks. Success is judged from the parsed RechargeModel, and on success
     * the activity finishes.
     */
    private void withdraw(String money) {
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("user_id", U.uid, new boolean[0]);
        params.put("medium_id", medium_id, new boolean[0]); //账户标识
        params.put("bind_medium", bind_medium, new boolean[0]); //银行卡号
        params.put("amount", money, new boolean[0]);
        // The connection timeout is 3000 ms.
        PostRequest postRequest = (PostRequest) OkGo.post(ConstantUrl.BASE_URL + "/v2/icbcEWalletAccountOpe/settlementAccountWithdraw")
                .connTimeOut(3000L)
                .cacheMode(CacheMode.DEFAULT)
                .params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                U.closeLoadingDialog();
                Log.i("提现返回数据", "onSuccess: " + s);
                rechargeModel = Convert.fromJson(s, RechargeModel.class); // 将json转换model类
                // A response that arrives but reports isSuccess() false leaves the screen open
                // with a failure toast.
                if (rechargeModel.isSuccess()) {
                    Toast.makeText(context, "提现成功", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(context, "提现失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "连接服务器失败,请检查网络", Toast.LENGTH_SHORT).show();
                U.closeLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("银行卡列表", "onActivityResult: " + requestCode + "---" + resultCode);
        // 666 matches the request code used when opening the card list. Any result that carries
        // data is used, and position defaults to 0 when absent.
        if (requestCode == 666 && data != null) {
            int i = data.getIntExtra("position", 0);
            Log.i("银行卡列表", "onActivityResult: " + i);
            //银行卡里图标
            Glide.with(context).load(listModel.get(i).getLogo()).into(imgBankLogo);
            //截取卡号后四位
            bind_medium = listModel.get(i).getBind_medium();
            String cardendnumber = bind_medium.substring(bind_medium.length() - 4, bind_medium.length());
            tvBankName.setText(listModel.get(i).getBank_name() + "(" + cardendnumber + ")");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.all_tixian:  //全部提现
                // Copies bal as float text, e.g. balance "100.5" gives "100.5". The watcher then
                // re-enables the button, since the amount equals bal.
                etMoney.setText("" + bal);
                break;
            case R.id.img_clear:
                etMoney.getText().clear();
                break;
            case R.id.rl_select_bank_card:   //选择银行卡
                Intent intent = new Intent();
                intent.setClass(this, BankCardListActivity.class);
                intent.putExtra("medium_id", medium_id);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bank_card", model);
                intent.putExtras(bundle);
                // The chosen card comes back through onActivityResult under request code 666.
                startActivityForResult(intent, 666);
                break;
            case R.id.bt_blue: //提现
                if (isInputValid()) {
                    // The float is used only for the sign check. The amount that is sent comes
                    // from BigDecimal on the same text, so "12.34" becomes "1234" and "0.5"
                    // becomes "50" without float rounding.
                    float money = Float.parseFloat(etMoney.getText().toString().trim());
                    // Rejects "0", "0." and "0.00". Negative values cannot be typed because the
                    // input type has no sign flag.
                    if (money>0){
                        // amount in fen, without the decimal part
                        String str = new BigDecimal(etMoney.getText().toString().trim())
                                .movePointRight(2).setScale(0, RoundingMode.DOWN).toPlainString();
                        Log.i("money+-----", "onClick: " + str);
                        withdraw(str);
                    }else {
                        ToastUtil.showToast("提现金额必须大于0");
                    }
                }
                break;

        }


    }
}
