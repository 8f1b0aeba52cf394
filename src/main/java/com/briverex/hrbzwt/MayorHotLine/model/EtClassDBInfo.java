/*
 * Holds a mutable string record with id, etclassid, etclassname, jsonstr, ettype, fabutype, date
 * and fujianpath fields. Its getters and setters store and return each value unchanged.
 */
package com.briverex.hrbzwt.MayorHotLine.model;

public class EtClassDBInfo {
 /**
  * No field has an initializer, so every getter returns null until its setter runs.
  */
 private String id;
    private String etclassid;
    private String etclassname;
    /**
     * Held as raw text; nothing here parses or checks the JSON.
     */
    private String jsonstr;
    private String ettype;
    private String fabutype;
    /**
     * A plain string, with no date format parsed or enforced.
     */
    private String date;
    private String fujianpath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEtclassid() {
        return etclassid;
    }

    public void setEtclassid(String etclassid) {
        this.etclassid = etclassid;
    }

    public String getEtclassname() {
        return etclassname;
    }

    public void setEtclassname(String etclassname) {
        this.etclassname = etclassname;
    }

    public String getJsonstr() {
        return jsonstr;
    }

    public void setJsonstr(String jsonstr) {
        this.jsonstr = jsonstr;
    }

    public String getEttype() {
        return ettype;
    }

    public void setEttype(String ettype) {
        this.ettype = ettype;
    }

    public String getFabutype() {
        return fabutype;
    }

    public void setFabutype(String fabutype) {
        this.fabutype = fabutype;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFujianpath() {
        return fujianpath;
    }

    public void setFujianpath(String fujianpath) {
        this.fujianpath = fujianpath;
    }
}
