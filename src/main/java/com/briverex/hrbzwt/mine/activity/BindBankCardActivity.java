/*
 * Collects a bank card number for a person whose name, phone, ID number and mode arrive as intent
 * extras, then forwards all of it to OpenAccountActivity. BindBankCardActivity_ViewBinding fills
 * the view fields and wires the next-step button to nextStep. The agreement checkbox is the
 * exception: initViews looks it up itself. nextStep moves on only when the card field passes its
 * own check and the agreement box is ticked, and the box's state also switches the button between
 * a grey and a blue background.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nanchen.bankcardutil.BankInfoUtil;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.ActivityManager;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.homepage.activity.WebviewActivity;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.widght.ContentWithSpaceEditText;

/**
 * 银行卡绑定
 */
public class BindBankCardActivity extends BaseActivityButterKnife {

    TextView commHeadTitle;
    ImageView headBackIv;
    TextView tvName;
    LinearLayout llName;
    CheckBox ckBankAgreement;
    LinearLayout llBankCard;
    Button bt_blue;
    ContentWithSpaceEditText cwset_bank_card;
    TextView tv_bank_name;
    CheckBox ck_Bank_agreement;
    TextView tvBankAgreement;
    TextView tv_bank_tishi2;

    /**
     * These empty-string defaults are overwritten in initViews with getStringExtra results, which
     * are null for any missing extra; medium_id keeps "" unless type is "add".
     */
    private String realName="";
    private String phone = "";
    private String idCard="";
    private String cardNum= "";
    private String bankName = "";
    private String bankCardType = "";
    private String type = "";
    private String medium_id = "";

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_bind_bank_card);
    }

    @Override
    public void initViews() {
        ActivityManager.getActivityManagerInstance().addActivity(this);
        setTitle("绑定银行卡");

        realName = getIntent().getStringExtra("realName");
        phone = getIntent().getStringExtra("phone");
        idCard = getIntent().getStringExtra("idCard");
        type = getIntent().getStringExtra("type");

        // The binding class fills the separate field ck_Bank_agreement from this same id, while
        // the listener below and nextStep both read ckBankAgreement.
        ckBankAgreement = findViewById(R.id.ck_Bank_agreement);

        // type must be non-null at this point; medium_id is read from the intent only in the "add"
        // mode and is forwarded as "" otherwise.
        if (type.equals("add")) {
            medium_id=getIntent().getStringExtra("medium_id");
        }

        // Grey marks the agreement as not yet accepted and the listener turns it blue while
        // checked; the colour is cosmetic, since nextStep checks the box again itself.
        bt_blue.setBackgroundColor(Color.parseColor("#bcbcbc"));

        // Concatenating with "" shows a missing name as the text "null" instead of throwing.
        tvName.setText(""+realName);

        ckBankAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bt_blue.setBackgroundColor(Color.parseColor("#1e88e5"));
                } else  {
                    bt_blue.setBackgroundColor(Color.parseColor("#bcbcbc"));
                }
            }
        });

        bt_blue.setText("下一步");

        // Opens the agreement text in WebviewActivity, passing its address under the "url" extra.
        tvBankAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent();
                intent1.setClass(BindBankCardActivity.this,WebviewActivity.class);
                intent1.putExtra("url","http://portal.example/smrz/smrzxy.html");

                BindBankCardActivity.this.startActivity(intent1);
            }
        });

        // Opens SupportBankCardActivity with no extras.
        tv_bank_tishi2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BindBankCardActivity.this, SupportBankCardActivity.class);
                BindBankCardActivity.this.startActivity(intent);
            }
        });
    }


    /**
     * Strips the spaces the field shows between digit groups, and only when the result is
     * non-empty and passes BankInfoUtil.checkBankCard does it store bank name and card type;
     * otherwise the previous values remain.
     */
    private void onCheckCard() {
        cardNum = cwset_bank_card.getText().toString().replace(" ", "");
        if (!TextUtils.isEmpty(cardNum)
                && BankInfoUtil.checkBankCard(cardNum)) {
            BankInfoUtil bankInfoUtil = new BankInfoUtil(cardNum);
            bankName = bankInfoUtil.getBankName();
            bankCardType = bankInfoUtil.getCardType();
            Log.i("银行卡名", "onCheckCard: "+bankInfoUtil.getBankName());
        }
    }

    /**
     * Nothing happens when checkTextRight fails; a valid number with the agreement unticked shows
     * a toast instead of moving on.
     */
    public void nextStep(View view) {
        if (cwset_bank_card.checkTextRight()) {
            if (ckBankAgreement.isChecked()) {
                // Spaces are removed, so a field showing "6222 0000 1111" forwards "622200001111".
                String s = cwset_bank_card.getText().toString().replace(" ", "");

                // Bank name and card type are derived from the same stripped number that is
                // forwarded, so the three extras always correspond.
                BankInfoUtil bankInfoUtil = new BankInfoUtil(s);
                bankName = bankInfoUtil.getBankName();
                bankCardType = bankInfoUtil.getCardType();

                // Passes every collected value plus the incoming type and medium_id to
                // OpenAccountActivity; this activity is not finished and stays on the back stack.
                Intent intent = new Intent();
                intent.putExtra("realName", realName);
                intent.putExtra("bankCardNumber", s);
                intent.putExtra("phone", phone);
                intent.putExtra("idCard", idCard);
                intent.putExtra("bankName", bankName);
                intent.putExtra("type",type);
                intent.putExtra("bankCardType",bankCardType);
                intent.putExtra("medium_id",medium_id);
                intent.setClass(BindBankCardActivity.this, OpenAccountActivity.class);
                startActivity(intent);
            } else {
                ToastUtil.showToast("请先阅读个人银行结算账户管理协议");
            }
        }
    }


}
