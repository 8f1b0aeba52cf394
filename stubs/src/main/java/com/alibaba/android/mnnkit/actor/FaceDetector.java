/*
 * Plain stand-in for the MNNKit face detector (a native model, which can't run here). There is no
 * model: the face "in front of the camera" is the one described in FACE (the face actions it is
 * making, by the kit's names: HeadYaw, HeadPitch, EyeBlink, MouthAh, BrowJump), and with none no
 * face is found in a frame.
 */
package com.alibaba.android.mnnkit.actor;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.mnnkit.entity.FaceDetectionReport;
import com.alibaba.android.mnnkit.entity.MNNCVImageFormat;
import com.alibaba.android.mnnkit.entity.MNNFlipType;
import com.alibaba.android.mnnkit.intf.InstanceCreatedListener;

import java.util.HashMap;
import java.util.Map;

public class FaceDetector {
    /** The face the stand-in camera sees; null for none. */
    public static volatile Map<String, Boolean> FACE;

    public enum FaceDetectMode {
        MOBILE_DETECT_MODE_VIDEO, MOBILE_DETECT_MODE_IMAGE
    }

    public static class FaceDetectorCreateConfig {
        public FaceDetectMode mode;
    }

    public static void createInstanceAsync(Context context, FaceDetectorCreateConfig config,
                                           final InstanceCreatedListener<FaceDetector> listener) {
        // Creation always succeeds, on the main looper, ignoring context and config; the real kit
        // loads a model and can report onFailed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSucceeded(new FaceDetector());
            }
        });
    }

    public FaceDetectionReport[] inference(byte[] data, int width, int height, MNNCVImageFormat format,
                                           long detectConfig, int inAngle, int outAngle, MNNFlipType flipType) {
        Map<String, Boolean> face = FACE;
        if (face == null) {
            return new FaceDetectionReport[0];
        }
        FaceDetectionReport report = new FaceDetectionReport();
        // The box is always the centre half of the frame, and yaw, pitch and roll stay 0, whatever
        // the image holds.
        report.rect = new Rect(width / 4, height / 4, width * 3 / 4, height * 3 / 4);
        report.faceActionMap = new HashMap<>(face);
        return new FaceDetectionReport[]{report};
    }

    public void release() {
    }
}
