/*
 * Captures attachments in two modes chosen by flag: photos, each saved as a watermarked full-size
 * JPEG plus a small square thumbnail listed in listPath, and video clips, recorded in segments
 * into list until img_enter merges them. One mCamera field serves both modes: openCamera binds it
 * to surfaceView2 for photos, startVideo and onResume bind it to surfaceView for video, and
 * releaseCamera frees it on pause, destroy and surface loss. TimeCount caps total recording at
 * VIDEO_TIME_END seconds and widens marks on linear_seekbar. Results go to MayorActivity when the
 * "type" extra is "new", otherwise into static fields of U. A one-shot location lookup stores
 * coordinates in preferences.
 */
package com.briverex.hrbzwt.MayorHotLine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.briverex.hrbzwt.service.letpi.model.VideoNewBean;
import com.briverex.hrbzwt.service.letpi.model.VideoNewParentBean;
import com.briverex.hrbzwt.MayorHotLine.model.ZhifazhenjuInfo;
import com.briverex.hrbzwt.MayorHotLine.ui.HorizontalListView;
import com.briverex.hrbzwt.MayorHotLine.ui.MarqueetextView;
import com.briverex.hrbzwt.MayorHotLine.util.CommonUtils;
import com.briverex.hrbzwt.MayorHotLine.util.DisplayUtil;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.util.U;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Both SurfaceViews register this object as their holder callback, so surfaceCreated and
 * surfaceDestroyed serve photo and video surfaces alike; the location listener receives the result
 * requested in initlocation.
 */
public class VideoNewActivity extends Activity implements
		SurfaceHolder.Callback, BDLocationListener {
	/**
	 * Milliseconds of video in finished segments; the next TimeCount runs for VIDEO_TIME_END *
	 * 1000 - old, so old is the spent part of the 15 s budget.
	 */
	private int old;
	/**
	 * Milliseconds recorded in the current segment, recomputed on every onTick and stored into the
	 * clip's bean by stopRecord.
	 */
	private int now;
	private SharedPreferences sp;
	private VideoNewBean bean;
	private VideoNewParentBean parent_bean;
	/**
	 * Minimum total seconds before a video can be confirmed; also sets the position of the
	 * img_at_last marker in findViews.
	 */
	public static final int VIDEO_TIME = 5;
	/**
	 * Maximum total seconds of video across all segments; the seekbar width maps onto this span.
	 */
	public static final int VIDEO_TIME_END = 15;
	/**
	 * Recorded segments in order; the newest is last, and delete, clearList and stopRecord's
	 * failure path act on the end of the list.
	 */
	private ArrayList<VideoNewBean> list;
	private MediaRecorder mMediaRecorder;
	private CamcorderProfile mProfile;
	private SurfaceView surfaceView;
	private SurfaceView surfaceView2;
	private SurfaceHolder mHolder;
	private ImageView img_delete;
	private ImageView img_at_last;
	private ImageView img_shan;
	private TextView tv_count;
	private String vedioPath;
	/**
	 * True while idle, so the next img_start press starts a segment; false while recording, so the
	 * next press stops it.
	 */
	private boolean is_start_video = true;
	/**点击页面上的删除按钮，判断单双数,双数时恢复上一个视频片段的背景色,默认为0*/
	private int even;
	/**是否点击过删除键*/
	private boolean isOnclick=false;
	/**大于5秒时，可进行左确定按钮*/
	private boolean isMeet=false;
	private int width;
	private Button img_back;
	private Button img_enter;
	private ImageView img_camera;
	private ImageView img_start;
	private LinearLayout linear_seekbar;
	private TimeCount timeCount;
	/**flag=1,拍照，flag=0，摄像*/
	private int flag = 1;
	private RelativeLayout video_new_relative;
	private ImageView iv_start_photo;
	private String cameraPath;
	private String cameraPathSource; //原图片路径
	/**
	 * Paths of the thumbnail images; these are what img_enter hands back in photo mode and what
	 * ImagesAdapter shows.
	 */
	private List<String> listPath = new ArrayList<String>();
	/**
	 * Paths of full-size images, appended from the background save thread inside a block
	 * synchronized on this list.
	 */
	private List<String> listPathSource = new ArrayList<String>(); //原图片
	private ImageView img_flashlight;
	private int cameraPosition = 1;// 0是前置摄像头，1是后置摄像头,默认后置摄像头
	private Camera mCamera;
	private Camera.Parameters mParameters;
	private SharedPreferences mPreferences;
	private ImageView imageView;
	private LocationClient locationClient;
	private double lat, lng;
	/**
	 * Folder for segment files and the merged video; init creates it with mkdir, which makes only
	 * the last path level.
	 */
	private String Ppath = U.PATH_VIDEOS + "/";

	private String videoPath_merge;
	private LinearLayout ll_show;
	private TextView tv_take_photo;
	private TextView tv_take_video;
	private VideoNewActivity.ImagesAdapter adapter;
	private HorizontalListView listview;
	/**
	 * Starts from U.FUJIAN_NOW_NUM in onCreate, rises by one per photo taken and falls by one per
	 * thumbnail deleted; compared against U.FUJIAN_LAST_NUM to stop new captures.
	 */
	private int FUJIAN_YITIANJIA_NUM = 0; // 附件已添加个数
	private Button tishiButton;
	private MarqueetextView tishiMarqueetextView;
	private boolean isVisibleTextView = true; // 关闭提示信息对拍照片的干扰
	private LinearLayout ll_change;

	/**
	 * Receives message 17 from the picture callback, the receivers and the thumbnail delete
	 * button, with arg1 set to the current list size.
	 */
	Handler handler3 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 传递附件的个数，附件为0时隐藏确定键
			if (msg.what == 17) {
				// arg1 decides visibility only; the text shown is FUJIAN_YITIANJIA_NUM over the
				// limit, e.g. "3/9" when three attachments exist and U.FUJIAN_LAST_NUM is 9,
				// whatever arg1 was.
				if (msg.arg1 == 0) {
					tv_count.setVisibility(View.GONE);
					img_enter.setVisibility(View.INVISIBLE);
				} else {
					tv_count.setVisibility(View.VISIBLE);
					tv_count.setText(FUJIAN_YITIANJIA_NUM + "/"
							+ U.FUJIAN_LAST_NUM);
					img_enter.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// findViews must run first because everything below touches the views it looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_img_and_video);
		findViews();
		// Copying the global count makes attachments added elsewhere count against the same limit
		// here.
		FUJIAN_YITIANJIA_NUM = U.FUJIAN_NOW_NUM;
		// flag is fixed to 1 just above, so the photo branch runs and the screen opens in photo
		// mode.
		flag = 1;
		if (flag == 1) {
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
		// listPath is the freshly created field at this point, so it is empty on a normal create
		// and the strip stays hidden.
		if (listPath.size() == 0) {
			tv_count.setVisibility(View.INVISIBLE);
			listview.setVisibility(View.INVISIBLE);
		} else {
			tv_count.setVisibility(View.INVISIBLE);
			tv_count.setText(FUJIAN_YITIANJIA_NUM + "/"
					+ U.FUJIAN_LAST_NUM);
			listview.setVisibility(View.VISIBLE);
		}
		// Opens the default camera onto the photo surface before the layout is drawn;
		// surfaceCreated starts the preview again once that surface exists.
		openCamera();
		// sp must be assigned before initlocation, because onReceiveLocation writes the
		// coordinates through it.
		sp = getSharedPreferences("letpi", Context.MODE_PRIVATE);
		initlocation();

		// 拍照后的广播接收器
		IntentFilter intentFilter = new IntentFilter(
				"com.hz.letpi.PICTURE_COUNT_ACTION");
		// The three receivers registered here are unregistered in onDestroy; adding or removing
		// one needs the matching change there.
		VideoNewActivity.this.registerReceiver(receiver, intentFilter);
		// 添加照片的广播接收器
		IntentFilter intentFilter2 = new IntentFilter(
				"com.hz.letpi.INVOKE_PICTURE_COUNT_ACTION");
		VideoNewActivity.this.registerReceiver(receiver_invoke, intentFilter2);
		// cancel广播接收器
		IntentFilter intentFilter3 = new IntentFilter(
				"com.hz.letpi.CANCEL_ACTION");
		VideoNewActivity.this.registerReceiver(broadcastReceiver,
				intentFilter3);

		// 提示
		tishiButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// isVisibleTextView mirrors the marquee's visibility so each press flips it.
				if (isVisibleTextView) {
					tishiMarqueetextView.setVisibility(View.INVISIBLE);
					isVisibleTextView = false;
				} else {
					tishiMarqueetextView.setVisibility(View.VISIBLE);
					isVisibleTextView = true;
				}
			}
		});
		/************************** 以下为摄像和拍照 *******************************/
		img_start.setOnClickListener(new OnClickListener() {// 开始录像

					@Override
					public void onClick(View v) {
						// Checked before recording, so a video cannot start once the attachment
						// limit is reached.
						if (FUJIAN_YITIANJIA_NUM>=U.FUJIAN_LAST_NUM){
							U.toast(VideoNewActivity.this,"附件数目已达到上限！");
							return;
						}
						if (is_start_video) {
							is_start_video = false;
							img_start
									.setImageResource(R.mipmap.video_stop);
							// isOnclick means one delete press highlighted the newest blue bar;
							// starting a new segment restores that bar to its normal color instead
							// of leaving it marked for deletion.
							if(isOnclick){
							((ImageView) linear_seekbar.getChildAt(linear_seekbar.getChildCount() - 2))
									.setBackgroundColor(getResources().getColor(R.color.ff1f8fe4));
							}
							// Setting even to 1 makes the next delete press odd, so it only
							// highlights and a second press is needed to remove.
							even=1;
							img_delete.setVisibility(View.INVISIBLE);
							img_enter.setVisibility(View.INVISIBLE);
							img_camera.setVisibility(View.INVISIBLE);
							ll_change.setGravity(Gravity.CENTER);
							tv_take_video.setVisibility(View.VISIBLE);
							// The recorder starts before the timer so the measured segment length
							// follows the actual recording.
							startRecord();
							tv_take_photo.setVisibility(View.GONE);
							// The timer runs only for the unused budget, ticking every 300 ms;
							// e.g. with old = 4000 it runs 15000 - 4000 = 11000 ms.
							timeCount = new TimeCount((VIDEO_TIME_END * 1000)
									- old, 300);
							timeCount.start();
							// Until 5 s in total exist, the stop button is disabled; onTick
							// re-enables it once the threshold is passed.
							if (!isMeet) {
								img_start.setEnabled(false);
							}
							// Adds the blue bar for this segment; onTick widens the last seekbar
							// child, which is this bar.
							addView_Red();
						} else {
							is_start_video = true;
							img_delete.setVisibility(View.VISIBLE);
							img_enter.setVisibility(View.VISIBLE);
							img_start.setImageResource(R.mipmap.video);
							// now holds the length from the last tick; e.g. old 3000 plus now 2400
							// gives 5400, which reaches 5000 and sets isMeet.
							old = now + old;
							if (old >= 1000 * VIDEO_TIME) {
								isMeet = true;
							}
							// Cancelling first keeps onFinish from stopping the same segment a
							// second time.
							timeCount.cancel();
							// The black divider closes the segment, so every finished clip owns a
							// blue bar and a divider on the seekbar, which is why removals take
							// two children.
							addView_black();
							stopRecord();
						}
					}
				});

		img_delete.setOnClickListener(new OnClickListener() {// 删除按钮

					@Override
					public void onClick(View v) {
						// Any delete press clears the highlight flag; an odd press sets it again
						// below.
						isOnclick=false;
						// Even counts remove the newest segment; odd counts only highlight it,
						// making deletion a two-press action.
						if(even%2==0){ //删除
						// Removes the newest divider and then the newest blue bar, the pair added
						// for the last clip.
						if (linear_seekbar.getChildCount() > 1) {
							linear_seekbar.removeViewAt(linear_seekbar
									.getChildCount() - 1);
							linear_seekbar.removeViewAt(linear_seekbar
									.getChildCount() - 1);
						}
						// Deletes the newest clip's file, subtracts its duration from old and
						// drops it from list.
						if (list.size() > 0) {
							for (int i = 0; i < list.size(); i++) {
								File file = new File(list.get(list.size() - 1)
										.getPath());
								if (file.exists()) {
									file.delete();
								}
							}
							// e.g. old 7000 minus a last clip of 2500 gives 4500, below 5000, so
							// isMeet goes false and confirming shows the 5 s toast again.
							old = old
									- list.get(list.size() - 1).getTime();
							list.remove(list.size() - 1);
							if (old < 1000 * VIDEO_TIME) {
								isMeet = false;
							}
							if (list.size() == 0) { // 视频列表为空，按钮不可见
								img_delete.setVisibility(View.INVISIBLE);
								img_enter.setVisibility(View.INVISIBLE);
								img_camera.setVisibility(View.VISIBLE);
								tv_take_photo.setVisibility(View.VISIBLE);
								tv_take_video.setVisibility(View.VISIBLE);
							}
						}
						}else{
							// Highlights the second-to-last child, the newest segment's blue bar,
							// with the darker color; isOnclick lets the start button undo it.
							if (linear_seekbar.getChildCount() > 1) {
								isOnclick=true;
								((ImageView) linear_seekbar.getChildAt(linear_seekbar.getChildCount() - 2))
												.setBackgroundColor(getResources().getColor(R.color.ff135689));
								}	
						}
						// Incremented on every press, so presses alternate between highlighting
						// and removing.
						even++;
					}
				});

		img_flashlight.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (cameraPosition == 0) { // 前置摄像头无法设置闪光灯
						} else {
							if (mParameters != null) {
								// Switches only between torch and off; any other flash mode, or
								// none, leaves the setting unchanged.
								if (mParameters.getFlashMode() != null
										&& mParameters.getFlashMode().equals(
												Camera.Parameters.FLASH_MODE_TORCH)) {
									mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
									img_flashlight
											.setImageResource(R.mipmap.img_video_new_flashlight_close);
								} else if (mParameters.getFlashMode() != null
										&& mParameters.getFlashMode().equals(
												Camera.Parameters.FLASH_MODE_OFF)) {
									mParameters
											.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
									img_flashlight
											.setImageResource(R.mipmap.img_video_new_flashlight_open);
								}
								// Changes on mParameters take effect only once applied to the open
								// camera.
								if (mCamera != null) {
									mCamera.setParameters(mParameters);
								}
							}
						}
					}
				});

		img_camera.setOnClickListener(new OnClickListener() {//切换镜头

					@Override
					public void onClick(View v) {
						switchCamera();
					}
				});

		img_enter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ignores a second tap that follows too quickly, so one confirm does not merge or
				// navigate twice.
				if (CommonUtils.isFastDoubleClick()) {
					return;
				}
				if (flag == 0) {
					// Video can be confirmed only when the segments total at least VIDEO_TIME
					// seconds; otherwise a toast shows the required seconds.
					if (isMeet) {
						int size = list.size();
						if (size == 0) {
							U.toast(VideoNewActivity.this, "请录一段视频");
						} else {
							String[] ss = new String[size];
							// The merged file gets a millisecond timestamp name in the same folder
							// as the segments.
							videoPath_merge = Ppath + System.currentTimeMillis() + ".mp4";
							for (int i = 0; i < size; i++) {
								ss[i] = list.get(i).getPath();
							}
							try {
								// Segment files are deleted only after mergeVideos returns; if it
								// throws, the catch below logs it, list keeps its clips and the
								// screen stays open.
								CommonUtils.mergeVideos(ss, videoPath_merge);
								// Walking backwards keeps the remaining indices valid while
								// entries are removed.
								for (int i = size - 1; i >= 0; i--) {
									File file = new File(list.get(i).getPath());
									if (file.exists()) {
										file.delete();
									}
									list.remove(i);
								}
								// One merged video counts as a single attachment, however many
								// segments it came from.
								U.FUJIAN_NOW_NUM++;// 附件个数+1
								try {
									Integer.parseInt(U.ET_CLASS_ID);
								} catch (Exception e) {
								}
								Intent intent = getIntent();
								String string = "";
								try {
									string = intent.getStringExtra("type");
								} catch (Exception e) {
									string = "";
								}
								// A "type" of "new" opens MayorActivity with the result; any other
								// value stores the result in U and simply finishes, leaving the
								// caller to read those fields.
								if (string.equals("new")) {
									Intent intent2 = new Intent(
											VideoNewActivity.this,
											MayorActivity.class);
									intent2.putExtra("path", videoPath_merge);
									// flag travels as a string, "0" for video and "1" for photos.
									intent2.putExtra("flag",
											Integer.toString(flag));
									// Paired with the finish() call right after, so this screen is
									// not treated as the top activity when MayorActivity starts.
									intent2.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
									startActivity(intent2);
									finish();
								} else {
									U.CAMERA_FLAG = flag;
									U.VIDEO_PATH = videoPath_merge;
									finish();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						Toast.makeText(VideoNewActivity.this, VIDEO_TIME + "秒",
								Toast.LENGTH_LONG).show();
					}
				} else if (flag == 1) {
					// The global count becomes the local one, which already includes photos taken
					// here minus thumbnails deleted.
					U.FUJIAN_NOW_NUM=FUJIAN_YITIANJIA_NUM;
					try {
						Integer.parseInt(U.ET_CLASS_ID);
					} catch (Exception e) {
					}
					Intent intent = getIntent();
					String string = "";
					try {
						string = intent.getStringExtra("type");
					} catch (Exception e) {
						string = "";
					}
					if (string.equals("new")) {
						Intent intent2 = new Intent(VideoNewActivity.this,
								MayorActivity.class);
						// The cast holds because listPath is created as an ArrayList.
						intent2.putStringArrayListExtra("pictures", (ArrayList<String>)listPath);
						intent2.putExtra("flag", Integer.toString(flag));
						intent2.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
						startActivity(intent2);
						finish();
					} else {
						U.CAMERA_FLAG = flag;
						// U.PHOTO_LIST receives the same list object as listPath, not a copy.
						U.PHOTO_LIST = listPath;
						finish();
					}
				}
			}

		});

		img_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaving with captured items asks for confirmation; with nothing captured the
				// camera is released and the screen closes at once.
				if (flag == 0) {
					if(list.size()>0){
						exitVideoNewDialog();
					}else{
						releaseCamera();
						finish();
					}
				} else if (flag == 1) {
					if(listPath.size()>0){
						exitVideoNewDialog();
					}else{
						releaseCamera();
						finish();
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
				// Below the limit the shutter fires; the picture arrives asynchronously in the
				// picture callback, which also raises the count.
				if(FUJIAN_YITIANJIA_NUM<U.FUJIAN_LAST_NUM){
				// Only the JPEG callback is given; shutter and raw callbacks are null.
				mCamera.takePicture(null, null, picture);
				img_delete.setVisibility(View.INVISIBLE);
				ll_change.setGravity(Gravity.CENTER);
				tv_take_photo.setVisibility(View.VISIBLE);
				tv_take_video.setVisibility(View.GONE);
				} else if(FUJIAN_YITIANJIA_NUM==U.FUJIAN_LAST_NUM ){
					img_enter.performClick();

				}
			}
		});
	}

	private void findViews() {
		imageView = (ImageView) findViewById(R.id.imageView1);
		ll_show = (LinearLayout) findViewById(R.id.activity_video_new_ll_show_picture);
		img_camera = (ImageView) this.findViewById(R.id.video_new_img_right);
		img_flashlight = (ImageView) this
				.findViewById(R.id.video_new_img_flashlight);
		tishiButton = (Button) this.findViewById(R.id.video_new_button_tishi);
		tishiMarqueetextView = (MarqueetextView) this
				.findViewById(R.id.marqueetext_photo);
		surfaceView = (SurfaceView) this
				.findViewById(R.id.video_new_surfaceview1);
		img_at_last = (ImageView) this.findViewById(R.id.video_new_img_time_atlast);
		img_shan = (ImageView) this.findViewById(R.id.video_new_img_time_start);
		img_delete = (ImageView) this.findViewById(R.id.video_new_img_delete);
		img_start = (ImageView) this.findViewById(R.id.video_new_img_start);
		img_enter = (Button) this.findViewById(R.id.video_new_img_enter);
		img_back = (Button) this.findViewById(R.id.video_new_img_back);
		linear_seekbar = (LinearLayout) this.findViewById(R.id.video_new_seekbar);
		video_new_relative = (RelativeLayout) this
				.findViewById(R.id.video_new_relative);
		surfaceView2 = (SurfaceView) findViewById(R.id.img_new_surfaceview);
		iv_start_photo = (ImageView) this.findViewById(R.id.start_photo);
		listview = (HorizontalListView) findViewById(R.id.horizontalListView);
		tv_count = (TextView) findViewById(R.id.tv_count);
		tv_take_photo = (TextView) findViewById(R.id.tv_take_photo);
		tv_take_video = (TextView) findViewById(R.id.tv_take_video);
		ll_change = (LinearLayout) findViewById(R.id.activity_new_img_and_video_ll_change);

		// The screen width in pixels serves as the full 15 s width of the seekbar.
		width = this.getWindowManager().getDefaultDisplay().getWidth();
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) img_at_last
				.getLayoutParams();
		// Integer division runs first: a 1080 px screen gives 1080 / 15 = 72, times 5 = 360 px for
		// the 5 s marker.
		lp.leftMargin = width / VIDEO_TIME_END * VIDEO_TIME;
		img_at_last.setLayoutParams(lp);
	}

	private void init() {
		// Removing before posting keeps a single blink loop running when video mode is entered
		// again.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 0);
		// Segment state restarts on each entry into video mode: even, old and list all start from
		// empty.
		this.even=0;
		old = 0;
		File file = new File(Ppath);
		if (!file.exists()) {
			file.mkdir();
		}
		list = new ArrayList<VideoNewBean>();
		parent_bean = new VideoNewParentBean();
		mHolder = surfaceView.getHolder();
		mHolder.addCallback(this);
		// Push buffers are needed for camera preview on older Android versions; newer versions set
		// the type themselves.
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// mProfile and mPreferences must be ready before initCameraParameters reads them.
		readVideoPreferences();
	}

	/**
	 * Photo-mode counterpart of init: binds surfaceView2 and loads the profile without touching
	 * segments or the blink loop.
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
		// Freeing the camera here lets other apps open it; onStart and onResume open it again.
		releaseCamera();
	}

	/**
	 * Camera.open() with no id opens the first back-facing camera; failures are logged and give
	 * null, which callers check.
	 */
	private Camera getCamera() {
		Camera camera = null;
		try {
			camera = Camera.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return camera;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is handled here on the first down event only, and true is returned for both down
		// and up so the default back handling never runs.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				if (flag == 0) {
					if(list.size()>0){
						exitVideoNewDialog();
					}else{
						releaseCamera();
						finish();
					}
				} else if (flag == 1) {
					if(listPath.size()>0){
						exitVideoNewDialog();
					}else{
						releaseCamera();
						finish();
					}
				}
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Confirming deletes the captured files of the current mode and finishes; the negative button
	 * has no listener and just dismisses.
	 */
	private void exitVideoNewDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("确定要取消吗？");
		alert.setTitle("提示信息");
		alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if(flag==0){
					for (int i = 0; i < list.size(); i++) {
						File file = new File(list.get(i).getPath());
						if (file.exists()) {
							file.delete();
						}
					}
				}else if(flag==1){
					// Photo mode deletes the thumbnail files in listPath; the full-size copies
					// listed in listPathSource are left on disk.
					for (int i = 0; i < listPath.size(); i++) {
						File file = new File(listPath.get(i));
						if (file.exists()) {
							file.delete();
						}
					}
				}
				finish();
				return;
			}
		});
		alert.setNegativeButton("取消", null);
		alert.create().show();
	}

	/**
	 * Looks for the first camera facing the other way; cameraPosition flips only when such a
	 * camera is found, so a device with one camera stays put.
	 */
	private void switchCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		int numCameras = Camera.getNumberOfCameras();
		for (int i = 0; i < numCameras; i++) {
			Camera.getCameraInfo(i, info);
			if (cameraPosition == 1) {
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					// The torch is turned off before moving to the front camera, since the front
					// camera has no flash setting here.
					if (mParameters != null) {
						if (mParameters.getFlashMode() != null
								&& mParameters.getFlashMode().equals(
										Camera.Parameters.FLASH_MODE_TORCH)) {
							mParameters
									.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
							img_flashlight
									.setImageResource(R.mipmap.img_video_new_flashlight_close);
						}
						if (mCamera != null) {
							mCamera.setParameters(mParameters);
						}
					}
					releaseCamera();
					mCamera = Camera.open(i);
					mCamera.setDisplayOrientation(getPreviewDegree(this));
					// Taking the lock keeps the camera for this process; startRecord unlocks it
					// later for MediaRecorder.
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
					mCamera.setDisplayOrientation(getPreviewDegree(this));
					mCamera.lock();
					initCameraParameters();
					setStartPreview(mHolder);
					cameraPosition = 1;
					break;
				}
			}
		}
	}

	/**
	 * Returns the index of the first picture size whose width equals the screen width, else the
	 * middle index; e.g. widths 4000, 3000, 1920, 1280 on a 1080 px screen give 4 / 2 = 2, the
	 * 1920 entry.
	 */
	private int getPictureSize(List<Camera.Size> mSupported) {
		int targetIndex = -1;
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		for (int i = 0; i < mSupported.size(); i++) {
			if (Math.abs(width - mSupported.get(i).width) == 0) {
				targetIndex = i;
				break;
			}
		}
		if (targetIndex == -1) {
			return mSupported.size() / 2;
		}
		return targetIndex;
	}

	// 初始化摄像头
	private void initCameraParameters() {
		mParameters = mCamera.getParameters();
		mParameters.setPreviewSize(mProfile.videoFrameWidth,
				mProfile.videoFrameHeight);
		mParameters.setPreviewFrameRate(mProfile.videoFrameRate);
		// Two focus modes are set in a row; the second, continuous-picture focus, is the one that
		// stays.
		mParameters.setFocusMode("auto");
		mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE); // 1连续对焦
		// 设置PreviewSize and PictureSize
		Camera.Size size = mParameters.getSupportedPreviewSizes().get(0);
		mParameters.setPreviewSize(size.width, size.height);
		List<Camera.Size> mSupported = mParameters.getSupportedPictureSizes();
		int index = getPictureSize(mSupported);
		size = mSupported.get(index);
		mParameters.setPictureSize(size.width, size.height);
		// White balance and color effect come from the default preferences and are applied only
		// when the device lists them.
		String autoWhiteBalance = mPreferences.getString("pref_camera_whitebalance_key", "auto");
		if (VideoNewActivity.isSupported(autoWhiteBalance, mParameters.getSupportedWhiteBalance())) {
			mParameters.setWhiteBalance(autoWhiteBalance);
		}
		String colorEffect = mPreferences.getString("pref_camera_coloreffect_key", "none");
		if (VideoNewActivity.isSupported(colorEffect, mParameters.getSupportedColorEffects())) {
			mParameters.setColorEffect(colorEffect);
		}
		try {
			Log.e("初始化摄像头", "---");
			mCamera.setPreviewDisplay(mHolder);
			// setParameters throws a RuntimeException for values the device rejects; the catch
			// only logs it, so the preview can stay off.
			mCamera.setParameters(mParameters);
			mCamera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 开始录制
	private void startRecord() {
		try {
			// The bean is created here but joins list only in stopRecord, once its duration is
			// known.
			bean = new VideoNewBean();
			vedioPath = Ppath + System.currentTimeMillis() + ".mp4";
			bean.setPath(vedioPath);
			if (mCamera == null) {
				mCamera = getCamera();
			}
			// MediaRecorder can only use the camera after this process unlocks it.
			mCamera.unlock();
			mMediaRecorder = new MediaRecorder();
			mMediaRecorder.setCamera(mCamera);
			// MediaRecorder needs the source before the output format and the encoder after it,
			// then size and file, and finally prepare before start.
			mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mMediaRecorder
					.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			// Clips are recorded at a fixed 176x144; no audio source is set, so segments carry
			// video only.
			mMediaRecorder.setVideoSize(176, 144);
			mMediaRecorder.setOutputFile(vedioPath);
			// setOrientationHint exists only from Gingerbread on; the back camera uses the preview
			// angle and the front camera a fixed 270 degrees.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				if (cameraPosition == 1) {
					mMediaRecorder.setOrientationHint(getPreviewDegree(this));
				} else if (cameraPosition == 0) {
					mMediaRecorder.setOrientationHint(270);
				}
			}
			mMediaRecorder
					.setOnInfoListener(new MediaRecorder.OnInfoListener() {
						@Override
						public void onInfo(MediaRecorder mr, int what,
								int extra) {
						}
					});
			mMediaRecorder
					.setOnErrorListener(new MediaRecorder.OnErrorListener() {
						@Override
						public void onError(MediaRecorder mr, int what,
								int extra) {
							// A recorder error at runtime goes to the same dialog as a failure
							// while starting.
							recodError();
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

	/**
	 * 录制出错,回调函数
	 * */
	private void recodError() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("不支持");
		alert.setTitle("提示信息");
		alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
				releaseCamera();
			}
		});
		alert.create().show();
	}

	// 停止录制
	private void stopRecord() {
		// The segment is stored with the last tick's length and its camera before the recorder
		// stops, so a failed stop can still find and remove it.
		if (bean != null) {
			if (list.size() > 0) {
				bean.setTime(now);
			} else {
				bean.setTime(now);
			}
			bean.setCameraPosition(cameraPosition);
			list.add(bean);
		}
		if (mMediaRecorder != null) {
			try {
				mMediaRecorder.setOnErrorListener(null);
				mMediaRecorder.setOnInfoListener(null);
				// stop() throws a RuntimeException when no valid data was recorded, e.g. when
				// stopped right after start; the catch then drops the segment.
				mMediaRecorder.stop();
				mMediaRecorder.reset();
				mMediaRecorder.release();
				mMediaRecorder = null;
				// After a successful stop, the newest segment and its seekbar marks are dropped
				// while the total in old is below 3000 ms.
				if(old<3000){
					clearList();
				}
			} catch (Exception e) {
				// The failed segment's duration comes off the total, and isMeet is cleared if the
				// rest is under 5 s.
				old = old - bean.getTime();
				if (old < 1000 * VIDEO_TIME) {
					isMeet = false;
				}
				clearList();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Removes the newest segment: its two seekbar marks, its file and its list entry; with no
	 * segments left, delete and confirm are hidden and camera switching returns.
	 */
	private void clearList() {
		if (linear_seekbar.getChildCount() > 1) {
			linear_seekbar.removeViewAt(linear_seekbar.getChildCount() - 1);
			linear_seekbar.removeViewAt(linear_seekbar.getChildCount() - 1);
		}
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				File file = new File(list.get(list.size() - 1).getPath());
				if (file.exists()) {
					file.delete();
				}
			}
			list.remove(list.size() - 1);
			if (list.size() <= 0) {
				this.img_delete.setVisibility(View.GONE);
				this.img_enter.setVisibility(View.GONE);
				this.img_camera.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * A null list of supported values counts as not supported.
	 */
	private static boolean isSupported(String value, List<String> supported) {
		return supported == null ? false : supported.indexOf(value) >= 0;
	}

	/**
	 * videoQuality为"youtube"或者"high"时返回true
	 */
	public static boolean getVideoQuality(String s) {
		return "youtube".equals(s) || "high".equals(s);
	}

	private void readVideoPreferences() {
		String videoQualityRead1 = mPreferences.getString("pref_video_quality_key","high");
		boolean videoQuality = VideoNewActivity.getVideoQuality(videoQualityRead1);
		Intent intent = getIntent();
		if (intent.hasExtra(MediaStore.EXTRA_VIDEO_QUALITY)) {
			int extraVideoQuality = intent.getIntExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
			videoQuality = (extraVideoQuality > 0);
		}
		// The profile starts from the low-quality preset with frame width and height doubled, e.g.
		// 176x144 becomes 352x288, and takes codecs from the high-quality preset;
		// initCameraParameters reads its frame size and rate.
		mProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
		mProfile.videoFrameWidth = (int) (mProfile.videoFrameWidth * 2.0f);
		mProfile.videoFrameHeight = (int) (mProfile.videoFrameHeight * 2.0f);
		mProfile.videoBitRate = 768 * 1000;// 768kb
		CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
		mProfile.videoCodec = profile.videoCodec;
		mProfile.audioCodec = profile.audioCodec;
		mProfile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
	}

	/**
	 * 添加录制片段的标记线
	 */
	private void addView_Red() {
		// Starts 1 dp wide; onTick widens the last seekbar child, which is this bar while
		// recording.
		ImageView viewroot = new ImageView(this);
		viewroot.setBackgroundColor(getResources().getColor(
				R.color.ff1f8fe4));
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
				DisplayUtil.dip2px(this, 1),
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		viewroot.setLayoutParams(params);
		linear_seekbar.addView(viewroot);
	}

	/**
	 * A 2 dp divider closing a segment; added right after that segment's blue bar, which the
	 * two-child removals rely on.
	 */
	private void addView_black() {
		ImageView viewroot = new ImageView(this);
		viewroot.setBackgroundColor(Color.BLACK);
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
				DisplayUtil.dip2px(this, 2),
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		viewroot.setLayoutParams(params);
		linear_seekbar.addView(viewroot);
	}

	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The shared mHolder is used rather than the holder argument, so the camera binds to
		// whichever surface the current mode selected.
		if (mCamera == null) {
			mCamera = getCamera();
			Log.e("第一个方法 camera空",mCamera + "---");
			// With no camera available the surface stays without a preview.
			if (mCamera == null) {
				return;
			}
			try {
				mCamera.setPreviewDisplay(mHolder);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// initCameraParameters already sets the display and starts the preview; the call below
			// starts it again.
			initCameraParameters();
			mCamera.startPreview();
			Log.e("第一个方法 camera空", "---");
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
		// Size changes are only logged; the preview is not reconfigured here.
		Log.e("第二个方法 自动对焦", "---");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Losing a surface frees the shared camera; it is reopened by openCamera, startVideo or
		// the lifecycle methods.
		releaseCamera();
	}

	private void setStartPreview(SurfaceHolder holder) {
		try {
			if (mCamera != null) {
				mCamera.setPreviewDisplay(holder);
				// Any pending autofocus is cancelled before the preview restarts on the new
				// holder.
				mCamera.cancelAutoFocus();
				mCamera.startPreview();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The null check makes repeated calls harmless, and clearing the field makes later callers
	 * open a fresh camera.
	 */
	private void releaseCamera() {
		if (mCamera != null) {
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	/*************************************************************************/

	public void video(View view) {
		// flag is set to 0 just above, so the video branch runs.
		flag = 0;
		if (flag == 0) {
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
		// Reopens the camera on the video surface and resets segment state through init.
		startVideo();
	}

	// 视频
	public void startVideo() {
		if (mCamera != null) {
			releaseCamera();
		}
		// The old camera is released before reopening, because only one client can hold it at a
		// time.
		mHolder = surfaceView.getHolder();
		mHolder.addCallback(this);
		mCamera = getCamera();
		if (mCamera != null) {
			mCamera.setDisplayOrientation(getPreviewDegree(this));
			mCamera.lock();
			// init resets list and old each time video mode is entered, then the profile it loads
			// feeds initCameraParameters.
			init();
			initCameraParameters();
			setStartPreview(mHolder);
		}
	}

	// 拍照
	public void takePhoto(View view) {
		// flag is set to 1 just above, so the photo branch runs.
		flag = 1;
		if (flag == 1) {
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
			tv_count.setText(FUJIAN_YITIANJIA_NUM + "/"
					+ U.FUJIAN_LAST_NUM);
			listview.setVisibility(View.VISIBLE);
			ll_show.setVisibility(View.VISIBLE);
		}
		// Photo mode rebinds the camera to surfaceView2 without changing listPath, so earlier
		// thumbnails stay in the strip.
		openCamera();
	}

	// 拍照
	private void openCamera() {
		if (mCamera != null) {
			releaseCamera();
		}
		mHolder = surfaceView2.getHolder();
		mHolder.addCallback(this);
		mCamera = getCamera();
		if (mCamera != null) {
			mCamera.setDisplayOrientation(getPreviewDegree(this));
			mCamera.lock();
			init2();
			initCameraParameters();
			setStartPreview(mHolder);
		}
	}

	// 监听
	private Camera.PictureCallback picture = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(final byte[] sourceData, Camera camera) {
			Bitmap bitmapS = null;
			//原图配置
			Bitmap b = BitmapFactory.decodeByteArray(sourceData, 0,
					sourceData.length,new BitmapFactory.Options());
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.watermark);

			// 给大图配上数据与方向矩阵,带水印
			b = U.createWaterMaskImage(VideoNewActivity.this, b,
					bmp, cameraPosition);
			
			int w = b.getWidth();
			int h = b.getHeight();
			Matrix m = new Matrix();
			if(cameraPosition==0){ //0是前置，1是后置
				m.reset();
				// Front camera images turn by -90 degrees, back camera images by 90; other
				// positions keep the identity matrix.
				m.postRotate(-90);
			}else if(cameraPosition==1){
				m.reset();
				m.postRotate(90);
			}
			
			final Bitmap bitmapSource=Bitmap.createBitmap(b, 0, 0, w, h, m, true);
			//原图保存
			new Thread(){
				@Override
				public void run() {
					// 保存原图
					File fileS = new File(U.PATH_IMAGES_SOURCE
							+ "/");
					if (!fileS.exists()) {
						fileS.mkdir();
					}
					File fileSource = new File(fileS,
							System.currentTimeMillis() + ".jpg");
					if (fileSource.exists()) {
						fileSource.delete();
					}
					final String pathSource = fileSource.getPath();
					// Written from the background thread and not read elsewhere in this class.
					cameraPathSource = pathSource;
					try {
						FileOutputStream fos = new FileOutputStream(
								pathSource);
						bitmapSource.compress(Bitmap.CompressFormat.JPEG, 80, fos);
						fos.close();
					} catch (Exception t) {
						t.printStackTrace();
					}
					ZhifazhenjuInfo info=new ZhifazhenjuInfo();
					info.setPathString(pathSource);
					info.setFlag("1");
					// Both lists change together inside one lock on listPathSource.
					synchronized (listPathSource) {
						U.LAST_FUJIAN_LIST_SOURCE.add(info);
						listPathSource.add(pathSource);
					}
				}
			}.start();
			
			//预览图配置 这是预览图
			try {
				BitmapFactory.Options opts=new BitmapFactory.Options();
				// Sampling by 2 halves each side, e.g. 4000x3000 decodes to 2000x1500, before the
				// thumbnail is made.
				opts.inSampleSize=2;
				opts.inTempStorage = new byte[5 * 1024];  
				bitmapS = BitmapFactory.decodeByteArray(sourceData, 0,sourceData.length,opts);
				Bitmap bmpSmall = BitmapFactory.decodeResource(getResources(), R.mipmap.watermark);
				// 给小图配上数据与方向矩阵
				bitmapS = U.createWaterMaskImage(VideoNewActivity.this, bitmapS, bmpSmall, cameraPosition);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			int wS = bitmapS.getWidth();
			int hS = bitmapS.getHeight();
			// The thumbnail is a square of the strip height minus 20 px; e.g. height 120 gives
			// 100x100, so scales of 100/2000 and 100/1500 stretch it without keeping the aspect
			// ratio.
			int width=listview.getHeight()-20;
			int height=listview.getHeight()-20;
			float scaleWidth = ((float) width) / wS;
			float scaleHeight = ((float) height) / hS;
			Matrix mS = new Matrix();
			if(cameraPosition==0){ //0是前置，1是后置
				mS.reset();
				// Scaling comes before rotation, so the rotated bitmap is already at thumbnail
				// size.
				mS.postScale(scaleWidth, scaleHeight);
				mS.postRotate(-90);
			}else if(cameraPosition==1){
				mS.reset();
				mS.postScale(scaleWidth, scaleHeight);
				mS.postRotate(90);
			}
			
			// 已添加附件数+1
			FUJIAN_YITIANJIA_NUM++;
			final Bitmap bitmapPreview=Bitmap.createBitmap(bitmapS, 0, 0, wS, hS, mS,
					true);
			String path = U.PATH_IMAGES + "/";
			File file = new File(path);
			if (!file.exists()) {
				file.mkdir();
			}
			// Files are named by millisecond time; an existing file of the same name is deleted
			// first.
			String fileName = System.currentTimeMillis() + ".jpg";
			File fileS = new File(file, fileName);
			if (fileS.exists()) {
				fileS.delete();
			}
			cameraPath = fileS.getPath();
			try {
				FileOutputStream fos = new FileOutputStream(cameraPath);
				bitmapPreview.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
			} catch (Exception t) {
				t.printStackTrace();
			}
			
			// Only the thumbnail path enters listPath; that is what the strip shows and what
			// confirming returns.
			listPath.add(cameraPath);
			// Reopening restarts the preview, which stops after takePicture, and opens the default
			// camera again.
			openCamera();
			listview.setVisibility(View.VISIBLE);
			ll_show.setVisibility(View.VISIBLE);
			// A new adapter wraps the same listPath object, so adapter deletions change listPath
			// itself.
			adapter = new VideoNewActivity.ImagesAdapter(
					VideoNewActivity.this, listPath);
			listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			listview.setSelection(listPath.size() - 1);
			Message msg = Message.obtain();
			msg.arg1 = listPath.size();
			msg.what = 17;
			handler3.sendMessage(msg);
			// The preview bitmap is no longer needed once written; the adapter reloads thumbnails
			// from their files.
			bitmapPreview.recycle();
			// 强行设置：拍照后摄像头设置为后置
			cameraPosition=1;
		}
	};

	@Override
	protected void onDestroy() {
		// Undoes onCreate and init: camera, blink loop and all three receivers.
		super.onDestroy();
		releaseCamera();
		handler.removeCallbacks(runnable);
		unregisterReceiver(receiver);
		unregisterReceiver(receiver_invoke);
		unregisterReceiver(broadcastReceiver);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs before every onResume; in video mode onResume then moves the camera to the video
		// surface.
		openCamera();
	}

	private void initlocation() {
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// A scan span of 0 asks for a single fix rather than periodic updates; the result arrives
		// in onReceiveLocation.
		option.setScanSpan(0);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(false);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(this);
		locationClient.start();
		locationClient.requestLocation();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null result shows a failure toast; otherwise latitude, longitude and address are saved
		// as strings with a synchronous commit.
		if (location == null || location.equals("null")) {
			U.toast(this, "定位失败");
		} else {
			lat = location.getLatitude();
			lng = location.getLongitude();
			String addrStr = location.getAddrStr();
			String Latitude = String.valueOf(lat);
			String Longitude = String.valueOf(lng);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("latitude", Latitude);
			editor.putString("longitude", Longitude);
			editor.putString("location", addrStr);
			editor.commit();
		}
	}

	/**
	 * Drives the blinking start marker: the runnable flips img_shan and reposts itself every 500
	 * ms until removed in init or onDestroy.
	 */
	private Handler handler = new Handler();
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

	// 录制倒计时
	private class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			is_start_video = true;
			img_delete.setVisibility(View.VISIBLE);
			img_enter.setVisibility(View.VISIBLE);
			img_start.setImageResource(R.mipmap.video);
			old = now + old;
			if (old >= 1000 * VIDEO_TIME) {
				isMeet = true;
			}
			timeCount.cancel();
			addView_black();
			stopRecord();
			U.toast(VideoNewActivity.this, "视频录制完成已达到录制限制时间！");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Elapsed time of this segment; e.g. with old 4000 the timer starts at 11000, and at
			// 8000 remaining now = 15000 - 8000 - 4000 = 3000.
			now = (int) ((VIDEO_TIME_END * 1000) - millisUntilFinished - old);
			// For the first segment the buttons unlock once it passes 5 s; for later segments,
			// once earlier segments already exceed 5 s.
			if ((old > 0 && (old > (1000 * VIDEO_TIME)))
					|| (old == 0 && now > (1000 * VIDEO_TIME))) {
				img_enter.setEnabled(true);
				img_start.setEnabled(true);
			}
			if (linear_seekbar.getChildCount() > 0) {
				ImageView view = (ImageView) linear_seekbar.getChildAt(linear_seekbar
						.getChildCount() - 1);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
				// Width grows with time: a 1080 px screen gives 1080 / 15 = 72 px per second, so
				// 3000 ms gives 216 + 1 = 217 px.
				lp.width = (int) (now / 1000f * (width / VIDEO_TIME_END))
						+ 1;
				view.setLayoutParams(lp);
			}
		}
	}

	// 得到preview页面的方向
	public static int getPreviewDegree(Activity activity) {
		// 获得手机的方向
		int rotation = activity.getWindowManager().getDefaultDisplay()
				.getRotation();
		// Maps display rotation to the preview angle: portrait (0) gives 90, 90 gives 0, 180 gives
		// 270 and 270 gives 180.
		int degree = 0;
		// 根据手机的方向计算相机预览画面应该选择的角度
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
		// In video mode the camera reopens on surfaceView without init, so recorded segments
		// survive; photo mode relies on onStart.
		if (flag == 0) {
			flag = 0;
			if (mCamera != null) {
				releaseCamera();
			}
			mHolder = surfaceView.getHolder();
			mHolder.addCallback(this);
			mCamera = getCamera();
			if (mCamera != null) {
				mCamera.setDisplayOrientation(getPreviewDegree(this));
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
		// Same rebinding as onRestart; it runs after onStart, which had bound the camera to the
		// photo surface.
		if (flag == 0) {
			flag = 0;
			if (mCamera != null) {
				releaseCamera();
			}
			mHolder = surfaceView.getHolder();
			mHolder.addCallback(this);
			mCamera = getCamera();
			if (mCamera != null) {
				mCamera.setDisplayOrientation(getPreviewDegree(this));
				mCamera.lock();
				initCameraParameters();
				setStartPreview(mHolder);
			}
		} else {
			flag = 1;
		}
	}

	// 拍照后的广播接收器
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 删除已返回的照片
			if (intent.getAction().equals("com.hz.letpi.PICTURE_COUNT_ACTION")) {
				// Paths in the "listPath" extra that match entries in listPath are removed,
				// rebuilding the strip and resending the count for each match.
				List<String> list = intent.getStringArrayListExtra("listPath");
				for (int i = 0; i < list.size(); i++) {
					for (int j = 0; j < listPath.size(); j++) {
						if (listPath.get(j).equals(list.get(i))) {
							listPath.remove(list.get(i));
							adapter = new VideoNewActivity.ImagesAdapter(
									context, listPath);
							listview.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							Message msg = Message.obtain();
							msg.arg1 = listPath.size();
							msg.what = 17;
							handler3.sendMessage(msg);
						}
					}
				}
			}
		}
	};

	// 接收返回的照片
	BroadcastReceiver receiver_invoke = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					"com.hz.letpi.INVOKE_PICTURE_COUNT_ACTION")) {
				// Incoming paths are added only when U.isInImagesFolder accepts them; each
				// addition rebuilds the strip and resends the count.
				List<String> list = intent.getStringArrayListExtra("list");
				for (int i = 0; i < list.size(); i++) {
					// 只接收拍照目录下的照片
					if (!U.isInImagesFolder(list.get(i))) {
						continue;
					}
					listPath.add(list.get(i));
					adapter = new VideoNewActivity.ImagesAdapter(
							context, listPath);
					listview.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					Message msg = Message.obtain();
					msg.arg1 = listPath.size();
					msg.what = 17;
					handler3.sendMessage(msg);
				}
			}
		}
	};

	// 广播接收器
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A cancel broadcast closes this screen; the camera and receivers are then freed in
			// onPause and onDestroy.
			if (intent.getAction().equals("com.hz.letpi.CANCEL_ACTION")) {
				finish();
			}
		}
	};

	public void go(View v) {
		// The clicked view's tag chooses the action, and imageView's tag is set to the opposite
		// value for the next toggle.
		if (v.getTag().equals("open")) {
			listview.setVisibility(View.GONE);
			imageView.setTag("close");
		} else if (v.getTag().equals("close")) {
			listview.setVisibility(View.VISIBLE);
			imageView.setTag("open");
		}
	}

	/**
	 * Holds the list it is given, which is listPath, so deleting here removes entries from
	 * listPath.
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

		class ViewHolder {
			ImageView iv_img;
			ImageView btn_delete;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			final ViewHolder holder;
			// Rows are inflated once and reused; the ViewHolder in the tag saves repeated lookups.
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.activity_video_new_view_item, null);

				holder = new ViewHolder();
				holder.btn_delete = (ImageView) convertView
						.findViewById(R.id.clickbutton);
				holder.iv_img = (ImageView) convertView
						.findViewById(R.id.image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 获取图片路径
			String drawpic=list.get(position);
			try {
				// Decodes the thumbnail file at full size on each bind; the files are small
				// because the picture callback scaled them.
				Bitmap bitmap=BitmapFactory.decodeFile(drawpic); 
				holder.iv_img.setImageBitmap(bitmap);
				holder.btn_delete.setTag(drawpic);
				holder.btn_delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 删除图片文件并移出列表
						File file = new File(list.get(position));
						if(file.exists()){
							file.delete();
						}
						list.remove(position);
						// Deleting a thumbnail frees one attachment slot.
						FUJIAN_YITIANJIA_NUM=FUJIAN_YITIANJIA_NUM-1;
						Message msg = Message.obtain();
						msg.arg1 = list.size();
						msg.what = 17;
						handler3.sendMessage(msg);
						adapter = new VideoNewActivity.ImagesAdapter(context,
								list);
						listview.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						listview.setSelection(list.size() - 1);
						// With no thumbnails left, the strip hides and both mode labels show;
						// otherwise the video label is hidden.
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
	}

}
