/*
 * Holds the data for one detail screen: a file_path string, one InfoBean of descriptive fields,
 * and datasArray, a list of inner lists of key/value entries. All three classes are plain mutable
 * holders. Setters store the reference they are given and getters hand it back, so a caller that
 * changes a returned list changes this object too. Each class implements Serializable, so the
 * outer object and its nested beans serialize together, provided the List instances placed in
 * datasArray are themselves serializable.
 */
package com.briverex.hrbzwt.service.ShowCards.model;

import java.io.Serializable;
import java.util.List;

/**
 * 服务详情model
 */

public class ShowCardDetailForWCModel implements Serializable {
    /**
     * Raw String with no path or URL check here; null until setFile_path is called.
     */
    private String file_path;
    /**
     * Null until set, so code reading the detail fields must check it before calling InfoBean
     * getters.
     */
    private InfoBean info;
    /**
     * Two levels: the outer list holds groups and each inner list holds that group's
     * DatasArrayBean entries in order. Both levels start null or as supplied, so iteration needs a
     * null check.
     */
    private List<List<DatasArrayBean>> datasArray;

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<List<DatasArrayBean>> getDatasArray() {
        return datasArray;
    }

    /**
     * Stores the list reference as given, with no copy or validation; a null or empty list is
     * accepted unchanged.
     */
    public void setDatasArray(List<List<DatasArrayBean>> datasArray) {
        this.datasArray = datasArray;
    }

    /**
     * Flat holder of the item's descriptive fields. Every field is a String that starts as null,
     * except share_sort (int) and update_time (long), which start at 0.
     */
    public static class InfoBean implements Serializable {

        private String share_id;
        private String share_name;
        private String share_another_name;
        private String share_flag;
        /**
         * As an int, an unset value reads as 0, so a reader cannot tell an unset sort value from
         * an explicit 0.
         */
        private int share_sort;
        private String share_state;
        private String share_Icon_url;
        private String share_department_id;
        private String person_id;
        private String person_name;
        private String licence_type;
        /**
         * Kept as a raw long with no unit or conversion applied in this class; 0 when never set.
         */
        private long update_time;
        /**
         * The licence_ fields from here down are plain Strings; nothing here parses or validates
         * them, so whatever text is set comes back unchanged.
         */
        private String licence_sflz;
        private String licence_sfkz;
        private String licence_sfzm;
        private String licence_sftjxs;
        private String licence_sjgxpc;
        private String licence_sjfw;
        private String licence_sfsczz;
        private String licence_sfgz;
        private String licence_sfczdgzz;
        /**
         * Colour entries are stored as raw Strings with no format check, so any code that parses
         * them must handle null or malformed text.
         */
        private String lb_color;
        private String lb_color_font;
        private String xq_color;
        private String xq_color_font;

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

        public String getShare_Icon_url() {
            return share_Icon_url;
        }

        public void setShare_Icon_url(String share_Icon_url) {
            this.share_Icon_url = share_Icon_url;
        }

        public String getShare_department_id() {
            return share_department_id;
        }

        public void setShare_department_id(String share_department_id) {
            this.share_department_id = share_department_id;
        }

        public String getPerson_id() {
            return person_id;
        }

        public void setPerson_id(String person_id) {
            this.person_id = person_id;
        }

        public String getPerson_name() {
            return person_name;
        }

        public void setPerson_name(String person_name) {
            this.person_name = person_name;
        }

        public String getLicence_type() {
            return licence_type;
        }

        public void setLicence_type(String licence_type) {
            this.licence_type = licence_type;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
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

        public String getLicence_sfzm() {
            return licence_sfzm;
        }

        public void setLicence_sfzm(String licence_sfzm) {
            this.licence_sfzm = licence_sfzm;
        }

        public String getLicence_sftjxs() {
            return licence_sftjxs;
        }

        public void setLicence_sftjxs(String licence_sftjxs) {
            this.licence_sftjxs = licence_sftjxs;
        }

        public String getLicence_sjgxpc() {
            return licence_sjgxpc;
        }

        public void setLicence_sjgxpc(String licence_sjgxpc) {
            this.licence_sjgxpc = licence_sjgxpc;
        }

        public String getLicence_sjfw() {
            return licence_sjfw;
        }

        public void setLicence_sjfw(String licence_sjfw) {
            this.licence_sjfw = licence_sjfw;
        }

        public String getLicence_sfsczz() {
            return licence_sfsczz;
        }

        public void setLicence_sfsczz(String licence_sfsczz) {
            this.licence_sfsczz = licence_sfsczz;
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
    }

    /**
     * One key/value entry in a datasArray group. Both parts are Strings that are null until set.
     * Nothing enforces unique keys within a group, so duplicates stay in list order.
     */
    public static class DatasArrayBean implements Serializable {

        private String key;
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
