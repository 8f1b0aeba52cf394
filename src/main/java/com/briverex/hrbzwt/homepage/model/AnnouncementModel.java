/*
 * One announcement with title, add date and url as strings, with plain getters and setters.
 */
package com.briverex.hrbzwt.homepage.model;

import java.io.Serializable;

/**
 * 公告
 */
public class AnnouncementModel implements Serializable {
    private String title;
    private String add_date;
    /**
     * NoticeAdapter shows only the title and add date.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
