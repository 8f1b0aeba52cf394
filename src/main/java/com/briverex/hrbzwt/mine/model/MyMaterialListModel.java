/*
 * Holds one material folder, with its id and name, and the attachments in it, each carrying an id,
 * the real file name and a URL.
 */
package com.briverex.hrbzwt.mine.model;

import java.util.List;

/**
 * 材料库的文件夹及其中的附件
 */
public class MyMaterialListModel {
    private String folder_id;
    private String folder_name;
    private List<Items> items;

    public String getFolder_id() {
        return folder_id;
    }

    public String getFolder_name() {
        return folder_name;
    }

    /**
     * folder_name is the only settable field, so a renamed folder can be updated in place.
     */
    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private String attach_id;
        private String real_name;
        private String url;

        public String getAttach_id() {
            return attach_id;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getUrl() {
            return url;
        }
    }
}
