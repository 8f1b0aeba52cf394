/*
 * Shows the incoming video-call screen: ringing and vibration start as soon as it is created, and
 * the caller's peer id and a JSON department description are read from the launching Intent to
 * fill the views. Hanging up and picking up both silence the media, set the global
 * ConstantString.IS_CHATING flag and post a state message through SendMsgToSignalServerUtil.
 * Picking up also fires a request to a "phoneisok" URL and opens ConnectActivity with the peer id.
 * Pause, stop and destroy also silence the media, so ringing ends whenever the screen leaves the
 * foreground.
 */
package org.bradarex.apprtc;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.bradarex.apprtc.helper.ConstantString;
import org.bradarex.apprtc.model.DepartmentInfoReceiveModel;
import org.bradarex.apprtc.util.HttpUtil;
import org.bradarex.apprtc.util.RingAndVibrateUtil;

public class ReceiveCallShowActivity extends Activity {

    /**
     * Log tag; the pause, stop and destroy callbacks log under it so the order of lifecycle events
     * can be traced.
     */
    private final String TAG = ReceiveCallShowActivity.class.getSimpleName();
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    private ImageView iv_head;
    private TextView tv_department_things;
    private TextView tv_department_name;
    private ImageButton ib_pick_up;
    private ImageButton ib_hung_up;
    private String peerId = "";
    private String departmentInfo = "";
    private String phoneIsOkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_call_new);

        // Handles are kept in fields so that every exit path can stop the same player and vibrator
        // through shutDownMedia.
        mediaPlayer = RingAndVibrateUtil.startRingTarget(this, "video_ring.wav");
        vibrator = RingAndVibrateUtil.startVibrate(this);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_department_things = (TextView) findViewById(R.id.tv_sp_things);
        tv_department_name = (TextView) findViewById(R.id.tv_department_name);
        ib_hung_up = (ImageButton) findViewById(R.id.ib_hung_up);
        ib_pick_up = (ImageButton) findViewById(R.id.ib_pick_up);

        if (getIntent() != null) {
            // The "data" extra is the caller's peer id, which is passed on to ConnectActivity when
            // the call is accepted.
            peerId = getIntent().getStringExtra("data");
            departmentInfo = getIntent().getStringExtra("departmentInfo");
        }

        // Built once here so pickUp can reuse it. For example, peerId "42" gives the server URL
        // followed by "/phoneisok/stoc/", the phone id, "/42".
        phoneIsOkUrl = getResources().getString(R.string.pref_room_server_url_default2) + "/phoneisok/stoc/" + ConstantString.PHONE_ID + "/" + peerId;
        // An empty departmentInfo string skips the header, leaving the layout's default name, text
        // and image.
        if (!departmentInfo.equals("")) {
            // Gson maps the JSON to the model. Glide then loads the icon URL asynchronously into
            // iv_head.
            DepartmentInfoReceiveModel departmentInfoReceiveModel = new Gson().fromJson(departmentInfo, DepartmentInfoReceiveModel.class);
            tv_department_name.setText(departmentInfoReceiveModel.getDepartment_name());
            tv_department_things.setText("审批事项：" + departmentInfoReceiveModel.getProcess_name());
            Glide.with(this).load(departmentInfoReceiveModel.getDepartment_icon_url()).into(iv_head);
        }
    }

    public void hungUp(View view) {
        shutDownMedia();
        ConstantString.IS_CHATING = false;
        // 发送拒接状态
        SendMsgToSignalServerUtil.getInstance().sendStateToServer("reject", ConstantString.PEER_ID);
        finish();
    }

    public void pickUp(View view) {
        shutDownMedia();
        ConstantString.IS_CHATING = true;
        // 发送接听状态

        SendMsgToSignalServerUtil.getInstance().sendStateToServer("acceptvideochatcall", ConstantString.PEER_ID);

        // Only the success callback is overridden, and it does nothing, so the response and any
        // failure are ignored.
        HttpUtil.httpGetNoAbsolut(phoneIsOkUrl, null, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }
        });
        Intent intent = new Intent(new Intent(ReceiveCallShowActivity.this, ConnectActivity.class));
        // 对方id用intent传递给视频聊天activity
        intent.putExtra("data", peerId);
        startActivity(intent);
        finish();
    }

    /**
     * This runs on each exit path, so it usually runs several times for one screen. The fields are
     * not cleared after stopping, so each call hands the same player and vibrator to the utility
     * again.
     */
    private void shutDownMedia() {
        if (mediaPlayer != null) {
            Log.i(TAG, "shutDownMedia: mediaPlayer");
            RingAndVibrateUtil.stopRing(mediaPlayer);
        }
        if (vibrator != null) {
            Log.i(TAG, "shutDownMedia: vibrator");
            RingAndVibrateUtil.stopVibrate(vibrator);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop: ");
        shutDownMedia();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: ");
        shutDownMedia();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        shutDownMedia();
    }
}
