/*
 * Builds a form for reporting an incident with text, a voice recording, photo and video
 * attachments, a chosen area, a subcategory and a location, then saves it as a local draft or
 * publishes it to the server. The attachment list is shared with other screens through the static
 * U.LAST_FUJIAN_LIST and always ends with one placeholder entry, so new items go in at size()-1
 * and size()-1 is the real attachment count. Publishing runs in a fixed order: fabu fetches an
 * event id, a background thread then sends message 0 every second, and mHandler uploads
 * attachments one index at a time before calling tijiao once to post the form fields. Area
 * selection runs in a cascading dialog of provinces, cities and districts, while location fixes
 * fill the same fields automatically.
 */
package com.briverex.hrbzwt.service.letpi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.briverex.hrbzwt.MayorHotLine.activity.SubClassActivity;
import com.briverex.hrbzwt.MayorHotLine.adapter.DialogSelectCityAdapter;
import com.briverex.hrbzwt.MayorHotLine.adapter.ZfGridViewAdapter;
import com.briverex.hrbzwt.MayorHotLine.model.EtClassDBInfo;
import com.briverex.hrbzwt.MayorHotLine.model.EtSubClassInfo;
import com.briverex.hrbzwt.MayorHotLine.model.QuInfo;
import com.briverex.hrbzwt.MayorHotLine.model.ShengInfo;
import com.briverex.hrbzwt.MayorHotLine.model.ShiInfo;
import com.briverex.hrbzwt.MayorHotLine.model.ZhifazhenjuInfo;
import com.briverex.hrbzwt.MayorHotLine.ui.MyGridView;
import com.briverex.hrbzwt.MayorHotLine.util.EtClassHelper;
import com.briverex.hrbzwt.MayorHotLine.util.EtClassOperation;
import com.briverex.hrbzwt.MayorHotLine.util.FileUploadAsyncTask;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.HomePageActivity;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.util.U;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 不文名行为活动
 * 
 */
public class BuwenmingActivity extends Activity implements BDLocationListener{
	public static final String TAG = BuwenmingActivity.class.getSimpleName();

	/**
	 * A single recorder is reused for every recording; after stop() or reset() it returns to its
	 * initial state, which is why luyin sets the source, format, file and encoder again each time.
	 */
	MediaRecorder mRecorder = new MediaRecorder();
	Dialog luyinDialog;
	TimeCount timeCount;
	TextView luyinDialogtextView;
	ImageView luyinFenbeiImageView;
	TextView luyinTextView;
	ImageView luyiniImageView;
	TextView yuyinshuTextView;
	ImageView yuyinbofangImageView;
	ZfGridViewAdapter zAdapter;
	/**
	 * An empty string means there is no recording; mHandler, baocun, luyinbofang and luyindel all
	 * test or use this path.
	 */
	String luyinFile = "";//录音文件路径
	/**
	 * The three Temp objects hold the province and city being browsed in the area dialog; they
	 * become the committed shengInfo and shiInfo only when a district is clicked.
	 */
	ShengInfo shengTempInfo = new ShengInfo();
	ShiInfo shiTempInfo = new ShiInfo();
	QuInfo quTempInfo = new QuInfo();
	List<ShengInfo> shengInfos = new ArrayList<ShengInfo>();
	List<ShiInfo> shiInfos = new ArrayList<ShiInfo>();
	List<QuInfo> quInfos = new ArrayList<QuInfo>();
	List<String> shengNameList = new ArrayList<String>();
	List<String> shiNameList = new ArrayList<String>();
	List<String> quNameList = new ArrayList<String>();
	/**
	 * Committed area values that baocun saves and tijiao sends; onReceiveLocation fills only
	 * quInfo, so shengInfo and shiInfo stay empty until a draft is loaded or a district is picked.
	 */
	ShengInfo shengInfo = new ShengInfo();
	ShiInfo shiInfo = new ShiInfo();
	QuInfo quInfo = new QuInfo();
	/**
	 * Stays 0.0 until a location fix arrives or a draft supplies lat and lng, and is sent as-is in
	 * that case.
	 */
	double lat = 0.0;
	double lng = 0.0;
	/**
	 * Attachments shown in the grid; the last element is always a placeholder, and this list is
	 * usually the same object as U.LAST_FUJIAN_LIST.
	 */
	List<ZhifazhenjuInfo> zfzjList = new ArrayList<ZhifazhenjuInfo>();
	/**
	 * Elapsed recording seconds, counted up by TimeCount.onTick and reset to 0 whenever recording
	 * ends.
	 */
	int second = 0;
	List<EtSubClassInfo> etSubClassInfos = new ArrayList<EtSubClassInfo>();
	EtSubClassInfo etSubClassInfo = new EtSubClassInfo();
	EtClassOperation etClassOperation = new EtClassOperation();
	/**
	 * Row id of the saved draft, empty until the form is loaded from a draft or first saved by
	 * baocun.
	 */
	String ETableID = "";
	Button yuyindelButton;
	/**
	 * Three frames that ImageTimeCount cycles through while a recording plays.
	 */
	int[] imageID ={R.drawable.yuyin1,R.drawable.yuyin2,R.drawable.yuyin3};
	int imageIndex = 0;
	/**
	 * Reused for every upload; each call overwrites the flag, et_id and filename keys before
	 * starting the upload task.
	 */
	Map<String, Object> fujianSCMap = new HashMap<String, Object>();
	/**
	 * Event id returned by the server in fabu; every attachment upload and the final tijiao post
	 * are tied to it.
	 */
	String et_shangchuan_id = "";
	/**
	 * Index of the last attachment whose upload was started; -1 means no publish attempt yet in
	 * this activity, which is also the signal to queue the recording once.
	 */
	int last_shagnchan_num = -1;
	/**
	 * Keeps the polling thread alive and guards tijiao so it runs once per publish attempt;
	 * clearing it stops the loop after its current sleep.
	 */
	boolean isOpen = true;
	EditText jiedaoEditText;

	/**
	 * Runs on the thread that creates the activity, so each tick from the background thread in
	 * fabu is handled here on the UI thread, one upload step per second.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==0){
				// On the first tick of a first attempt, the recording is added as a flag "3"
				// attachment just before the placeholder so it is uploaded with the rest; example:
				// [photo, photo, placeholder] becomes [photo, photo, recording, placeholder].
				if(!luyinFile.equals("") && last_shagnchan_num == -1){
					ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
					zhifazhenjuInfo.setFlag("3");
					zhifazhenjuInfo.setPathString(luyinFile);
					U.LAST_FUJIAN_LIST.add(zfzjList.size()-1, zhifazhenjuInfo);
				}
				
				// Uploads continue while the current index is below the real attachment count;
				// with four entries including the placeholder, indexes 0, 1 and 2 are uploaded,
				// and reaching 3 means all are done.
				if(U.FUJIAN_SHANGCHUAN_NUM < (U.LAST_FUJIAN_LIST.size()-1)){
					// A new upload starts only when the index differs from the last one started;
					// this handler never advances U.FUJIAN_SHANGCHUAN_NUM, so while it stays the
					// same, each tick does nothing and waits.
					if(U.FUJIAN_SHANGCHUAN_NUM!=last_shagnchan_num){
						last_shagnchan_num = U.FUJIAN_SHANGCHUAN_NUM;
						File file = new File(U.LAST_FUJIAN_LIST.get(U.FUJIAN_SHANGCHUAN_NUM).getPathString());
						String url = U.URL_STR+U.PORT_UP_FUJIAN;
						// Each entry's flag travels with the file, with video entries sent under
						// flag "2".
						String flag = U.LAST_FUJIAN_LIST.get(U.FUJIAN_SHANGCHUAN_NUM).getFlag();
						if(flag.equals("0")){//0表示视频
							flag="2";
						}
						fujianSCMap.put("flag", flag);
						fujianSCMap.put("et_id", et_shangchuan_id);
						fujianSCMap.put("filename", file.getName());
						new FileUploadAsyncTask(BuwenmingActivity.this, url, "1",fujianSCMap).execute(file);;
					}
				}else{
					// Clearing isOpen before calling tijiao ends the polling loop and keeps later
					// ticks already queued from posting the form a second time.
					if(isOpen){
						isOpen = false;
						//所有文件上传成功
						tijiao();
					}
				}
			}
		}
	};
	
	/**
	 * Posts the form to the server under et_shangchuan_id after all attachments are uploaded, so
	 * it must run only after fabu has set that id.
	 */
	public void tijiao(){
		String url = U.URL_STR+U.PORT_TIJIAO_ECENTS;
		String pro = U.URL_STR+U.PORT_TIJIAO_ECENTS;
		String u_id = U.USERID;
		String access_token = U.access_token;
		String tishishu = miaoshuEditText.getText().toString().trim();
		String class_id = fenleiTextView.getText().toString();
		String area_code = quInfo.getArea_code();
		
		RequestParams params = new RequestParams(url);
		params.setCharset("utf-8");
		params.addBodyParameter("appkey", "YOUR_APP_KEY");
		params.addBodyParameter("u_id", U.USERID);
		params.addBodyParameter("access_token", U.access_token);
		params.addBodyParameter("et_id", et_shangchuan_id);
		params.addBodyParameter("et_content", miaoshuEditText.getText().toString().trim());
		// The count excludes the trailing placeholder; with [photo, recording, placeholder], "2"
		// is sent.
		params.addBodyParameter("et_accessory_num", Integer.toString(U.LAST_FUJIAN_LIST.size()-1));
		String quanxian = "0";//0公开，1为匿名
		// The spinner text is mapped to "1" only when it equals the anonymous label as it stands,
		// and to "0" otherwise; if reading the spinner throws, the default "0" is kept.
		try {
			quanxian = quanxianTextView.getSelectedItem().toString().trim();
			if(quanxian.equals("匿名")){
				quanxian = "1";
			}else{
				quanxian = "0";
			}
		} catch (Exception e) {
		}
		params.addBodyParameter("et_purview", quanxian);
		params.addBodyParameter("et_type", "2");
		params.addBodyParameter("et_class", U.ET_CLASS_ID);
		class_id = fenleiTextView.getText().toString();
		params.addBodyParameter("et_sub_class", etSubClassInfo.getEt_sub_class_id());
		// The city code goes in area_code and the district code in district_code; both come from
		// the committed area objects, not from the text shown on screen.
		params.addBodyParameter("area_code", shiInfo.getArea_code());
		params.addBodyParameter("district_code", quInfo.getArea_code());
		params.addBodyParameter("district_name", quInfo.getArea_name());
		params.addBodyParameter("latitude", Double.toString(lat));
		params.addBodyParameter("longitude", Double.toString(lng));
		params.addBodyParameter("district_full_name", quInfo.getArea_full_name());
		area_code = quInfo.getArea_full_name();
		params.addBodyParameter("et_location", quInfo.getArea_full_name());
		U.showLoadingDialogOfText(this,"发布中");
		// On success with error_code "0", the activity closes; any other code shows the server's
		// error_msg, and a parse failure is only logged.
		x.http().post(params, new Callback.CacheCallback<String>() {
			@Override
			public void onSuccess(String s) {
				U.closeLoadingDialog();
				try {
					JSONObject jsonObject = new JSONObject(s);
					String error_msg = jsonObject.getString("error_msg");
					String error_code = jsonObject.getString("error_code");
					if(error_code.equals("0")){
						U.toast(BuwenmingActivity.this, "发布成功！");
						finish();
					}else{
						U.toast(BuwenmingActivity.this, error_msg);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				U.closeLoadingDialog();
			}

			@Override
			public void onCancelled(CancelledException e) {
				U.closeLoadingDialog();
			}

			@Override
			public void onFinished() {
				// Called after success, error or cancel, so the loading dialog is closed here in
				// every case as well.
				U.closeLoadingDialog();
			}

			@Override
			public boolean onCache(String s) {
				return false;
			}
		});
	}
	
	/**
	 * Handles returns from capture screens, which report what they produced through U.CAMERA_FLAG;
	 * setting the flag to 3 afterwards keeps a later resume from adding the same items again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		int flag = U.CAMERA_FLAG;
		
		Log.i(TAG, "FLAG**********: "+flag);
		if(flag == 2){
			// Flag 2 means the shared list was replaced elsewhere, so the grid switches to it; the
			// adapter is not recreated and keeps the list it was given in onCreate.
			zfzjList = U.LAST_FUJIAN_LIST;
			zAdapter.notifyDataSetChanged();
			U.CAMERA_FLAG = 3;
		}
		if(flag == 0){//视频
			ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
			zhifazhenjuInfo.setFlag("0");
			zhifazhenjuInfo.setPathString(U.VIDEO_PATH);
			// Inserting at size()-1 keeps the placeholder last; the shared list is then pointed at
			// this list and the video path cleared.
			zfzjList.add(zfzjList.size()-1, zhifazhenjuInfo);
			U.LAST_FUJIAN_LIST = zfzjList;
			zAdapter.notifyDataSetChanged();
			U.CAMERA_FLAG = 3;
			U.VIDEO_PATH = "";
		}
		
		if(flag == 1){//图片
			List<String> picturesList = new ArrayList<String>();
			picturesList = U.PHOTO_LIST;
			// Each returned photo path is inserted before the placeholder in order; clearing
			// U.PHOTO_LIST afterwards keeps them from being added again.
			for (int i = 0; i < picturesList.size(); i++) {
				ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
				zhifazhenjuInfo.setFlag("1");
				zhifazhenjuInfo.setPathString(picturesList.get(i));
				zfzjList.add(zfzjList.size()-1, zhifazhenjuInfo);
			}
			U.LAST_FUJIAN_LIST = zfzjList;
			zAdapter.notifyDataSetChanged();
			U.CAMERA_FLAG = 3;
			U.PHOTO_LIST.clear();
		}
	}

	/**
	 * Stops the polling thread and drops any tick still waiting in the queue so none reach the
	 * handler after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		isOpen = false;
		mHandler.removeMessages(0);
		super.onDestroy();
	}
	MyGridView myGridView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buwenming);
		EtClassHelper etClassHelper = new EtClassHelper(this);
		myGridView = (MyGridView)findViewById(R.id.buwenming_activity_gridview_fujian);
		initView();
		//判断是编辑页面进入还是拍照返回
		Intent intent = getIntent();
		String vp = intent.getStringExtra("flag");
		if(vp.equals("up")){
			ETableID = intent.getStringExtra("ETableID");
			try {
				List<EtClassDBInfo> list = new ArrayList<EtClassDBInfo>();
				// Loads the draft row by id; if it is missing, the list is empty and the form
				// stays blank with no adapter set.
				list = etClassOperation.GetData(this, ETableID, "");
				if(list.size()>0){
					String jsonstr = list.get(0).getJsonstr();
					JSONObject jsonObject = new JSONObject(jsonstr);
					contentEditText.setText(jsonObject.getString("content"));
					yuyinshuTextView.setText(jsonObject.getString("yuyinmiaoshu"));
					jiedaoEditText.setText(jsonObject.getString("jiedao"));;
					String quanxian = jsonObject.getString("quanxian");
					if(quanxian.contains("匿名")){
						quanxianTextView.setSelection(1,true);
					}
					dianhuaEditText.setText(jsonObject.getString("dianhua"));;
					luyinFile = jsonObject.getString("yuyinpath");
					if(!luyinFile.equals("")){
						luyinLayout.setVisibility(View.GONE);
						yuyinbofangImageView.setVisibility(View.VISIBLE);
						yuyindelButton.setVisibility(View.VISIBLE);
						yuyinshuTextView.setVisibility(View.VISIBLE);
					}
					// The shared list is pointed at zfzjList first so the stored attachments and
					// then a flag "4" placeholder are appended to the same object the grid shows.
					U.LAST_FUJIAN_LIST = zfzjList;
					JSONArray array = new JSONArray(jsonObject.getString("fujian"));
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject2 = (JSONObject)array.get(i);
						ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
						zhifazhenjuInfo.setFlag(jsonObject2.getString("flag"));
						zhifazhenjuInfo.setPathString(jsonObject2.getString("fujianpath"));
						U.LAST_FUJIAN_LIST.add(zhifazhenjuInfo);
					}
					ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
					zhifazhenjuInfo.setFlag("4");
					zhifazhenjuInfo.setPathString("");
					U.LAST_FUJIAN_LIST.add(zhifazhenjuInfo);
					zfzjList = U.LAST_FUJIAN_LIST;
					zAdapter = new ZfGridViewAdapter(zfzjList, this);
					myGridView.setAdapter(zAdapter);
					// Any failure while reading the stored JSON is swallowed, so fields filled
					// before the failing key keep their values and the rest stay empty.
					U.CAMERA_FLAG = 3;
					
					//区域安排
					JSONObject shengJsonObject = new JSONObject(jsonObject.getString("sheng"));
					shengInfo.setArea_code(shengJsonObject.getString("Area_code"));
					shengInfo.setArea_level(shengJsonObject.getString("Area_level"));
					shengInfo.setArea_name(shengJsonObject.getString("Area_name"));
					
					JSONObject shiJsonObject = new JSONObject(jsonObject.getString("shi"));
					shiInfo.setArea_code(shiJsonObject.getString("Area_code"));
					shiInfo.setArea_level(shiJsonObject.getString("Area_level"));
					shiInfo.setArea_name(shiJsonObject.getString("Area_name"));
					shiInfo.setArea_full_name(shiJsonObject.getString("Area_full_name"));
					shiInfo.setParent_code(shiJsonObject.getString("Parent_code"));
					
					JSONObject quJsonObject = new JSONObject(jsonObject.getString("qu"));
					quInfo.setArea_code(quJsonObject.getString("Area_code"));
					quInfo.setArea_level(quJsonObject.getString("Area_level"));
					quInfo.setArea_name(quJsonObject.getString("Area_name"));
					quInfo.setArea_full_name(quJsonObject.getString("Area_full_name"));
					quInfo.setParent_code(quJsonObject.getString("Parent_code"));
					quInfo.setArea_opened(quJsonObject.getString("Area_opened"));

					chengshiTextView.setText(shiInfo.getArea_full_name());
					diquTextView.setText(quInfo.getArea_name());
					
					//分类
					JSONObject fenleiJsonObject = new JSONObject(jsonObject.getString("fenlei"));
					etSubClassInfo.setEt_class_id(fenleiJsonObject.getString("Et_class_id"));
					U.ET_CLASS_ID=fenleiJsonObject.getString("Et_class_id");
					etSubClassInfo.setEt_sub_class_id(fenleiJsonObject.getString("Et_sub_class_id"));
					etSubClassInfo.setEt_sub_class_name(fenleiJsonObject.getString("Et_sub_class_name"));
					etSubClassInfo.setEt_sub_class_remark(fenleiJsonObject.getString("Et_sub_class_remark"));
					fenleiTextView.setText(etSubClassInfo.getEt_sub_class_name());
					
					// A restored draft takes its coordinates from the stored strings and does not
					// request a new fix.
					lat = Double.parseDouble(jsonObject.getString("lat"));
					lng = Double.parseDouble(jsonObject.getString("lng"));

				}
				
			} catch (Exception e) {
			}
		}else{
			// A new form starts with only the placeholder entry, flag "", so the attachment count
			// is 0.
			ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
			zhifazhenjuInfo.setFlag("");
			zhifazhenjuInfo.setPathString("");
			zfzjList.add(zhifazhenjuInfo);
			U.LAST_FUJIAN_LIST = zfzjList;
			zAdapter = new ZfGridViewAdapter(zfzjList, this);
			myGridView.setAdapter(zAdapter);
			initlocation();
		}
		
		// A video path passed in the intent is inserted before the placeholder, just as onResume
		// does for flag 0.
		if(vp.equals("0")){
			ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
			zhifazhenjuInfo.setFlag("0");
			zhifazhenjuInfo.setPathString(intent.getStringExtra("path"));
			zfzjList.add(zfzjList.size()-1, zhifazhenjuInfo);
			U.LAST_FUJIAN_LIST = zfzjList;
			zAdapter.notifyDataSetChanged();
		}
		
		// The "pictures" extra must be present when the flag is "1"; each path is added as a flag
		// "1" attachment before the placeholder.
		if(vp.equals("1")){
			List<String> picturesList = new ArrayList<String>();
			picturesList = intent.getStringArrayListExtra("pictures");
			for (int i = 0; i < picturesList.size(); i++) {
				ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
				zhifazhenjuInfo.setFlag("1");
				zhifazhenjuInfo.setPathString(picturesList.get(i));
				zfzjList.add(zfzjList.size()-1, zhifazhenjuInfo);
			}
			U.LAST_FUJIAN_LIST = zfzjList;
			zAdapter.notifyDataSetChanged();
		}
	}
	
	public void bangzhu(View view){
		Intent intent = new Intent(this, BangzhuActivity.class);
		startActivity(intent);
	}
	
	private ImageView head_back_iv;
	EditText contentEditText;
	TextView chengshiTextView;
	TextView diquTextView;
	TextView fenleiTextView;
	Spinner quanxianTextView;
	TextView shengmingTextView;
	EditText dianhuaEditText;
	EditText miaoshuEditText;
	RelativeLayout chengshiLayout;
	RelativeLayout fenleiLayout;
	RelativeLayout luyinLayout;
	RelativeLayout quanxianLayout;
	Button bangzhuButton;
	Button baocunButton;
	Button fabuButton;
	
	/**
	 * Looks up every view used by the form; must run before any handler here reads a view field,
	 * which is why onCreate calls it before restoring a draft.
	 */
	public void initView(){
		miaoshuEditText = (EditText)findViewById(R.id.buwenming_edit_content);
		luyinTextView = (TextView)findViewById(R.id.buwenming_text_tianjiashengyin);
		yuyinshuTextView = (TextView)findViewById(R.id.buwenming_text_yuyin_miaoshu);
		yuyinbofangImageView = (ImageView)findViewById(R.id.buwenming_shengyin_bofang);
		luyiniImageView = (ImageView)findViewById(R.id.buwenming_image_luyin);
		head_back_iv = (ImageView)findViewById(R.id.head_back_iv);
		chengshiTextView = (TextView)findViewById(R.id.buwenming_text_chengshi_show);
		diquTextView = (TextView)findViewById(R.id.buwenming_text_diqu_show);
		jiedaoEditText = (EditText)findViewById(R.id.buwenming_text_jiedao_get);
		contentEditText = (EditText)findViewById(R.id.buwenming_edit_content);
		fenleiTextView = (TextView)findViewById(R.id.buwenming_text_fenlei_show);
		quanxianTextView = (Spinner)findViewById(R.id.buwenming_text_quanxian_show);
		shengmingTextView = (TextView)findViewById(R.id.buwenming_text_shengming_get);
		dianhuaEditText = (EditText)findViewById(R.id.buwenming_text_lianxiadianhua_show);
		chengshiLayout = (RelativeLayout)findViewById(R.id.buwenming_rlayout_address_get);
		fenleiLayout = (RelativeLayout)findViewById(R.id.buwenming_rlayout_xuanzefenlei);
		luyinLayout = (RelativeLayout)findViewById(R.id.buwenming_luyin_rlayout);
		quanxianLayout = (RelativeLayout)findViewById(R.id.buwenming_rlayout_shezhiquanxian);
		bangzhuButton = (Button)findViewById(R.id.buwenming_button_bangzhu);
		baocunButton = (Button)findViewById(R.id.buwenming_activity_button_baocun);
		fabuButton = (Button)findViewById(R.id.buwenming_activity_button_fabu);
		yuyindelButton = (Button)findViewById(R.id.buwenming_button_yuyin_del);
		head_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
	}
	
	public void shengming(View view){
		Intent intent = new Intent(this,ShengmingAcitvity.class);
		startActivity(intent);
	}
	
	/**
	 * Saves the form as JSON in the local table, adding a row the first time and updating it
	 * afterwards; a subcategory is required. If any step throws, nothing is saved and no message
	 * is shown.
	 */
	public void baocun(View view){
		try {
			String str = fenleiTextView.getText().toString().trim();
			if(str.equals("")){
				U.toast(this, "请选择分类！");
				return ;
			}
			
			String content = contentEditText.getText().toString().trim();
			String yuyinmiaoshu = yuyinshuTextView.getText().toString().trim();
			String jiedao = jiedaoEditText.getText().toString().trim();
			String quanxian = quanxianTextView.getSelectedItem().toString().trim();
			String dianhua = dianhuaEditText.getText().toString().trim();
			
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("content", content);
			map.put("yuyinmiaoshu", yuyinmiaoshu);
			map.put("jiedao", jiedao);
			map.put("quanxian", quanxian);
			map.put("dianhua", dianhua);
			map.put("yuyinpath", luyinFile);
			List<Map<String, Object>> flist = new ArrayList<Map<String,Object>>();
			// Stops before the last index so the placeholder is never stored; the recording is
			// stored under yuyinpath, not in this list.
			for (int i = 0; i < U.LAST_FUJIAN_LIST.size()-1; i++) {
				Map<String, Object> fmap = new HashMap<String, Object>();
				fmap.put("flag", U.LAST_FUJIAN_LIST.get(i).getFlag());
				fmap.put("fujianpath", U.LAST_FUJIAN_LIST.get(i).getPathString());
				flist.add(fmap);
			}
			map.put("fujian", flist);
			
			Map<String, Object> shengmap = new HashMap<String, Object>();
			shengmap.put("Area_code", shengInfo.getArea_code());
			shengmap.put("Area_level", shengInfo.getArea_level());
			shengmap.put("Area_name", shengInfo.getArea_name());
			map.put("sheng", shengmap);
			
			Map<String, Object> shimap = new HashMap<String, Object>();
			shimap.put("Area_code", shiInfo.getArea_code());
			shimap.put("Area_level", shiInfo.getArea_level());
			shimap.put("Area_name", shiInfo.getArea_name());
			shimap.put("Area_full_name", shiInfo.getArea_full_name());
			shimap.put("Parent_code", shiInfo.getParent_code());
			map.put("shi", shimap);
			
			Map<String, Object> qrmap = new HashMap<String, Object>();
			qrmap.put("Area_code", quInfo.getArea_code());
			qrmap.put("Area_level", quInfo.getArea_level());
			qrmap.put("Area_name", quInfo.getArea_name());
			qrmap.put("Area_full_name", quInfo.getArea_full_name());
			qrmap.put("Parent_code", quInfo.getParent_code());
			qrmap.put("Area_opened", quInfo.getArea_opened());
			map.put("qu", qrmap);
			
			Map<String, Object> femap = new HashMap<String, Object>();
			femap.put("Et_class_id", etSubClassInfo.getEt_class_id());
			femap.put("Et_sub_class_id", etSubClassInfo.getEt_sub_class_id());
			femap.put("Et_sub_class_name", etSubClassInfo.getEt_sub_class_name());
			femap.put("Et_sub_class_remark", etSubClassInfo.getEt_sub_class_remark());
			map.put("fenlei", femap);
			
			map.put("lat", Double.toString(lat));
			map.put("lng", Double.toString(lng));
			
			Gson gson = new Gson();
			String jsonString = gson.toJson(map);
			EtClassDBInfo etClassDBInfo = new EtClassDBInfo();
			etClassDBInfo.setEtclassid(U.ET_CLASS_ID);
			etClassDBInfo.setEtclassname("不文明行为");
			etClassDBInfo.setEttype("");
			etClassDBInfo.setFabutype("0");
			etClassDBInfo.setJsonstr(jsonString);
			etClassDBInfo.setId(ETableID);
			String fujianpath = "";
			// The first attachment's path is stored as the row's preview only when at least one
			// real attachment exists, that is when the size is above 1.
			if(U.LAST_FUJIAN_LIST.size()>1){
				fujianpath  = U.LAST_FUJIAN_LIST.get(0).getPathString();
			}
			etClassDBInfo.setFujianpath(fujianpath);
			// Timestamp such as "2024-01-05 14:03:27", taken from the device clock.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String date = sdf.format(new Date(System.currentTimeMillis()));
			etClassDBInfo.setDate(date);
			// An empty ETableID means this form did not come from a saved draft and was not saved
			// yet, so a new row is added and its id kept; otherwise the existing row is updated.
			if(ETableID.equals("")){
				ETableID = etClassOperation.AddData(this, etClassDBInfo);
			}else{
				etClassOperation.UpdateData(this, etClassDBInfo);
			}
			
			U.toast(this, "保存成功！");
			// After saving, the app opens the home page; the form is not closed here.
			Intent intent = new Intent(this,HomePageActivity.class);
			startActivity(intent);
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Starts publishing; it needs a logged-in user and a chosen subcategory, asks the server for a
	 * new event id, then starts the upload loop that mHandler drives.
	 */
	public void fabu(View view){
		if(U.USERID.equals("")){
			Intent intent = new Intent(this,LoginActivity.class);
			startActivity(intent);
			return ;
		}
		String str = fenleiTextView.getText().toString().trim();
		if(str.equals("")){
			U.toast(this, "请选择分类！");
			return ;
		}
		// The credentials are placed in the query string of this POST rather than in the body.
		String queryString = String.format("appkey=%s&u_id=%s&access_token=%s", "YOUR_APP_KEY",U.USERID,U.access_token);
		String url = U.URL_STR+U.PORT_GET_FUBUID+"?"+queryString;
		RequestParams params = new RequestParams(url);
		U.showLoadingDialog(BuwenmingActivity.this);
		x.http().post(params, new Callback.CacheCallback<String>() {
			@Override
			public void onSuccess(String s) {
				U.closeLoadingDialog();
				try {
					JSONObject jsonObject = new JSONObject(s);
					String error_msg = jsonObject.getString("error_msg");
					String error_code = jsonObject.getString("error_code");
					if(!error_code.equals("0")){
						U.toast(BuwenmingActivity.this, error_msg);
						// Error code "30101" also opens the login screen after the server message
						// is shown.
						if(error_code.equals("30101")){
							Intent intent = new Intent(BuwenmingActivity.this,LoginActivity.class);
							startActivity(intent);
						}
						return ; 
					}else{
						String results = jsonObject.getString("results");
						JSONObject jsonObject2 = new JSONObject(results);
						// Each attempt uses a fresh event id, so a retry uploads every attachment
						// again from index 0.
						et_shangchuan_id = jsonObject2.getString("et_id");
						isOpen = true;
						// After an earlier attempt, -2 lets index 0 start again without adding the
						// recording a second time.
						if(last_shagnchan_num != -1){
							last_shagnchan_num = -2;
						}
						U.FUJIAN_SHANGCHUAN_NUM = 0;
						// Sends message 0 to mHandler once per second until isOpen is cleared by
						// the handler after the last upload or by onDestroy.
						new Thread(new Runnable() {
							@Override
							public void run() {
								while(isOpen){
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									Message message = new Message();
									message.what = 0;
									mHandler.sendMessage(message);
								}
							}
						}).start();
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				U.closeLoadingDialog();
			}

			@Override
			public void onCancelled(CancelledException e) {
				U.closeLoadingDialog();
			}

			@Override
			public void onFinished() {
				U.closeLoadingDialog();
			}

			@Override
			public boolean onCache(String s) {
				return false;
			}
		});
	}
	
	/**
	 * Plays the recording with a new player each time and animates the play icon for as many
	 * seconds as the duration label shows; if the file can't be opened, nothing happens.
	 */
	public void luyinbofang(View view){
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(luyinFile);
			player.prepare();
			player.start();
			try {
				String str = yuyinshuTextView.getText().toString().trim();
				str = str.replace("\"", "");
				// The label has the form 12" from TimeCount, so removing the quote gives 12 and a
				// 12000 ms animation ticking every second; a label that doesn't parse skips the
				// animation but playback still runs.
				int time = Integer.parseInt(str);
				imageTimeCount = new ImageTimeCount(time*1000, 1000);
				imageTimeCount.start();
			} catch (Exception e) {
			}
		} catch (IOException e1) {
		}
	}
	
	public void luyindel(View view){
		// The record button is shown again and the playback controls hidden before the file is
		// removed.
		luyinLayout.setVisibility(View.VISIBLE);
		yuyinbofangImageView.setVisibility(View.GONE);
		yuyindelButton.setVisibility(View.GONE);
		yuyinshuTextView.setVisibility(View.GONE);
		File file = new File(luyinFile);
		// The file is deleted and luyinFile cleared, and the controls go back to the record state.
		if(file.exists()){
			file.delete();
		}
		luyinFile = "";
	}
	
	/**
	 * 录音
	 * @param view
	 */
	public void luyin(View view){
		// Opens the recording dialog and starts recording at once; the playback controls are shown
		// up front, and the timer caps the length at U.LUYIN_LAST_TIME seconds.
		luyinDialog = new Dialog(this,R.style.CustomDialog);
		View dialogLayout = View.inflate(this, R.layout.dialog_luyin, null);
		luyinDialog.setContentView(dialogLayout);
		luyinDialogtextView = (TextView)dialogLayout.findViewById(R.id.luyin_dialog_luyin_num);
		luyinFenbeiImageView = (ImageView)dialogLayout.findViewById(R.id.luyin_dialog_luyin_fenbei);
		luyinLayout.setVisibility(View.GONE);
		yuyinbofangImageView.setVisibility(View.VISIBLE);
		yuyindelButton.setVisibility(View.VISIBLE);
		yuyinshuTextView.setVisibility(View.VISIBLE);
		// The timer starts before the recorder is prepared, so its first tick may fire before
		// recording has begun.
		timeCount = new TimeCount(U.LUYIN_LAST_TIME*1000, 1000);
		timeCount.start();
		// MediaRecorder needs this order: source, output format, output file, encoder, then
		// prepare and start; setting the encoder before the format would throw.
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		// Each recording gets a new file named after the current time in milliseconds under
		// U.PATH_VIDEOS; any old file with that name is removed first.
		luyinFile = U.PATH_VIDEOS+"/"+System.currentTimeMillis()+".mp3";
		File file = new File(luyinFile);
		if(file.exists()){
			file.delete();
		}
		mRecorder.setOutputFile(luyinFile);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		// If prepare fails, the timer is stopped, the recorder reset and the form returned to the
		// no-recording state through luyindel.
		try {
			mRecorder.prepare();
		} catch (IOException e) {
			timeCount.cancel();
			mRecorder.reset();
			luyindel(null);
			return;
		}
		mRecorder.start();
		// Closing the dialog by any means ends the recording; stop() throws if nothing was
		// captured yet, and the reset in that case returns the recorder to its initial state.
		luyinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				timeCount.cancel();
				second = 0;
				try {
					mRecorder.stop();
				} catch (RuntimeException e) {
					mRecorder.reset();
				}
			}
		});
		// Tapping the level image is the way to finish recording early; cancel() triggers the
		// dismiss listener above.
		luyinFenbeiImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				luyinDialog.cancel();
			}
		});
		luyinDialog.show();
	}
	
	Dialog selectCityDialog;
	Dialog fenleiDialog;
	ListView shengSpinner;
	ListView shiSpinner;
	ListView quSpinner;
	DialogSelectCityAdapter shengAdapter;
	DialogSelectCityAdapter shiAdapter;
	DialogSelectCityAdapter quAdapter;
	
	/**
	 * 选择城市
	 * @param view
	 */
	public void selectcity(View view){
		// The dialog shows three lists that fill in turn: provinces load now, cities load when a
		// province is clicked, and districts load when a city is clicked.
		selectCityDialog = new Dialog(this,R.style.CustomDialog);
		View dialogLayout = View.inflate(this, R.layout.dialog_selectcity, null);
		selectCityDialog.setContentView(dialogLayout);
		selectCityDialog.show();
		shengSpinner = (ListView)dialogLayout.findViewById(R.id.dialog_selectcity_spinner_sheng);
		shiSpinner = (ListView)dialogLayout.findViewById(R.id.dialog_selectcity_spinner_shi);
		quSpinner = (ListView)dialogLayout.findViewById(R.id.dialog_selectcity_spinner_qu);
		// With no network, only a message is shown and the request below is still sent.
		if(U.getAPNType(this)==-1){
			Toast.makeText(this, "当前无网络，请链接网络！", Toast.LENGTH_LONG).show();
		}
		
		String queryString = String.format("appkey=%s&only_open=1", "YOUR_APP_KEY");
		U.get(U.URL_STR+U.PORT_GET_SHENG+"?"+queryString, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					String error_msg = jsonObject.getString("error_msg");
					String error_code = jsonObject.getString("error_code");
					if(!error_code.equals("0")){
						U.toast(BuwenmingActivity.this, error_msg);
						return ; 
					}else{
						String results = jsonObject.getString("results");
						JSONArray jsonArray = new JSONArray(results);
						shengInfos.clear();
						shengNameList.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject2 = (JSONObject)jsonArray.get(i);
							String area_name = jsonObject2.getString("area_name");
							String area_code = jsonObject2.getString("area_code");
							String area_level = jsonObject2.getString("area_level");
							ShengInfo shengInfo = new ShengInfo();
							shengInfo.setArea_code(area_code);
							shengInfo.setArea_level(area_level);
							shengInfo.setArea_name(area_name);
							shengInfos.add(shengInfo);
							shengNameList.add(area_name);
						}
						// The first province becomes the browsed one by default, so a city list
						// can be tied to it before any click.
						shengTempInfo = shengInfos.get(0);
						shengAdapter = new DialogSelectCityAdapter(BuwenmingActivity.this, shengNameList);
						shengSpinner.setAdapter(shengAdapter);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				U.showNetErr(BuwenmingActivity.this);
			}

			@Override
			public void onCancelled(CancelledException e) {
			}

			@Override
			public void onFinished() {
			}
		});
		
		// Clicking a province marks it, fetches its cities, and on success clears the district
		// list so no district from the old province stays visible.
		shengSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				shengTempInfo = shengInfos.get(position);
				shengAdapter.setSelectItem(position);
				shengAdapter.notifyDataSetInvalidated();
				String queryString = String.format("appkey=%s&state_code=%s&only_open=1", "YOUR_APP_KEY",shengInfos.get(position).getArea_code());
				U.get(U.URL_STR+U.PORT_GET_SHI+"?"+queryString, new Callback.CommonCallback<String>() {
					@Override
					public void onSuccess(String s) {
						try {
							JSONObject jsonObject = new JSONObject(s);
							String error_msg = jsonObject.getString("error_msg");
							String error_code = jsonObject.getString("error_code");
							if(!error_code.equals("0")){
								U.toast(BuwenmingActivity.this, error_msg);
								return ; 
							}else{
								String results = jsonObject.getString("results");
								JSONArray jsonArray = new JSONArray(results);
								shiInfos.clear();
								shiNameList.clear();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject2 = (JSONObject)jsonArray.get(i);
									String area_name = jsonObject2.getString("area_name");
									String parent_code = jsonObject2.getString("parent_code");
									String area_code = jsonObject2.getString("area_code");
									String area_level = jsonObject2.getString("area_level");
									String area_full_name = jsonObject2.getString("area_full_name");
									ShiInfo shiInfo = new ShiInfo();
									shiInfo.setArea_code(area_code);
									shiInfo.setArea_full_name(area_full_name);
									shiInfo.setArea_level(area_level);
									shiInfo.setArea_name(area_name);
									shiInfo.setParent_code(parent_code);
									
									shiInfos.add(shiInfo);
									shiNameList.add(area_name);
								}
								// The first city becomes the browsed one by default, and the
								// districts are cleared until a city is clicked.
								shiTempInfo = shiInfos.get(0);
								shiAdapter = new DialogSelectCityAdapter(BuwenmingActivity.this, shiNameList);
								shiSpinner.setAdapter(shiAdapter);
								quInfos.clear();
								quNameList.clear();
								quAdapter = new DialogSelectCityAdapter(BuwenmingActivity.this, quNameList);
								quSpinner.setAdapter(quAdapter);
							}
						}catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable throwable, boolean b) {
						U.showNetErr(BuwenmingActivity.this);
					}

					@Override
					public void onCancelled(CancelledException e) {
					}

					@Override
					public void onFinished() {
					}
				});
			}
		});
		
		// Clicking a city marks it and fetches its districts with the city's area code.
		shiSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				shiTempInfo = shiInfos.get(position);
				shiAdapter.setSelectItem(position);
				shiAdapter.notifyDataSetInvalidated();
				String queryString = String.format("appkey=%s&city_code=%s&only_open=1", "YOUR_APP_KEY",shiInfos.get(position).getArea_code());
				U.get(U.URL_STR+U.PORT_GET_QU+"?"+queryString, new Callback.CommonCallback<String>() {
					@Override
					public void onSuccess(String s) {
						try {
							JSONObject jsonObject = new JSONObject(s);
							String error_msg = jsonObject.getString("error_msg");
							String error_code = jsonObject.getString("error_code");
							if(!error_code.equals("0")){
								U.toast(BuwenmingActivity.this, error_msg);
								return ; 
							}else{
								String results = jsonObject.getString("results");
								JSONArray jsonArray = new JSONArray(results);
								quInfos.clear();
								quNameList.clear();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject2 = (JSONObject)jsonArray.get(i);
									String area_name = jsonObject2.getString("area_name");
									String parent_code = jsonObject2.getString("parent_code");
									String area_code = jsonObject2.getString("area_code");
									String area_level = jsonObject2.getString("area_level");
									String area_full_name = jsonObject2.getString("area_full_name");
									QuInfo quInfo = new QuInfo();
									quInfo.setArea_code(area_code);
									quInfo.setArea_full_name(area_full_name);
									quInfo.setArea_level(area_level);
									quInfo.setArea_name(area_name);
									quInfo.setParent_code(parent_code);
									
									quInfos.add(quInfo);
									quNameList.add(area_name);
								}
								// The first district is kept as quTempInfo, but only a click on a
								// district commits an area.
								quTempInfo = quInfos.get(0);
								quAdapter = new DialogSelectCityAdapter(BuwenmingActivity.this, quNameList);
								quSpinner.setAdapter(quAdapter);
							}
						}catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable throwable, boolean b) {
						U.showNetErr(BuwenmingActivity.this);
					}

					@Override
					public void onCancelled(CancelledException e) {
					}

					@Override
					public void onFinished() {
					}
				});
			}
		});
		
		// A district click is the only step that commits: the browsed province and city and the
		// clicked district become shengInfo, shiInfo and quInfo, and the dialog closes.
		quSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				shengInfo = shengTempInfo;
				shiInfo = shiTempInfo;
				quInfo = quInfos.get(position);
				
				selectCityDialog.cancel();
				chengshiTextView.setText(shengInfo.getArea_name()+shiInfo.getArea_name());
				diquTextView.setText(quInfo.getArea_name());
			}
		});
		
		Button quxiaoButton = (Button)dialogLayout.findViewById(R.id.dialog_selectcity_quxiao);
		quxiaoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectCityDialog.cancel();
			}
		});
		
		// The confirm button only closes the dialog and shows the committed area again; browsing
		// without a district click changes nothing.
		Button quedingButton = (Button)dialogLayout.findViewById(R.id.dialog_selectcity_queding);
		quedingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectCityDialog.cancel();
				chengshiTextView.setText(shengInfo.getArea_name()+shiInfo.getArea_name());
				diquTextView.setText(quInfo.getArea_name());
			}
		});
	}
	
	/**
	 * Closes the area dialog from a click handler; it assumes selectcity has already created the
	 * dialog.
	 */
	public void dialogclose(View view){
		selectCityDialog.cancel();
	}
	
	/**
	 * 选择分类
	 * @param view
	 */
	public void selectfenlei(View view){
		// Fetches the subcategories of the current U.ET_CLASS_ID and opens SubClassActivity with
		// them; the choice comes back through onActivityResult with request code 18.
		String queryString = String.format("appkey=%s&et_class_id=%s", "YOUR_APP_KEY",U.ET_CLASS_ID);
		U.get(U.URL_STR+U.PORT_GET_SUB_CLASS+"?"+queryString, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					String error_msg = jsonObject.getString("error_msg");
					String error_code = jsonObject.getString("error_code");
					if(!error_code.equals("0")){
						U.toast(BuwenmingActivity.this, error_msg);
						return ; 
					}else{
						String results = jsonObject.getString("results");
						JSONArray jsonArray = new JSONArray(results);
						etSubClassInfos.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject2 = (JSONObject)jsonArray.get(i);
							String et_sub_class_id = jsonObject2.getString("et_sub_class_id");
							String et_sub_class_name = jsonObject2.getString("et_sub_class_name");
							String et_class_id = jsonObject2.getString("et_class_id");
							String et_sub_class_remark = jsonObject2.getString("et_sub_class_remark");
							EtSubClassInfo etSubClassInfo = new EtSubClassInfo();
							etSubClassInfo.setEt_class_id(et_class_id);
							etSubClassInfo.setEt_sub_class_id(et_sub_class_id);
							etSubClassInfo.setEt_sub_class_name(et_sub_class_name);
							etSubClassInfo.setEt_sub_class_remark(et_sub_class_remark);
							etSubClassInfos.add(etSubClassInfo);
						}
						Intent intent = new Intent(BuwenmingActivity.this,SubClassActivity.class);
						intent.putExtra("data", (Serializable)etSubClassInfos);
						startActivityForResult(intent, 18);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				U.showNetErr(BuwenmingActivity.this);
			}

			@Override
			public void onCancelled(CancelledException e) {
			}

			@Override
			public void onFinished() {
			}
		});
	}
	
	/**
	 * Only request code 18 is handled; a null result, as when the user backs out, keeps the
	 * earlier choice.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 18://选择分类返回
				if(data!=null){
					etSubClassInfo = (EtSubClassInfo)data.getSerializableExtra("data");
					fenleiTextView.setText(etSubClassInfo.getEt_sub_class_name());
				}
				break;
		}

	}
	
	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// A missing fix only shows a message; lat, lng and the text fields keep their earlier
		// values.
		if(bdLocation==null||bdLocation.equals("null")){
			U.toast(this, "定位失败");
			return ;
		}
		lat = bdLocation.getLatitude();//纬度
		lng = bdLocation.getLongitude();//经度
		chengshiTextView.setText(bdLocation.getProvince()+bdLocation.getCity());//城市
		diquTextView.setText(bdLocation.getDistrict());//地区
		//街道
		String jiedao = "";
		// The street number gets a suffix only when it is non-empty; if getStreetNumber() throws,
		// the street is shown alone.
		try {
			if(!bdLocation.getStreetNumber().equals("")){
				jiedao = bdLocation.getStreetNumber()+"号";
			}
		} catch (Exception e) {
		}
		jiedaoEditText.setText(bdLocation.getStreet()+jiedao);

		
		// Province, city and district are joined into one name and URL-encoded, since the server
		// looks the district up by that full name.
		String quancheng = bdLocation.getProvince()+bdLocation.getCity()+bdLocation.getDistrict();
		try {
			quancheng = URLEncoder.encode(quancheng, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		final String queryString = String.format("appkey=%s&area_full_name=%s&only_open=1", "YOUR_APP_KEY",quancheng);
		// On success only quInfo is filled from the lookup; the province and city objects are left
		// as they were.
		U.get(U.URL_STR+U.PORT_GET_QU_INFO+"?"+queryString, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					String error_msg = jsonObject.getString("error_msg");
					String error_code = jsonObject.getString("error_code");
					if(!error_code.equals("0")){
						U.toast(BuwenmingActivity.this, error_msg);
						return ; 
					}else{
						String results = jsonObject.getString("results");
						JSONObject JsonObject2 = new JSONObject(results);
						String area_name = JsonObject2.getString("area_name");
						String parent_code = JsonObject2.getString("parent_code");
						String area_full_name = JsonObject2.getString("area_full_name");
						String area_opened = JsonObject2.getString("area_opened");
						String area_code = JsonObject2.getString("area_code");
						String area_level = JsonObject2.getString("area_level");
						quInfo.setArea_code(area_code);
						quInfo.setArea_full_name(area_full_name);
						quInfo.setArea_opened(area_opened);
						quInfo.setParent_code(parent_code);
						quInfo.setArea_level(area_level);
						quInfo.setArea_name(area_name);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				// On a network error the three location fields are reset to their placeholder
				// labels.
				chengshiTextView.setText("省市");
				diquTextView.setText("地区");
				jiedaoEditText.setText("街道");
				U.toast(BuwenmingActivity.this, "定位失败!");
			}

			@Override
			public void onCancelled(CancelledException e) {
			}

			@Override
			public void onFinished() {
			}
		});
		
		
		bdLocation.getAddrStr();//详细地址
	}
	
	/**
	 * Starts a new location request through initlocation; each call builds a new client.
	 */
	public void refushdingwei(View view){
		initlocation();
	}
	
	private LocationClient locationClient;
	/**
	 * Builds a location client with high accuracy, bd09ll coordinates and address details,
	 * registers this activity as its listener, then starts it and asks for a fix that arrives in
	 * onReceiveLocation.
	 */
	private void initlocation() {
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// A scan span of 0 gives no repeat interval; the explicit requestLocation below asks for
		// the fix.
		option.setScanSpan(0);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(false);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(this);
		locationClient.start();
		locationClient.requestLocation();
	}
	
	/**
	 * Drives the recording dialog once per second: it updates the clock, the level image, the
	 * duration label and the width of the playback icon, and ends the recording when the time
	 * limit is reached.
	 */
	private class TimeCount extends CountDownTimer{

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// The dismiss listener is removed before cancel so it won't call stop() as well; the
			// recorder is then stopped here once.
			luyinDialog.setOnDismissListener(null);
			luyinDialog.cancel();
			second = 0;
			mRecorder.stop();
			U.toast(BuwenmingActivity.this, "已达到录音限制时间！");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			second++;
			String string = "";
			// Gives "00:07" for second 7 and "00:12" for second 12, with the minutes part fixed at
			// 00.
			if(second<10){
				string = "00:0"+second;
			}else{
				string = "00:"+second;
			}
			if(mRecorder!=null){
				// The peak amplitude since the last call is turned into decibels as 20·log10; for
				// example 1000 gives 60, which selects the second image, while 32767 gives about
				// 90.3, which selects the fifth. Values of 1 or less stay at 0 and select the
				// first.
				double volue = mRecorder.getMaxAmplitude();
				double value = 0.0;
				if (volue > 1) {
					value = 20 * Math.log10(volue);
				}
				if(value<50){
					luyinFenbeiImageView.setImageResource(R.drawable.recording_b1);
				}
				if(value>=50&&value<=60){
					luyinFenbeiImageView.setImageResource(R.drawable.recording_b2);
				}
				if(value>60&&value<=70){
					luyinFenbeiImageView.setImageResource(R.drawable.recording_b3);
				}
				if(value>70&&value<=80){
					luyinFenbeiImageView.setImageResource(R.drawable.recording_b4);
				}
				if(value>80){
					luyinFenbeiImageView.setImageResource(R.drawable.recording_b5);
				}
			}
			luyinDialogtextView.setText(string);
			yuyinshuTextView.setText(second+"\"");
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)yuyinbofangImageView.getLayoutParams();
			// The width grows by (int)(second × 0.6) on each tick, so ticks 1 to 4 add 0, 1, 1 and
			// 2 pixels and the growth adds up over time; the height is fixed at 55.
			params.width += (int) (second * 0.6);
			params.height=55;
			yuyinbofangImageView.setLayoutParams(params);
		}
	}
	
	ImageTimeCount imageTimeCount;
	/**
	 * Animates the play icon during playback: each tick shows the next of the three frames, and
	 * when time runs out the static icon comes back and the index returns to 0.
	 */
	private class ImageTimeCount  extends CountDownTimer{

		public ImageTimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			imageIndex = 0;
			yuyinbofangImageView.setImageResource(R.drawable.yuyin);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Wraps the index after the third frame so the frames repeat 0, 1, 2, 0 for as long as
			// playback lasts.
			if(imageIndex>2){
				imageIndex = 0;
			}
			yuyinbofangImageView.setImageResource(imageID[imageIndex]);
			imageIndex++;
		}
	}
}
