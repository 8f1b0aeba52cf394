/*
 * One third-level matter: its name, key and an online_handle value, with plain getters and
 * setters.
 */
package com.briverex.hrbzwt.homepage.model;

import java.io.Serializable;

/**
 * 三级事项
 */
public class ThirdListModel implements Serializable {
    private String processName;
    private String processKey;
    /**
     * Kept as a string flag, so callers compare text rather than a boolean.
     */
    private String online_handle;

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getProcessKey() {
        return processKey;
    }

    public void setProcessKey(String processKey) {
        this.processKey = processKey;
    }

    public String getOnline_handle() {
        return online_handle;
    }

    public void setOnline_handle(String online_handle) {
        this.online_handle = online_handle;
    }
}
