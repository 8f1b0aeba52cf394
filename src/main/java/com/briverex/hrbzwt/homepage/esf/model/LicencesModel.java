/*
 * Holds one second-hand-house agreement as a title and its body text, with plain getters and
 * setters.
 */
package com.briverex.hrbzwt.homepage.esf.model;

import java.io.Serializable;

/**
 * 二手房协议
 */
public class LicencesModel implements Serializable {
    private String title;
    /**
     * The body is kept as one string.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
