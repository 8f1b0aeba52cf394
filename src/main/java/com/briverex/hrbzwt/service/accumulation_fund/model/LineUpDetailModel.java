/*
 * Read-only queue count for one business type. renshu is a String and must be parsed before any
 * arithmetic.
 */
package com.briverex.hrbzwt.service.accumulation_fund.model;

import java.io.Serializable;

/**
 * 办事处某类业务的排队人数
 */
public class LineUpDetailModel implements Serializable {
    private String ywlx;
    private String renshu;

    public String getYwlx() {
        return ywlx;
    }

    public String getRenshu() {
        return renshu;
    }

}
