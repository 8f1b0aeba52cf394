/*
 * Holds shared static string settings: two reassignable URLs, an ICE server address with
 * credentials, an upload endpoint, and two chat message type labels.
 */
package org.bradarex.apprtc.model;

public class ConstantString {

    /**
     * Unlike the other fields these two are not final, so they start empty and can be reassigned
     * at runtime.
     */
    public static String STOC_URL = "";
    public static String CTOS_URL = "";

    public static final String ICE_SERVER_URL = "stun:stun.xten.com";
    public static final String ICE_SERVER_NAME = "";
    public static final String ICE_SERVER_PSW = "";

    public static final String UPLOAD_SIGN_FILE = "http://upload.example/hz_aeaa/nosee/upload_attach";

    public static final String CHAT_TYPE_USER = "CHAT_MSG_USER";
    public static final String CHAT_TYPE_SERVER = "CHAT_MSG_SERVER";
}
