/*
 * Holds one hot-service entry as five String fields and an int count, each behind a plain getter
 * and setter with no checks.
 */
package com.briverex.hrbzwt.homepage.model;

/**
 * DESC: 最近热点model
 */

public class HotServiceModel {
    private String processKey;
    private String processName;
    private String department_name;
    private String sp_object;
    /**
     * num is a primitive int, so an entry whose count was never set reads 0 and cannot be told
     * apart from a true zero. Ordering by it is numeric.
     */
    private int num;
    /**
     * online_handle is kept as text; nothing here limits it to particular values.
     */
    private String online_handle;

    public String getOnline_handle() {
        return online_handle;
    }

    public void setOnline_handle(String online_handle) {
        this.online_handle = online_handle;
    }

    public String getProcessKey() {
        return processKey;
    }

    public void setProcessKey(String processKey) {
        this.processKey = processKey;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getSp_object() {
        return sp_object;
    }

    public void setSp_object(String sp_object) {
        this.sp_object = sp_object;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
