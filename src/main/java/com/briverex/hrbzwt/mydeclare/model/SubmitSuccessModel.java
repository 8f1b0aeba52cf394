/*
 * Holds four strings identifying a submitted instance: its id, process name, state and running
 * number, read and written through plain accessors.
 */
package com.briverex.hrbzwt.mydeclare.model;

import java.io.Serializable;

public class SubmitSuccessModel implements Serializable {

    private String insId;
    private String processName;
    private String insState;

    public String getInsState() {
        return insState;
    }

    public void setInsState(String insState) {
        this.insState = insState;
    }

    /**
     * runnumber is declared between the accessors instead of with the other fields, but it behaves
     * the same and starts as null.
     */
    private String runnumber;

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
}
