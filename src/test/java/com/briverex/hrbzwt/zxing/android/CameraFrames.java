/*
 * Builds one preview frame with a QR code drawn in its Y plane and hands it to the Robolectric
 * camera shadow's preview callback, so CaptureActivity decodes it as if its camera had seen it.
 * The activity must already have opened capture.camera, which is read for both the preview size
 * and the shadow.
 */
package com.briverex.hrbzwt.zxing.android;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Shadows;

/** Puts a QR code in front of the scanner's camera: one preview frame (its Y plane) showing the code. */
public final class CameraFrames {
    private CameraFrames() {
    }

    public static void show(CaptureActivity capture, String text) throws Exception {
        Camera.Size size = capture.camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // The code is asked for at half the shorter preview side: a 640x480 preview requests a
        // 240x240 matrix.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Math.min(w, h) / 2, Math.min(w, h) / 2,
                java.util.Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // A YUV 4:2:0 buffer is w*h luminance bytes plus w*h/2 chroma bytes. Everything starts at
        // 0xff (white), and only the code's dark modules are set to 0, in the Y plane alone.
        byte[] yuv = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(yuv, (byte) 0xff);
        // Centres the code: for 640x480 with a 240 matrix, left is 200 and top is 120.
        int left = (w - code.getWidth()) / 2, top = (h - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    yuv[(top + y) * w + left + x] = 0;
                }
            }
        }
        Shadows.shadowOf(capture.camera).invokePreviewCallback(yuv);
    }
}
