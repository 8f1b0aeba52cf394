/*
 * Draws a driving route through RouteOverlay, so the map shows start and end markers joined by a
 * single straight line. Of the constructor arguments, only amap, start and end are passed on.
 */
package com.briverex.hrbzwt.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;

/**
 * 驾车路线图层：起点、终点标记和连线
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPointList) {
        super(amap, start, end);
    }

    public void setIsColorfulline(boolean iscolorfulline) {
    }
}
