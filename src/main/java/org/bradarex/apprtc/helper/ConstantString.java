/*
 * Holds app-wide settings and shared state as static fields. These cover upload and signaling
 * addresses, ICE server entries for WebRTC, maps keyed by peer id that hold channel objects and
 * signaling callbacks, polling and login flags, and string tags that label chat messages,
 * video-call actions and heartbeats. The non-final fields can be read and written from anywhere,
 * so every caller sees and changes the same values.
 */
package org.bradarex.apprtc.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bradarex.apprtc.AppRTCClient;
import org.bradarex.apprtc.model.UrlModel;

/*
* @description 静态变量
 */

public class ConstantString {
    /*接入系统使用属性*/
    public static String DOWN_LOAD_URL = "";  //下载文字的URL
    public static final String UPLOAD_SIGN_FILE="http://upload.example/root_service/v2/nosee/upload_attach";  //标注图片上传路径
    public static String CUSTOM_ROOM_ID="phone333";
    /**
     * 接口传参
     */
    public static String PEER_ID = "";       // 记录用于视频连接的对端人 ID
    public static final String ICE_SERVER_NAME ="";
    /**
     * There are two ICE entries. One is a STUN address with blank credentials, and the other a
     * TURN address with its own user name and password. Names ending in 2 belong together.
     */
    public static final String ICE_SERVER_NAME2 ="YOUR_ICE_USERNAME";
    public static final String ICE_SERVER_PSW = "";
    public static final String ICE_SERVER_PSW2 = "YOUR_ICE_PASSWORD";
    public static final String ICE_SERVER_URL2="turn:203.0.113.64";
    public static final String ICE_SERVER_URL = "stun:stun.xten.com:3478";

    // 存放通道对端信息。 peerId 为键，mPeerChannel 为值。
    public static Map<String, SignalingChannel.PeerChannel> mPeerChannels = new HashMap<>();
    //存放与应答字段。
    public static Map<String,AppRTCClient.SignalingEvents> signalingEventsHashMap=new HashMap<>();
    //存放通道管理器
    public static  Map<String,SignalingChannel>signalingChannelMap=new HashMap<>();
    //存放向哪几个终端推送通知
    public static ArrayList<String> PC_ID=new ArrayList<>();
    public static String PHONE_ID="phone333";

    /**
     * Both stay blank until assigned, so anything that reads them earlier gets an empty string.
     */
    public static String CTOS_URL = "";
    public static String STOC_URL = "";

    public static boolean IS_LOOP_THREAD = true;  //是否开启轮询

    /**
     * 登录状态判断
     */
    public static final int LOGIN_STATE_FALSE = 0;
    /**
     * Starts at LOGIN_STATE_FALSE, which is 0.
     */
    public static int RTC_LOGIN_STATE = LOGIN_STATE_FALSE ;

    /**
     * Toast显示设置,正式环境的时候设置false
     */
    public static final Boolean isShowToast = false ;   //  正式环境的时候设置false

    //*******传给js参数******
    public static final String IS_VEDIOING="isVideoChating"; //固定串
    /**
     * The initial value comes from isShowToast, so it starts false.
     */
    public static Boolean IS_CHATING=isShowToast;       //是否在视频通话中

    /**
     * Action strings for answering an incoming video call.
     */
    public static final String REJECT_VEDIORE="reject";
    public static final String ACCEPT_VEDIORE="acceptvideochatcall";

    public static final String DISCONNECT="disconnect";//断开视频

    //聊天信息
    public static final String CHAT_TYPE_USER="CHAT_MSG_USER";
    /**
     * ChatListAdapter switches on these two sender values, so ChatModel entries must carry exactly
     * these strings to get styled.
     */
    public static final String CHAT_TYPE_SERVER="CHAT_MSG_SERVER";
    //聊天信息显示
    public static final String CHAT_TYPE_IMG="CHAT_IMG";
    /**
     * These are the content types the adapter checks to show a row as an image or as text.
     */
    public static final String CHAT_TYPE_TEXT="CHAT_TEXT";
    //心跳
    public static final String HEART_BEAT="heartbeat";
    //上传附件列表
    public static List<UrlModel> filelist;

    public static String IEMI_CODE="";

}
