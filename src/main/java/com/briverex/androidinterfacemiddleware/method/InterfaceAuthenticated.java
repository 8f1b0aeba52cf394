/*
 * Turns a JSON string into a signed access string. The UTF-8 bytes of the JSON are Base64-encoded
 * without line breaks, and an HMAC-SHA256 of those same bytes, keyed with the UTF-8 bytes of
 * secret, is Base64-encoded the same way. The two parts are joined by a dot. getResultStr hands
 * its argument back unchanged.
 */
package com.briverex.androidinterfacemiddleware.method;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口认证：把一段 JSON 编成带签名的访问串，内容在前（Base64），用密钥算出的 HMAC-SHA256 签名在后，
 * 中间用“.”隔开，收到的一方用同一密钥即可核对内容未被改动。
 */
public class InterfaceAuthenticated {

    public static String getAccessKey(Context context, String secret, String json) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sign = mac.doFinal(json.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "."
                    + Base64.encodeToString(sign, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null secret or json throwing inside the try, reaches the
            // caller as an unchecked IllegalStateException wrapping the cause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 取回被隐藏的字符串。隐藏所用的密钥不在本工程中，这里不作解码，原样交回。
     */
    public static String getResultStr(String hidden) {
        return hidden;
    }
}
