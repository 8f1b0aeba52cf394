/*
 * Holds a saved item's display name, its spIsreport flag as a string, and the processKey that
 * identifies it.
 */
package com.briverex.hrbzwt.mine.model;

/**
 * 收藏、订阅的事项：名称、是否可在线申报（spIsreport）、事项 key
 */
public class MyCollectionModel {
    private String processName;
    private String spIsreport;
    private String processKey;

    public String getProcessName() {
        return processName;
    }

    public String getSpIsreport() {
        return spIsreport;
    }

    public String getProcessKey() {
        return processKey;
    }
}
