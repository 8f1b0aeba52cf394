/*
 * Serializable detail for displayed cards. The outer list has one entry per card, and each inner
 * list holds that card's key/value pairs in response order. Setters let callers build or replace
 * the data.
 */
package com.briverex.hrbzwt.service.ShowCards.model;

import java.io.Serializable;
import java.util.List;

/**
 * selectNum 返回的亮证详情：data 的每一项是一张证照的键值列表
 */
public class ShowCardDetailModel implements Serializable {
    private List<List<DataBean>> data;

    public List<List<DataBean>> getData() {
        return data;
    }

    public void setData(List<List<DataBean>> data) {
        this.data = data;
    }

    /**
     * One labelled field of a card. Both key and value are free Strings and may be null.
     */
    public static class DataBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
