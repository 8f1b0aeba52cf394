/*
 * Robolectric tests of an incoming video call. A department's call is placed on the server through
 * MyDeclareRoutes, the phone's SignalingChannel connects to its room and starts
 * ReceiveCallShowActivity, and each test then accepts, refuses, or accepts and receives a shared
 * file. Requests from org.bradarex.apprtc's HttpUtil go through the server via its static proxy
 * field. The signal messages the phone sends are checked in the store's mydeclare signal_messages
 * collection. Much of the call state lives in static ConstantString fields, so setUp and tearDown
 * must set and clear them around every test.
 */
package org.bradarex.apprtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.briverex.hrbzwt.StandIn;
import com.google.gson.JsonObject;

import org.bradarex.apprtc.helper.ConstantString;
import org.bradarex.apprtc.helper.SignalingChannel;
import org.bradarex.apprtc.util.HttpUtil;
import org.bradarex.fileview.FileDisplayActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.InetSocketAddress;
import java.net.URI;

import stubs.server.routes.MyDeclareRoutes;

@RunWith(RobolectricTestRunner.class)
public class ReceiveCallTest {
    private static final String PHONE = "13800000000";
    /**
     * Call details the department sends; ring checks the department and process names from it on
     * the call screen.
     */
    private static final String INFO = "{\"department_name\":\"市场监督管理局\",\"process_name\":\"食品经营许可\",\"department_icon_url\":\"\"}";
    private Application app;

    @Before
    public void setUp() {
        URI host = URI.create(StandIn.server().host());
        // Points org.bradarex.apprtc's HttpUtil at the host and port of StandIn.server(), so its
        // traffic reaches that server; tearDown sets the field back to null.
        HttpUtil.proxy = new InetSocketAddress(host.getHost(), host.getPort());
        app = RuntimeEnvironment.getApplication();
        // the ring tone is an asset the media player shadow knows nothing about
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Resets every static ConstantString field the tests touch. Otherwise the chat flag, the peer
     * id, the channel and event maps, and the file list from one test would still be set in the
     * next.
     */
    @After
    public void tearDown() {
        HttpUtil.proxy = null;
        ConstantString.IS_CHATING = false;
        ConstantString.PEER_ID = "";
        ConstantString.mPeerChannels.clear();
        ConstantString.signalingChannelMap.clear();
        ConstantString.signalingEventsHashMap.clear();
        ConstantString.filelist = null;
    }

    /** A department calls; the phone connects to the signal server as the main screen does, and the call screen opens. */
    private ReceiveCallShowActivity ring(String peer, String imei) {
        // The call is recorded on the server before the phone connects to the room named by PHONE.
        MyDeclareRoutes.call(StandIn.server(), PHONE, imei, peer, INFO);
        // The phone number serves as both PHONE_ID and the room id, matching the room passed to
        // connectToRoom below.
        ConstantString.PHONE_ID = ConstantString.CUSTOM_ROOM_ID = PHONE;
        ConstantString.IEMI_CODE = imei;
        // The signaling events object is taken from a fresh CallActivity and registered under
        // "data", the same key the channel is stored under below.
        AppRTCClient.SignalingEvents events = new CallActivity().signalingEvents;
        ConstantString.signalingEventsHashMap.put("data", events);
        // A bare Activity hosts the channel, so the activity it starts can be read from its
        // shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SignalingChannel channel = new SignalingChannel(home, events, false);
        channel.connectToRoom(new AppRTCClient.RoomConnectionParameters(
                app.getString(R.string.pref_room_server_url_default), PHONE, false, null));
        ConstantString.signalingChannelMap.put("data", channel);
        // Polls until the incoming call makes the channel start an activity, then checks that it
        // is the call screen, with the caller's peer id in the "data" extra.
        StandIn.await(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ReceiveCallShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(peer, intent.getStringExtra("data"));
        // The call screen built from that intent shows the names from INFO, with the process name
        // after a fixed prefix.
        ReceiveCallShowActivity a = Robolectric.buildActivity(ReceiveCallShowActivity.class, intent).setup().get();
        assertEquals("市场监督管理局", ((TextView) a.findViewById(R.id.tv_department_name)).getText().toString());
        assertEquals("审批事项：食品经营许可", ((TextView) a.findViewById(R.id.tv_sp_things)).getText().toString());
        return a;
    }

    /**
     * True once the store holds a signal message addressed to `to` whose body contains `body`;
     * find gives null when nothing matches, so the result is false.
     */
    private static boolean posted(String to, String body) {
        return StandIn.server().store.find("mydeclare", "signal_messages",
                m -> to.equals(m.get("to").getAsString()) && m.get("body").getAsString().contains(body)) != null;
    }

    @Test
    public void acceptingTellsTheServerAndOpensTheCall() {
        ReceiveCallShowActivity a = ring("42", "860000000000001");
        a.findViewById(R.id.ib_pick_up).performClick();
        // Picking up sets IS_CHATING at once, while the acceptvideochatcall and phoneisok messages
        // to the caller are posted asynchronously and must be awaited.
        assertTrue(ConstantString.IS_CHATING);
        StandIn.await(() -> posted("42", "acceptvideochatcall") && posted("42", "phoneisok"));
        Intent connect = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), connect.getComponent().getClassName());
        // Building ConnectActivity from the next intent registers a peer channel under the
        // caller's id and starts CallActivity.
        ConnectActivity c = Robolectric.buildActivity(ConnectActivity.class, connect).setup().get();
        assertTrue(ConstantString.mPeerChannels.containsKey("42"));
        assertEquals(CallActivity.class.getName(), Shadows.shadowOf(c).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFileTheDepartmentSharesAfterTheCallWasAcceptedReachesThePhone() {
        ReceiveCallShowActivity a = ring("44", "860000000000003");
        a.findViewById(R.id.ib_pick_up).performClick();
        // Waiting for phoneisok ensures the call is up before the department shares its file.
        StandIn.await(() -> posted("44", "phoneisok"));
        // the department adds a file to the server, then shares it on the call
        JsonObject file = new JsonObject();
        file.addProperty("name", "receipt.txt");
        file.addProperty("text", "受理回执。");
        // The file goes into the store first, so the URL sent next serves its text.
        StandIn.server().store.add("mydeclare", "files", file);
        // A file message from "user-44" to the phone over the signal channel; the phone adds it to
        // ConstantString.filelist, which the next await watches.
        MyDeclareRoutes.send(StandIn.server(), PHONE, "user-44",
                "{\"type\":\"file\",\"url\":\"" + StandIn.server().root() + "/files/receipt.txt\",\"insId\":\"ins5\"}");
        StandIn.await(() -> ConstantString.filelist != null && !ConstantString.filelist.isEmpty());
        // The viewer gets the first file's URL as its "path" extra and loads it over HTTP, so its
        // text appears only after a further wait.
        FileDisplayActivity viewer = Robolectric.buildActivity(FileDisplayActivity.class,
                new Intent().putExtra("path", ConstantString.filelist.get(0).getUrl())).setup().get();
        TextView info = (TextView) viewer.findViewById(R.id.tv_file_info);
        StandIn.await(() -> info.getText().toString().contains("受理回执。"));
    }

    @Test
    public void refusingTellsTheServerAndCloses() {
        ReceiveCallShowActivity a = ring("43", "860000000000002");
        a.findViewById(R.id.ib_hung_up).performClick();
        // Hanging up finishes the screen at once, while the reject message to the caller is posted
        // asynchronously.
        assertTrue(a.isFinishing());
        StandIn.await(() -> posted("43", "reject"));
    }
}
