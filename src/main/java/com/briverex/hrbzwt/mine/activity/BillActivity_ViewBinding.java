/*
 * Connects the header, status panels, retry buttons, list and pull layout fields of BillActivity
 * to the views in its layout. The constructor finds each view by id in source, checks its type and
 * stores it in the target. unbind sets those fields and its own reference to null, so a second
 * unbind throws IllegalStateException. tv_select_date is not bound here, and BillActivity looks it
 * up itself in initViews.
 */
package com.briverex.hrbzwt.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;
import com.briverex.hrbzwt.ui.PullableListView;

public class BillActivity_ViewBinding<T extends BillActivity> implements Unbinder {
  protected T target;

  public BillActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If any of these nine ids is missing from the layout, or its view has another type,
    // findRequiredViewAsType fails with the field name in its message. So the layout must keep all
    // nine ids.
    target.commHeadTitle = Utils.findRequiredViewAsType(source, R.id.comm_head_title, "field 'commHeadTitle'", TextView.class);
    target.headBackIv = Utils.findRequiredViewAsType(source, R.id.head_back_iv, "field 'headBackIv'", ImageView.class);
    target.btn_fail_load = Utils.findRequiredViewAsType(source, R.id.btn_fail_load, "field 'btn_fail_load'", Button.class);
    target.btn_nodata_load = Utils.findRequiredViewAsType(source, R.id.btn_nodata_load, "field 'btn_nodata_load'", Button.class);
    target.load_nodata = Utils.findRequiredViewAsType(source, R.id.load_nodata, "field 'load_nodata'", LinearLayout.class);
    target.load_item = Utils.findRequiredViewAsType(source, R.id.load_item, "field 'load_item'", LinearLayout.class);
    target.tv_fail_message = Utils.findRequiredViewAsType(source, R.id.tv_fail_message, "field 'tv_fail_message'", TextView.class);
    // The list uses the lv_bank_card id, the same id the bank card screen binds, and the pull
    // layout uses refresh_view.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_bank_card, "field 'listView'", PullableListView.class);
    target.pull = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'pull'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commHeadTitle = null;
    target.headBackIv = null;
    target.btn_fail_load = null;
    target.btn_nodata_load = null;
    target.load_nodata = null;
    target.load_item = null;
    target.tv_fail_message = null;
    target.listView = null;
    target.pull = null;

    this.target = null;
  }
}
