/*
 * Plain stand-in for WebRTC's ContextUtils (part of the native video-call library that can't run
 * here): it keeps the application context it was given.
 */
package org.webrtc;

import android.content.Context;

public class ContextUtils {
    private static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
