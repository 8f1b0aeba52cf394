/*
 * Tracks the most recently created or resumed Activity through Application lifecycle callbacks and
 * exposes it statically. register must be called once with the Application before
 * getCurrentActivity can return anything but null.
 */
package org.bradarex.apprtc.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 当前在前台的 Activity（应用启动时 register）
 */
public class ActivityUtil {
    private static Activity currentActivity;

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Also set on create, so an activity is tracked even before it reaches resume.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume re-points the field when the user returns to an earlier screen; for
                // example, after Back from B, A becomes current again.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the tracked one; destroying a
                // background activity leaves the current one in place.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /**
     * Returns null before register, before any activity exists, or after the tracked activity is
     * destroyed.
     */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }
}
