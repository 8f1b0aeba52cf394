/*
 * Holds one list entry pairing a buyer and a seller under an authorization, as thirteen String
 * fields. Each field has a getter and setter that read it or replace it, accepting any value
 * including null. Every field is a String, so Java serialization of the object works as is.
 */
package com.briverex.hrbzwt.homepage.esf.model;

import java.io.Serializable;

public class BuyerOrSellerListModel implements Serializable{
    private String authorization_id;
    private String buy_user_id;
    private String sell_user_id;
    /**
     * The buyer-side ID number is named apply_id_card here, while AgreeModel calls its field
     * buyer_id_card. Code moving values between the two classes must map these names itself.
     */
    private String apply_id_card;
    private String sell_id_card;
    private String buyer_real_name;           //购房人姓名
    private String sell_real_name;           //卖房人姓名
    /**
     * insId mixes camelCase with the underscore style of the other fields; getInsId exposes the
     * JavaBeans property insId.
     */
    private String insId;
    /**
     * buy_phone, sell_phone and phone are independent. Setting phone fills neither of the other
     * two, and setting either of them leaves phone unchanged.
     */
    private String buy_phone;
    private String sell_phone;
    private String phone;
    private String apply_time;               //申请时间
    /**
     * Free text; no allowed set of states is enforced here.
     */
    private String authorization_state;      //授权状态

    public String getAuthorization_id() {
        return authorization_id;
    }

    public void setAuthorization_id(String authorization_id) {
        this.authorization_id = authorization_id;
    }

    public String getBuy_phone() {
        return buy_phone;
    }

    public void setBuy_phone(String buy_phone) {
        this.buy_phone = buy_phone;
    }

    public String getBuy_user_id() {
        return buy_user_id;
    }

    public void setBuy_user_id(String buy_user_id) {
        this.buy_user_id = buy_user_id;
    }

    public String getSell_user_id() {
        return sell_user_id;
    }

    public void setSell_user_id(String sell_user_id) {
        this.sell_user_id = sell_user_id;
    }

    public String getApply_id_card() {
        return apply_id_card;
    }

    public void setApply_id_card(String apply_id_card) {
        this.apply_id_card = apply_id_card;
    }

    public String getSell_id_card() {
        return sell_id_card;
    }

    public void setSell_id_card(String sell_id_card) {
        this.sell_id_card = sell_id_card;
    }

    public String getBuyer_real_name() {
        return buyer_real_name;
    }

    public void setBuyer_real_name(String buyer_real_name) {
        this.buyer_real_name = buyer_real_name;
    }

    public String getSell_real_name() {
        return sell_real_name;
    }

    public void setSell_real_name(String sell_real_name) {
        this.sell_real_name = sell_real_name;
    }

    public String getSell_phone() {
        return sell_phone;
    }

    public void setSell_phone(String sell_phone) {
        this.sell_phone = sell_phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getAuthorization_state() {
        return authorization_state;
    }

    public void setAuthorization_state(String authorization_state) {
        this.authorization_state = authorization_state;
    }

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }
}
