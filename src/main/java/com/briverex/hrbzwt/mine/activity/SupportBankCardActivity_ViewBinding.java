/*
 * Binds the header title and back icon of the bank card screen: the constructor finds both views
 * in the source view and assigns them to the target activity's fields. unbind clears those fields
 * and the target reference.
 */
package com.briverex.hrbzwt.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;

public class SupportBankCardActivity_ViewBinding<T extends SupportBankCardActivity> implements Unbinder {
  protected T target;

  public SupportBankCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type; the quoted field name is used in that
    // error message.
    target.commHeadTitle = Utils.findRequiredViewAsType(source, R.id.comm_head_title, "field 'commHeadTitle'", TextView.class);
    target.headBackIv = Utils.findRequiredViewAsType(source, R.id.head_back_iv, "field 'headBackIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of unbind, a second call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commHeadTitle = null;
    target.headBackIv = null;

    this.target = null;
  }
}
