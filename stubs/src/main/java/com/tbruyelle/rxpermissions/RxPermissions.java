/*
 * Replacement for RxPermissions (RxJava 1), which no registry serves at the version the app uses:
 * asks Android for the permissions that are not granted yet, and emits once whether all of them
 * are granted now.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import rx.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String p : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            ActivityCompat.requestPermissions(activity, permissions, 42);
        }
        // Emits at once the grant state from before asking; RxPermissions emits only after the
        // user answers the dialog.
        return Observable.just(granted);
    }
}
