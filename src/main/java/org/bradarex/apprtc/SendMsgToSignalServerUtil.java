/*
 * Posts call-state messages and heartbeats to the signalling server over HTTP through one lazily
 * created shared instance. startHeartBeat runs a thread that, every 5 seconds while
 * ConstantString.IS_LOOP_THREAD is true, posts a JSON "heartbeat" message to CTOS_URL/PHONE_ID.
 * stopHeartBeat clears that flag. sendStateToServer posts on a new thread: it turns the type into
 * a JSON message and sends it to CTOS_URL/PHONE_ID/peerId, or, for "heartbeat", posts an empty
 * body to the ".../thisisheartbeat" path. All sends share one HttpClient and rewrite the public
 * url field.
 */
package org.bradarex.apprtc;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.bradarex.apprtc.helper.ConstantString;
import org.bradarex.apprtc.model.TypeMsgModel;
import org.bradarex.apprtc.util.HttpUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class SendMsgToSignalServerUtil {
    private String TAG = SendMsgToSignalServerUtil.class.getSimpleName();

    private final HttpClient mHttpSendClient = HttpUtil.getNewHttpClient();
    /**
     * Set from the constants when the instance is built. Each send then overwrites it with the URL
     * it actually used, and the heartbeat loop only checks that it is non-empty.
     */
    public String url = ConstantString.CTOS_URL + "/" + ConstantString.PHONE_ID;

    public Thread heartBeatThread;

    public static SendMsgToSignalServerUtil sendMsgToSignalServerUtil;

    /**
     * Creates the instance on the first call. Later calls return that same object, so the
     * heartbeat thread and the state sends share its client and url.
     */
    public static SendMsgToSignalServerUtil getInstance() {

        if (sendMsgToSignalServerUtil == null) {
            sendMsgToSignalServerUtil = new SendMsgToSignalServerUtil();
        }
        return sendMsgToSignalServerUtil;
    }

    public void startHeartBeat() {
        heartBeatThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // The flag is read once per pass, so after stopHeartBeat the loop ends within
                // about one 5000 ms sleep.
                while (ConstantString.IS_LOOP_THREAD) {
                    try {
                        if (!url.equals("")) {
                            sendTypeMsgToServer("heartbeat");
                        }
                        sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        Log.i(TAG, "startHeartBeat:-------------------");
        // The flag is set before start so the first loop check passes. Each call starts a new
        // thread, and heartBeatThread keeps only the latest one.
        ConstantString.IS_LOOP_THREAD = true;
        heartBeatThread.start();

    }


    public void stopHeartBeat() {
        ConstantString.IS_LOOP_THREAD = false;
        Log.i(TAG, "stopHeartBeat:-------------------");
    }

    /**
     * Runs on a fresh thread so that the blocking HTTP call stays off the caller's thread, such as
     * the UI click handlers in ReceiveCallShowActivity.
     */
    public void sendStateToServer(final String type, final String peerId) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                sendTypeMsgToServer(type, peerId);
            }
        }).start();
    }

    /**
     * This is the one-argument path, used by the heartbeat loop. It posts the type as JSON to the
     * URL without a peer id.
     */
    private void sendTypeMsgToServer(String type) {
        TypeMsgModel typeMsgModel = new TypeMsgModel();
        typeMsgModel.setType(type);
        JSONObject jsonObject = null;
        try {
            // Gson serialises the model, and JSONObject re-parses that text to give both the log
            // line and the request body.
            jsonObject = new JSONObject(new Gson().toJson(typeMsgModel));

            Log.i(TAG, "发送消息内容是：" + jsonObject.toString());
            sendTypeMsg(jsonObject);
            Log.i(TAG, "sendTypeMsgToServer: " + "发送消息到服务器");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendTypeMsgToServer(String type, String peerId) {
        TypeMsgModel typeMsgModel = new TypeMsgModel();
        JSONObject jsonObject;
        // An unlisted type keeps action -1, so neither switch sets a type. The model is still
        // posted, because only "heartbeat" is routed elsewhere.
        int action = -1;
        switch (type){
            case "heartbeat":
                action=0;
                break;
            case "acceptvideochatcall":
                action=1;
                break;
            case "reject":
                action=2;
                break;
            case "isVideoChating":
                action=3;
                break;
            case "disconnect":
                action=4;
                break;
        }
        // For example, "reject" gives action 2, which sets type "reject" and posts to
        // CTOS_URL/PHONE_ID/peerId.
        switch (action) {
            case 0:
                // Nothing is set for a heartbeat, because the branch below sends it through
                // sendHeartBeat without using the model.
                break;
            case 1:
                typeMsgModel.setType("acceptvideochatcall");
                break;
            case 2:
                typeMsgModel.setType("reject");
                break;
            case 3:
                typeMsgModel.setType("isVideoChating");
                break;
            case 4:
                typeMsgModel.setType("disconnect");
                break;
        }
        if(!type.equals("heartbeat")){
            try {
                jsonObject = new JSONObject(new Gson().toJson(typeMsgModel));
                Log.i(TAG, "发送消息内容是：" + jsonObject.toString());
                sendTypeMsg(jsonObject, peerId);
                Log.i(TAG, "sendTypeMsgToServer: " + "发送消息到服务器");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            sendHeartBeat();
        }

    }

    /**
     * 发指定type消息给服务器
     */
    private void sendTypeMsg(JSONObject object) {
        // Rebuilt from the constants on every send, so changes to CTOS_URL or PHONE_ID apply on
        // the next message.
        url = ConstantString.CTOS_URL + "/" + ConstantString.PHONE_ID;

        HttpPost httpPost = new HttpPost(url);
        Log.i(TAG, "发指定type消息的url：" + url);

        try {
            // The body is the UTF-8 bytes of the JSON. An IOException is logged and the message is
            // dropped with no retry.
            httpPost.setEntity(new ByteArrayEntity(object.toString().getBytes("UTF8")));
            mHttpSendClient.execute(httpPost);
        } catch (IOException e) {
            Log.e(TAG, "failed to send message to : " + e.toString());
        }
    }

    /**
     * 发指定type消息给服务器
     *
     * @param peerId 视频对方id
     */
    private void sendTypeMsg(JSONObject object, String peerId) {
        // The peer id becomes the last path segment, which tells the server which call the state
        // refers to.
        url = ConstantString.CTOS_URL + "/" + ConstantString.PHONE_ID + "/" + peerId;

        HttpPost httpPost = new HttpPost(url);
        Log.i(TAG, "发指定type消息的url：" + url);

        try {
            httpPost.setEntity(new ByteArrayEntity(object.toString().getBytes("UTF8")));
            mHttpSendClient.execute(httpPost);
        } catch (IOException e) {
            Log.e(TAG, "failed to send message to : " + e.toString());
        }
    }

    /**
     * 发心跳包给服务器
     */
    private void sendHeartBeat() {
        url = ConstantString.CTOS_URL + "/" + ConstantString.PHONE_ID + "/" + "thisisheartbeat";

        HttpPost httpPost = new HttpPost(url);
        Log.i(TAG, "发心跳的url：" + url);

        try {
            // The heartbeat carries no body; the fixed "thisisheartbeat" path segment marks it
            // instead.
            httpPost.setEntity(new ByteArrayEntity("".getBytes("UTF8")));
            mHttpSendClient.execute(httpPost);
        } catch (IOException e) {
            Log.e(TAG, "failed to send message to : " + e.toString());
        }
    }
}
