/*
 * Backs a tabbed ViewPager with a fixed list of fragments and a list of tab titles. The page count
 * comes only from the fragment list, and titles are looked up by position, wrapping around when
 * there are fewer titles than pages.
 */
package com.briverex.hrbzwt.homepage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页：每页一个 Fragment，标题给 TabLayout
 */
public class TabPersonalAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference; the same fragment objects are handed out each time the pager asks for a
     * page.
     */
    private List<Fragment> list_fragment;
    private List<String> list_title;

    public TabPersonalAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_title = list_title;
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        return list_fragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Wraps when there are fewer titles than pages: with 3 fragments and 2 titles, position 2
        // gets title 0. The title list must not be empty, or the modulo throws
        // ArithmeticException.
        return list_title.get(position % list_title.size());
    }
}
