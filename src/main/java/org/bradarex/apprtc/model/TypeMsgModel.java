/*
 * Write-only holder of a single type field, set before the object is serialized and sent.
 */
package org.bradarex.apprtc.model;

/**
 * 发给信令服务器的状态消息 {"type": ...}
 */
public class TypeMsgModel {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
