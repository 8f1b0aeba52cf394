/*
 * Holds one listing's title, symbol, URL and publish time as four Strings with plain accessors.
 */
package com.briverex.hrbzwt.homepage.model;

public class LawsModel {
    private String c_title;
    private String c_symbol;
    /**
     * url is stored as given, with no check of format or scheme. d_publishTime is likewise free
     * text.
     */
    private String url;
    private String d_publishTime;

    public String getC_title() {
        return c_title;
    }

    public void setC_title(String c_title) {
        this.c_title = c_title;
    }

    public String getC_symbol() {
        return c_symbol;
    }

    public void setC_symbol(String c_symbol) {
        this.c_symbol = c_symbol;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getD_publishTime() { return d_publishTime; }

    public void setD_publishTime(String d_publishTime) { this.d_publishTime = d_publishTime; }

}
