/*
 * Plain stand-in for the AMap search SDK (geocoding, POI and route searches run on the map
 * maker's servers, which cannot be had here): each search answers on the main looper with
 * AMapException.CODE_AMAP_SUCCESS; a geocode asks the stand-in server (GeocodeSearch.SERVER) for
 * the departments' addresses it holds, a route search answers one straight car or bus path between
 * its two points, a POI search finds nothing.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String formatAddress;
    private final LatLonPoint latLonPoint;

    public GeocodeAddress(String formatAddress, LatLonPoint latLonPoint) {
        this.formatAddress = formatAddress;
        this.latLonPoint = latLonPoint;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
