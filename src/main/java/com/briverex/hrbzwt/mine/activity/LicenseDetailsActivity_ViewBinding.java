/*
 * Connects the four @BindView fields of LicenseDetailsActivity to views in a source view. The
 * constructor looks each one up as a required view by id and casts it to the field's type. unbind
 * then clears those fields and the target, and a second unbind throws IllegalStateException.
 */
package com.briverex.hrbzwt.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.ui.widget.TableView;

public class LicenseDetailsActivity_ViewBinding<T extends LicenseDetailsActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    protected T target;

    public LicenseDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        target.tvLicenseName = Utils.findRequiredViewAsType(source, R.id.tv_license_name, "field 'tvLicenseName'", TextView.class);
        target.tvTableView = Utils.findRequiredViewAsType(source, R.id.tv_table_view, "field 'tvTableView'", TableView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_license_nodata, "field 'tv_no_data'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.imgLogo = null;
        target.tvLicenseName = null;
        target.tvTableView = null;
        target.tv_no_data = null;

        // Cleared last, after the fields are nulled, so a repeated call hits the check above.
        this.target = null;
    }
}
