/*
 * Holds one department from the directory: service name, address, phone and introduction, read
 * through getters only. It is Serializable, so an instance can be put into a Bundle.
 */
package com.briverex.hrbzwt.map.model;

import java.io.Serializable;

/**
 * 部门名录（minglu）中的一个部门
 */
public class MapDepartmentModel implements Serializable {
    private String nameservice;
    private String address;
    private String phone;
    private String introduction;

    public String getNameservice() {
        return nameservice;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getIntroduction() {
        return introduction;
    }
}
