/*
 * Plain stand-in for the AMap 3D map SDK (a native GL map view that cannot run here): the map keeps
 * the markers, lines and camera it is given, and draws nothing.
 */
package com.amap.api.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private MapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        mapView.onCreate(savedInstanceState);
        return mapView;
    }

    public AMap getMap() {
        return mapView == null ? null : mapView.getMap();
    }
}
