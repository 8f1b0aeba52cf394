/*
 * Binds the WithdrawDepositActivity view fields to the views under a layout root and releases them
 * again, in the ButterKnife binding pattern. The constructor looks up each id under source and
 * casts it to the field's type, failing when a view is absent or of another type. unbind nulls the
 * same fields so the activity no longer holds its views.
 */
package com.briverex.hrbzwt.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;

public class WithdrawDepositActivity_ViewBinding<T extends WithdrawDepositActivity> implements Unbinder {
  protected T target;

  /**
   * source must already contain every id looked up below, or binding fails at the first missing
   * one.
   */
  public WithdrawDepositActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commHeadTitle = Utils.findRequiredViewAsType(source, R.id.comm_head_title, "field 'commHeadTitle'", TextView.class);
    target.imgBankLogo = Utils.findRequiredViewAsType(source, R.id.img_bank_logo, "field 'imgBankLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.rlSelectBankCard = Utils.findRequiredViewAsType(source, R.id.rl_select_bank_card, "field 'rlSelectBankCard'", RelativeLayout.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    target.btBlue = Utils.findRequiredViewAsType(source, R.id.bt_blue, "field 'btBlue'", Button.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.allTixian = Utils.findRequiredViewAsType(source, R.id.all_tixian, "field 'allTixian'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commHeadTitle = null;
    target.imgBankLogo = null;
    target.tvBankName = null;
    target.rlSelectBankCard = null;
    target.etMoney = null;
    target.imgClear = null;
    target.btBlue = null;
    target.tvBalance = null;
    target.allTixian = null;

    this.target = null;
  }
}
