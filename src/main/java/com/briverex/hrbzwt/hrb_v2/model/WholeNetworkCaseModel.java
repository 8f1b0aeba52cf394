/*
 * WholeOnLineCaseListAdapter shows processName on each row and passes processKey to its listener
 * when the row is tapped; both are Strings that may be null.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;

/**
 * 全网案例：一个事项。
 */
public class WholeNetworkCaseModel implements Serializable {

    private String processKey;
    private String processName;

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
}
