/*
 * Serializable row of the user's application list, carrying the application's identity, process,
 * department, state, start time and rating status. Only insId has a setter. It is the value that
 * PopWindowHelper's delete and rename requests send as insId. is_rated and the other flags are
 * Strings.
 */
package com.briverex.hrbzwt.mydeclare.model;

import java.io.Serializable;

/**
 * 我的申请列表的一条
 */
public class MyDeclareListModel implements Serializable {
    private String insId;
    private String processName;
    private String processKey;
    private String runnumber;
    private String department_name;
    private String department_id;
    private String insState;
    private String startTime;
    private String is_rated;
    private String isRemoteVideoPro;

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public String getProcessName() {
        return processName;
    }

    public String getProcessKey() {
        return processKey;
    }

    public String getRunnumber() {
        return runnumber;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public String getInsState() {
        return insState;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getIs_rated() {
        return is_rated;
    }

    public String getIsRemoteVideoPro() {
        return isRemoteVideoPro;
    }
}
