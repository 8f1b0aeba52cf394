/*
 * Pairs a department_id with a simple_name, both Strings and null until set; being Serializable,
 * it can be passed in an Intent or Bundle extra.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;

/**
 * 部门：名称和编号。
 */
public class DepartmentListModel implements Serializable {

    private String department_id;
    private String simple_name;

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
}
