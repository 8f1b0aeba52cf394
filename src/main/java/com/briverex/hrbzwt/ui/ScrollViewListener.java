/*
 * Callback that receives the scroll view with its new and previous scroll offsets.
 */
package com.briverex.hrbzwt.ui;

import android.widget.ScrollView;

/**
 * ScrollViewWithListener 的滚动监听
 */
public interface ScrollViewListener {
    void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
}
