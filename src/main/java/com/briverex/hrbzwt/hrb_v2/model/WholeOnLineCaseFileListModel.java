/*
 * WholeOnLineCaseFileListAdapter shows file_name in each row and hands file_url to its listener
 * when the row's operate label is tapped.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;

/**
 * 全网案例：一个附件。
 */
public class WholeOnLineCaseFileListModel implements Serializable {

    private String file_name;
    private String file_url;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
