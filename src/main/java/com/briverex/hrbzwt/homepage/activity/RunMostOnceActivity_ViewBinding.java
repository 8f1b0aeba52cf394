/*
 * Binds eight views from an inflated layout into fields of a RunMostOnceActivity, and clears them
 * again. The constructor looks up each view by id under the source view and assigns it to the
 * matching target field, and unbind nulls those same fields. Create it once the layout exists, and
 * call unbind at most once: a second call finds target already null and throws.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.ui.PullableListView;

public class RunMostOnceActivity_ViewBinding<T extends RunMostOnceActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so findRequiredViewAsType fails when the id is absent or the view has
   * another type, and the quoted field name appears in its message.
   */
  public RunMostOnceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commHeadTitle = Utils.findRequiredViewAsType(source, R.id.comm_head_title, "field 'commHeadTitle'", TextView.class);
    target.lv_announcement = Utils.findRequiredViewAsType(source, R.id.lv_announcement, "field 'lv_announcement'", PullableListView.class);
    target.tvFailMessage = Utils.findRequiredViewAsType(source, R.id.tv_fail_message, "field 'tvFailMessage'", TextView.class);
    target.btnFailLoad = Utils.findRequiredViewAsType(source, R.id.btn_fail_load, "field 'btnFailLoad'", Button.class);
    target.tvNodataMessage = Utils.findRequiredViewAsType(source, R.id.tv_nodata_message, "field 'tvNodataMessage'", TextView.class);
    target.btnNodataLoad = Utils.findRequiredViewAsType(source, R.id.btn_nodata_load, "field 'btnNodataLoad'", Button.class);
    target.load_nodata = Utils.findRequiredViewAsType(source, R.id.load_nodata, "field 'load_nodata'", LinearLayout.class);
    target.load_item = Utils.findRequiredViewAsType(source, R.id.load_item, "field 'load_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commHeadTitle = null;
    target.lv_announcement = null;
    target.tvFailMessage = null;
    target.btnFailLoad = null;
    target.tvNodataMessage = null;
    target.btnNodataLoad = null;
    target.load_nodata = null;
    target.load_item = null;

    // Dropping the target reference marks this binding as spent, which is what makes the null
    // check above catch a repeated unbind.
    this.target = null;
  }
}
