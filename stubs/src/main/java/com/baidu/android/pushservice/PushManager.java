/*
 * Plain stand-in for the Baidu push SDK (a cloud push service with a native client that can't run
 * here): there is no push connection, so starting or stopping the push work does nothing.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    /**
     * No onBind ever reaches the app's push receiver here.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static void stopWork(Context context) {
    }
}
