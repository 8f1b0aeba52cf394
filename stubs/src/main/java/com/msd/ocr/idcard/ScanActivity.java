/*
 * Plain stand-in for the MSD ID-card OCR SDK's camera screen (see LibraryInitOCR): hands back the
 * result intent the SDK gives, extra "OCRResult" = the card's fields plus imgPath (the card photo)
 * and headPath (the portrait), both written as small images; cancelled when no card is in view.
 */
package com.msd.ocr.idcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LibraryInitOCR.CARD == null) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                JSONObject result = new JSONObject(LibraryInitOCR.CARD.toString());
                result.put("imgPath", image("card.jpg", 320, 200));
                result.put("headPath", image("head.jpg", 100, 120));
                setResult(RESULT_OK, new Intent().putExtra("OCRResult", result.toString()));
            } catch (Exception e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }

    private String image(String name, int width, int height) throws Exception {
        File file = new File(getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file.getPath();
    }
}
