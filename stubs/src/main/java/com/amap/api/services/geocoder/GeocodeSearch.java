/*
 * Plain stand-in for the AMap search SDK (geocoding, POI and route searches run on the map
 * maker's servers, which cannot be had here): each search answers on the main looper with
 * AMapException.CODE_AMAP_SUCCESS; a geocode finds the address of the location stand-ins' fix
 * (stubs.LocationFix) and asks the stand-in server (GeocodeSearch.SERVER) for the departments'
 * addresses it holds, a route search answers one straight car or bus path between
 * its two points, a POI search finds nothing.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Answers;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.LocationFix;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    /** The geocoding service (its /v3/geocode/geo path); tests and the start command point it at the stand-in server. */
    public static String SERVER;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;
    private final Context context;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final LocationFix here = LocationFix.last(context, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<GeocodeAddress> addresses = find(query, here);
                Answers.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGeocodeSearched(new GeocodeResult(query, addresses), AMapException.CODE_AMAP_SUCCESS);
                        }
                    }
                });
            }
        }).start();
    }

    /** The fix when the query is its address, then the places the service finds for the query's address in its city. */
    private static List<GeocodeAddress> find(GeocodeQuery query, LocationFix here) {
        List<GeocodeAddress> addresses = new ArrayList<>();
        if (here != null && query.getLocationName().equals(here.address)) {
            addresses.add(new GeocodeAddress(here.address, new LatLonPoint(here.location.getLatitude(), here.location.getLongitude())));
        }
        // A failed or missing server only leaves the list shorter; the listener still gets
        // CODE_AMAP_SUCCESS, where the SDK reports an error code.
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(SERVER + "/v3/geocode/geo?address="
                    + URLEncoder.encode(query.getLocationName(), "UTF-8") + "&city="
                    + URLEncoder.encode(query.getCity() == null ? "" : query.getCity(), "UTF-8")).openConnection();
            try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
                for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("geocodes")) {
                    JsonObject g = e.getAsJsonObject();
                    String[] lngLat = g.get("location").getAsString().split(",");
                    addresses.add(new GeocodeAddress(g.get("formatted_address").getAsString(),
                            new LatLonPoint(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]))));
                }
            }
        } catch (Exception noService) {
            // nothing found
        }
        return addresses;
    }
}
