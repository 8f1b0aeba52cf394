/*
 * Wraps itemList; because ItemListBean adds nothing to DeptListBean, any code taking a
 * DeptListBean can use an entry directly.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 快速导航：部门或街道下的事项。
 */
public class QuickHandleItemsModel implements Serializable {

    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /** 事项：与部门同形（id、name） */
    public static class ItemListBean extends SwitchAreaModel.DeptListBean {
    }
}
