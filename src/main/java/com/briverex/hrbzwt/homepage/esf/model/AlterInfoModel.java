/*
 * Holds one change request record as twenty-five String fields. It carries the buyer and seller
 * fields also found in AgreeModel (less insId), plus electricity, TV, water and gas card numbers,
 * the house, water and gas *_xy values, and the registration and area fields. Each getter returns
 * its field and each setter overwrites it unchecked, so null and empty text are kept as given.
 * Because all fields are Strings, the object can go through Java serialization, and codes, numbers
 * and times stay unparsed text.
 */
package com.briverex.hrbzwt.homepage.esf.model;

import java.io.Serializable;

public class AlterInfoModel implements Serializable {
    private String electricity_card_num;
    private String tv_card_num;
    private String authorization_id;         //授权ID
    private String buy_user_id;              //购房人id
    private String buyer_real_name;          //购房人姓名
    private String buyer_id_card;            //购房人身份证号
    private String sell_user_id;             //卖房人id
    private String sell_real_name;           //卖房人姓名
    private String sell_id_card;             //卖房人身份证号
    private String phone;
    private String apply_time;               //申请时间
    /**
     * house_card_num and bdczh are two separate fields, and setting either one never changes the
     * other. Code that moves a record onto the newer number must set bdczh itself and decide what
     * house_card_num keeps.
     */
    private String house_card_num;           //不动产登记号（之前的）
    /**
     * Each *_xy value is stored on its own, and no method checks that a card number and its
     * matching *_xy value are both present.
     */
    private String house_xy;
    private String bdczh;                    //不动产权证号（新的）
    private String water_card_num;           //用水卡号
    private String water_xy;                 //供水协议
    private String gas_card_num;             //用燃气卡号
    private String gas_xy;                   //燃气协议
    /**
     * Kept as text, so a code such as "0101" keeps its leading zero, which a numeric type would
     * drop.
     */
    private String area_code;                //行政区域代码
    private String zl;
    /**
     * nf, dq and lsh are three independent Strings; nothing here joins them into one value or
     * checks them against each other.
     */
    private String nf;                    //年份
    private String dq;                    //地区
    private String lsh;                   //流水号
    /**
     * bdch_type is free text, and this class enforces no set of allowed values.
     */
    private String bdch_type;
    /**
     * AgreeModel and BuyerOrSellerListModel carry a field with this same name, but nothing in
     * these classes keeps the three in step.
     */
    private String authorization_state;

    /**
     * Electricity and TV have card numbers only, with no *_xy field, unlike house, water and gas.
     */
    public String getElectricity_card_num() {
        return electricity_card_num;
    }

    public void setElectricity_card_num(String electricity_card_num) {
        this.electricity_card_num = electricity_card_num;
    }

    public String getTv_card_num() {
        return tv_card_num;
    }

    public void setTv_card_num(String tv_card_num) {
        this.tv_card_num = tv_card_num;
    }

    public String getAuthorization_id() {
        return authorization_id;
    }

    public void setAuthorization_id(String authorization_id) {
        this.authorization_id = authorization_id;
    }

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

    public String getHouse_xy() {
        return house_xy;
    }

    public void setHouse_xy(String house_xy) {
        this.house_xy = house_xy;
    }

    public String getBdczh() {
        return bdczh;
    }

    public void setBdczh(String bdczh) {
        this.bdczh = bdczh;
    }

    public String getWater_card_num() {
        return water_card_num;
    }

    public void setWater_card_num(String water_card_num) {
        this.water_card_num = water_card_num;
    }

    public String getWater_xy() {
        return water_xy;
    }

    public void setWater_xy(String water_xy) {
        this.water_xy = water_xy;
    }

    public String getGas_card_num() {
        return gas_card_num;
    }

    public void setGas_card_num(String gas_card_num) {
        this.gas_card_num = gas_card_num;
    }


    public String getGas_xy() {
        return gas_xy;
    }

    public void setGas_xy(String gas_xy) {
        this.gas_xy = gas_xy;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    /**
     * getZl maps to the JavaBeans property zl, because Zl has only one leading capital and so is
     * lowered to zl.
     */
    public String getZl() {
        return zl;
    }

    public void setZl(String zl) {
        this.zl = zl;
    }

    public String getNf() {
        return nf;
    }

    public void setNf(String nf) {
        this.nf = nf;
    }

    public String getDq() {
        return dq;
    }

    public void setDq(String dq) {
        this.dq = dq;
    }

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public String getBdch_type() {
        return bdch_type;
    }

    public void setBdch_type(String bdch_type) {
        this.bdch_type = bdch_type;
    }

    public String getAuthorization_state() {
        return authorization_state;
    }

    public void setAuthorization_state(String authorization_state) {
        this.authorization_state = authorization_state;
    }

}
