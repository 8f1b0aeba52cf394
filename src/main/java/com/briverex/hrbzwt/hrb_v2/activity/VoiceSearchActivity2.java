/*
 * Runs a voice-driven service search screen. Text typed in the search field or spoken through the
 * record button ends up in getVoiceResult, which posts the query and fills the result list;
 * tapping a result opens WorkGuideActivity. A first click on the button starts a MediaRecorder
 * that writes AMR-WB audio to a fixed file, and a one-second Timer counts down from MAX_TIME. A
 * second click, or the countdown running out, calls stopRecord, which hands the file to
 * TransactionUtil's asr on a worker thread and posts the recognized text back to the UI thread.
 * The isSend flag carries this start/stop toggle across clicks.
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
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.briverex.hrbzwt.util.StrUtils;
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
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each search outcome switches visibility among ll_hotSearch, listView and tv_nodata together, so
 * a change to one path should keep the other two in step.
 */
public class VoiceSearchActivity2 extends BaseActivity {


    public static final String TAG = VoiceSearchActivity2.class.getSimpleName();
    private TextView title;
    private EditText et_search_kt;
    private TextView tv_nodata;
    private Button startRecord;
    private ImageView head_back_iv;
    private TextView tv_cancel;
    private ListView listView;
    private String content = "请您长按下方语音检索按钮体验智能语音检索服务。例如，您可以说'我要办身份证',智能语音服务将为您完成智能检索";
    private int isLongClick = 0;
    private SpeakUtil speakUtil;
    /**
     * True when the next click on startRecord should begin recording. Set false when recording
     * starts and back to true only on the UI thread once the recognition thread has finished,
     * whatever its outcome.
     */
    private Boolean isSend = true;
    private TextView tv_search_wrong_hint;
    private ImageView iv_close_hint;
    private LinearLayout ll_hint;
    private LinearLayout ll_record_btn_hint;
    private FrameLayout frame_btn;
    private FrameLayout frame_press;
    private FrameLayout frame_cancel;
    private FrameLayout frame_sound;
    private ImageView iv_blue_bg;

    private MediaPlayer mPlayer = null;
    private MediaRecorder mRecorder = null;
    /**
     * Absolute path of the single recording file; each recording overwrites it, and the
     * recognition thread reads it after stopRecord has released the recorder.
     */
    private String FileName = null;
    private Drawable drawable;
    private ImageView iv_voice;
    private LinearLayout ll_left;
    private LinearLayout ll_right;
    private TextView tv_pressed;

    private Timer timer;
    private TextView tv_normal;
    private TextView tv_search_voice_hint;
    private MyTimerTask timerTask;
    /**
     * Seconds left in the countdown; handler decrements it once per tick and stopTimer puts it
     * back to 10, so the next recording starts from the full count.
     */
    private int MAX_TIME = 10;
    private LinearLayout ll_hotSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_search2);
        tv_search_voice_hint = (TextView) findViewById(R.id.tv_search_voice_hint);
        frame_btn = (FrameLayout) findViewById(R.id.frame_btn);
        frame_cancel = (FrameLayout) findViewById(R.id.frame_cancel);
        frame_press = (FrameLayout) findViewById(R.id.frame_press);
        iv_close_hint = (ImageView) findViewById(R.id.iv_close_hint);
        ll_record_btn_hint = (LinearLayout) findViewById(R.id.ll_record_btn_hint);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        ll_hotSearch = (LinearLayout) findViewById(R.id.ll_hotSearch);
        ll_hint = (LinearLayout) findViewById(R.id.ll_hint);
        iv_voice = (ImageView) findViewById(R.id.iv_voice_animi);
        tv_pressed = (TextView) findViewById(R.id.tv_pressed);
        iv_blue_bg = (ImageView) findViewById(R.id.iv_blue_bg);
        tv_search_wrong_hint = (TextView) findViewById(R.id.tv_search_wrong_hint);
        frame_sound = (FrameLayout) findViewById(R.id.frame_sound);
        tv_normal = (TextView) findViewById(R.id.tv_normal);
        title = (TextView) findViewById(R.id.title);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        head_back_iv = (ImageView) findViewById(R.id.head_back_iv);
        startRecord = (Button) findViewById(R.id.startRecord);
        et_search_kt = (EditText) findViewById(R.id.et_search_kt);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        listView = (ListView) findViewById(R.id.lv_collect);
        speakUtil = new SpeakUtil(this);
        title.setText("智能检索");
        // When launched with a "content" extra, the screen searches that text at once and hides
        // the recording controls and hint; otherwise it opens in voice mode with them shown.
        String content2 = getIntent().getStringExtra("content");
        if (content2 != null) {
            getVoiceResult(content2);
            et_search_kt.setText(content2);
            frame_btn.setVisibility(View.GONE);
            frame_press.setVisibility(View.GONE);
            ll_hint.setVisibility(View.GONE);
        } else {
            frame_btn.setVisibility(View.VISIBLE);
            frame_press.setVisibility(View.VISIBLE);
            ll_hint.setVisibility(View.VISIBLE);
        }

        // Fixed name under the external storage root, matching the AMR output format set in
        // startRecord.
        FileName = Environment.getExternalStorageDirectory().getAbsolutePath();
        FileName += "/audio.amr";
        head_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VoiceSearchActivity2.this.finish();
            }
        });

        et_search_kt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (StrUtils.isEdtTxtEmpty(et_search_kt)) {
                        ToastUtil.showToast("请输入搜索内容");
                    } else {
                        ll_record_btn_hint.setVisibility(View.GONE);
                        getVoiceResult(et_search_kt.getText().toString());
                        U.hideKeyboard(et_search_kt);
                    }
                    return true;
                }
                return false;
            }
        });

        // Requests the audio, camera and storage permissions together under request code 1, but
        // only when RECORD_AUDIO is not yet granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // The same button both starts and stops recording, chosen by isSend; the countdown starts
        // with the recording so it can end it after MAX_TIME seconds.
        startRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSend) {
                    ll_record_btn_hint.setVisibility(View.GONE);
                    startTimer();
                    // The spoken prompt is shut down before the microphone is opened.
                    speakUtil.onDestroy();
                    isSend = false;
                    Log.d("voice", "startRecord");
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
        iv_close_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_record_btn_hint.setVisibility(View.GONE);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search_kt.setText("");
                et_search_kt.setHint("查找服务");
            }
        });


        // The mic image's drawable is kept so updateMicStatus can drive its level while recording
        // and stopRecord can reset it to 0.
        drawable = iv_voice.getDrawable();
        // Reads the intro prompt aloud on open; it is stopped when the field gains focus, when the
        // activity stops, or when recording starts.
        speakUtil.speak(content);

        et_search_kt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    speakUtil.stop();
                }
            }
        });

        et_search_kt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field falls back to the hot-search panel and hides results and hints.
                if (s.toString().length() == 0) {
                    listView.setVisibility(View.GONE);
                    ll_record_btn_hint.setVisibility(View.GONE);
                    ll_hotSearch.setVisibility(View.VISIBLE);
                    tv_search_wrong_hint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Two or more characters trigger a search on every edit; for example "ab" searches
                // while "a" alone shows hot searches again. Programmatic setText calls (after
                // recognition, in onCreate and from hot-search taps) also pass through here.
                if (editable.toString().length() > 2 || editable.toString().length() == 2) {
                    ll_record_btn_hint.setVisibility(View.GONE);
                    getVoiceResult(editable.toString());
                } else {
                    listView.setVisibility(View.GONE);
                    ll_record_btn_hint.setVisibility(View.GONE);
                    ll_hotSearch.setVisibility(View.VISIBLE);
                    tv_search_wrong_hint.setVisibility(View.GONE);
                }
            }
        });
        //热门搜索数据
        setHotSearchData();
    }

    private void startRecord() {
        // Switches the button to its pressed look and shows the sound animation before the
        // recorder opens.
        frame_cancel.setVisibility(View.GONE);
        tv_search_wrong_hint.setVisibility(View.GONE);
        tv_normal.setVisibility(View.GONE);
        tv_pressed.setVisibility(View.VISIBLE);
        iv_blue_bg.setImageResource(R.drawable.shape_circle_blue_dark);

        tv_nodata.setVisibility(View.GONE);
        frame_sound.setVisibility(View.VISIBLE);

        // Clearing the field fires the TextWatcher, which makes ll_hotSearch visible, so the hide
        // further down must come after this line.
        et_search_kt.setText("");
        isLongClick = 1;
        // MediaRecorder requires this order: source, then output format, then file and encoder,
        // and prepare before start.
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
        mRecorder.setOutputFile(FileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
        ll_hotSearch.setVisibility(View.GONE);
        try {
            mRecorder.prepare();
            mRecorder.start();
            // Starts the 100 ms amplitude polling loop, which runs until mRecorder becomes null.
            updateMicStatus();
        } catch (IOException e) {
            // A failed prepare is only logged; the countdown started by the caller keeps running
            // and still ends in stopRecord.
            Log.e("Audio Tag", "prepare() failed");
        }
    }

    private void stopRecord() {
        // The loading dialog opened here is closed by getVoiceResult's callbacks or by the failure
        // branches below.
        U.showLoadingDialog(VoiceSearchActivity2.this);
        stopTimer();
        frame_cancel.setVisibility(View.GONE);
        tv_pressed.setVisibility(View.GONE);
        iv_blue_bg.setImageResource(R.drawable.shape_circle_blue_light);
        tv_normal.setVisibility(View.VISIBLE);
        drawable.setLevel(0);
        frame_sound.setVisibility(View.GONE);
        // stop can throw, for example when almost nothing was recorded. The finally block releases
        // and nulls mRecorder either way, which also ends the updateMicStatus loop on its next
        // run.
        try {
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
        // Recognition runs on a plain thread. Every view change and isSend reset is posted back
        // with runOnUiThread, since views may only be touched on the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                HashMap<String, Object> options = new HashMap<String, Object>();
                options.put("dev_pid", 1536);
                // Passes the recorded file path, the format "amr", 16000 (the sampling rate of
                // AMR-WB) and an options map holding dev_pid.
                final JSONObject res = TransactionUtil.getInstance().asr(FileName, "amr", 16000, options);
                Log.i("speek", "res: " + res);
                try {
                    Log.i("speek", "run: " + res.toString(2));
                    // The first element of the "result" array is taken as the recognized text. A
                    // missing array or element throws inside this try and lands in the catch
                    // branch, which resets the screen the same way a nonzero err_no does.
                    final JSONArray jsonArray = res.optJSONArray("result");
                    Log.i("speek", "run2: " + jsonArray.get(0));
                    if (res.getString("err_no").equals("0")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Searches the recognized text and also shows it in the field.
                                    getVoiceResult(jsonArray.get(0).toString());
                                    et_search_kt.setText(jsonArray.get(0).toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                isSend = true;
                            }
                        });
                    } else {
                        // A nonzero err_no restores hot searches, re-enables recording and shows a
                        // toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                U.closeLoadingDialog();
                                listView.setVisibility(View.GONE);
                                ll_hotSearch.setVisibility(View.VISIBLE);
                                tv_search_wrong_hint.setVisibility(View.GONE);
                                isSend = true;
                                ToastUtil.showToast("说话时间太短！");
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception, including a null response, ends here with the same reset as a
                    // recognition error.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isSend = true;
                            listView.setVisibility(View.GONE);
                            U.closeLoadingDialog();
                            ll_hotSearch.setVisibility(View.VISIBLE);
                            tv_search_wrong_hint.setVisibility(View.GONE);
                            ToastUtil.showToast("说话时间太短！");
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Created on the main thread, so the polling runnable runs on the UI looper and may update the
     * drawable.
     */
    private final Handler mHandler = new Handler();
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };
    /**
     * A divisor of 1 makes the ratio equal the raw amplitude, and SPACE is the polling period in
     * milliseconds.
     */
    private int BASE = 1;
    private int SPACE = 100;// 间隔取样时间

    /**
     * Maps the peak amplitude since the last call to a drawable level. For example, an amplitude
     * of 1000 gives 20·log10(1000) = 60 dB, which becomes level 6000; an amplitude of 0 or 1 keeps
     * db at 0. The method reschedules itself every SPACE ms while mRecorder is set.
     */
    private void updateMicStatus() {
        if (mRecorder != null) {
            double ratio = (double) mRecorder.getMaxAmplitude() / BASE;
            double db = 0;// 分贝
            if (ratio > 1)
                db = 20 * Math.log10(ratio);
            // The cast applies to db before the multiply, so levels move in steps of 100; the
            // maximum amplitude of 32767 gives about 90 dB, which becomes 9000.
            drawable.setLevel((int) db * 100);
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        speakUtil.stop();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, dialog and speech. When no recorder exists, the stop call throws
        // and the catch absorbs it.
        super.onDestroy();
        stopTimer();
        U.closeLoadingDialog();
        speakUtil.onDestroy();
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

    /**
     * 开始计时
     */
    private void startTimer() {
        // Shows the full count at once, since the first tick only arrives one second later.
        String content = String.format(getResources().getString(R.string.tv_countdown), MAX_TIME);
        tv_search_voice_hint.setText(content);
        // A single daemon Timer is created once and reused; only the task is replaced for each
        // recording.
        if (timer == null) {
            timer = new Timer(true);
        }
        if (timerTask != null) {
            timerTask.cancel(); //将原任务从队列中移除
        }
        timerTask = new MyTimerTask();  //新建一个任务
        // First tick after one second, then one tick every second.
        timer.schedule(timerTask, 1000, 1000); //开始计时
    }

    /**
     * 停止计时
     */
    private void stopTimer() {
        // Resets the countdown for the next recording and cancels the current task while keeping
        // the Timer thread for reuse.
        MAX_TIME = 10;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;  //取出任务
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;  //取出任务
        }
    }

    /**
     * 计时任务
     */
    class MyTimerTask extends TimerTask {
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Traced from MAX_TIME = 10: the first tick makes it 9 and shows 10, and the tenth tick makes
     * it 0 and shows 1. The eleventh tick, about 11 s after start, finds 0 and calls stopRecord,
     * which resets the count through stopTimer.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (MAX_TIME > 0 && msg.what == 1) {
                MAX_TIME -= 1;
                String content = String.format(getResources().getString(R.string.tv_countdown), MAX_TIME + 1);
                tv_search_voice_hint.setText(content);
            } else {
                stopRecord();
                stopTimer();
            }
        }
    };

    /**
     * Posts the query text and shows the returned items in listView, or tv_nodata when the request
     * fails or the list is empty. Every outcome closes the loading dialog.
     */
    private void getVoiceResult(String content2) {
        HttpParams params = new HttpParams();
        params.put("voice", content2);
        Log.i(TAG, "voice: " + content2);
        params.put("appkey", "YOUR_APP_KEY");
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
            public void onSuccess(final com.briverex.hrbzwt.util.http_util.callback.BaseModel<VoiceSearchResultModel> listBaseModel,
                                  Call call, Response response) {
                U.closeLoadingDialog();
                if (listBaseModel.results.getList().size() > 0) {
                    // A sel_type other than "hz" shows the extra hint above the results.
                    if (!listBaseModel.results.getSel_type().equals("hz")) {
                        tv_search_wrong_hint.setVisibility(View.VISIBLE);
                    } else {
                        tv_search_wrong_hint.setVisibility(View.GONE);
                    }
                    ll_hotSearch.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    tv_nodata.setVisibility(View.GONE);
                    listView.setAdapter(new VoiceResultAdapter(VoiceSearchActivity2.this, listBaseModel.results));
                    // The listener reads item i of the same results object handed to the adapter,
                    // and passes its id, process tag, online flag and object to WorkGuideActivity.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(context, WorkGuideActivity.class);
                            intent.putExtra("flowkey", listBaseModel.results.getList().get(i).getItem_id());
                            intent.putExtra("processTag", listBaseModel.results.getList().get(i).getProcessTag());
                            intent.putExtra("online", listBaseModel.results.getList().get(i).getSpIsreport());
                            intent.putExtra("tag", "item");
                            intent.putExtra("departmentId", "");
                            intent.putExtra("sp_object", listBaseModel.results.getList().get(i).getSp_object());
                            startActivity(intent);
                        }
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
     * Loaded once from onCreate and appended to ll_left and ll_right. When there are more than
     * three entries, the first three go left and the rest right; for example, five entries put 0–2
     * left and 3–4 right. One to three entries all go left, and an empty list shows the server's
     * error message.
     */
    private void setHotSearchData() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("area_id", ConstantString.area_id);
        HttpUtil.httpPost("/v2/identity/yyss_search_popular", params,
                new JsonCallback<BaseModel<List<EveryoneSearchModel>>>() {
                    @Override
                    public void onSuccess(com.briverex.hrbzwt.util.http_util.callback.BaseModel<List<EveryoneSearchModel>> listBaseModel, Call call, Response response) {

                        if (listBaseModel.results.size() > 0) {
                            // Together the two tests mean the size is greater than 3.
                            if (!(listBaseModel.results.size() < 3) && !(listBaseModel.results.size() == 3)) {
                                for (int i = 0; i < 3; i++) {
                                    ll_left.addView(createTextView(listBaseModel.results.get(i).getSearch_content()));
                                }
                                for (int i = 0; i < listBaseModel.results.size() - 3; i++) {
                                    ll_right.addView(createTextView(listBaseModel.results.get(i + 3).getSearch_content()));
                                }
                            } else {
                                for (int i = 0; i < listBaseModel.results.size(); i++) {
                                    ll_left.addView(createTextView(listBaseModel.results.get(i).getSearch_content()));
                                }
                            }
                        } else {
                            ToastUtil.showToast(listBaseModel.error_msg);
                        }
                    }
                });
    }

    /**
     * Builds one hot-search entry; -1 is MATCH_PARENT for both width and height. A tap writes the
     * phrase into the field and searches it.
     */
    private TextView createTextView(final String s) {
        TextView textView = new TextView(VoiceSearchActivity2.this);
        textView.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
        textView.setPadding(15, 0, 20, 0);
        textView.setText(s);
        textView.setGravity(Gravity.LEFT);
        textView.setTextColor(getResources().getColor(R.color.color_333333));
        textView.setTextSize(14);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_search_kt.setText(s);
                getVoiceResult(s);
            }
        });
        return textView;
    }

}
