/*
 * Runs a three-page swipeable intro in which each page is a pre-built splash fragment and a row of
 * dots marks the current page. onCreate adds one dot per entry in fragments and registers a page
 * listener that moves the checked state between dots. It then attaches an adapter that serves the
 * same fragment instances from fragmentList.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.fragment.SplashFragment1;
import com.briverex.hrbzwt.homepage.fragment.SplashFragment2;
import com.briverex.hrbzwt.homepage.fragment.SplashFragment3;
import com.briverex.hrbzwt.ui.DotView;
import com.briverex.hrbzwt.util.U;

import java.util.ArrayList;
import java.util.List;

public class SplashWithAnimationActivity extends BaseActivity {

    private ViewPager viewPager;
    private LinearLayout ll_point_group;
    private List<ImageView> imageList;
    /**
     * Created with empty arguments when the activity object is built, before onCreate. The same
     * instances back both the array used for the dots and fragmentList used for paging.
     */
    private SplashFragment1 splashFragment1 = SplashFragment1.newInstance("", "");
    private SplashFragment2 splashFragment2  = SplashFragment2.newInstance("", "");
    private SplashFragment3 splashFragment3  = SplashFragment3.newInstance("", "");
    private Fragment[] fragments  = {splashFragment1,splashFragment2,splashFragment3};
    /**
     * Index of the dot currently checked, starting at the first page; onPageSelected unchecks this
     * dot before checking the new one.
     */
    private int lastPosition = 0;

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_with_animation);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        ll_point_group = (LinearLayout) findViewById(R.id.ll_point_group);

        imageList = new ArrayList<ImageView>();
        // One dot per fragment, so dot index i matches page index i.
        for(int i =0;i<fragments.length;i++){

            DotView ll = new DotView(this);
            // Each dot is an 8dp square, converted to pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(U.dip2px(8), U.dip2px(8));
            ll_point_group.addView(ll, params);    // 添加了一个View对象

            // The first page's dot starts checked and the rest start unchecked.
            if(fragments[i] == splashFragment1){
                ll.setChecked(true);
            }else{
                ll.setChecked(false);
                params.leftMargin = U.dip2px(8);    // 左边外边距是8dp，单位是px
            }
        }

        ((DotView)ll_point_group.getChildAt(0)).setChecked(true);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // With three pages, position runs from 0 to 2, so the modulo leaves it unchanged;
            // selecting page 2 unchecks the dot at lastPosition and checks dot 2.
            @Override
            public void onPageSelected(int position) {
                // 3张图进行循环播放 --- m ： [0,1,2]
                int m = position % fragments.length;
                ((DotView)ll_point_group.getChildAt(lastPosition)).setChecked(false);
                ((DotView)ll_point_group.getChildAt(m)).setChecked(true);
                // 当前作为上一个id
                lastPosition = m;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // The list is filled before setAdapter so getCount and getItem have data when the pager
        // first asks.
        fragmentList = new ArrayList<>();
        fragmentList.add(splashFragment1);
        fragmentList.add(splashFragment2);
        fragmentList.add(splashFragment3);
        fragmentAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
    }

    private MyFragmentPagerAdapter fragmentAdapter;
    private List<Fragment> fragmentList;

    private class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the existing instance rather than creating a new one, so position must stay
         * below fragmentList.size().
         */
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
