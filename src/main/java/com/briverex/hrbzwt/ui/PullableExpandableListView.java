/*
 * Adds no behaviour. Inside PullToRefreshLayout, the framework's own canScrollVertically result
 * for this list decides whether a pull can start a refresh or load-more. The three constructors
 * cover creation in code and XML inflation.
 */
package com.briverex.hrbzwt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 放在 PullToRefreshLayout 中的可展开列表
 */
public class PullableExpandableListView extends ExpandableListView {

    public PullableExpandableListView(Context context) {
        super(context);
    }

    public PullableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
