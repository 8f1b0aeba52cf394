/*
 * Connects six views in the activity's layout to the activity's single click handler and keeps the
 * found views so that unbind() can detach them later. Build it after the layout is set, and call
 * unbind() once when the bindings are no longer needed.
 */
package com.briverex.hrbzwt.service.letpi.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;

public class LetpiMainActivity_ViewBinding<T extends LetpiMainActivity> implements Unbinder {
  /**
   * All six ids call onViewClicked, so that method has to tell them apart by the id of the clicked
   * view.
   */
  private static final int[] IDS = {R.id.tv_xwxs, R.id.tv_zfhj, R.id.tv_szrx, R.id.tv_bwm, R.id.tv_wyts, R.id.tv_tscx};

  protected T target;

  private View[] views = new View[IDS.length];

  public LetpiMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    for (int i = 0; i < IDS.length; i++) {
      views[i] = Utils.findRequiredView(source, IDS[i], "method 'onViewClicked'");
      views[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // A second unbind() throws here, so it must run exactly once.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    for (View view : views) {
      view.setOnClickListener(null);
    }
    views = null;
  }
}
