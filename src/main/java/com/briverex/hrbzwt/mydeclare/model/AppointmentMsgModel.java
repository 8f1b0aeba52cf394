/*
 * Carries two string values plus a list of ListBean entries. Each entry holds an id, several date
 * and time strings, its own processKey and a sum_num count kept as text. Accessors only read or
 * assign fields, so the outer processKey and each entry's processKey are stored separately and
 * nothing keeps them in step.
 */
package com.briverex.hrbzwt.mydeclare.model;

import java.io.Serializable;
import java.util.List;

public class AppointmentMsgModel implements Serializable{
    private String outSideFlag;
    private String processKey;
    /**
     * The list reference is stored and returned as given, so a caller that changes it changes the
     * model's contents; it stays null until setList is called.
     */
    private List<ListBean> list;

    public String getOutSideFlag() {
        return outSideFlag;
    }

    public void setOutSideFlag(String outSideFlag) {
        this.outSideFlag = outSideFlag;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getProcessKey() {
        return processKey;
    }

    public void setProcessKey(String processKey) {
        this.processKey = processKey;
    }

    /**
     * ListBean is an inner, non-static class, so each instance is tied to an enclosing
     * AppointmentMsgModel and cannot be created without one.
     */
    public class ListBean {
        private String id;
        private String setTime;
        private String appdate;
        private String setDate;
        private String endDate;
        private String processKey;
        /**
         * sum_num is a String, so any numeric use needs the caller to parse it and handle null or
         * non-numeric text.
         */
        private String sum_num;

        public String getSum_num() {
            return sum_num;
        }

        public void setSum_num(String sum_num) {
            this.sum_num = sum_num;
        }

        public String getSetTime() {
            return setTime;
        }

        public void setSetTime(String setTime) {
            this.setTime = setTime;
        }

        public String getSetDate() {
            return setDate;
        }

        public void setSetDate(String setDate) {
            this.setDate = setDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProcessKey() {
            return processKey;
        }

        public void setProcessKey(String processKey) {
            this.processKey = processKey;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getAppdate() {
            return appdate;
        }

        public void setAppdate(String appdate) {
            this.appdate = appdate;
        }
    }
}
