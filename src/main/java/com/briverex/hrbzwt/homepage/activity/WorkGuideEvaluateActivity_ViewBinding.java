/*
 * Connects the @BindView fields of WorkGuideEvaluateActivity to views in an inflated layout and
 * clears them again. The constructor looks up each id under source and assigns the result to the
 * target's field, casting where the field type is narrower than View. unbind nulls every one of
 * those fields and then drops the target reference.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.support.design.widget.TabLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;

public class WorkGuideEvaluateActivity_ViewBinding<T extends WorkGuideEvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * The findRequired lookups throw an IllegalStateException naming the field when an id is missing
   * from source or has the wrong type. Every listed id must therefore exist in the layout the
   * activity sets.
   */
  public WorkGuideEvaluateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSatisfaction = Utils.findRequiredViewAsType(source, R.id.tv_satisfaction, "field 'tvSatisfaction'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvGradePercentage = Utils.findRequiredViewAsType(source, R.id.tv_grade_percentage, "field 'tvGradePercentage'", TextView.class);
    target.tvFullMark = Utils.findRequiredViewAsType(source, R.id.tv_full_mark, "field 'tvFullMark'", TextView.class);
    target.viewHmy = Utils.findRequiredView(source, R.id.view_hmy, "field 'viewHmy'");
    target.viewMy = Utils.findRequiredView(source, R.id.view_my, "field 'viewMy'");
    target.viewYbmy = Utils.findRequiredView(source, R.id.view_ybmy, "field 'viewYbmy'");
    target.viewBmy = Utils.findRequiredView(source, R.id.view_bmy, "field 'viewBmy'");
    target.viewHbmy = Utils.findRequiredView(source, R.id.view_hbmy, "field 'viewHbmy'");
    target.tabEvaluate = Utils.findRequiredViewAsType(source, R.id.tab_evaluate, "field 'tabEvaluate'", TabLayout.class);
    target.vpEvaluate = Utils.findRequiredViewAsType(source, R.id.vp_evaluate, "field 'vpEvaluate'", ViewPager.class);
    target.tvHmy = Utils.findRequiredViewAsType(source, R.id.tv_hmy, "field 'tvHmy'", TextView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    target.tvYbmy = Utils.findRequiredViewAsType(source, R.id.tv_ybmy, "field 'tvYbmy'", TextView.class);
    target.tvBmy = Utils.findRequiredViewAsType(source, R.id.tv_bmy, "field 'tvBmy'", TextView.class);
    target.tvHbmy = Utils.findRequiredViewAsType(source, R.id.tv_hbmy, "field 'tvHbmy'", TextView.class);
    target.tvMYd = Utils.findRequiredViewAsType(source, R.id.tv_myd, "field 'tvMYd'", TextView.class);
    target.prl = Utils.findRequiredViewAsType(source, R.id.prl, "field 'prl'", PercentRelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point the activity's view fields are all null, so no code may use them until a
    // new binding is made.
    target.tvSatisfaction = null;
    target.tvGrade = null;
    target.tvGradePercentage = null;
    target.tvFullMark = null;
    target.viewHmy = null;
    target.viewMy = null;
    target.viewYbmy = null;
    target.viewBmy = null;
    target.viewHbmy = null;
    target.tabEvaluate = null;
    target.vpEvaluate = null;
    target.tvHmy = null;
    target.tvMy = null;
    target.tvYbmy = null;
    target.tvBmy = null;
    target.tvHbmy = null;
    target.tvMYd = null;
    target.prl = null;

    this.target = null;
  }
}
