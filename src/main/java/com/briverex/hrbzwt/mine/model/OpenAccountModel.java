/*
 * Read-only result for opening an account or binding a card. There are no setters, so the fields
 * can only be filled reflectively, for example by a JSON parser. success, returnCode and returnMsg
 * report the outcome, and corpSerno and smsSendNo are kept for the SMS step that follows.
 */
package com.briverex.hrbzwt.mine.model;


/**
 * 开户、绑卡结果：短信验证所需的流水号
 */
public class OpenAccountModel {
    private boolean success;
    private String corpSerno;
    private String smsSendNo;
    private String returnCode;
    private String returnMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getCorpSerno() {
        return corpSerno;
    }

    public String getSmsSendNo() {
        return smsSendNo;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
