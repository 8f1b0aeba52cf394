/*
 * Provides a search screen where the user holds a button to record speech, gets the speech
 * recognized, and sends the recognized text to a server search whose matches fill a list. Touch
 * events on the record button drive the flow: pressing starts a MediaRecorder writing to a fixed
 * AMR file and a 100 ms amplitude poll that animates the mic image, dragging above the button
 * cancels, and releasing stops recording and runs recognition on a background thread. Recognized
 * text, text passed in the launching intent, and tapped popular-search entries all go through
 * getVoiceResult, whose callbacks choose which of the result list, no-data text, hint and
 * popular-search panel is visible. The fields isLongClick and isSend together decide whether a
 * release submits the recording or discards it.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.activity.WorkGuideActivity;
import com.briverex.hrbzwt.hrb_v2.adapter.VoiceResultAdapter;
import com.briverex.hrbzwt.hrb_v2.model.EveryoneSearchModel;
import com.briverex.hrbzwt.hrb_v2.model.VoiceSearchResultModel;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.TransactionUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;
import com.briverex.hrbzwt.util.speak.SpeakUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceSearchActivity extends BaseActivity implements View.OnTouchListener {


    private LinearLayout ll_left;
    private LinearLayout ll_right, ll_hotSearch;
    private FrameLayout frame_cancel;
    private ImageView iv_voice, iv_blue_bg, head_back_iv;
    private TextView tv_search_wrong_hint, tv_pressed, tv_normal, title, tv_nodata, tv_cancel;
    private FrameLayout frame_sound;
    private EditText et_search_kt;
    private String content = "请您按住下方语音检索按钮体验智能语音检索服务。例如，您可以说'我要办身份证',智能语音服务将为您完成智能检索";
    /**
     * Set to 1 once a press begins recording and back to 0 when prepare fails, recording stops, or
     * a discarded release resets the screen; a release submits only while it is 1.
     */
    private int isLongClick = 0;
    /**
     * Reset to true on every press and cleared when the finger is dragged above the button, so a
     * release after dragging above the button discards the recording.
     */
    private Boolean isSend = true;
    private SpeakUtil speakUtil;
    private MediaPlayer mPlayer = null;
    private MediaRecorder mRecorder = null;
    private Button startRecord;
    private String FileName = null; //音频文件存储位置

    /**
     * Drawable of the mic image; updateMicStatus raises its level with loudness, and stopRecord
     * sets the level back to 0.
     */
    private Drawable drawable;
    private ListView listView;

    /**
     * Created with no looper argument, so it posts to the thread that builds the activity; the
     * amplitude poll therefore runs where it can touch views.
     */
    private final Handler mHandler = new Handler();
    /**
     * updateMicStatus reposts this runnable itself, so it forms a loop that ends once mRecorder is
     * null.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };
    /**
     * Reference amplitude for the decibel figure; with 1, the value is 20·log10 of the raw
     * amplitude.
     */
    private int BASE = 1;
    /**
     * Delay in milliseconds passed to postDelayed between two amplitude polls.
     */
    private int SPACE = 100;// 间隔取样时间

    @Override
    protected void onCreate(Bundle onSaveInstanceState) {
        super.onCreate(onSaveInstanceState);
        setContentView(R.layout.activity_voice_search);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        ll_hotSearch = (LinearLayout) findViewById(R.id.ll_hotSearch);
        frame_cancel = (FrameLayout) findViewById(R.id.frame_cancel);
        iv_voice = (ImageView) findViewById(R.id.iv_voice_animi);
        tv_search_wrong_hint = (TextView) findViewById(R.id.tv_search_wrong_hint);
        tv_pressed = (TextView) findViewById(R.id.tv_pressed);
        iv_blue_bg = (ImageView) findViewById(R.id.iv_blue_bg);
        frame_sound = (FrameLayout) findViewById(R.id.frame_sound);
        tv_normal = (TextView) findViewById(R.id.tv_normal);
        title = (TextView) findViewById(R.id.title);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        head_back_iv = (ImageView) findViewById(R.id.head_back_iv);
        startRecord = (Button) findViewById(R.id.startRecord);
        et_search_kt = (EditText) findViewById(R.id.et_search_kt);
        listView = (ListView) findViewById(R.id.list);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        speakUtil = new SpeakUtil(this);
        title.setText("智能搜索");
        // An optional "content" extra starts a search immediately and puts the same text in the
        // search field.
        String voice = getIntent().getStringExtra("content");
        if (voice != null) {
            getVoiceResult(voice);
            et_search_kt.setText(voice);
        }
        // Every recording overwrites this single file, and stopRecord passes the same path to
        // recognition.
        FileName = Environment.getExternalStorageDirectory().getAbsolutePath();
        FileName += "/audio.amr";
        head_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceSearchActivity.this.finish();
            }
        });
        // The request is made only when RECORD_AUDIO is missing, but it also asks for camera and
        // storage access in the same call with request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            //申请录音、相机及存储权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // Touches on the record button are handled by onTouch, which returns true for every event
        // so the button keeps receiving move and up events.
        startRecord.setOnTouchListener(this);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search_kt.setText("");
                et_search_kt.setHint("查找服务");
            }
        });
        // Captured once here, so updateMicStatus and stopRecord change the level of the same
        // drawable instance.
        drawable = iv_voice.getDrawable();
        // Popular searches are requested once per creation; their entries are appended to ll_left
        // and ll_right.
        setHotSearchData();// 设置热搜数据


    }

    private void startRecord() {
        //开始录音音频
        tv_search_wrong_hint.setVisibility(View.GONE);
        ll_hotSearch.setVisibility(View.GONE);
        frame_cancel.setVisibility(View.GONE);
        tv_normal.setVisibility(View.GONE);
        tv_pressed.setVisibility(View.VISIBLE);
        iv_blue_bg.setImageResource(R.drawable.shape_circle_blue_dark);
        tv_nodata.setVisibility(View.GONE);
        frame_sound.setVisibility(View.VISIBLE);
        et_search_kt.setText("");
        // Set before prepare so that the failure path can put it back to 0, which makes the later
        // release take the reset branch in onTouch.
        isLongClick = 1;

        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // MediaRecorder needs the audio source set before the output format, and the format before
        // the output file and encoder, so this order cannot be changed.
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
        mRecorder.setOutputFile(FileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            Log.e("Audio Tag", "prepare() failed");
            mRecorder.release();
            mRecorder = null;
            isLongClick = 0;
            return;
        }
        mRecorder.start();
        // The first direct call starts the polling loop; it then reposts itself every SPACE
        // milliseconds while mRecorder is not null.
        updateMicStatus();
    }

    /**
     * 在这个方法中result属性获取识别到的结果,err_no是错误码，为"0"时表示识别成功
     */
    private void stopRecord() {
        frame_cancel.setVisibility(View.GONE);
        // When no recording was started, for example after prepare failed, only the cancel frame
        // is hidden and no recognition runs.
        if (isLongClick == 1) {

            tv_pressed.setVisibility(View.GONE);
            iv_blue_bg.setImageResource(R.drawable.shape_circle_blue_light);
            tv_normal.setVisibility(View.VISIBLE);
            drawable.setLevel(0);
            frame_sound.setVisibility(View.GONE);
            try {
                // stop can throw, for example right after start; the finally block still releases
                // the recorder and sets it to null, which also ends the amplitude loop.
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
            // Recognition blocks, so it runs on a new thread, and every view change goes back to
            // the UI thread through runOnUiThread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    HashMap<String, Object> options = new HashMap<String, Object>();
                    options.put("dev_pid", 1536);//创建参数对象
                    // AMR-WB is sampled at 16 kHz, which matches the rate passed with the "amr"
                    // format for the file written by the recorder.
                    JSONObject asrRes = TransactionUtil.getInstance().asr(FileName, "amr", 16000, options);
                    try {
                        Log.i("speek", "run: " + asrRes.toString(2));
                        // If "result" is absent the array is null, and get(0) on the next line
                        // throws; the catch block then shows the same short-speech toast as a
                        // nonzero error code.
                        final JSONArray jsonArray = asrRes.optJSONArray("result");
                        Log.i("speek", "run2: " + jsonArray.get(0));
                        // The error code is compared as the string "0"; any other value, including
                        // an absent key, is treated as a failure.
                        if (asrRes.optString("err_no").equals("0")) {//语音识别调用成功

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Only the first candidate in the result array is used,
                                        // both as the server query and as the text shown in the
                                        // field.
                                        getVoiceResult(jsonArray.get(0).toString());
                                        et_search_kt.setText(jsonArray.get(0).toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    isSend = true;
                                }
                            });

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 显示错误提示信息
                                    U.closeLoadingDialog();
                                    listView.setVisibility(View.GONE);
                                    tv_search_wrong_hint.setVisibility(View.GONE);
                                    ToastUtil.showToast("说话时间太短！");
                                    ll_hotSearch.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 显示错误提示信息
                                U.closeLoadingDialog();
                                listView.setVisibility(View.GONE);
                                tv_search_wrong_hint.setVisibility(View.GONE);
                                ToastUtil.showToast("说话时间太短！");
                                ll_hotSearch.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }.start();
        }
    }

    private void updateMicStatus() {
        if (mRecorder != null) {
            // Example: a maximum amplitude of 1000 gives ratio 1000 and 60 dB; an amplitude of 0
            // or 1 gives ratio ≤ 1, so db stays 0.
            double ratio = (double) mRecorder.getMaxAmplitude() / BASE;
            double db = 0;// 分贝
            if (ratio > 1)
                db = 20 * Math.log10(ratio);
            // The cast applies to db before multiplying, so 59.9 dB becomes 59 and then level
            // 5900, and 60 dB gives level 6000.
            drawable.setLevel((int) db * 100);
            // Reposts the timer, which calls this method again after SPACE milliseconds.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        speakUtil.onDestroy();
        // With no active recording mRecorder is null, and the resulting exception is caught and
        // printed, so destroying the activity without a recording still completes.
        try {
            mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the record button is handled; touches on any other view are still consumed because
        // the method returns true.
        switch (v.getId()) {
            case R.id.startRecord: {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        speakUtil.onDestroy();
                        // Each press starts as a submittable recording until the finger is dragged
                        // above the button.
                        isSend = true;
                        Log.d("voice", "audioButtonDown() MotionEvent.ACTION_DOWN");
                        startRecord();
                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        // MotionEvent.getY is measured from the top of the touched view, so a
                        // negative value means the finger is above the button.
                        int instance = (int) (event.getY() - 0);
                        Log.d("voice", "--action move--instance:" + instance);
                        if (instance < 0) {//手指移到按钮上方，取消录音
                            U.closeLoadingDialog();
                            // From here the release will discard the recording, because only an
                            // ACTION_DOWN sets isSend back to true.
                            isSend = false;
                            try {
                                // Move events keep arriving after a cancel; on later ones
                                // mRecorder is already null and the exception is caught, so
                                // repeated moves do no further work.
                                mRecorder.stop();
                                mRecorder.release();
                                mRecorder = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            frame_cancel.setVisibility(View.VISIBLE);
                            frame_sound.setVisibility(View.GONE);

                        } else if (isSend) {//重置界面
                            // A cancelled recording stays cancelled; otherwise this only
                            // restores the recording view.
                            isSend = true;
                            frame_cancel.setVisibility(View.GONE);
                            frame_sound.setVisibility(View.VISIBLE);
                        }
                        break;
                    }

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {

                        Log.d("voice", "audioButtonDown() MotionEvent.UP");
                        // The loading dialog opened here is closed by the recognition failure
                        // paths or by getVoiceResult's callbacks.
                        if (isSend && isLongClick == 1) {
                            U.showLoadingDialog(this);
                            stopRecord();
                        } else {
                            //重置初始化界面参数
                            frame_cancel.setVisibility(View.GONE);
                            tv_pressed.setVisibility(View.GONE);
                            iv_blue_bg.setImageResource(R.drawable.shape_circle_blue_light);
                            tv_normal.setVisibility(View.VISIBLE);
                            try {
                                mRecorder.stop();
                                mRecorder.release();
                                mRecorder = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Ensures a later stopRecord call does nothing until a new press
                            // starts a new recording.
                            isLongClick = 0;
                        }
                        break;
                    }
                }
                break;
            }
        }
        return true;
    }

    /**
     * Sends the query text to the search endpoint; the callbacks close the loading dialog and
     * leave exactly one of the result list or the no-data text visible.
     */
    private void getVoiceResult(String voice) {
        HttpParams params = new HttpParams();
        params.put("voice", voice, new boolean[0]);
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        HttpUtil.httpPost("/v3/identity/yyss_ljm", params, new JsonCallback<BaseModel<VoiceSearchResultModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                ll_hotSearch.setVisibility(View.GONE);
                tv_search_wrong_hint.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(final BaseModel<VoiceSearchResultModel> model, Call call, Response response) {
                U.closeLoadingDialog();
                // An empty list from the server takes the else branch and shows the no-data text.
                if (model.results.getList().size() > 0) {
                    // The hint is shown for every sel_type except "hz".
                    if (!model.results.getSel_type().equals("hz")) {
                        tv_search_wrong_hint.setVisibility(View.VISIBLE);

                    } else {
                        tv_search_wrong_hint.setVisibility(View.GONE);
                    }
                    ll_hotSearch.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    // A new adapter is built for each search, replacing any earlier results.
                    listView.setAdapter(new VoiceResultAdapter(VoiceSearchActivity.this, model.results));
                    // The listener captures this response's model, so a tapped position indexes
                    // into the same list the adapter displays; departmentId is always empty and
                    // tag is always "item".
                    listView.setOnItemClickListener((parent, view, position, id) -> {
                        Intent intent = new Intent(context, WorkGuideActivity.class);
                        intent.putExtra("flowkey", model.results.getList().get(position).getItem_id());
                        intent.putExtra("processTag", model.results.getList().get(position).getProcessTag());
                        intent.putExtra("online", model.results.getList().get(position).getSpIsreport());
                        intent.putExtra("tag", "item");
                        intent.putExtra("departmentId","");
                        intent.putExtra("sp_object", model.results.getList().get(position).getSp_object());
                        startActivity(intent);
                    });
                } else {
                    ll_hotSearch.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    tv_nodata.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Requests popular searches for the configured area and adds one clickable text view per
     * entry.
     */
    private void setHotSearchData() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("area_id", ConstantString.area_id, new boolean[0]);
        HttpUtil.httpPost("/v2/identity/yyss_search_popular", params, new JsonCallback<BaseModel<List<EveryoneSearchModel>>>() {
            @Override
            public void onSuccess(final BaseModel<List<EveryoneSearchModel>> model, Call call, Response response) {
                // An empty list is reported by showing the server's error_msg as a toast.
                if (model.results.size() > 0) {
                    // With more than 3 results the first 3 go to ll_left and the rest to
                    // ll_right. With 1 to 3 results, all of them go to ll_left.
                    if (model.results.size() >= 3 && model.results.size() != 3) {
                        for (int i = 0; i < 3; i++) {
                            ll_left.addView(createTextView(model.results.get(i).getSearch_content()));
                        }
                        // Example with 5 results: this loop runs for i = 0 and 1 and adds entries
                        // 3 and 4 to ll_right.
                        for (int i = 0; i < model.results.size() - 3; i++) {
                            ll_right.addView(createTextView(model.results.get(i + 3).getSearch_content()));
                        }
                    } else {
                        for (int i = 0; i < model.results.size(); i++) {
                            ll_left.addView(createTextView(model.results.get(i).getSearch_content()));
                        }
                    }
                } else {
                    ToastUtil.showToast(model.error_msg);
                }
            }
        });
    }

    /**
     * Builds one popular-search entry; a tap puts its text in the search field and runs the same
     * search as recognized speech does.
     */
    private TextView createTextView(final String text) {
        TextView textView = new TextView(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);

        textView.setLayoutParams(params);
        // Padding values are in pixels, while setTextSize(14) below is in scaled pixels, the
        // default unit of that method.
        textView.setPadding(15, 0, 20, 0);
        textView.setText(text);
        textView.setGravity(Gravity.LEFT);
        textView.setTextColor(getResources().getColor(R.color.color_333333));
        textView.setTextSize(14);

        // The text is captured from the final parameter, so each entry searches for its own label.
        textView.setOnClickListener(v -> {
            et_search_kt.setText(text);
            getVoiceResult(text);
        });
        return textView;
    }

}
