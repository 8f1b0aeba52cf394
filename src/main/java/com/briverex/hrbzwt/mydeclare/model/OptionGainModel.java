/*
 * Represents one selectable way of receiving a result for an instance, pairing the instance's
 * identifying strings with the option text and a selected flag. The flag is a primitive boolean,
 * so a new instance starts unselected (false) rather than null.
 */
package com.briverex.hrbzwt.mydeclare.model;

import java.io.Serializable;

//可选的证件领取方式
public class OptionGainModel implements Serializable {
    private String insId;
    private String processName;
    private String insState;
    private String runnumber;
    //证件领取方式
    private String option_gain_types;
    //该选项是否被选中
    private boolean is_selected;

    /**
     * The getter is named isIs_selected because the field is is_selected, so bean tools see a
     * boolean property named is_selected.
     */
    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public String getOption_gain_types() {
        return option_gain_types;
    }

    public void setOption_gain_types(String option_gain_types) {
        this.option_gain_types = option_gain_types;
    }

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getInsState() {
        return insState;
    }

    public void setInsState(String insState) {
        this.insState = insState;
    }

    public String getRunnumber() {
        return runnumber;
    }

    public void setRunnumber(String runnumber) {
        this.runnumber = runnumber;
    }

}
