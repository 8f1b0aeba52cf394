/*
 * Plain stand-in for the AMap 3D map SDK (a native GL map view that cannot run here): the map keeps
 * the markers, lines and camera it is given, and draws nothing.
 */
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private LatLng position;
    public List<Marker> owner;

    public Marker(LatLng position) {
        this.position = position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        if (owner != null) {
            owner.remove(this);
        }
    }
}
