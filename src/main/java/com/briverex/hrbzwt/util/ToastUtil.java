/*
 * Shows short toasts from any caller through one shared Toast built on the application instance.
 */
package com.briverex.hrbzwt.util;

import android.widget.Toast;

import com.briverex.hrbzwt.MyApplication;

/**
 * 全局 Toast，用应用的 context，调用时不需要传入 context
 */
public class ToastUtil {
    /**
     * Reused after the first call, so a new message replaces the visible text instead of queuing
     * another toast.
     */
    private static Toast toast;

    public static void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public static void showToast(int resId) {
        showToast(MyApplication.getInstance().getString(resId));
    }
}
