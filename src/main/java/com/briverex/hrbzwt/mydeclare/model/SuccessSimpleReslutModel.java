package com.briverex.hrbzwt.mydeclare.model;

import java.io.Serializable;

/**
 * 只返回是否成功的结果："true" 或 "false"
 */
public class SuccessSimpleReslutModel implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }
}
