/*
 * Adds no behaviour to ViewPager. The one-argument and two-argument constructors let it be created
 * in code or inflated from layout XML.
 */
package com.briverex.hrbzwt.service.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 与 AdvancedPagerSlidingTabStrip 配合使用的 ViewPager
 */
public class APSTSViewPager extends ViewPager {

    public APSTSViewPager(Context context) {
        super(context);
    }

    public APSTSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
