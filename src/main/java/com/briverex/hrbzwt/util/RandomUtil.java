/*
 * Builds random strings of a requested length from a SecureRandom source.
 */
package com.briverex.hrbzwt.util;

import java.security.SecureRandom;
import java.util.Random;

/**
 * RandomUtil
 */
public class RandomUtil {
    public static String getRandomString(int length) {
        StringBuilder uid = new StringBuilder();
        Random rd = new SecureRandom();
        for (int i = 0; i < length; i++) {
            // Each position picks one of three kinds with equal chance: a digit from 0 to 9, an
            // uppercase letter with code 65 to 89 ('A' to 'Y'), or a lowercase letter with code 97
            // to 121 ('a' to 'y'). A length of 0 or less gives an empty string.
            switch (rd.nextInt(3)) {
                case 0:
                    uid.append(rd.nextInt(10));
                    break;
                case 1:
                    uid.append((char) (rd.nextInt(25) + 65));
                    break;
                case 2:
                    uid.append((char) (rd.nextInt(25) + 97));
                    break;
            }
        }
        return uid.toString();
    }
}
