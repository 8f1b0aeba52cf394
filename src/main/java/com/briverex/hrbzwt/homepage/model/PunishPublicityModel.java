/*
 * Holds one punishment record's code, object and date as three Strings with plain getters and
 * setters.
 */
package com.briverex.hrbzwt.homepage.model;

public class PunishPublicityModel {
    private String punish_code;
    private String punish_obj;
    /**
     * punish_date is free text, so date ordering or range checks must parse it first.
     */
    private String punish_date;

    public String getPunish_code() {
        return punish_code;
    }

    public void setPunish_code(String punish_code) {
        this.punish_code = punish_code;
    }

    public String getPunish_obj() {
        return punish_obj;
    }

    public void setPunish_obj(String punish_obj) {
        this.punish_obj = punish_obj;
    }

    public String getPunish_date() {
        return punish_date;
    }

    public void setPunish_date(String punish_date) {
        this.punish_date = punish_date;
    }
}
