/*
 * Carries a single search_content String, null until set, and can be passed as a Serializable
 * extra.
 */
package com.briverex.hrbzwt.hrb_v2.model;

import java.io.Serializable;

/**
 * 大家都在搜的一条搜索词。
 */
public class EveryoneSearchModel implements Serializable {

    private String search_content;

    public String getSearch_content() {
        return search_content;
    }

    public void setSearch_content(String search_content) {
        this.search_content = search_content;
    }
}
