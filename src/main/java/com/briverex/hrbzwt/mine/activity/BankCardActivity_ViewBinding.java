/*
 * Looks up each of BankCardActivity's eleven view fields by layout id and assigns it, then clears
 * them all on unbind. findRequiredViewAsType fails with the quoted field description when a view
 * is missing or of the wrong type, so the activity's layout must contain every id listed here.
 * unbind nulls the same eleven fields and the target, and a second call throws.
 */
package com.briverex.hrbzwt.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;
import com.briverex.hrbzwt.ui.PullableListView;

public class BankCardActivity_ViewBinding<T extends BankCardActivity> implements Unbinder {
  protected T target;

  public BankCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commHeadTitle = Utils.findRequiredViewAsType(source, R.id.comm_head_title, "field 'commHeadTitle'", TextView.class);
    target.headBackIv = Utils.findRequiredViewAsType(source, R.id.head_back_iv, "field 'headBackIv'", ImageView.class);
    target.ivHeadAdd = Utils.findRequiredViewAsType(source, R.id.iv_head_add, "field 'ivHeadAdd'", ImageView.class);
    target.headParent = Utils.findRequiredViewAsType(source, R.id.head_parent, "field 'headParent'", RelativeLayout.class);
    target.btn_fail_load = Utils.findRequiredViewAsType(source, R.id.btn_fail_load, "field 'btn_fail_load'", Button.class);
    target.btn_nodata_load = Utils.findRequiredViewAsType(source, R.id.btn_nodata_load, "field 'btn_nodata_load'", Button.class);
    target.load_nodata = Utils.findRequiredViewAsType(source, R.id.load_nodata, "field 'load_nodata'", LinearLayout.class);
    target.load_item = Utils.findRequiredViewAsType(source, R.id.load_item, "field 'load_item'", LinearLayout.class);
    target.tv_fail_message = Utils.findRequiredViewAsType(source, R.id.tv_fail_message, "field 'tv_fail_message'", TextView.class);
    // The list field comes from lv_bank_card and the pull layout from refresh_view, so these ids
    // do not match the field names.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_bank_card, "field 'listView'", PullableListView.class);
    target.pull = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'pull'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a repeated call is rejected instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commHeadTitle = null;
    target.headBackIv = null;
    target.ivHeadAdd = null;
    target.headParent = null;
    target.btn_fail_load = null;
    target.btn_nodata_load = null;
    target.load_nodata = null;
    target.load_item = null;
    target.tv_fail_message = null;
    target.listView = null;
    target.pull = null;

    // Dropping the target marks these bindings as cleared for the check above.
    this.target = null;
  }
}
