/*
 * Plain stand-in for the AMap search SDK (geocoding, POI and route searches run on the map
 * maker's servers, which cannot be had here): each search answers on the main looper with
 * AMapException.CODE_AMAP_SUCCESS; a geocode asks the stand-in server (GeocodeSearch.SERVER) for
 * the departments' addresses it holds, a route search answers one straight car or bus path between
 * its two points, a POI search finds nothing.
 */
package com.amap.api.services.geocoder;

/**
 * Holds no address, unlike the SDK's RegeocodeResult.
 */
public class RegeocodeResult {
}
