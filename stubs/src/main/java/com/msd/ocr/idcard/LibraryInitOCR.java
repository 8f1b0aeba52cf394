/*
 * Plain stand-in for the MSD ID-card OCR SDK (native code and the camera, which can't run here).
 * startScan opens ScanActivity for a result, as the SDK opens its camera screen. There is no camera:
 * the card "in front of the camera" is the one put in CARD (the fields the SDK reads off a card:
 * name, sex, folk, birt, addr, num), and with none the scan is cancelled.
 */
package com.msd.ocr.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class LibraryInitOCR {
    /** The card the stand-in camera sees; null for none. */
    public static JSONObject CARD;

    public static void initOCR(Context context) {
    }

    public static void startScan(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, ScanActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, bundle.getInt("requestCode"));
    }
}
