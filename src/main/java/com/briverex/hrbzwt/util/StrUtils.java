/*
 * Small helpers for strings and EditTexts: trimmed field text, regex checks, a length limit, and
 * reading birth date, sex and age from an 18-digit ID number. getEdtTxtContent trims its result,
 * so a field holding only spaces counts as empty in isEdtTxtEmpty.
 */
package com.briverex.hrbzwt.util;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StrUtils {
    private static final int MAX_INPUT_LENGTH = 500;

    public static String getEdtTxtContent(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static boolean isEdtTxtEmpty(EditText editText) {
        return getEdtTxtContent(editText).isEmpty();
    }

    /**
     * 邮箱格式不正确时返回 true（三处调用都在 true 时提示“邮箱格式不正确”）
     */
    public static boolean isEmail(String email) {
        return !Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    public static boolean isChinese(String text) {
        // Matches only when every character is a CJK ideograph or ·, whereas isContainChinese
        // needs just one ideograph anywhere.
        return Pattern.matches("^[\\u4e00-\\u9fa5·]+$", text);
    }

    public static boolean isContainChinese(String text) {
        return Pattern.compile("[\\u4e00-\\u9fa5]").matcher(text).find();
    }

    /**
     * str1 中不含 str2 时返回 true（唯一调用处 DeclareWebViewActivity 以 !isStr1ContainStr2 判断网址含有某页面）
     */
    public static boolean isStr1ContainStr2(String str1, String str2) {
        return !str1.contains(str2);
    }

    public static String getFirstChar(String text) {
        // Empty input gives an empty string rather than throwing.
        return text.isEmpty() ? "" : text.substring(0, 1);
    }

    /**
     * 限制输入长度
     */
    public static void limitEditTextInput(EditText editText) {
        // setFilters replaces any filters the field already had, so only the 500-character limit
        // remains.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_INPUT_LENGTH)});
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 从18位身份证号取出生日期（yyyy-MM-dd）、性别（第17位奇数为男）和周岁年龄
     */
    public static Map<String, String> getCarInfo(String idCard) {
        Map<String, String> info = new HashMap<>();
        if (idCard != null && idCard.length() == 18) {
            // The yyyyMMdd digits at indexes 6 to 13 are split and joined with hyphens.
            info.put("birth", idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14));
            info.put("sex", (idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女");
            java.util.Calendar now = java.util.Calendar.getInstance();
            // Birth year is subtracted from this year, then one more is taken off if this year's
            // birthday has not come yet. For example, a birthday on day 15 of month 5, checked on
            // day 10 of month 5, lowers the count by one.
            int age = now.get(java.util.Calendar.YEAR) - Integer.parseInt(idCard.substring(6, 10));
            if (now.get(java.util.Calendar.MONTH) + 1 < Integer.parseInt(idCard.substring(10, 12))
                    || (now.get(java.util.Calendar.MONTH) + 1 == Integer.parseInt(idCard.substring(10, 12))
                    && now.get(java.util.Calendar.DAY_OF_MONTH) < Integer.parseInt(idCard.substring(12, 14)))) {
                age--;
            }
            info.put("age", String.valueOf(age));
        }
        // Null or non-18-character input returns an empty map.
        return info;
    }
}
