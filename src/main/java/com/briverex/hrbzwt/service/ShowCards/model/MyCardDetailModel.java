/*
 * Models a card detail in two parts: an InfoBean of descriptive settings and an ordered list of
 * DatasArrayBean key/value pairs. Callers set both through the outer setters and get back the same
 * objects, because the getters return the stored references without copying. The list keeps the
 * order it was given, and nothing checks keys for duplicates, so a lookup by key must decide which
 * match to use. InfoBean mixes String fields with one int and one long, and those two read as 0
 * when never set, while the Strings read as null.
 */
package com.briverex.hrbzwt.service.ShowCards.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also writes info and every element of datasArray. Both nested classes
 * must stay Serializable, and the runtime List must be serializable too, or writeObject throws
 * NotSerializableException.
 */
public class MyCardDetailModel implements Serializable {


    /**
     * info : {"share_Icon_url":"02b6e527-9d3a-4f71-af18-8c1c6b2f22bb.png","share_id":"jb_zc_da","person_name":"","share_sort":1,"share_flag":"管理处","licence_sfkz":"否","share_state":"1","update_time":1516591983417,"licence_sflz":"是","share_another_name":"个人基本信息","person_id":"1802","licence_type":"档案"}
     * datasArray : [{"key":"XM","value":"张三"},{"key":"CLRQ","value":"张三"},{"key":"BQWZDM","value":"张三"},{"key":"CLJG","value":"张三"},{"key":"CLRKBSH","value":"张三"},{"key":"MZ","value":"张三"}]
     */

    private InfoBean info;
    /**
     * Null when never set, which is different from an empty list, so iterating getDatasArray()
     * without a null check throws NullPointerException.
     */
    private List<DatasArrayBean> datasArray;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Returns the live list, so adding or removing through the result changes this model's
     * contents.
     */
    public List<DatasArrayBean> getDatasArray() {
        return datasArray;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show through getDatasArray.
     */
    public void setDatasArray(List<DatasArrayBean> datasArray) {
        this.datasArray = datasArray;
    }

    /**
     * Static, so it can be created on its own without a MyCardDetailModel instance. Serializable,
     * because the outer class holds it in a field that is written during serialization.
     */
    public static class InfoBean implements Serializable{
        /**
         * lb_color : #C99BD6
         * lb_color_font : #ffffff
         * xq_color : #AF5ACC
         * xq_color_font : #ffffff
         * share_id : zc_zzsb
         * share_name : 帐号
         * share_department_id : 4
         * share_another_name : 哈市
         * share_flag : 税务局
         * share_sort : 7
         * share_state : 1
         * update_time : 1578974014548
         * person_id : 6090
         * licence_type : 电子证照_个人帐号_基础类
         * person_name :
         * share_Icon_url : 66b01c24-2523-4870-83f3-255b9027e3b1.png
         * licence_sjgxpc : [5,999999]
         * licence_sfgz : [6]
         * licence_sfczdgzz : [2]
         * licence_sflz : [1]
         * licence_sfkz : [1]
         * licence_sftjxs : [1]
         * licence_sfsczz : [5]
         * licence_sjfw : [5]
         */

        private String lb_color;
        /**
         * The colour fields are plain text, such as the sample's hash-prefixed hex. No format
         * check happens here, so malformed text reaches whatever uses it.
         */
        private String lb_color_font;
        private String xq_color;
        private String xq_color_font;
        private String share_id;
        private String share_name;
        /**
         * Text even though the sample value is numeric, so "4" and "04" are different ids here.
         */
        private String share_department_id;
        private String share_another_name;
        private String share_flag;
        /**
         * A primitive int, so an unset value reads as 0. In an ascending sort, an entry without it
         * comes ahead of one whose value is 1.
         */
        private int share_sort;
        /**
         * A String holding "1" in the sample, so compare it with equals, not ==.
         */
        private String share_state;
        /**
         * A primitive long, reading 0 when never set. The sample holds a thirteen-digit count,
         * which fits in a long but would overflow an int, whose maximum has ten digits.
         */
        private long update_time;
        private String person_id;
        private String licence_type;
        private String person_name;
        private String share_Icon_url;
        /**
         * Each licence_ field is a single String even where the sample shows a bracketed list. The
         * bracketed text is kept whole, and splitting it into values is left to the reader.
         */
        private String licence_sjgxpc;
        private String licence_sfgz;
        private String licence_sfczdgzz;
        private String licence_sflz;
        private String licence_sfkz;
        private String licence_sftjxs;
        private String licence_sfsczz;
        private String licence_sjfw;

        public String getLb_color() {
            return lb_color;
        }

        public void setLb_color(String lb_color) {
            this.lb_color = lb_color;
        }

        public String getLb_color_font() {
            return lb_color_font;
        }

        public void setLb_color_font(String lb_color_font) {
            this.lb_color_font = lb_color_font;
        }

        public String getXq_color() {
            return xq_color;
        }

        public void setXq_color(String xq_color) {
            this.xq_color = xq_color;
        }

        public String getXq_color_font() {
            return xq_color_font;
        }

        public void setXq_color_font(String xq_color_font) {
            this.xq_color_font = xq_color_font;
        }

        public String getShare_id() {
            return share_id;
        }

        public void setShare_id(String share_id) {
            this.share_id = share_id;
        }

        public String getShare_name() {
            return share_name;
        }

        public void setShare_name(String share_name) {
            this.share_name = share_name;
        }

        public String getShare_department_id() {
            return share_department_id;
        }

        public void setShare_department_id(String share_department_id) {
            this.share_department_id = share_department_id;
        }

        public String getShare_another_name() {
            return share_another_name;
        }

        public void setShare_another_name(String share_another_name) {
            this.share_another_name = share_another_name;
        }

        public String getShare_flag() {
            return share_flag;
        }

        public void setShare_flag(String share_flag) {
            this.share_flag = share_flag;
        }

        public int getShare_sort() {
            return share_sort;
        }

        public void setShare_sort(int share_sort) {
            this.share_sort = share_sort;
        }

        public String getShare_state() {
            return share_state;
        }

        public void setShare_state(String share_state) {
            this.share_state = share_state;
        }

        /**
         * Returns the primitive directly, so a caller cannot tell "never set" from an explicit 0.
         */
        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public String getPerson_id() {
            return person_id;
        }

        public void setPerson_id(String person_id) {
            this.person_id = person_id;
        }

        public String getLicence_type() {
            return licence_type;
        }

        public void setLicence_type(String licence_type) {
            this.licence_type = licence_type;
        }

        public String getPerson_name() {
            return person_name;
        }

        public void setPerson_name(String person_name) {
            this.person_name = person_name;
        }

        public String getShare_Icon_url() {
            return share_Icon_url;
        }

        public void setShare_Icon_url(String share_Icon_url) {
            this.share_Icon_url = share_Icon_url;
        }

        public String getLicence_sjgxpc() {
            return licence_sjgxpc;
        }

        public void setLicence_sjgxpc(String licence_sjgxpc) {
            this.licence_sjgxpc = licence_sjgxpc;
        }

        public String getLicence_sfgz() {
            return licence_sfgz;
        }

        public void setLicence_sfgz(String licence_sfgz) {
            this.licence_sfgz = licence_sfgz;
        }

        public String getLicence_sfczdgzz() {
            return licence_sfczdgzz;
        }

        public void setLicence_sfczdgzz(String licence_sfczdgzz) {
            this.licence_sfczdgzz = licence_sfczdgzz;
        }

        public String getLicence_sflz() {
            return licence_sflz;
        }

        public void setLicence_sflz(String licence_sflz) {
            this.licence_sflz = licence_sflz;
        }

        public String getLicence_sfkz() {
            return licence_sfkz;
        }

        public void setLicence_sfkz(String licence_sfkz) {
            this.licence_sfkz = licence_sfkz;
        }

        public String getLicence_sftjxs() {
            return licence_sftjxs;
        }

        public void setLicence_sftjxs(String licence_sftjxs) {
            this.licence_sftjxs = licence_sftjxs;
        }

        public String getLicence_sfsczz() {
            return licence_sfsczz;
        }

        public void setLicence_sfsczz(String licence_sfsczz) {
            this.licence_sfsczz = licence_sfsczz;
        }

        public String getLicence_sjfw() {
            return licence_sjfw;
        }

        public void setLicence_sjfw(String licence_sjfw) {
            this.licence_sjfw = licence_sjfw;
        }
    }

    /**
     * Holds one key and its value as text. equals is not overridden, so List.contains or indexOf
     * with a newly built pair holding the same key and value reports no match.
     */
    public static class DatasArrayBean implements Serializable{
        /**
         * key : XM
         * value : 张三
         */

        private String key;
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Nothing here keeps keys unique, so two pairs in one list may share a key. Lookups should
         * compare with equals.
         */
        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
