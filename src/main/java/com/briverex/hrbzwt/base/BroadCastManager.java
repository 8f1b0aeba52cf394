/*
 * Sends broadcasts restricted to this app by setting the intent's package to the caller's package
 * name; the caller's intent is changed in place.
 */
package com.briverex.hrbzwt.base;

import android.content.Context;
import android.content.Intent;

/**
 * 发送广播，接收方用 registerReceiver 注册
 */
public class BroadCastManager {
    private static final BroadCastManager INSTANCE = new BroadCastManager();

    public static BroadCastManager getInstance() {
        return INSTANCE;
    }

    public void sendBroadCast(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
