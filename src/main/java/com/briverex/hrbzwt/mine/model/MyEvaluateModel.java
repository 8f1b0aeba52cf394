/*
 * Holds a single evaluation's details as twelve serializable string fields with get/set pairs and
 * no logic. Nothing links it to MyEvaluateListModel apart from three field names both classes
 * declare.
 */
package com.briverex.hrbzwt.mine.model;

import java.io.Serializable;

public class MyEvaluateModel implements Serializable {

    private String processName;
    private String py_date;
    /**
     * Whatever a py_ value encodes, this class stores and returns it unchanged, checks it against
     * no set of allowed values, and returns null for any field never set.
     */
    private String py_spxl;
    private String py_fwtd;
    private String py_gzdwzx;
    private String py_sbgczbzclcs;
    private String py_sbgcsffs;
    private String py_content;
    private String py_sfczlzwt;
    private String py_other_describe;
    private String py_bwzsm;

    /**
     * The py_bwzsm accessors come before the other pairs, and method order has no effect on
     * behaviour.
     */
    public String getPy_bwzsm() {
        return py_bwzsm;
    }

    public void setPy_bwzsm(String py_bwzsm) {
        this.py_bwzsm = py_bwzsm;
    }

    /**
     * Declared after some methods, but Java field order does not affect behaviour or accessor
     * pairing, so it can be moved beside the other fields without changing anything.
     */
    private String runnumber;

    public String getRunnumber() {
        return runnumber;
    }

    public void setRunnumber(String runnumber) {
        this.runnumber = runnumber;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getPy_date() {
        return py_date;
    }

    public void setPy_date(String py_date) {
        this.py_date = py_date;
    }

    public String getPy_spxl() {
        return py_spxl;
    }

    public void setPy_spxl(String py_spxl) {
        this.py_spxl = py_spxl;
    }

    public String getPy_fwtd() {
        return py_fwtd;
    }

    public void setPy_fwtd(String py_fwtd) {
        this.py_fwtd = py_fwtd;
    }

    public String getPy_gzdwzx() {
        return py_gzdwzx;
    }

    public void setPy_gzdwzx(String py_gzdwzx) {
        this.py_gzdwzx = py_gzdwzx;
    }

    public String getPy_sbgczbzclcs() {
        return py_sbgczbzclcs;
    }

    public void setPy_sbgczbzclcs(String py_sbgczbzclcs) {
        this.py_sbgczbzclcs = py_sbgczbzclcs;
    }

    public String getPy_sbgcsffs() {
        return py_sbgcsffs;
    }

    public void setPy_sbgcsffs(String py_sbgcsffs) {
        this.py_sbgcsffs = py_sbgcsffs;
    }

    public String getPy_content() {
        return py_content;
    }

    public void setPy_content(String py_content) {
        this.py_content = py_content;
    }

    public String getPy_sfczlzwt() {
        return py_sfczlzwt;
    }

    public void setPy_sfczlzwt(String py_sfczlzwt) {
        this.py_sfczlzwt = py_sfczlzwt;
    }

    public String getPy_other_describe() {
        return py_other_describe;
    }

    public void setPy_other_describe(String py_other_describe) {
        this.py_other_describe = py_other_describe;
    }
}
