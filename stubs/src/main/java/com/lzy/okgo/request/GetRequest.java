/* Part of the OkGo replacement (see com.lzy.okgo.OkGo): a GET with its parameters in the query. */
package com.lzy.okgo.request;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest<T> extends BaseRequest<T> {

    public GetRequest(String url) {
        super(url);
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetRequest<T> params(HttpParams httpParams) {
        params.put(httpParams);
        return this;
    }

    public GetRequest<T> params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public GetRequest<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public GetRequest<T> cacheMode(CacheMode mode) {
        this.cacheMode = mode;
        return this;
    }

    public GetRequest<T> cacheKey(String key) {
        this.cacheKey = key;
        return this;
    }

    public GetRequest<T> connTimeOut(long millis) {
        this.connTimeOut = millis;
        return this;
    }

    @Override
    protected Request.Builder builder() {
        // Only this request's own params go into the query; OkGo 2.x would also add the common
        // params set on OkGo.
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) {
                u.addQueryParameter(e.getKey(), v);
            }
        }
        return new Request.Builder().url(u.build()).get();
    }
}
