/*
 * Holds one district name offered in the back-to-work application.
 */
package com.briverex.hrbzwt.homepage.model;

import java.io.Serializable;

/**
 * 企业复工申请：一个可选的区县。
 */
public class BackToWorkApplyModel implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
