/*
 * Holds the matter list the guide ends with.
 */
package com.briverex.hrbzwt.homepage.model;

import java.util.List;

/**
 * 引导办事找到的事项
 */
public class GuideTheWorkDetailListModel {
    public List<ListBean> list;

    /**
     * Every field is a string, flags included.
     */
    public static class ListBean {
        public String appointmentFlag;
        public String spIsreport;
        public String processName;
        public String processKey;
        public String processTag;
        public String department_id;
        public String department_name;
        public String sp_object;
    }
}
