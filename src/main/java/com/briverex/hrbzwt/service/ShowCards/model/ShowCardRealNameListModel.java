/*
 * Holds one entry of an item list: identity fields (id, library_id, share_id), display text, icon
 * URL, department name, colour strings, some licence_ strings, a flag, a creation time and a count
 * in num. Fields are independent of each other, and the getters and setters pass values straight
 * through with no checks. Unset Strings are null and the two int fields default to 0. The class is
 * Serializable with default serialization, so every field is written.
 */
package com.briverex.hrbzwt.service.ShowCards.model;

import java.io.Serializable;

/**
 * 实名数据
 */

public class ShowCardRealNameListModel implements Serializable {
    /**
     * id and num are ints, so unset values read as 0 rather than null, unlike the String fields
     * around them.
     */
    private int id;
    private String lb_color;
    private String lb_color_font;
    private String xq_color;
    private String xq_color_font;
    private String library_id;
    private String share_id;
    private String department_name;
    /**
     * Held as a String, unlike the long update_time of the detail model, so no date parsing or
     * formatting happens here.
     */
    private String create_time;
    private String licence_sftjxs;
    private String licence_sjgxpc;
    private String share_another_name;
    /**
     * Free-form String; this class defines no fixed set of values for it.
     */
    private String flag;
    private String share_Icon_url;
    /**
     * Count stored as an int with no lower bound enforced, so negative values are kept as set.
     */
    private int num;

    /**
     * Declared apart from the other fields but behaves the same: a nullable String passed through
     * unchanged.
     */
    private String licence_sjfw;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getShare_another_name() {
        return share_another_name;
    }

    public void setShare_another_name(String share_another_name) {
        this.share_another_name = share_another_name;
    }

    public String getShare_Icon_url() {
        return share_Icon_url;
    }

    public void setShare_Icon_url(String share_Icon_url) {
        this.share_Icon_url = share_Icon_url;
    }

    public String getLicence_sftjxs() {
        return licence_sftjxs;
    }

    public void setLicence_sftjxs(String licence_sftjxs) {
        this.licence_sftjxs = licence_sftjxs;
    }

    public String getLicence_sjgxpc() {
        return licence_sjgxpc;
    }

    public void setLicence_sjgxpc(String licence_sjgxpc) {
        this.licence_sjgxpc = licence_sjgxpc;
    }

    public String getLb_color() {
        return lb_color;
    }

    public void setLb_color(String lb_color) {
        this.lb_color = lb_color;
    }

    public String getLb_color_font() {
        return lb_color_font;
    }

    public void setLb_color_font(String lb_color_font) {
        this.lb_color_font = lb_color_font;
    }

    public String getXq_color() {
        return xq_color;
    }

    public void setXq_color(String xq_color) {
        this.xq_color = xq_color;
    }

    public String getXq_color_font() {
        return xq_color_font;
    }

    public void setXq_color_font(String xq_color_font) {
        this.xq_color_font = xq_color_font;
    }

    public String getLicence_sjfw() {
        return licence_sjfw;
    }

    public void setLicence_sjfw(String licence_sjfw) {
        this.licence_sjfw = licence_sjfw;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getLibrary_id() {
        return library_id;
    }

    public void setLibrary_id(String library_id) {
        this.library_id = library_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
