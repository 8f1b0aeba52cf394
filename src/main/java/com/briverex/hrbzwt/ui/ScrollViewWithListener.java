/*
 * ScrollView that reports every scroll change to an optional ScrollViewListener and to up to three
 * bottom listeners, each held in its own slot. On each scroll change it checks whether the view's
 * lower edge reaches the bottom of its first child, then passes that flag to every non-null bottom
 * listener.
 */
package com.briverex.hrbzwt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView：每次滚动通知 ScrollViewListener，
 * 并告诉三个到底监听（各自一个位置）当前是否滚到底部。
 */
public class ScrollViewWithListener extends ScrollView {
    private ScrollViewListener scrollViewListener;
    private onSrcollviewToBottomListener onToBottomListenr;
    private onSrcollviewToBottomListener onToBottomListenr1;
    private onSrcollviewToBottomListener onToBottomListenr2;

    public interface onSrcollviewToBottomListener {
        void onScrollToBottom(boolean canScroll);
    }

    public ScrollViewWithListener(Context context) {
        super(context);
    }

    public ScrollViewWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewWithListener(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setOnToBottomListenr(onSrcollviewToBottomListener listener) {
        this.onToBottomListenr = listener;
    }

    public void setOnToBottomListenr1(onSrcollviewToBottomListener listener) {
        this.onToBottomListenr1 = listener;
    }

    public void setOnToBottomListenr2(onSrcollviewToBottomListener listener) {
        this.onToBottomListenr2 = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
        // The view is at the bottom when the visible range reaches the child's measured height.
        // For a 2000 px child, an 800 px view and y 1200, 1200 + 800 >= 2000, so the flag is true.
        // With no child the flag is false.
        boolean bottom = getChildCount() > 0 && y + getHeight() >= getChildAt(0).getMeasuredHeight();
        // Listeners get the flag on every scroll, false as well as true, so they see when the view
        // leaves the bottom.
        for (onSrcollviewToBottomListener l : new onSrcollviewToBottomListener[]{onToBottomListenr, onToBottomListenr1, onToBottomListenr2}) {
            if (l != null) {
                l.onScrollToBottom(bottom);
            }
        }
    }
}
