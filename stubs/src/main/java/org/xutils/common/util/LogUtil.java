/* Part of the xUtils 3 replacement (see org.xutils.x). */
package org.xutils.common.util;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String msg) {
        // Always logs, under the tag xUtils; xUtils logs only in debug mode and tags each line by
        // its caller.
        Log.d("xUtils", msg);
    }
}
