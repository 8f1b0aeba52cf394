/*
 * Read-only consultation choice: a named entry with its department and a list of items. Each item
 * carries the base item fields plus group and process details. Values arrive only through
 * reflection or deserialization and stay null when absent.
 */
package com.briverex.hrbzwt.service.model;

import java.io.Serializable;
import java.util.List;

/**
 * 咨询事项选择：部门的事项分组及其子事项
 */
public class ChooseConsluteThingsModelV2 implements Serializable {
    private String sp_name;
    private String sp_type;
    private String department_name;
    /**
     * Inside this class, ItemsBean means the nested subclass below, not
     * ChooseConsluteThingsModel.ItemsBean.
     */
    private List<ItemsBean> items;

    public String getSp_name() {
        return sp_name;
    }

    public String getSp_type() {
        return sp_type;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean extends ChooseConsluteThingsModel.ItemsBean implements Serializable {
        private String group_name;
        private String processName;
        private String processKey;
        private String viewConsultationFlag;

        public String getGroup_name() {
            return group_name;
        }

        public String getProcessName() {
            return processName;
        }

        public String getProcessKey() {
            return processKey;
        }

        public String getViewConsultationFlag() {
            return viewConsultationFlag;
        }

    }

}
