/*
 * A Serializable holder for one list of LineDataBean entries; getLineData returns the stored list
 * itself, so edits made through it change the model.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 便民服务的一行：lineData 的第一项是标题，其余是入口。
 */
public class BmfwModel implements Serializable {

    private List<LineDataBean> lineData;

    public List<LineDataBean> getLineData() {
        return lineData;
    }

    public void setLineData(List<LineDataBean> lineData) {
        this.lineData = lineData;
    }

    /**
     * Must itself be Serializable, because serializing a BmfwModel writes every entry of lineData;
     * all three fields stay null until set.
     */
    public static class LineDataBean implements Serializable {
        private String name;
        private String link;
        private String bmimg_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getBmimg_url() {
            return bmimg_url;
        }

        public void setBmimg_url(String bmimg_url) {
            this.bmimg_url = bmimg_url;
        }
    }
}
