/*
 * Holds one list record as fourteen String fields with plain getters and setters and no logic.
 * Each field is null until set and is never checked or converted, so a caller that needs a number
 * or a flag must parse the text itself. The accessors appear in a different order from the fields,
 * but every field has exactly one getter and one setter.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so the JVM computes one from the fields; changing them
 * breaks reading of earlier serialized copies.
 */
public class HouseholdPoliticsListModel implements Serializable {

    private String power_id;
    private String power_name;
    private String item_id;
    private String department_id;
    private String division_code;
    /**
     * Shares its name with the field in ComplaintsGetThemeModel, but nothing in this class links
     * the two.
     */
    private String theme_id;
    private String creater;
    /**
     * Stored as text in whatever format it was set with.
     */
    private String createTime;
    private String approval_id;
    private String sp_object;
    private String appointmentFlag;
    /**
     * Each model class keeps its own processKey; setting it here changes no other object.
     */
    private String processKey;

    private String processTag;

    private String spIsreport;

    public String getProcessTag() {
        return processTag;
    }

    public void setProcessTag(String processTag) {
        this.processTag = processTag;
    }

    public String getProcessKey() {
        return processKey;
    }

    public void setProcessKey(String processKey) {
        this.processKey = processKey;
    }

    public String getSpIsreport() {
        return spIsreport;
    }

    public void setSpIsreport(String spIsreport) {
        this.spIsreport = spIsreport;
    }

    public String getAppointmentFlag() {
        return appointmentFlag;
    }

    public void setAppointmentFlag(String appointmentFlag) {
        this.appointmentFlag = appointmentFlag;
    }

    public String getSp_object() {
        return sp_object;
    }

    public void setSp_object(String sp_object) {
        this.sp_object = sp_object;
    }

    public String getApproval_id() {
        return approval_id;
    }

    public void setApproval_id(String approval_id) {
        this.approval_id = approval_id;
    }

    public String getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public String getPower_name() {
        return power_name;
    }

    public void setPower_name(String power_name) {
        this.power_name = power_name;
    }

    public String getPower_id() {
        return power_id;
    }

    public void setPower_id(String power_id) {
        this.power_id = power_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getDivision_code() {
        return division_code;
    }

    public void setDivision_code(String division_code) {
        this.division_code = division_code;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
