/*
 * Carries one authorization grant record as fifteen String properties behind plain getter and
 * setter pairs, with no logic beyond storing and returning references. Every field is a String,
 * including those the sample shows as digits or bracketed lists, so values keep their raw text.
 * Any comparison, time handling or list splitting is left to the code that reads them.
 */
package com.briverex.hrbzwt.service.ShowCards.model;

import java.io.Serializable;

/**
 * The serialVersionUID is computed, not declared, so changing the field list breaks reading
 * instances serialized before that change.
 */
public class AuthorityGrantListModel implements Serializable {

    /**
     * id : 20180125152103kjia0oE9F05X
     * scsj : [5,999999]
     * flag : 1
     * licence_sjfw : [5,999999]
     * grant_id : 20180125152103kjia0oE9F05X
     * share_name :  个人基本信息
     * sqsj : 20180125152103
     * grant_date_stop : 20200125152103
     * grant_file_path : 08f6bae0-98a8-4f19-8ff4-fe9a3ec7eade.jpg
     * share_id : zc_grjbxx
     * grant_user_id :
     * grant_message : 个人基本信息
     * grant_user_name : 张三
     * agree_user_id : 0
     * agree_user_name : 公安部
     */

    private String id;
    /**
     * Kept as text even though the sample shows a bracketed list, so the brackets and comma stay
     * part of the value.
     */
    private String scsj;//授权时间
    /**
     * Text rather than a boolean or number, so a check must compare strings, for example
     * "1".equals(getFlag()). An unset flag is null, and calling equals on it throws
     * NullPointerException.
     */
    private String flag;//授权状态
    private String licence_sjfw;//身份标识
    private String grant_id;//授权记录标识
    private String share_name;//web名称
    /**
     * sqsj and grant_date_stop are digit strings held as text. Ordering them with String.compareTo
     * matches numeric order only when both have the same length: "9" sorts after "10".
     */
    private  String sqsj;
    private String grant_date_stop;
    /**
     * The sample holds a bare file name, not a full path or URL, and nothing here resolves it.
     */
    private String grant_file_path;
    private String share_id;//web标识
    /**
     * May be empty text, as the sample shows, so callers must handle an empty string and null as
     * two separate cases.
     */
    private String grant_user_id;
    private String grant_message;//授权说明
    private String grant_user_name;
    /**
     * A String even when it holds digits, so "0" and "00" are different values here.
     */
    private String agree_user_id;
    private String agree_user_name;//授权单位

    public String getLicence_sjfw() {
        return licence_sjfw;
    }

    public void setLicence_sjfw(String licence_sjfw) {
        this.licence_sjfw = licence_sjfw;
    }

    public String getGrant_id() {
        return grant_id;
    }

    public void setGrant_id(String grant_id) {
        this.grant_id = grant_id;
    }

    public String getGrant_user_id() {
        return grant_user_id;
    }

    public void setGrant_user_id(String grant_user_id) {
        this.grant_user_id = grant_user_id;
    }

    public String getGrant_user_name() {
        return grant_user_name;
    }

    public void setGrant_user_name(String grant_user_name) {
        this.grant_user_name = grant_user_name;
    }

    public String getAgree_user_id() {
        return agree_user_id;
    }

    public void setAgree_user_id(String agree_user_id) {
        this.agree_user_id = agree_user_id;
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

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getShare_name() {
        return share_name;
    }

    public void setShare_name(String share_name) {
        this.share_name = share_name;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getScsj() {
        return scsj;
    }

    public void setScsj(String scsj) {
        this.scsj = scsj;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Setters accept null or any text, and no getter substitutes a default, so every unset
        // property reads as null.
        this.id = id;
    }
}
