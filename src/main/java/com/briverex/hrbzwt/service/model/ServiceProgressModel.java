/*
 * Read-only progress record for one case. All values are Strings that stay null when absent, and
 * insState is not parsed here, so callers compare it as text.
 */
package com.briverex.hrbzwt.service.model;

import java.io.Serializable;

/**
 * 办件进度查询结果
 */
public class ServiceProgressModel implements Serializable {
    private String runnumber;
    private String insState;
    private String department_name;
    private String startTime;
    private String processName;

    public String getRunnumber() {
        return runnumber;
    }

    public String getInsState() {
        return insState;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getProcessName() {
        return processName;
    }

}
