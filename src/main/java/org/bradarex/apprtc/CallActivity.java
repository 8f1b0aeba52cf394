/*
 * Screen for an active video call with the peer named in the data extra, with buttons to hang up,
 * list received files and sign. Its SignalingEvents implementation keeps the peer's SDP and ICE
 * candidates in static fields, and finishes the current CallActivity when the channel closes.
 * hangUp clears the chatting flag, sends DISCONNECT for PEER_ID to the signalling server and
 * finishes.
 */
package org.bradarex.apprtc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.bradarex.apprtc.helper.ConstantString;
import org.bradarex.fileview.WritePadActivity;
import org.bradarex.fileview.filepop.FilePopDialog;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 视频通话界面。音视频由 WebRTC 完成，这里的 WebRTC 是替身，不建立媒体连接：
 * 信令事件只记下对端的 SDP 和候选者，对端关闭通道时结束通话。
 */
public class CallActivity extends Activity {
    /**
     * Most recently created instance; it lets the shared listener reach the open screen.
     */
    private static CallActivity current;
    /**
     * Static, so the peer's description outlives a single activity instance and every instance
     * sees it.
     */
    public static SessionDescription remoteDescription;
    public static final List<IceCandidate> remoteCandidates = new ArrayList<>();

    public AppRTCClient.SignalingEvents signalingEvents = new AppRTCClient.SignalingEvents() {
        @Override
        public void onRemoteDescription(SessionDescription sdp) {
            remoteDescription = sdp;
        }

        @Override
        public void onRemoteIceCandidate(IceCandidate candidate) {
            remoteCandidates.add(candidate);
        }

        @Override
        public void onRemoteIceCandidatesRemoved(IceCandidate[] candidates) {
            // Removal relies on IceCandidate equality, so only stored candidates equal to the
            // given ones are dropped.
            remoteCandidates.removeAll(Arrays.asList(candidates));
        }

        @Override
        public void onChannelClose() {
            // The chatting flag is cleared before finishing, even when no call screen is open.
            ConstantString.IS_CHATING = false;
            if (current != null) {
                current.finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        // Recorded so onChannelClose can finish this screen.
        current = this;
        ((TextView) findViewById(R.id.tv_peer)).setText("视频通话中：" + getIntent().getStringExtra("data"));
    }

    /**
     * 挂断
     */
    public void hangUp(View view) {
        ConstantString.IS_CHATING = false;
        // The peer is told to disconnect before the screen closes.
        SendMsgToSignalServerUtil.getInstance().sendStateToServer(ConstantString.DISCONNECT, ConstantString.PEER_ID);
        finish();
    }

    /**
     * 通话中收到的文件
     */
    public void showFiles(View view) {
        new FilePopDialog(this).show();
    }

    /**
     * 签名并上传
     */
    public void sign(View view) {
        // Only the first received file is passed on, by its insId, to WritePadActivity; with no
        // files the tap does nothing.
        if (ConstantString.filelist != null && !ConstantString.filelist.isEmpty()) {
            Intent intent = new Intent(this, WritePadActivity.class);
            intent.putExtra("data", ConstantString.filelist.get(0).getInsId());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Checked so that an older instance destroyed after a newer one was created leaves current
        // pointing at the newer one.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
