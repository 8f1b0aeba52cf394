/*
 * Places one titled marker per POI on an AMap and can take them off again. addToMap records each
 * marker it creates in mPoiMarks, removeFromMap removes and forgets those markers, and zoomToSpan
 * centres the camera on the first POI.
 */
package com.briverex.hrbzwt.map.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * POI 搜索结果图层：每个 POI 一个标记
 */
public class PoiOverlay {
    private AMap mAMap;
    private List<PoiItem> mPois;
    /**
     * Calling addToMap twice without removeFromMap in between adds a second set of markers, and
     * every one of them stays listed here.
     */
    private List<Marker> mPoiMarks = new ArrayList<>();

    public PoiOverlay(AMap amap, List<PoiItem> pois) {
        mAMap = amap;
        mPois = pois;
    }

    public void addToMap() {
        for (PoiItem poi : mPois) {
            mPoiMarks.add(mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()))
                    .title(poi.getTitle())));
        }
    }

    public void removeFromMap() {
        for (Marker mark : mPoiMarks) {
            mark.remove();
        }
        // Clearing the list stops a later removeFromMap from touching markers that were already
        // removed.
        mPoiMarks.clear();
    }

    /**
     * Centres on the first POI at zoom 15 rather than fitting all results. An empty or null list
     * leaves the camera where it is.
     */
    public void zoomToSpan() {
        if (mPois != null && mPois.size() > 0) {
            PoiItem first = mPois.get(0);
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(first.getLatLonPoint().getLatitude(),
                    first.getLatLonPoint().getLongitude()), 15));
        }
    }
}
