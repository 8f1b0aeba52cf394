/*
 * Holds two Strings, time and context, with getters and setters; both are null until set.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;

/**
 * 物流轨迹的一步：时间和说明。
 */
public class LogisticsQueryModel implements Serializable {

    private String time;
    /**
     * A plain String, unrelated to android.content.Context.
     */
    private String context;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
