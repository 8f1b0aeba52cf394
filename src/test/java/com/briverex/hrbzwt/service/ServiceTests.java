package com.briverex.hrbzwt.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.briverex.hrbzwt.util.U;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Test helper of the service tests: a signed-in session, started screens and their texts. */
public final class ServiceTests {
    private ServiceTests() {
    }

    /** Signs in account uid "1" and saves its profile as the personal center does. */
    public static void signIn() {
        StandIn.server();
        U.login_state = 1;
        U.uid = "1";
        U.access_token = StandIn.server().store.login("1");
        JsonObject account = StandIn.server().store.find("base", "accounts", a -> "1".equals(a.get("uid").getAsString()));
        SharedPreferenceUtil.getConfig(RuntimeEnvironment.getApplication())
                .putSerializable("personinfo", new Gson().fromJson(account, PersonalInfoModel.class));
    }

    public static void signOut() {
        U.login_state = 0;
        U.uid = null;
        U.access_token = null;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view, then lets the main looper run (a debounced click listener re-arms there). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits for the next screen the activity starts and gives its intent. */
    public static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
