/*
 * Wraps list and returns the stored list itself; a ListBean is also a DeptListBean, so code
 * written for departments accepts these entries.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 快速导航：可选的区域。
 */
public class QuickHandleCityModel implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** 区域：部门的 id、name（SwitchAreaModel.DeptListBean）加上 tag */
    public static class ListBean extends SwitchAreaModel.DeptListBean {
        /**
         * A String with no default value.
         */
        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
