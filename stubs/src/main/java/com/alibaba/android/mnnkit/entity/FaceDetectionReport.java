/* Plain stand-in for the MNNKit face detector (see actor.FaceDetector): one detected face. */
package com.alibaba.android.mnnkit.entity;

import android.graphics.Rect;

import java.util.Map;

public class FaceDetectionReport {
    public Rect rect;
    public float yaw;
    public float pitch;
    public float roll;
    public Map<String, Boolean> faceActionMap;
}
