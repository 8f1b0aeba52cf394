/*
 * Draws a route as a start marker titled 起点, an end marker titled 终点 and a blue straight polyline
 * between the two points. The constructor converts the search LatLonPoints into map LatLngs once.
 * removeFromMap has nothing to remove until addToMap has run, while zoomToSpan can be called at
 * any time because it uses only the stored points.
 */
package com.briverex.hrbzwt.map.overlay;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

/**
 * 路线图层：起点、终点标记和连线（公交、驾车路线图层共用）
 */
public class RouteOverlay {
    private AMap mAMap;
    private LatLng startPoint;
    private LatLng endPoint;
    private boolean nodeIconVisible = true;
    private Marker startMarker, endMarker;
    private Polyline polyline;

    public RouteOverlay(AMap amap, LatLonPoint start, LatLonPoint end) {
        mAMap = amap;
        startPoint = new LatLng(start.getLatitude(), start.getLongitude());
        endPoint = new LatLng(end.getLatitude(), end.getLongitude());
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void addToMap() {
        startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint).title("起点"));
        endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint).title("终点"));
        polyline = mAMap.addPolyline(new PolylineOptions().add(startPoint, endPoint).color(Color.BLUE));
    }

    public void removeFromMap() {
        // Only startMarker is checked because addToMap creates the two markers and the line
        // together. The references are not cleared afterwards.
        if (startMarker != null) {
            startMarker.remove();
            endMarker.remove();
            polyline.remove();
        }
    }

    /**
     * Centres on the plain midpoint of the two ends at a fixed zoom of 12. For example, start
     * (45.70, 126.60) and end (45.80, 126.70) give a centre of (45.75, 126.65).
     */
    public void zoomToSpan() {
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((startPoint.latitude + endPoint.latitude) / 2,
                (startPoint.longitude + endPoint.longitude) / 2), 12));
    }
}
