/*
 * Connects the view fields of BankCardListActivity to the views of its layout, and later clears
 * them. The constructor finds each view by resource id in source and stores it, cast to the
 * field's type, in the target activity. unbind sets those fields and its own target to null, so a
 * second call throws IllegalStateException.
 */
package com.briverex.hrbzwt.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;
import com.briverex.hrbzwt.ui.PullableListView;

public class BankCardListActivity_ViewBinding<T extends BankCardListActivity> implements Unbinder {
  protected T target;

  public BankCardListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, if the id is missing from the
    // layout or the view has another type.
    target.btn_fail_load = Utils.findRequiredViewAsType(source, R.id.btn_fail_load, "field 'btn_fail_load'", Button.class);
    target.btn_nodata_load = Utils.findRequiredViewAsType(source, R.id.btn_nodata_load, "field 'btn_nodata_load'", Button.class);
    target.load_nodata = Utils.findRequiredViewAsType(source, R.id.load_nodata, "field 'load_nodata'", LinearLayout.class);
    target.load_item = Utils.findRequiredViewAsType(source, R.id.load_item, "field 'load_item'", LinearLayout.class);
    target.tv_fail_message = Utils.findRequiredViewAsType(source, R.id.tv_fail_message, "field 'tv_fail_message'", TextView.class);
    // The list and the pull layout are bound to ids whose names differ from their fields:
    // lv_bank_card and refresh_view.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_bank_card, "field 'listView'", PullableListView.class);
    target.pull = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'pull'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
