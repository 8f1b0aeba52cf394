/*
 * Homepage test helpers built on StandIn.await. layout forces a measure and layout pass at a fixed
 * 480x1600 size. rows repeats that pass while waiting for a list's adapter to have rows. settle
 * waits for OkGo's dispatcher to drain, and fetch reads a URL synchronously through OkGo's shared
 * client.
 */
package com.briverex.hrbzwt.homepage;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.StandIn;
import com.lzy.okgo.OkGo;

/** Helpers for the homepage tests: lay a screen out and read the rows of its lists. */
public final class HomeStandIn {
    private HomeStandIn() {
    }

    /** Lays a screen out as a frame would, so pagers and lists make their pages and rows. */
    public static void layout(Activity activity) {
        View d = activity.getWindow().getDecorView();
        // EXACTLY specs fix the size at 480 by 1600 px, whatever the content asks for.
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 1600);
    }

    /** Waits until the list (looked up in the activity by id) has rows, and gives the list. */
    public static ListView rows(Activity activity, int listId) {
        StandIn.await(() -> {
            // Laid out on every poll, so views made from newly arrived data are measured before
            // the check.
            layout(activity);
            ListView l = (ListView) activity.findViewById(listId);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > 0;
        });
        // One more pass after the wait, so the returned list reflects the final data.
        layout(activity);
        return (ListView) activity.findViewById(listId);
    }

    /** Waits until no request is in flight and its answer has been handled, so none reaches the next test. */
    public static void settle() {
        // runningCallsCount counts the calls executing on the dispatcher; zero means no OkGo
        // request is in flight.
        StandIn.await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // An await whose condition is already true idles the main looper once more, running
        // answers posted after the last call ended.
        StandIn.await(() -> true);
    }

    /** What the stand-in server answers for an address (a page or a file the app would load), as text. */
    public static String fetch(String url) throws java.io.IOException {
        try (okhttp3.Response answer = OkGo.getInstance().getOkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            // Non-2xx answers come back as "HTTP <code>", for example "HTTP 404", instead of
            // throwing.
            return answer.isSuccessful() ? answer.body().string() : "HTTP " + answer.code();
        }
    }

    /** The text of a view in row i of a list. */
    public static String text(ListView list, int row, int textId) {
        // getView(row, null, list) builds a fresh row view, so rows that are not on screen can
        // also be read.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(textId)).getText().toString();
    }
}
