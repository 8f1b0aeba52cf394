package com.briverex.hrbzwt.mine.model;

import java.io.Serializable;

/**
 * 个人信息（/v2/personal/my_profile）
 */
public class PersonalInfoModel implements Serializable {
    private String user_name;
    private String real_name;
    private String id_card;
    private String phone;
    private String address;
    private String mail;
    private String flag;

    public String getUser_name() {
        return user_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getId_card() {
        return id_card;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getMail() {
        return mail;
    }

    public String getFlag() {
        return flag;
    }
}
