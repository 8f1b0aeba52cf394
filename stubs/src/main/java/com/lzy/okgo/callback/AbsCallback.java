/* Part of the OkGo replacement (see com.lzy.okgo.OkGo): the 2.x callback steps. */
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Has no onCacheSuccess or onCacheError, which OkGo 2.x calls for cached answers.
 */
public abstract class AbsCallback<T> {

    /** Called on the caller's thread before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** Called on a background thread to turn the answer into T. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void onAfter(T t, Exception e) {
    }

    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
