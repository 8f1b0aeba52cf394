/*
 * Read-only top-up order result. returnCode is a String, so the documented states must be compared
 * as strings, not parsed as numbers.
 */
package com.briverex.hrbzwt.mine.model;


/**
 * 充值订单结果：returnCode "0" 成功，"-1" 处理中
 */
public class RechargeResultModel {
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
