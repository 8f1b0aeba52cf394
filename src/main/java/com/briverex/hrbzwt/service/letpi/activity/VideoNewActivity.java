/*
 * Captures photo and video attachments with the device camera, then hands their paths to one of
 * four form activities chosen by U.ET_CLASS_ID. The screen starts in photo mode (flag 1) on
 * surfaceView2, and the takePhoto and video handlers switch flag and the visible surface; each
 * switch releases and reopens the single mCamera through getCamera, initCameraParameters and
 * setStartPreview. In video mode each start/stop press records one MPEG-4 segment into list, while
 * a TimeCount countdown grows the last bar in linear_seekbar and stops recording once the total
 * reaches VIDEO_TIME_END seconds; confirming merges the segments into one file. In photo mode the
 * PictureCallback writes a full-size watermarked image on a background thread and a thumbnail on
 * the UI thread, then shows the thumbnail paths from listPath in a horizontal list. Broadcast
 * receivers add or drop listPath entries or close the screen, and a location listener saves the
 * last fix into the "letpi" preferences.
 */
package com.briverex.hrbzwt.service.letpi.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.briverex.hrbzwt.MayorHotLine.model.ZhifazhenjuInfo;
import com.briverex.hrbzwt.MayorHotLine.ui.HorizontalListView;
import com.briverex.hrbzwt.MayorHotLine.ui.MarqueetextView;
import com.briverex.hrbzwt.MayorHotLine.util.CommonUtils;
import com.briverex.hrbzwt.MayorHotLine.util.DisplayUtil;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.service.letpi.model.VideoNewBean;
import com.briverex.hrbzwt.service.letpi.model.VideoNewParentBean;
import com.briverex.hrbzwt.util.U;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoNewActivity extends Activity implements SurfaceHolder.Callback, BDLocationListener {
    /**
     * Minimum total recording in seconds; it is compared as VIDEO_TIME * 1000 ms against old, both
     * to set isMeet and to enable the buttons during a recording.
     */
    public static final int VIDEO_TIME = 5;
    /**
     * Maximum total recording in seconds; the countdown for each segment is VIDEO_TIME_END * 1000
     * - old ms, and one second of recording maps to width / VIDEO_TIME_END pixels of bar.
     */
    public static final int VIDEO_TIME_END = 15;
    public static final String TAG = VideoNewActivity.class.getSimpleName();
    private CamcorderProfile mProfile;
    /**
     * True while idle and false while a segment is recording; onDestroy checks it to finish an
     * open recording.
     */
    private boolean is_start_video = true;
    private ImageView img_shan;
    private ImageView img_delete;
    private Button img_enter;
    private Button img_back;
    private ImageView img_start;
    private ImageView img_flashlight;
    private SurfaceView surfaceView;
    private SharedPreferences sp;
    private ImageView img_camera;
    private ImageView imageView;
    private LinearLayout linear_seekbar;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private TimeCount timeCount;
    private VideoNewBean bean;
    private VideoNewParentBean parent_bean;
    private SurfaceHolder mHolder;
    private Parameters mParameters;
    private ImageView img_at_last;
    /**
     * Screen width in pixels, read in findViews; the seekbar and the minimum-time marker are both
     * scaled from it.
     */
    private int width;
    private String vedioPath;
    /**
     * Recorded segments in recording order; init creates it, so it stays null until startVideo has
     * opened a camera and called init.
     */
    private ArrayList<VideoNewBean> list;
    private String videoPath_merge;
    /**
     * Parity counter for the delete button: while odd, a press only highlights the last segment
     * bar; while even, a press deletes that segment. Starting a recording sets it to 1, so after
     * stopping, the first press highlights (1 -> 2) and the second deletes (2 -> 3).
     */
    private int even;
    /**
     * old holds the milliseconds of all finished segments; now holds the milliseconds of the
     * segment being recorded, recomputed on each tick.
     */
    private int old, now;
    private String Ppath = U.PATH_VIDEOS + "/";
    /**
     * True after the delete button has highlighted the last segment bar; the next recording start
     * uses it to restore that bar's color.
     */
    private boolean isOnclick = false;
    /**
     * Becomes true once old reaches VIDEO_TIME * 1000 and false again when deleting drops old
     * below it; video confirm requires it, and while it is true img_start stays enabled during a
     * new recording.
     */
    private boolean isMeet = false;
    /**
     * 1 for the back camera and 0 for the front camera, as set by switchCamera; it gates the torch
     * button and picks the rotation for recordings and pictures.
     */
    private int cameraPosition = 1;
    private SharedPreferences mPreferences;
    private RelativeLayout video_new_relative;
    private SurfaceView surfaceView2;
    private ImageView iv_start_photo;
    private String cameraPath, cameraPathSource;
    /**
     * listPath holds the thumbnail files shown in the list and passed on confirm; listPathSource
     * holds the full-size files written by the background thread.
     */
    private List<String> listPath = new ArrayList<String>();
    private List<String> listPathSource = new ArrayList<String>();
    private LinearLayout ll_show, ll_iv;
    private HorizontalListView listview;
    private ImagesAdapter adapter;
    private TextView tv_count, tv_take_photo, tv_take_video;
    /**
     * Capture mode: 1 is photo, 0 is video; confirm, back and lifecycle reopening all branch on
     * it.
     */
    private int flag = 1;
    private Button tishiButton;
    private MarqueetextView tishiMarqueetextView;
    private boolean isVisibleTextView = true;
    private LocationClient locationClient;
    private double lat;
    private double lng;
    /**
     * Running attachment count, seeded from U.FUJIAN_NOW_NUM; each photo adds one, the thumbnail
     * delete button subtracts one, and it is compared with U.FUJIAN_LAST_NUM before capturing.
     */
    private int FUJIAN_YITIANJIA_NUM = 0;
    private LinearLayout ll_change;

    // what == 17: refresh the attachment counter and the confirm button
    Handler handler3 = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 17) {
                // arg1 carries the current photo list length, so zero hides the counter and
                // confirm; the counter text itself comes from FUJIAN_YITIANJIA_NUM, not from arg1.
                if (msg.arg1 == 0) {
                    tv_count.setVisibility(View.GONE);
                    img_enter.setVisibility(View.INVISIBLE);
                } else {
                    tv_count.setVisibility(View.VISIBLE);
                    tv_count.setText(FUJIAN_YITIANJIA_NUM + "/" + U.FUJIAN_LAST_NUM);
                    img_enter.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_img_and_video);
        findViews();

        // Continues the count already held in U.FUJIAN_NOW_NUM, so the limit check covers
        // attachments added before this screen opened.
        FUJIAN_YITIANJIA_NUM = U.FUJIAN_NOW_NUM;
        flag = 1;
        if (this.flag == 1) {
            tv_take_photo.setClickable(false);
            tv_take_video.setClickable(true);
        } else {
            tv_take_photo.setClickable(true);
            tv_take_video.setClickable(false);
        }
        img_camera.setVisibility(View.VISIBLE);
        tv_take_photo.setTextColor(Color.rgb(255, 255, 255));
        tv_take_video.setTextColor(Color.argb(88, 255, 255, 255));
        surfaceView.setVisibility(View.INVISIBLE);
        video_new_relative.setVisibility(View.INVISIBLE);
        surfaceView2.setVisibility(View.VISIBLE);
        iv_start_photo.setVisibility(View.VISIBLE);
        img_start.setVisibility(View.INVISIBLE);
        img_delete.setVisibility(View.INVISIBLE);
        // listPath is still empty at creation, so the counter and the thumbnail list start hidden.
        if (listPath.size() == 0) {
            tv_count.setVisibility(View.INVISIBLE);
            listview.setVisibility(View.INVISIBLE);
        } else {
            tv_count.setVisibility(View.INVISIBLE);
            tv_count.setText(FUJIAN_YITIANJIA_NUM + "/" + U.FUJIAN_LAST_NUM);
            listview.setVisibility(View.VISIBLE);
        }

        // Opens the default camera on the photo surface; onStart, which runs right after onCreate,
        // reopens it again through openCamera.
        openCamera();

        // sp has to exist before initlocation, because onReceiveLocation writes into it.
        sp = getSharedPreferences("letpi", Context.MODE_PRIVATE);

        initlocation();

        // All three receivers are registered here and unregistered in onDestroy, so their lifetime
        // matches the activity's.
        IntentFilter countFilter = new IntentFilter("com.hz.letpi.PICTURE_COUNT_ACTION");
        registerAppReceiver(receiver, countFilter);

        IntentFilter invokeFilter = new IntentFilter("com.hz.letpi.INVOKE_PICTURE_COUNT_ACTION");
        registerAppReceiver(receiver_invoke, invokeFilter);

        IntentFilter cancelFilter = new IntentFilter("com.hz.letpi.CANCEL_ACTION");
        registerAppReceiver(broadcastReceiver, cancelFilter);

        tishiButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles the marquee hint, with isVisibleTextView tracking its current state.
                if (isVisibleTextView) {
                    tishiMarqueetextView.setVisibility(View.INVISIBLE);
                    isVisibleTextView = false;
                } else {
                    tishiMarqueetextView.setVisibility(View.VISIBLE);
                    isVisibleTextView = true;
                }
            }
        });

        img_start.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Once the attachment count has reached the limit, a new recording is refused.
                if (FUJIAN_YITIANJIA_NUM >= U.FUJIAN_LAST_NUM) {
                    U.toast(VideoNewActivity.this, "附件数目已达到上限！");
                    return;
                }
                // Start branch: swaps the icon to stop, hides delete, confirm and camera switch,
                // then starts the recorder and a countdown for the remaining time budget.
                if (is_start_video) {
                    is_start_video = false;
                    img_start.setImageResource(R.drawable.video_stop);
                    // If the last finished segment was highlighted for deletion, starting a new
                    // one restores its normal color; that bar is second from the end because a
                    // black separator follows it.
                    if (isOnclick) {
                        ((ImageView) (linear_seekbar.getChildAt((linear_seekbar.getChildCount() - 2)))).setBackgroundColor(getResources().getColor(R.color.ff1f8fe4));
                    }
                    // Odd, so that the first delete press after this segment only highlights it.
                    even = 1;
                    img_delete.setVisibility(View.INVISIBLE);
                    img_enter.setVisibility(View.INVISIBLE);
                    img_camera.setVisibility(View.INVISIBLE);
                    ll_change.setGravity(Gravity.CENTER);
                    tv_take_video.setVisibility(View.VISIBLE);
                    startRecord();
                    tv_take_photo.setVisibility(View.GONE);
                    // The countdown covers only the remaining budget, ticking every 300 ms: with
                    // old = 6000 it runs for 15000 - 6000 = 9000 ms.
                    timeCount = new TimeCount(VIDEO_TIME_END * 1000 - old, 300);
                    timeCount.start();
                    // Until the minimum total is met the stop button is disabled; onTick enables
                    // it again once the minimum is passed.
                    if (!isMeet) {
                        img_start.setEnabled(false);
                    }
                    // Appends the red bar that onTick widens as this segment records.
                    addView_Red();
                } else {
                    is_start_video = true;
                    img_delete.setVisibility(View.VISIBLE);
                    img_enter.setVisibility(View.VISIBLE);
                    img_start.setImageResource(R.drawable.video);
                    // Accumulates the finished segment: for example, 3200 ms already recorded plus
                    // now = 2500 gives old = 5700, which passes the 5000 ms minimum.
                    old = now + old;
                    if (old >= VIDEO_TIME * 1000) {
                        isMeet = true;
                    }
                    timeCount.cancel();
                    addView_black();
                    stopRecord();
                }
            }
        });

        img_delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                isOnclick = false;
                // Even parity means the last segment is already highlighted, so this press deletes
                // it.
                if (even % 2 == 0) {
                    // Removes the black separator and then the segment bar before it.
                    if (linear_seekbar.getChildCount() > 1) {
                        linear_seekbar.removeViewAt((linear_seekbar.getChildCount() - 1));
                        linear_seekbar.removeViewAt((linear_seekbar.getChildCount() - 1));
                    }
                    if (list.size() > 0) {
                        // Every iteration addresses the last entry, so only the file of the
                        // segment being removed is deleted.
                        for (int i = 0; i < list.size(); i++) {
                            File file = new File(list.get((list.size() - 1)).getPath());
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        // Takes the removed segment's length back out of the total and clears
                        // isMeet if the total falls under the minimum.
                        old = old - list.get((list.size() - 1)).getTime();
                        list.remove((list.size() - 1));
                        if (old < VIDEO_TIME * 1000) {
                            isMeet = false;
                        }
                        // With no segments left, the mode labels and the camera switch return and
                        // delete and confirm hide.
                        if (list.size() == 0) {
                            img_delete.setVisibility(View.INVISIBLE);
                            img_enter.setVisibility(View.INVISIBLE);
                            img_camera.setVisibility(View.VISIBLE);
                            tv_take_photo.setVisibility(View.VISIBLE);
                            tv_take_video.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (linear_seekbar.getChildCount() > 1) {
                        isOnclick = true;
                        ((ImageView) (linear_seekbar.getChildAt((linear_seekbar.getChildCount() - 2)))).setBackgroundColor(getResources().getColor(R.color.ff135689));
                    }
                }
                even++;
            }
        });

        img_flashlight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Torch is only offered on the back camera (cameraPosition 1) and only after
                // parameters have been read.
                if (cameraPosition == 0 || mParameters == null) {
                    return;
                }
                // Toggles between "torch" and "off"; any other flash mode is left unchanged.
                if (mParameters.getFlashMode() != null && mParameters.getFlashMode().equals("torch")) {
                    mParameters.setFlashMode("off");
                    img_flashlight.setImageResource(R.drawable.img_video_new_flashlight_close);
                } else if (mParameters.getFlashMode() != null && mParameters.getFlashMode().equals("off")) {
                    mParameters.setFlashMode("torch");
                    img_flashlight.setImageResource(R.drawable.img_video_new_flashlight_open);
                }
                // The change only reaches the hardware when the modified parameters are written
                // back to the camera.
                if (mCamera != null) {
                    mCamera.setParameters(mParameters);
                }
            }
        });
        img_camera.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });

        img_enter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Repeated quick taps are ignored so the merge and navigation run once.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // Video confirm: requires the minimum total length and at least one segment,
                // merges all segments into one file and deletes the pieces.
                if (flag == 0) {
                    if (isMeet) {
                        int num = list.size();
                        if (num == 0) {
                            U.toast(VideoNewActivity.this, "请录一段视频");
                        } else {
                            String[] paths = new String[num];
                            // The merged file name is a millisecond timestamp in the same folder
                            // as the segments.
                            videoPath_merge = Ppath + System.currentTimeMillis() + ".mp4";
                            for (int i = 0; i < num; i++) {
                                paths[i] = list.get(i).getPath();
                            }
                            try {
                                CommonUtils.mergeVideos(paths, videoPath_merge);
                                // Walks backwards so removing entry i never shifts the indices
                                // still to be visited.
                                for (int i = num - 1; i >= 0; i--) {
                                    File file = new File(list.get(i).getPath());
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    list.remove(i);
                                }
                                // The merged video counts as one attachment in the shared counter.
                                U.FUJIAN_NOW_NUM++;
                                int whichActivity = 0;
                                try
                                {
                                    // A non-numeric U.ET_CLASS_ID leaves whichActivity at 0, which
                                    // falls to the default case and keeps the screen open.
                                    whichActivity = Integer.parseInt(U.ET_CLASS_ID);
                                }catch (Exception e){}
                                Intent intent = getIntent();
                                String type = "";
                                try
                                {
                                    type = intent.getStringExtra("type");
                                }catch (Exception e2){}
                                // For each known form id: a "new" type starts that form with the
                                // merged path and flag as strings and then finishes; any other
                                // type stores flag and path in U fields and just finishes.
                                switch (whichActivity)
                                {
                                    case 3:
                                        try {
                                            if (type.equals("new")) {
                                                Intent intent1 = new Intent(VideoNewActivity.this, ZhengfengxingjiActivity.class);
                                                intent1.putExtra("path", videoPath_merge);
                                                intent1.putExtra("flag", Integer.toString(flag));
                                                intent1.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                                                startActivity(intent1);
                                                VideoNewActivity.this.finish();
                                            } else {
                                                U.CAMERA_FLAG = flag;
                                                U.VIDEO_PATH = videoPath_merge;
                                                VideoNewActivity.this.finish();
                                            }
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                        break;
                                    case 9:
                                        try {
                                            if (type.equals("new")) {
                                                Intent intent1 = new Intent(VideoNewActivity.this, ShizhangrexianActivity.class);
                                                intent1.putExtra("path", videoPath_merge);
                                                intent1.putExtra("flag", Integer.toString(flag));
                                                intent1.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                                                startActivity(intent1);
                                                VideoNewActivity.this.finish();
                                            } else {
                                                U.CAMERA_FLAG = flag;
                                                U.VIDEO_PATH = videoPath_merge;
                                                VideoNewActivity.this.finish();
                                            }
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                        break;
                                    case 6:
                                        try {
                                            if (type.equals("new")) {
                                                Intent intent1 = new Intent(
                                                        VideoNewActivity.this, BuwenmingActivity.class);
                                                intent1.putExtra("path", videoPath_merge);
                                                intent1.putExtra("flag", Integer.toString(flag));
                                                intent1.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                                                startActivity(intent1);
                                                VideoNewActivity.this.finish();
                                            } else {
                                                U.CAMERA_FLAG = flag;
                                                U.VIDEO_PATH = videoPath_merge;
                                                VideoNewActivity.this.finish();
                                            }
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                        break;
                                    case 7:
                                        try {
                                            if (type.equals("new")) {
                                                Intent intent1 = new Intent(
                                                        VideoNewActivity.this, XinwenxiansuoActivity.class);
                                                intent1.putExtra("path", videoPath_merge);
                                                intent1.putExtra("flag", Integer.toString(flag));
                                                intent1.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                                                startActivity(intent1);
                                                VideoNewActivity.this.finish();
                                            } else {
                                                U.CAMERA_FLAG = flag;
                                                U.VIDEO_PATH = videoPath_merge;
                                                VideoNewActivity.this.finish();
                                            }
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Minimum not reached: the toast shows the required number of seconds.
                        Toast.makeText(VideoNewActivity.this, VIDEO_TIME + "秒", Toast.LENGTH_LONG).show();
                    }
                } else if (flag == 1) {
                    // Photo confirm writes the running count back to the shared field before
                    // leaving.
                    U.FUJIAN_NOW_NUM = FUJIAN_YITIANJIA_NUM;
                    int whichActivity = 0;
                    try
                    {
                        whichActivity = Integer.parseInt(U.ET_CLASS_ID);
                    }catch (Exception e){}
                    Intent intent = getIntent();
                    String type = "";
                    try
                    {
                        type = intent.getStringExtra("type");
                    }catch (Exception e2){}
                    switch (whichActivity)
                    {
                        case 3:
                            if (type.equals("new")) {
                                Intent intent1 = new Intent(VideoNewActivity.this, ZhengfengxingjiActivity.class);
                                // listPath is created as an ArrayList, so this cast holds.
                                intent1.putStringArrayListExtra("pictures", (ArrayList<String>) listPath);
                                intent1.putExtra("flag", Integer.toString(flag));
                                intent1.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                                startActivity(intent1);
                                VideoNewActivity.this.finish();
                            } else {
                                U.CAMERA_FLAG = flag;
                                // U.PHOTO_LIST receives the listPath object itself rather than a
                                // copy.
                                U.PHOTO_LIST = listPath;
                                VideoNewActivity.this.finish();
                            }
                            break;
                        case 9:
                            if (type.equals("new")) {
                                Intent intent1 = new Intent(VideoNewActivity.this, ShizhangrexianActivity.class);
                                intent1.putStringArrayListExtra("pictures", (ArrayList<String>) listPath);
                                intent1.putExtra("flag", Integer.toString(flag));
                                intent1.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                                startActivity(intent1);
                                VideoNewActivity.this.finish();
                            } else {
                                U.CAMERA_FLAG = flag;
                                U.PHOTO_LIST = listPath;
                                VideoNewActivity.this.finish();
                            }
                            break;
                        case 6:
                            if (type.equals("new")) {
                                Intent intent1 = new Intent(VideoNewActivity.this, BuwenmingActivity.class);
                                intent1.putStringArrayListExtra("pictures", (ArrayList<String>) listPath);
                                intent1.putExtra("flag", Integer.toString(flag));
                                intent1.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                                startActivity(intent1);
                                VideoNewActivity.this.finish();
                            } else {
                                U.CAMERA_FLAG = flag;
                                U.PHOTO_LIST = listPath;
                                VideoNewActivity.this.finish();
                            }
                            break;
                        case 7:
                            if (type.equals("new")) {
                                Intent intent1 = new Intent(VideoNewActivity.this, XinwenxiansuoActivity.class);
                                intent1.putStringArrayListExtra("pictures", (ArrayList<String>) listPath);
                                intent1.putExtra("flag", Integer.toString(flag));
                                intent1.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                                startActivity(intent1);
                                VideoNewActivity.this.finish();
                            } else {
                                U.CAMERA_FLAG = flag;
                                U.PHOTO_LIST = listPath;
                                VideoNewActivity.this.finish();
                            }
                        default:
                            break;
                    }
                }
            }
        });

        img_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Asks for confirmation only when the current mode has captured something;
                // otherwise it releases the camera and leaves at once.
                if (flag == 0) {
                    if (list.size() > 0) {
                        exitVideoNewDialog();
                    } else {
                        releaseCamera();
                        VideoNewActivity.this.finish();
                    }
                } else if (flag == 1) {
                    if (listPath.size() > 0) {
                        exitVideoNewDialog();
                    } else {
                        releaseCamera();
                        VideoNewActivity.this.finish();
                    }
                }
            }
        });

        iv_start_photo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // Under the limit a picture is taken; at exactly the limit the press acts as
                // confirm; above it nothing happens.
                if (FUJIAN_YITIANJIA_NUM < U.FUJIAN_LAST_NUM) {
                    // The result arrives asynchronously in the picture callback, which also
                    // restarts the preview.
                    mCamera.takePicture(null, null, picture);
                    img_delete.setVisibility(View.INVISIBLE);
                    ll_change.setGravity(Gravity.CENTER);
                    tv_take_photo.setVisibility(View.VISIBLE);
                    tv_take_video.setVisibility(View.GONE);
                } else if (FUJIAN_YITIANJIA_NUM == U.FUJIAN_LAST_NUM) {
                    img_enter.performClick();
                }
            }
        });

    }

    /**
     * On API 33 and later the receivers are registered with RECEIVER_NOT_EXPORTED, so only
     * broadcasts from this app reach them.
     */
    private void registerAppReceiver(BroadcastReceiver broadcastReceiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }
    }

    private void findViews() {
        imageView = (ImageView) findViewById(R.id.imageView1);
        ll_show = (LinearLayout) findViewById(R.id.activity_video_new_ll_show_picture);
        ll_iv = (LinearLayout) findViewById(R.id.ll_iv);
        img_camera = (ImageView) findViewById(R.id.video_new_img_right);
        img_flashlight = (ImageView) findViewById(R.id.video_new_img_flashlight);
        tishiButton = (Button) findViewById(R.id.video_new_button_tishi);
        tishiMarqueetextView = (MarqueetextView) findViewById(R.id.marqueetext_photo);
        surfaceView = (SurfaceView) findViewById(R.id.video_new_surfaceview1);
        img_at_last = (ImageView) findViewById(R.id.video_new_img_time_atlast);
        img_shan = (ImageView) findViewById(R.id.video_new_img_time_start);
        img_delete = (ImageView) findViewById(R.id.video_new_img_delete);
        img_start = (ImageView) findViewById(R.id.video_new_img_start);
        img_enter = (Button) findViewById(R.id.video_new_img_enter);
        img_back = (Button) findViewById(R.id.video_new_img_back);
        linear_seekbar = (LinearLayout) findViewById(R.id.video_new_seekbar);
        video_new_relative = (RelativeLayout) findViewById(R.id.video_new_relative);
        surfaceView2 = (SurfaceView) findViewById(R.id.img_new_surfaceview);
        iv_start_photo = (ImageView) findViewById(R.id.start_photo);
        listview = (HorizontalListView) findViewById(R.id.horizontalListView);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_take_photo = (TextView) findViewById(R.id.tv_take_photo);
        tv_take_video = (TextView) findViewById(R.id.tv_take_video);
        ll_change = (LinearLayout) findViewById(R.id.activity_new_img_and_video_ll_change);

        // Screen width in pixels, used to scale the seekbar and to place the minimum marker.
        width = getWindowManager().getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_at_last.getLayoutParams();
        // Division happens first: a 1080 px screen gives 1080 / 15 = 72 px per second, so the
        // marker sits at 72 * 5 = 360 px.
        layoutParams.leftMargin = width / VIDEO_TIME_END * VIDEO_TIME;
        img_at_last.setLayoutParams(layoutParams);
    }

    private void init() {
        // Starts the 500 ms blink of img_shan. Any earlier post is removed first, so only one
        // chain runs.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 0);
        // Resets the segment state for a fresh video session: parity, total time, a new empty list
        // and parent bean.
        even = 0;
        old = 0;
        File file = new File(Ppath);
        if (!file.exists()) {
            // mkdir creates only the last folder level, so the parent folder must already exist.
            file.mkdir();
        }
        list = new ArrayList<VideoNewBean>();
        parent_bean = new VideoNewParentBean();
        // Registers this activity for the recording surface's callbacks, so surfaceCreated
        // attaches the camera once that surface exists.
        mHolder = surfaceView.getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Must run before initCameraParameters, which reads mProfile for the preview size and
        // frame rate.
        readVideoPreferences();
    }

    /**
     * Photo-mode counterpart of init: binds the photo surface and reloads the profile without
     * touching the segment state.
     */
    private void init2() {
        mHolder = surfaceView2.getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        readVideoPreferences();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the camera while the screen is in the background; onStart and
        // onResume open it again.
        releaseCamera();
    }

    private Camera getCamera() {
        Camera camera = null;
        try {
            // Camera.open() opens the first back-facing camera; any failure is printed and null is
            // returned to the caller.
            camera = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed for both press and release, and only the first press without
        // repeats acts, with the same logic as the back button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (flag == 0) {
                    if (list.size() > 0) {
                        exitVideoNewDialog();
                    } else {
                        releaseCamera();
                        VideoNewActivity.this.finish();
                    }
                } else if (flag == 1) {
                    if (listPath.size() > 0) {
                        exitVideoNewDialog();
                    } else {
                        releaseCamera();
                        VideoNewActivity.this.finish();
                    }
                }
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    private void exitVideoNewDialog() {
        AlertDialog.Builder b = new Builder(VideoNewActivity.this);
        b.setMessage("确定要取消吗？");
        b.setTitle("提示信息");
        b.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Deletes only the files of the current mode before finishing; segments in video
                // mode, thumbnails in photo mode.
                if(flag == 0)
                {
                    for (int i = 0; i < list.size(); i++) {
                        File file = new File(list.get(i).getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }else if (flag == 1)
                {
                    for (int i = 0; i < listPath.size(); i++) {
                        File file = new File(listPath.get(i));
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                VideoNewActivity.this.finish();
            }
        });
        // A null listener means cancel just closes the dialog.
        b.setNegativeButton("取消", null);
        b.create().show();
    }

    private void switchCamera() {
        CameraInfo info = new CameraInfo();
        int cameraNum = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraNum; i++) {
            Camera.getCameraInfo(i, info);
            // From the back camera (1) the loop looks for a front camera, from the front camera
            // (0) for a back camera; if none is found, the loop ends without any change.
            if (cameraPosition==1) {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    if (mParameters != null) {
                        // The torch is turned off before leaving the back camera, because
                        // mParameters carries the flash mode over.
                        if (mParameters.getFlashMode() != null && mParameters.getFlashMode().equals("torch")) {
                            mParameters.setFlashMode("off");
                            img_flashlight.setImageResource(R.drawable.img_video_new_flashlight_close);
                        }
                        if (mCamera != null) {
                            mCamera.setParameters(mParameters);
                        }
                    }
                    releaseCamera();
                    // Opens the camera at index i, then applies orientation, parameters and
                    // preview on the currently bound holder.
                    mCamera = Camera.open(i);
                    mCamera.setDisplayOrientation(getPreviewDegree(VideoNewActivity.this));
                    mCamera.lock();
                    initCameraParameters();
                    setStartPreview(mHolder);
                    cameraPosition = 0;
                    break;
                }
            } else {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    releaseCamera();
                    mCamera = Camera.open(i);
                    mCamera.setDisplayOrientation(getPreviewDegree(VideoNewActivity.this));
                    mCamera.lock();
                    initCameraParameters();
                    setStartPreview(mHolder);
                    cameraPosition = 1;
                    break;
                }
            }
        }
    }

    // Index of the size whose width equals the screen width, else the middle one
    private int getPictureSize(List<Size> pictureSizes) {
        // For example, with five sizes and none exactly as wide as the screen, index 2 is
        // returned.
        int middle = pictureSizes.size() / 2;
        int index = -1;
        int target = getWindowManager().getDefaultDisplay().getWidth();
        for (int i = 0; i < pictureSizes.size(); i++) {
            Size size = pictureSizes.get(i);
            int delta = Math.abs(target - size.width);
            if (delta == 0) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            index = middle;
        }
        return index;
    }

    private void initCameraParameters() {
        mParameters = mCamera.getParameters();
        // These values come from the doubled low-quality profile built in readVideoPreferences.
        mParameters.setPreviewSize(mProfile.videoFrameWidth, mProfile.videoFrameHeight);
        mParameters.setPreviewFrameRate(mProfile.videoFrameRate);
        mParameters.setFocusMode("auto");
        // Only the last focus mode set takes effect, so continuous picture focus is what reaches
        // the camera.
        mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        List<Size> sizeList = mParameters.getSupportedPreviewSizes();
        Size size = sizeList.get(0);
        // The first supported preview size replaces the profile size set above, so this is the
        // size the camera receives.
        mParameters.setPreviewSize(size.width, size.height);
        List<Size> pictureSizes = mParameters.getSupportedPictureSizes();
        // Picture size is chosen by getPictureSize: the size matching the screen width, otherwise
        // the middle entry of the supported list.
        int index = getPictureSize(pictureSizes);
        Size previewSize = pictureSizes.get(index);
        mParameters.setPictureSize(previewSize.width, previewSize.height);
        // White balance and color effect come from default preferences and are applied only when
        // the camera lists them as supported.
        String whiteBalance = mPreferences.getString("pref_camera_whitebalance_key", "auto");
        if (isSupported(whiteBalance, mParameters.getSupportedWhiteBalance())) {
            mParameters.setWhiteBalance(whiteBalance);
        }
        String colorEffect = mPreferences.getString("pref_camera_coloreffect_key", "none");
        if (isSupported(colorEffect, mParameters.getSupportedColorEffects())) {
            mParameters.setColorEffect(colorEffect);
        }
        // Failures are printed; the preview then simply does not start.
        try {
            Log.e("初始化摄像头", "---");
            mCamera.setPreviewDisplay(mHolder);
            mCamera.setParameters(mParameters);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startRecord() {
        try {
            bean = new VideoNewBean();
            // Each segment gets its own millisecond-timestamp file in Ppath, and bean records it
            // before recording starts.
            vedioPath = Ppath + System.currentTimeMillis() + ".mp4";
            bean.setPath(vedioPath);
            // The camera may have been released by a lifecycle callback, so it is reopened here.
            if (mCamera == null) {
                mCamera = getCamera();
            }
            // The camera must be unlocked before MediaRecorder can take it over through setCamera.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            // Source, output format, encoder, size and output file are set in the order
            // MediaRecorder requires before prepare.
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // The recorded frame size is fixed at 176x144 regardless of mProfile.
            mMediaRecorder.setVideoSize(176, 144);
            mMediaRecorder.setOutputFile(vedioPath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                // The back camera uses the display-based preview degree; the front camera is
                // tagged with a fixed 270 degrees.
                if (cameraPosition == 1) {
                    mMediaRecorder.setOrientationHint(getPreviewDegree(VideoNewActivity.this));
                } else if (cameraPosition == 0) {
                    mMediaRecorder.setOrientationHint(270);
                }
            }
            mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                }
            });
            // A recorder error at runtime shows the same dialog as a failure to start.
            mMediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    VideoNewActivity.this.recodError();
                }
            });
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            recodError();
        } catch (IOException e) {
            e.printStackTrace();
            recodError();
        } catch (RuntimeException e) {
            e.printStackTrace();
            recodError();
        }
    }

    private void recodError() {
        AlertDialog.Builder builder = new Builder(VideoNewActivity.this);
        builder.setMessage("不支持");
        builder.setTitle("提示信息");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finishes first and then releases the camera; onPause also releases it, and a
                // second release does nothing because mCamera is null by then.
                dialog.dismiss();
                VideoNewActivity.this.finish();
                releaseCamera();
            }
        });
        builder.create().show();
    }

    private void stopRecord() {
        // The segment is added with its length and camera before stopping, so the failure path
        // below can subtract its time.
        if (bean != null) {
            if (list.size() > 0) {
                bean.setTime(now);
            } else {
                bean.setTime(now);
            }
            bean.setCameraPosition(cameraPosition);
            list.add(bean);
        }
        // Clears the listeners before stop so a late error callback cannot open the error dialog
        // during teardown.
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setOnInfoListener(null);
                mMediaRecorder.stop();
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
                // recordings shorter than 3 seconds in total are discarded
                if (old < 3000) {
                    clearList();
                }
            } catch (Exception e) {
                // stop() throws when the recorder captured no valid data; the segment's time is
                // taken back out of the total and the segment is dropped.
                old = old - bean.getTime();
                if (old < VIDEO_TIME * 1000) {
                    isMeet = false;
                }
                clearList();
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the newest segment: its bar and separator, its file and its list entry. It leaves
     * old and isMeet to the callers.
     */
    private void clearList() {
        if (linear_seekbar.getChildCount() > 1) {
            linear_seekbar.removeViewAt((linear_seekbar.getChildCount() - 1));
            linear_seekbar.removeViewAt((linear_seekbar.getChildCount() - 1));
        }
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                File file = new File(list.get((list.size() - 1)).getPath());
                if (file.exists()) {
                    file.delete();
                }
            }
            list.remove((list.size() - 1));
            // With no segments left, delete and confirm hide and the camera switch returns.
            if (list.size() <= 0) {
                img_delete.setVisibility(View.GONE);
                img_enter.setVisibility(View.GONE);
                img_camera.setVisibility(View.VISIBLE);
            }
        }
    }

    private static boolean isSupported(String value, List<String> supported) {
        // A null list of supported values counts as unsupported.
        return supported == null ? false : supported.indexOf(value) >= 0;
    }

    public static boolean getVideoQuality(String quality) {
        if ("youtube".equals(quality))
            return true;
        return "high".equals(quality);
    }

    private void readVideoPreferences() {
        String videoQuality = mPreferences.getString("pref_video_quality_key", "high");
        getVideoQuality(videoQuality);
        Intent intent = getIntent();
        if (intent.hasExtra(MediaStore.EXTRA_VIDEO_QUALITY)) {
            intent.getIntExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        }
        // Starts from the low-quality profile and doubles its frame size, so a 176x144 profile
        // would become 352x288.
        mProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
        mProfile.videoFrameWidth = (int) (mProfile.videoFrameWidth * 2.0F);
        mProfile.videoFrameHeight = (int) (mProfile.videoFrameHeight * 2.0F);
        mProfile.videoBitRate = 768000;
        // Codecs are taken from the high-quality profile while the doubled low-quality size and
        // frame rate are kept.
        CamcorderProfile profile_front = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        mProfile.videoCodec = profile_front.videoCodec;
        mProfile.audioCodec = profile_front.audioCodec;
        mProfile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
    }

    private void addView_Red() {
        // A 1 dp red bar is appended; onTick widens the last child of the seekbar as time passes.
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(getResources().getColor(R.color.ff1f8fe4));
        imageView.setLayoutParams(new LayoutParams(DisplayUtil.dip2px(this, 1), LayoutParams.MATCH_PARENT));
        linear_seekbar.addView(imageView);
    }

    private void addView_black() {
        // A 2 dp black bar separates finished segments; delete and clearList remove it together
        // with the bar before it.
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setLayoutParams(new LayoutParams(DisplayUtil.dip2px(this, 2), LayoutParams.MATCH_PARENT));
        linear_seekbar.addView(imageView);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Both surfaces register this callback; the camera is attached to mHolder, which is the
        // holder bound most recently rather than necessarily the one passed in.
        if (mCamera == null) {
            mCamera = getCamera();
            Log.e("第一个方法 camera为空", mCamera + "---");
            try {
                mCamera.setPreviewDisplay(mHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            initCameraParameters();
            mCamera.startPreview();
            Log.e("第一个方法 camera为空", "---");
        } else {
            try {
                Log.e("第一个方法 camera不为空", "---");
                mCamera.setPreviewDisplay(mHolder);
                initCameraParameters();
                mCamera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Log.e("第二个方法 自动对焦", "---");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Whichever surface goes away, the camera is released and has to be reopened by the mode
        // switch or lifecycle code.
        releaseCamera();
    }

    private void setStartPreview(SurfaceHolder holder) {
        try {
            if (mCamera != null) {
                mCamera.setPreviewDisplay(holder);
                // Cancels any pending autofocus before restarting the preview on the given holder.
                mCamera.cancelAutoFocus();
                mCamera.startPreview();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        // The null check makes repeated calls harmless, and setting null lets every open path
        // detect that it must reopen.
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Countdown for the remaining recording budget; its ticks drive the bar and button state, and
     * its finish stops the recording.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The budget ran out: this performs the same steps as the stop branch of img_start and
            // then shows a toast.
            is_start_video = true;
            img_delete.setVisibility(View.VISIBLE);
            img_enter.setVisibility(View.VISIBLE);
            img_start.setImageResource(R.drawable.video);
            old = now + old;
            if (old >= VIDEO_TIME * 1000) {
                isMeet = true;
            }
            timeCount.cancel();
            addView_black();
            stopRecord();
            U.toast(VideoNewActivity.this, "视频录制完成已达到录制限制时间！");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed time in this segment: with old = 6000 and 7000 ms left, now = 15000 - 7000 -
            // 6000 = 2000.
            now = (int) (VIDEO_TIME_END * 1000 - millisUntilFinished - old);
            // buttons become usable once the minimum recording time is reached
            if (old > 0 && old > VIDEO_TIME * 1000 || old == 0 && now > VIDEO_TIME * 1000) {
                img_enter.setEnabled(true);
                img_start.setEnabled(true);
            }
            if (linear_seekbar.getChildCount() > 0) {
                ImageView imageView = (ImageView) linear_seekbar.getChildAt((linear_seekbar.getChildCount() - 1));
                LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
                // Bar width in pixels: now = 2000 on a 1080 px screen gives 2 * (1080 / 15) + 1 =
                // 145.
                layoutParams.width = (int) (now / (float) 1000 * (width / VIDEO_TIME_END)) + 1;
                imageView.setLayoutParams(layoutParams);
            }
        }
    }

    private Handler handler = new Handler();
    /**
     * Blinks img_shan by toggling its visibility and reposting itself every 500 ms; init starts it
     * and onDestroy removes it.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (img_shan.isShown()) {
                img_shan.setVisibility(View.GONE);
            } else {
                img_shan.setVisibility(View.VISIBLE);
            }
            handler.postDelayed(runnable, 500);
        }
    };

    public void video(View v) {
        // Enters video mode: shows the recording surface and controls, hides the photo surface and
        // list, then reopens the camera for recording.
        flag = 0;
        if (this.flag == 0) {
            tv_take_video.setClickable(false);
            tv_take_photo.setClickable(true);
        } else {
            tv_take_video.setClickable(true);
            tv_take_photo.setClickable(false);
        }
        tv_take_video.setTextColor(Color.rgb(255, 255, 255));
        tv_take_photo.setTextColor(Color.argb(88, 255, 255, 255));
        surfaceView.setVisibility(View.VISIBLE);
        video_new_relative.setVisibility(View.VISIBLE);
        surfaceView2.setVisibility(View.INVISIBLE);
        listview.setVisibility(View.INVISIBLE);
        ll_show.setVisibility(View.INVISIBLE);
        iv_start_photo.setVisibility(View.INVISIBLE);
        img_start.setVisibility(View.VISIBLE);
        tv_count.setVisibility(View.INVISIBLE);
        startVideo();
    }

    public void startVideo() {
        // Releases any open camera, binds the recording surface, reopens the default camera, and
        // resets the segment state through init before the preview starts.
        if (mCamera != null) {
            releaseCamera();
        }
        mHolder = surfaceView.getHolder();
        mHolder.addCallback(VideoNewActivity.this);
        mCamera = getCamera();
        if (mCamera != null) {
            mCamera.setDisplayOrientation(getPreviewDegree(VideoNewActivity.this));
            mCamera.lock();
            init();
            initCameraParameters();
            setStartPreview(mHolder);
        }
    }

    public void takePhoto(View v) {
        // Enters photo mode with the same view setup as onCreate, showing the thumbnail list only
        // when photos already exist.
        flag = 1;
        if (this.flag == 1) {
            tv_take_photo.setClickable(false);
            tv_take_video.setClickable(true);
        } else {
            tv_take_photo.setClickable(true);
            tv_take_video.setClickable(false);
        }
        img_camera.setVisibility(View.VISIBLE);
        tv_take_photo.setTextColor(Color.rgb(255, 255, 255));
        tv_take_video.setTextColor(Color.argb(88, 255, 255, 255));
        surfaceView.setVisibility(View.INVISIBLE);
        video_new_relative.setVisibility(View.INVISIBLE);
        surfaceView2.setVisibility(View.VISIBLE);
        iv_start_photo.setVisibility(View.VISIBLE);
        img_start.setVisibility(View.INVISIBLE);
        img_delete.setVisibility(View.INVISIBLE);
        if (listPath.size() == 0) {
            tv_count.setVisibility(View.INVISIBLE);
            listview.setVisibility(View.INVISIBLE);
            ll_show.setVisibility(View.INVISIBLE);
        } else {
            tv_count.setVisibility(View.INVISIBLE);
            tv_count.setText(FUJIAN_YITIANJIA_NUM + "/" + U.FUJIAN_LAST_NUM);
            listview.setVisibility(View.VISIBLE);
            ll_show.setVisibility(View.VISIBLE);
        }
        openCamera();
    }

    /**
     * Binds the photo surface and reopens the default back camera; it runs at onCreate, at
     * onStart, on entering photo mode and after each picture.
     */
    private void openCamera() {
        if (mCamera != null) {
            releaseCamera();
        }
        mHolder = surfaceView2.getHolder();
        mHolder.addCallback(VideoNewActivity.this);
        mCamera = getCamera();
        if (mCamera != null) {
            mCamera.setDisplayOrientation(getPreviewDegree(VideoNewActivity.this));
            mCamera.lock();
            init2();
            initCameraParameters();
            setStartPreview(mHolder);
        }
    }

    private PictureCallback picture = new PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
            // Full-resolution decode for the stored copy, passed with the logo to
            // U.createWaterMaskImage.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, new BitmapFactory.Options());
            Bitmap watermarkbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);

            final Bitmap resizedBitmap = U.createWaterMaskImage(VideoNewActivity.this, bitmap, watermarkbitmap, cameraPosition);

            int w = resizedBitmap.getWidth();
            int h = resizedBitmap.getHeight();
            Matrix matrix = new Matrix();
            // The stored copy is rotated -90 degrees for the front camera and 90 degrees for the
            // back camera.
            if (cameraPosition == 0) {
                matrix.reset();
                matrix.postRotate(-90);
            } else if (cameraPosition == 1) {
                matrix.reset();
                matrix.postRotate(90);
            }
            Bitmap resizedBitmap2 = Bitmap.createBitmap(resizedBitmap, 0, 0, w, h, matrix, true);

            // full-size copy is written in the background
            new Thread() {
                @Override
                public void run() {
                    File dir = new File(U.PATH_IMAGES_SOURCE + "/");
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    File picfile = new File(dir, System.currentTimeMillis() + ".jpg");
                    if (picfile.exists()) {
                        picfile.delete();
                    }

                    final String pathSource = picfile.getPath();
                    // cameraPathSource is assigned from this background thread.
                    cameraPathSource = pathSource;
                    try {
                        FileOutputStream outStream = new FileOutputStream(pathSource);
                        // For PNG the quality argument is ignored, since the format is lossless.
                        resizedBitmap2.compress(Bitmap.CompressFormat.PNG, 80, outStream);
                        outStream.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ZhifazhenjuInfo dto = new ZhifazhenjuInfo();
                    dto.setPathString(pathSource);
                    dto.setFlag("1");
                    // Both shared lists are updated under one lock, so their entries are added
                    // together.
                    synchronized (listPathSource) {
                        U.LAST_FUJIAN_LIST_SOURCE.add(dto);
                        listPathSource.add(pathSource);
                    }
                }
            }.start();

            Bitmap bm = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Sampling by 2 halves each dimension, for example 4000x3000 becomes 2000x1500,
                // keeping the thumbnail path cheap.
                options.inSampleSize = 2;
                options.inTempStorage = new byte[5 * 1024];
                bm = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);

                bm = U.createWaterMaskImage(VideoNewActivity.this, bm, logo, cameraPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int w3 = bm.getWidth();
            int h3 = bm.getHeight();

            // thumbnail sized to the height of the list
            int newWidth = listview.getHeight() - 20;
            int newHeight = listview.getHeight() - 20;

            // Each axis is scaled to the list height minus 20 separately, so the thumbnail is
            // square whatever the photo's aspect: a 120 px list gives 100x100.
            float scaleWidth = ((float) newWidth) / w3;
            float scaleHeight = ((float) newHeight) / h3;

            Matrix matrix2 = new Matrix();
            // The thumbnail is scaled and then rotated, 270 degrees for the front camera and 90
            // degrees for the back camera.
            if (cameraPosition == 0) {
                matrix2.reset();
                matrix2.postScale(scaleWidth, scaleHeight);
                matrix2.postRotate(270);
            } else if (cameraPosition == 1) {
                matrix2.reset();
                matrix2.postScale(scaleWidth, scaleHeight);
                matrix2.postRotate(90);
            }

            // The attachment count rises once per picture, before the thumbnail file is written.
            FUJIAN_YITIANJIA_NUM++;
            Bitmap resizedBitmap4 = Bitmap.createBitmap(bm, 0, 0, w3, h3, matrix2, true);

            File dir = new File(U.PATH_IMAGES + "/");
            if (!dir.exists()) {
                dir.mkdir();
            }
            File picfile = new File(dir, System.currentTimeMillis() + ".jpg");
            if (picfile.exists()) {
                picfile.delete();
            }
            // Thumbnails are written synchronously on the UI thread into U.PATH_IMAGES, and that
            // path is what listPath and confirm use.
            cameraPath = picfile.getPath();
            try {
                Log.i(TAG, "cameraPath*******: " + cameraPath);
                FileOutputStream outStream = new FileOutputStream(cameraPath);
                resizedBitmap4.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            listPath.add(cameraPath);
            // The preview stops after takePicture, so the camera is reopened here to continue
            // capturing.
            openCamera();
            listview.setVisibility(View.VISIBLE);
            ll_show.setVisibility(View.VISIBLE);
            Log.i(TAG, "照片路径size: " + listPath.size());
            // A new adapter over the same listPath is set, and the list scrolls to the newest
            // thumbnail.
            adapter = new ImagesAdapter(VideoNewActivity.this, listPath);
            listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            listview.setSelection(listPath.size() - 1);
            // Refreshes the counter and shows confirm now that the list is not empty.
            Message m = Message.obtain();
            m.arg1 = listPath.size();
            m.what = 17;
            handler3.sendMessage(m);
            resizedBitmap4.recycle();
            // openCamera reopened the default back camera, so the position is set back to match
            // it.
            cameraPosition = 1;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        // If a segment is still recording, its countdown is cancelled and the segment is finalized
        // before the camera is released.
        if (!is_start_video) {
            timeCount.cancel();
            stopRecord();
        }
        releaseCamera();
        // Matches the three registrations made in onCreate.
        unregisterReceiver(receiver);
        unregisterReceiver(receiver_invoke);
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Always reopens on the photo surface; in video mode onResume, which follows, rebinds the
        // recording surface.
        openCamera();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.hz.letpi.PICTURE_COUNT_ACTION")) {
                // Removes every path in the broadcast list that is in listPath, rebuilding the
                // adapter and posting a counter refresh for each removal; FUJIAN_YITIANJIA_NUM is
                // not changed here.
                List<String> list = intent.getStringArrayListExtra("listPath");
                for (int j = 0; j < list.size(); j++) {
                    for (int i = 0; i < listPath.size(); i++) {
                        if (listPath.get(i).equals(list.get(j))) {
                            listPath.remove(list.get(j));
                            adapter = new ImagesAdapter(context, listPath);
                            listview.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            Message m = Message.obtain();
                            m.arg1 = listPath.size();
                            m.what = 17;
                            handler3.sendMessage(m);
                        }
                    }
                }
            }
        }
    };

    BroadcastReceiver receiver_invoke = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.hz.letpi.INVOKE_PICTURE_COUNT_ACTION")) {
                List<String> li = intent.getStringArrayListExtra("list");
                // Appends each received path that lies in the folder the camera writes photos to.
                // A counter refresh is sent once per path taken.
                for (int j = 0; j < li.size(); j++) {
                    if (!U.isInImagesFolder(li.get(j))) {
                        continue;
                    }
                    listPath.add(li.get(j));
                    adapter = new ImagesAdapter(context, listPath);
                    listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    Message m = Message.obtain();
                    m.arg1 = listPath.size();
                    m.what = 17;
                    handler3.sendMessage(m);
                }
            }
        }
    };

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A cancel broadcast closes the screen; onDestroy then releases the camera and the
            // receivers.
            if (intent.getAction().equals("com.hz.letpi.CANCEL_ACTION")) {
                VideoNewActivity.this.finish();
            }
        }
    };

    private void initlocation() {
        // Registers this activity as location listener with high-accuracy mode, "bd09ll"
        // coordinates and address lookup, then starts the client and requests a fix.
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(false);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(this);
        locationClient.start();
        locationClient.requestLocation();
    }

    /**
     * Maps display rotation to the camera display orientation: ROTATION_0 gives 90, ROTATION_90
     * gives 0, ROTATION_180 gives 270 and ROTATION_270 gives 180.
     */
    public static int getPreviewDegree(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        int degree = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 90;
                break;
            case Surface.ROTATION_90:
                degree = 0;
                break;
            case Surface.ROTATION_180:
                degree = 270;
                break;
            case Surface.ROTATION_270:
                degree = 180;
                break;
        }
        return degree;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // In video mode the camera is reopened on the recording surface; photo mode relies on
        // onStart having already called openCamera.
        if (flag == 0) {
            flag = 0;
            if (mCamera != null) {
                releaseCamera();
            }
            mHolder = surfaceView.getHolder();
            mHolder.addCallback(VideoNewActivity.this);
            mCamera = getCamera();
            if (mCamera != null) {
                mCamera.setDisplayOrientation(getPreviewDegree(VideoNewActivity.this));
                mCamera.lock();
                initCameraParameters();
                setStartPreview(mHolder);
            }
        } else {
            flag = 1;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onStart, so in video mode it replaces the photo-surface camera that onStart
        // just opened.
        if (flag == 0) {
            flag = 0;
            if (mCamera != null) {
                releaseCamera();
            }
            mHolder = surfaceView.getHolder();
            mHolder.addCallback(VideoNewActivity.this);
            mCamera = getCamera();
            if (mCamera != null) {
                mCamera.setDisplayOrientation(getPreviewDegree(VideoNewActivity.this));
                mCamera.lock();
                initCameraParameters();
                setStartPreview(mHolder);
            }
        } else {
            flag = 1;
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix shows a failure toast and leaves the stored location unchanged.
        if (location == null || location.equals("null")) {
            U.toast(this, "定位失败");
            return;
        }
        lat = location.getLatitude();
        lng = location.getLongitude();
        String address = location.getAddrStr();
        String latitude = String.valueOf(lat);
        String longitude = String.valueOf(lng);

        // Coordinates are stored as strings alongside the address; commit writes them
        // synchronously.
        Editor editor = sp.edit();
        editor.putString("latitude", latitude);
        editor.putString("longitude", longitude);
        editor.putString("location", address);
        editor.commit();
    }

    /**
     * Binds thumbnail paths to list items, each with a delete button; the adapter keeps the list
     * object it receives, so deletions change listPath itself.
     */
    class ImagesAdapter extends BaseAdapter {

        private Context context;
        private List<String> list;

        public ImagesAdapter(Context context, List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (null == convertView) {
                convertView = View.inflate(context, R.layout.activity_video_new_view_item, null);
                holder = new ViewHolder();
                holder.btn_delete = (ImageView) convertView.findViewById(R.id.clickbutton);
                holder.iv_img = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String path = list.get(position);
            Bitmap bitmap;
            try {
                // Each bind decodes the file at full resolution; decoding failures are printed and
                // the item keeps its previous image.
                bitmap = BitmapFactory.decodeFile(path);
                holder.iv_img.setImageBitmap(bitmap);
                holder.btn_delete.setTag(path);
                holder.btn_delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the thumbnail file, drops the entry, lowers the attachment
                        // count, refreshes the counter and rebuilds the adapter.
                        File file = new File(list.get(position));
                        if (file.exists()) {
                            file.delete();
                        }
                        list.remove(position);
                        FUJIAN_YITIANJIA_NUM--;
                        Message m = Message.obtain();
                        m.arg1 = list.size();
                        m.what = 17;
                        handler3.sendMessage(m);
                        adapter = new ImagesAdapter(context, list);
                        listview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        listview.setSelection(list.size() - 1);
                        // With no thumbnails left the list hides and both mode labels return;
                        // otherwise the video label hides.
                        if (list.size() == 0) {
                            ll_show.setVisibility(View.INVISIBLE);
                            listview.setVisibility(View.INVISIBLE);
                            tv_take_photo.setVisibility(View.VISIBLE);
                            tv_take_video.setVisibility(View.VISIBLE);
                        } else {
                            ll_show.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.VISIBLE);
                            tv_take_photo.setVisibility(View.VISIBLE);
                            tv_take_video.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iv_img;
            ImageView btn_delete;
        }
    }


    public void go(View view) {
        // Toggles the thumbnail list by the clicked view's tag, "open" hiding it and "close"
        // showing it, and writes the opposite tag onto ll_iv.
        if (view.getTag().equals("open")) {
            listview.setVisibility(View.GONE);
            ll_iv.setTag("close");
        } else if (view.getTag().equals("close")) {
            listview.setVisibility(View.VISIBLE);
            ll_iv.setTag("open");
        }
    }
}
