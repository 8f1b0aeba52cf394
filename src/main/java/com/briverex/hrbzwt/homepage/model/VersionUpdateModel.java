/*
 * Holds the server's version code as an int.
 */
package com.briverex.hrbzwt.homepage.model;

/**
 * 服务器上的最新版本（/v2/extra/bbsj）
 */
public class VersionUpdateModel {
    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }
}
