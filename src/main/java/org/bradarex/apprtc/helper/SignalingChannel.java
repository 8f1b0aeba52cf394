/*
 * Connects an Android client to a signaling server over plain HTTP. A long-lived GET reads a
 * server-sent event stream, and every outgoing message is POSTed from a dedicated looper thread.
 * connectToRoom builds both URLs, starts the send thread and opens the stream. readEventStream
 * parses event/data blocks and posts handleEvent onto the main thread, which routes each message
 * by event name to a PeerChannel held in ConstantString shared state, or launches the incoming
 * call screen. PeerChannel turns JSON offers, answers and ICE candidates into SignalingEvents
 * callbacks, and the send methods reach the server through the channel set by OnPeerChannelInit.
 */
package org.bradarex.apprtc.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Scanner;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.bradarex.apprtc.AppRTCClient;
import org.bradarex.apprtc.R;
import org.bradarex.apprtc.ReceiveCallShowActivity;
import org.bradarex.apprtc.SendMsgToSignalServerUtil;
import org.bradarex.apprtc.model.SendCandidateModel;
import org.bradarex.apprtc.model.UrlModel;
import org.bradarex.apprtc.util.ActivityUtil;
import org.bradarex.apprtc.util.HttpUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public class SignalingChannel implements AppRTCClient,OnPeerChannelInitInterface {
    public static final String TAG = "EventSource";

    /**
     * Receives remote SDP, candidates and channel close from PeerChannel.onMessage;
     * OnEventInitFinish can replace it after construction.
     */
    private AppRTCClient.SignalingEvents events;
    /**
     * One client shared by all outgoing POSTs; it is only executed from runnables posted to
     * mSendHandler, so requests run one after another.
     */
    private final HttpClient mHttpSendClient = HttpUtil.getNewHttpClient();
    private String mServerToClientUrl;
    private String mClientToServerUrl;
    /**
     * Bound to SendThread's looper and assigned inside that thread, so it stays null until the
     * thread has started running.
     */
    private Handler mSendHandler;
    private final Handler mMainHandler;// 和主线程关联的handler
    /**
     * Holds the body of the current event-stream response so the finally block in open can close
     * it and reset it to null.
     */
    private InputStream mEventStream;

    private SessionFullListener mSessionFullListener;
    private JoinListener mJoinListener;
    private DisconnectListener mDisconnectListener;

    private Context context;
    /**
     * Only the "leave" event uses this map; message routing looks peers up in
     * ConstantString.mPeerChannels instead.
     */
    private Map<String, PeerChannel> mPeerChannels = new HashMap<>();
    private AppRTCClient.RoomConnectionParameters connectionParameters;
    /**
     * Checked when a remote answer arrives: answers are applied only when this is true.
     */
    private Boolean initiator;
    private String peerId="";
    /**
     * Outbound channel used by every send method; it is null until OnPeerChannelInit supplies one.
     */
    private PeerChannel mPeerChanel;

    public SignalingChannel(Context context , AppRTCClient.SignalingEvents events,Boolean initiator) {
        this.events = events;
        this.context = context;
        this.initiator=initiator;
        // Uses a handler on the main looper so parsed events reach handleEvent on the UI thread,
        // whatever thread the stream is read on.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void connectToRoom(RoomConnectionParameters connectionParameters) {
        Log.i(TAG, "connectToRoom: ");
        this.connectionParameters = connectionParameters;
        // With roomUrl R, roomId 7 and IEMI_CODE C, the stream address becomes
        // R/stoc/phonepage/7/C.
        mServerToClientUrl = connectionParameters.roomUrl
                + "/stoc/phonepage/" +connectionParameters.roomId+"/"+ConstantString.IEMI_CODE;
        Log.i(TAG, "****mServerToClientUrl****:"+mServerToClientUrl);


        // The POST base comes from a string resource rather than from connectionParameters, so
        // sending and receiving may use different servers.
        mClientToServerUrl = this.context.getResources().getString(R.string.pref_room_server_url_default2)+"/ctos";;
// Publishes both addresses in static fields where other classes can read them.
ConstantString.STOC_URL=mServerToClientUrl;
        ConstantString.CTOS_URL=mClientToServerUrl;
        // The send thread starts before the stream opens, but mSendHandler is only assigned once
        // that thread actually runs.
        new SendThread().start();
        open();
    }

    private class SendThread extends Thread {
        public void run() {
            // Turns this thread into a message loop; POST runnables execute here in the order they
            // were posted. The log after loop() runs only if the looper quits.
            Looper.prepare();
            mSendHandler = new Handler();
            Looper.loop();
            Log.d(TAG, "SendThread: quit");
        }
    }
    /**
     * Send offer SDP to the other participant.
     */
    @Override
    public void sendOfferSdp(final SessionDescription sdp) {
        Log.i(TAG, "sendOfferSdp: ");
        // Builds {"sdp": ..., "type": "offer"}; if no channel has been set yet, the offer is
        // logged and dropped.
        JSONObject json = new JSONObject();
        jsonPut(json, "sdp", sdp.description);
        jsonPut(json, "type", "offer");
        if(mPeerChanel!=null){
            mPeerChanel.send(json);
        }else{
            Log.i(TAG, "sendOfferSdp: peerId空！！！！");
        }



        // In loopback the same description is fed back as the remote answer, so the local peer
        // connection negotiates with itself, even when no channel exists.
        if (connectionParameters.loopback) {
            // In loopback mode rename this offer to answer and route it back.
            SessionDescription sdpAnswer = new SessionDescription(
                    SessionDescription.Type.fromCanonicalForm("answer"), sdp.description);
            events.onRemoteDescription(sdpAnswer);
        }
    }

    /**
     * Send answer SDP to the other participant.
     */
    @Override
    public void sendAnswerSdp(final SessionDescription sdp) {
        Log.i(TAG, "sendAnswerSdp: ");
        // In loopback the offer was already reflected as an answer, so no answer is sent.
        if (connectionParameters.loopback) {
            Log.e(TAG, "Sending answer in loopback mode.");
            return;
        }
        JSONObject json = new JSONObject();
        jsonPut(json, "sdp", sdp.description);
        jsonPut(json, "type", "answer");
        mPeerChanel.send(json);
    }

    /**
     * Send Ice candidate to the other participant.
     */
    @Override
    public void sendLocalIceCandidate(final IceCandidate candidate) {
        Log.i(TAG, "sendLocalIceCandidate: ");

        SendCandidateModel model=new SendCandidateModel();

        // Candidates go out as a Gson model with type "__ice_candidate" and sdpMLineIndex as a
        // string, e.g. 0 becomes "0".
        model.setType("__ice_candidate");
        SendCandidateModel.CandidateSend candidateTemp=model.new CandidateSend();
        candidateTemp.setCandidate(candidate.sdp);
        candidateTemp.setSdpMid(candidate.sdpMid);
        candidateTemp.setSdpMLineIndex(candidate.sdpMLineIndex+"");
        model.setCandidate(candidateTemp);

        // Serializes with Gson and re-parses the result, because PeerChannel.send takes a
        // JSONObject.
        String data=new Gson().toJson(model);
        JSONObject jsondata=null;
        try {
            jsondata=new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Log.i(TAG, "sendLocalIceCandidate: 发出去的候选者长成这个样子："+jsondata.toString());

        mPeerChanel.send(jsondata);
    }

    /**
     * Send removed ICE candidates to the other participant.
     */
    @Override
    public void sendLocalIceCandidateRemovals(final IceCandidate[] candidates) {
        Log.i(TAG, "sendLocalIceCandidateRemovals: ");
        JSONObject json = new JSONObject();
        // Removals use a different shape: an array under "candidates", built by toJsonCandidate
        // with a numeric sdpMLineIndex.
        jsonPut(json, "type", "remove-candidates");
        JSONArray jsonArray = new JSONArray();
        for (final IceCandidate candidate : candidates) {
            jsonArray.put(toJsonCandidate(candidate));
        }
        jsonPut(json, "candidates", jsonArray);
        mPeerChanel.send(json);
    }

    /**
     * Disconnect from room.
     */
    @Override
    public void disconnectFromRoom() {
        Log.i(TAG, "disconnectFromRoom: ");
    }

    @Override
    public void OnPeerChannelInit(PeerChannel pc) {
        Log.i(TAG, "OnPeerChannelInit: "+pc);
        mPeerChanel=pc;
    }

    @Override
    public void OnEventInitFinish(SignalingEvents se) {
        Log.i(TAG, "OnEventInitFinish: "+se);
        events=se;
    }

    /**
     * Runs the blocking GET on a new background thread and returns at once. The thread reads
     * events until the stream ends or an IOException occurs, then closes the stream; nothing in
     * open reconnects.
     */
    private void open() {
        new Thread(new Runnable() {
            public void run() {
                final HttpClient httpClient = HttpUtil.getNewHttpClient();
                final HttpGet httpGet = new HttpGet(mServerToClientUrl);

                Log.i(TAG, "********mServerToClientUrl: "+mServerToClientUrl );
                try {
                    final HttpResponse response = httpClient.execute(httpGet);
                    final HttpEntity entity = response.getEntity();

                    if (entity != null) {
                        // Stored in the field rather than a local so the finally block can close
                        // it whichever way reading stops.
                        mEventStream = entity.getContent();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(mEventStream));
                        readEventStream(reader);
                    }
                } catch (IOException e) {
                    Log.i(TAG, "HttpGetResponseIOException");
                    Log.e(TAG, "SSE: " + e);
                    e.printStackTrace();

                } finally {
                    Log.i(TAG, "HttpGetResponseFinal");
                    if (mEventStream != null) {
                        try {
                            mEventStream.close();
                        } catch (IOException e) {
                            // ignore
                        }
                        mEventStream = null;
                    }
                    mMainHandler.post(new Runnable() {
                        public void run() {
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Expects blocks such as "event:user-42", then one or more "data:..." lines, then a line of
     * length 0 or 1 (so a lone "\r" also ends a block). A non-blank line that is not "event:..."
     * breaks the outer loop and stops all reading. The event name keeps everything after the first
     * colon, leading spaces included.
     */
    private void readEventStream(BufferedReader reader) throws IOException {
        String line;

        while ((line = reader.readLine()) != null) {
            if (line.length() > 1) {
                final String[] parts = line.split(":", 2);
                if (parts.length != 2 || !parts[0].equals("event")) {
                    Log.w(TAG, "SSE: invalid event: " + line + " => " + Arrays.toString(parts));
                    break;
                }
                final String event = parts[1];
                // Data values are concatenated with no separator: "data:{\"a\":" followed by
                // "data:1}" yields {"a":1}.
                final StringBuilder data = new StringBuilder();

                while (true) {
                    line = reader.readLine();
                    // If the stream ends in the middle of a block, that partial event is never
                    // dispatched.
                    if (line == null) {
                        break;
                    } else if (line.length() <= 1) {
                        // A blank line ends the event; dispatch it on the main thread
                        mMainHandler.post(new Runnable() {
                            public void run() {

                                // The builder is captured and only turned into a string when the
                                // main thread runs this, after the block is complete.
                                handleEvent(event,data.toString());
                            }
                        });
                        break;
                    } else {
                        final String[] datasplit = line.split(":", 2);
                        // Any "key:value" line contributes its value, even when the key is not
                        // "data"; such lines are only logged. Lines without a colon are logged and
                        // skipped.
                        if(datasplit.length==2 && datasplit[0].equals("data")){

                        }else{
                            Log.w(TAG, "SSE: invalid data: " + line + " => " + Arrays.toString(datasplit));
                        }
                        if (datasplit.length == 2) {
                            data.append(datasplit[1]);
                        }
                    }
                }

            }
        }
        Log.i(TAG, "readEventStream:End");
    }
    /**
     * Branch order matters. A "forsenddata" substring wins first, then "createpclistener", then
     * any name already in PC_ID (swallowed), then the "user-" prefix. After that,
     * "replicatedLogin" is matched in the data for any remaining event name, and only then join,
     * leave and sessionfull.
     */
    private void handleEvent(String event, String data) {
        Log.i(TAG, "*****Event*****: "+event);
        Log.i(TAG, "*****data*****: "+data);
        if (event.contains("forsenddata")) {
            // Routes to the channel of the peer recorded by the most recent "user-" event.
            String peerId=ConstantString.PEER_ID;
            PeerChannel peerChannel = ConstantString.mPeerChannels.get(peerId);
            if(peerChannel!=null){
                peerChannel.onMessage(data);
            }else{
                Log.i(TAG, "handleEvent: peerChannel is null");
            }


        }else if(event.equals("createpclistener")){
            Log.i(TAG, "handleEvent: createpclistener::"+data+"***************************");
            // Registers data as an event name; later events with exactly that name fall into the
            // empty branch below and are ignored.
            ConstantString.PC_ID.add(data);
        }else if (ConstantString.PC_ID.contains(event)){
            // Events from an already registered peer connection are ignored here
        }else if (event.startsWith("user-")) {
            // "user-42" yields peer id "42", which is stored globally and passed to the call
            // screen along with the raw data.
            String peerId = event.substring(5);
            ConstantString.PEER_ID=peerId;
            Intent intent=new Intent(context,ReceiveCallShowActivity.class);
            intent.putExtra("data",peerId);
            Log.i(TAG, "*******Data信息*********: "+data);
            Log.i(TAG, "handleEvent: DataPCID:"+event);
            intent.putExtra("departmentInfo",data);
            Log.i(TAG, "IS_CHATING:"+ConstantString.IS_CHATING);

            try {
                // A JSON payload of type "file" is appended to the shared file list. Non-JSON data
                // only logs the exception, and the rest of the branch still runs.
                JSONObject json=new JSONObject(data);

                if ("file".equals(json.optString("type"))) {

                    UrlModel url = new Gson().fromJson(json.toString(), UrlModel.class);
                    if (ConstantString.filelist == null) {
                        ConstantString.filelist = new ArrayList<UrlModel>();
                    }
                    if (ConstantString.filelist != null) {
                        ConstantString.filelist.add(url);//文件url地址
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The call screen is started for every "user-" event that arrives while no chat is
            // active.
            if(!ConstantString.IS_CHATING){
                context.startActivity(intent);
            }
            // Plain substring test on the raw data. Any occurrence of "disconnect" stops the
            // heartbeat, finishes the current activity and clears the chatting flag.
            if(data.contains("disconnect")){

                SendMsgToSignalServerUtil.getInstance().stopHeartBeat();
                ActivityUtil.getCurrentActivity().finish();
                ConstantString.IS_CHATING=false;
            }
            // Offers and candidates go to the channel stored for PEER_ID. The bare peer id (e.g.
            // "42", not "user-42") is then added to PC_ID.
            if(data.contains("offer") || data.contains("__ice_candidate")){
                //这里直接将onMessage的datainfo发送给PeerChannel进行处理
                String peerIdTemp=ConstantString.PEER_ID;
                PeerChannel peerChannelTemp = ConstantString.mPeerChannels.get(peerIdTemp);
                if(peerChannelTemp!=null){
                    peerChannelTemp.onMessage(data);
                }else{
                    Log.i(TAG, "handleEvent: peerChannel is null");
                }
                ConstantString.PC_ID.add(peerIdTemp);
            }
        } else if(data.contains("replicatedLogin")){
            disconnectFromRoom();
            if(ConstantString.IS_CHATING){
                SendMsgToSignalServerUtil.getInstance().stopHeartBeat();
                SendMsgToSignalServerUtil.getInstance().sendStateToServer("disconnect",ConstantString.PEER_ID);
                ConstantString.RTC_LOGIN_STATE=0;
            }
        }else if (event.equals("join")) {

        } else if (event.equals("leave")) {
            Log.i(TAG, "********触发Leave******");
            // The data carries the peer id. The channel is removed from the local map and told to
            // disconnect, which silences it for good.
            final PeerChannel puser = mPeerChannels.remove(data);
            if (puser != null) {
                puser.onDisconnect();
            }
        } else if (event.equals("sessionfull")) {
            if (mSessionFullListener != null) {
                mSessionFullListener.onSessionFull();
            }
        } else {
            Log.w(TAG, "unhandled event: " + event);
        }
    }

    /**
     * Called with the parsed JSON before PeerChannel's own type handling runs.
     */
    public static interface MessageListener {
        void onMessage(JSONObject message);
    }

    public static interface JoinListener {
        void onPeerJoin(PeerChannel channel);
    }

    public static interface PeerDisconnectListener {
        void onPeerDisconnect(PeerChannel channel);
    }

    /**
     * Fired by the "sessionfull" event, only when a listener has been set.
     */
    public static interface SessionFullListener {
        void onSessionFull();
    }

    public static interface DisconnectListener {
        void onDisconnect();
    }

    public void setJoinListener(JoinListener joinListener) {
        mJoinListener = joinListener;
    }

    public void setDisconnectListener(DisconnectListener disconnectListener) {
        mDisconnectListener = disconnectListener;
    }

    public void setSessionFullListener(SessionFullListener sessionFullListener) {
        mSessionFullListener = sessionFullListener;
    }


 //下面的为webrtc类型的工具函数
private static void jsonPut(JSONObject json, String key, Object value) {
    try {
        json.put(key, value);
    } catch (JSONException e) {
        throw new RuntimeException(e);
    }
}

    /**
     * Uses the same keys that toJavaCandidate reads, so removal lists round-trip.
     */
    private JSONObject toJsonCandidate(final IceCandidate candidate) {
        JSONObject json = new JSONObject();
        jsonPut(json, "sdpMLineIndex", candidate.sdpMLineIndex);
        jsonPut(json, "sdpMid", candidate.sdpMid);
        jsonPut(json, "candidate", candidate.sdp);
        return json;
    }

    /**
     * optString and optInt return "" and 0 for missing keys instead of throwing; optInt also
     * converts numeric strings such as "0".
     */
    private IceCandidate toJavaCandidate(JSONObject json) throws JSONException {

        return new IceCandidate(
                json.optString("sdpMid"), json.optInt("sdpMLineIndex"), json.optString("candidate"));
    }

    /**
     * Fails with an IOException carrying the status line unless the response is 200, and each
     * connect and read is limited to 5000 ms. Every url of a server becomes its own IceServer
     * sharing that server's credentials: one server with two urls yields two entries, and a
     * missing username or credential becomes "".
     */
    private LinkedList<PeerConnection.IceServer> requestTurnServers(String url)
            throws IOException, JSONException {
        LinkedList<PeerConnection.IceServer> turnServers = new LinkedList<PeerConnection.IceServer>();
        Log.d(TAG, "Request TURN from: " + url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("REFERER", "https://appr.tc");
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        int responseCode = connection.getResponseCode();
        if (responseCode != 200) {
            throw new IOException("Non-200 response when requesting TURN server from " + url + " : "
                    + connection.getHeaderField(null));
        }
        String response = drainStream(connection.getInputStream());
        connection.disconnect();
        Log.d(TAG, "TURN response: " + response);
        JSONObject responseJSON = new JSONObject(response);
        JSONArray iceServers = responseJSON.optJSONArray("iceServers");
        for (int i = 0; i < iceServers.length(); ++i) {
            JSONObject server = iceServers.optJSONObject(i);
            JSONArray turnUrls = server.optJSONArray("urls");
            String username = server.has("username") ? server.getString("username") : "";
            String credential = server.has("credential") ? server.getString("credential") : "";
            for (int j = 0; j < turnUrls.length(); j++) {
                String turnUrl = turnUrls.getString(j);

                PeerConnection.IceServer turnServer =
                        new PeerConnection.IceServer(turnUrl, username, credential);
                turnServers.add(turnServer);
            }
        }
        return turnServers;
    }

    // Return the contents of an InputStream as a String.
    private static String drainStream(InputStream in) {
        // "\\A" matches only at the start of input, so next() returns the whole stream; an empty
        // stream gives "".
        Scanner s =
                new Scanner(in).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /**
     * One remote peer. After onDisconnect, the mDisconnected flag makes both send and onMessage
     * return early.
     */
    public class PeerChannel {

        private final String mPeerId;
        private MessageListener mMessageListener;
        private PeerDisconnectListener mDisconnectListener;
        private boolean mDisconnected = false;

        public PeerChannel(String peerId) {
            mPeerId = peerId;
        }

        /**
         * Posts the request to the send thread, so callers never block on the network. The target
         * is ctos base/PHONE_ID/peer id with the JSON as a UTF-8 body; failures are only logged,
         * and the response is never read.
         */
        public void send(final JSONObject message) {
            if (mDisconnected) {
                Log.w(TAG, "tried to send message to disconnected peer: "+mPeerId);
                return;
            }

            mSendHandler.post(new Runnable() {
                public void run() {
                    final HttpPost post = new HttpPost(mClientToServerUrl + "/" + ConstantString.PHONE_ID + "/" + mPeerId);
                    Log.i(TAG, "发送消息的url："+mClientToServerUrl + "/"                            + ConstantString.PHONE_ID + "/" + mPeerId);
                    try {
                        post.setEntity(new ByteArrayEntity(message.toString().getBytes("UTF8")));
                        mHttpSendClient.execute(post);
                    } catch (IOException e) {
                        Log.e(TAG, "failed to send message to " + mPeerId + ": " + e.toString());
                    }
                }
            });
        }

        /**
         * A registered listener gets the parsed object first; the built-in type handling below
         * runs afterwards regardless.
         */
        private void onMessage(String message) {
            final String msgdata=message;
            Log.i(TAG, "onMessage: Msg:::*********"+msgdata);
            if (mDisconnected) {
                Log.w(TAG, "got message from disconnected peer: "+mPeerId);
                return;
            }
            if (mMessageListener != null) {
                JSONObject json = null;
                try {
                    json = new JSONObject(msgdata);
                    mMessageListener.onMessage(json);
                } catch (JSONException e) {
                    Log.w(TAG, "failed to decode message: "+e);
                }
            }

            //transfer to json

            try {
                JSONObject json = new JSONObject(msgdata);
                Log.i(TAG, "json.length(): "+json.length());
                // Only objects with more than three top-level keys reach the type switch: a
                // four-key message is handled, a three-key one is dropped without a log beyond its
                // length.
                if(json.length()>3){
                    final String type = json.optString("type");

                    Log.i(TAG, "*****sdp层的type*******:" +type);
                    if (type.equals("__ice_candidate")) {
                        Log.i(TAG, "onMessage: onRemoteIceCandidate");
                        events.onRemoteIceCandidate(toJavaCandidate(json));

                    } else if (type.equals("remove-candidates")) {
                        final JSONArray candidateArray = json.optJSONArray("candidates");
                        final IceCandidate[] candidates = new IceCandidate[candidateArray.length()];
                        for (int i = 0; i < candidateArray.length(); ++i) {
                            candidates[i] = toJavaCandidate(candidateArray.optJSONObject(i));
                        }
                        events.onRemoteIceCandidatesRemoved(candidates);
                        Log.i(TAG, "onMessage: onRemoteIceCandidatesRemoved");
                    } else if (type.equals("answer")) {
                        // A remote answer is applied only on the initiating side; otherwise it is
                        // ignored.
                        if (initiator) {
                            final SessionDescription sdp = new SessionDescription(
                                    SessionDescription.Type.fromCanonicalForm(type), json.optString("sdp"));
                            events.onRemoteDescription(sdp);
                            Log.i(TAG, "onMessage: onRemoteDescription");
                        }
                    }  else if (type.equals("offer")) {
                        final SessionDescription sdp = new SessionDescription(
                                SessionDescription.Type.fromCanonicalForm(type), json.optString("sdp"));

                        events.onRemoteDescription(sdp);
                        Log.i(TAG, "onMessage: onRemoteDescription");
                    } else if (type.equals("bye")) {
                        // A "bye" message closes the channel through the event sink.
                        events.onChannelClose();
                    } else if(type.equals("file")){//文件传输，进行数据的存储
                        // Stores file messages in the same shared list that handleEvent fills.
                        UrlModel url = new Gson().fromJson(json.toString(), UrlModel.class);
                        if (ConstantString.filelist == null) {
                            ConstantString.filelist = new ArrayList<UrlModel>();
                        }
                        if (ConstantString.filelist != null) {
                            ConstantString.filelist.add(url);//文件url地址
                        }
                    }
                }

            } catch (JSONException e) {
                Log.e(TAG, "WebSocket message JSON parsing error: " + e.toString());
            }
        }

        private void onDisconnect() {
            // The flag is set first, so even without listeners the channel stops sending and
            // receiving. When a disconnect listener exists, it is notified once and both listeners
            // are cleared, so no further callbacks fire.
            mDisconnected = true;
            if (mDisconnectListener != null) {
                mDisconnectListener.onPeerDisconnect(PeerChannel.this);
                mDisconnectListener = null;
                mMessageListener = null;
            }
        }

        public void setMessageListener(MessageListener listener) {
            mMessageListener = listener;
        }

        public void setDisconnectListener(PeerDisconnectListener disconnectListener) {
            mDisconnectListener = disconnectListener;
        }

        public String getPeerId() {
            return mPeerId;
        }

        @Override
        public String toString() {
            return "User["+mPeerId+"]";
        }
    }
}
