/*
 * Holds sp_name, selectoption, selectvalue and appImgPath as Strings with plain accessors. None of
 * them is checked or derived, each is null until set, and the class is Serializable.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;

public class PersonalBusinessUniversalModel implements Serializable{

    private String sp_name;
    private String selectoption;
    /**
     * Set separately from selectoption, so nothing here keeps the two consistent.
     */
    private String selectvalue;
    private String appImgPath;

    public String getSp_name() {
        return sp_name;
    }

    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
    }

    public String getSelectoption() {
        return selectoption;
    }

    public void setSelectoption(String selectoption) {
        this.selectoption = selectoption;
    }

    public String getSelectvalue() {
        return selectvalue;
    }

    public void setSelectvalue(String selectvalue) {
        this.selectvalue = selectvalue;
    }

    public String getAppImgPath() {
        return appImgPath;
    }

    public void setAppImgPath(String appImgPath) {
        this.appImgPath = appImgPath;
    }
}
