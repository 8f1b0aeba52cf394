/* Plain stand-in for the MNNKit face detector (see actor.FaceDetector): creation callback. */
package com.alibaba.android.mnnkit.intf;

public interface InstanceCreatedListener<T> {
    void onSucceeded(T instance);

    void onFailed(int errCode, Error error);
}
