/*
 * Holds one appointment: ins_name, createTime, apptime, flag and simple_name, all strings read
 * through getters only. The values of flag are not interpreted here.
 */
package com.briverex.hrbzwt.mine.model;

/**
 * 我的预约
 */
public class MyAppointmentModel {
    private String ins_name;
    private String createTime;
    private String apptime;
    private String flag;
    private String simple_name;

    public String getIns_name() {
        return ins_name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getApptime() {
        return apptime;
    }

    public String getFlag() {
        return flag;
    }

    public String getSimple_name() {
        return simple_name;
    }
}
