/*
 * Shows a "办件公示" screen with two tabbed pages, the approval-publicity fragment and the
 * dishonest-blacklist fragment, in a ViewPager with a back button. The fragment list and the title
 * list are paired by index and handed to TabPersonalAdapter. setupWithViewPager then links the
 * TabLayout and pager so that swiping and tab taps stay in step.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.adapter.TabPersonalAdapter;
import com.briverex.hrbzwt.homepage.fragment.ApprovalPublicityFragment;
import com.briverex.hrbzwt.homepage.fragment.DishonestBlacklistFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 办件公示
 */
public class PublicityActivity extends BaseActivity {

    private Button bt_back;
    private TextView tv_title;
    private TabLayout tab_publicty_title;
    private ViewPager vp_publicty_pager;
    /**
     * Index-aligned with list_title: entry 0 is approval publicity, entry 1 the blacklist.
     */
    private List<Fragment> list_fragment;
    private List<String> list_title;
    private FragmentPagerAdapter fAdapter;
    /**
     * Fragment 实例
     */
    private DishonestBlacklistFragment dishonestBlacklistFragment;
    private ApprovalPublicityFragment approvalPublicityFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publicity);
        initView();
    }

    private void initView() {

        tab_publicty_title = (TabLayout) findViewById(R.id.tab_publicty_title);
        vp_publicty_pager = (ViewPager) findViewById(R.id.vp_publicty_pager);
        tv_title = (TextView) findViewById(R.id.tv_title);
        bt_back = (Button) findViewById(R.id.bt_blue_back);
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title.setText("办件公示");

        approvalPublicityFragment = new ApprovalPublicityFragment();
        dishonestBlacklistFragment = new DishonestBlacklistFragment();

        list_fragment = new ArrayList<>();
        list_fragment.add(approvalPublicityFragment);
        list_fragment.add(dishonestBlacklistFragment);

        list_title = new ArrayList<>();
        list_title.add("审批公示");
        list_title.add("不诚信黑名单公示");

        // Fixed mode shares the width among the two tabs instead of scrolling them.
        tab_publicty_title.setTabMode(TabLayout.MODE_FIXED);

        // setupWithViewPager below rebuilds the tabs from the pager's adapter, so these two tabs
        // are replaced there.
        tab_publicty_title.addTab(tab_publicty_title.newTab().setText(list_title.get(0)));
        tab_publicty_title.addTab(tab_publicty_title.newTab().setText(list_title.get(1)));

        fAdapter = new TabPersonalAdapter(getSupportFragmentManager(), list_fragment, list_title);
        vp_publicty_pager.setAdapter(fAdapter);
        tab_publicty_title.setupWithViewPager(vp_publicty_pager);

    }

    /**
     * Left empty; setup happens in onCreate through initView.
     */
    @Override
    public void initViews() {

    }
}
