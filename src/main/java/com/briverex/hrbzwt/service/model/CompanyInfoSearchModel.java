/*
 * A data holder for one company search record: eighteen String fields with getters and setters and
 * no other logic. Date-named fields such as createDate and estDate are plain text, so format
 * checks fall to the caller, and any field that is never set reads as null.
 */
package com.briverex.hrbzwt.service.model;

import java.io.Serializable;

public class CompanyInfoSearchModel implements Serializable{
    /**
     * The all-capitals spelling is kept in the field and in getUNISCID/setUNISCID, so renaming any
     * of them changes the property name that reflection-based tools see.
     */
    private String UNISCID;
    private String cerno;
    private String code;
    private String createDate;
    private String entName;
    private String enttypename;
    private String estDate;
    private String frdbName;
    private String hydm;
    private String hydmname;
    private String hyml;
    private String hymlname;
    /**
     * The remaining five fields, lxbz through type, are declared at the end of the class, after
     * their accessors; their position makes no difference in Java.
     */
    private String jyfw;

    public String getUNISCID() {
        return UNISCID;
    }

    public void setUNISCID(String UNISCID) {
        this.UNISCID = UNISCID;
    }

    public String getCerno() {
        return cerno;
    }

    public void setCerno(String cerno) {
        this.cerno = cerno;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getEnttypename() {
        return enttypename;
    }

    public void setEnttypename(String enttypename) {
        this.enttypename = enttypename;
    }

    public String getEstDate() {
        return estDate;
    }

    public void setEstDate(String estDate) {
        this.estDate = estDate;
    }

    public String getFrdbName() {
        return frdbName;
    }

    public void setFrdbName(String frdbName) {
        this.frdbName = frdbName;
    }

    public String getHydm() {
        return hydm;
    }

    public void setHydm(String hydm) {
        this.hydm = hydm;
    }

    public String getHydmname() {
        return hydmname;
    }

    public void setHydmname(String hydmname) {
        this.hydmname = hydmname;
    }

    public String getHyml() {
        return hyml;
    }

    public void setHyml(String hyml) {
        this.hyml = hyml;
    }

    public String getHymlname() {
        return hymlname;
    }

    public void setHymlname(String hymlname) {
        this.hymlname = hymlname;
    }

    public String getJyfw() {
        return jyfw;
    }

    public void setJyfw(String jyfw) {
        this.jyfw = jyfw;
    }

    /**
     * Like every accessor here, this returns the field as stored, with null if it was never set.
     */
    public String getLxbz() {
        return lxbz;
    }

    public void setLxbz(String lxbz) {
        this.lxbz = lxbz;
    }

    public String getRegCap() {
        return regCap;
    }

    public void setRegCap(String regCap) {
        this.regCap = regCap;
    }

    public String getRegOrg() {
        return regOrg;
    }

    public void setRegOrg(String regOrg) {
        this.regOrg = regOrg;
    }

    public String getRegno() {
        return regno;
    }

    public void setRegno(String regno) {
        this.regno = regno;
    }

    /**
     * type is a free String; nothing here limits it to particular values.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String lxbz;
    private String regCap;
    private String regOrg;
    private String regno;
    private String type;
}
