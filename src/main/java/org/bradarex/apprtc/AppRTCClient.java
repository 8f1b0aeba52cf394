/*
 * Contract between the call screen and a signalling transport. The client connects to a room,
 * sends the local SDP offer or answer and local ICE candidates or their removal, and finally
 * disconnects. SignalingEvents carries the peer's SDP, its candidates, candidate removals and
 * channel close back to the caller.
 */
package org.bradarex.apprtc;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * 信令客户端：连接房间，收发 SDP 和 ICE 候选者
 */
public interface AppRTCClient {

    /**
     * 房间连接参数
     */
    class RoomConnectionParameters {
        public final String roomUrl;
        public final String roomId;
        public final boolean loopback;
        public final String urlParameters;

        /**
         * All four values are fixed at construction, so one instance describes exactly one
         * connection attempt.
         */
        public RoomConnectionParameters(String roomUrl, String roomId, boolean loopback, String urlParameters) {
            this.roomUrl = roomUrl;
            this.roomId = roomId;
            this.loopback = loopback;
            this.urlParameters = urlParameters;
        }
    }

    void connectToRoom(RoomConnectionParameters connectionParameters);

    void sendOfferSdp(final SessionDescription sdp);

    void sendAnswerSdp(final SessionDescription sdp);

    void sendLocalIceCandidate(final IceCandidate candidate);

    void sendLocalIceCandidateRemovals(final IceCandidate[] candidates);

    void disconnectFromRoom();

    /**
     * 信令事件回调
     */
    interface SignalingEvents {
        /**
         * Delivers the peer's session description, offer or answer.
         */
        void onRemoteDescription(final SessionDescription sdp);

        void onRemoteIceCandidate(final IceCandidate candidate);

        /**
         * Names candidates the peer delivered earlier through onRemoteIceCandidate and now
         * withdraws.
         */
        void onRemoteIceCandidatesRemoved(final IceCandidate[] candidates);

        void onChannelClose();
    }
}
