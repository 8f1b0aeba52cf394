/*
 * Pairs an aeaa_code with an aeaa_name as two String fields with plain accessors. Nothing here
 * checks that a code and its name belong together.
 */
package com.briverex.hrbzwt.homepage.esf.model;

import java.io.Serializable;

public class HouseAreaModel implements Serializable{
    private String aeaa_code;
    private String aeaa_name;

    public String getAeaa_code() {
        return aeaa_code;
    }

    public void setAeaa_code(String aeaa_code) {
        this.aeaa_code = aeaa_code;
    }

    public String getAeaa_name() {
        return aeaa_name;
    }

    public void setAeaa_name(String aeaa_name) {
        this.aeaa_name = aeaa_name;
    }
}
