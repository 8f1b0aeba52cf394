/*
 * Replacement for the OkGo 2.x HTTP library, which no registry serves: only the members this app
 * calls, in the forms it calls them. The real work is handed on to okhttp 3. Callbacks run on the
 * main looper, as OkGo's do.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private static Application context;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

    /**
     * A setting: fixed hosts that the app names (e.g. "https://ccdcapi.alipay.com"), each mapped to
     * another base URL, so that runs and tests point them at this machine.
     */
    public static final Map<String, String> HOSTS = new ConcurrentHashMap<>();

    /** The URL with a host of HOSTS replaced by its mapped base. */
    public static String redirect(String url) {
        for (Map.Entry<String, String> e : HOSTS.entrySet()) {
            if (url != null && url.startsWith(e.getKey())) {
                return e.getValue() + url.substring(e.getKey().length());
            }
        }
        return url;
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    /** Not generic, so that Kotlin's {@code OkGo.get(url)} compiles; Java's {@code OkGo.<String>get} ignores the type argument. */
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<T>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
