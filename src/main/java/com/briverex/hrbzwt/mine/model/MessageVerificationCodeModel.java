/*
 * Carries the result of the SMS check as a success flag plus returnCode and returnMsg strings.
 */
package com.briverex.hrbzwt.mine.model;


/**
 * 开户、绑卡短信验证结果
 */
public class MessageVerificationCodeModel {
    private boolean success;
    private String returnCode;
    private String returnMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
