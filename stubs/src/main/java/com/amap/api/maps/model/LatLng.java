/*
 * Plain stand-in for the AMap 3D map SDK (a native GL map view that cannot run here): the map keeps
 * the markers, lines and camera it is given, and draws nothing.
 */
package com.amap.api.maps.model;

/**
 * equals is not overridden, so two LatLng with equal coordinates are not equal, unlike the SDK's
 * LatLng.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
