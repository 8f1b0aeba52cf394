/*
 * Holds one buyer, seller and authorization record as twelve String fields, each reached only
 * through a getter and setter pair that reads the field or replaces it with no check. Because
 * every field is a String, the object can be written by Java serialization. Any value, including
 * null or empty text, is kept exactly as given.
 */
package com.briverex.hrbzwt.homepage.esf.model;

import java.io.Serializable;

public class AgreeModel implements Serializable{
    /**
     * Like every field here it starts as null, so a getter returns null until its matching setter
     * has run.
     */
    private String authorization_id;
    private String insId;
    private String buy_user_id;              //购房人id
    private String buyer_real_name;          //购房人姓名
    private String buyer_id_card;            //购房人身份证号
    private String sell_user_id;             //卖房人id
    private String sell_real_name;           //卖房人姓名
    private String sell_id_card;             //卖房人身份证号
    /**
     * A single phone field serves the whole record, and nothing here ties it to the buyer or to
     * the seller.
     */
    private String phone;
    /**
     * The value is kept as text, so no date format is enforced or parsed, and an empty or
     * malformed time is stored as is.
     */
    private String apply_time;               //申请时间
    private String house_card_num;           //不动产权证号
    private String authorization_state;      //授权状态

    public String getAuthorization_id() {
        return authorization_id;
    }

    public void setAuthorization_id(String authorization_id) {
        this.authorization_id = authorization_id;
    }

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    /**
     * Under JavaBeans naming this getter exposes the property buy_user_id. Only the first letter
     * of the text after "get", Buy_user_id, is lowered; a name starting with two capitals would
     * keep its case.
     */
    public String getBuy_user_id() {
        return buy_user_id;
    }

    public void setBuy_user_id(String buy_user_id) {
        this.buy_user_id = buy_user_id;
    }

    public String getBuyer_real_name() {
        return buyer_real_name;
    }

    public void setBuyer_real_name(String buyer_real_name) {
        this.buyer_real_name = buyer_real_name;
    }

    public String getBuyer_id_card() {
        return buyer_id_card;
    }

    public void setBuyer_id_card(String buyer_id_card) {
        this.buyer_id_card = buyer_id_card;
    }

    public String getSell_user_id() {
        return sell_user_id;
    }

    public void setSell_user_id(String sell_user_id) {
        this.sell_user_id = sell_user_id;
    }

    public String getSell_real_name() {
        return sell_real_name;
    }

    public void setSell_real_name(String sell_real_name) {
        this.sell_real_name = sell_real_name;
    }

    public String getSell_id_card() {
        return sell_id_card;
    }

    public void setSell_id_card(String sell_id_card) {
        this.sell_id_card = sell_id_card;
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

    public String getHouse_card_num() {
        return house_card_num;
    }

    public void setHouse_card_num(String house_card_num) {
        this.house_card_num = house_card_num;
    }

    public String getAuthorization_state() {
        return authorization_state;
    }

    public void setAuthorization_state(String authorization_state) {
        this.authorization_state = authorization_state;
    }
}
