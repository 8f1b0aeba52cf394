/*
 * Read-only name and key for one third-level consultation entry, filled by reflection or
 * deserialization; absent values stay null.
 */
package com.briverex.hrbzwt.service.model;

import java.io.Serializable;

/**
 * 咨询事项的第三级（子项）
 */
public class ConsluteThirdListModel implements Serializable {
    private String processName;
    private String processKey;

    public String getProcessName() {
        return processName;
    }

    public String getProcessKey() {
        return processKey;
    }

}
