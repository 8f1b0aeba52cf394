/*
 * Fills NewMyLicenseActivity's four view fields from a source view by resource id; each lookup
 * fails if the view is missing or has the wrong type. unbind nulls those fields and the stored
 * target, so it may be called only once.
 */
package com.briverex.hrbzwt.mine.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;

public class NewMyLicenseActivity_ViewBinding<T extends NewMyLicenseActivity> implements Unbinder {
    protected T target;

    public NewMyLicenseActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBackKt = Utils.findRequiredViewAsType(source, R.id.ivBack_kt, "field 'ivBackKt'", ImageView.class);
        target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.gvLicense = Utils.findRequiredViewAsType(source, R.id.gv_license, "field 'gvLicense'", GridView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBackKt = null;
        target.tv_nodata = null;
        target.tvTitle = null;
        target.gvLicense = null;

        // Clearing the target marks the binding as released, so a later unbind is detected.
        this.target = null;
    }
}
