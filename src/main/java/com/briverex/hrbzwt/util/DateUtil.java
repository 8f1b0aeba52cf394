/*
 * Tells whether the device's current local clock time falls inside a fixed daytime window.
 */
package com.briverex.hrbzwt.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {


    /**
     * 判断是否在规定的时间
     *
     * @return Boolean
     */

    public static Boolean limitTime() {

        Boolean result = false;

        // Formatting the current time and then parsing it back drops the date, so all three parsed
        // times share the same base day and compare by time of day only.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date curTime = new Date(System.currentTimeMillis());
        String time = formatter.format(curTime);


        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");//设置日期格式
        try {
            Date nowTime = df.parse(time);
            Date beginTime = df.parse("08:00:00");
            Date endTime = df.parse("18:00:00");
            // Both bounds are inclusive: 08:00:00 and 18:00:00 give true, and 18:00:01 gives
            // false.
            if ((nowTime.equals(beginTime) || nowTime.after(beginTime)) && (nowTime.equals(endTime) || nowTime.before(endTime))) {
                Log.i("白天8点到18点","");
                result = true;


            } else {

                result = false;

            }
        } catch (ParseException e) {
            // If parsing fails, result stays false, so the method reports the time as outside the
            // window.
            e.printStackTrace();
        }

        return result;

    }
}
