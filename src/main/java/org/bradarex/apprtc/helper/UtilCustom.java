/*
 * Builds a multipart/form-data POST from an OkGo HttpParams and sends it with HttpUtil.execute.
 * The upload therefore uses the same proxy setting and main-thread callbacks as the other
 * signaling requests.
 */
package org.bradarex.apprtc.helper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import org.bradarex.apprtc.util.HttpUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 上传文件到完整地址（multipart），回调在主线程
 */
public class UtilCustom {

    public static void uploadFiles(String url, HttpParams params, StringCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) {
                // A null text value is sent as an empty part rather than skipped, so every key of
                // urlParamsMap still reaches the server.
                body.addFormDataPart(e.getKey(), v == null ? "" : v);
            }
        }
        for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
            for (File f : e.getValue()) {
                // Each file becomes one part named by its key, with the file's own name as
                // filename, typed application/octet-stream whatever its content.
                body.addFormDataPart(e.getKey(), f.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), f));
            }
        }
        HttpUtil.execute(new Request.Builder().url(url).post(body.build()).build(), callback);
    }
}
