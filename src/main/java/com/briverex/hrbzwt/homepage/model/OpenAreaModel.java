package com.briverex.hrbzwt.homepage.model;

import java.io.Serializable;

/**
 * 开通的地区。
 */
public class OpenAreaModel implements Serializable {

    private String area_id;
    private String area_name;
    private String vmcityout;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getVmcityout() {
        return vmcityout;
    }

    public void setVmcityout(String vmcityout) {
        this.vmcityout = vmcityout;
    }
}
