/*
 * Has plain fields with getters and setters and no Serializable marker, so it cannot be put in an
 * Intent as a Serializable extra. Account flags such as isLoad, isBangDing and isIdCardChecked are
 * Strings, not booleans, so any check on them compares text.
 */
package com.briverex.hrbzwt.idcard_face.model;

/**
 * 本机登录过的账号（greenDAO 实体，表 FACE_LOADING_MODEL）：刷脸登录时按身份证号找到账号
 */
public class FaceLoadingModel {
    /**
     * A boxed Long that can hold null, unlike a primitive long.
     */
    private Long id;
    private String uuid;
    private String isLoad;
    /**
     * Holds the access token alongside the user's identifiers, so any code that reads an entry
     * gets the token with it.
     */
    private String access_token;
    /**
     * Kept as text, so matching on it is an exact string comparison.
     */
    private String idCardNum;
    private String isBangDing;
    private String isIdCardChecked;
    private String phoneNum;
    private String userName;
    private String real_name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIsLoad() {
        return isLoad;
    }

    public void setIsLoad(String isLoad) {
        this.isLoad = isLoad;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getIsBangDing() {
        return isBangDing;
    }

    public void setIsBangDing(String isBangDing) {
        this.isBangDing = isBangDing;
    }

    public String getIsIdCardChecked() {
        return isIdCardChecked;
    }

    public void setIsIdCardChecked(String isIdCardChecked) {
        this.isIdCardChecked = isIdCardChecked;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
