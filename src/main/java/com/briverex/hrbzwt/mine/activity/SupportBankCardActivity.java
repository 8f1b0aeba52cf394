/*
 * Shows the supported bank card screen: setlayoutIds sets the layout, ButterKnife binds the header
 * views in onCreate, and initViews sets the header title text.
 */
package com.briverex.hrbzwt.mine.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.ButterKnifeActivity;

public class SupportBankCardActivity extends ButterKnifeActivity {
    @BindView(R.id.comm_head_title)
    TextView commHeadTitle;
    @BindView(R.id.head_back_iv)
    ImageView headBackIv;

    @Override
    public void initViews() {
        commHeadTitle.setText("支持的银行卡");
    }

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_support_bank_card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields stay null until this call returns.
        ButterKnife.bind(this);
    }
}
