/*
 * Holds four String settings, processKey, department_id, processTag and processType, behind plain
 * getters and setters. No value is checked, so a caller reading a field before its setter runs
 * gets null.
 */
package com.briverex.hrbzwt.homepage.esf.model;

import java.io.Serializable;

public class ProjectModel implements Serializable {
    /**
     * The names mix camelCase and underscores, and the accessors keep each spelling, so
     * getDepartment_id exposes the JavaBeans property department_id.
     */
    private String processKey;
    private String department_id;
    private String processTag;
    private String processType;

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

    public String getProcessTag() {
        return processTag;
    }

    public void setProcessTag(String processTag) {
        this.processTag = processTag;
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }
}
