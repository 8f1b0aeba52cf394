/*
 * Holds six string values for an application, with getters and setters that only read or assign a
 * field. There is no validation, default or derived value, so every field stays null until set.
 * Since the class is Serializable and holds only Strings, a whole instance can be written by Java
 * serialization.
 */
package com.briverex.hrbzwt.mydeclare.model;

import java.io.Serializable;

public class ApplyOnlineModel implements Serializable {
    private String outSideFlag;
    private String processKey;
    private String code;
    /**
     * The underscore carries into the accessor names getDepartment_id and setDepartment_id, so
     * bean property lookups use the name department_id.
     */
    private String department_id;
    private String zxsbUrl;
    private String processType;

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getOutSideFlag() {
        return outSideFlag;
    }

    public void setOutSideFlag(String outSideFlag) {
        this.outSideFlag = outSideFlag;
    }

    public String getProcessKey() {
        return processKey;
    }

    public void setProcessKey(String processKey) {
        this.processKey = processKey;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getZxsbUrl() {
        return zxsbUrl;
    }

    public void setZxsbUrl(String zxsbUrl) {
        this.zxsbUrl = zxsbUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
