/*
 * Holds two Strings per entry; the key field is spelled processkey in lower case, unlike
 * processKey in ProcessItemModel, and its accessor is getProcesskey.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;

/**
 * 低风险证明：一个乡镇街道和它的流程。
 */
public class RiskProveApplyStreetsModel implements Serializable {

    private String simple_name;
    private String processkey;

    public String getSimple_name() {
        return simple_name;
    }

    public void setSimple_name(String simple_name) {
        this.simple_name = simple_name;
    }

    public String getProcesskey() {
        return processkey;
    }

    public void setProcesskey(String processkey) {
        this.processkey = processkey;
    }
}
