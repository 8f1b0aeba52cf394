/*
 * Part of the location stand-ins (com.amap.api.location.AMapLocationClient and
 * com.baidu.location.LocationClient): the platform's newest last known location and its address.
 * The address comes from the platform's Geocoder or, where there is none, from the location's
 * extras (province, city, district, street, streetNum, address).
 */
package stubs;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;

public final class LocationFix {
    public final Location location;
    public String address, province, city, district, street, streetNum;

    private LocationFix(Location location) {
        this.location = location;
    }

    /** The newest last known location of the enabled providers, with its address when asked; null when there is none. */
    public static LocationFix last(Context context, boolean needAddress) {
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
        LocationFix fix = new LocationFix(last);
        if (needAddress) {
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
            if (fix.province == null && extras != null) {
                // no geocoder here: the address the location provider handed on in its extras
                fix.setAddress(extras.getString("address"), extras.getString("province"), extras.getString("city"),
                        extras.getString("district"), extras.getString("street"), extras.getString("streetNum"));
            }
        }
        return fix;
    }

    private void setAddress(String address, String province, String city, String district, String street, String streetNum) {
        this.address = address;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNum = streetNum;
    }
}
