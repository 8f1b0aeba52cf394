/*
 * Calls onSingleClick when more than a second has passed since the last accepted click, and
 * onFastClick otherwise.
 */
package com.briverex.hrbzwt.interfaces;

import android.view.View;

/**
 * 防止重复点击：两次点击间隔小于 MIN_CLICK_DELAY_TIME 时算快速点击
 */
public abstract class CustomOnClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Only accepted clicks reset lastClickTime: clicks 600 and 1100 ms after an accepted one
        // go to onFastClick and onSingleClick, and exactly 1000 ms still counts as fast.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onSingleClick();
        } else {
            onFastClick();
        }
    }

    protected abstract void onSingleClick();

    protected abstract void onFastClick();
}
