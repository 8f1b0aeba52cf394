/*
 * Binds BindBankCardActivity's view fields to the layout by id, hooks the next-step button to
 * nextStep, and clears everything again on unbind. The constructor looks up each view in source
 * and fails if an id is absent or has the wrong type. It also keeps the button so that unbind can
 * detach its listener. Each binding can be unbound only once, and a second call throws.
 */
package com.briverex.hrbzwt.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.widght.ContentWithSpaceEditText;

public class BindBankCardActivity_ViewBinding<T extends BindBankCardActivity> implements Unbinder {
    protected T target;

    private View btBlueView;

    /**
     * findRequiredViewAsType puts the field name in its failure message, so a missing or mistyped
     * view reports which field it was meant for.
     */
    public BindBankCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.commHeadTitle = Utils.findRequiredViewAsType(source, R.id.comm_head_title, "field 'commHeadTitle'", TextView.class);
        target.headBackIv = Utils.findRequiredViewAsType(source, R.id.head_back_iv, "field 'headBackIv'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        target.ck_Bank_agreement = Utils.findRequiredViewAsType(source, R.id.ck_Bank_agreement, "field 'ck_Bank_agreement'", CheckBox.class);
        target.llBankCard = Utils.findRequiredViewAsType(source, R.id.ll_bank_card, "field 'llBankCard'", LinearLayout.class);
        // The button is looked up once and used both as the bt_blue field and as the click source,
        // so it is also held in btBlueView for unbind.
        view = Utils.findRequiredView(source, R.id.bt_blue, "field 'bt_blue' and method 'nextStep'");
        target.bt_blue = Utils.castView(view, R.id.bt_blue, "field 'bt_blue'", Button.class);
        btBlueView = view;
        // DebouncingOnClickListener filters out repeat clicks arriving in quick succession, so a
        // double tap runs nextStep once rather than starting OpenAccountActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.nextStep(clickedView);
            }
        });
        target.cwset_bank_card = Utils.findRequiredViewAsType(source, R.id.cwset_bank_card, "field 'cwset_bank_card'", ContentWithSpaceEditText.class);
        target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
        target.tvBankAgreement = Utils.findRequiredViewAsType(source, R.id.tv_Bank_agreement, "field 'tvBankAgreement'", TextView.class);
        target.tv_bank_tishi2 = Utils.findRequiredViewAsType(source, R.id.tv_bank_tishi2, "field 'tv_bank_tishi2'", TextView.class);
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: null means unbind has already run.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commHeadTitle = null;
        target.headBackIv = null;
        target.tvName = null;
        target.llName = null;
        target.ck_Bank_agreement = null;
        target.llBankCard = null;
        target.bt_blue = null;
        target.cwset_bank_card = null;
        target.tv_bank_name = null;
        target.tvBankAgreement = null;
        target.tv_bank_tishi2 = null;

        // Removing the listener drops the anonymous class's captured reference to target, so the
        // button no longer holds the activity.
        btBlueView.setOnClickListener(null);
        btBlueView = null;

        this.target = null;
    }
}
