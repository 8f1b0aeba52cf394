/*
 * Plain stand-in for part of the WebRTC Android library (native video calling, which can't run
 * here): only the ICE server description the signalling code builds.
 */
package org.webrtc;

public class PeerConnection {
    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }
}
