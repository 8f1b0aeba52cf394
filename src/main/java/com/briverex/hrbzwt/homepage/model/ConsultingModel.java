/*
 * Holds one matter's identifiers, category, department and process fields as Strings behind plain
 * getters and setters, with no validation. It implements Serializable without declaring
 * serialVersionUID, so the runtime derives one from the class shape. Adding, removing or retyping
 * fields changes that value, and earlier serialized instances then fail to deserialize.
 */
package com.briverex.hrbzwt.homepage.model;

import java.io.Serializable;

/**
 * desc:让我办理model
 */
public class ConsultingModel implements Serializable {
    //事项ID
    private String aeaaId;
    //事项名称
    private String aeaaName;
    //事项大类
    private String aeaaType;
    //部门ID
    private String department_id;
    //部门简称
    private String simple_name;
    //流程key
    private String processKey;
    //流程标识
    private String processTag;
    //流程名称
    private String processName;

    public String getAeaaId() {
        return aeaaId;
    }

    public void setAeaaId(String aeaaId) {
        this.aeaaId = aeaaId;
    }

    public String getAeaaName() {
        return aeaaName;
    }

    public void setAeaaName(String aeaaName) {
        this.aeaaName = aeaaName;
    }

    public String getAeaaType() {
        return aeaaType;
    }

    public void setAeaaType(String aeaaType) {
        this.aeaaType = aeaaType;
    }

    /**
     * Department id and short name keep their underscore spelling in the accessor names, unlike
     * the camel-case process fields.
     */
    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getSimple_name() {
        return simple_name;
    }

    public void setSimple_name(String simple_name) {
        this.simple_name = simple_name;
    }

    public String getProcessKey() {
        return processKey;
    }

    public void setProcessKey(String processKey) {
        this.processKey = processKey;
    }

    /**
     * processKey and processTag are separate values; neither is derived from the other or from
     * processName.
     */
    public String getProcessTag() {
        return processTag;
    }

    public void setProcessTag(String processTag) {
        this.processTag = processTag;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }


}
