/*
 * Holds three plain Strings, area, flowkey and status, each null until set.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;

/**
 * 企业复工申请：一个地区的流程和开通状态。
 */
public class GetFlowkeyModel implements Serializable {

    private String area;
    private String flowkey;
    /**
     * status is text, not a boolean, so callers compare it as a string.
     */
    private String status;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFlowkey() {
        return flowkey;
    }

    public void setFlowkey(String flowkey) {
        this.flowkey = flowkey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
