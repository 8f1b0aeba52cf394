/*
 * Plain stand-in for the Baidu push SDK (a cloud push service that can't run here): stopping the
 * push work only records that it was stopped.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    private static boolean working = true;

    public static void stopWork(Context context) {
        working = false;
    }

    public static boolean isPushEnabled(Context context) {
        return working;
    }
}
