/*
 * Lazily creates and hands out one shared speech client built from fixed credentials and timeouts.
 */
package com.briverex.hrbzwt.util;

import com.baidu.aip.speech.AipSpeech;

public class TransactionUtil {

    /**
     * 设置APPID/AK/SK
     */
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";


    /**
     * Public and static, so any caller can read or replace the shared client.
     */
    public static AipSpeech client;

    /**
     * 初始化单例方法
     */
    public static AipSpeech getInstance() {
        // The client is created only while the field is null, so later calls return the same
        // instance with its timeouts already set.
        if (client == null) {
            client = new AipSpeech(APP_ID, API_KEY, SECRET_KEY);

            // 可选：设置网络连接参数
            client.setConnectionTimeoutInMillis(2000);
            // The timeouts are 2 seconds to connect and 60 seconds for socket reads.
            client.setSocketTimeoutInMillis(60000);

        }

        return client;
    }


}
