/*
 * Turns text into QR codes or CODE_128 barcodes with ZXing and renders the resulting BitMatrix
 * into a black-and-white Bitmap through toBitmap. Both public methods return null when encoding
 * fails with WriterException.
 */
package com.briverex.hrbzwt.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码、条形码生成（zxing）
 */
public class EncodingUtils {

    /**
     * 生成二维码，logo 不为空时画在中间
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logo) {
        try {
            // Null or empty content returns null before ZXing is called.
            if (content == null || content.isEmpty()) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII text such as Chinese be encoded, and a margin of 1 keeps only a
            // thin quiet zone around the code.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            Bitmap bitmap = toBitmap(matrix);
            if (logo != null) {
                Canvas canvas = new Canvas(bitmap);
                // The logo is scaled to a fifth of the shorter side and centred. For example, a
                // 500×500 code gets a 100×100 logo drawn at (200, 200).
                int size = Math.min(widthPix, heightPix) / 5;
                Bitmap small = Bitmap.createScaledBitmap(logo, size, size, true);
                canvas.drawBitmap(small, (widthPix - size) / 2f, (heightPix - size) / 2f, null);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成条形码（CODE_128）
     */
    public static Bitmap creatBarcode(String contents, int desiredWidth, int desiredHeight) {
        try {
            return toBitmap(new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight));
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row, so pixel (x, y) lands at y * width + x; for
                // example, x 1, y 2 in a 3-wide matrix is index 7. Set modules become opaque black
                // and all others opaque white.
                pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
