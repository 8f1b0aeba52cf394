/*
 * Holds uid, access_token and expires_in, all strings. LoginActivity copies all three into the
 * userInfo preferences.
 */
package com.briverex.hrbzwt.mine.model;

/**
 * 登录、注册成功后返回的会话信息
 */
public class LoginBean {
    private String uid;
    private String access_token;
    private String expires_in;

    public String getUid() {
        return uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }
}
