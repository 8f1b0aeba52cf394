/*
 * Carries only the id string of the licence in the library.
 */
package com.briverex.hrbzwt.mine.model;

/**
 * 已认证的证照（证照库 id）
 */
public class LicenseResultModel {
    private String id;

    public String getId() {
        return id;
    }
}
