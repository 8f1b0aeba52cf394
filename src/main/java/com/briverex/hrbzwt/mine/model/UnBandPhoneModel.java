/*
 * Holds two strings, expires_in and uuid, as a serializable bean. expires_in is text, so using it
 * as a duration needs parsing by the caller.
 */
package com.briverex.hrbzwt.mine.model;

import java.io.Serializable;

public class UnBandPhoneModel implements Serializable {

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
