/*
 * Converts text to toneless lowercase pinyin with pinyin4j, one character at a time.
 */
package com.briverex.hrbzwt.ui;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j）
 */
public class PinyinUtils {

    /**
     * 汉字转为小写无声调拼音，其他字符原样保留
     */
    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder output = new StringBuilder();
        // Null input gives an empty string instead of a NullPointerException.
        if (inputString == null) {
            return "";
        }
        for (char c : inputString.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0) {
                // For a character with several readings, only the first listed reading is used.
                output.append(pinyin[0]);
            } else {
                // Characters with no reading, such as digits or Latin letters, come back null and
                // are copied unchanged. A format exception is only printed and leads to the same
                // copy.
                output.append(c);
            }
        }
        return output.toString();
    }
}
