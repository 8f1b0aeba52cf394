/*
 * Five String properties with getters and setters and no checks, each null until set.
 * department_id and department are separate fields, so setting one leaves the other unchanged.
 */
package com.briverex.hrbzwt.service.model;

import java.io.Serializable;

/**
 * 提交咨询页选择部门之后返回
 */

public class DepartmentChooseCallBackModel implements Serializable{
    private String conslutThings;
    private String department_id;
    private String processKey;
    /**
     * A text flag, so any value it holds is compared as a String.
     */
    private String viewConsultationFlag;

    public String getViewConsultationFlag() {
        return viewConsultationFlag;
    }

    public void setViewConsultationFlag(String viewConsultationFlag) {
        this.viewConsultationFlag = viewConsultationFlag;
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

    public String getConslutThings() {
        return conslutThings;
    }

    public void setConslutThings(String conslutThings) {
        this.conslutThings = conslutThings;
    }

    /**
     * Declared after the other accessors, but it is an ordinary field like the rest.
     */
    private String department;

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

}
