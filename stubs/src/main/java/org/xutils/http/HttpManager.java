/* Part of the xUtils 3 replacement (see org.xutils.x): GET and form POST over okhttp 3. */
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpManager {
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public Callback.Cancelable get(RequestParams params, Callback.CommonCallback<String> callback) {
        HttpUrl.Builder url = HttpUrl.get(params.getUri()).newBuilder();
        for (Map.Entry<String, String> e : params.getBodyParams().entrySet()) {
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        return send(new Request.Builder().url(url.build()).get().build(), callback);
    }

    public Callback.Cancelable post(RequestParams params, Callback.CommonCallback<String> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.getBodyParams().entrySet()) {
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return send(new Request.Builder().url(params.getUri()).post(body.build()).build(), callback);
    }

    private Callback.Cancelable send(Request request, final Callback.CommonCallback<String> callback) {
        final Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (c.isCanceled()) {
                            callback.onCancelled(new Callback.CancelledException("cancelled"));
                        } else {
                            callback.onError(e, false);
                        }
                        callback.onFinished();
                    }
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                String text = null;
                IOException error = null;
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status reaches onError as a plain IOException; xUtils passes
                        // an HttpException that carries the code.
                        throw new IOException("HTTP " + response.code());
                    }
                    text = response.body().string();
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                final String result = text;
                final IOException failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            callback.onError(failure, false);
                        } else {
                            callback.onSuccess(result);
                        }
                        callback.onFinished();
                    }
                });
            }
        });
        return new Callback.Cancelable() {
            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public boolean isCancelled() {
                return call.isCanceled();
            }
        };
    }
}
