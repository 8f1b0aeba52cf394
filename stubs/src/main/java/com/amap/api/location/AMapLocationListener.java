/* Part of the AMap location stand-in (see AMapLocation). */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
