/*
 * Describes one matter in full, all as strings: its id, name and applicant, four time stamps, a
 * rating flag, state, running number, department and two time limits. Accessors only assign or
 * return fields, so no date is parsed, no order among the times is enforced and no limit is
 * checked against elapsed time. Callers that compare them must do the parsing themselves. Several
 * names match fields of PublicFileModel.InfoBean but differ in case, such as startTime versus
 * starttime and receviedTime versus receviedtime, so the two cannot be copied by name alone.
 */
package com.briverex.hrbzwt.mydeclare.model;

import java.io.Serializable;

public class ThingsInfoModel implements Serializable{

    private String insId;
    private String processName;
    private String appPersonName;
    private String startTime;
    private String receviedTime;
    private String completeTime;
    private String fetchedTime;
    /**
     * is_rated is text rather than a boolean, so it may hold null or any string and callers must
     * compare it as text.
     */
    private String is_rated;
    private String insState;
    private String runnumber;
    private String department_name;
    /**
     * legal_limit and commitment_limit are kept as text, so any arithmetic on them needs parsing
     * and a null check.
     */
    private String legal_limit;
    private String commitment_limit;

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getAppPersonName() {
        return appPersonName;
    }

    public void setAppPersonName(String appPersonName) {
        this.appPersonName = appPersonName;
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

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getFetchedTime() {
        return fetchedTime;
    }

    public void setFetchedTime(String fetchedTime) {
        this.fetchedTime = fetchedTime;
    }

    public String getIs_rated() {
        return is_rated;
    }

    public void setIs_rated(String is_rated) {
        this.is_rated = is_rated;
    }

    public String getInsState() {
        return insState;
    }

    public void setInsState(String insState) {
        this.insState = insState;
    }

    public String getRunnumber() {
        return runnumber;
    }

    public void setRunnumber(String runnumber) {
        this.runnumber = runnumber;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getLegal_limit() {
        return legal_limit;
    }

    public void setLegal_limit(String legal_limit) {
        this.legal_limit = legal_limit;
    }

    public String getCommitment_limit() {
        return commitment_limit;
    }

    public void setCommitment_limit(String commitment_limit) {
        this.commitment_limit = commitment_limit;
    }
}
