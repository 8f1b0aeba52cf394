/*
 * Has the same two string fields as UnBandPhoneModel but is a separate type with no shared parent,
 * so neither can stand in for the other.
 */
package com.briverex.hrbzwt.mine.model;

import java.io.Serializable;

public class VarifyQuestionOrPhoneSuccessModel implements Serializable {

    private String expires_in;
    private String uuid;

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
