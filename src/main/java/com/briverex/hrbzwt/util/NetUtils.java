/*
 * Two names for the same check; both return ConnectionUtil.isConn unchanged.
 */
package com.briverex.hrbzwt.util;

import android.content.Context;

/**
 * 网络是否可用
 */
public class NetUtils {

    public static boolean isCheckNetAvailable(Context context) {
        return ConnectionUtil.isConn(context);
    }

    public static boolean NetAvailable(Context context) {
        return ConnectionUtil.isConn(context);
    }
}
