/*
 * Holds one authorization record as seven String properties for display, each read and written
 * through a plain getter and setter. The class has no id field and does not override equals or
 * hashCode. Two instances with identical text are therefore not equal, and collections tell them
 * apart only by identity.
 */
package com.briverex.hrbzwt.service.ShowCards.model;

import java.io.Serializable;

/**
 * The serialVersionUID is derived from the fields, so any field change makes earlier serialized
 * copies unreadable.
 */
public class AuthortyRecordModel implements Serializable {

    /**
     * grant_user_name : 公安部
     * agree_user_name :
     * grant_message : 个人基本信息
     * grant_date_stop : 20200112180632
     * grant_file_path : ?new Date().getTime()
     * share_name : 公民基本信息
     * create_time : 20180112180632
     */

    private String grant_user_name;
    private String agree_user_name;
    private String grant_message;
    private String grant_date_stop;
    /**
     * The sample shows a fragment starting with "?" rather than a file name. The field accepts any
     * text, and nothing here parses it.
     */
    private String grant_file_path;
    private String share_name;
    /**
     * create_time and grant_date_stop are both text, so comparing them as strings follows numeric
     * order only when their lengths are equal.
     */
    private String create_time;

    public String getGrant_user_name() {
        return grant_user_name;
    }

    public void setGrant_user_name(String grant_user_name) {
        this.grant_user_name = grant_user_name;
    }

    public String getAgree_user_name() {
        return agree_user_name;
    }

    public void setAgree_user_name(String agree_user_name) {
        this.agree_user_name = agree_user_name;
    }

    public String getGrant_message() {
        return grant_message;
    }

    public void setGrant_message(String grant_message) {
        this.grant_message = grant_message;
    }

    public String getGrant_date_stop() {
        return grant_date_stop;
    }

    public void setGrant_date_stop(String grant_date_stop) {
        this.grant_date_stop = grant_date_stop;
    }

    public String getGrant_file_path() {
        return grant_file_path;
    }

    public void setGrant_file_path(String grant_file_path) {
        this.grant_file_path = grant_file_path;
    }

    public String getShare_name() {
        return share_name;
    }

    public void setShare_name(String share_name) {
        this.share_name = share_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
