/*
 * Converts images between files, Bitmaps, Base64 strings and camera preview frames. getImageStr
 * and bitmapToBase64 produce single-line Base64 through NO_WRAP and return an empty string instead
 * of throwing. getBitmapView goes from an NV21 frame through JPEG to a Bitmap.
 */
package com.briverex.hrbzwt.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Base64;

import com.briverex.hrbzwt.idcard_face.faceAli.CameraView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 图片工具：Base64、旋转、相机预览帧转图片
 */
public class ImageUtil {

    /**
     * 图片文件转 Base64
     */
    public static String getImageStr(String path) {
        try {
            return Base64.encodeToString(Files.readAllBytes(Paths.get(path)), Base64.NO_WRAP);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compressed as JPEG at quality 80, so transparency is lost and the output is lossy.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // createBitmap applies the rotation and sizes the result to fit it, so a 90-degree turn of
        // a 400×300 bitmap gives 300×400. Filtering smooths angles that are not right angles.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 相机预览帧（NV21）转图片
     */
    public static Bitmap getBitmapView(CameraView cameraView, byte[] data) {
        // data must be a frame of exactly the current preview size. NV21 needs width * height * 3
        // / 2 bytes, so 640×480 needs 460800.
        int width = cameraView.getPreviewSize().width;
        int height = cameraView.getPreviewSize().height;
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The frame round-trips through JPEG at quality 90 because BitmapFactory cannot decode raw
        // NV21.
        image.compressToJpeg(new Rect(0, 0, width, height), 90, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }
}
