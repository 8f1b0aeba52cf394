/*
 * Looks up the seven views of a RechargeActivity layout by id and assigns them to the activity's
 * fields, each cast to its widget type. unbind clears them again. No listeners are attached here,
 * because RechargeActivity registers its own in initViews.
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

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  public RechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected class, so a layout
    // mismatch surfaces at bind time.
    target.commHeadTitle = Utils.findRequiredViewAsType(source, R.id.comm_head_title, "field 'commHeadTitle'", TextView.class);
    target.imgBankLogo = Utils.findRequiredViewAsType(source, R.id.img_bank_logo, "field 'imgBankLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.rlSelectBankCard = Utils.findRequiredViewAsType(source, R.id.rl_select_bank_card, "field 'rlSelectBankCard'", RelativeLayout.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    target.btBlue = Utils.findRequiredViewAsType(source, R.id.bt_blue, "field 'btBlue'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commHeadTitle = null;
    target.imgBankLogo = null;
    target.tvBankName = null;
    target.rlSelectBankCard = null;
    target.etMoney = null;
    target.imgClear = null;
    target.btBlue = null;

    this.target = null;
  }
}
