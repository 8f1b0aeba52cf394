/*
 * Read-only group of matters with the sub-matters under it. Nothing sets the fields, so they are
 * filled by reflection or deserialization. Every value, flags included, is a String, and absent
 * values stay null. The V2 model's item type extends ItemsBean, so these getters also serve V2
 * items.
 */
package com.briverex.hrbzwt.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * 部门的事项（分组）及其子事项
 */
public class ChooseConsluteThingsModel implements Serializable {
    private String item_id;
    private String power_name;
    private String power_type;
    private String processTag;
    private String spIsreport;
    private String sp_object;
    private String appointmentFlag;
    /**
     * Null when the source has no items, so check it before iterating.
     */
    private List<ItemsBean> items;

    public String getItem_id() {
        return item_id;
    }

    public String getPower_name() {
        return power_name;
    }

    public String getPower_type() {
        return power_type;
    }

    public String getProcessTag() {
        return processTag;
    }

    public String getSpIsreport() {
        return spIsreport;
    }

    public String getSp_object() {
        return sp_object;
    }

    public String getAppointmentFlag() {
        return appointmentFlag;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * ChooseConsluteThingsModelV2.ItemsBean extends this class and can reach these private fields
     * only through the getters.
     */
    public static class ItemsBean implements Serializable {
        private String item_id;
        private String power_name;
        private String processTag;
        private String spIsreport;
        private String sp_object;
        private String appointmentFlag;
        private String parent_id;
        private String group_id;

        public String getItem_id() {
            return item_id;
        }

        public String getPower_name() {
            return power_name;
        }

        public String getProcessTag() {
            return processTag;
        }

        public String getSpIsreport() {
            return spIsreport;
        }

        public String getSp_object() {
            return sp_object;
        }

        public String getAppointmentFlag() {
            return appointmentFlag;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getGroup_id() {
            return group_id;
        }

    }

}
