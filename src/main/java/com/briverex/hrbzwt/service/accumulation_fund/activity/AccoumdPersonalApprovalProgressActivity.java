/*
 * Shows the result of one loan approval progress query. The lookup value arrives as the "data"
 * extra of the starting Intent. initViews sets the title and posts that value as certinum to
 * /v2/accumulationFund/loan_approvals through HttpUtil, opening a loading dialog first. The
 * JsonCallback closes the dialog on error and on success. On success it copies the returned
 * AccoumdPersonalModel into the TextViews, hiding the borrower-name row when the name is empty and
 * showing a fallback when the next state is empty. The view fields stay null until
 * ButterKnife.bind in onCreate assigns them.
 */
package com.briverex.hrbzwt.service.accumulation_fund.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.service.accumulation_fund.model.AccoumdPersonalModel;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

/*
 *贷款审批进度查询
 */
public class AccoumdPersonalApprovalProgressActivity extends BaseActivityButterKnife {

    /**
     * View fields are package-private and not final so the _ViewBinding class in this package can
     * assign them and later null them.
     */
    TextView commHeadTitle;
    TextView headBackTv;
    ImageView headBackIv;
    TextView headRight;
    ImageView headRightIv;
    RelativeLayout headParent;
    TextView tvLoanContractNo;
    TextView tvBorrowerName;
    TextView tvBorrowerIdNumber;
    TextView tvLoanAmount;
    TextView tvLoanPeriod;
    TextView tvLoanRate;
    TextView tvLoanTerm;
    TextView tvLoanBank;
    RelativeLayout rlBorrowerName;
    View viewBorrowerName;
    TextView tvLoanBalance;
    TextView tvLoandate;
    TextView tvEnddate;
    TextView tvContractstate;
    TextView tvHousingTypes;
    TextView tvFloorArea;
    TextView tvDizhi;
    TextView tvLocation;
    TextView tvChkdate;
    TextView tvLoancontrstate;
    TextView tvNextloancontrstate;
    TextView tvAvstate;
    /**
     * Holds the last successful response; assigned only in onSuccess and null before that.
     */
    private AccoumdPersonalModel accoumdPersonalModel;
    /**
     * Starts as an empty string, but initViews overwrites it with the Intent extra, which is null
     * when no "data" extra was sent.
     */
    private String certinum = "";

    @Override
    public void initViews() {

        certinum = getIntent().getStringExtra ("data");
        commHeadTitle.setText("贷款审批进度查询");
        // Uses the commHeadTitle view above, so it depends on the binding having run already.
        getPersonalDataByContractNum(certinum);
    }

    @Override
    public void setlayoutIds() {
        // Sets the layout whose ids the _ViewBinding constructor looks up; a view missing from
        // this layout makes binding throw.
        setContentView(R.layout.activity_accoumd_personal_approval_progress);
    }
    private void getPersonalDataByContractNum(String certinum) {


        // Every dialog opened here is closed in both callback branches, so a finished request,
        // whether it failed or succeeded, leaves no dialog on screen.
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("certinum", certinum);
        params.put("appkey", "YOUR_APP_KEY");
        // The generic type tells JsonCallback what to pass to onSuccess: a BaseModel whose results
        // field carries the AccoumdPersonalModel.
        HttpUtil.httpPost("/v2/accumulationFund/loan_approvals", params, new JsonCallback<BaseModel<AccoumdPersonalModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                // super.onError runs first so the base callback's own error handling still happens
                // before the dialog is closed.
                super.onError(call, response, e);
                U.closeLoadingDialog();
            }

            @Override
            public void onSuccess(BaseModel<AccoumdPersonalModel> baseModel, Call call, Response response) {
                U.closeLoadingDialog();
                // A null results is treated as a failed lookup: only a toast is shown, and the
                // views keep whatever they showed before.
                if (baseModel.results != null) {
                    accoumdPersonalModel = baseModel.results;
                    tvLoanContractNo.setText(accoumdPersonalModel.getLoancontrnum());
                    // An empty name hides both the name row and its companion view, so no blank
                    // line is left; any other value shows both and fills in the name.
                    if(accoumdPersonalModel.getAccname().equals("")){

                        rlBorrowerName.setVisibility(View.GONE);
                        viewBorrowerName.setVisibility(View.GONE);
                    }else{

                        rlBorrowerName.setVisibility(View.VISIBLE);
                        viewBorrowerName.setVisibility(View.VISIBLE);
                        tvBorrowerName.setText(accoumdPersonalModel.getAccname());
                    }
                    tvBorrowerIdNumber.setText(accoumdPersonalModel.getCertinum());
                    tvLoanAmount.setText(accoumdPersonalModel.getLoanamt());
                    tvLoanPeriod.setText(accoumdPersonalModel.getLoanterm());
                    tvLoanRate.setText(accoumdPersonalModel.getLoanrate());
                    tvLoanTerm.setText(accoumdPersonalModel.getApploanterm());
                    tvLoanBank.setText(accoumdPersonalModel.getAgentbankcode());
                    tvLoanBalance.setText(accoumdPersonalModel.getCurbal());
                    tvLoandate.setText(accoumdPersonalModel.getLoandate());
                    tvEnddate.setText(accoumdPersonalModel.getEnddate());
                    tvContractstate.setText(accoumdPersonalModel.getContractstate());
                    tvHousingTypes.setText(accoumdPersonalModel.getHousetype());
                    tvFloorArea.setText(accoumdPersonalModel.getBuyhousearea());
                    tvLocation.setText(accoumdPersonalModel.getPrelinkaddr());
                    tvChkdate.setText(accoumdPersonalModel.getChkdate());
                    tvLoancontrstate.setText(accoumdPersonalModel.getLoancontrstate());
                    // An empty next state is shown as the literal "无" rather than as a blank
                    // field.
                    if( accoumdPersonalModel.getNextloancontrstate().equals("")){
                        tvNextloancontrstate.setText("无");
                    }else{
                        tvNextloancontrstate.setText(accoumdPersonalModel.getNextloancontrstate());
                    }

                    tvAvstate.setText(accoumdPersonalModel.getAvstate());


                }else{
                    ToastUtil.showToast("获取公积金个人信息失败");
                }


            }

        });
    }
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first. ButterKnife.bind(this) then creates the matching
        // _ViewBinding, which finds each view by id in the current content view and writes it into
        // the fields above.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
