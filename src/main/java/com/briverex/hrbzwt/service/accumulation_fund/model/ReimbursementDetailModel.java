/*
 * Holds one detail record as ten String fields with getter and setter pairs, and has no logic. Its
 * fields and accessors match RepaymentDetailModel name for name, but the two types are separate,
 * so one cannot be passed where the other is expected. It implements Serializable and declares no
 * serialVersionUID, so changing its fields changes the computed one.
 */
package com.briverex.hrbzwt.service.accumulation_fund.model;

import java.io.Serializable;

/**
 * 还款明细查询Model
 *
 */

public class ReimbursementDetailModel implements Serializable{

    /*贷款支用明细序号*/
    private String seqnum;
    /*交易日期*/
    private String transdate;
    /*提现发生额*/
    private String cashamt;
    /*提取后余额*/
    private String usebal;
    /*记帐标志*/
    private String accflag;
    /**
     * endbal has no description; like the other fields it is plain text that stays null until set.
     */
    private String endbal;
    /*资金来源类型*/
    private String fundsource;
    /*贷款发生额*/
    private String transfamt;
    /*预留字段1*/
    private String freeuse1;
    /*预留字段2*/
    private String freeuse2;

    /**
     * The accessors are listed in a different order from the fields; each one only returns or
     * stores its own field, with no checks.
     */
    public String getFreeuse2() {
        return freeuse2;
    }

    public void setFreeuse2(String freeuse2) {
        this.freeuse2 = freeuse2;
    }

    public String getFreeuse1() {
        return freeuse1;
    }

    public void setFreeuse1(String freeuse1) {
        this.freeuse1 = freeuse1;
    }

    public String getCashamt() {
        return cashamt;
    }

    public void setCashamt(String cashamt) {
        this.cashamt = cashamt;
    }

    public String getTransdate() {
        return transdate;
    }

    public void setTransdate(String transdate) {
        this.transdate = transdate;
    }

    public String getEndbal() {
        return endbal;
    }

    public void setEndbal(String endbal) {
        this.endbal = endbal;
    }

    public String getAccflag() {
        return accflag;
    }

    public void setAccflag(String accflag) {
        this.accflag = accflag;
    }

    public String getTransfamt() {
        return transfamt;
    }

    public void setTransfamt(String transfamt) {
        this.transfamt = transfamt;
    }

    public String getFundsource() {
        return fundsource;
    }

    public void setFundsource(String fundsource) {
        this.fundsource = fundsource;
    }

    public String getUsebal() {
        return usebal;
    }

    public void setUsebal(String usebal) {
        this.usebal = usebal;
    }

    public String getSeqnum() {
        return seqnum;
    }

    public void setSeqnum(String seqnum) {
        this.seqnum = seqnum;
    }
}
