/*
 * Binds the views of an AccumulationMainActivity layout to the activity's fields by resource ID,
 * and later releases them. The constructor searches the given source view for each ID and assigns
 * the result to a field on the target. For six of these views it also stores the view and attaches
 * a debounced click listener that forwards to target.onViewClicked. unbind() reverses all of this:
 * it nulls every target field, removes the six listeners and clears target. unbind() may run only
 * once after construction, because a second call finds target null and throws.
 */
package com.briverex.hrbzwt.service.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;

/**
 * T is bounded by AccumulationMainActivity, so a subclass of that activity can also be passed as
 * the target.
 */
public class AccumulationMainActivity_ViewBinding<T extends AccumulationMainActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind() sets it to null; unbind() treats null as proof that
   * the bindings were already cleared.
   */
  protected T target;

  /**
   * This and the five view fields below keep their own references to the clickable views, because
   * unbind() nulls the target's fields before it removes the listeners and would otherwise have no
   * view to clear.
   */
  private View viewTvMore;

  private View viewLvBaseInfo;

  private View viewLvDetailInfo;

  private View viewLlDetail;

  private View viewLlHouseSearch;

  private View viewLlScrollView;

  /**
   * source is the root that every ID is looked up under; the findRequired calls throw if an ID is
   * absent, using the quoted description to name the missing field.
   */
  public AccumulationMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs a field, a stored reference and a listener, so the lookup
    // happens only once for each such view.
    View view;
    target.commHeadTitle = Utils.findRequiredViewAsType(source, R.id.comm_head_title, "field 'commHeadTitle'", TextView.class);
    target.tvAccountTop = Utils.findRequiredViewAsType(source, R.id.tv_account_top, "field 'tvAccountTop'", TextView.class);
    // The view is fetched untyped first so that the same object can be cast into the field, kept
    // in viewTvMore and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    // Butter Knife's debouncing listener ignores further clicks until it re-enables itself on a
    // later main-thread pass, so a rapid double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onViewClicked, so the activity has to tell them apart
        // through v.
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.cbCheckEyes = Utils.findRequiredViewAsType(source, R.id.cb_check_eyes, "field 'cbCheckEyes'", CheckBox.class);
    // Kept as a plain View with no cast, so any view type with this ID is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tvIdNum'", TextView.class);
    target.tvIdNumValue = Utils.findRequiredViewAsType(source, R.id.tv_id_num_value, "field 'tvIdNumValue'", TextView.class);
    target.tvIdHint = Utils.findRequiredViewAsType(source, R.id.tv_id_hint, "field 'tvIdHint'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvPhoneNumValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_num_value, "field 'tvPhoneNumValue'", TextView.class);
    target.tvOpenDate = Utils.findRequiredViewAsType(source, R.id.tv_open_date, "field 'tvOpenDate'", TextView.class);
    target.tvOpenDateValue = Utils.findRequiredViewAsType(source, R.id.tv_open_date_value, "field 'tvOpenDateValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_base_info, "field 'lvBaseInfo' and method 'onViewClicked'");
    target.lvBaseInfo = Utils.castView(view, R.id.lv_base_info, "field 'lvBaseInfo'", RelativeLayout.class);
    viewLvBaseInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // The field name and the ID differ here (tvAccount ↔ tv_account_3); a rename in either the
    // layout or the activity has to keep this pair matched.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account_3, "field 'tvAccount'", TextView.class);
    target.tvAccountValue = Utils.findRequiredViewAsType(source, R.id.tv_account_value, "field 'tvAccountValue'", TextView.class);
    target.tvAccountState = Utils.findRequiredViewAsType(source, R.id.tv_account_state, "field 'tvAccountState'", TextView.class);
    target.tvUnitAccount = Utils.findRequiredViewAsType(source, R.id.tv_unit_account, "field 'tvUnitAccount'", TextView.class);
    target.tvUnitAccountValue = Utils.findRequiredViewAsType(source, R.id.tv_unit_account_value, "field 'tvUnitAccountValue'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvEndDateValue = Utils.findRequiredViewAsType(source, R.id.tv_end_date_value, "field 'tvEndDateValue'", TextView.class);
    target.tvMonthTotal = Utils.findRequiredViewAsType(source, R.id.tv_month_total, "field 'tvMonthTotal'", TextView.class);
    target.tvMonthTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_month_total_value, "field 'tvMonthTotalValue'", TextView.class);
    target.tvPercentType = Utils.findRequiredViewAsType(source, R.id.tv_percent_type, "field 'tvPercentType'", TextView.class);
    target.tvPercentTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_percent_type_value, "field 'tvPercentTypeValue'", TextView.class);
    target.llStatge1 = Utils.findRequiredViewAsType(source, R.id.ll_statge_1, "field 'llStatge1'", LinearLayout.class);
    target.tvMonthPersonTotal = Utils.findRequiredViewAsType(source, R.id.tv_month_person_total, "field 'tvMonthPersonTotal'", TextView.class);
    target.tvMonthPersonTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_month_person_total_value, "field 'tvMonthPersonTotalValue'", TextView.class);
    target.tvPercentPersonal = Utils.findRequiredViewAsType(source, R.id.tv_percent_personal, "field 'tvPercentPersonal'", TextView.class);
    target.tvPercentPersonalValue = Utils.findRequiredViewAsType(source, R.id.tv_percent_personal_value, "field 'tvPercentPersonalValue'", TextView.class);
    target.llStatge2 = Utils.findRequiredViewAsType(source, R.id.ll_statge_2, "field 'llStatge2'", LinearLayout.class);
    target.tvMonthCompanyTotal = Utils.findRequiredViewAsType(source, R.id.tv_month_company_total, "field 'tvMonthCompanyTotal'", TextView.class);
    target.tvMonthCompanyTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_month_company_total_value, "field 'tvMonthCompanyTotalValue'", TextView.class);
    target.tvPercentCompany = Utils.findRequiredViewAsType(source, R.id.tv_percent_company, "field 'tvPercentCompany'", TextView.class);
    target.tvPercentCompanyValue = Utils.findRequiredViewAsType(source, R.id.tv_percent_company_value, "field 'tvPercentCompanyValue'", TextView.class);
    target.llStatge3 = Utils.findRequiredViewAsType(source, R.id.ll_statge_3, "field 'llStatge3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_detail_info, "field 'lvDetailInfo' and method 'onViewClicked'");
    target.lvDetailInfo = Utils.castView(view, R.id.lv_detail_info, "field 'lvDetailInfo'", RelativeLayout.class);
    viewLvDetailInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail, "field 'llDetail' and method 'onViewClicked'");
    target.llDetail = Utils.castView(view, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    viewLlDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, unlike the clickable layouts on either side of it.
    target.ll_top_part = Utils.findRequiredViewAsType(source, R.id.ll_top_part, "field 'll_top_part'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_house_search, "field 'llHouseSearch' and method 'onViewClicked'");
    target.llHouseSearch = Utils.castView(view, R.id.ll_house_search, "field 'llHouseSearch'", LinearLayout.class);
    viewLlHouseSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scroll_view, "field 'llScrollView' and method 'onViewClicked'");
    target.llScrollView = Utils.castView(view, R.id.ll_scroll_view, "field 'llScrollView'", LinearLayout.class);
    viewLlScrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  /**
   * Must match the constructor: every field it assigned and every listener it set is undone here.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind() call, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields stops the activity from holding on to the view tree after
    // unbinding.
    target.commHeadTitle = null;
    target.tvAccountTop = null;
    target.tvMore = null;
    target.tvName = null;
    target.tvAccountMoney = null;
    target.cbCheckEyes = null;
    target.vLine = null;
    target.tvInfo = null;
    target.tvIdNum = null;
    target.tvIdNumValue = null;
    target.tvIdHint = null;
    target.tvPhoneNum = null;
    target.tvPhoneNumValue = null;
    target.tvOpenDate = null;
    target.tvOpenDateValue = null;
    target.lvBaseInfo = null;
    target.tvDetail = null;
    target.tvAccount = null;
    target.tvAccountValue = null;
    target.tvAccountState = null;
    target.tvUnitAccount = null;
    target.tvUnitAccountValue = null;
    target.tvEndDate = null;
    target.tvEndDateValue = null;
    target.tvMonthTotal = null;
    target.tvMonthTotalValue = null;
    target.tvPercentType = null;
    target.tvPercentTypeValue = null;
    target.llStatge1 = null;
    target.tvMonthPersonTotal = null;
    target.tvMonthPersonTotalValue = null;
    target.tvPercentPersonal = null;
    target.tvPercentPersonalValue = null;
    target.llStatge2 = null;
    target.tvMonthCompanyTotal = null;
    target.tvMonthCompanyTotalValue = null;
    target.tvPercentCompany = null;
    target.tvPercentCompanyValue = null;
    target.llStatge3 = null;
    target.lvDetailInfo = null;
    target.llDetail = null;
    target.ll_top_part = null;
    target.llHouseSearch = null;
    target.llScrollView = null;
    target.framelayout = null;

    // The anonymous listeners capture target, so removing them also drops the views' reference
    // back to the activity.
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewLvBaseInfo.setOnClickListener(null);
    viewLvBaseInfo = null;
    viewLvDetailInfo.setOnClickListener(null);
    viewLvDetailInfo = null;
    viewLlDetail.setOnClickListener(null);
    viewLlDetail = null;
    viewLlHouseSearch.setOnClickListener(null);
    viewLlHouseSearch = null;
    viewLlScrollView.setOnClickListener(null);
    viewLlScrollView = null;

    // Cleared last so that all the cleanup above runs against a valid target.
    this.target = null;
  }
}
