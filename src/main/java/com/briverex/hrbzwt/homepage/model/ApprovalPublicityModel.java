/*
 * Carries one entry of handling-publicity data as nine String fields, each with a plain getter and
 * setter and no checks, conversion or derived values. Whatever a setter receives, the matching
 * getter returns unchanged, and fields that are never set stay null.
 */
package com.briverex.hrbzwt.homepage.model;

/**
 * desc: 经办公示Model
 */
public class ApprovalPublicityModel {
    private String appPersonName;
    private String processName;
    /**
     * The underscore in department_name carries into getDepartment_name and setDepartment_name, so
     * renaming the field or its accessors changes the names that code elsewhere must use.
     */
    private String department_name;
    /**
     * The four time fields are plain text with no enforced format, so the caller must parse them
     * before ordering or comparing them.
     */
    private String startTime;
    private String receviedTime;
    private String fetchedTime;
    private String completeTime;
    private String runnumber;
    private String insState;

    public String getRunnumber() {
        return runnumber;
    }

    public void setRunnumber(String runnumber) {
        this.runnumber = runnumber;
    }

    public String getAppPersonName() {
        return appPersonName;
    }

    public void setAppPersonName(String appPersonName) {
        this.appPersonName = appPersonName;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getReceviedTime() {
        return receviedTime;
    }

    public void setReceviedTime(String receviedTime) {
        this.receviedTime = receviedTime;
    }

    public String getFetchedTime() {
        return fetchedTime;
    }

    public void setFetchedTime(String fetchedTime) {
        this.fetchedTime = fetchedTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getInsState() {
        return insState;
    }

    public void setInsState(String insState) {
        this.insState = insState;
    }
}
