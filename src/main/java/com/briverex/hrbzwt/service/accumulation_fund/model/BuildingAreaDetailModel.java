/*
 * Serializable, read-only result of the signed housing project query. It wraps a list of ListBean
 * rows. The list is null when nothing filled it.
 */
package com.briverex.hrbzwt.service.accumulation_fund.model;

import java.io.Serializable;
import java.util.List;

/**
 * 签约楼盘项目查询结果
 */
public class BuildingAreaDetailModel implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One project row, with four String fields and getters only.
     */
    public static class ListBean implements Serializable {
        private String kfsmc;
        private String xmmc;
        private String lpdz;
        private String dh;

        public String getKfsmc() {
            return kfsmc;
        }

        public String getXmmc() {
            return xmmc;
        }

        public String getLpdz() {
            return lpdz;
        }

        public String getDh() {
            return dh;
        }

    }

}
