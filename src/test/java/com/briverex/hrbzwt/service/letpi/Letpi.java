/*
 * Helpers for the report-form tests. They provide a signed-in session, small files in the app's
 * files directory, attachment items, a device location fix with an address in its extras, and an
 * active Wi-Fi network. reset puts back the static fields of U that the report screens share.
 * signIn and reset write the same fields in opposite directions, so tests that sign in or fill
 * attachment lists call reset in their teardown. locatedAt and online set Robolectric shadows of
 * the location and connectivity managers, so they must run before the screen that reads them is
 * built.
 */
package com.briverex.hrbzwt.service.letpi;

import android.content.Context;

import com.briverex.hrbzwt.MayorHotLine.model.ZhifazhenjuInfo;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.util.U;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helper of the reports area: a signed-in user, attachment files, and the shared state reset. */
public final class Letpi {
    /**
     * The private constructor leaves only the static members usable.
     */
    private Letpi() {
    }

    /**
     * Sets the U session fields to user "1" and takes the token from the StandIn store's login, so
     * requests carry a token the store itself issued.
     */
    public static void signIn() {
        U.login_state = 1;
        U.uid = "1";
        U.USERID = "1";
        U.access_token = StandIn.server().store.login("1");
    }

    /** A small file standing for a captured photo. */
    public static String photo(String name) {
        Context c = RuntimeEnvironment.getApplication();
        // The file goes in the application's files directory, and its absolute path is returned
        // for use as an attachment path.
        File f = new File(c.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The content is just text naming the file. Callers also use this for .mp3 paths,
            // since only a non-empty file at the path is needed.
            out.write(("jpeg of " + name).getBytes("UTF-8"));
        } catch (IOException e) {
            // An IOException becomes an AssertionError, so the test fails here instead of every
            // caller having to declare the checked exception.
            throw new AssertionError(e);
        }
        return f.getAbsolutePath();
    }

    /**
     * Builds an attachment entry from a flag and a file path without touching the disk.
     */
    public static ZhifazhenjuInfo item(String flag, String path) {
        ZhifazhenjuInfo info = new ZhifazhenjuInfo();
        info.setFlag(flag);
        info.setPathString(path);
        return info;
    }

    /** The address a location provider hands on with its fix (see the location stand-ins). */
    public static android.os.Bundle address(String province, String city, String district, String street, String number) {
        // Each address part goes under its own string key; locatedAt fills street and number
        // itself.
        android.os.Bundle b = new android.os.Bundle();
        b.putString("province", province);
        b.putString("city", city);
        b.putString("district", district);
        b.putString("street", street);
        b.putString("streetNum", number);
        return b;
    }

    /** A last known fix of the device, with the address its provider hands on. */
    public static void locatedAt(String province, String city, String district) {
        // Both location permissions are granted before the fix is set, so a screen checking them
        // finds them held.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        // Fixed coordinates; ReportFormsTest reads the latitude back from the form and compares
        // it.
        here.setLatitude(45.75);
        here.setLongitude(126.63);
        here.setTime(System.currentTimeMillis());
        // The address travels in the fix's extras, with a fixed street and number after the given
        // province, city and district.
        here.setExtras(address(province, city, district, "红军街", "1号"));
        // The GPS provider is enabled and then given this fix as its last known location.
        org.robolectric.Shadows.shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        org.robolectric.Shadows.shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
    }

    /** A Wi-Fi connection, which U.getAPNType reads before the region lookups. */
    public static void online() {
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        // A NetworkInfo that is CONNECTED, of type TYPE_WIFI with subtype 0, and available.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
    }

    public static void reset() {
        // Sets the session, class, camera-flag and attachment fields back to the values the tests
        // begin from, so state set in one test does not reach the next.
        U.login_state = 0;
        U.uid = null;
        U.USERID = "";
        U.access_token = null;
        U.ET_CLASS_ID = "";
        U.CAMERA_FLAG = 3;
        U.VIDEO_PATH = "";
        U.FUJIAN_NOW_NUM = 0;
        U.FUJIAN_SHANGCHUAN_NUM = 0;
        // PHOTO_LIST is cleared in place, while the three lists below are replaced by new
        // ArrayLists, so anything still holding an old list keeps its contents.
        U.PHOTO_LIST.clear();
        U.LAST_FUJIAN_LIST = new java.util.ArrayList<>();
        U.LAST_FUJIAN_LIST_SOURCE = new java.util.ArrayList<>();
        U.HUISHOU_FUJIAN_LIST = new java.util.ArrayList<>();
    }
}
