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

    public static class ChildListBean implements Serializable {
        private String id;
        private String name;
        private String deptId;
        private String spIsreport;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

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
