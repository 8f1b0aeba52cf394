/*
 * Computes the SHA1 fingerprint of the app's first signing certificate as colon-separated
 * uppercase hex.
 */
package com.briverex.hrbzwt.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * 应用签名工具：地图 SDK 的 Key 与包名 + 签名 SHA1 绑定
 */
public class SignUtil {

    /**
     * 本应用签名的 SHA1，形如 AB:CD:...；取不到时返回 null
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Colons go only between bytes, so the 20-byte digest gives 20 pairs and 19
                // colons, 59 characters in all.
                if (hex.length() > 0) {
                    hex.append(':');
                }
                // b & 0xff maps a negative byte to 0–255, so -1 becomes 255 and prints FF.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
