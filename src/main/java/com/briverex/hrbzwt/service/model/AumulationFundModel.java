/*
 * A data holder for one account query result: a long run of String fields plus a nested
 * PersonInfoBean, all exposed through getters and setters that store or return values with no
 * checks. Every value, amounts and dates included, is kept as text, so callers parse it and must
 * handle null for any field not set. Several names appear both here and in PersonInfoBean; the two
 * copies are separate fields and nothing in the class keeps them in step.
 */
package com.briverex.hrbzwt.service.model;

import java.io.Serializable;

/**
 * 公积金余额查询
 */

public class AumulationFundModel implements Serializable{
    /**
     * No field has an initializer, so each one reads as null until a setter or a deserializer
     * fills it.
     */
    private String birth;
    private String basenum;
    private String lpaym;
    private String freeuse1;
    private String freeuse2;
    private String freeuse3;
    private String freeuse4;
    private String summary;
    private String unitaccname;
    private String indiaccstate;
    private String email;
    private String certinumtype;
    private String sex;
    private String loancontrnum;
    private String accinstcode;
    private String accname;
    private String accnum;
    private String certinum;
    private String ctlflag;
    private String reflag;
    private String tel;
    private String bal;
    private String instcode;
    private String prop;
    private String actmp1024;
    private String unitaccnum;
    private String sensitive;
    private String msg;
    private String vip;
    private String username;
    private String userlevel;
    private String userIds;
    private String recode;
    /**
     * This is null unless it is set, so check it before calling the nested getters.
     */
    private PersonInfoBean personInfo;

    /**
     * Each getter returns the stored reference unchanged, with no default substituted for null.
     */
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLoancontrnum() {
        return loancontrnum;
    }

    public void setLoancontrnum(String loancontrnum) {
        this.loancontrnum = loancontrnum;
    }

    public String getAccname() {
        return accname;
    }

    public void setAccname(String accname) {
        this.accname = accname;
    }

    public String getReflag() {
        return reflag;
    }

    public void setReflag(String reflag) {
        this.reflag = reflag;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getIndiaccstate() {
        return indiaccstate;
    }

    public void setIndiaccstate(String indiaccstate) {
        this.indiaccstate = indiaccstate;
    }

    public String getUnitaccnum() {
        return unitaccnum;
    }

    public void setUnitaccnum(String unitaccnum) {
        this.unitaccnum = unitaccnum;
    }

    public String getCertinumtype() {
        return certinumtype;
    }

    public void setCertinumtype(String certinumtype) {
        this.certinumtype = certinumtype;
    }

    /**
     * Setting accnum here leaves PersonInfoBean.accnum unchanged, and the same holds for accname,
     * certinum and unitaccnum.
     */
    public String getAccnum() {
        return accnum;
    }

    public void setAccnum(String accnum) {
        this.accnum = accnum;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getUnitaccname() {
        return unitaccname;
    }

    public void setUnitaccname(String unitaccname) {
        this.unitaccname = unitaccname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCtlflag() {
        return ctlflag;
    }

    public void setCtlflag(String ctlflag) {
        this.ctlflag = ctlflag;
    }

    public String getAccinstcode() {
        return accinstcode;
    }

    public void setAccinstcode(String accinstcode) {
        this.accinstcode = accinstcode;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getInstcode() {
        return instcode;
    }

    public void setInstcode(String instcode) {
        this.instcode = instcode;
    }

    public String getCertinum() {
        return certinum;
    }

    public void setCertinum(String certinum) {
        this.certinum = certinum;
    }

    /**
     * Returns the same PersonInfoBean instance the model holds, so changes made through it are
     * seen through this model too.
     */
    public PersonInfoBean getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(PersonInfoBean personInfo) {
        this.personInfo = personInfo;
    }

    public String getSensitive() {
        return sensitive;
    }

    public void setSensitive(String sensitive) {
        this.sensitive = sensitive;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getRecode() {
        return recode;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public String getFreeuse2() {
        return freeuse2;
    }

    public void setFreeuse2(String freeuse2) {
        this.freeuse2 = freeuse2;
    }

    /**
     * Returns only the top-level bal; the bal inside PersonInfoBean is a separate field and may
     * differ.
     */
    public String getBal() {
        return bal;
    }

    public void setBal(String bal) {
        this.bal = bal;
    }

    public String getFreeuse1() {
        return freeuse1;
    }

    public void setFreeuse1(String freeuse1) {
        this.freeuse1 = freeuse1;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getFreeuse4() {
        return freeuse4;
    }

    public void setFreeuse4(String freeuse4) {
        this.freeuse4 = freeuse4;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFreeuse3() {
        return freeuse3;
    }

    public void setFreeuse3(String freeuse3) {
        this.freeuse3 = freeuse3;
    }

    public String getActmp1024() {
        return actmp1024;
    }

    public void setActmp1024(String actmp1024) {
        this.actmp1024 = actmp1024;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * basenum and lpaym are also in PersonInfoBean; these setters write only the top-level copies.
     */
    public String getBasenum() {
        return basenum;
    }

    public void setBasenum(String basenum) {
        this.basenum = basenum;
    }

    public String getLpaym() {
        return lpaym;
    }

    public void setLpaym(String lpaym) {
        this.lpaym = lpaym;
    }

    /**
     * A static nested class, so it carries no reference to the outer model and can be built and
     * serialized on its own; it must be Serializable because Java serialization of the outer model
     * writes this field too.
     */
    public static class PersonInfoBean implements Serializable{
        /**
         * Like the outer class, every value here is a String with no initializer, so an unset
         * value reads as null.
         */
        private String indiaccstatehz;
        private String bal;
        private String handset;
        private String certitypehz;
        private String indiprop;
        private String accname;
        private String unitaccnum;
        private String indipayamt;
        private String accnum;
        private String unitpayamt;
        private String proptypehz;
        private String opnaccdate;
        private String indipaysum;
        private String certinum;
        private String basenum;
        private String lpaym;
        private String unitprop;

        public String getIndiaccstatehz() {
            return indiaccstatehz;
        }

        public void setIndiaccstatehz(String indiaccstatehz) {
            this.indiaccstatehz = indiaccstatehz;
        }

        public String getBal() {
            return bal;
        }

        public void setBal(String bal) {
            this.bal = bal;
        }

        public String getHandset() {
            return handset;
        }

        public void setHandset(String handset) {
            this.handset = handset;
        }

        public String getCertitypehz() {
            return certitypehz;
        }

        public void setCertitypehz(String certitypehz) {
            this.certitypehz = certitypehz;
        }

        public String getIndiprop() {
            return indiprop;
        }

        public void setIndiprop(String indiprop) {
            this.indiprop = indiprop;
        }

        public String getAccname() {
            return accname;
        }

        public void setAccname(String accname) {
            this.accname = accname;
        }

        public String getUnitaccnum() {
            return unitaccnum;
        }

        public void setUnitaccnum(String unitaccnum) {
            this.unitaccnum = unitaccnum;
        }

        /**
         * Nothing in this class ties indipayamt, unitpayamt and indipaysum together; each is
         * stored as given.
         */
        public String getIndipayamt() {
            return indipayamt;
        }

        public void setIndipayamt(String indipayamt) {
            this.indipayamt = indipayamt;
        }

        public String getAccnum() {
            return accnum;
        }

        public void setAccnum(String accnum) {
            this.accnum = accnum;
        }

        public String getUnitpayamt() {
            return unitpayamt;
        }

        public void setUnitpayamt(String unitpayamt) {
            this.unitpayamt = unitpayamt;
        }

        public String getProptypehz() {
            return proptypehz;
        }

        public void setProptypehz(String proptypehz) {
            this.proptypehz = proptypehz;
        }

        /**
         * Kept as raw text, because the setter enforces no date format.
         */
        public String getOpnaccdate() {
            return opnaccdate;
        }

        public void setOpnaccdate(String opnaccdate) {
            this.opnaccdate = opnaccdate;
        }

        public String getIndipaysum() {
            return indipaysum;
        }

        public void setIndipaysum(String indipaysum) {
            this.indipaysum = indipaysum;
        }

        public String getCertinum() {
            return certinum;
        }

        public void setCertinum(String certinum) {
            this.certinum = certinum;
        }

        public String getBasenum() {
            return basenum;
        }

        public void setBasenum(String basenum) {
            this.basenum = basenum;
        }

        public String getLpaym() {
            return lpaym;
        }

        public void setLpaym(String lpaym) {
            this.lpaym = lpaym;
        }

        public String getUnitprop() {
            return unitprop;
        }

        public void setUnitprop(String unitprop) {
            this.unitprop = unitprop;
        }
    }
}
