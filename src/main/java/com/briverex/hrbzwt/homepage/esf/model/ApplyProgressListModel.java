/*
 * Carries one application progress row as thirty-two String fields, each with a getter and setter
 * that read it or overwrite it with no check. Apart from id and updatetime, the names fall into
 * groups. qlr and ywr each have zjh and lxdh variants, and ybdcqzh sits beside bdcqzh. There are
 * three *kh fields and four is* fields. The four sets ending in fblzt, yy and fhsj each start with
 * an upper-case, s, d or ds prefix. All values are plain text, so states, flags and times are
 * neither parsed nor validated, and the object can go through Java serialization.
 */
package com.briverex.hrbzwt.homepage.esf.model;

import java.io.Serializable;

public class ApplyProgressListModel implements Serializable{
    /**
     * These four fields are upper-case. Under JavaBeans naming, getEX_CHANGETIME yields the
     * property EX_CHANGETIME unchanged, because a name whose first two letters are capitals is not
     * lowered, while getSlbh yields slbh. A bean-based mapper therefore sees these four keys in
     * upper case and the rest in lower case, so renaming a field or its getter changes the key.
     */
    private String EX_CHANGETIME;
    private String QSFBLZT;
    private String RQYY;
    private String QFHSJ;
    private String slbh;
    private String qlr;
    /**
     * qlrzjh, qlrlxdh and their ywr counterparts are text, so leading zeros survive. Each is set
     * independently of the name it sits beside.
     */
    private String qlrzjh;
    private String qlrlxdh;
    private String ywr;
    private String ywrzjh;
    private String ywrlxdh;
    private String zl;
    /**
     * ybdcqzh and bdcqzh are separate values, and nothing derives one from the other.
     */
    private String ybdcqzh;
    private String bdcqzh;
    private String yskh;
    private String ydkh;
    private String yqkh;
    /**
     * updatetime is free text with no enforced format, so ordering rows by it compares strings,
     * not times.
     */
    private String updatetime;
    private String iss;
    /**
     * iss, isd, isq and isds are Strings, not booleans, so their accessors are getIss and the like
     * rather than is-prefixed. They accept any text, not just two values.
     */
    private String isd;
    private String isq;
    private String isds;
    /**
     * id is a plain String, and nothing here enforces uniqueness or a non-null value.
     */
    private String id;
    private String ssfblzt;
    private String gsyy;
    private String sfhsj;
    private String dsfblzt;
    private String dlyy;
    private String dfhsj;
    private String dssfblzt;
    private String dsyy;
    private String dsfhsj;

    public String getSlbh() {
        return slbh;
    }

    public void setSlbh(String slbh) {
        this.slbh = slbh;
    }

    public String getQlr() {
        return qlr;
    }

    public void setQlr(String qlr) {
        this.qlr = qlr;
    }

    public String getQlrzjh() {
        return qlrzjh;
    }

    public void setQlrzjh(String qlrzjh) {
        this.qlrzjh = qlrzjh;
    }

    public String getQlrlxdh() {
        return qlrlxdh;
    }

    public void setQlrlxdh(String qlrlxdh) {
        this.qlrlxdh = qlrlxdh;
    }

    public String getYwr() {
        return ywr;
    }

    public void setYwr(String ywr) {
        this.ywr = ywr;
    }

    public String getYwrzjh() {
        return ywrzjh;
    }

    public void setYwrzjh(String ywrzjh) {
        this.ywrzjh = ywrzjh;
    }

    public String getYwrlxdh() {
        return ywrlxdh;
    }

    public void setYwrlxdh(String ywrlxdh) {
        this.ywrlxdh = ywrlxdh;
    }

    public String getZl() {
        return zl;
    }

    public void setZl(String zl) {
        this.zl = zl;
    }

    public String getYbdcqzh() {
        return ybdcqzh;
    }

    public void setYbdcqzh(String ybdcqzh) {
        this.ybdcqzh = ybdcqzh;
    }

    public String getBdcqzh() {
        return bdcqzh;
    }

    public void setBdcqzh(String bdcqzh) {
        this.bdcqzh = bdcqzh;
    }

    public String getYskh() {
        return yskh;
    }

    public void setYskh(String yskh) {
        this.yskh = yskh;
    }

    public String getYdkh() {
        return ydkh;
    }

    public void setYdkh(String ydkh) {
        this.ydkh = ydkh;
    }

    public String getYqkh() {
        return yqkh;
    }

    public void setYqkh(String yqkh) {
        this.yqkh = yqkh;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getIss() {
        return iss;
    }

    public void setIss(String iss) {
        this.iss = iss;
    }

    public String getIsd() {
        return isd;
    }

    public void setIsd(String isd) {
        this.isd = isd;
    }

    public String getIsq() {
        return isq;
    }

    public void setIsq(String isq) {
        this.isq = isq;
    }

    public String getIsds() {
        return isds;
    }

    public void setIsds(String isds) {
        this.isds = isds;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSsfblzt() {
        return ssfblzt;
    }

    public void setSsfblzt(String ssfblzt) {
        this.ssfblzt = ssfblzt;
    }

    public String getGsyy() {
        return gsyy;
    }

    public void setGsyy(String gsyy) {
        this.gsyy = gsyy;
    }

    public String getSfhsj() {
        return sfhsj;
    }

    public void setSfhsj(String sfhsj) {
        this.sfhsj = sfhsj;
    }

    public String getDsfblzt() {
        return dsfblzt;
    }

    public void setDsfblzt(String dsfblzt) {
        this.dsfblzt = dsfblzt;
    }

    public String getDlyy() {
        return dlyy;
    }

    public void setDlyy(String dlyy) {
        this.dlyy = dlyy;
    }

    public String getDfhsj() {
        return dfhsj;
    }

    public void setDfhsj(String dfhsj) {
        this.dfhsj = dfhsj;
    }

    public String getDssfblzt() {
        return dssfblzt;
    }

    public void setDssfblzt(String dssfblzt) {
        this.dssfblzt = dssfblzt;
    }

    public String getDsyy() {
        return dsyy;
    }

    public void setDsyy(String dsyy) {
        this.dsyy = dsyy;
    }

    public String getDsfhsj() {
        return dsfhsj;
    }

    public void setDsfhsj(String dsfhsj) {
        this.dsfhsj = dsfhsj;
    }

    /**
     * The accessors for the four upper-case fields come after all the lower-case ones, even though
     * those fields are declared first. Declaration order has no effect on behavior.
     */
    public String getEX_CHANGETIME() {
        return EX_CHANGETIME;
    }

    public void setEX_CHANGETIME(String EX_CHANGETIME) {
        this.EX_CHANGETIME = EX_CHANGETIME;
    }

    public String getQSFBLZT() {
        return QSFBLZT;
    }

    public void setQSFBLZT(String QSFBLZT) {
        this.QSFBLZT = QSFBLZT;
    }

    public String getRQYY() {
        return RQYY;
    }

    public void setRQYY(String RQYY) {
        this.RQYY = RQYY;
    }

    public String getQFHSJ() {
        return QFHSJ;
    }

    public void setQFHSJ(String QFHSJ) {
        this.QFHSJ = QFHSJ;
    }
}
