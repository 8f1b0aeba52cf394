/*
 * Connects the loan info activity to its layout. The constructor looks up each view by id in the
 * given root view and stores it in the matching field of the target. unbind later clears those
 * fields and the stored target. Each lookup goes through Utils.findRequiredViewAsType, which fails
 * with an exception naming the field (the quoted text) if the id is absent or the view has another
 * type. Construction must come before unbind, and unbind may run only once.
 */
package com.briverex.hrbzwt.service.accumulation_fund.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;

/**
 * T is bounded by the activity class, so an instance of a subclass can be bound and its inherited
 * fields set directly.
 */
public class AccumulationFundPersonalLoanInfoActivity_ViewBinding<T extends AccumulationFundPersonalLoanInfoActivity> implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a second unbind call is detected.
   */
  protected T target;

  public AccumulationFundPersonalLoanInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Ids are matched field by field and do not follow one naming scheme (for example
    // tvOrganizationNames and tv_Loan_contract_no), so each pair must be checked when a layout id
    // or a field is renamed.
    target.commHeadTitle = Utils.findRequiredViewAsType(source, R.id.comm_head_title, "field 'commHeadTitle'", TextView.class);
    target.headBackTv = Utils.findRequiredViewAsType(source, R.id.head_back_tv, "field 'headBackTv'", TextView.class);
    target.headBackIv = Utils.findRequiredViewAsType(source, R.id.head_back_iv, "field 'headBackIv'", ImageView.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'headRight'", TextView.class);
    target.headRightIv = Utils.findRequiredViewAsType(source, R.id.head_right_iv, "field 'headRightIv'", ImageView.class);
    target.headParent = Utils.findRequiredViewAsType(source, R.id.head_parent, "field 'headParent'", RelativeLayout.class);
    target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tv_id_type, "field 'tvIdType'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
    target.tvOrganizationNames = Utils.findRequiredViewAsType(source, R.id.tvOrganizationNames, "field 'tvOrganizationNames'", TextView.class);
    target.tvCommonIdType = Utils.findRequiredViewAsType(source, R.id.tv_common_id_type, "field 'tvCommonIdType'", TextView.class);
    target.tvCommonIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_common_id_number, "field 'tvCommonIdNumber'", TextView.class);
    target.tvTvCommonName = Utils.findRequiredViewAsType(source, R.id.tv_tv_common_name, "field 'tvTvCommonName'", TextView.class);
    target.tvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount, "field 'tvLoanAmount'", TextView.class);
    target.tvLoanBalance = Utils.findRequiredViewAsType(source, R.id.tv_loan_balance, "field 'tvLoanBalance'", TextView.class);
    target.tvLoanContractNo = Utils.findRequiredViewAsType(source, R.id.tv_Loan_contract_no, "field 'tvLoanContractNo'", TextView.class);
    target.tvAccname = Utils.findRequiredViewAsType(source, R.id.tv_accname, "field 'tvAccname'", TextView.class);
    target.tvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankname'", TextView.class);
    target.tvRepaymodehz = Utils.findRequiredViewAsType(source, R.id.tv_repaymodehz, "field 'tvRepaymodehz'", TextView.class);
    target.tvLoandate = Utils.findRequiredViewAsType(source, R.id.tv_loandate, "field 'tvLoandate'", TextView.class);
    target.tvEnddate = Utils.findRequiredViewAsType(source, R.id.tv_enddate, "field 'tvEnddate'", TextView.class);
    target.tvLoanrate = Utils.findRequiredViewAsType(source, R.id.tv_loanrate, "field 'tvLoanrate'", TextView.class);
    target.tvLoanterm = Utils.findRequiredViewAsType(source, R.id.tv_loanterm, "field 'tvLoanterm'", TextView.class);
    target.tvPirepaycnt = Utils.findRequiredViewAsType(source, R.id.tv_prirepaycnt, "field 'tvPirepaycnt'", TextView.class);
    target.tvOweamt = Utils.findRequiredViewAsType(source, R.id.tv_oweamt, "field 'tvOweamt'", TextView.class);
    target.tvOweprin = Utils.findRequiredViewAsType(source, R.id.tv_oweprin, "field 'tvOweprin'", TextView.class);
    target.tvOweint = Utils.findRequiredViewAsType(source, R.id.tv_oweint, "field 'tvOweint'", TextView.class);
    target.tvOwepun = Utils.findRequiredViewAsType(source, R.id.tv_owepun, "field 'tvOwepun'", TextView.class);
    target.tvRemainterm = Utils.findRequiredViewAsType(source, R.id.tv_remainterm, "field 'tvRemainterm'", TextView.class);
    target.tvHouseaddr = Utils.findRequiredViewAsType(source, R.id.tv_houseaddr, "field 'tvHouseaddr'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is read into a local, checked, and this.target is cleared, so a second call
    // throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view so the activity no longer holds the layout's views; this list must
    // cover the same fields that the constructor assigns.
    target.commHeadTitle = null;
    target.headBackTv = null;
    target.headBackIv = null;
    target.headRight = null;
    target.headRightIv = null;
    target.headParent = null;
    target.tvIdType = null;
    target.tvIdNumber = null;
    target.tvOrganizationNames = null;
    target.tvCommonIdType = null;
    target.tvCommonIdNumber = null;
    target.tvTvCommonName = null;
    target.tvLoanAmount = null;
    target.tvLoanBalance = null;
    target.tvLoanContractNo = null;
    target.tvAccname = null;
    target.tvBankname = null;
    target.tvRepaymodehz = null;
    target.tvLoandate = null;
    target.tvEnddate = null;
    target.tvLoanrate = null;
    target.tvLoanterm = null;
    target.tvPirepaycnt = null;
    target.tvOweamt = null;
    target.tvOweprin = null;
    target.tvOweint = null;
    target.tvOwepun = null;
    target.tvRemainterm = null;
    target.tvHouseaddr = null;
  }
}
