/*
 * Lets the user top up an account from a bound bank card. It reads the card list passed in the
 * starting intent, shows the first card, and lets the user pick another through
 * BankCardListActivity. The typed amount is limited to two decimal places, checked, converted to
 * hundredths and posted as a recharge. The returned serial number is then queried again and again
 * until the server reports a final result. The loading dialog opened in recharge stays up across
 * this whole chain and is closed only on a final outcome or a network error.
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

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.mine.model.BankcardModel;
import com.briverex.hrbzwt.mine.model.RechargeModel;
import com.briverex.hrbzwt.mine.model.RechargeResultModel;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.callback.Convert;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class RechargeActivity extends BaseActivityButterKnife implements View.OnClickListener {


    /**
     * Package-visible so that RechargeActivity_ViewBinding, in the same package, can assign these
     * view fields.
     */
    ImageView imgBankLogo;
    TextView tvBankName;
    RelativeLayout rlSelectBankCard;
    EditText etMoney;
    ImageView imgClear;
    Button btBlue;
    TextView commHeadTitle;
    /**
     * Cards of the passed-in model. The position returned by BankCardListActivity is read against
     * this list, so both must come from the same model.
     */
    private List<BankcardModel.ListBean> listModel = new ArrayList<>();
    private BankcardModel model = new BankcardModel();
    private RechargeModel rechargeModel = new RechargeModel();
    /**
     * medium_id comes from the intent and bind_medium from the selected card. Both are sent with
     * each recharge request.
     */
    private String medium_id = "";
    private String bind_medium = "";
    private String bankCardNumber = "";


    @Override
    public void initViews() {
        commHeadTitle.setText("");
        btBlue.setText("确认");

        // Without this extra, model and listModel keep their empty defaults.
        if (getIntent().getSerializableExtra("bank_card_info") != null) {
            model = (BankcardModel) getIntent().getExtras().getSerializable("bank_card_info");
            listModel = model.getList();
        }
        medium_id = getIntent().getStringExtra("medium_id");
        Glide.with(context).load(listModel.get(0).getLogo()).into(imgBankLogo);
        bind_medium = listModel.get(0).getBind_medium();
        // Keeps the last four characters of the card's bind_medium for display. For example, a
        // value ending in 1234 is shown as the bank name followed by (1234).
        bankCardNumber = bind_medium.substring(bind_medium.length() - 4, bind_medium.length());
        tvBankName.setText(listModel.get(0).getBank_name() + "(" + bankCardNumber + ")");


        //输入框小数位限制:
        etMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null accepts the typed text and returning an empty string rejects it.
                // A lone "." typed into an empty field becomes "0.". Once the text holds a dot
                // with two digits after it, any further input is refused: in "12.34" the substring
                // from the dot is ".34", of length 3.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String mValue = dest.toString().substring(index);
                    if (mValue.length() == 3) {
                        return "";
                    }
                }
                return null;
            }
        }});


        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the field has text. INVISIBLE keeps the icon's
                // space in the layout, so the row does not shift.
                if (etMoney.getText().toString() != null && !etMoney.getText().toString().equals("")) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.INVISIBLE);
                }
            }
        };
        etMoney.addTextChangedListener(watcher);

        // No sign flag is set, so a minus cannot be entered and amounts typed here are never
        // negative.
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // All three clicks go to onClick, which switches on the view id.
        rlSelectBankCard.setOnClickListener(this);
        btBlue.setOnClickListener(this);
        imgClear.setOnClickListener(this);

    }


    /**
     * Each failed check shows its own toast and returns false. The check that the amount is above
     * zero is made later, in onClick.
     */
    private boolean isInputValid() {
        Log.i("etMoney", "isInputValid: -------" + etMoney.getText().toString()+"---");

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
        setContentView(R.layout.activity_top_up);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Posts the amount in hundredths together with the user, medium and card ids. On a successful
     * reply it passes the returned corpSerno to getRechargeResults and leaves the dialog open;
     * otherwise it closes the dialog and shows the server's message.
     */
    private void recharge(String money) {
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("user_id", U.uid, new boolean[0]);
        params.put("medium_id", medium_id, new boolean[0]);
        params.put("bind_medium", bind_medium, new boolean[0]);
        params.put("amount", money, new boolean[0]);

        ((PostRequest) OkGo.post(ConstantUrl.BASE_URL + "/v2/icbcEWalletAccountOpe/settlementAccountRecharge")
                .connTimeOut(3000L).cacheMode(CacheMode.DEFAULT).params(params))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("充值返回数据", "onSuccess: " + s);
                        // Stored in the field rather than a local because the polling in
                        // getRechargeResults reads its corpSerno and return message later.
                        rechargeModel = Convert.fromJson(s, RechargeModel.class);
                        if (rechargeModel.isSuccess()) {
                            getRechargeResults(rechargeModel.getCorpSerno());

                        } else {
                            U.closeLoadingDialog();
                            Toast.makeText(context, "充值失败，" + rechargeModel.getReturnMsg(), Toast.LENGTH_SHORT).show();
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


    /**
     * 获取充值结果
     */
    private void getRechargeResults(String corpSerno) {

        // Queries the order by serial number. Success together with return code "0" ends the flow
        // and finishes the activity. Code "-1" schedules another query. Any other code closes the
        // dialog and reports failure.
        HttpParams params = new HttpParams();
        params.put("order_no", corpSerno, new boolean[0]);

        ((GetRequest) OkGo.get(ConstantUrl.BASE_URL + "/v2/icbcEWalletOrder/getICBCUserOrderInfoByOrderNo")
                .connTimeOut(3000L).cacheMode(CacheMode.DEFAULT).params(params)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i("充值返回数据", "onSuccess: " + s);
                RechargeResultModel model = Convert.fromJson(s, RechargeResultModel.class);
                if (model.isSuccess() && model.getReturnCode().equals("0")) {
                    U.closeLoadingDialog();
                    Toast.makeText(context, "充值成功", Toast.LENGTH_LONG).show();
                    finish();
                } else if (model.getReturnCode().equals("-1")) {
                    // 结果未定，2秒后再次查询
                    Timer timer = new Timer();
                    // The task runs on the Timer's own thread. Polling goes on, one query every 2
                    // seconds, until a reply other than "-1" or a network error ends it.
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            // rechargeModel still holds the serial number that recharge passed to
                            // the first query, so every retry asks about the same order.
                            getRechargeResults(rechargeModel.getCorpSerno());
                        }
                    };
                    timer.schedule(task, 2000);

                } else {
                    U.closeLoadingDialog();
                    Toast.makeText(context, "充值失败，" + rechargeModel.getReturnMsg(), Toast.LENGTH_SHORT).show();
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
        // 666 is the request code that onClick passes to startActivityForResult. Results for any
        // other code are ignored.
        switch (requestCode) {
            case 666:
                if (data != null) {
                    // The returned position indexes listModel and defaults to 0 when absent. The
                    // card at that index replaces the shown logo and name, and its bind_medium is
                    // used by the next recharge.
                    int position = data.getIntExtra("position", 0);
                    Log.i("银行卡列表", "onActivityResult: " + position);
                    Glide.with(context).load(listModel.get(position).getLogo()).into(imgBankLogo);
                    bind_medium = listModel.get(position).getBind_medium();
                    String cardTail = bind_medium.substring(bind_medium.length() - 4, bind_medium.length());
                    tvBankName.setText(listModel.get(position).getBank_name() + "(" + cardTail + ")");
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_bank_card:
                // Passes the current model and medium_id, so BankCardListActivity lists the same
                // cards whose position comes back in onActivityResult.
                Intent intent = new Intent();
                intent.setClass(RechargeActivity.this, BankCardListActivity.class);
                intent.putExtra("medium_id", medium_id);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bank_card", model);
                intent.putExtras(bundle);

                startActivityForResult(intent, 666);
                break;
            case R.id.img_clear:
                // Clearing the text fires the watcher, which hides the clear icon.
                etMoney.getText().clear();
                break;
            case R.id.bt_blue:
                if (isInputValid()) {

                    // The float is used only for the sign check. The amount sent is built from the
                    // original text with BigDecimal, so float rounding never reaches the request.
                    float money = Float.parseFloat(etMoney.getText().toString().trim());

                    // "0.00" parses to 0 and is rejected here with a toast.
                    if (money > 0) {
                        // Converts the typed text to hundredths, so any further fraction is
                        // dropped, not rounded. For example, "12.5" is sent as "1250".
                        String str = new BigDecimal(etMoney.getText().toString().trim())
                                .movePointRight(2).setScale(0, RoundingMode.DOWN).toPlainString();
                        Log.i("money+-----", "onClick: " + str);
                        /**
                         * 充值
                         */
                        recharge(str);
                    } else {
                        ToastUtil.showToast("充值金额必须大于0");
                    }

                }
                break;
        }
    }
}
