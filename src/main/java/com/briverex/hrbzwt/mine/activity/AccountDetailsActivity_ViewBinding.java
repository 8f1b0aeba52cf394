/*
 * Assigns the five TextView fields of an AccountDetailsActivity from a source view by resource id,
 * and clears them again on unbind. Butter Knife's findRequiredViewAsType fails at bind time if a
 * view is missing or of another type. The field name string is used in that error message.
 */
package com.briverex.hrbzwt.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;

public class AccountDetailsActivity_ViewBinding<T extends AccountDetailsActivity> implements Unbinder {
    protected T target;

    public AccountDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.commHeadTitle = Utils.findRequiredViewAsType(source, 2131296534, "field 'commHeadTitle'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        target.tvIdCard = Utils.findRequiredViewAsType(source, 2131297997, "field 'tvIdCard'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAccountCancellation = Utils.findRequiredViewAsType(source, R.id.tv_account_cancellation, "field 'tvAccountCancellation'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one nulled target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commHeadTitle = null;
        target.tvRealName = null;
        target.tvIdCard = null;
        target.tvPhone = null;
        target.tvAccountCancellation = null;

        // Nulling target marks the bindings as cleared and drops the reference to the activity.
        this.target = null;
    }
}
