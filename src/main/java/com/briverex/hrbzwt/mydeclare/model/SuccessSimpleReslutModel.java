/*
 * Single-field operation result. result is a String, so success is tested by string comparison.
 */
package com.briverex.hrbzwt.mydeclare.model;

import java.io.Serializable;

/**
 * 操作结果，result 为 "true" 表示成功
 */
public class SuccessSimpleReslutModel implements Serializable {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
