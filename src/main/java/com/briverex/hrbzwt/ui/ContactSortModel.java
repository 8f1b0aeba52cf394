/*
 * Mutable department entry for the sorted department list. PinyinComparator orders entries by
 * sortLetters and treats a null value as "#", placing it after every letter, so set it on each
 * entry before sorting. The other fields are plain values with no checks.
 */
package com.briverex.hrbzwt.ui;

import java.io.Serializable;

/**
 * 部门列表的一项：部门名称、简称、编号、图标，以及按拼音排序用的首字母
 */
public class ContactSortModel implements Serializable {
    private String simple_name;
    private String department_name;
    private String department_id;
    private String department_ico;
    /**
     * Compared as a whole string, so "A" and "AB" both sort under A, with "A" first.
     */
    private String sortLetters;

    public String getSimple_name() {
        return simple_name;
    }

    public void setSimple_name(String simple_name) {
        this.simple_name = simple_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getDepartment_ico() {
        return department_ico;
    }

    public void setDepartment_ico(String department_ico) {
        this.department_ico = department_ico;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
