/*
 * Part of the Baidu location stand-in (see BDLocation): start and requestLocation report one fix to
 * the registered listeners on the main looper (a scan span of 1000 ms or more repeats it until stop).
 * The fix and its address come from stubs.LocationFix.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import stubs.LocationFix;

public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation fix = locate();
            // With no fix the listeners hear nothing, while the SDK still calls them with an error
            // locType.
            if (fix != null) {
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            }
            if (option.getScanSpan() >= 1000) {
                main.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            return 6;
        }
        main.removeCallbacks(report);
        main.post(report);
        return 0;
    }

    private BDLocation locate() {
        LocationFix last = LocationFix.last(context, option.isNeedAddress());
        if (last == null) {
            return null;
        }
        BDLocation fix = new BDLocation();
        // The platform's coordinates pass through unchanged whatever coorType asks, while the SDK
        // converts them to gcj02 or bd09ll as set.
        fix.setLatitude(last.location.getLatitude());
        fix.setLongitude(last.location.getLongitude());
        if (option.isNeedAddress()) {
            fix.setAddress(last.address, last.province, last.city, last.district, last.street, last.streetNum);
        }
        return fix;
    }
}
