/*
 * Wraps list, a list of ListBean; GeQiTongBanDetailModel extends this class unchanged, so any
 * change here changes that model too.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 利企服务：一项服务下的事项。
 */
public class LiQiFuWuModel implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Extends ProcessItemModel, so each entry also has processKey, processName, processTag and
     * sp_object alongside the four fields below.
     */
    public static class ListBean extends ProcessItemModel {
        /**
         * Flags such as appointmentFlag and spIsreport are Strings, not booleans, so checks on
         * them compare text.
         */
        private String appointmentFlag;
        /**
         * department_id and department_name travel with each item, so the department is known
         * without a separate lookup.
         */
        private String department_id;
        private String department_name;
        private String spIsreport;

        public String getAppointmentFlag() {
            return appointmentFlag;
        }

        public void setAppointmentFlag(String appointmentFlag) {
            this.appointmentFlag = appointmentFlag;
        }

        public String getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(String department_id) {
            this.department_id = department_id;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public String getSpIsreport() {
            return spIsreport;
        }

        public void setSpIsreport(String spIsreport) {
            this.spIsreport = spIsreport;
        }
    }
}
