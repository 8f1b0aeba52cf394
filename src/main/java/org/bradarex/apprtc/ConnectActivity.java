/*
 * Runs when a call is accepted. It reads the peer ID from the intent's "data" extra. If
 * ConstantString holds a SignalingChannel under the key "data", it builds a PeerChannel for that
 * peer, stores it in mPeerChannels and initialises the channel with it. It then hands the same
 * peer ID to CallActivity and closes itself.
 */
package org.bradarex.apprtc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.bradarex.apprtc.helper.ConstantString;
import org.bradarex.apprtc.helper.SignalingChannel;

/**
 * 接听后建立与对端（extra "data" 为对端 ID）的信令通道，然后进入通话界面
 */
public class ConnectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String peerId = getIntent().getStringExtra("data");
        SignalingChannel channel = ConstantString.signalingChannelMap.get("data");
        if (channel != null) {
            // PeerChannel is a non-static inner class, so it has to be created through the channel
            // instance.
            SignalingChannel.PeerChannel peerChannel = channel.new PeerChannel(peerId);
            ConstantString.mPeerChannels.put(peerId, peerChannel);
            channel.OnPeerChannelInit(peerChannel);
            channel.OnEventInitFinish(ConstantString.signalingEventsHashMap.get("data"));
        }
        Intent intent = new Intent(this, CallActivity.class);
        intent.putExtra("data", peerId);
        startActivity(intent);
        // finish() takes this screen off the back stack, so pressing Back in the call does not
        // return here.
        finish();
    }
}
