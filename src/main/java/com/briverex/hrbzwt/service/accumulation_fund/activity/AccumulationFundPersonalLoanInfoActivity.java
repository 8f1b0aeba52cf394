/*
 * Shows the details of one housing-fund loan. The loan contract number arrives as the "data"
 * intent extra. initViews sets the header title and posts that number with an app key to the
 * contract lookup endpoint. The JSON callback then fills every detail TextView from the returned
 * model. Views are bound through ButterKnife.bind in onCreate, so the package-private fields are
 * assigned by the companion _ViewBinding class in the same package, and they must be bound before
 * the response callback writes to them.
 */
package com.briverex.hrbzwt.service.accumulation_fund.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.service.accumulation_fund.model.AccoumdPersonalDataModel;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人贷款信息页面
 */

public class AccumulationFundPersonalLoanInfoActivity extends BaseActivityButterKnife {


    /**
     * Package-private, not private, so the binding class in this package can assign each of these
     * fields; renaming one means updating that class too.
     */
    TextView headBackTv;
    ImageView headBackIv;
    TextView commHeadTitle;
    TextView headRight;
    ImageView headRightIv;
    RelativeLayout headParent;
    TextView tvIdType;
    TextView tvIdNumber;
    TextView tvOrganizationNames;
    TextView tvCommonIdType;
    TextView tvCommonIdNumber;
    TextView tvTvCommonName;
    TextView tvLoanAmount;
    TextView tvLoanBalance;
    TextView tvLoanContractNo;
    TextView tvAccname;
    TextView tvBankname;
    TextView tvRepaymodehz;
    TextView tvLoandate;
    TextView tvEnddate;
    TextView tvLoanrate;
    TextView tvLoanterm;
    TextView tvPirepaycnt;
    TextView tvOweamt;
    TextView tvOweprin;
    TextView tvOweint;
    TextView tvOwepun;
    TextView tvRemainterm;
    TextView tvHouseaddr;


    /**
     * Holds the model from the last successful response; it is set only in onSuccess and stays
     * null otherwise.
     */
    private AccoumdPersonalDataModel personalDataModel;
    /**
     * Starts empty but is overwritten in initViews by the intent extra, which is null if the
     * caller passed no "data".
     */
    private String loancontrnum = "";

    @Override
    public void initViews() {
        loancontrnum = getIntent().getStringExtra("data");
        commHeadTitle.setText("个人贷款信息");
        // The request completes asynchronously, so the views show their layout defaults until the
        // callback fills them.
        getPersonalDataByContractNum(loancontrnum);
    }

    private void getPersonalDataByContractNum(String loanContractNum) {
        U.showLoadingDialog(this);
        HttpParams param = new HttpParams();
        param.put("loancontrnum", loanContractNum);
        param.put("appkey", "YOUR_APP_KEY");
        HttpUtil.httpPost("/v2/accumulationFund/basic_information_extraction_according_to_the_contract", param, new JsonCallback<BaseModel<AccoumdPersonalDataModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On error only the dialog is closed; the views keep their layout text and this
                // code shows no toast.
                U.closeLoadingDialog();
            }

            @Override
            public void onSuccess(BaseModel<AccoumdPersonalDataModel> accoumdPersonalDataModelBaseModel, Call call, Response response) {
                // The dialog is closed before results are checked, so it closes whether or not
                // data came back.
                U.closeLoadingDialog();
                // A response with null results leaves every view unchanged and only shows a
                // failure toast.
                if (accoumdPersonalDataModelBaseModel.results != null) {
                    personalDataModel = accoumdPersonalDataModelBaseModel.results;
                    tvIdType.setText(personalDataModel.getCertitypehz());
                    tvIdNumber.setText(personalDataModel.getCertinum());
                    tvOrganizationNames.setText(personalDataModel.getInstname());
                    // The three joint-borrower fields fall back to "无" (none) only when null; an
                    // empty string is shown as it is, not replaced.
                    if (personalDataModel.getJoincertitypehz() == null) {
                        tvCommonIdType.setText("无");
                    } else {
                        tvCommonIdType.setText(personalDataModel.getJoincertitypehz());
                    }
                    if (personalDataModel.getJoincertinum() == null) {
                        tvCommonIdNumber.setText("无");
                    } else {
                        tvCommonIdNumber.setText(personalDataModel.getJoincertinum());
                    }
                    if (personalDataModel.getJoinname() == null) {
                        tvTvCommonName.setText("无");
                    } else {
                        tvTvCommonName.setText(personalDataModel.getJoinname());
                    }

                    // The remaining values go straight to setText; a null from a getter shows as
                    // empty text, because TextView treats null as an empty string.
                    tvLoanAmount.setText(personalDataModel.getLoanamt());
                    tvLoanBalance.setText(personalDataModel.getCurbal());
                    tvLoanContractNo.setText(personalDataModel.getLoancontrnum());
                    tvAccname.setText(personalDataModel.getAccname());
                    tvBankname.setText(personalDataModel.getBankname());
                    tvRepaymodehz.setText(personalDataModel.getRepaymodehz());
                    tvLoandate.setText(personalDataModel.getLoandate());
                    tvEnddate.setText(personalDataModel.getEnddate());
                    tvLoanrate.setText(personalDataModel.getLoanrate());
                    tvLoanterm.setText(personalDataModel.getLoanterm());
                    tvPirepaycnt.setText(personalDataModel.getPrirepaycnt());
                    tvOweamt.setText(personalDataModel.getOweamt());
                    tvOweprin.setText(personalDataModel.getOweprin());
                    tvOweint.setText(personalDataModel.getOweint());
                    tvOwepun.setText(personalDataModel.getOwepun());
                    tvRemainterm.setText(personalDataModel.getRemainterm());
                    tvHouseaddr.setText(personalDataModel.getHouseaddr());

                } else {
                    ToastUtil.showToast("获取公积金个人信息失败");
                }
            }
        });
    }

    @Override
    public void setlayoutIds() {
        // Sets the layout whose ids the binding class looks up; every id it requires must exist in
        // this layout.
        setContentView(R.layout.activity_personal_loan_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups by id need this layout to be the content view already when this call runs.
        ButterKnife.bind(this);
    }
}
