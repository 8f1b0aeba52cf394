/*
 * Binds the WebView and submit button from the inflated layout onto the activity's fields, and
 * routes button taps to onViewClicked through a debouncing listener. The constructor must run
 * before the activity touches those fields. unbind may be called only once; it nulls the fields
 * and detaches the listener so the view no longer references the activity.
 */
package com.briverex.hrbzwt.service.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;

public class ExemptionOfVehicleInspectionLicenceActivity_ViewBinding<T extends ExemptionOfVehicleInspectionLicenceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the same view it was set on.
   */
  private View btBlue2View;

  public ExemptionOfVehicleInspectionLicenceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_webView = Utils.findRequiredViewAsType(source, R.id.tv_webView, "field 'tv_webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_blue2, "field 'btBlue2' and method 'onViewClicked'");
    target.btBlue2 = Utils.castView(view, R.id.bt_blue2, "field 'btBlue2'", Button.class);
    btBlue2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_webView = null;
    target.btBlue2 = null;

    btBlue2View.setOnClickListener(null);
    btBlue2View = null;

    this.target = null;
  }
}
