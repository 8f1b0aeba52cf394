/* Plain stand-in for the MNNKit face detector (see actor.FaceDetector): image formats. */
package com.alibaba.android.mnnkit.entity;

public enum MNNCVImageFormat {
    RGBA, RGB, BGR, GRAY, BGRA, YUV_NV21, YUV_NV12
}
