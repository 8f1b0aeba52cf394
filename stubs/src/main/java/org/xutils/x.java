/*
 * Replacement for xUtils 3 (org.xutils), which no registry serves at the versions tried: only the
 * members this app calls. HTTP is handed on to okhttp 3; callbacks run on the main looper.
 */
package org.xutils;

import android.app.Application;

import org.xutils.http.HttpManager;

public final class x {
    private static Application app;
    private static final HttpManager HTTP = new HttpManager();

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }
}
