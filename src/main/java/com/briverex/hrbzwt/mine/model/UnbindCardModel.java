/*
 * Read-only result of unbinding a bank card. returnCode is an int here, so a missing code reads as
 * 0.
 */
package com.briverex.hrbzwt.mine.model;


/**
 * 解绑银行卡结果
 */
public class UnbindCardModel {
    private boolean success;
    private int returnCode;
    private String returnMsg;

    public boolean isSuccess() {
        return success;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
