/*
 * Serializable request parameters for the close-contact and confirmed-case query. Unlike the
 * result models, each field has a setter, so callers fill the object before sending it, and
 * anything left unset goes out as null.
 */
package com.briverex.hrbzwt.mine.model;

import java.io.Serializable;

/**
 * 密切接触者、确诊病例查询的请求参数
 */
public class PossibleCloseModel implements Serializable {
    private String appkey;
    private String inter_id;
    private String xm;
    private String sfzhm;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getInter_id() {
        return inter_id;
    }

    public void setInter_id(String inter_id) {
        this.inter_id = inter_id;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getSfzhm() {
        return sfzhm;
    }

    public void setSfzhm(String sfzhm) {
        this.sfzhm = sfzhm;
    }
}
