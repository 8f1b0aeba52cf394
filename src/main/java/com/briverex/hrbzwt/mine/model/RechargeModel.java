/*
 * Read-only result of a top-up or withdrawal: success decides the outcome, corpSerno identifies
 * the transaction, and returnMsg carries text to show.
 */
package com.briverex.hrbzwt.mine.model;


/**
 * 充值、提现结果
 */
public class RechargeModel {
    private boolean success;
    private String corpSerno;
    private String returnMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getCorpSerno() {
        return corpSerno;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
