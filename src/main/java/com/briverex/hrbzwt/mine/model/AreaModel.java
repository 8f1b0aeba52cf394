/*
 * Pairs an area code with its display name; SpinnerAdapter shows area_name. The class is
 * Serializable, so it can go into a Bundle.
 */
package com.briverex.hrbzwt.mine.model;

import java.io.Serializable;

/**
 * 注册、修改资料用的省市区
 */
public class AreaModel implements Serializable {
    private String area_code;
    private String area_name;

    public String getArea_code() {
        return area_code;
    }

    public String getArea_name() {
        return area_name;
    }
}
