/*
 * Validation helpers built on whole-string regular expressions; each returns true only when the
 * entire input matches.
 */
package com.briverex.hrbzwt.util;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegularUtil {

    /**
     * 18位身份证号校验（地区、日期、顺序码和校验位），见 IDCardCheckUtil
     */
    public static boolean isValidate18Idcard(String idCard) {
        // Length is checked first, so IDCardCheckUtil only sees 18-character strings.
        return idCard != null && idCard.length() == 18 && IDCardCheckUtil.check(idCard);
    }

    public static boolean isChinese(String text) {
        // Also accepts the middle dot ·, which appears in transliterated names.
        return Pattern.matches("^[\\u4e00-\\u9fa5·]+$", text);
    }

    public static boolean isPhoneNumCorrect(String phone) {
        // Eleven digits that start with 1, with a second digit from 3 to 9.
        return Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    public static boolean isPhoneNumCorrect(EditText editText) {
        return isPhoneNumCorrect(StrUtils.getEdtTxtContent(editText));
    }

    public static boolean isEmailCorrect(String email) {
        return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * 用户名：字母、数字和下划线
     */
    public static boolean isUserNameCorrect(String userName) {
        return Pattern.matches("^[A-Za-z0-9_]+$", userName);
    }

    public static boolean isNumeric(String text) {
        return Pattern.matches("^\\d+$", text);
    }

    public static boolean isWebUrl(String text) {
        // Requires a case-insensitive http or https scheme followed by at least one non-whitespace
        // character.
        return Pattern.matches("^(?i)https?://\\S+$", text);
    }

    /**
     * 车辆识别代号：17位，不含 I、O、Q
     */
    public static boolean checkVIN(String vin) {
        // The input is uppercased first, so lowercase letters also pass.
        return Pattern.matches("^[A-HJ-NPR-Z0-9]{17}$", vin.toUpperCase());
    }
}
