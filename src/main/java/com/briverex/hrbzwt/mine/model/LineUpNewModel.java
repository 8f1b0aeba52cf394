/*
 * Holds the list of offices, a switch flag and msg. Because switch is a Java keyword, the field is
 * named switchX and @SerializedName maps the JSON key "switch" onto it.
 */
package com.briverex.hrbzwt.mine.model;

import com.briverex.hrbzwt.service.accumulation_fund.model.LineUpModel;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 可查询排队的办事处列表，switch 为 "true" 时可查询排队人数
 */
public class LineUpNewModel implements Serializable {
    private List<ListBean> list;
    @SerializedName("switch")
    private String switchX;
    private String msg;

    public List<ListBean> getList() {
        return list;
    }

    public String getSwitchX() {
        return switchX;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * ListBean adds no fields of its own; it reuses LineUpModel's fields and implements
     * Serializable so list entries can be serialized with the outer model.
     */
    public static class ListBean extends LineUpModel implements Serializable {
    }

}
