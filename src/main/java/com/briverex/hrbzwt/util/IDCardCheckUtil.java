/*
 * Validates 18-character identity numbers with five checks run in order: the six-character region
 * prefix, the length, the birth date in characters 7 to 14, the 15th character, and a weighted
 * mod-11 checksum on the last character. check stops at the first check that fails and logs which
 * stage it was. checkCode also writes the expected check character into the shared static
 * check_code, which checkNumber reads when it widens a 15-character number to 18. Several checks
 * print the parsed birthday, age and sex to standard output as a side effect.
 */
package com.briverex.hrbzwt.util;

import android.util.Log;

import java.util.Calendar;

/**
 * 验证身份证号码
 */
public class IDCardCheckUtil {
    public final static String TAG = IDCardCheckUtil.class.getSimpleName();
    /**
     * Holds the last check character computed by checkCode. It is shared by all callers and
     * overwritten by every call with an 18-character input.
     */
    public static char check_code;

    public IDCardCheckUtil() {
    }

    /**
     * 总的验证方法
     */
    public static Boolean check(String str) {
        Boolean bRet = true;


        // Only 18-character input gets validated here; 15-character input returns false, even
        // though checkNumber accepts it.
        if (str.length() == 18) {

            // Each later check runs only while bRet is still true, so the first failure fixes the
            // result and the log tag shows which stage failed.
            if (!checkAddress(str)) {
                bRet = false;
                Log.i(TAG, "check:1 ");
            } else {
                bRet = true;
            }
            if (bRet) {
                if (!checkNumber(str)) {
                    bRet = false;
                    Log.i(TAG, "check:2");
                } else {
                    bRet = true;
                }
            }
            if (bRet) {
                if (!checkDate(str)) {
                    bRet = false;
                    Log.i(TAG, "check:3 ");
                } else {
                    bRet = true;
                }
            }

            if (bRet) {
                if (!checkSequence(str)) {
                    bRet = false;
                    Log.i(TAG, "check:4");
                } else {
                    bRet = true;
                }
            }
            if (bRet) {
                if (!checkCode(str)) {
                    bRet = false;
                    Log.i(TAG, "check:5");


                } else {
                    bRet = true;
                }
            }


        } else {

            bRet = false;

        }

        return bRet;

    }


    /**
     * 1、长度为15位或18位时返回true；15位号码会转换为18位并输出。
     */
    public static boolean checkNumber(String code) {

        int code_num = code.length();
        // Inserts "19" after the six-character prefix to widen the year, which gives 17
        // characters.
        if (code_num == 15) {
            String code_s = code.substring(6);
            String code_add = code.substring(0, 6) + "19" + code_s;
            // With 17 characters this call returns false and leaves check_code unchanged. The next
            // call appends that value as a placeholder 18th character, and because the checksum
            // reads only the first 17 characters, it sets check_code to the correct check
            // character, which is then appended.
            checkCode(code_add);
            checkCode(code_add + check_code);
            code_add = code_add + check_code;
            System.out.println("您输入的是15位身份证号码，转换为18位为：\n" + code_add);
            return true;
        }
        if (code_num == 18) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 2、省份代码是系统自动分配的,前1、2位为省份代码,还有0-7之间的数字表示每个省不同的行政区。
     * 如果第3位是0,那么表示市的名字是省级的直辖市,其余4-6位0-9数字就是区、县的代码。
     */
    public static boolean checkAddress(String str) {
        // Each of the six characters has its own range: the first 1 to 8, the second and third 0
        // to 7, the fourth 1 to 9, the fifth any digit, and the sixth 1 to 9.
        String REGEX_ID_NUMBER = "[1-8]{1}[0-7]{1}[0-7]{1}[1-9]{1}[0-9]{1}[1-9]{1}";
        return str.substring(0, 6).matches(REGEX_ID_NUMBER);
    }

    /**
     * 3、从第7位到14位是出生年月,其中7、8、9、10位是年份,11、12位是月份,13、14位是日期。
     * 在判断年月时,用到了以下两点算法
     * 1)算法判断是否为闰年A.非整百年能被4整除的为闰年(2012年是闰年)B.整百年能被400整除的是闰年(1600年是闰年,1900年不是闰年)
     * 2)一年当中的第几天的算法，我采用的是枚举法。
     */
    public static boolean checkDate(String code) {
        // Non-digit characters here are rejected before parsing, so the method returns false.
        if (!code.substring(6, 14).matches("[0-9]{8}")) {
            return false;
        }
        int code_year = Integer.parseInt(code.substring(6, 10));
        int code_month = Integer.parseInt(code.substring(10, 12));
        int code_date = Integer.parseInt(code.substring(12, 14));
        // Rejects out-of-range values before the month lookup. A month of 00 gets 0 days from
        // DaysOfMonth, so any day above 0 then fails.
        if (code_month > 12 || code_date > 31) {
            return false;
        }
        // For example, 19000229 fails because 1900 is not a leap year and February has 28 days,
        // while 20000229 passes because 2000 is divisible by 400.
        if (code_date > DaysOfMonth(code_year, code_month)) {

            return false;

        } else {
            System.out.println("生日：" + code_year + "年" + code_month + "月" + code_date + "日");
            // Age is just the difference between calendar years and ignores whether the birthday
            // has passed yet this year.
            System.out.println("年龄：" + (Integer.parseInt(getSysYear()) - code_year));
            return true;
        }
    }

    public static boolean IsLeapYear(int year) {
        // A century year counts as leap only when divisible by 400: 2000 is leap, 1900 is not, and
        // 2012 is.
        return ((year % 400 == 0) || ((year % 4 == 0) && (year % 100 != 0)));
    }

    public static int DaysOfMonth(int code_year, int code_month) {
        int days = 0;
        // A month outside 1 to 12 matches no case and returns 0.
        switch (code_month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                days = IsLeapYear(code_year) ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
        }

        return days;
    }

    /**
     * 4、根据第15位判断性别,奇数为男,偶数为女。
     */
    public static boolean checkSequence(String code) {


        // Subtracting 48 turns a digit character into its value, so any digit gives true. The
        // final else is reached only for a negative odd difference, such as '-' giving -3 % 2 ==
        // -1.
        if ((code.codePointAt(14) - 48) % 2 > 0) {

            System.out.println("性别：男");
            return true;
        } else if ((code.codePointAt(14) - 48) % 2 == 0) {

            System.out.println("性别：女");
            return true;
        } else {

            return false;
        }

    }


    public static boolean checkCode(String str) {
        if (str.length() == 18) {
            // first lists every possible remainder from 0 to 10, so resultCode always finds its
            // match, and the loop then compares str1 at resultCode with the 18th character.
            int[] first = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
            int[] xi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int result = 0;
            int i = 0;
            String str1 = "10X98765432";
            // Sums the first 17 characters times their weights. For example, a weighted sum of 145
            // gives 145 % 11 = 2, so the expected 18th character is 'X'.
            for (i = 0; i < str.length() - 1; i++) {
                int n = (int) str.charAt(i) - 48;
                result += n * xi[i];
            }
            int resultCode = result % 11;
            // check_code is stored before the comparison, so it is updated even when the check
            // fails.
            check_code = str1.charAt(resultCode);
            for (i = 0; i < first.length; i++) {
                if (resultCode == first[i]) {
                    // The comparison is exact, so a lowercase 'x' does not match.
                    if (str1.charAt(i) == str.charAt(17)) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return false;
        }

    }

    /**
     * Returns the year of the default Calendar as text, which checkDate uses for the printed age.
     */
    public static String getSysYear() {
        Calendar cal = Calendar.getInstance();
        return String.valueOf(cal.get(Calendar.YEAR));
    }
}
