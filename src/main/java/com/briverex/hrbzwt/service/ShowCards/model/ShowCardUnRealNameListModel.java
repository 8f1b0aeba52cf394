/*
 * Holds one entry of a shorter item list: share_id, share_another_name, icon URL, data_scope and
 * licence_sjgxpc. All five are Strings that start as null and pass through their getters and
 * setters unchanged. The class is Serializable with no custom logic, so default serialization
 * writes all five fields.
 */
package com.briverex.hrbzwt.service.ShowCards.model;

import java.io.Serializable;

public class ShowCardUnRealNameListModel implements Serializable{
    private String share_id;
    private String share_another_name;
    private String share_Icon_url;
    private String data_scope;
    private String licence_sjgxpc;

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

    public String getLicence_sjgxpc() {
        return licence_sjgxpc;
    }

    public void setLicence_sjgxpc(String licence_sjgxpc) {
        this.licence_sjgxpc = licence_sjgxpc;
    }

    public String getData_scope() {
        return data_scope;
    }

    public void setData_scope(String data_scope) {
        this.data_scope = data_scope;
    }

    public String getShare_Icon_url() {
        return share_Icon_url;
    }

    public void setShare_Icon_url(String share_Icon_url) {
        this.share_Icon_url = share_Icon_url;
    }
}
