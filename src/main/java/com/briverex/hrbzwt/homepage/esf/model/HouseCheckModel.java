/*
 * Holds one property record as thirty-nine String fields, each with a getter and setter that read
 * it or overwrite it with no check. These cover unit and certificate identifiers, party names and
 * ID numbers, areas, dates, uses, and four is-prefixed status values. Because every value is text,
 * nothing is parsed, converted or cross-checked, and the object can go through Java serialization.
 * Fields and accessors are kept in ASCII order of their names, so a new field fits the pattern if
 * placed by that rule.
 */
package com.briverex.hrbzwt.homepage.esf.model;

import java.io.Serializable;

public class HouseCheckModel implements Serializable {
    /**
     * The order is ASCII rather than case-insensitive. zsMjMc sorts before zsbh because capital M
     * (77) comes before b (98).
     */
    private String bdcdyfwlx;                    //不动产单元房屋类型
    private String bdcdyh;                       //不动产单元号
    /**
     * bdcdyh and bdcdyhwithoutspace are set separately. Setting bdcdyh to "12 34" leaves
     * bdcdyhwithoutspace null until its own setter runs, and nothing checks that the two match
     * once spaces are removed.
     */
    private String bdcdyhwithoutspace;           //不动产单元号去除空格
    private String bdcqzh;                       //不动产权号
    private String bh;                           //编号
    /**
     * djsj, fzrq and sqsjc are free text, so no date format is checked, and sorting them compares
     * strings.
     */
    private String djsj;                         //登记时间
    /**
     * djzwmj, mj and zdzhmj are text, so a value such as "89.50" keeps its trailing zero. Summing
     * or comparing them needs parsing first.
     */
    private String djzwmj;                       //登记面积
    private String dwdm;                         //单位代码
    private String dzwyt;                        //房屋用途
    private String fj;                           //附记
    private String fzrq;                         //发证日期
    private String gyqk;                         //共有情况
    /**
     * iscf, isdya, isyg and isyy are Strings, not booleans, so their getters are getIscf and the
     * like. Any text can be stored, not just two values.
     */
    private String iscf;                         //是否查封
    private String isdya;                        //是否抵押
    private String isyg;                         //是否预告
    private String isyy;                         //是否异议
    private String mj;                           //面积
    private String nf;                           //年份
    private String proid;
    private String qcode;
    private String qllx;                         //权利类型
    private String qlqtzk;                       //权利其他状况
    private String qlr;                          //权利人
    /**
     * Kept as text, so an ID number with leading zeros is stored unchanged.
     */
    private String qlrzjh;                       //权利人证件号
    private String qlxz;                         //权利性质
    private String sqlx;                         //申请类型
    private String sqsjc;                        //申请时间
    private String syqx;                         //土地使用期限
    private String szsxqc;                       //所在省县全称
    private String yt;                           //用途
    private String ywr;                          //义务人
    private String zdzhmj;                       //宗地总面积
    private String zdzhqlxz;                     //宗地总权利性质
    private String zdzhyt;                       //宗地总用途
    private String zhlsh;                        //证号流水号
    private String zl;                           //坐落
    /**
     * getZsMjMc exposes the JavaBeans property zsMjMc. Only the leading Z of ZsMjMc is lowered,
     * because its second letter is already lower case.
     */
    private String zsMjMc;
    private String zsbh;                         //证书编号
    private String zsid;                         //证书id

    public String getBdcdyfwlx() {
        return bdcdyfwlx;
    }

    public void setBdcdyfwlx(String bdcdyfwlx) {
        this.bdcdyfwlx = bdcdyfwlx;
    }

    public String getBdcdyh() {
        return bdcdyh;
    }

    public void setBdcdyh(String bdcdyh) {
        this.bdcdyh = bdcdyh;
    }

    public String getBdcdyhwithoutspace() {
        return bdcdyhwithoutspace;
    }

    public void setBdcdyhwithoutspace(String bdcdyhwithoutspace) {
        this.bdcdyhwithoutspace = bdcdyhwithoutspace;
    }

    public String getBdcqzh() {
        return bdcqzh;
    }

    public void setBdcqzh(String bdcqzh) {
        this.bdcqzh = bdcqzh;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getDjsj() {
        return djsj;
    }

    public void setDjsj(String djsj) {
        this.djsj = djsj;
    }

    public String getDjzwmj() {
        return djzwmj;
    }

    public void setDjzwmj(String djzwmj) {
        this.djzwmj = djzwmj;
    }

    public String getDwdm() {
        return dwdm;
    }

    public void setDwdm(String dwdm) {
        this.dwdm = dwdm;
    }

    public String getDzwyt() {
        return dzwyt;
    }

    public void setDzwyt(String dzwyt) {
        this.dzwyt = dzwyt;
    }

    public String getFj() {
        return fj;
    }

    public void setFj(String fj) {
        this.fj = fj;
    }

    public String getFzrq() {
        return fzrq;
    }

    public void setFzrq(String fzrq) {
        this.fzrq = fzrq;
    }

    public String getGyqk() {
        return gyqk;
    }

    public void setGyqk(String gyqk) {
        this.gyqk = gyqk;
    }

    public String getIscf() {
        return iscf;
    }

    public void setIscf(String iscf) {
        this.iscf = iscf;
    }

    public String getIsdya() {
        return isdya;
    }

    public void setIsdya(String isdya) {
        this.isdya = isdya;
    }

    public String getIsyg() {
        return isyg;
    }

    public void setIsyg(String isyg) {
        this.isyg = isyg;
    }

    public String getIsyy() {
        return isyy;
    }

    public void setIsyy(String isyy) {
        this.isyy = isyy;
    }

    public String getMj() {
        return mj;
    }

    public void setMj(String mj) {
        this.mj = mj;
    }

    public String getNf() {
        return nf;
    }

    public void setNf(String nf) {
        this.nf = nf;
    }

    public String getProid() {
        return proid;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public String getQcode() {
        return qcode;
    }

    public void setQcode(String qcode) {
        this.qcode = qcode;
    }

    public String getQllx() {
        return qllx;
    }

    public void setQllx(String qllx) {
        this.qllx = qllx;
    }

    public String getQlqtzk() {
        return qlqtzk;
    }

    public void setQlqtzk(String qlqtzk) {
        this.qlqtzk = qlqtzk;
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

    public String getQlxz() {
        return qlxz;
    }

    public void setQlxz(String qlxz) {
        this.qlxz = qlxz;
    }

    public String getSqlx() {
        return sqlx;
    }

    public void setSqlx(String sqlx) {
        this.sqlx = sqlx;
    }

    public String getSqsjc() {
        return sqsjc;
    }

    public void setSqsjc(String sqsjc) {
        this.sqsjc = sqsjc;
    }

    public String getSyqx() {
        return syqx;
    }

    public void setSyqx(String syqx) {
        this.syqx = syqx;
    }

    public String getSzsxqc() {
        return szsxqc;
    }

    public void setSzsxqc(String szsxqc) {
        this.szsxqc = szsxqc;
    }

    public String getYt() {
        return yt;
    }

    public void setYt(String yt) {
        this.yt = yt;
    }

    public String getYwr() {
        return ywr;
    }

    public void setYwr(String ywr) {
        this.ywr = ywr;
    }

    public String getZdzhmj() {
        return zdzhmj;
    }

    public void setZdzhmj(String zdzhmj) {
        this.zdzhmj = zdzhmj;
    }

    public String getZdzhqlxz() {
        return zdzhqlxz;
    }

    public void setZdzhqlxz(String zdzhqlxz) {
        this.zdzhqlxz = zdzhqlxz;
    }

    public String getZdzhyt() {
        return zdzhyt;
    }

    public void setZdzhyt(String zdzhyt) {
        this.zdzhyt = zdzhyt;
    }

    public String getZhlsh() {
        return zhlsh;
    }

    public void setZhlsh(String zhlsh) {
        this.zhlsh = zhlsh;
    }

    public String getZl() {
        return zl;
    }

    public void setZl(String zl) {
        this.zl = zl;
    }

    public String getZsMjMc() {
        return zsMjMc;
    }

    public void setZsMjMc(String zsMjMc) {
        this.zsMjMc = zsMjMc;
    }

    public String getZsbh() {
        return zsbh;
    }

    public void setZsbh(String zsbh) {
        this.zsbh = zsbh;
    }

    public String getZsid() {
        return zsid;
    }

    public void setZsid(String zsid) {
        this.zsid = zsid;
    }
}
