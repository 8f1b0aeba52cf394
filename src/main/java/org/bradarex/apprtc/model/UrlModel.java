/*
 * Holds a pushed file's url and insId; being Serializable lets it travel as an Intent or Bundle
 * extra; type has no getter.
 */
package org.bradarex.apprtc.model;

import java.io.Serializable;

/**
 * 通话中推送的文件 {"type":"file","url":...,"insId":...}
 */
public class UrlModel implements Serializable {
    private String type;
    private String url;
    private String insId;

    public String getUrl() {
        return url;
    }

    public String getInsId() {
        return insId;
    }
}
