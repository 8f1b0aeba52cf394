/*
 * Holds the data behind the personal QR code: uuid, name, id_card and bangding, all strings.
 * Unlike most models here it has a setter for every field, so it can be filled in code. It is
 * Serializable, so it can be put in a Bundle.
 */
package com.briverex.hrbzwt.mine.model;

import java.io.Serializable;

/**
 * 个人二维码内容：用户 uuid、姓名、身份证号和实名状态（bangding 为 "2" 表示未实名）
 */
public class MyQRCodeModel implements Serializable {
    private String uuid;
    private String name;
    private String id_card;
    private String bangding;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getBangding() {
        return bangding;
    }

    public void setBangding(String bangding) {
        this.bangding = bangding;
    }
}
