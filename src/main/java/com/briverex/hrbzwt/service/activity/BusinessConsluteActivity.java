/*
 * Consultation screen with two tabs, ask a question and view replies, switched through a
 * RadioGroup. Each tab's fragment is created on first use and then kept, and every switch replaces
 * the container's content with it. The header's right text opens the name-based consultation
 * search.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.service.fragment.ConslutAndReplyFragment;
import com.briverex.hrbzwt.service.fragment.WantToConsluteFragment;

/**
 * 业务咨询：我要咨询、咨询回复两页，右上角进入咨询查询
 */

@ContentView(R.layout.activity_business_conslute)
public class BusinessConsluteActivity extends BaseActivity {
    @ViewInject(R.id.head_right)
    private TextView head_right;
    @ViewInject(R.id.rg_conslute)
    private RadioGroup rg_conslute;

    private Fragment wantToConsluteFragment;
    private Fragment conslutAndReplyFragment;

    @Override
    public void initViews() {
        setTitle(R.string.title_business_conslute);
        head_right.setVisibility(View.VISIBLE);
        head_right.setText(R.string.title_search_conslute);
        // The listener must be attached before check() below, or the initial selection would show
        // no fragment.
        rg_conslute.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the reply button, including the first tab, shows the ask page.
                showFragment(checkedId == R.id.rb_conslute_reply);
            }
        });
        // Checking the first tab fires the listener, which loads the ask fragment as the initial
        // content.
        rg_conslute.check(R.id.rb_want_conslute);
    }

    private void showFragment(boolean reply) {
        if (reply) {
            // Lazy creation keeps one instance per tab, so switching back reuses it instead of
            // building a new fragment.
            if (conslutAndReplyFragment == null) {
                conslutAndReplyFragment = ConslutAndReplyFragment.instance();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_conslute, conslutAndReplyFragment).commit();
        } else {
            if (wantToConsluteFragment == null) {
                wantToConsluteFragment = WantToConsluteFragment.instance();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_conslute, wantToConsluteFragment).commit();
        }
    }

    /**
     * 点击咨询查询
     */
    @OnClick(R.id.head_right)
    public void searchConslute(View view) {
        startActivity(new Intent(this, SearchConslutByNameActivity.class));
    }
}
