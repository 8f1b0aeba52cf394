/*
 * Callback that receives each message from the server as a string.
 */
package org.bradarex.apprtc.helper;

public interface OnReceiveServerMsgInterface {
    void onReceiveServerMsg(String message);
}
