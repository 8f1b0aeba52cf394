/*
 * Holds one row of a repayment plan as seven String fields with getters and setters, and has no
 * logic. AccumulationRePaymentlListAdapter reads every field, showing transamt first and termnum
 * last. Because dates, amounts and the term number are text, any sorting or arithmetic needs
 * parsing first.
 */
package com.briverex.hrbzwt.service.accumulation_fund.model;

import java.io.Serializable;

/**
 * 还款计划查询Model
 */

public class RepayPlanModel implements Serializable{

    /*应还开始日期*/
    private String begdate;
    /*应还结束日期*/
    private String enddate;
    /*应还利息*/
    private String yhlx;
    /*应还本金*/
    private String yhbj;
    /*贷款余额*/
    private String loanbal;
    /*期号*/
    private String termnum;
    /**
     * transamt has no description; the list adapter shows it in its first column.
     */
    private String transamt;

    /**
     * Every getter returns the raw string, so a field that was never set reaches TextView.setText
     * as null.
     */
    public String getTransamt() {
        return transamt;
    }

    public void setTransamt(String transamt) {
        this.transamt = transamt;
    }

    public String getBegdate() {
        return begdate;
    }

    public void setBegdate(String begdate) {
        this.begdate = begdate;
    }

    public String getYhlx() {
        return yhlx;
    }

    public void setYhlx(String yhlx) {
        this.yhlx = yhlx;
    }

    public String getLoanbal() {
        return loanbal;
    }

    public void setLoanbal(String loanbal) {
        this.loanbal = loanbal;
    }

    public String getYhbj() {
        return yhbj;
    }

    public void setYhbj(String yhbj) {
        this.yhbj = yhbj;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getTermnum() {
        return termnum;
    }

    public void setTermnum(String termnum) {
        this.termnum = termnum;
    }
}
