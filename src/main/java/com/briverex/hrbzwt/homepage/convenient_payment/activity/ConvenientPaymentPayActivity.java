/*
 * Shows the payment items of one PaymentSubjectModel as radio buttons built at runtime and opens a
 * payment web page for the chosen item. onCreate applies the level-two check from
 * LevelJudgeHelper, reads the model from the "data" extra, fills the radio group and titles the
 * screen with the type name followed by 缴费. Checking a button stores its item code in itemCode and
 * reveals the pay-way panel; tapping iv_gs then builds a URL carrying that code and the user id
 * and opens it in WebviewWithCloseH5Activity. The four bank icons only show a fixed toast.
 */
package com.briverex.hrbzwt.homepage.convenient_payment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.activity.WebviewWithCloseH5Activity;
import com.briverex.hrbzwt.homepage.convenient_payment.model.PaymentSubjectModel;
import com.briverex.hrbzwt.hrb_v2.activity.LevelJudgeHelper;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;

public class ConvenientPaymentPayActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private ImageView iv_back, iv_gs;
    private ImageView bank_ny, bank_js, bank_zfb, bank_cft;
    private TextView tv_title;
    private RadioGroup radiogroup;
    private LinearLayout ll_pay_way;
    private PaymentSubjectModel model;
    /**
     * Item code of the checked radio button; it stays empty until onCheckedChanged runs, and
     * getICBCLink reads it.
     */
    String itemCode ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convenient_payment_pay);
        // Closes the screen when the level-two check does not pass.
        if(!LevelJudgeHelper.Companion.isLevelTwoPass(this)){
            finish();
        }
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_gs = (ImageView) findViewById(R.id.iv_gs);
        bank_ny = (ImageView) findViewById(R.id.bank_ny);
        bank_js = (ImageView) findViewById(R.id.bank_js);
        bank_cft = (ImageView) findViewById(R.id.bank_cft);
        bank_zfb = (ImageView) findViewById(R.id.bank_zfb);
        tv_title = (TextView) findViewById(R.id.tv_title);
        radiogroup= (RadioGroup) findViewById(R.id.radiogroup);
        ll_pay_way= (LinearLayout) findViewById(R.id.ll_pay_way);
        iv_back.setOnClickListener(this);
        iv_gs.setOnClickListener(this);
        bank_ny.setOnClickListener(this);
        bank_js.setOnClickListener(this);
        bank_cft.setOnClickListener(this);
        bank_zfb.setOnClickListener(this);
        if(getIntent()!=null){
            // The model needs a non-null payitems list and type name, because setItemData and the
            // title use them directly.
            model= (PaymentSubjectModel) getIntent().getSerializableExtra("data");
            setItemData(model);
            tv_title.setText(model.getType_name()+"缴费");
        }

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_gs:
               //公共支付
                getICBCLink();

                break;
            case R.id.bank_ny:
            case R.id.bank_js:
            case R.id.bank_cft:
            case R.id.bank_zfb:
                ToastUtil.showToast("暂未开通");
                break;
            default:
                break;
        }

    }
    /**
     * Adds one radio button per pay item, in list order, tags each with its item code and gives it
     * an id equal to its index, so the checked id can serve as a child index in onCheckedChanged.
     * The change listener is attached only after all the buttons exist.
     */
    private void setItemData(PaymentSubjectModel model) {
        for (int i = 0; i < model.getPayitems().size(); i++) {
            RadioButton radiobutton = new RadioButton(this);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 15, 0, 0);
            radiobutton.setLayoutParams(params);
            radiobutton.setTextSize(18);
            radiobutton.setGravity(Gravity.CENTER_VERTICAL);
            radiobutton.setText(model.getPayitems().get(i).getItem_name());
            radiobutton.setButtonDrawable(R.drawable.selector_radiobutton_orange);
            radiobutton.setCompoundDrawablePadding(10);
            radiobutton.setPadding(10, 0, 0, 0);
            radiobutton.setTag(model.getPayitems().get(i).getItem_code());
            radiobutton.setId(i);
            radiogroup.addView(radiobutton);
        }
        radiogroup.setOnCheckedChangeListener(this);
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Treats the checked id as a child index, which holds because setItemData gave button i
        // the id i; e.g. checking the third button passes 2 and reads the tag of child 2.
        itemCode = (String) radioGroup.getChildAt(i).getTag();
        ll_pay_way.setVisibility(View.VISIBLE);
    }
    /**
     * Builds the absolute URL for /v2/icbc/pay followed by computeId=22, the selected item code
     * and U.uid; e.g. itemCode "A1" and uid "7" add "?computeId=22&payitemCode=A1&userId=7" to
     * that URL.
     */
    public  void getICBCLink(){
        String friendLink = HttpUtil.getAbsolteUrl("/v2/icbc/pay")+"?computeId=22&payitemCode="+itemCode+"&userId="+U.uid;
        Log.i("***", "getICBCLink: "+friendLink);
        Intent intent = new Intent(ConvenientPaymentPayActivity.this, WebviewWithCloseH5Activity.class);
        intent.putExtra("url",friendLink);
        intent.putExtra("title","公共支付");
        startActivity(intent);

    }
}
