/*
 * Builds HTTP clients and runs requests for the signaling server, applying the static proxy when
 * it is set. getNewHttpClient gives a pooled Apache HttpClient. getOkHttpClient derives a fresh
 * OkHttp client from OkGo's shared one on every call. httpGetNoAbsolut appends query parameters
 * and hands off to execute. execute runs the call asynchronously and posts every StringCallback
 * outcome onto the main looper.
 */
package org.bradarex.apprtc.util;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 信令服务器的网络请求。proxy 不为空时，这些请求经它发出（本机运行和测试时指向替身服务器）。
 */
public class HttpUtil {
    /**
     * Read each time a client is built, so changing it affects only clients made afterwards, not
     * ones already handed out.
     */
    public static InetSocketAddress proxy;

    public static HttpClient getNewHttpClient() {
        // 信令服务器只用 http
        PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(
                RegistryBuilder.<ConnectionSocketFactory>create()
                        .register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
        // Pool limits: at most 50 open connections in total and 20 to any one host.
        manager.setMaxTotal(50);
        manager.setDefaultMaxPerRoute(20);
        HttpClientBuilder builder = HttpClientBuilder.create().setConnectionManager(manager);
        if (proxy != null) {
            // getHostString gives the host as given, without the reverse DNS lookup that
            // getHostName can trigger.
            builder.setProxy(new HttpHost(proxy.getHostString(), proxy.getPort()));
        }
        return builder.build();
    }

    public static OkHttpClient getOkHttpClient() {
        // newBuilder shares OkGo's connection pool, dispatcher and interceptors, so the proxy is
        // added without changing the shared client itself.
        OkHttpClient.Builder builder = OkGo.getInstance().getOkHttpClient().newBuilder();
        if (proxy != null) {
            builder.proxy(new Proxy(Proxy.Type.HTTP, proxy));
        }
        return builder.build();
    }

    /**
     * GET 完整地址，回调在主线程
     */
    public static void httpGetNoAbsolut(String url, HttpParams params, StringCallback callback) {
        // Each value of a key becomes its own query parameter, so {a:[1,2]} gives ?a=1&a=2; with
        // null params the URL is sent unchanged.
        HttpUrl.Builder httpUrl = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) {
                    httpUrl.addQueryParameter(e.getKey(), v);
                }
            }
        }
        execute(new Request.Builder().url(httpUrl.build()).build(), callback);
    }

    public static void execute(Request request, final StringCallback callback) {
        // The Handler is bound to the main looper, so callbacks reach the UI thread whichever
        // thread calls execute.
        final Handler main = new Handler(Looper.getMainLooper());
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // There is no response on a transport failure, so onError receives null in
                        // its place.
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // convertSuccess runs on OkHttp's worker thread, so reading the body (network
                    // I/O) stays off the main thread; only the finished string is posted.
                    final String body = callback.convertSuccess(response);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body, call, response);
                        }
                    });
                } catch (final Exception e) {
                    // Any exception thrown while converting the body is delivered as onError,
                    // together with the response that produced it.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                }
            }
        });
    }
}
