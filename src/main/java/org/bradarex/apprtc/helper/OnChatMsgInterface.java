/*
 * Callbacks for sending chat over a WebRTC data channel and receiving its buffers.
 */
package org.bradarex.apprtc.helper;

import org.webrtc.DataChannel;

public interface OnChatMsgInterface {
    void senMsgToServer(DataChannel dataChannel);

    void onChatMsgReceived(final DataChannel.Buffer buffer);
}
