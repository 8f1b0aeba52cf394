/*
 * Keeps one shared list of activities so a finished flow can close them all at once. addActivity
 * skips one already listed, and clearAllActivity finishes each listed activity that is not already
 * finishing, then empties the list. Listed activities stay referenced until cleared.
 */
package com.briverex.hrbzwt.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的页面，办理流程结束时一起关闭
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getActivityManagerInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void clearAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
