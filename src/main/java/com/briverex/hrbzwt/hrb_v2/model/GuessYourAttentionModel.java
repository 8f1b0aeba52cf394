/*
 * Carries one record as fourteen fields, thirteen Strings and one int, each with a plain getter
 * and setter. Nothing is validated or derived. Every String starts null and RNUM starts at 0 until
 * a setter or a deserializer fills it. Field names mix snake_case and camelCase, so any binder
 * that maps by name needs these exact spellings.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;

public class GuessYourAttentionModel implements Serializable {

    /**
     * The only primitive field, so an unset value reads as 0 rather than null and can't be told
     * apart from a real 0.
     */
    private int RNUM;
    private String department_name;
    /**
     * department_id and deptId are separate fields, so setting one leaves the other unchanged.
     */
    private String department_id;
    private String web_city_url;
    private String deptId;
    private String sp_code;
    private String sp_type;
    private String processKey;
    private String processName;
    private String processTag;
    /**
     * Kept as a String rather than a boolean, so an unset value is null and any text is accepted.
     */
    private String appointmentFlag;
    private String spIsreport;
    private String sp_object;
    /**
     * Stored as a String, so numeric use needs parsing; Integer.parseInt throws on null or on
     * non-digit text.
     */
    private String handleNum;

    public int getRNUM() {
        return RNUM;
    }

    public void setRNUM(int RNUM) {
        this.RNUM = RNUM;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getWeb_city_url() {
        return web_city_url;
    }

    public void setWeb_city_url(String web_city_url) {
        this.web_city_url = web_city_url;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getSp_code() {
        return sp_code;
    }

    public void setSp_code(String sp_code) {
        this.sp_code = sp_code;
    }

    public String getSp_type() {
        return sp_type;
    }

    public void setSp_type(String sp_type) {
        this.sp_type = sp_type;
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

    public String getProcessTag() {
        return processTag;
    }

    public void setProcessTag(String processTag) {
        this.processTag = processTag;
    }

    public String getAppointmentFlag() {
        return appointmentFlag;
    }

    public void setAppointmentFlag(String appointmentFlag) {
        this.appointmentFlag = appointmentFlag;
    }

    public String getSpIsreport() {
        return spIsreport;
    }

    public void setSpIsreport(String spIsreport) {
        this.spIsreport = spIsreport;
    }

    public String getSp_object() {
        return sp_object;
    }

    public void setSp_object(String sp_object) {
        this.sp_object = sp_object;
    }

    public String getHandleNum() {
        return handleNum;
    }

    public void setHandleNum(String handleNum) {
        this.handleNum = handleNum;
    }
}
