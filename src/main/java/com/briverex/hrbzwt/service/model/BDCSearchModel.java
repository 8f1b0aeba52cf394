/*
 * Read-only result of a registration status lookup. It has no setters or constructor, so its
 * fields can be filled only by reflection or Java deserialization, and any value missing from the
 * source stays null. success is a String, so compare it as text, not as a boolean.
 */
package com.briverex.hrbzwt.service.model;

import java.io.Serializable;

/**
 * 不动产登记办理状态查询结果
 */
public class BDCSearchModel implements Serializable {
    private String success;
    private String slbh;
    private String qlr;
    private String djlx;
    private String jjrq;
    private String applyactivity;
    private String jsrq;
    private String zl;

    public String getSuccess() {
        return success;
    }

    public String getSlbh() {
        return slbh;
    }

    public String getQlr() {
        return qlr;
    }

    public String getDjlx() {
        return djlx;
    }

    public String getJjrq() {
        return jjrq;
    }

    public String getApplyactivity() {
        return applyactivity;
    }

    public String getJsrq() {
        return jsrq;
    }

    public String getZl() {
        return zl;
    }

}
