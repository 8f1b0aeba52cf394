/*
 * Carries the result of closing an account: a success flag and the server's returnMsg, read
 * through getters only.
 */
package com.briverex.hrbzwt.mine.model;


/**
 * 销户结果
 */
public class AccountDetailsModel {
    private boolean success;
    private String returnMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
