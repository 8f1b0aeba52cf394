/*
 * Connects the views of the loan approval progress layout to the fields of
 * AccoumdPersonalApprovalProgressActivity. The constructor looks up each id under source and
 * writes the result straight into the target's package-private fields. It uses
 * Utils.findRequiredViewAsType, or findRequiredView for the untyped View. A missing id or a wrong
 * view type makes the lookup throw, with the quoted field name in its message. unbind reverses
 * this by nulling each field set in the constructor and then the stored target. Adding a view to
 * the activity therefore needs a matching lookup here and a matching clear in unbind.
 */
package com.briverex.hrbzwt.service.accumulation_fund.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;

public class AccoumdPersonalApprovalProgressActivity_ViewBinding<T extends AccoumdPersonalApprovalProgressActivity> implements Unbinder {
  /**
   * Held until unbind and also serves as the marker for whether the bindings are still live.
   */
  protected T target;

  public AccoumdPersonalApprovalProgressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must match the layout exactly, including mixed forms such as tv_Loan_contract_no and
    // tvHousingTypes, or construction fails for the whole activity.
    target.commHeadTitle = Utils.findRequiredViewAsType(source, R.id.comm_head_title, "field 'commHeadTitle'", TextView.class);
    target.headBackTv = Utils.findRequiredViewAsType(source, R.id.head_back_tv, "field 'headBackTv'", TextView.class);
    target.headBackIv = Utils.findRequiredViewAsType(source, R.id.head_back_iv, "field 'headBackIv'", ImageView.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'headRight'", TextView.class);
    target.headRightIv = Utils.findRequiredViewAsType(source, R.id.head_right_iv, "field 'headRightIv'", ImageView.class);
    target.headParent = Utils.findRequiredViewAsType(source, R.id.head_parent, "field 'headParent'", RelativeLayout.class);
    target.tvLoanContractNo = Utils.findRequiredViewAsType(source, R.id.tv_Loan_contract_no, "field 'tvLoanContractNo'", TextView.class);
    target.tvBorrowerName = Utils.findRequiredViewAsType(source, R.id.tv_borrower_name, "field 'tvBorrowerName'", TextView.class);
    target.tvBorrowerIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_borrower_id_number, "field 'tvBorrowerIdNumber'", TextView.class);
    target.tvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount, "field 'tvLoanAmount'", TextView.class);
    target.tvLoanPeriod = Utils.findRequiredViewAsType(source, R.id.tv_Loan_Period, "field 'tvLoanPeriod'", TextView.class);
    target.tvLoanRate = Utils.findRequiredViewAsType(source, R.id.tv_loan_rate, "field 'tvLoanRate'", TextView.class);
    target.tvLoanTerm = Utils.findRequiredViewAsType(source, R.id.tv_loan_term, "field 'tvLoanTerm'", TextView.class);
    target.tvLoanBank = Utils.findRequiredViewAsType(source, R.id.tv_loan_bank, "field 'tvLoanBank'", TextView.class);
    target.rlBorrowerName = Utils.findRequiredViewAsType(source, R.id.rl_borrower_name, "field 'rlBorrowerName'", RelativeLayout.class);
    // viewBorrowerName is declared as a plain View, so the untyped lookup is used and no cast is
    // needed.
    target.viewBorrowerName = Utils.findRequiredView(source, R.id.view_borrower_name, "field 'viewBorrowerName'");
    target.tvLoanBalance = Utils.findRequiredViewAsType(source, R.id.tv_loan_balance, "field 'tvLoanBalance'", TextView.class);
    target.tvLoandate = Utils.findRequiredViewAsType(source, R.id.tv_loandate, "field 'tvLoandate'", TextView.class);
    target.tvEnddate = Utils.findRequiredViewAsType(source, R.id.tv_enddate, "field 'tvEnddate'", TextView.class);
    target.tvContractstate = Utils.findRequiredViewAsType(source, R.id.tv_contractstate, "field 'tvContractstate'", TextView.class);
    target.tvHousingTypes = Utils.findRequiredViewAsType(source, R.id.tvHousingTypes, "field 'tvHousingTypes'", TextView.class);
    target.tvFloorArea = Utils.findRequiredViewAsType(source, R.id.tvFloorArea, "field 'tvFloorArea'", TextView.class);
    target.tvDizhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDizhi'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvChkdate = Utils.findRequiredViewAsType(source, R.id.tv_chkdate, "field 'tvChkdate'", TextView.class);
    target.tvLoancontrstate = Utils.findRequiredViewAsType(source, R.id.tv_loancontrstate, "field 'tvLoancontrstate'", TextView.class);
    target.tvNextloancontrstate = Utils.findRequiredViewAsType(source, R.id.tv_nextloancontrstate, "field 'tvNextloancontrstate'", TextView.class);
    target.tvAvstate = Utils.findRequiredViewAsType(source, R.id.tv_avstate, "field 'tvAvstate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Makes unbind single-use: after the first call target is null, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views, so the activity no longer
    // holds them after unbind.
    target.commHeadTitle = null;
    target.headBackTv = null;
    target.headBackIv = null;
    target.headRight = null;
    target.headRightIv = null;
    target.headParent = null;
    target.tvLoanContractNo = null;
    target.tvBorrowerName = null;
    target.tvBorrowerIdNumber = null;
    target.tvLoanAmount = null;
    target.tvLoanPeriod = null;
    target.tvLoanRate = null;
    target.tvLoanTerm = null;
    target.tvLoanBank = null;
    target.rlBorrowerName = null;
    target.viewBorrowerName = null;
    target.tvLoanBalance = null;
    target.tvLoandate = null;
    target.tvEnddate = null;
    target.tvContractstate = null;
    target.tvHousingTypes = null;
    target.tvFloorArea = null;
    target.tvDizhi = null;
    target.tvLocation = null;
    target.tvChkdate = null;
    target.tvLoancontrstate = null;
    target.tvNextloancontrstate = null;
    target.tvAvstate = null;

    // Cleared last, so the field resets above can still reach the activity, and clearing it arms
    // the guard for any later call.
    this.target = null;
  }
}
