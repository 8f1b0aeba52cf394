/*
 * Carries deptList and xzjdList. DeptListBean is the base for XzjdListBean here and also for
 * ChildItemsModel.ChildListBean, QuickHandleCityModel.ListBean and
 * QuickHandleItemsModel.ItemListBean, so a field added to it appears in all of them.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 快速导航：一个区域的部门和乡镇街道。
 */
public class SwitchAreaModel implements Serializable {

    private List<DeptListBean> deptList;
    private List<XzjdListBean> xzjdList;

    public List<DeptListBean> getDeptList() {
        return deptList;
    }

    public void setDeptList(List<DeptListBean> deptList) {
        this.deptList = deptList;
    }

    public List<XzjdListBean> getXzjdList() {
        return xzjdList;
    }

    public void setXzjdList(List<XzjdListBean> xzjdList) {
        this.xzjdList = xzjdList;
    }

    /**
     * Serializable here, so every subclass inherits it; both id and name are Strings that start
     * null.
     */
    public static class DeptListBean implements Serializable {
        private String id;
        private String name;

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
    }

    /** 乡镇街道：与部门同形（id、name） */
    public static class XzjdListBean extends DeptListBean {
    }
}
