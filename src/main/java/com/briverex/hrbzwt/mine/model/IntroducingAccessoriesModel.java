/*
 * Describes one earlier application: its run number, item name, start time and list of
 * attachments, all read through getters.
 */
package com.briverex.hrbzwt.mine.model;

import java.util.List;

/**
 * 可引入附件的历史申请：办件编号、事项名称、申请时间及其附件
 */
public class IntroducingAccessoriesModel {
    private String runnumber;
    private String processName;
    private String startTime;
    private List<Item> items;

    public String getRunnumber() {
        return runnumber;
    }

    public String getProcessName() {
        return processName;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * Each Item pairs an attachment id with the attachment's real file name.
     */
    public static class Item {
        private String attach_id;
        private String real_name;

        public String getAttach_id() {
            return attach_id;
        }

        public String getReal_name() {
            return real_name;
        }
    }
}
