/*
 * Draws a bus route the same way the shared RouteOverlay does: markers at start and end joined by
 * one straight line. Only amap, start and end are passed to the base class.
 */
package com.briverex.hrbzwt.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;

/**
 * 公交路线图层：起点、终点标记和连线
 */
public class BusRouteOverlay extends RouteOverlay {

    public BusRouteOverlay(Context context, AMap amap, BusPath path, LatLonPoint start, LatLonPoint end) {
        super(amap, start, end);
    }
}
