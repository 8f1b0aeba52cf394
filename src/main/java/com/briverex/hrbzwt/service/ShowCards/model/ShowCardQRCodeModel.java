/*
 * Mutable payload for the card display QR code. Callers set the fields through setters before
 * encoding. Every field, including type, is a String. Unlike the other card models, this class is
 * not Serializable.
 */
package com.briverex.hrbzwt.service.ShowCards.model;

/**
 * 亮证二维码内容：用户、证照 id、类型（0 本人 / 1 授权）和授权 id
 */
public class ShowCardQRCodeModel {
    private String user_id;
    private String id;
    private String type;
    private String authId;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }
}
