/*
 * Shows a user's housing-fund account summary and opens its year-by-year detail. initViews starts
 * a chain of two requests. The profile request supplies the real name for the title and the ID
 * card number, which is then sent to the fund login endpoint. A result with recode 000000 is
 * parsed into model and written to the views. The detail link and the balance-hiding checkbox both
 * depend on model. The hiding choice is stored in the userInfo preferences under "hiden" and
 * restored through the checkbox once data arrives.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.service.model.AumulationFundModel;
import com.briverex.hrbzwt.util.AlertUtil;
import com.briverex.hrbzwt.util.AnimationUtil;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公积金信息主页
 */

public class AccumulationMainActivity extends BaseActivityButterKnife implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.lv_base_info)
    RelativeLayout lvBaseInfo;
    @BindView(R.id.lv_detail_info)
    RelativeLayout lvDetailInfo;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_id_num_value)
    TextView tvIdNumValue;
    @BindView(R.id.tv_phone_num_value)
    TextView tvPhoneNumValue;
    @BindView(R.id.tv_open_date_value)
    TextView tvOpenDateValue;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.tv_account_value)
    TextView tvAccountValue;
    @BindView(R.id.tv_end_date_value)
    TextView tvEndDateValue;

    @BindView(R.id.tv_month_person_total_value)
    TextView tvMonthPersonTotalValue;
    @BindView(R.id.tv_percent_personal_value)
    TextView tvPercentPersonalValue;
    @BindView(R.id.tv_month_company_total_value)
    TextView tvMonthCompanyTotalValue;
    @BindView(R.id.tv_percent_company_value)
    TextView tvPercentCompanyValue;
    @BindView(R.id.tv_month_total_value)
    TextView tvMonthTotalValue;
    @BindView(R.id.tv_percent_type_value)
    TextView tvPercentTypeValue;
    @BindView(R.id.tv_unit_account_value)
    TextView tvUnitAccountValue;
    @BindView(R.id.tv_account_top)
    TextView tvAccountTop;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.tv_comm_head_title)
    TextView commHeadTitle;
    @BindView(R.id.cb_check_eyes)
    CheckBox cbCheckEyes;
    @BindView(R.id.ll_house_search)
    LinearLayout llHouseSearch;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_hint)
    TextView tvIdHint;

    private SharedPreferences sp;
    SharedPreferences.Editor editor;
    /**
     * Null until the fund request returns recode 000000. onViewClicked and onCheckedChanged check
     * it before use.
     */
    private AumulationFundModel model;
    TranslateAnimation mShowAnim, hiddenAmin;
    /**
     * Whether the balance is masked. It defaults to true and is replaced in initViews by the
     * stored "hiden" value, or by true when none is stored.
     */
    Boolean isHiden = true;
    public static final String TAG = AccumulationMainActivity.class.getSimpleName();

    int widthMeasureSpace = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
    int heightMeasureSpace = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);

    @Override
    public void initViews() {
        // The request chain starts before sp, editor and isHiden are set. isHiden is only read
        // later, when onAccumulationSuccess displays the fund data.
        getModifyData();
        sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE); //私有数据
        editor = sp.edit();//获取编辑器
        // Registered before onAccumulationSuccess calls setChecked, so a state change there runs
        // onCheckedChanged. That callback masks or shows the balance and stores the choice.
        cbCheckEyes.setOnCheckedChangeListener(this);
        isHiden = sp.getBoolean("hiden", true);
    }

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_accumulation_mian);
    }

    /**
     * 该方法用来获取登录成功后用户信息
     */
    private void getModifyData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("appkey", "YOUR_APP_KEY");
        httpParams.put("access_token", U.access_token);
        U.showLoadingDialog(this);
        HttpUtil.httpGet("/v2/personal/my_profile", httpParams, new JsonCallback<BaseModel<PersonalInfoModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
            }

            @Override
            public void onSuccess(BaseModel<PersonalInfoModel> s, Call call, Response response) {
                // The real name becomes the screen title, and the ID card number is passed on as
                // certinum. The fund request only starts from this success callback, so onError
                // ends the chain.
                PersonalInfoModel model = s.results;
                U.closeLoadingDialog();
                setTitle(model.getReal_name());
                getAccumulationFund(model.getId_card());
            }

        });
    }

    /**
     * 获取公积金信息
     *
     * @param certinum
     */
    private void getAccumulationFund(String certinum) {
        U.showLoadingDialog(this);
        HttpParams httpParams = new HttpParams();
        httpParams.put("appkey", "YOUR_APP_KEY");
        httpParams.put("certinum", certinum);
        // The raw string is parsed by hand so that two codes can be checked in turn: error_code at
        // the top level and recode inside results.
        HttpUtil.httpGet("/v2/account/houseFund/doLogin", httpParams, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                U.closeLoadingDialog();
                try {
                    JSONObject object = new JSONObject(s);
                    if ("0".equals(object.getString("error_code"))) {
                        JSONObject results = object.optJSONObject("results");
                        // Only recode "000000" counts as found. Any other recode shows a dialog
                        // whose button finishes the activity. The dialog uses results.msg when it
                        // is non-empty and a default message otherwise.
                        if ("000000".equals(results.getString("recode"))) {
                            Gson gson = new Gson();//获取到用户信息成功,解析Json对象,获取model对象
                            // Gson maps the whole results object onto AumulationFundModel. The
                            // stored field is what later clicks and checkbox changes read.
                            model = gson.fromJson(results.toString(), AumulationFundModel.class);
                            onAccumulationSuccess(model);
                        } else {
                            String msg;
                            if (results.getString("msg") != null && !"".equals(results.getString("msg"))) {
                                msg = results.getString("msg");
                            } else {//默认提示
                                msg = "暂未查询到公积金信息";
                            }
                            AlertUtil.showMsgAlert(AccumulationMainActivity.this, msg, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            });
                        }
                    } else {
                        // A nonzero error_code only shows error_msg as a toast and leaves model
                        // null. A tap on the detail row then shows the failure toast instead of
                        // opening the detail screen.
                        ToastUtil.showToast(object.getString("error_msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示公积金信息
     */
    private void onAccumulationSuccess(AumulationFundModel model) {
        if (model != null) {
            // The account line and balance are filled straight from the model. The balance may
            // then be masked by the checkbox step below.
            tvAccountTop.setText("公积金账号:" + model.getAccnum());
            tvAccountMoney.setText(model.getBal());
            // Six characters starting at index 10 are replaced. For example, an 18-character
            // number keeps its first 10 and last 2 characters.
            tvIdNumValue.setText(hideText(model.getCertinum(), 10));
            // An empty handset keeps the layout's own text; the other fields are set even when
            // their values are empty.
            if (!"".equals(model.getPersonInfo().getHandset())) {
                tvPhoneNumValue.setText(model.getPersonInfo().getHandset());
            }
            tvOpenDateValue.setText(model.getPersonInfo().getOpnaccdate());
            tvAccountValue.setText(model.getPersonInfo().getAccnum());
            tvEndDateValue.setText(model.getPersonInfo().getLpaym());
            tvUnitAccountValue.setText(model.getPersonInfo().getUnitaccnum());
            tvMonthTotalValue.setText(model.getPersonInfo().getIndipaysum());
            tvPercentTypeValue.setText(model.getPersonInfo().getProptypehz());
            tvMonthPersonTotalValue.setText(model.getPersonInfo().getIndipayamt());
            tvPercentPersonalValue.setText(model.getPersonInfo().getIndiprop());
            tvMonthCompanyTotalValue.setText(model.getPersonInfo().getUnitpayamt());
            tvPercentCompanyValue.setText(model.getPersonInfo().getUnitprop());

            // Applying the stored choice through the checkbox lets onCheckedChanged do the
            // masking, instead of a separate code path.
            if (isHiden) {
                cbCheckEyes.setChecked(true);
            } else {
                cbCheckEyes.setChecked(false);
            }
        }
    }

    @BindView(R.id.ll_top_part)
    LinearLayout ll_top_part;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.ll_stage_1)
    LinearLayout llStatge1;
    @BindView(R.id.ll_stage_2)
    LinearLayout llStatge2;
    @BindView(R.id.ll_stage_3)
    LinearLayout llStatge3;
    @BindView(R.id.ll_scroll_view)
    LinearLayout llScrollView;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_account_state)
    TextView tvAccountState;
    @BindView(R.id.tv_unit_account)
    TextView tvUnitAccount;
    @BindView(R.id.tv_id_num)
    TextView tvIdNum;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_open_date)
    TextView tvOpenDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_month_total)
    TextView tvMonthTotal;
    @BindView(R.id.tv_percent_type)
    TextView tvPercentType;
    @BindView(R.id.tv_percent_personal)
    TextView tvPercentPersonal;
    @BindView(R.id.tv_month_person_total)
    TextView tvMonthPersonTotal;
    @BindView(R.id.tv_month_company_total)
    TextView tvMonthCompanyTotal;
    @BindView(R.id.tv_percent_company)
    TextView tvPercentCompany;

    @OnClick({R.id.ll_detail, R.id.ll_house_search, R.id.lv_base_info, R.id.lv_detail_info, R.id.tv_more})
    public void onViewClicked(View view) {
        // ll_detail passes the account name and number as the accname and accnum extras that
        // AccumulationDetailActivity reads in initViews.
        switch (view.getId()) {
            case R.id.ll_detail:
                if (model != null) {
                    Intent intent = new Intent(this, AccumulationDetailActivity.class);
                    intent.putExtra("accname", model.getAccname());
                    intent.putExtra("accnum", model.getAccnum());
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("获取数据失败！");
                }
                break;
            case R.id.ll_house_search:
                ToastUtil.showToast("敬请期待");
                break;
            case R.id.lv_base_info:
            case R.id.tv_more:
            case R.id.lv_detail_info:
                // The three header views share one toggle. The current visibility of lvDetailInfo
                // decides the direction, and the button text, its background shape and the frame
                // colour switch with it on every tap.
                if (lvDetailInfo.getVisibility() == View.VISIBLE) {
                    lvDetailInfo.setVisibility(View.GONE);
                    lvDetailInfo.setAnimation(AnimationUtil.moveToViewBottom());
                    tvMore.setText("更多");
                    tvMore.setBackground(getResources().getDrawable(R.drawable.shape_circle_corner_orange));
                    framelayout.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
                } else {
                    lvDetailInfo.setVisibility(View.VISIBLE);
                    lvDetailInfo.setAnimation(AnimationUtil.moveToViewLocation());
                    tvMore.setText("收起");
                    tvMore.setBackground(getResources().getDrawable(R.drawable.shape_circle_corner_green));
                    framelayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
                break;
        }
    }

    //隐藏证件号从第len位起的六位
    private String hideText(String nums, int len) {
        String str1 = nums.substring(0, len);
        String str = nums.substring(len + 6, nums.length());
        return str1 + "******" + str;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignored until model is loaded. Checked means masked, and the state is saved under
        // "hiden" with apply(), so initViews restores it on the next visit.
        if (model != null) {
            if (isChecked) {
                tvAccountMoney.setText(hideAccount(model.getBal()));
                editor.putBoolean("hiden", true);
            } else {
                tvAccountMoney.setText(model.getBal());
                editor.putBoolean("hiden", false);
            }
            editor.apply();
        }
    }

    /**
     * Returns the same four-asterisk mask for any balance, so the masked text does not reveal the
     * balance's length.
     */
    private String hideAccount(String bal) {
        return "****";
    }

}
