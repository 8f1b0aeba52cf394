/*
 * Shares one Gson instance. The Type overload parses generic targets such as BaseModel<List<X>>,
 * which a Class cannot describe.
 */
package com.briverex.hrbzwt.util.http_util.callback;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Json 转换
 */
public class Convert {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
