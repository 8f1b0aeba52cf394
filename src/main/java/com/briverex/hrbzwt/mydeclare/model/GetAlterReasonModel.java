/*
 * Holds one string, reject_reason, through plain accessors; it stays null until set.
 */
package com.briverex.hrbzwt.mydeclare.model;

import java.io.Serializable;

public class GetAlterReasonModel implements Serializable{
    private String reject_reason;

    public String getReject_reason() {
        return reject_reason;
    }

    public void setReject_reason(String reject_reason) {
        this.reject_reason = reject_reason;
    }
}
