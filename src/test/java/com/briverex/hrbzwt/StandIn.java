/*
 * server() starts one StandInServer per JVM on first use. On every call it re-points ConstantUrl,
 * U.URL_STR and GeocodeSearch.SERVER, so a test that overwrites those statics restores them by
 * calling it again. signIn calls server() and sets both the U fields and the saved profile, while
 * signOut resets only the U fields. await drives the main looper while it polls, which lets
 * answers posted to the main thread be handled inside a test.
 */
package com.briverex.hrbzwt;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.briverex.hrbzwt.util.U;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * Test helper: one stand-in server for the test run, with the app's base URLs pointed at it; a
 * signed-in session; waiting for network answers while the main looper runs; the screen an activity
 * started; and a text dump of a screen.
 */
public final class StandIn {
    /**
     * Shared by every test in the JVM; nothing here stops it.
     */
    private static StandInServer server;

    private StandIn() {
    }

    /**
     * synchronized so that two threads cannot both start a server.
     */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start();
        }
        // Reassigned on every call, not only on the first start.
        ConstantUrl.BASE_URL = server.root();
        ConstantUrl.BASE_URL_WEB_VIEW = server.web();
        U.URL_STR = server.letpi();
        com.amap.api.services.geocoder.GeocodeSearch.SERVER = server.host();
        return server;
    }

    /** Signs in account uid "1" and saves its profile as the personal center does after my_profile. */
    public static void signIn() {
        server();
        U.login_state = 1;
        U.uid = "1";
        // The token is taken from the server's store for uid "1".
        U.access_token = server.store.login("1");
        // The account with uid "1" in base/accounts is converted to a PersonalInfoModel and stored
        // as the "personinfo" preference.
        JsonObject account = server.store.find("base", "accounts", a -> "1".equals(a.get("uid").getAsString()));
        SharedPreferenceUtil.getConfig(RuntimeEnvironment.getApplication())
                .putSerializable("personinfo", new Gson().fromJson(account, PersonalInfoModel.class));
    }

    public static void signOut() {
        // The saved "personinfo" preference is left in place; only the U fields are reset.
        U.login_state = 0;
        U.uid = null;
        U.access_token = null;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time, 10000 ms from now.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check runs main-thread callbacks posted by network threads; the
            // condition is checked at least once, even if it already holds.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the stand-in server's answer");
            }
            try {
                // A short sleep gives background network threads time to progress between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of a view of a screen. */
    public static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not found.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The class name of the screen an activity started last. */
    public static String next(Activity activity) {
        // getNextStartedActivity removes the recorded intent, so a second call gives the one after
        // it, or throws NullPointerException when none is left.
        return Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The texts a screen shows, one visible view a line. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        // Walks the whole window, starting from the decor view.
        describe(activity.getWindow().getDecorView(), "  ", out);
        return out.toString();
    }

    private static void describe(View view, String indent, StringBuilder out) {
        // Views that are invisible or gone are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            // Ids of 0 or below, such as View.NO_ID (-1), get no name.
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException generatedId) {
            // an id made at run time has no name
        }
        // A text view with text prints as "id: text"; with no id it prints ": text".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(id).append(": ").append(((TextView) view).getText()).append('\n');
        } else if (!id.isEmpty() && !(view instanceof ViewGroup)) {
            out.append(indent).append(id).append(" (").append(view.getClass().getSimpleName()).append(")\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list rather than a nested
                // tree.
                describe(((ViewGroup) view).getChildAt(i), indent, out);
            }
        }
    }
}
