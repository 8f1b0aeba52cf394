/*
 * Read-only result of submitting a service rating. error_code is an int and reads 0 if absent, and
 * results is plain text.
 */
package com.briverex.hrbzwt.mydeclare.model;

import java.io.Serializable;

/**
 * 服务评价提交结果
 */
public class EvaluateSuccessModel implements Serializable {
    private int error_code;
    private String error_msg;
    private String results;

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getResults() {
        return results;
    }

}
