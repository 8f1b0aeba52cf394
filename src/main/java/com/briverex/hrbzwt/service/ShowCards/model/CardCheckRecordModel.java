/*
 * Stores eight String properties describing one check record, each behind a getter and setter. The
 * pair for check_time is named differently from its field.
 */
package com.briverex.hrbzwt.service.ShowCards.model;

import java.io.Serializable;

/**
 * Serializable with a computed version id, so renaming or adding a field breaks deserializing
 * older copies.
 */
public class CardCheckRecordModel implements Serializable {

    /**
     * check_id : f048ba1e-786f-4ea1-902b-5fab57b9481d
     * approval_user_name :
     * web_user_name :
     * record_id : 5faa1d40-8f01-46a1-8879-12b60cd7f7d1
     * inter_name : 社保查询服务
     * record_type : ods_web_condition_txl_sync
     * auth_user_name :
     * check_time : 1514337576644
     */

    private String check_id;
    /**
     * approval_user_name, web_user_name and auth_user_name are empty text in the sample, so
     * display code should handle both empty and null.
     */
    private String approval_user_name;
    private String web_user_name;
    private String record_id;
    private String inter_name;
    private String record_type;
    private String auth_user_name;
    /**
     * A String although the sample holds a long run of digits. Converting it with Long.parseLong
     * throws NumberFormatException for null or empty text.
     */
    private String check_time;

    public String getCheck_id() {
        return check_id;
    }

    public void setCheck_id(String check_id) {
        this.check_id = check_id;
    }

    public String getApproval_user_name() {
        return approval_user_name;
    }

    public void setApproval_user_name(String approval_user_name) {
        this.approval_user_name = approval_user_name;
    }

    public String getWeb_user_name() {
        return web_user_name;
    }

    public void setWeb_user_name(String web_user_name) {
        this.web_user_name = web_user_name;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getInter_name() {
        return inter_name;
    }

    public void setInter_name(String inter_name) {
        this.inter_name = inter_name;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public String getAuth_user_name() {
        return auth_user_name;
    }

    public void setAuth_user_name(String auth_user_name) {
        this.auth_user_name = auth_user_name;
    }

    /**
     * The accessor pair is getChecktime/setChecktime, so JavaBeans introspection reports a
     * property named checktime while the field is check_time. A mapper that binds through
     * accessors uses the key checktime, and one that binds fields uses check_time. Renaming either
     * side changes which key is read or written.
     */
    public String getChecktime() {
        return check_time;
    }

    public void setChecktime(String checktime) {
        this.check_time = checktime;
    }
}
