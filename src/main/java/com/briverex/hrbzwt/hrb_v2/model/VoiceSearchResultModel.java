/*
 * Wraps a voice search result as a sel_type string plus a list of ListBean rows, each with
 * eighteen String fields and plain accessors. The outer sel_type and each row's sel_type are
 * separate fields, and nothing keeps them equal. ListBean is an inner class, not a static one, so
 * every row holds a reference to the VoiceSearchResultModel that created it and can only be built
 * through such an instance. getList returns the stored list itself and is null until setList runs.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;
import java.util.List;

public class VoiceSearchResultModel implements Serializable{

    /**
     * The result-level value; each ListBean also has its own sel_type, which is set independently.
     */
    private String sel_type;
    /**
     * The same list object given to setList, so edits made through getList change this model.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getSel_type() {
        return sel_type;
    }

    public void setSel_type(String sel_type) {
        this.sel_type = sel_type;
    }

    /**
     * Serializing one row also writes its enclosing model and, through that model, the whole list.
     * Java serialization writes each object only once, so the back-reference does not loop.
     */
    public class ListBean implements Serializable{

        /**
         * Like every field here, the flag is text rather than a boolean, so an unset value is
         * null.
         */
        private String bespeak_flag;
        private String deal_form;
        private String division_code;
        private String express_flag;
        /**
         * hallMatter and hallMatterCollection are separate Strings, and setting one never updates
         * the other.
         */
        private String hallMatter;
        private String hallMatterCollection;
        /**
         * id, item_id and parent_id are three independent Strings; nothing here checks that
         * parent_id matches another row's id.
         */
        private String id;
        private String item_id;
        private String parent_id;
        /**
         * powerNameChn and powerNamePy are set separately, so nothing keeps the two names in step.
         */
        private String powerNameChn;
        private String powerNamePy;
        private String power_type;
        private String processTag;
        /**
         * Row-level copy of sel_type; it may differ from the enclosing model's own sel_type.
         */
        private String sel_type;
        private String sp_object;
        private String spIsreport;
        private String vmcityout;
        private String department_id;

        public String getSel_type() {
            return sel_type;
        }

        public void setSel_type(String sel_type) {
            this.sel_type = sel_type;
        }

        public String getBespeak_flag() {
            return bespeak_flag;
        }

        public void setBespeak_flag(String bespeak_flag) {
            this.bespeak_flag = bespeak_flag;
        }

        public String getDivision_code() {
            return division_code;
        }

        public void setDivision_code(String division_code) {
            this.division_code = division_code;
        }

        public String getProcessTag() {
            return processTag;
        }

        public void setProcessTag(String processTag) {
            this.processTag = processTag;
        }

        public String getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(String department_id) {
            this.department_id = department_id;
        }

        public String getSp_object() {
            return sp_object;
        }

        public void setSp_object(String sp_object) {
            this.sp_object = sp_object;
        }

        public String getSpIsreport() {
            return spIsreport;
        }

        public void setSpIsreport(String spIsreport) {
            this.spIsreport = spIsreport;
        }

        public String getPowerNamePy() {
            return powerNamePy;
        }

        public void setPowerNamePy(String powerNamePy) {
            this.powerNamePy = powerNamePy;
        }

        public String getVmcityout() {
            return vmcityout;
        }

        public void setVmcityout(String vmcityout) {
            this.vmcityout = vmcityout;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHallMatterCollection() {
            return hallMatterCollection;
        }

        public void setHallMatterCollection(String hallMatterCollection) {
            this.hallMatterCollection = hallMatterCollection;
        }

        public String getExpress_flag() {
            return express_flag;
        }

        public void setExpress_flag(String express_flag) {
            this.express_flag = express_flag;
        }

        public String getPowerNameChn() {
            return powerNameChn;
        }

        public void setPowerNameChn(String powerNameChn) {
            this.powerNameChn = powerNameChn;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getPower_type() {
            return power_type;
        }

        public void setPower_type(String power_type) {
            this.power_type = power_type;
        }

        public String getDeal_form() {
            return deal_form;
        }

        public void setDeal_form(String deal_form) {
            this.deal_form = deal_form;
        }

        public String getHallMatter() {
            return hallMatter;
        }

        public void setHallMatter(String hallMatter) {
            this.hallMatter = hallMatter;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }
    }
}
