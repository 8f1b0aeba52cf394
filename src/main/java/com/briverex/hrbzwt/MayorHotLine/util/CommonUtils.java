package com.briverex.hrbzwt.MayorHotLine.util;

/**
 * 防止按钮连续点击
 */
public class CommonUtils {
    private static long lastClickTime;

    /** 距上次点击不足 800 毫秒时返回 true */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
