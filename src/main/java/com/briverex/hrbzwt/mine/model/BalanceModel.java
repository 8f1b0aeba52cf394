/*
 * Carries a success flag, the balance as a string in fen, and returnMsg. For example, "1050" means
 * 10.50 yuan.
 */
package com.briverex.hrbzwt.mine.model;


/**
 * 电子钱包余额，单位为分
 */
public class BalanceModel {
    private boolean success;
    private String accountBalance;
    private String returnMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
