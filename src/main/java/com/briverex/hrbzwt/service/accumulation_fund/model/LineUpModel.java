/*
 * Read-only name/code pair for an office or area. info and title are both Strings with getters
 * only.
 */
package com.briverex.hrbzwt.service.accumulation_fund.model;

import java.io.Serializable;

/**
 * 公积金办事处（或楼盘区域）：名称和编码
 */
public class LineUpModel implements Serializable {
    private String info;
    private String title;

    public String getInfo() {
        return info;
    }

    public String getTitle() {
        return title;
    }

}
