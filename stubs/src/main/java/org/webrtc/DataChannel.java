/*
 * Plain stand-in for part of the WebRTC Android library (native video calling, which can't run
 * here): the data channel types named by the chat callbacks.
 */
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }
}
