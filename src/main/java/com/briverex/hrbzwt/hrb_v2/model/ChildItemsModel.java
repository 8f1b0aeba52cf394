/*
 * Wraps childList, a list of ChildListBean, and hands back the stored list itself rather than a
 * copy.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 快速导航：一个事项下的子项。
 */
public class ChildItemsModel implements Serializable {

    private List<ChildListBean> childList;

    public List<ChildListBean> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildListBean> childList) {
        this.childList = childList;
    }

    /** 子项：部门的 id、name（SwitchAreaModel.DeptListBean）加上所属部门和是否上报 */
    public static class ChildListBean extends SwitchAreaModel.DeptListBean {
        /**
         * deptId is separate from the id inherited from DeptListBean, and the two can hold
         * different values.
         */
        private String deptId;
        /**
         * Kept as a String, so any check on it is a string comparison; LiQiFuWuModel.ListBean
         * carries a field with the same name.
         */
        private String spIsreport;

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getSpIsreport() {
            return spIsreport;
        }

        public void setSpIsreport(String spIsreport) {
            this.spIsreport = spIsreport;
        }
    }
}
