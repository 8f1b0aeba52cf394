/*
 * Pairs one instance's identifying state with its way of receiving a result. It holds four
 * identifying strings, the selection flag and option list as text, and a nested Gain with the
 * receiving type and postal contact details. Accessors only assign or return fields, so no field
 * is checked against another; for example, gain_type is never compared with option_gain_types.
 */
package com.briverex.hrbzwt.mydeclare.model;

import java.io.Serializable;

//获取选择证件领取的信息Model
public class ObtainWayModel implements Serializable{

    private String insId;
    private String processName;
    private String insState;
    private String runnumber;
    /**
     * is_selected is a String here, unlike the boolean of the same name in OptionGainModel, so
     * copying between the two needs a conversion and must allow for null.
     */
    private String is_selected;
    /**
     * option_gain_types is a single string, not a list, so any splitting into separate options is
     * left to the caller.
     */
    private String option_gain_types;
    /**
     * gain stays null until setGain is called, so readers must check it before calling its
     * getters.
     */
    private Gain gain;

    public String getInsState() {
        return insState;
    }

    public void setInsState(String insState) {
        this.insState = insState;
    }

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public String getRunnumber() {
        return runnumber;
    }

    public void setRunnumber(String runnumber) {
        this.runnumber = runnumber;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }


    public String getOption_gain_types() {
        return option_gain_types;
    }

    public void setOption_gain_types(String option_gain_types) {
        this.option_gain_types = option_gain_types;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }


    public Gain getGain() {
        return gain;
    }

    public void setGain(Gain gain) {
        this.gain = gain;
    }

    /**
     * Gain is an inner, non-static class, so every Gain holds a reference to an enclosing
     * ObtainWayModel and must be created from one. Serializing a Gain on its own therefore writes
     * that enclosing model too.
     */
    public class Gain implements Serializable{
        private String gain_type;
        private String post_person;
        private String post_phone;
        /**
         * post_fix_phone is kept apart from post_phone; both are free text with no format check.
         */
        private String post_fix_phone;
        private String post_address;
        private String post_postcode;
        private String post_apply_content;

        public String getGain_type() {
            return gain_type;
        }

        public void setGain_type(String gain_type) {
            this.gain_type = gain_type;
        }

        public String getPost_person() {
            return post_person;
        }

        public void setPost_person(String post_person) {
            this.post_person = post_person;
        }

        public String getPost_phone() {
            return post_phone;
        }

        public void setPost_phone(String post_phone) {
            this.post_phone = post_phone;
        }

        public String getPost_fix_phone() {
            return post_fix_phone;
        }

        public void setPost_fix_phone(String post_fix_phone) {
            this.post_fix_phone = post_fix_phone;
        }

        public String getPost_address() {
            return post_address;
        }

        public void setPost_address(String post_address) {
            this.post_address = post_address;
        }

        public String getPost_postcode() {
            return post_postcode;
        }

        public void setPost_postcode(String post_postcode) {
            this.post_postcode = post_postcode;
        }

        public String getPost_apply_content() {
            return post_apply_content;
        }

        public void setPost_apply_content(String post_apply_content) {
            this.post_apply_content = post_apply_content;
        }
    }
}
