/*
 * Holds one theme record as eight String fields with plain getters and setters. There is no
 * validation or conversion, so each field is null until set, and the sort and creation values stay
 * as text. It is Serializable, so a whole record can be written with Java serialization.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it, and copies serialized earlier no longer read back.
 */
public class ComplaintsGetThemeModel implements Serializable{

    private String theme_id;
    private String theme_name;
    private String theme_tag;
    private String theme_remark;
    /**
     * The sort key is text, so comparing two values as Strings orders "10" before "9".
     */
    private String theme_sort;
    private String theme_state;
    private String theme_creater;
    /**
     * Kept as the raw String it was set with; no date format is enforced.
     */
    private String theme_createTime;

    public String getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public String getTheme_tag() {
        return theme_tag;
    }

    public void setTheme_tag(String theme_tag) {
        this.theme_tag = theme_tag;
    }

    public String getTheme_remark() {
        return theme_remark;
    }

    public void setTheme_remark(String theme_remark) {
        this.theme_remark = theme_remark;
    }

    public String getTheme_sort() {
        return theme_sort;
    }

    public void setTheme_sort(String theme_sort) {
        this.theme_sort = theme_sort;
    }

    public String getTheme_state() {
        return theme_state;
    }

    public void setTheme_state(String theme_state) {
        this.theme_state = theme_state;
    }

    public String getTheme_creater() {
        return theme_creater;
    }

    public void setTheme_creater(String theme_creater) {
        this.theme_creater = theme_creater;
    }

    public String getTheme_createTime() {
        return theme_createTime;
    }

    public void setTheme_createTime(String theme_createTime) {
        this.theme_createTime = theme_createTime;
    }
}
