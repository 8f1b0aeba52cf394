/*
 * Wraps a search response as one list of PubListBean records, each a row of thirteen String fields
 * with plain accessors. getPubList returns the stored list object itself, so changes made through
 * it show in the model. PubListBean is a static nested class, so it can be built without an outer
 * instance. Both levels are Serializable, so the whole result serializes at once when the list
 * implementation also is, as ArrayList is.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;
import java.util.List;

public class OneLineSearchModel implements Serializable {

    /**
     * Stays null until setPubList runs, which is a different state from an empty list.
     */
    private List<PubListBean> pubList;

    public List<PubListBean> getPubList() {
        return pubList;
    }

    public void setPubList(List<PubListBean> pubList) {
        this.pubList = pubList;
    }

    /**
     * Static, so a row carries no reference to an enclosing OneLineSearchModel; serializing it
     * writes only its own thirteen fields.
     */
    public static class PubListBean implements Serializable{

        private String name;
        private String aeaaName;
        private String department_name;
        /**
         * Start, received, complete and fetched times are four unparsed Strings; nothing checks
         * their format or their order against each other.
         */
        private String startTime;
        private String receviedTime;
        private String completeTime;
        private String fetchedTime;
        /**
         * The state is plain text; no set of allowed values is enforced.
         */
        private String insState;
        private String runNumber;
        private String insId;
        private String processKey;
        /**
         * Kept as a String rather than a boolean, so an unset value is null and any text is
         * accepted.
         */
        private String isAnnouncement;
        private String appPersonName;

        public String getIsAnnouncement() {
            return isAnnouncement;
        }

        public void setIsAnnouncement(String isAnnouncement) {
            this.isAnnouncement = isAnnouncement;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAeaaName() {
            return aeaaName;
        }

        public void setAeaaName(String aeaaName) {
            this.aeaaName = aeaaName;
        }

        public String getAppPersonName() {
            return appPersonName;
        }

        public void setAppPersonName(String appPersonName) {
            this.appPersonName = appPersonName;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getReceviedTime() {
            return receviedTime;
        }

        public void setReceviedTime(String receviedTime) {
            this.receviedTime = receviedTime;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public String getFetchedTime() {
            return fetchedTime;
        }

        public void setFetchedTime(String fetchedTime) {
            this.fetchedTime = fetchedTime;
        }

        public String getInsState() {
            return insState;
        }

        public void setInsState(String insState) {
            this.insState = insState;
        }

        public String getRunNumber() {
            return runNumber;
        }

        public void setRunNumber(String runNumber) {
            this.runNumber = runNumber;
        }

        public String getInsId() {
            return insId;
        }

        public void setInsId(String insId) {
            this.insId = insId;
        }

        public String getProcessKey() {
            return processKey;
        }

        public void setProcessKey(String processKey) {
            this.processKey = processKey;
        }
    }
}
