/*
 * Serializable holder for a single contract-number string, loancontrnum, set and read through one
 * getter and setter pair.
 */
package com.briverex.hrbzwt.service.accumulation_fund.model;

import java.io.Serializable;

/**
 * 合同编号组数据
 */

public class ContractNumModel implements Serializable {

    /*合同编号*/
    private String loancontrnum;

    public String getLoancontrnum() {
        return loancontrnum;
    }

    public void setLoancontrnum(String loancontrnum) {
        this.loancontrnum = loancontrnum;
    }
}
