/*
 * Fills the seven view fields of a RepaymentScheduleEnquiryActivity from the views with matching
 * ids under a source view, and nulls them again on unbind. The activity reads these fields from
 * onCreate onward, so this constructor has to have run by then; after the one allowed unbind the
 * fields are null.
 */
package com.briverex.hrbzwt.service.accumulation_fund.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;

import sysu.zyb.panellistlibrary.PanelListLayout;

public class RepaymentScheduleEnquiryActivity_ViewBinding<T extends RepaymentScheduleEnquiryActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it first to detect a repeated call.
   */
  protected T target;

  public RepaymentScheduleEnquiryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ListView; the quoted name only labels that
    // error.
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.id_lv_content, "field 'lv_content'", ListView.class);
    target.pl_root = Utils.findRequiredViewAsType(source, R.id.id_pl_root, "field 'pl_root'", PanelListLayout.class);
    target.ll_year = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'll_year'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
    target.head_right = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'head_right'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_content = null;
    target.pl_root = null;
    target.ll_year = null;
    target.tvNoData = null;
    target.head_right = null;
    target.tv_year = null;
    target.fl = null;

    this.target = null;
  }
}
