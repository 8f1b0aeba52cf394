/*
 * Holds a two-level household-registration choice: arr lists districts, and each district holds
 * its own departments. SelectHouseholdCityAdapter lists the districts and
 * SelectHouseholdStreetAdapter lists one district's departments, both by simple_name. Both levels
 * are Serializable so a selection can be passed in an Intent.
 */
package com.briverex.hrbzwt.homepage.model;

import java.io.Serializable;
import java.util.List;

/**
 * 户政业务：区县和它们的部门。
 */
public class HouseholdPoliticsAreaModel implements Serializable {

    /**
     * Top level of the choice; a district's departments are read from that district's own
     * deptList.
     */
    private List<AreaListBean> arr;

    public List<AreaListBean> getArr() {
        return arr;
    }

    public void setArr(List<AreaListBean> arr) {
        this.arr = arr;
    }

    /**
     * Identified by department_code.
     */
    public static class AreaListBean implements Serializable {
        private String department_code;
        private String simple_name;
        /**
         * Can be handed straight to SelectHouseholdStreetAdapter once the district is chosen.
         */
        private List<DeptListBean> deptList;

        public String getDepartment_code() {
            return department_code;
        }

        public void setDepartment_code(String department_code) {
            this.department_code = department_code;
        }

        public String getSimple_name() {
            return simple_name;
        }

        public void setSimple_name(String simple_name) {
            this.simple_name = simple_name;
        }

        public List<DeptListBean> getDeptList() {
            return deptList;
        }

        public void setDeptList(List<DeptListBean> deptList) {
            this.deptList = deptList;
        }
    }

    /**
     * Identified by department_id, unlike a district, which uses department_code.
     */
    public static class DeptListBean implements Serializable {
        /**
         * The value to send once a department is chosen; simple_name is only what the list shows.
         */
        private String department_id;
        private String simple_name;

        public String getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(String department_id) {
            this.department_id = department_id;
        }

        public String getSimple_name() {
            return simple_name;
        }

        public void setSimple_name(String simple_name) {
            this.simple_name = simple_name;
        }
    }
}
