/*
 * Mutable form for a vehicle inspection exemption request. Callers fill it through the setters and
 * pass the whole object on for submission. Every field, including registration time, seat count
 * and validity, is a String, so formatting and checks are left to the caller, and an unset field
 * stays null. Unlike the response models, it does not implement Serializable, so it cannot be put
 * into an Intent as a Serializable extra.
 */
package com.briverex.hrbzwt.service.model;


/**
 * 车辆六年免检申请提交内容（字段名即提交的 JSON 键）
 */
public class ExemptionOfVehicleInspectionSubmitModel {
    /**
     * The field names are the keys, so renaming a field changes the request that is sent. Keep
     * names such as hz_flag and carTelephoe exactly as they are.
     */
    private String appid;
    private String carNumber;
    private String carRegisterTime;
    private String carFdjh;
    private String carSbm;
    private String carSeatingCapacity;
    private String carTelephoe;
    private String carUser;
    private String userAddress;
    /**
     * Kept as text exactly as entered; no date parsing happens here.
     */
    private String inspectionValidity;
    private String county;
    private String hz_flag;
    private String hz_type;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarRegisterTime() {
        return carRegisterTime;
    }

    public void setCarRegisterTime(String carRegisterTime) {
        this.carRegisterTime = carRegisterTime;
    }

    public String getCarFdjh() {
        return carFdjh;
    }

    public void setCarFdjh(String carFdjh) {
        this.carFdjh = carFdjh;
    }

    public String getCarSbm() {
        return carSbm;
    }

    public void setCarSbm(String carSbm) {
        this.carSbm = carSbm;
    }

    public String getCarSeatingCapacity() {
        return carSeatingCapacity;
    }

    public void setCarSeatingCapacity(String carSeatingCapacity) {
        this.carSeatingCapacity = carSeatingCapacity;
    }

    public String getCarTelephoe() {
        return carTelephoe;
    }

    public void setCarTelephoe(String carTelephoe) {
        this.carTelephoe = carTelephoe;
    }

    public String getCarUser() {
        return carUser;
    }

    public void setCarUser(String carUser) {
        this.carUser = carUser;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getInspectionValidity() {
        return inspectionValidity;
    }

    public void setInspectionValidity(String inspectionValidity) {
        this.inspectionValidity = inspectionValidity;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getHz_flag() {
        return hz_flag;
    }

    public void setHz_flag(String hz_flag) {
        this.hz_flag = hz_flag;
    }

    public String getHz_type() {
        return hz_type;
    }

    public void setHz_type(String hz_type) {
        this.hz_type = hz_type;
    }

}
