/*
 * Pairs a media path with a flag string; ZfGridViewAdapter treats flag "0" as a video and any
 * other value as an image.
 */
package com.briverex.hrbzwt.MayorHotLine.model;

public class ZhifazhenjuInfo {
    private String flag;
    private String pathString;//路径
    public String getFlag() {
        return flag;
    }
    public void setFlag(String flag) {
        this.flag = flag;
    }
    public String getPathString() {
        return pathString;
    }
    public void setPathString(String pathString) {
        this.pathString = pathString;
    }
}
