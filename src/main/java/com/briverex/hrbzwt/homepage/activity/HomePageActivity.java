/*
 * Hosts the main screen: a ViewPager of four fragments kept in step with a TabLayout and a row of
 * four checkbox bars, plus a fifth bar that records speech while it is held. Touching that bar
 * drives a MediaRecorder writing to one AMR file and animates a mic drawable from the input
 * amplitude. On release, the file goes to speech recognition on a background thread, and the
 * resulting text opens VoiceSearchActivity. On each resume the screen asks the server for the
 * latest version code and opens UpdateAppActivity when the installed one is lower; when logged in
 * it also starts push. At creation, with audio permission already granted and a logged-in state,
 * it connects to the signaling room and starts heartbeats.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.hrb_v2.activity.VoiceSearchActivity;
import com.briverex.hrbzwt.hrb_v2.fragment.YsjIndexFragment2;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.mine.fragment.PersonalCenterFragment;
import com.briverex.hrbzwt.mine.helper.PersonalInfoHelper;
import com.briverex.hrbzwt.mydeclare.fragment.MyDeclareFragment;
import com.briverex.hrbzwt.service.fragment.ServiceFragment;
import com.briverex.hrbzwt.util.DoubleClickExitHelper;
import com.briverex.hrbzwt.util.StatusBarUtil;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.TransactionUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.bradarex.apprtc.AppRTCClient;
import org.bradarex.apprtc.CallActivity;
import org.bradarex.apprtc.SendMsgToSignalServerUtil;
import org.bradarex.apprtc.helper.ConstantString;
import org.bradarex.apprtc.helper.SignalingChannel;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageActivity extends FragmentActivity implements View.OnClickListener, View.OnTouchListener {

    public static final String TAG = HomePageActivity.class.getSimpleName();
    /**
     * Last positionOffsetPixels seen in onPageScrolled; the next value is compared with it to find
     * the drag direction.
     */
    private int lastValue = -1;
    /**
     * Drag direction from onPageScrolled: true while the offset grows, false while it shrinks. The
     * tab listener reads it to decide which neighbour to skip to when the declare tab is refused.
     */
    private boolean isLeft = true;
    private MyViewPagerAdapter mAdapter;
    private LinearLayout ll_bar_1;
    private LinearLayout ll_bar_2;
    private LinearLayout ll_bar_3;
    private LinearLayout ll_bar_4;
    private LinearLayout startRecord;
    private FrameLayout frame_cancel;
    private FrameLayout frame_sound;
    private TextView tv_faren;
    /**
     * 设置tablayout
     */
    private TabLayout mTabLayout;

    private DoubleClickExitHelper doubleClickExitHelper;
    private CheckBox ll_cb_1;
    private CheckBox ll_cb_2;
    private CheckBox ll_cb_3;
    private CheckBox ll_cb_4;
    private CheckBox ll_cb_5;
    private ViewPager mViewPager;
    /**
     * Built in onCreate before initViews, because the pager adapter hands out these exact
     * instances by index.
     */
    private Fragment[] TAB_FRAGMENTS;
    private ChooseMyDeclareReceiver receiver;
    private final int[] TAB_TITLES = {R.string.tab_homepage, R.string.tab_mydeclare2, R.string.tab_service,
            R.string.tab_personalcenter2};
    private final int[] TAB_IMGS = {R.drawable.ic_tab_homepage_selector, R.drawable.ic_tab_mydeclare_selector,
            R.drawable.ic_tab_service_selector, R.drawable.ic_tab_personalcenter_selector};
    /**
     * The page count is taken from the titles, so TAB_TITLES, TAB_IMGS and TAB_FRAGMENTS must stay
     * the same length (four).
     */
    private final int COUNT = TAB_TITLES.length;
    /**
     * Last page chosen in onPageSelected; onActivityResult returns the pager and the tab to it.
     */
    private int vpposition = 0;
    private SendMsgToSignalServerUtil sendMsgToSignalServerUtil = SendMsgToSignalServerUtil.getInstance();
    /**
     * Version reported by the server; it starts at 1 and is replaced when the version request
     * succeeds.
     */
    private int serviceVersionCOde = 1;
    private int versionCode = 1;
    private ProgressDialog progressDialog;
    private Drawable drawable;
    private ImageView iv_blue_bg;
    /**
     * Set to 1 when startRecord opens a recording and back to 0 when it is finished or discarded;
     * stopRecord does nothing unless it is 1.
     */
    private int isLongClick = 0;

    ConnectivityManager mConnectivity;
    TelephonyManager mTelephony;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#00ffffff"));
        StatusBarUtil.setTranslucentStatus(this);
        progressDialog = new ProgressDialog(this);

        mConnectivity = (ConnectivityManager) this.getSystemService(this.CONNECTIVITY_SERVICE);
        //取得电话服务
        mTelephony = (TelephonyManager) this.getSystemService(this.TELEPHONY_SERVICE);

        TAB_FRAGMENTS = new Fragment[]{
                new YsjIndexFragment2(),
                new MyDeclareFragment(),
                new ServiceFragment(),
                new PersonalCenterFragment()
        };
        initViews();
        //注册广播接收者
        receiver = new ChooseMyDeclareReceiver();
        // The receiver listens for the "chooseMyApply" action and moves the pager to page 1; it is
        // unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("chooseMyApply");
        registerReceiver(receiver, intentFilter);

        // 保存用户身份证信息到本地
        if (U.isLogin()) {
            PersonalInfoHelper.identifyCardInfoSaveLocal(this);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The back key is handed to the exit helper created in initViews, and its return value
            // decides whether the event is consumed.
            return doubleClickExitHelper.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen repeats the version check.
        getServiceVersionCode();
        if (U.isLogin()) {
            // 用于接收方接受推送服务
            PushManager.startWork(getApplicationContext(), 0, "YOUR_PUSH_API_KEY");
        }
    }

    private void initViews() {
        ll_bar_1 = findViewById(R.id.ll_bar_1);
        ll_bar_2 = findViewById(R.id.ll_bar_2);
        ll_bar_3 = findViewById(R.id.ll_bar_3);
        ll_bar_4 = findViewById(R.id.ll_bar_4);
        // The fifth bar gets a touch listener rather than a click listener, because a recording
        // lasts from finger down to finger up.
        startRecord = findViewById(R.id.ll_bar_5);

        ll_cb_1 = findViewById(R.id.ll_cb_1);
        ll_cb_2 = findViewById(R.id.ll_cb_2);
        ll_cb_3 = findViewById(R.id.ll_cb_3);
        ll_cb_4 = findViewById(R.id.ll_cb_4);

        ll_bar_1.setOnClickListener(this);
        ll_bar_2.setOnClickListener(this);
        ll_bar_3.setOnClickListener(this);
        ll_bar_4.setOnClickListener(this);
        startRecord.setOnTouchListener(this);

        frame_cancel = findViewById(R.id.frame_cancel);
        frame_sound = findViewById(R.id.frame_sound);
        iv_voice = findViewById(R.id.iv_voice_animi);
        // The mic image's drawable is kept so that updateMicStatus and stopRecord can change its
        // level.
        drawable = iv_voice.getDrawable();

        // Every recording overwrites this one file, which stopRecord later hands to recognition.
        FileName = Environment.getExternalStorageDirectory().getAbsolutePath();
        FileName += "/audio.amr";
        /**
         * 根据位置设置tab
         */
        ll_cb_1.setChecked(true);
        //初始化退出事件
        doubleClickExitHelper = new DoubleClickExitHelper(this);
        mTabLayout = findViewById(R.id.tab_home);
        setTabs(mTabLayout, getLayoutInflater(), TAB_TITLES, TAB_IMGS);

        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.vp_home);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A zero offset means the page has settled, so the direction is left unchanged,
                // although lastValue is still updated. Example: offsets 120 then 200 set isLeft to
                // true; 200 then 90 set it to false.
                if (positionOffset != 0) {
                    if (lastValue >= positionOffsetPixels) {
                        //递减，向右侧滑动
                        isLeft = false;
                    } else if (lastValue < positionOffsetPixels) {
                        //递增，向左滑动
                        isLeft = true;
                    }
                }
                lastValue = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the checkbox bar in step when the page changes by swipe.
                setTabCheck(position);
                vpposition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Links the tab indicator to swipes; the override only calls super.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 1 needs a login. Without one, the login screen opens with request code 1,
                // and the pager skips page 1 in the drag direction: isLeft true goes to page 2,
                // false goes to page 0.
                if (tab.getPosition() == 1) {
                    if (!U.isLogin()) {
                        ToastUtil.showToast("请先登录！");
                        startActivityForResult(new Intent(HomePageActivity.this, LoginActivity.class), 1);
                        if (isLeft) {
                            mViewPager.setCurrentItem(tab.getPosition() + 1);
                        } else {
                            mViewPager.setCurrentItem(tab.getPosition() - 1);
                        }
                    } else {
                        mViewPager.setCurrentItem(tab.getPosition());
                    }
                } else {
                    mViewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // If RECORD_AUDIO is missing, the five permissions are requested together with request
        // code 1 and this method makes no signaling connection; otherwise it connects when
        // login_state is 1.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.VIBRATE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            /**
             * 已登录时连接信令服务器
             */
            if (U.login_state == 1) {
                ConstantString.IS_LOOP_THREAD = true;
                // The phone id and the room id are both set to the phone number saved under
                // "userPhone" in the "userInfo" preferences.
                ConstantString.PHONE_ID = ConstantString.CUSTOM_ROOM_ID = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userPhone", "");
                AppRTCClient.SignalingEvents signalingEvents = new CallActivity().signalingEvents;
                // Each map is cleared before the put, so each holds a single "data" entry pointing
                // at the objects created here.
                ConstantString.signalingEventsHashMap.clear();
                ConstantString.signalingEventsHashMap.put("data", signalingEvents);
                SignalingChannel signalingChannel = new SignalingChannel(this, signalingEvents, false);
                Log.i(TAG, "首页signalingChannel: " + signalingChannel);
                signalingChannel.connectToRoom(new AppRTCClient.RoomConnectionParameters(getResources().getString(R.string.pref_room_server_url_default), ConstantString.CUSTOM_ROOM_ID, false, null));
                ConstantString.signalingChannelMap.clear();
                ConstantString.signalingChannelMap.put("data", signalingChannel);
                Log.i(TAG, "CTOS_URL: " + ConstantString.CTOS_URL + "/" + ConstantString.CUSTOM_ROOM_ID);
                // Heartbeats start right after the room connection is requested.
                sendMsgToSignalServerUtil.startHeartBeat();
            }
        }
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * Checks exactly one of the four bar checkboxes for pages 0 to 3; any other position changes
     * nothing.
     */
    private void setTabCheck(int position) {
        switch (position) {
            case 0:
                ll_cb_1.setChecked(true);
                ll_cb_2.setChecked(false);
                ll_cb_3.setChecked(false);
                ll_cb_4.setChecked(false);
                break;
            case 1:
                ll_cb_1.setChecked(false);
                ll_cb_2.setChecked(true);
                ll_cb_3.setChecked(false);
                ll_cb_4.setChecked(false);
                break;
            case 2:
                ll_cb_1.setChecked(false);
                ll_cb_2.setChecked(false);
                ll_cb_3.setChecked(true);
                ll_cb_4.setChecked(false);
                break;
            case 3:
                ll_cb_1.setChecked(false);
                ll_cb_2.setChecked(false);
                ll_cb_3.setChecked(false);
                ll_cb_4.setChecked(true);
                break;
        }
    }

    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int[] tabTitles, int[] tabImgs) {
        // One tab per image; titles are read at the same index, so tabTitles must be at least as
        // long as tabImgs.
        for (int i = 0; i < tabImgs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.tab_custom, null);
            tab.setCustomView(view);
            ((TextView) view.findViewById(R.id.tv_tab)).setText(tabTitles[i]);
            ((ImageView) view.findViewById(R.id.img_tab)).setImageResource(tabImgs[i]);
            tabLayout.addTab(tab);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode. Result 3 moves the pager back to vpposition and
        // selects its tab if needed; 4626 only reselects the tab; other codes do nothing.
        switch (resultCode) {
            case 3:
                mViewPager.setCurrentItem(vpposition);
                if (!mTabLayout.getTabAt(vpposition).isSelected())
                    mTabLayout.getTabAt(vpposition).select();
                break;
            case 4626:
                if (!mTabLayout.getTabAt(vpposition).isSelected())
                    mTabLayout.getTabAt(vpposition).select();
                break;
        }
    }

    private int getVersionCode() throws Exception {
        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        Log.e("TAG", "版本号" + packageInfo.versionCode);
        Log.e("TAG", "版本名" + packageInfo.versionName);
        return packageInfo.versionCode;
    }

    /**
     * 检查版本
     */
    public void checkVersion() throws Exception {
        // Example: an installed version of 3 and a server version of 5 open UpdateAppActivity; an
        // equal or higher installed version does nothing.
        versionCode = getVersionCode();
        if (versionCode < serviceVersionCOde) {
            startActivity(new Intent(this, UpdateAppActivity.class));
        }
    }

    /***
     * 获取云服务器版本号
     */
    private void getServiceVersionCode() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        HttpUtil.httpGet("/v2/extra/bbsj", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i(TAG, "onSuccess: " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String error_code = jsonObject.optString("error_code");
                    String error_msg = jsonObject.optString("error_msg");
                    // Only error_code "0" updates the server version; other codes show error_msg
                    // as a toast. An absent versionCode reads as 0, which never triggers an
                    // update. Any exception, such as one from a missing "results" object, is
                    // printed and ignored.
                    if ("0".equals(error_code)) {
                        //版本号
                        int versionCode = jsonObject.optJSONObject("results").optInt("versionCode");
                        serviceVersionCOde = versionCode;
                        checkVersion();
                    } else {
                        ToastUtil.showToast(error_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each bar click checks its own checkbox, clears the other three and moves the pager to
        // the matching page, which mirrors setTabCheck for swipes.
        switch (v.getId()) {
            case R.id.ll_bar_1:
                ll_cb_1.setChecked(true);
                ll_cb_2.setChecked(false);
                ll_cb_3.setChecked(false);
                ll_cb_4.setChecked(false);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_bar_2:
                ll_cb_1.setChecked(false);
                ll_cb_2.setChecked(true);
                ll_cb_3.setChecked(false);
                ll_cb_4.setChecked(false);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.ll_bar_3:
                ll_cb_1.setChecked(false);
                ll_cb_2.setChecked(false);
                ll_cb_3.setChecked(true);
                ll_cb_4.setChecked(false);
                mViewPager.setCurrentItem(2);
                break;
            case R.id.ll_bar_4:
                ll_cb_1.setChecked(false);
                ll_cb_2.setChecked(false);
                ll_cb_3.setChecked(false);
                ll_cb_4.setChecked(true);
                mViewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * 语音识别
     *
     * @param voiceString
     */
    private void getVoiceResult(String voiceString) {
        // Closes the loading dialog shown in onTouch before opening the search screen with the
        // recognized text as "content".
        U.closeLoadingDialog();
        Intent intent = new Intent(HomePageActivity.this, VoiceSearchActivity.class);
        intent.putExtra("content", voiceString);
        startActivity(intent);
    }

    /**
     * 选择申报
     */
    private class ChooseMyDeclareReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Receivers registered this way run on the main thread, so the pager can be changed
            // directly.
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * viewpager适配器
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances created in onCreate; positions 0 to 3 follow the TAB_TITLES
            // order.
            return TAB_FRAGMENTS[position];
        }

        @Override
        public int getCount() {
            return COUNT;
        }
    }

    //**********************按住说话录音动画********************************//

    private void startRecord() {
        // Sets up an AMR narrowband recorder from the mic into FileName. If prepare fails, the
        // recorder is released and nulled while isLongClick stays 1, a state that stopRecord's
        // catch and null check absorb.
        frame_cancel.setVisibility(View.GONE);
        frame_sound.setVisibility(View.VISIBLE);
        isLongClick = 1;
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setOutputFile(FileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            mRecorder.prepare();
        } catch (IOException e) {
            Log.e("Audio Tag", "prepare() failed");
            mRecorder.release();
            mRecorder = null;
            return;
        }

        mRecorder.start();
        // Starts the amplitude polling loop, which keeps rescheduling itself while mRecorder is
        // non-null.
        updateMicStatus();
    }

    private void stopRecord() {
        frame_cancel.setVisibility(View.GONE);
        // Only a recording opened by startRecord is finished and sent; the level is reset to 0 so
        // that the mic animation goes idle.
        if (isLongClick == 1) {
            drawable.setLevel(0);
            frame_sound.setVisibility(View.GONE);
            try {
                // stop can throw, for example when mRecorder is null; the finally block still
                // releases and nulls any recorder that is present.
                mRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mRecorder != null) {
                    mRecorder.release();
                    mRecorder = null;
                }
            }
            isLongClick = 0;
            // Recognition runs on a new thread. Each outcome is posted back with runOnUiThread,
            // because the dialog, the toasts and the activity start must run on the main thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    HashMap<String, Object> options = new HashMap<String, Object>();
                    options.put("dev_pid", 1536);//指定识别语言及准确度
                    // The returned JSON is read for "err_no" and for a "result" array whose first
                    // entry is used as the recognized text.
                    JSONObject jsonObject = TransactionUtil.getInstance().asr(FileName, "amr", 16000, options);
                    try {
                        Log.i("speek", "run: " + jsonObject.toString(2));
                        JSONArray result = jsonObject.optJSONArray("result");
                        // A null or empty "result" throws here and falls into the catch below,
                        // which shows the same too-short message.
                        Log.i("speek", "run2: " + result.get(0));
                        // Any err_no other than "0" is reported as speech that was too short,
                        // after the loading dialog is closed.
                        if (!jsonObject.optString("err_no").equals("0")) {
                            runOnUiThread(() -> {
                                U.closeLoadingDialog();
                                ToastUtil.showToast("说话时间太短！");
                            });
                        } else {
                            runOnUiThread(() -> {
                                try {
                                    getVoiceResult(result.get(0).toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                isSend = true;
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            U.closeLoadingDialog();
                            ToastUtil.showToast("说话时间太短！");
                        });
                    }
                }
            }.start();
        }
    }

    /**
     * True while the recording should be sent on release; it is cleared when the finger slides
     * above the bar.
     */
    private Boolean isSend = true;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.ll_bar_5:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        Log.d("voice", "audioButtonDown() MotionEvent.UP");
                        // When isSend is still true, the loading dialog is shown and stopRecord
                        // sends the file. Otherwise the recording is discarded, and any exception
                        // from an already released recorder is printed.
                        if (isSend) {
                            U.showLoadingDialog(this);
                            stopRecord();
                        } else {
                            {
                                frame_cancel.setVisibility(View.GONE);
                                try {
                                    mRecorder.stop();
                                    mRecorder.release();
                                    mRecorder = null;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                isLongClick = 0;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        isSend = true;
                        Log.d("voice", "audioButtonDown() MotionEvent.ACTION_DOWN");
                        startRecord();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //处理跟随触摸并修改状态
                        float y = event.getY();
                        // x is fixed at 0, so instance is simply the touch y relative to the bar;
                        // a negative value means the finger is above the bar's top edge. Example:
                        // y = -35 cancels, while y = 20 keeps the sound frame shown.
                        float x = 0;
                        int instance = (int) (y - x);
                        Log.d("voice", "--action move--instance:" + instance);
                        if (instance < 0) {
                            U.closeLoadingDialog();
                            // Cancelling stops and drops the recorder at once and shows the cancel
                            // frame, so the later up event takes the discard branch.
                            isSend = false;
                            try {
                                mRecorder.stop();
                                mRecorder.release();
                                mRecorder = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            frame_cancel.setVisibility(View.VISIBLE);
                            frame_sound.setVisibility(View.GONE);
                        } else if (isSend) {
                            isSend = true;
                            frame_cancel.setVisibility(View.GONE);
                            frame_sound.setVisibility(View.VISIBLE);
                        }
                        break;

                }

                break;
        }
        // Returns true for every event, so the bar keeps receiving the move and up events of the
        // gesture.
        return true;

    }

    private String FileName = null;
    //定义音频流对象
    private MediaRecorder mRecorder = null;
    private MediaPlayer mPlayer = null;
    private ImageView iv_voice;

    /**
     * Main-thread handler that reposts mUpdateMicStatusTimer every SPACE milliseconds while
     * recording.
     */
    private final Handler mHandler = new Handler();
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    /**
     * With BASE at 1, the ratio equals the raw maximum amplitude.
     */
    private int BASE = 1;
    private int SPACE = 100;// 间隔取样时间

    private void updateMicStatus() {
        if (mRecorder != null) {
            try {
                // getMaxAmplitude gives the peak since the previous call, so each poll measures
                // the last interval.
                double ratio = (double) mRecorder.getMaxAmplitude() / BASE;
                double db = 0;// 分贝
                if (ratio > 1)
                    //功率比值取10为底的对数
                    db = 20 * Math.log10(ratio);
                //根据分贝切换录音麦克动画
                int dbint = (int) db * 100;
                drawable.setLevel(dbint);
                // The next poll is scheduled only after a successful read, and polling ends once
                // mRecorder is null.
                mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
            } catch (IllegalStateException pE) {
                pE.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        //为了避免程序一直占用麦克风，当程序退出时即关闭录音
        super.onDestroy();
        // Balances the registerReceiver call made in onCreate.
        unregisterReceiver(receiver);
        try {
            // The recorder may be null or already stopped here; any resulting exception is printed
            // and ignored.
            mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
