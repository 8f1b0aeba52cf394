/*
 * Holds one authorized-card entry as six String properties, set and read only through getter and
 * setter pairs. Nothing is validated, trimmed or converted, so whatever text is set comes back
 * unchanged, and an unset property reads as null.
 */
package com.briverex.hrbzwt.service.ShowCards.model;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime computes one from the class
 * shape. Adding, removing or retyping a field changes that value, and copies serialized before the
 * change then fail to deserialize.
 */
public class AuthoritiedCardsListModel implements Serializable {

    /**
     * 分享图片地址
     */
    private String share_Icon_url;

    /**
     * 分享图片地址 需要拼原地址
     */
    public String getShare_Icon_url() {
        // Returns the stored value as is; no prefix is added here, so the caller must build the
        // full location itself.
        return share_Icon_url;
    }

    public void setShare_Icon_url(String share_Icon_url) {
        this.share_Icon_url = share_Icon_url;
    }

    /**
     * create_time : 20180123213251
     * share_id : jb_zc_zc
     * share_another_name : 司机年检
     * licence_sjfw : 市本级,市本级
     * department_name : 车辆管理处
     */

    private String create_time;//授权时间
    private String share_id;//web标识
    private String share_another_name;//web名称
    private String licence_sjfw;//身份
    private String department_name;//单位

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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
}
