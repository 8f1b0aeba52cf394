/*
 * Holds a mutable record for one et item, every field a string. It covers id, commit time,
 * content, review status, comment, scan and accessory counts, location and thumbnail URL. It also
 * carries u_id, u_nick_name, certified_status and et_class. The accessors store and return values
 * as given, with no checks or conversion.
 */
package com.briverex.hrbzwt.MayorHotLine.model;

public class EtInfo {
    /**
     * No field has a default, so each getter returns null until the matching setter is called.
     */
    private String et_id;
    //时间
    private String et_commit_time;
    private String et_content;
    /**
     * Stored as an opaque string; no set of allowed values is checked.
     */
    private String out_review_status;
    /**
     * This count, et_scan_num and et_accessory_num are strings, so any arithmetic needs parsing
     * first, and that parsing fails on null or non-numeric text.
     */
    private String et_comment_num;
    private String et_scan_num;

    private String et_location;
    private String et_accessory_num;
    /**
     * The URL is stored as given and not validated.
     */
    private String et_thum_url;

    private String u_id;
    private String u_nick_name;
    private String certified_status;
    /**
     * A single string here, not an EtClassInfo object.
     */
    private String et_class;

    public String getEt_id() {
        return et_id;
    }

    public void setEt_id(String et_id) {
        this.et_id = et_id;
    }

    public String getEt_commit_time() {
        return et_commit_time;
    }

    public void setEt_commit_time(String et_commit_time) {
        this.et_commit_time = et_commit_time;
    }

    public String getEt_content() {
        return et_content;
    }

    public void setEt_content(String et_content) {
        this.et_content = et_content;
    }

    public String getOut_review_status() {
        return out_review_status;
    }

    public void setOut_review_status(String out_review_status) {
        this.out_review_status = out_review_status;
    }

    public String getEt_comment_num() {
        return et_comment_num;
    }

    public void setEt_comment_num(String et_comment_num) {
        this.et_comment_num = et_comment_num;
    }

    public String getEt_scan_num() {
        return et_scan_num;
    }

    public void setEt_scan_num(String et_scan_num) {
        this.et_scan_num = et_scan_num;
    }

    public String getEt_location() {
        return et_location;
    }

    public void setEt_location(String et_location) {
        this.et_location = et_location;
    }

    public String getEt_accessory_num() {
        return et_accessory_num;
    }

    public void setEt_accessory_num(String et_accessory_num) {
        this.et_accessory_num = et_accessory_num;
    }

    public String getEt_thum_url() {
        return et_thum_url;
    }

    public void setEt_thum_url(String et_thum_url) {
        this.et_thum_url = et_thum_url;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_nick_name() {
        return u_nick_name;
    }

    public void setU_nick_name(String u_nick_name) {
        this.u_nick_name = u_nick_name;
    }

    public String getCertified_status() {
        return certified_status;
    }

    public void setCertified_status(String certified_status) {
        this.certified_status = certified_status;
    }

    public String getEt_class() {
        return et_class;
    }

    public void setEt_class(String et_class) {
        this.et_class = et_class;
    }
}
