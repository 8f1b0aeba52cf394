/*
 * A plain holder of six Strings with getters and setters; it is not Serializable, and nothing here
 * validates or formats the values.
 */
package com.briverex.hrbzwt.idcard_face.model;

/**
 * 身份证识别结果：号码、姓名、性别、民族、出生日期、住址
 */
public class IdentityInfo {
    /**
     * certid is text, so it keeps its characters exactly as given.
     */
    private String certid;
    private String name;
    private String sex;
    private String fork;
    /**
     * birthday is free text, and the code fixes no date format.
     */
    private String birthday;
    private String address;

    public String getCertid() {
        return certid;
    }

    public void setCertid(String certid) {
        this.certid = certid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFork() {
        return fork;
    }

    public void setFork(String fork) {
        this.fork = fork;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
