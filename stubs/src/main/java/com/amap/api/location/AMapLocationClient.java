/*
 * Part of the AMap location stand-in (see AMapLocation): startLocation reports on the main looper,
 * once, or every interval until stopLocation when the option is not once-only. The fix and its
 * address come from stubs.LocationFix.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import stubs.LocationFix;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                main.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        main.removeCallbacks(report);
        started = true;
        main.post(report);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Unlike the SDK, which runs its own positioning and honors the option's mode and address
     * settings, this reads only the last known fix from LocationFix; a missing fix always gives
     * code 12 with a fixed message.
     */
    private AMapLocation locate() {
        LocationFix last = LocationFix.last(context, true);
        if (last == null) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            failed.setErrorInfo("no location available on this device");
            return failed;
        }
        AMapLocation fix = new AMapLocation(last.location);
        fix.setProvince(last.province);
        fix.setCity(last.city);
        fix.setDistrict(last.district);
        fix.setStreet(last.street);
        fix.setStreetNum(last.streetNum);
        fix.setAddress(last.address);
        return fix;
    }
}
