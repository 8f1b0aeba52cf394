/*
 * Serializable, read-only profile of the signed-in user, holding personal details, region codes, a
 * security question and answer, and a block of business_* fields for a company account. Because it
 * implements Serializable, the whole profile can travel in an Intent extra or a Bundle between
 * screens. Every value is a String, including the flag fields, so any check against a flag must
 * compare strings rather than booleans or numbers. There are no setters, and any field missing
 * from the filled data stays null. A caller that prints these values should therefore guard
 * against null, especially the optional business_* fields for a personal account.
 */
package com.briverex.hrbzwt.mine.model;

import java.io.Serializable;

/**
 * 个人信息（/v2/personal/my_profile）
 */
public class PersonalInfoModel implements Serializable {
    /**
     * Field names keep their snake_case spelling, so any reflective mapping binds them by exactly
     * these names, and renaming a field would silently leave it null.
     */
    private String user_name;
    private String real_name;
    private String id_card;
    private String phone;
    private String address;
    private String mail;
    private String flag;
    private String radion_flag;
    private String radion_flag_two;
    private String province;
    private String city;
    private String county;
    private String tel;
    private String question_type;
    private String question;
    private String answer;
    private String business_flag;
    private String business_name;
    private String business_code;
    private String business_person;
    private String business_id_card;
    private String business_zzcodenumber;
    private String business_fax;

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

    public String getRadion_flag() {
        return radion_flag;
    }

    public String getRadion_flag_two() {
        return radion_flag_two;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getTel() {
        return tel;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getBusiness_flag() {
        return business_flag;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getBusiness_code() {
        return business_code;
    }

    public String getBusiness_person() {
        return business_person;
    }

    public String getBusiness_id_card() {
        return business_id_card;
    }

    public String getBusiness_zzcodenumber() {
        return business_zzcodenumber;
    }

    public String getBusiness_fax() {
        return business_fax;
    }
}
