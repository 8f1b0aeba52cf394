/*
 * One service area that is open: its id, name, an image path and three further string fields, all
 * stored as received, with plain getters and setters. SelectCityAreaAdapter lists areas by
 * area_name.
 */
package com.briverex.hrbzwt.homepage.model;

import java.io.Serializable;

/**
 * 已开通的服务区域
 */
public class OpenAreaModel implements Serializable {
    /**
     * The key for an area; area_name is only what the list shows.
     */
    private String area_id;
    private String area_name;
    /**
     * Stored and returned as is; nothing here checks or uses it.
     */
    private String appsite;
    private String website;
    private String vmcityout;
    /**
     * Kept as the string received and not resolved here.
     */
    private String img_path;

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

    public String getAppsite() {
        return appsite;
    }

    public void setAppsite(String appsite) {
        this.appsite = appsite;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getVmcityout() {
        return vmcityout;
    }

    public void setVmcityout(String vmcityout) {
        this.vmcityout = vmcityout;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }
}
