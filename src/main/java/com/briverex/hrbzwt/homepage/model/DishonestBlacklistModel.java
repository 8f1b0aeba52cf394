/*
 * One dishonesty blacklist record with getters and setters. It mixes business fields (name, code,
 * business_zzcodenumber) with personal fields (id card, real name), plus the process name, reason
 * and two times. Every field is a string kept as received, so dates are neither parsed nor
 * checked, and a record may have either set of fields empty.
 */
package com.briverex.hrbzwt.homepage.model;

import java.io.Serializable;

/**
 * 失信黑名单
 */
public class DishonestBlacklistModel implements Serializable {
    /**
     * The business fields and the personal fields below each describe who was listed; code reading
     * this should allow for either set being empty.
     */
    private String business_name;
    private String business_code;
    private String business_zzcodenumber;
    /**
     * Names the process the listing relates to, in the same form as processName in the guide and
     * item models.
     */
    private String processName;
    private String blacklist_reason;
    /**
     * Kept as a string like startTime; any ordering or formatting is left to whoever displays it.
     */
    private String completeTime;
    private String startTime;
    /**
     * A personal identity number kept as plain text; it reaches the UI only through the getter.
     */
    private String id_card;
    private String real_name;

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getBusiness_code() {
        return business_code;
    }

    public void setBusiness_code(String business_code) {
        this.business_code = business_code;
    }

    public String getBusiness_zzcodenumber() {
        return business_zzcodenumber;
    }

    public void setBusiness_zzcodenumber(String business_zzcodenumber) {
        this.business_zzcodenumber = business_zzcodenumber;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getBlacklist_reason() {
        return blacklist_reason;
    }

    public void setBlacklist_reason(String blacklist_reason) {
        this.blacklist_reason = blacklist_reason;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
