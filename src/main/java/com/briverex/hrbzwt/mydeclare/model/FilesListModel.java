/*
 * Serializable attachment folder for an application. It holds folder metadata and the files
 * already uploaded into it, as a list of nested Items. The boolean getter is named getRequired
 * rather than isRequired. items is null, not empty, when nothing filled it.
 */
package com.briverex.hrbzwt.mydeclare.model;

import java.io.Serializable;
import java.util.List;

/**
 * 申请的附件目录：目录信息和已上传的附件
 */
public class FilesListModel implements Serializable {
    private String name_cn;
    private boolean required;
    private String type;
    private String menu_id;
    private String menuids;
    private String selFlowreCatalog;
    private List<Items> items;

    public String getName_cn() {
        return name_cn;
    }

    public boolean getRequired() {
        return required;
    }

    public String getType() {
        return type;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public String getMenuids() {
        return menuids;
    }

    public String getSelFlowreCatalog() {
        return selFlowreCatalog;
    }

    public List<Items> getItems() {
        return items;
    }

    /**
     * One uploaded file. attach_id is the value PopWindowHelper.deleteFile and renameFile send as
     * attach_id, and is_example is a String, not a boolean.
     */
    public static class Items implements Serializable {
        private String real_name;
        private String is_example;
        private String attach_id;
        private String url;

        public String getReal_name() {
            return real_name;
        }

        public String getIs_example() {
            return is_example;
        }

        public String getAttach_id() {
            return attach_id;
        }

        public String getUrl() {
            return url;
        }
    }
}
