/*
 * Holds a loan's summary and status as String fields with getters and setters, and has no logic.
 * The first group of fields is the core loan data. The second group, as its comment says, holds
 * fields that the information query returns in addition. Unlike the sibling models it does not
 * implement Serializable, so writing it with ObjectOutputStream throws NotSerializableException.
 * Amounts, dates and state codes are all plain text.
 */
package com.briverex.hrbzwt.service.accumulation_fund.model;

/**
 * Only the implicit no-argument constructor exists, so each instance starts with all fields null
 * and is filled setter by setter.
 */
public class AccoumdPersonalModel{
    /*借款人姓名*/
    private String accname;
    /*共同借款人姓名*/
    private String cocustname;
    /*当前贷款始日*/
    private String loandate;
    /*当前贷款终日*/
    private String enddate;
    /*当前贷款期限*/
    private String loanterm;
    /*当前贷款金额*/
    private String loanamt;
    /*当前贷款余额*/
    private String curbal;
    /*贷款利率*/
    private String loanrate;
    /*当前贷款状态*/
    private String loancontrstate;
    /*贷款合同签订状态*/
    private String contractstate;
    /*贷款账号状态*/
    private String avstate;


    /*调用信息查询接口时多返回的字段*/
    /*首套贷款标志*/
    private String appop;
    /*组织机构代码*/
    private String instcode;
    /*序号*/
    private String loancontrnum;
    /*申贷期限*/
    private String apploanterm;
    /*批准执行标志*/
    private String approveop;
    /*公积金中心或贷款银行代码*/
    private String agentbankcode;
    /*证件号码*/
    private String certinum;
    /*房屋类型*/
    private String housetype;
    /*单位帐户名称*/
    private String unitaccname;
    /*预留联系地址*/
    private String prelinkaddr;
    /*购房面积*/
    private String buyhousearea;
    /*(后续)贷款合同状态*/
    private String nextloancontrstate;
    /*结清标识*/
    private String clearstate;
    /**
     * chkdate has no description; it is stored and returned like the other date strings.
     */
    private String chkdate;
    /*结清日期*/
    private String cleardate;
    /*批准日期*/
    private String approvedate;
    /*申贷日期*/
    private String appdate;

    /**
     * The accessors are not in the same order as the fields, so look a pair up by name rather than
     * by position.
     */
    public String getChkdate() {
        return chkdate;
    }
    public void setChkdate(String chkdate) {
        this.chkdate = chkdate;
    }
    public String getCleardate() {
        return cleardate;
    }
    public void setCleardate(String cleardate) {
        this.cleardate = cleardate;
    }
    /**
     * loancontrnum is also the only field of ContractNumModel and appears in
     * AccoumdPersonalDataModel, but nothing here copies it between those classes.
     */
    public String getLoancontrnum() {
        return loancontrnum;
    }
    public void setLoancontrnum(String loancontrnum) {
        this.loancontrnum = loancontrnum;
    }
    /**
     * Returns the state string exactly as set; callers compare or map it themselves.
     */
    public String getLoancontrstate() {
        return loancontrstate;
    }
    public void setLoancontrstate(String loancontrstate) {
        this.loancontrstate = loancontrstate;
    }
    public String getAppop() {
        return appop;
    }
    public void setAppop(String appop) {
        this.appop = appop;
    }
    public String getAccname() {
        return accname;
    }
    public void setAccname(String accname) {
        this.accname = accname;
    }
    public String getAgentbankcode() {
        return agentbankcode;
    }
    public void setAgentbankcode(String agentbankcode) {
        this.agentbankcode = agentbankcode;
    }
    public String getCurbal() {
        return curbal;
    }
    public void setCurbal(String curbal) {
        this.curbal = curbal;
    }
    /**
     * nextloancontrstate is kept separate from loancontrstate and is never derived from it.
     */
    public String getNextloancontrstate() {
        return nextloancontrstate;
    }
    public void setNextloancontrstate(String nextloancontrstate) {
        this.nextloancontrstate = nextloancontrstate;
    }
    public String getAvstate() {
        return avstate;
    }
    public void setAvstate(String avstate) {
        this.avstate = avstate;
    }
    /**
     * clearstate and cleardate are set independently; nothing forces a clear date when the flag is
     * set.
     */
    public String getClearstate() {
        return clearstate;
    }
    public void setClearstate(String clearstate) {
        this.clearstate = clearstate;
    }
    public String getApprovedate() {
        return approvedate;
    }
    public void setApprovedate(String approvedate) {
        this.approvedate = approvedate;
    }
    public String getApploanterm() {
        return apploanterm;
    }
    public void setApploanterm(String apploanterm) {
        this.apploanterm = apploanterm;
    }
    public String getHousetype() {
        return housetype;
    }
    public void setHousetype(String housetype) {
        this.housetype = housetype;
    }
    public String getUnitaccname() {
        return unitaccname;
    }
    public void setUnitaccname(String unitaccname) {
        this.unitaccname = unitaccname;
    }
    public String getBuyhousearea() {
        return buyhousearea;
    }
    public void setBuyhousearea(String buyhousearea) {
        this.buyhousearea = buyhousearea;
    }
    public String getLoandate() {
        return loandate;
    }
    public void setLoandate(String loandate) {
        this.loandate = loandate;
    }
    public String getPrelinkaddr() {
        return prelinkaddr;
    }
    public void setPrelinkaddr(String prelinkaddr) {
        this.prelinkaddr = prelinkaddr;
    }
    public String getContractstate() {
        return contractstate;
    }
    public void setContractstate(String contractstate) {
        this.contractstate = contractstate;
    }
    public String getLoanrate() {
        return loanrate;
    }
    public void setLoanrate(String loanrate) {
        this.loanrate = loanrate;
    }
    public String getInstcode() {
        return instcode;
    }
    public void setInstcode(String instcode) {
        this.instcode = instcode;
    }
    public String getEnddate() {
        return enddate;
    }
    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }
    public String getLoanamt() {
        return loanamt;
    }
    public void setLoanamt(String loanamt) {
        this.loanamt = loanamt;
    }
    public String getApproveop() {
        return approveop;
    }
    public void setApproveop(String approveop) {
        this.approveop = approveop;
    }
    public String getAppdate() {
        return appdate;
    }
    public void setAppdate(String appdate) {
        this.appdate = appdate;
    }
    public String getCertinum() {
        return certinum;
    }
    public void setCertinum(String certinum) {
        this.certinum = certinum;
    }

    /**
     * cocustname has an accessor pair like the fields above; it is set on its own and stays null
     * if unused.
     */
    public String getCocustname() {
        return cocustname;
    }

    public void setCocustname(String cocustname) {
        this.cocustname = cocustname;
    }

    public String getLoanterm() {
        return loanterm;
    }

    public void setLoanterm(String loanterm) {
        this.loanterm = loanterm;
    }
}
