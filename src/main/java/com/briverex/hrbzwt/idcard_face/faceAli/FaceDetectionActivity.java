/*
 * Runs a two-step liveness check on the camera preview and then submits a captured frame for
 * comparison with an ID-card face. Two different actions are drawn at random, and each is spoken
 * and shown in turn. Each one must then appear in the detector's per-frame action flags, the first
 * before the second. doRun wires CameraView's callback, and onPreviewFrame skips frames until
 * createKitInstance's asynchronous setup has stored mFaceDetector. After the second action, the
 * frame is turned into a bitmap, IdentifyingActivity is opened and checkBitmap sends the image to
 * PersonalInfoHelper. Face boxes are drawn on a transparent overlay scaled to the size computed in
 * onGetPreviewOptimalSize.
 */
package com.briverex.hrbzwt.idcard_face.faceAli;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.mnnkit.actor.FaceDetector;
import com.alibaba.android.mnnkit.entity.FaceDetectionReport;
import com.alibaba.android.mnnkit.entity.MNNCVImageFormat;
import com.alibaba.android.mnnkit.entity.MNNFlipType;
import com.alibaba.android.mnnkit.intf.InstanceCreatedListener;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BroadCastManager;
import com.briverex.hrbzwt.idcard_face.OnFaceScanListener;
import com.briverex.hrbzwt.mine.helper.PersonalInfoHelper;
import com.briverex.hrbzwt.util.ImageUtil;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.speak.SpeakUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FaceDetectionActivity extends VideoBaseActivity {
    public static final String TAG = FaceDetectionActivity.class.getSimpleName();
    /**
     * Prompt flags form one pass: isSpeak1 arms isDetection, a match sets isSpeak2, which arms
     * isDetection2, whose match triggers capture; each step fires only once.
     */
    private Boolean isSpeak1=true;
    private Boolean isSpeak2=false;
    private FaceDetector mFaceDetector;
    protected CameraView mCameraView;

    protected int mActualPreviewWidth;
    protected int mActualPreviewHeight;

    private Paint KeyPointsPaint = new Paint();
    private Paint PointOrderPaint = new Paint();
    private Paint ScorePaint = new Paint();
    /**
     * Per-frame buffers for at most MAX_RESULT faces: one score per face, four floats per box
     * (left, top, right, bottom) and 106 keypoints of two coordinates each, so face i's points
     * start at i*212.
     */
    private float scores[] = new float[MAX_RESULT];
    private static final int MAX_RESULT = 10;
    private float rects[] = new float[MAX_RESULT*4];
    private float keypts[] = new float[MAX_RESULT*2*106];
    private SurfaceHolder mDrawSurfaceHolder;

    /**
     * Action pool; repeated names weight the random draw in onCreate.
     */
    private List<String> listAction=new ArrayList<String>();
    private Boolean isDetection=false;
    private Boolean isDetection2=false;
    private Boolean isFaceSuccess=false;
    private TextView tv_info;
    private ImageView iv_img;
    /**
     * Names of the two prompted actions; they are matched by substring against faceActionDesc
     * output.
     */
    String action1 = "";
    String action2 = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        /*随机获取人脸检测视频方式*/
       listAction.add("摇头");
       listAction.add("摇头");
       listAction.add("点头");
       listAction.add("点头");
       listAction.add("点头");
       listAction.add("点头");
       listAction.add("眨眼");
       listAction.add("眨眼");
       listAction.add("眨眼");
       // nextInt(8) returns 0–7, so with this list "点头" is drawn 4 times in 8 and "摇头" and "眨眼" 2
       // times in 8 each.
       Random random1 = new Random();
       int n_rd = random1.nextInt(8);
       action1 = listAction.get(n_rd);
       action2="";
        // A background thread redraws action2 until it differs from action1, so the two prompts
        // are distinct; action2 stays empty until the thread assigns it.
        new Thread() {
            @Override
            public void run() {
                super.run();
                do {
                    Random random2 = new Random();
                    int n_rd2 = random2.nextInt(8);
                    action2 = listAction.get(n_rd2);
                } while (action1.equals(action2));
            }
        }.start();



        // Overlay paints: white fill for keypoints and box edges, green stroke text and large
        // white text.
        KeyPointsPaint.setColor(Color.WHITE);
        KeyPointsPaint.setStyle(Paint.Style.FILL);
        KeyPointsPaint.setStrokeWidth(2.0f);
        PointOrderPaint.setColor(Color.GREEN);
        PointOrderPaint.setStyle(Paint.Style.STROKE);
        PointOrderPaint.setStrokeWidth(2.0f);
        PointOrderPaint.setTextSize(18.0f);
        ScorePaint.setColor(Color.WHITE);
        ScorePaint.setStrokeWidth(2.0f);
        ScorePaint.setTextSize(40.0f);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item flips between front and back camera; the front flag also changes rotation
        // and flip in onPreviewFrame.
        if (item.getItemId() == R.id.action_switch_camera) {
            mCameraView.switchCamera();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    void createKitInstance() {
        FaceDetector.FaceDetectorCreateConfig config = new FaceDetector.FaceDetectorCreateConfig();
        // Video mode suits a continuous stream of preview frames.
        config.mode = FaceDetector.FaceDetectMode.MOBILE_DETECT_MODE_VIDEO;

        // Creation is asynchronous; until onSucceeded runs, mFaceDetector is null and every
        // preview frame is dropped.
        FaceDetector.createInstanceAsync(this, config,
                new InstanceCreatedListener<FaceDetector>() {
            @Override
            public void onSucceeded(FaceDetector instance) {
                mFaceDetector = instance;
            }

            @Override
            public void onFailed(int err, Error errMsg) {
                Log.e(Common.TAG, "create face detetector failed: " + errMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The detector is released only if creation succeeded before the activity was destroyed.
        if (mFaceDetector != null) {
            mFaceDetector.release();
        }
    }

    @Override
    void doRun() {
        // Inflating the stub must come first, because the overlay, camera view and text views
        // looked up below live in this layout.
        ViewStub stub = (ViewStub) findViewById(R.id.viewStub);
        stub.setLayoutResource(R.layout.activity_face_detection);
        stub.inflate();

        SurfaceView mDrawSurfaceView = (SurfaceView)findViewById(R.id.points_view);
        // The overlay sits above the camera surface with a transparent format, so only what
        // DrawResult paints covers the preview.
        mDrawSurfaceView.setZOrderOnTop(true);
        mDrawSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        mDrawSurfaceHolder = mDrawSurfaceView.getHolder();

        mCameraView = (CameraView) findViewById(R.id.camera_view);
        tv_info=(TextView) findViewById(R.id.tv_info);
        iv_img=(ImageView) findViewById(R.id.iv_img);
        mCameraView.setPreviewCallback(new CameraView.PreviewCallback() {
            @Override
            public void onGetPreviewOptimalSize(int previewWidth, int previewHeight,
                                                int sensorOrientation, int dip) {
                // For a sensor rotated 90 or 270 the axes swap, e.g. a 1280×720 preview becomes
                // width 720, height 1280.
                int width = previewWidth;
                int height = previewHeight;
                if (sensorOrientation == 90 || sensorOrientation == 270) {
                    width = previewHeight;
                    height = previewWidth;
                }
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);

                int screenWidth = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;
                // Top of the content view, used as the action bar height.
                int actionbarHeight = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
                int statusBarHeight = 0;
                Rect rect = new Rect();
                View v = getWindow().getDecorView();
                v.getWindowVisibleDisplayFrame(rect);
                // The visible frame's top gives the status bar height.
                statusBarHeight = rect.top;
                FrameLayout frameLayout = (FrameLayout) ((RelativeLayout) findViewById(
                        R.id.videoLayout)).findViewById(R.id.videoContentLayout);
                // For a 0 or 180 rotation the container keeps the screen width and gets a height
                // that keeps the aspect ratio, e.g. 1080 × 1280 / 720 = 1920.
                if (dip == 0 || dip == 180) {
                    int imageWidthAfterScaled = screenWidth * height / width;
                    ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
                    params.height = imageWidthAfterScaled;
                    frameLayout.setLayoutParams(params);
                    mActualPreviewWidth = screenWidth;
                    mActualPreviewHeight = imageWidthAfterScaled;
                } else {
                    // Otherwise the container takes the height left under the bars, and its width
                    // is scaled from that, e.g. 1000 × 720 / 1280 = 562 for an unrotated 1280×720
                    // preview.
                    int imageWidthAfterScaled = (screenHeight - actionbarHeight - statusBarHeight) * height / width;
                    ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
                    params.width = imageWidthAfterScaled;
                    frameLayout.setLayoutParams(params);
                    mActualPreviewWidth = imageWidthAfterScaled;
                    mActualPreviewHeight = screenHeight - actionbarHeight - statusBarHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    lp.addRule(RelativeLayout.RIGHT_OF, R.id.videoContentLayout);
                }
            }

            @Override
            public void onPreviewFrame(byte[] data, int width, int height,
                                       int cameraOrientation) {

                // Frames arriving before the detector exists are ignored, and the overlay is not
                // redrawn for them.
                if (mFaceDetector == null) {
                    return;
                }
                // Input rotation combines sensor and device rotation, subtracting for the front
                // camera and adding for the back; e.g. front with 270 and 90 gives
                // (360+270−90)%360 = 180, back with 90 and 90 gives 180.
                int rotationDegree =
                        (mCameraView.isFrontCamera()) ? (360 + cameraOrientation - rotateDegree) % 360 : (cameraOrientation + rotateDegree) % 360;
                // Output rotation is 0 when the screen rotates itself; otherwise 360 −
                // rotateDegree for the front camera, taken mod 360 so 0 stays 0.
                int rotation = screenAutoRotate() ? 0 :
                        ((mCameraView.isFrontCamera()) ? (360 - rotateDegree) : rotateDegree) % 360;

                long start = System.currentTimeMillis();
                // The NV21 frame is mirrored on Y for the front camera so results line up with the
                // mirrored preview.
                FaceDetectionReport[] results = mFaceDetector.inference(
                    data,
                    width,
                    height,
                    MNNCVImageFormat.YUV_NV21,
                    62L,
                    rotationDegree,
                    rotation,
                    mCameraView.isFrontCamera() ? MNNFlipType.FLIP_Y : MNNFlipType.FLIP_NONE
                );


                // num stays 0 when no face is found, so DrawResult then only clears the overlay.
                int num = 0;
                if (results != null && results.length > 0) {
                    num = results.length;
                    long end = System.currentTimeMillis();
                    float yaw = results[0].yaw;
                    float pitch = results[0].pitch;
                    float roll = results[0].roll;
                    for (int i = 0; i < results.length; ++i) {
                        // Only the first MAX_RESULT boxes fit in the rects buffer.
                        if (i >= MAX_RESULT) {
                            break;
                        }

                        rects[i * 4] = results[i].rect.left;
                        rects[i * 4 + 1] = results[i].rect.top;
                        rects[i * 4 + 2] = results[i].rect.right;
                        rects[i * 4 + 3] = results[i].rect.bottom;
                    }

                    /*随机获取人脸检测视频方式*/
                    if (isSpeak1){
                        // Runs on the first frame that contains a face: speaks and shows the first
                        // prompt and starts watching for action1.
                        isSpeak1=false;
                        SpeakUtil speakUtil=new SpeakUtil(FaceDetectionActivity.this);
                        speakUtil.speak("请" + action1);
                        isDetection=true;
                        tv_info.setText("请" + action1);
                    }
                    // Only the first face's action flags are checked; a match sets isSpeak2, so
                    // the second prompt is issued within this same frame.
                    if (isDetection && faceActionDesc(results[0].faceActionMap).contains(action1)) {
                        isDetection = false;
                        isSpeak2=true;
                    }
                    if (isSpeak2){
                        isSpeak2=false;
                        SpeakUtil speakUtil2=new SpeakUtil(FaceDetectionActivity.this);
                        speakUtil2.speak("请" + action2);
                        isDetection2=true;
                        tv_info.setText("请" + action2);
                    }
                    // Second action seen: the current frame becomes the image sent for comparison.
                    if (isDetection2 && faceActionDesc(results[0].faceActionMap).contains(action2)) {
                        isDetection2 = false;
                        SpeakUtil speakUtil=new SpeakUtil(FaceDetectionActivity.this);
                        speakUtil.speak( "正在识别，请稍后……");
                        tv_info.setText("正在识别，请稍后……");
                        isFaceSuccess=true;
                        // The ID-card name passed in under "data" is forwarded both to
                        // IdentifyingActivity and to the comparison.
                        String idCardName = getIntent().getStringExtra("data");
                        // The bitmap is built from the camera view and raw frame, then rotated 270
                        // degrees.
                        Bitmap bitmap= ImageUtil.rotateBitmap(ImageUtil.getBitmapView(mCameraView, data),270);
                        // IdentifyingActivity opens before the comparison result arrives;
                        // checkBitmap's callbacks later finish this activity.
                        Intent intent = new Intent(FaceDetectionActivity.this,IdentifyingActivity.class);
                        intent.putExtra("data", idCardName);
                        startActivity(intent);
                        checkBitmap(idCardName,bitmap);
                    }
                }
                // Called on every frame that reaches this point, so boxes from earlier frames are
                // cleared.
                DrawResult(scores, rects, keypts, num, cameraOrientation, rotateDegree);
            }
        });
    }
    /**
     * Turns the detector's action flags into a description. Only true entries with a known key
     * count, and their names are joined with "、" in map iteration order. E.g. {HeadYaw=true,
     * EyeBlink=false, HeadPitch=true} gives "摇头、点头", and an empty map gives "".
     */
    private String faceActionDesc(Map<String, Boolean> faceActionMap) {
        int size = faceActionMap.size();
        if (size==0){
            return "";
        }
        List<String> list=new ArrayList<String>();
        String action="";
        for (Map.Entry<String, Boolean> entry : faceActionMap.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            if (entry.getValue()==false){
                continue;
            }
            if (entry.getKey().equals("HeadYaw")){
                list.add("摇头");
            }
            if (entry.getKey().equals("BrowJump")){
                list.add("眉毛挑动");
            }
            if (entry.getKey().equals("EyeBlink")){
                list.add("眨眼");
            }
            if (entry.getKey().equals("MouthAh")){
                list.add("嘴巴大张");
            }
            if (entry.getKey().equals("HeadPitch")){
                list.add("点头");
            }
        }

        // The separator goes before every name except the first.
        String encodeMsg="";
        for (int i=0;i<list.size();i++){
            action=list.get(i);
            if (i>0){
                encodeMsg=encodeMsg+"、"+action;
            }else {
                encodeMsg=action;
            }
        }
        return encodeMsg;
    }

    /**
     * Locks the overlay canvas, clears it and draws each face's keypoints and box, scaled from
     * frame coordinates to view pixels.
     */
    private void DrawResult(float[] scores, float[] rects, float[] keypts, int num,
                            int cameraOrientation, int dip) {
        Canvas canvas = null;
        try {
            canvas = mDrawSurfaceHolder.lockCanvas();
            if (canvas == null) {
                return;
            }
            // Clearing with CLEAR mode wipes the previous frame's drawing while keeping the
            // surface transparent.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            float ratioWidth = 0;
            float ratioHeight = 0;
            // Scale factors are set only for a 90 or 270 camera orientation, e.g. 1080 / 720 = 1.5
            // when the view is 1080 wide and the preview is 720 high; otherwise they stay 0.
            if (90 == cameraOrientation || 270 == cameraOrientation) {
                if (!screenAutoRotate()) {
                    ratioWidth = mActualPreviewWidth / (float) mCameraView.getPreviewSize().height;
                    ratioHeight =
                            mActualPreviewHeight / (float) mCameraView.getPreviewSize().width;
                } else if (dip == 0 || 180 == dip) {
                    ratioWidth = mActualPreviewWidth / (float) mCameraView.getPreviewSize().height;
                    ratioHeight = mActualPreviewHeight / (float) mCameraView.getPreviewSize().width;
                } else if (90 == dip || 270 == dip) {
                    ratioWidth = mActualPreviewWidth / (float) mCameraView.getPreviewSize().width;
                    ratioHeight = mActualPreviewHeight / (float) mCameraView.getPreviewSize().height;
                }
            }

            // For each face: 106 keypoint circles of radius 4, then the box as four edges.
            for (int i = 0; i < num; i++) {
                for (int j = 0; j < 106; j++) {
                    canvas.drawCircle(keypts[i * 2 * 106 + j * 2] * ratioWidth,
                            keypts[i * 2 * 106 + j * 2 + 1] * ratioHeight,
                            4.0f,
                            KeyPointsPaint);
                }
                float rect_left = rects[i * 4];
                float rect_top = rects[i * 4 + 1];
                float rect_right = rects[i * 4 + 2];
                float rect_bottom = rects[i * 4 + 3];
                canvas.drawLine(rect_left * ratioWidth, rect_top * ratioHeight, rect_right
                                * ratioWidth, rect_top * ratioHeight, KeyPointsPaint);
                canvas.drawLine(rect_right * ratioWidth, rect_top * ratioHeight, rect_right
                                * ratioWidth, rect_bottom * ratioHeight, KeyPointsPaint);
                canvas.drawLine(rect_right * ratioWidth, rect_bottom * ratioHeight, rect_left
                                * ratioWidth, rect_bottom * ratioHeight, KeyPointsPaint);
                canvas.drawLine(rect_left * ratioWidth, rect_bottom * ratioHeight, rect_left
                                * ratioWidth, rect_top * ratioHeight, KeyPointsPaint);
            }
        } catch (Throwable e) {
            // Any drawing error is logged and the frame is skipped.
            Log.e(Common.TAG, "Draw result error: %s", e);
        } finally {
            // A locked canvas must be posted back or the overlay surface stays locked for later
            // frames.
            if (canvas != null) {
                mDrawSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Sends the captured face and ID-card name to PersonalInfoHelper. The success, failure and
     * error callbacks each close the loading dialog, broadcast the shared "finish" action and
     * finish this activity.
     */
    private void checkBitmap(String idCardName,Bitmap bitmap){
        Intent intent = new Intent();
        intent.setAction("finish");
         PersonalInfoHelper.compareFaceToIdCardFace(this,idCardName,bitmap,new OnFaceScanListener() {
             @Override
             public void onFaceScan() {
                 Log.i(TAG, "onFaceScan: ");
             }
             @Override
             public void onFaceScanSuccess(String uid, String access_token) {
                 Log.i(TAG, "onFaceScanSuccess: ");
                 U.closeLoadingDialog();
                 // On success the login state and credentials are stored in U's static fields.
                 U.login_state=1;
                 U.uid = uid;
                 U.access_token = access_token;
                 //sp本地储存uid,token
                 SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
                 SharedPreferences.Editor editor = sharedPreferences.edit();
                 editor.putString("uid", uid);
                 editor.putString("access_token", access_token);
                 editor.commit();
                 BroadCastManager.getInstance().sendBroadCast(FaceDetectionActivity.this, intent);
                 finish();

             }

             @Override
             public void onFaceScanFail(String msg) {
                 Log.i(TAG, "onFaceScanFail: ");
                 U.closeLoadingDialog();
                 // Failure shows the message both on screen and as a toast before closing.
                 tv_info.setText(msg);
                 ToastUtil.showToast(msg);
                 BroadCastManager.getInstance().sendBroadCast(FaceDetectionActivity.this, intent);
                 finish();
             }

             /**
              * 失败回调
              * @param msg
              */
             @Override
             public void onFaceScanError(String msg) {
                 Log.i(TAG, "onFaceScanError: ");
                 U.closeLoadingDialog();
                 ToastUtil.showToast(msg);
                 tv_info.setText(msg);
                 BroadCastManager.getInstance().sendBroadCast(FaceDetectionActivity.this, intent);
                 finish();
             }
         });
    }
    @Override
    String actionBarTitle() {
        // Title shown in the action bar.
        return ("人脸检测");
    }

}
