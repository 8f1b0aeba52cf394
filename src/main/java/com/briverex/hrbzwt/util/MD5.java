/*
 * Provides a lowercase hex MD5 digest of a string and a reversible XOR transform applied to each
 * character.
 */
package com.briverex.hrbzwt.util;

import java.security.MessageDigest;

/**
 * MD5 工具类
 */
public class MD5 {

    public static String MD5(String sourceStr) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            // Returns an empty string instead of throwing if the MD5 algorithm is unavailable.
            return "";
        }

        char[] charArray = sourceStr.toCharArray();
        byte[] byteArray = new byte[charArray.length];

        for (int i = 0; i < charArray.length; i++) {
            // Each char is narrowed to its low 8 bits, so only characters up to U+00FF hash as
            // their own byte.
            byteArray[i] = (byte) charArray[i];
        }
        byte[] md5Bytes = md.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = ((int) md5Bytes[i]) & 0xff;
            // Values below 16 get a leading zero, which keeps two hex digits per byte and 32
            // characters overall; for example, 0x0a becomes "0a".
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();

    }

    public static String encryptmd5(String a) {
        // 将获取出来的字符串转换为数组放入endecryptmd属性中
        char[] endecryptmd = a.toCharArray();
        // XOR with 108 is its own inverse, so applying the method twice returns the input. For
        // example, 'a' (97) maps to character 13.
        for (int i = 0, j = endecryptmd.length; i < j; i++) {
            // 使用for循环遍历数组，使用按位异或运算加密字符串
            endecryptmd[i] ^= 108;
        }
        // 使用new String()将char数组转换为字符串 利用return返回新的字符串
        return new String(endecryptmd);
    }
}
