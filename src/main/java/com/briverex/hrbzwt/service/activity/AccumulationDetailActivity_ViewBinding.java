/*
 * Copies four views from the source layout into AccumulationDetailActivity's fields and clears
 * them again on unbind. The constructor does all the lookups at once, and unbind nulls the same
 * fields so the activity no longer holds its views. The target is remembered only between the two
 * calls, so unbind can run once.
 */
package com.briverex.hrbzwt.service.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;

import sysu.zyb.panellistlibrary.PanelListLayout;

/**
 * Binds the @BindView fields of an AccumulationDetailActivity by id (the binding ButterKnife.bind
 * looks up for this class).
 */
public class AccumulationDetailActivity_ViewBinding<T extends AccumulationDetailActivity> implements Unbinder {
  protected T target;

  public AccumulationDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing or has another view type. The
    // description string names the field in that error.
    target.pl_root = Utils.findRequiredViewAsType(source, R.id.pl_root, "field 'pl_root'", PanelListLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws. Calling it twice is an error, not a
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pl_root = null;
    target.lv_content = null;
    target.tvNoData = null;
    target.tab_layout = null;

    // Dropping the reference ends the binding and makes any later unbind throw.
    this.target = null;
  }
}
