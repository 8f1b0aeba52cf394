/*
 * Read-only holder of an incoming call's department name, process name and icon URL; the
 * underscored field names are kept as they are.
 */
package org.bradarex.apprtc.model;

/**
 * 来电部门信息
 */
public class DepartmentInfoReceiveModel {
    private String department_name;
    private String process_name;
    private String department_icon_url;

    public String getDepartment_name() {
        return department_name;
    }

    public String getProcess_name() {
        return process_name;
    }

    public String getDepartment_icon_url() {
        return department_icon_url;
    }
}
