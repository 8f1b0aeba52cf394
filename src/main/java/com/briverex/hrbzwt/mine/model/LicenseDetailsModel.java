/*
 * Holds a licence detail reply: code and msg strings, an InfoBean with the licence name and icon
 * URL, and a list of key/value DataBean rows for the licence's contents.
 */
package com.briverex.hrbzwt.mine.model;

import java.io.Serializable;
import java.util.List;

/**
 * 证照详情：结果码、提示、证照名称和图标、各项内容
 */
public class LicenseDetailsModel implements Serializable {
    private String code;
    private String msg;
    private InfoBean info;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public InfoBean getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The nested beans implement Serializable so the whole model, including info and data, can be
     * serialized.
     */
    public static class InfoBean implements Serializable {
        private String share_name;
        private String share_Icon_url;

        public String getShare_name() {
            return share_name;
        }

        public String getShare_Icon_url() {
            return share_Icon_url;
        }
    }

    /**
     * DataBean is the only part with setters, so its rows can be built or edited in code as well
     * as read.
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
