/*
 * Holds one loan account's details as plain String fields with getter and setter pairs, and has no
 * logic of its own. Amounts, dates, counts and the rate are all kept as text, so callers do any
 * parsing or formatting. The field comments split the fields into those returned by the
 * information query and those passed around inside the program. It implements Serializable, so an
 * instance can be written with Java serialization as a whole.
 */
package com.briverex.hrbzwt.service.accumulation_fund.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or retyping a field changes it, and bytes written earlier can then no longer be read back. Only
 * the implicit no-argument constructor exists, so every field starts null until its setter runs.
 */
public class AccoumdPersonalDataModel implements Serializable {

    /*信息查询返回字段*/
    /*项目名称*/
    private String projectname;
    /*放款日期*/
    private String loandate;
    /*住房地址*/
    private String houseaddr;
    /*贷款总额*/
    private String loanamt;
    /*当前剩余本金*/
    private String curbal;
    /*已偿还期数*/
    private String prirepaycnt;
    /* 逾期未还本金*/
    private String oweprin;
    /* 逾期未还利息*/
    private String oweint;
    /*逾期未还罚息*/
    private String owepun;
    /*贷款合同编号*/
    private String loancontrnum;
    /*还款方式*/
    private String repaymodehz;

    /*程序内部传递字段*/
    /*借款人*/
    private String accname;
    /*证件号码*/
    private String certinum;
    /*证件类型*/
    private String certitypehz;
    /*共同借款人*/
    private String joinname;
    /*共同借款人证件号码*/
    private String joincertinum;
    /*共同借款人证件类型*/
    private String joincertitypehz;
    /*贷款期限*/
    private String loanterm;
    /*剩余贷款期限*/
    private String remainterm;
    /*贷款利率*/
    private String loanrate;
    /**
     * These two fields have no description but behave like the rest: a String that stays null
     * until set.
     */
    private String oweamt;
    private String enddate;
    /*受托银行*/
    private String instname;
    /*受托银行账号*/
    private String actmp1024;
    /*开户行*/
    private String bankname;

    /**
     * Each getter returns the stored reference as it is, with no default or trimming, so a field
     * that was never set reads as null.
     */
    public String getRepaymodehz() {
        return repaymodehz;
    }

    /**
     * Each setter stores the value unchecked; null, empty or non-numeric text is accepted, even
     * for amount and date fields.
     */
    public void setRepaymodehz(String repaymodehz) {
        this.repaymodehz = repaymodehz;
    }

    public String getOweprin() {
        return oweprin;
    }

    public void setOweprin(String oweprin) {
        this.oweprin = oweprin;
    }

    public String getLoancontrnum() {
        return loancontrnum;
    }

    public void setLoancontrnum(String loancontrnum) {
        this.loancontrnum = loancontrnum;
    }
    /**
     * Fields ending in hz are held like all the others, as plain text set by the caller; no
     * conversion happens here.
     */
    public String getCertitypehz() {
        return certitypehz;
    }
    public void setCertitypehz(String certitypehz) {
        this.certitypehz = certitypehz;
    }
    public String getBankname() {
        return bankname;
    }
    public void setBankname(String bankname) {
        this.bankname = bankname;
    }
    public String getJoincertitypehz() {
        return joincertitypehz;
    }
    public void setJoincertitypehz(String joincertitypehz) {
        this.joincertitypehz = joincertitypehz;
    }

    public String getAccname() {
        return accname;
    }

    public void setAccname(String accname) {
        this.accname = accname;
    }

    public String getOweint() {
        return oweint;
    }

    public void setOweint(String oweint) {
        this.oweint = oweint;
    }

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public String getPrirepaycnt() {
        return prirepaycnt;
    }

    public void setPrirepaycnt(String prirepaycnt) {
        this.prirepaycnt = prirepaycnt;
    }

    public String getCurbal() {
        return curbal;
    }

    public void setCurbal(String curbal) {
        this.curbal = curbal;
    }

    /**
     * Returns the account value kept in actmp1024 as it was set.
     */
    public String getActmp1024() {
        return actmp1024;
    }

    public void setActmp1024(String actmp1024) {
        this.actmp1024 = actmp1024;
    }

    public String getInstname() {
        return instname;
    }

    public void setInstname(String instname) {
        this.instname = instname;
    }

    public String getLoandate() {
        return loandate;
    }

    public void setLoandate(String loandate) {
        this.loandate = loandate;
    }

    public String getRemainterm() {
        return remainterm;
    }

    public void setRemainterm(String remainterm) {
        this.remainterm = remainterm;
    }

    public String getLoanrate() {
        return loanrate;
    }

    public void setLoanrate(String loanrate) {
        this.loanrate = loanrate;
    }

    /**
     * oweamt is kept apart from oweprin, oweint and owepun; no code here relates them, so nothing
     * checks that they add up.
     */
    public String getOweamt() {
        return oweamt;
    }

    public void setOweamt(String oweamt) {
        this.oweamt = oweamt;
    }

    public String getLoanamt() {
        return loanamt;
    }

    public void setLoanamt(String loanamt) {
        this.loanamt = loanamt;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getHouseaddr() {
        return houseaddr;
    }

    public void setHouseaddr(String houseaddr) {
        this.houseaddr = houseaddr;
    }

    public String getOwepun() {
        return owepun;
    }

    public void setOwepun(String owepun) {
        this.owepun = owepun;
    }

    public String getCertinum() {
        return certinum;
    }

    public void setCertinum(String certinum) {
        this.certinum = certinum;
    }

    public String getJoincertinum() {
        return joincertinum;
    }

    public void setJoincertinum(String joincertinum) {
        this.joincertinum = joincertinum;
    }

    public String getLoanterm() {
        return loanterm;
    }

    public void setLoanterm(String loanterm) {
        this.loanterm = loanterm;
    }

    public String getJoinname() {
        return joinname;
    }

    public void setJoinname(String joinname) {
        this.joinname = joinname;
    }
}
