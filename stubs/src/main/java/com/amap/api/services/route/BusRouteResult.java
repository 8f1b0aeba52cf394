/*
 * Plain stand-in for the AMap search SDK (geocoding, POI and route searches run on the map
 * maker's servers, which cannot be had here): each search answers on the main looper with
 * AMapException.CODE_AMAP_SUCCESS; a geocode asks the platform's Geocoder, POI and route searches
 * find nothing.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class BusRouteResult {
    private final RouteSearch.FromAndTo fromAndTo;

    public BusRouteResult(RouteSearch.FromAndTo fromAndTo) {
        this.fromAndTo = fromAndTo;
    }

    public List<BusPath> getPaths() {
        return new ArrayList<>();
    }

    public LatLonPoint getStartPos() {
        return fromAndTo.getFrom();
    }

    public LatLonPoint getTargetPos() {
        return fromAndTo.getTo();
    }
}
