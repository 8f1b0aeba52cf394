/*
 * Callbacks that are told when a peer channel and its signaling events are ready.
 */
package org.bradarex.apprtc.helper;

import org.bradarex.apprtc.AppRTCClient;

public interface OnPeerChannelInitInterface {
    void OnPeerChannelInit(SignalingChannel.PeerChannel peerChannel);
    void OnEventInitFinish(AppRTCClient.SignalingEvents events);
}
