/*
 * Holds three strings, an attachment id, a real name and a url, through plain accessors, each null
 * until assigned. Its fields match UploadSuccessModel one for one, but the two types are
 * unrelated, so one cannot stand in for the other.
 */
package com.briverex.hrbzwt.mydeclare.model;

import java.io.Serializable;

public class RenameSuccessModel implements Serializable {
    private String attach_id;
    private String real_name;
    private String url;

    public String getAttach_id() {
        return attach_id;
    }

    public void setAttach_id(String attach_id) {
        this.attach_id = attach_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
