/*
 * Assigns the four bound views of MessageVerificationCodeActivity from the inflated layout by id
 * in the constructor, failing if any is missing or of the wrong type, and clears them again in
 * unbind.
 */
package com.briverex.hrbzwt.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;

public class MessageVerificationCodeActivity_ViewBinding<T extends MessageVerificationCodeActivity> implements Unbinder {
  protected T target;

  public MessageVerificationCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
    target.btnSenCode = Utils.findRequiredViewAsType(source, R.id.btn_sen_code, "field 'btnSenCode'", Button.class);
    target.btBlue = Utils.findRequiredViewAsType(source, R.id.bt_blue, "field 'btBlue'", Button.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target was nulled at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVerificationCode = null;
    target.btnSenCode = null;
    target.btBlue = null;
    target.etVerificationCode = null;

    this.target = null;
  }
}
