/*
 * Scrolls the list a fixed step at a time through a repeating posted task until the view leaves
 * the window. start() begins the loop, and the running flag stops a second start() from posting a
 * second loop.
 */
package com.briverex.hrbzwt.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 自动向上滚动的 RecyclerView（公告滚动条），start() 开始滚动
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long TIME_AUTO_POLL = 16;
    private boolean running;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // Each tick moves 2 pixels on both axes; the layout manager ignores the axis it
                // cannot scroll.
                scrollBy(2, 2);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (!running) {
            running = true;
            postDelayed(poll, TIME_AUTO_POLL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(poll);
        super.onDetachedFromWindow();
    }
}
