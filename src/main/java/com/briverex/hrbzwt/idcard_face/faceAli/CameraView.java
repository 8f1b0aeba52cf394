/*
 * Once attached, the view reports the preview size to its callback and then keeps delivering
 * frames through a self-reposting Runnable until it is detached. A callback set before attach
 * receives onGetPreviewOptimalSize; one set later still gets frames but misses that size call.
 */
package com.briverex.hrbzwt.idcard_face.faceAli;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain stand-in for the camera preview (no camera device here): a grey view that reports a
 * 640x480 preview and, while attached, hands an empty NV21 frame to the callback every 100 ms.
 */
public class CameraView extends View {
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;
    /**
     * Bound to the main Looper, so both frame and size callbacks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Size previewSize = new Size(WIDTH, HEIGHT);
    private PreviewCallback previewCallback;
    private boolean frontCamera = true;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (previewCallback != null) {
                // The buffer length is the NV21 size, 640 * 480 * 3 / 2 = 460800 bytes: a
                // full-resolution luma plane plus half that again for chroma. A fresh array is
                // allocated on each tick.
                previewCallback.onPreviewFrame(new byte[WIDTH * HEIGHT * 3 / 2], WIDTH, HEIGHT, 270);
            }
            // Reposting itself keeps the loop going; only removeCallbacks in onDetachedFromWindow
            // ends it.
            handler.postDelayed(this, 100);
        }
    };

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setPreviewCallback(PreviewCallback callback) {
        previewCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (previewCallback != null) {
            previewCallback.onGetPreviewOptimalSize(WIDTH, HEIGHT, 270, 0);
        }
        handler.postDelayed(frame, 100);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the Runnable would keep reposting after detach and keep calling the
        // callback.
        handler.removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    public void switchCamera() {
        // Only flips the flag; frame size, orientation and data stay the same.
        frontCamera = !frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public static class Size {
        public final int width;
        public final int height;

        Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public interface PreviewCallback {
        void onGetPreviewOptimalSize(int previewWidth, int previewHeight, int sensorOrientation, int dip);

        void onPreviewFrame(byte[] data, int width, int height, int orientation);
    }
}
