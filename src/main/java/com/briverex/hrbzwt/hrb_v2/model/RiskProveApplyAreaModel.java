/*
 * Holds an area's department_id, simple_name, department_code and web_city_url as four Strings
 * with plain accessors and no logic; each stays null until set.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;

public class RiskProveApplyAreaModel implements Serializable {

    private String department_id;
    private String simple_name;
    /**
     * Independent of department_id; setting one never changes the other.
     */
    private String department_code;
    /**
     * Stored exactly as given, with no check that it is a well-formed URL.
     */
    private String web_city_url;

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getSimple_name() {
        return simple_name;
    }

    public void setSimple_name(String simple_name) {
        this.simple_name = simple_name;
    }

    public String getDepartment_code() {
        return department_code;
    }

    public void setDepartment_code(String department_code) {
        this.department_code = department_code;
    }

    public String getWeb_city_url() {
        return web_city_url;
    }

    public void setWeb_city_url(String web_city_url) {
        this.web_city_url = web_city_url;
    }
}
