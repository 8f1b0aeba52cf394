/*
 * Called from an Activity's onKeyDown. The first back press records its time and shows a toast,
 * and a second press within two seconds finishes the Activity.
 */
package com.briverex.hrbzwt.util;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * 再按一次退出：两秒内第二次按返回键才关闭页面
 */
public class DoubleClickExitHelper {
    private static final long INTERVAL = 2000;
    private final Activity activity;
    /**
     * Starts at zero, so the first back press never closes the page.
     */
    private long lastBackTime;

    public DoubleClickExitHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - lastBackTime < INTERVAL) {
            activity.finish();
        } else {
            lastBackTime = now;
            ToastUtil.showToast("再按一次退出程序");
        }
        // Back presses are always consumed; other keys return false so the caller handles them.
        return true;
    }
}
