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

    public static class ListBean implements Serializable {
        private String processKey;
        private String processName;
        private String processTag;
        private String appointmentFlag;
        private String department_id;
        private String department_name;
        private String sp_object;
        private String spIsreport;

        public String getProcessKey() {
            return processKey;
        }

        public void setProcessKey(String processKey) {
            this.processKey = processKey;
        }

        public String getProcessName() {
            return processName;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public String getProcessTag() {
            return processTag;
        }

        public void setProcessTag(String processTag) {
            this.processTag = processTag;
        }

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
    }
}
