/*
 * Wires an OpenAccountActivity's views to its fields by id and routes clicks on the bt_blue button
 * to the activity's nextStep. unbind undoes all of it. The constructor fills the fields, and
 * unbind may run only once, because a second call finds target already null and throws.
 */
package com.briverex.hrbzwt.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;

public class OpenAccountActivity_ViewBinding<T extends OpenAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btBlue so that unbind can still detach the click listener after the
   * activity's field has been set to null.
   */
  private View btBlueView;

  public OpenAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the id is missing from the
    // layout, so a mismatch shows up at bind time rather than as a null field.
    view = Utils.findRequiredView(source, R.id.bt_blue, "field 'btBlue' and method 'nextStep'");
    target.btBlue = Utils.castView(view, R.id.bt_blue, "field 'btBlue'", Button.class);
    btBlueView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // does not run nextStep twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.nextStep(clickedView);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_IdCard, "field 'tvIdCard'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
    target.tvBankCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_number, "field 'tvBankCardNumber'", TextView.class);
    target.tvBankCardType = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_type, "field 'tvBankCardType'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btBlue = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.tvIdNumber = null;
    target.tvBankCardNumber = null;
    target.tvBankCardType = null;
    target.tvPhone = null;

    // Removing the listener means the view no longer holds the anonymous class that refers to
    // target.
    btBlueView.setOnClickListener(null);
    btBlueView = null;

    this.target = null;
  }
}
