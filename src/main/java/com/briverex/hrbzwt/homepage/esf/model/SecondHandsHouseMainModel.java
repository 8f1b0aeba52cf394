/*
 * Holds one block of second-hand-house guide or notice text: a title, content, an image reference
 * and a ts value, all kept as the strings received, with plain getters and setters.
 */
package com.briverex.hrbzwt.homepage.esf.model;

import java.io.Serializable;

/**
 * 二手房办事指南、办理须知
 */
public class SecondHandsHouseMainModel implements Serializable {
    private String title;
    private String content;
    /**
     * Kept as a string; nothing here loads or checks it.
     */
    private String img;
    /**
     * Stored and returned as is; nothing here parses it.
     */
    private String ts;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
