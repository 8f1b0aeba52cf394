/*
 * Static wrappers that build OkGo GET or POST requests and run them asynchronously, handing the
 * response to the caller's StringCallback or JsonCallback. The target address is formed in one of
 * three ways: ConstantUrl.BASE_URL plus a path (getAbsolteUrl), ConstantUrl.BASE_URL_WEB_VIEW plus
 * a path (getAbsolteWebViewUrl), or an absolute URL used unchanged. Most variants write
 * ConstantString.area_id into the caller's HttpParams under "area_id" before sending. Every
 * request uses CacheMode.DEFAULT. The overloads differ in verb, base, timeout, headers, multipart
 * and whether area_id is added.
 */
package com.briverex.hrbzwt.util.http_util;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

/**
 * No state is kept here: each call builds a fresh request, so callers may call these from anywhere
 * in any order.
 */
public class HttpUtil {

    /**
     * GET on BASE_URL with area_id added and a 3000 connect timeout.
     */
    public static void httpGet(String url, HttpParams httpParams, JsonCallback jsonCallback) {
        // This writes into the caller's own HttpParams object, so area_id stays in it after the
        // call. A null httpParams throws a NullPointerException here before any request is built.
        httpParams.put("area_id", ConstantString.area_id);
        GetRequest<String> request = OkGo.<String>get(getAbsolteUrl(url))
                .connTimeOut(3000)
                .cacheMode(CacheMode.DEFAULT)
                .params(httpParams);
        request.execute(jsonCallback); //回调读取到的json
    }

    /**
     * Logs the full URL, then sends a GET on BASE_URL with a 3000 connect timeout and without
     * adding area_id.
     */
    public static void httpGetNoArea(String url, HttpParams httpParams, StringCallback stringCallback) {
        Log.i("123", "访问的URL: " + getAbsolteUrl(url));
        GetRequest<String> request = OkGo.<String>get(getAbsolteUrl(url))
                .connTimeOut(3000)
                .cacheMode(CacheMode.DEFAULT)
                .params(httpParams);
        request.execute(stringCallback); //回调读取到的json
    }

    /**
     * Same as the StringCallback overload above; only the callback type differs.
     */
    public static void httpGetNoArea(String url, HttpParams httpParams, JsonCallback jsonCallback) {
        Log.i("123", "访问的URL: " + getAbsolteUrl(url));
        GetRequest<String> request = OkGo.<String>get(getAbsolteUrl(url))
                .connTimeOut(3000)
                .cacheMode(CacheMode.DEFAULT)
                .params(httpParams);
        request.execute(jsonCallback); //回调读取到的json
    }

    /**
     * Unlike the JsonCallback overload of httpGet, no connTimeOut is set, so OkGo's own connect
     * timeout applies.
     */
    public static void httpGet(String url, HttpParams httpParams, StringCallback stringCallBack) {
        httpParams.put("area_id", ConstantString.area_id);
        GetRequest<String> request = OkGo.<String>get(getAbsolteUrl(url))
                .cacheMode(CacheMode.DEFAULT)
                .params(httpParams);
        request.execute(stringCallBack); //回调读取到的json
    }

    /**
     * GET on BASE_URL without area_id and without a connect timeout.
     */
    public static void httpGetWithoutArea(String url, HttpParams httpParams, StringCallback stringCallBack) {
        GetRequest<String> request = OkGo.<String>get(getAbsolteUrl(url))
                .cacheMode(CacheMode.DEFAULT)
                .params(httpParams);
        request.execute(stringCallBack); //回调读取到的json
    }

    /**
     * get请求 加web开头
     */
    public static void httpGetHzRoot(String url, HttpParams httpParams, StringCallback stringCallBack) {
        // GET on the web-view base rather than BASE_URL.
        httpParams.put("area_id", ConstantString.area_id);
        GetRequest<String> requestdefault = OkGo.<String>get(getAbsolteWebViewUrl(url))
                .cacheMode(CacheMode.DEFAULT)
                .params(httpParams);
        requestdefault.execute(stringCallBack); //回调读取到的json
    }


    /**
     * get请求 加web开头
     */
    public static void httpGetHzRoot(String url, HttpParams httpParams, JsonCallback jsonCallback) {
        httpParams.put("area_id", ConstantString.area_id);
        GetRequest<String> requestdefault = OkGo.<String>get(getAbsolteWebViewUrl(url))
                .cacheMode(CacheMode.DEFAULT)
                .params(httpParams);
        requestdefault.execute(jsonCallback); //回调读取到的json
    }

    /**
     * post请求 加web开头
     */
    public static void httpPostHzRoot(String url, HttpParams httpParams, StringCallback stringCallBack) {
        httpParams.put("area_id", ConstantString.area_id);
        // Same as httpGetHzRoot but sent as POST, so the parameters go in the request body.
        PostRequest<String> requestdefault = OkGo.<String>post(getAbsolteWebViewUrl(url))
                .cacheMode(CacheMode.DEFAULT)
                .params(httpParams);
        requestdefault.execute(stringCallBack); //回调读取到的json
    }


    /**
     * post请求 加web开头
     */
    public static void httpPostHzRoot(String url, HttpParams httpParams, JsonCallback jsonCallback) {
        httpParams.put("area_id", ConstantString.area_id);
        PostRequest<String> requestdefault = OkGo.<String>post(getAbsolteWebViewUrl(url))
                .cacheMode(CacheMode.DEFAULT)
                .params(httpParams);
        requestdefault.execute(jsonCallback); //回调读取到的json
    }


    /**
     * Plain concatenation with no separator handling: getAbsolteUrl("a/b") yields BASE_URL
     * immediately followed by "a/b". The caller's path must therefore match how BASE_URL ends.
     */
    public static String getAbsolteUrl(String url) {
        return ConstantUrl.BASE_URL + url;
    }

    /**
     * Builds the web-view address by the same concatenation rule as getAbsolteUrl.
     */
    public static String getAbsolteWebViewUrl(String url) {
        return ConstantUrl.BASE_URL_WEB_VIEW + url;
    }

    /**
     * The URL is sent exactly as given, with no base prefix.
     */
    public static void httpGetWithoutBase(String absoluteUrl, HttpParams httpParams, JsonCallback jsonCallback) {
        httpParams.put("area_id", ConstantString.area_id);
        OkGo.<String>get(absoluteUrl).cacheMode(CacheMode.DEFAULT).params(httpParams).execute(jsonCallback);
    }


    public static void httpPostWithoutBase(String absoluteUrl, HttpParams httpParams, JsonCallback jsonCallback) {
        httpParams.put("area_id", ConstantString.area_id);
        OkGo.<String>post(absoluteUrl).cacheMode(CacheMode.DEFAULT).params(httpParams).execute(jsonCallback);
    }

    /**
     * isMultipart(true) forces a multipart body even when no file parameters are present.
     */
    public static void httpPostWithoutBaseMultipart(String absoluteUrl, HttpParams httpParams, StringCallback stringCallback) {
        httpParams.put("area_id", ConstantString.area_id);
        OkGo.<String>post(absoluteUrl).cacheMode(CacheMode.DEFAULT).params(httpParams).isMultipart(true).execute(stringCallback);
    }

    /**
     * Unlike the other absolute-URL overloads, this one adds no area_id. It also sets a JSON
     * Content-type header while sending the HttpParams.
     */
    public static void httpPostWithoutBase(String absoluteUrl, HttpParams httpParams, StringCallback stringCallback) {
        OkGo.<String>post(absoluteUrl).cacheMode(CacheMode.DEFAULT).params(httpParams).headers("Content-type", "application/json").execute(stringCallback);
    }

    /**
     * 以json字符串作为请求体发送
     */
    public static void httpPostWithoutBaseString(String absoluteUrl, String httpParams, StringCallback stringCallback) {
        // The string is sent as the whole request body through upJson, and the HttpParams form
        // path is not used.
        OkGo.<String>post(absoluteUrl).cacheMode(CacheMode.DEFAULT).upJson(httpParams).headers("Content-type", "application/json").execute(stringCallback);
    }



    public static void httpGetWithoutBase(String absoluteUrl, HttpParams httpParams, StringCallback stringCallback) {
        httpParams.put("area_id", ConstantString.area_id);
        OkGo.<String>get(absoluteUrl).cacheMode(CacheMode.DEFAULT).params(httpParams).execute(stringCallback);
    }

    /**
     * Multipart POST to BASE_URL without area_id; the JsonCallback overload below adds it.
     */
    public static void uploadFiles(String BASE_URL, HttpParams httpParams, StringCallback stringCallback) {
        PostRequest<String> stringPostRequest = OkGo.<String>post(getAbsolteUrl(BASE_URL)).params(httpParams).isMultipart(true).cacheMode(CacheMode.DEFAULT);
        stringPostRequest.execute(stringCallback);
    }

    /**
     * Multipart POST to BASE_URL with area_id added, for file parameters carried in httpParams.
     */
    public static void uploadFiles(String BASE_URL, HttpParams httpParams, JsonCallback jsonCallback) {
        httpParams.put("area_id", ConstantString.area_id);
        PostRequest<String> stringPostRequest = OkGo.<String>post(getAbsolteUrl(BASE_URL)).params(httpParams).isMultipart(true).cacheMode(CacheMode.DEFAULT);
        stringPostRequest.execute(jsonCallback);
    }

    /**
     * @param url         接口地址
     * @param httpParams  请求参数
     * @param stringCallback  StringCallback
     */
    public static void httpPostForFaceComparison(String url, HttpParams httpParams, StringCallback stringCallback) {
        // POST to BASE_URL without area_id and without extra headers.
        PostRequest<String> stringPostRequest = OkGo.<String>post(getAbsolteUrl(url)).cacheMode(CacheMode.DEFAULT).params(httpParams);
        stringPostRequest.execute(stringCallback);
    }


    /**
     * POST to BASE_URL with area_id added and no extra header.
     */
    public static void httpPost(String url, HttpParams httpParams, JsonCallback jsonCallback) {
        httpParams.put("area_id", ConstantString.area_id);
        PostRequest<String> stringPostRequest = OkGo.<String>post(getAbsolteUrl(url)).cacheMode(CacheMode.DEFAULT).params(httpParams);
        stringPostRequest.execute(jsonCallback);
    }

    public static void httpPost(String url, HttpParams httpParams, StringCallback stringCallback) {
        httpParams.put("area_id", ConstantString.area_id);
        // Differs from the JsonCallback overload only by the JSON Content-type header.
        PostRequest<String> stringPostRequest = OkGo.<String>post(getAbsolteUrl(url)).cacheMode(CacheMode.DEFAULT).params(httpParams).headers("Content-type", "application/json");
        stringPostRequest.execute(stringCallback);
    }


    /**
     * 加web开头，以post方式请求
     */
    public static void httpGetAutoInclude(String url, HttpParams httpParams, StringCallback stringCallBack) {
        // Despite the method name, the request sent is a POST to the web-view base, and area_id is
        // not added.
        PostRequest<String> requestdefault = OkGo.<String>post(getAbsolteWebViewUrl(url))
                .cacheMode(CacheMode.DEFAULT)
                .params(httpParams);
        requestdefault.execute(stringCallBack); //回调读取到的json
    }
}
