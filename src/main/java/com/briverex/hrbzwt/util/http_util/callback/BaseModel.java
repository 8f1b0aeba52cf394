/*
 * Generic envelope that Gson fills by field name; results holds the payload of type T.
 */
package com.briverex.hrbzwt.util.http_util.callback;

import java.io.Serializable;

/**
 * 服务器返回的统一格式：{error_code, error_msg, results}
 */
public class BaseModel<T> implements Serializable {
    public int error_code;
    public String error_msg;
    public T results;
}
