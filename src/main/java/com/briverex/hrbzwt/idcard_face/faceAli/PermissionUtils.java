/*
 * Runs the callback at once below API 23 or when the first listed permission is already granted.
 * Otherwise it requests camera and storage-write permission under requestCode and does not run the
 * callback.
 */
package com.briverex.hrbzwt.idcard_face.faceAli;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class PermissionUtils {
    public static void askPermission(Activity activity, String[] permissions, int requestCode, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(activity,
                permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                runnable.run();
            } else {
                ActivityCompat.requestPermissions(activity, new String[] {"android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
            }
        } else {
            runnable.run();
        }
    }
}
