/*
 * Binds MyWalletActivity's seven view fields to the views with matching ids inside a source view,
 * and clears them again on unbind. The constructor does all lookups at once, each failing when the
 * id is missing or the view has a different type. Unbind nulls every field and the target, so a
 * second call throws IllegalStateException.
 */
package com.briverex.hrbzwt.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null; that null is how a repeated unbind is detected.
   */
  protected T target;

  public MyWalletActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlWithdrawDeposit = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_deposit, "field 'rlWithdrawDeposit'", RelativeLayout.class);
    target.rlBankCard = Utils.findRequiredViewAsType(source, R.id.rl_bank_card, "field 'rlBankCard'", RelativeLayout.class);
    target.rlMyBill = Utils.findRequiredViewAsType(source, R.id.rl_my_bill, "field 'rlMyBill'", RelativeLayout.class);
    target.rlTopUp = Utils.findRequiredViewAsType(source, R.id.rl_top_up, "field 'rlTopUp'", RelativeLayout.class);
    target.imgEye = Utils.findRequiredViewAsType(source, R.id.img_eye, "field 'imgEye'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'headRight'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the fields are cleared through it after the null check.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlWithdrawDeposit = null;
    target.rlBankCard = null;
    target.rlMyBill = null;
    target.rlTopUp = null;
    target.imgEye = null;
    target.tvMoney = null;
    target.headRight = null;

    this.target = null;
  }
}
