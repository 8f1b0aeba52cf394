/*
 * Describes one licence in the library for listing and preview: share mode, library_id, share_id,
 * display name, issuing department and icon URL. library_id is an int, so it is compared with 9 as
 * a number, while share is compared as text.
 */
package com.briverex.hrbzwt.mine.model;

/**
 * 证照库中的一个证照：share 为 "1" 按 share_id 预览（library_id 为 9 时先认证），"2" 按名称预览
 */
public class MyLicenseModel {
    private String share;
    private int library_id;
    private String share_id;
    private String share_another_name;
    private String department_name;
    private String share_Icon_url;

    public String getShare() {
        return share;
    }

    public int getLibrary_id() {
        return library_id;
    }

    public String getShare_id() {
        return share_id;
    }

    public String getShare_another_name() {
        return share_another_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getShare_Icon_url() {
        return share_Icon_url;
    }
}
