/*
 * Plain stand-in for the AMap search SDK (geocoding, POI and route searches run on the map
 * maker's servers, which cannot be had here): each search answers on the main looper with
 * AMapException.CODE_AMAP_SUCCESS; a geocode asks the platform's Geocoder, POI and route searches
 * find nothing.
 */
package com.amap.api.services.route;

public class WalkRouteResult {
}
