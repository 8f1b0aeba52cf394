/*
 * Plain stand-in for the Tencent X5 browser SDK (a native web engine that can't run here):
 * initialisation does nothing, and the app uses Android's own web view.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            // Both callbacks run at once here, and the view one always gets false; the X5 SDK
            // reports true once its core loads.
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
