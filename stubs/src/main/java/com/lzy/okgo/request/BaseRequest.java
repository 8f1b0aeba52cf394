/* Part of the OkGo replacement (see com.lzy.okgo.OkGo): what GET and POST requests share. */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<T> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected Object tag;
    protected long connTimeOut;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected String cacheKey;

    protected BaseRequest(String url) {
        this.url = com.lzy.okgo.OkGo.redirect(url);
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    protected abstract Request.Builder builder();

    /** Runs the request on okhttp's threads; the callback's steps after onBefore run on the main looper. */
    public void execute(AbsCallback<?> callback) {
        run(callback);
    }

    private <C> void run(final AbsCallback<C> callback) {
        callback.onBefore(this);
        Request.Builder builder = builder().tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (connTimeOut > 0) {
            client = client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                        callback.onAfter(null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // Any code outside 200 to 299 is an error here; OkGo 2.x fails only 404 and
                    // codes from 500 up, so a 401 body, for example, would still reach
                    // convertSuccess there.
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("服务器数据异常! code " + response.code());
                    }
                    final C data = callback.convertSuccess(response);
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data, call, response);
                            callback.onAfter(data, null);
                        }
                    });
                } catch (final Exception e) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                            callback.onAfter(null, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(Runnable runnable) {
        OkGo.getInstance().getDelivery().post(runnable);
    }
}
