/*
 * Holds eight string fields as a serializable bean, with a get/set pair for each and no logic.
 */
package com.briverex.hrbzwt.mine.model;

import java.io.Serializable;

public class RiskCheckModel implements Serializable{

    private String inter_id;
    private String appkey;
    /**
     * GMSFHM, QQRGMSFHM, QQRXM and XM are public while the other four fields are private, so the
     * public ones can also be read or assigned directly, bypassing their setters. A change to
     * setter behaviour would not cover those direct writes.
     */
    public String GMSFHM;
    /**
     * shifgz and shifsczz are plain strings, so no fixed set of values is enforced.
     */
    private String shifgz;
    public String QQRGMSFHM;
    public String QQRXM;
    private String shifsczz;
    public String XM;

    public String getInter_id() {
        return inter_id;
    }

    public void setInter_id(String inter_id) {
        this.inter_id = inter_id;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getGMSFHM() {
        return GMSFHM;
    }

    public void setGMSFHM(String GMSFHM) {
        this.GMSFHM = GMSFHM;
    }

    public String getShifgz() {
        return shifgz;
    }

    public void setShifgz(String shifgz) {
        this.shifgz = shifgz;
    }

    public String getQQRGMSFHM() {
        return QQRGMSFHM;
    }

    public void setQQRGMSFHM(String QQRGMSFHM) {
        this.QQRGMSFHM = QQRGMSFHM;
    }

    public String getQQRXM() {
        return QQRXM;
    }

    public void setQQRXM(String QQRXM) {
        this.QQRXM = QQRXM;
    }

    public String getShifsczz() {
        return shifsczz;
    }

    public void setShifsczz(String shifsczz) {
        this.shifsczz = shifsczz;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }
}
