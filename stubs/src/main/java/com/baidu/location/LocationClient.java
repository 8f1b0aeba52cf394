/*
 * Part of the Baidu location stand-in (see BDLocation): start and requestLocation report one fix to
 * the registered listeners on the main looper (a scan span of 1000 ms or more repeats it until stop).
 * Where the platform has no geocoder, the address comes from the location's extras (province, city,
 * district, street, streetNum, address).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
        Location last = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
        } catch (RuntimeException noPermission) {
            last = null;
        }
        if (last == null) {
            return null;
        }
        BDLocation fix = new BDLocation();
        fix.setLatitude(last.getLatitude());
        fix.setLongitude(last.getLongitude());
        if (option.isNeedAddress()) {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    fix.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null, a.getAdminArea(),
                            a.getLocality(), a.getSubLocality(), a.getThoroughfare(), a.getSubThoroughfare());
                }
            } catch (Exception noGeocoder) {
                // the fix stays without an address
            }
            android.os.Bundle extras = last.getExtras();
            if (fix.getProvince() == null && extras != null) {
                // no geocoder here: the address the location provider handed on in its extras
                fix.setAddress(extras.getString("address"), extras.getString("province"), extras.getString("city"),
                        extras.getString("district"), extras.getString("street"), extras.getString("streetNum"));
            }
        }
        return fix;
    }
}
