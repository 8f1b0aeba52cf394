/*
 * Read-only message holder: the class has getters but no setters or constructor, so its fields are
 * filled from outside the class.
 */
package org.bradarex.apprtc.model;

/**
 * 聊天消息：type 为发送方，contentType 为文字或图片
 */
public class ChatModel {
    private String type;
    private String contentType;
    private String msg;

    public String getType() {
        return type;
    }

    public String getContentType() {
        return contentType;
    }

    public String getMsg() {
        return msg;
    }
}
