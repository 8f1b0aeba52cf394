/*
 * Shows password recovery as tabbed pages: a phone page, plus a security-question page when the
 * previous screen reported two methods. initViews reads the page count, sets the ViewPager's
 * offscreen limit to it, installs an adapter and attaches the tab strip, which forwards page
 * changes back to this activity. The inner adapter creates each fragment lazily, gives it this
 * activity's intent extras, and caches it in a field so later requests reuse that instance. The
 * page-change callbacks do nothing.
 */
package com.briverex.hrbzwt.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.mine.fragment.FindPswPhoneFragment;
import com.briverex.hrbzwt.mine.fragment.FindPswQuestionFragment;
import com.briverex.hrbzwt.service.widget.APSTSViewPager;

/**
 * 找回密码进入的Activity
 *
 */
@ContentView(R.layout.activity_find_psw_next)
public class FindPswNextActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    // 第一第二页
    private static final int VIEW_FIRST = 0;
    /**
     * Positions also fix the tab order: the phone page is always index 0, so a count of 1 shows
     * only the phone tab.
     */
    private static final int VIEW_SECOND = 1;

    // 视图的数量
    private static int VIEW_SIZE;

    //页卡标签栏
    @ViewInject(R.id.tabs)
    public AdvancedPagerSlidingTabStrip mAPSTS;
    @ViewInject(R.id.vp_main)
    public APSTSViewPager mVP;

    // 用于显示内容的两个Fragment
    private FindPswPhoneFragment mFirstFragment = null;
    private FindPswQuestionFragment mSecondFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        setTitle("找回密码");
        // Read from the String extra "VIEW_SIZE" that FindPswActivity puts, defaulting to 1 when
        // absent. The field is static, so the most recently started instance sets the count for
        // every instance.
        VIEW_SIZE = getIntent().getStringExtra("VIEW_SIZE") == null ? 1 : Integer.parseInt(getIntent().getStringExtra("VIEW_SIZE"));
        //设置要保持在当前页左右的页面数量
        mVP.setOffscreenPageLimit(VIEW_SIZE);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        // The adapter must be on the pager before the tab strip is attached, because the strip
        // takes its tab titles from getPageTitle.
        mVP.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        adapter.notifyDataSetChanged();
        mAPSTS.setViewPager(mVP);
        // Page changes reach this activity through the tab strip rather than directly from the
        // pager.
        mAPSTS.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // 继承自FragmentStatePagerAdapter的适配器
    public class FragmentAdapter extends FragmentStatePagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // 初始化相应位置的Fragment
            if (position < 0 || position >= VIEW_SIZE) {
                return null;
            }
            if (position == VIEW_FIRST) {
                // The fragment is cached in an activity field so repeated getItem calls return the
                // same instance, and setArguments runs only on creation, before the fragment is
                // added.
                if (mFirstFragment == null) {
                    mFirstFragment = FindPswPhoneFragment.instance();
                    mFirstFragment.setArguments(getIntent().getExtras());
                }
                return mFirstFragment;
            } else if (position == VIEW_SECOND) {
                if (mSecondFragment == null) {
                    mSecondFragment = FindPswQuestionFragment.instance();
                    mSecondFragment.setArguments(getIntent().getExtras());
                }
                return mSecondFragment;
            }
            return null;
        }

        /**
         * Reads the static VIEW_SIZE at call time, so the count is whatever initViews last parsed.
         */
        @Override
        public int getCount() {
            // 返回视图数量
            return VIEW_SIZE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // 设置Tab标题
            if (position < 0 || position >= VIEW_SIZE) {
                return null;
            }
            if (position == VIEW_FIRST) {
                return "手机找回";
            } else if (position == VIEW_SECOND) {
                return "密保找回";

            }
            return null;
        }
    }


}
