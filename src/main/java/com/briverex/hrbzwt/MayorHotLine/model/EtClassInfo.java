/*
 * Holds a mutable pair of et_class_id and et_class_name strings with plain accessors. Both fields
 * start as null and come back exactly as set.
 */
package com.briverex.hrbzwt.MayorHotLine.model;

public class EtClassInfo {
    private String et_class_id;
    private String et_class_name;

    public String getEt_class_id() {
        return et_class_id;
    }

    public void setEt_class_id(String et_class_id) {
        this.et_class_id = et_class_id;
    }

    public String getEt_class_name() {
        return et_class_name;
    }

    public void setEt_class_name(String et_class_name) {
        this.et_class_name = et_class_name;
    }

}
