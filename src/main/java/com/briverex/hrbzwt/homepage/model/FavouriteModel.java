/*
 * Holds a favourite-status reply. results carries "true" or "false" as text, so callers compare
 * strings. With no setters, the fields are filled only by code that writes them directly, such as
 * a reflective JSON parser.
 */
package com.briverex.hrbzwt.homepage.model;

/**
 * 收藏状态："true" 已收藏，"false" 未收藏
 */
public class FavouriteModel {
    private int error_code;
    private String error_msg;
    private String results;

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getResults() {
        return results;
    }
}
