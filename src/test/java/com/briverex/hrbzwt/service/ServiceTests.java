/*
 * Static helpers for Robolectric screen tests, sharing no state. start brings an activity through
 * its lifecycle, and the other helpers act on the activity it returns, so a screen must be started
 * before they are called. firstRow and awaitStarted hand StandIn.await a condition to wait for,
 * because lists and next screens may appear only after asynchronous work.
 */
package com.briverex.hrbzwt.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.briverex.hrbzwt.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Test helper of the service tests: started screens, typing and clicking. */
public final class ServiceTests {
    private ServiceTests() {
    }

    /**
     * setup() runs create, start and resume, so the returned activity already has its views
     * inflated.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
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

    /** The text of a view of a list's first row, once the list of the screen is filled. */
    public static String firstRow(Activity activity, int listId, int textId) {
        android.widget.ListView list = activity.findViewById(listId);
        // The wait is for a non-empty adapter, not just a set one, so that getView(0) is not
        // reached before the list is filled.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(textId)).getText().toString();
    }

    /** Waits for the next screen the activity starts and gives its intent. */
    public static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it popped. getNextStartedActivity
        // removes the intent from the queue, so a second call afterwards would miss it.
        StandIn.await(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
