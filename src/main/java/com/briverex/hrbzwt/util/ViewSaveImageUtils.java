package com.briverex.hrbzwt.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把一个 View 的内容画成图片，存为 PNG 文件
 */
public class ViewSaveImageUtils {

    public interface OnSaveListEner {
        void onStart();

        void onSucceed(String fileName);

        void onFailure(String error);

        void onFinish();
    }

    /**
     * Renders a view into an ARGB bitmap and writes it as a PNG in the app's external cache, or in
     * the internal cache when the external one is unavailable. Callbacks run on the caller's
     * thread: onStart first, then onSucceed or onFailure, and onFinish always last.
     */
    public static void viewSaveToImage(View view, OnSaveListEner listener) {
        listener.onStart();
        try {
            // A view not yet laid out has zero size, and the floor of 1 keeps createBitmap from
            // rejecting it.
            int width = Math.max(view.getWidth(), 1);
            int height = Math.max(view.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The white fill comes first so transparent parts of the view come out white in the
            // PNG.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            File dir = view.getContext().getExternalCacheDir() != null ? view.getContext().getExternalCacheDir()
                    : view.getContext().getCacheDir();
            // File names come from the current time in milliseconds.
            File file = new File(dir, "view_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            listener.onSucceed(file.getAbsolutePath());
        } catch (Exception e) {
            listener.onFailure(e.getMessage());
        }
        listener.onFinish();
    }
}
