/*
 * Runs a form for composing a hotline message from typed text, one voice recording, photo and
 * video attachments, a region and a sub-category, which the user can either save as a local draft
 * or publish to the server. The attachment list is shared with other screens through
 * U.LAST_FUJIAN_LIST and is kept ending in one trailing entry that is never sent, so counts and
 * loops stop at size()-1. Publishing runs in stages: fabu asks the server for a message id, a
 * one-second polling thread then drives mHandler to upload attachments one at a time through
 * FileUploadAsyncTask, and once the shared upload counter passes the last real entry the handler
 * calls tijiao to post the text fields. baocun stores the form as JSON in a local table, and
 * onCreate reads the same keys back when started with the "up" flag. The region comes either from
 * the Baidu location callback or from the three-level city dialog, and the sub-category comes back
 * from SubClassActivity.
 */
package com.briverex.hrbzwt.MayorHotLine.activity;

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

public class MayorActivity extends Activity implements BDLocationListener{
    EditText miaoshuEditText;
    TextView luyinTextView;
    TextView yuyinshuTextView;
    ImageView luyinFenbeiImageView;
    ImageView luyiniImageView;
    ImageView yuyinbofangImageView;
    TextView chengshiTextView;
    TextView diquTextView;
    EditText jiedaoEditText;
    EditText contentEditText;
    TextView fenleiTextView;
    TextView luyinDialogtextView;
    Spinner quanxianTextView;
    TextView shengmingTextView;
    EditText dianhuaEditText;
    Button yuyindelButton;
    RelativeLayout chengshiLayout;
    RelativeLayout fenleiLayout;
    RelativeLayout luyinLayout;
    RelativeLayout quanxianLayout;
    Button baocunButton;
    Button fabuButton;
    /**
     * One recorder instance is reused for every recording: luyin configures it each time, and the
     * dialog's dismiss listener either stops it or resets it, which returns it to the initial
     * state that the next setAudioSource call needs.
     */
    MediaRecorder mRecorder = new MediaRecorder();
    /**
     * Path of the current voice recording, with an empty string meaning there is none; the upload
     * handler, baocun, luyindel and the draft restore in onCreate all test or write this value.
     */
    String luyinFile = "";
    Dialog selectCityDialog;
    Dialog luyinDialog;
    Dialog fenleiDialog;
    ListView shengSpinner;
    ListView shiSpinner;
    ListView quSpinner;
    DialogSelectCityAdapter shengAdapter;
    DialogSelectCityAdapter shiAdapter;
    DialogSelectCityAdapter quAdapter;
    /**
     * Region choices made inside the city dialog; they become the committed shengInfo and shiInfo
     * only when a district row is tapped.
     */
    ShengInfo shengTempInfo = new ShengInfo();
    ShiInfo shiTempInfo = new ShiInfo();
    QuInfo quTempInfo = new QuInfo();
    List<ShengInfo> shengInfos = new ArrayList<>();
    List<ShiInfo> shiInfos = new ArrayList<>();
    List<QuInfo> quInfos = new ArrayList<>();
    List<String> shengNameList = new ArrayList<>();
    List<String> shiNameList = new ArrayList<>();
    List<String> quNameList = new ArrayList<>();
    Button bangzhuButton;
    private LocationClient locationClient;
    /**
     * Committed region; tijiao sends the city code from shiInfo and the district fields from
     * quInfo, and baocun stores all three in the draft JSON.
     */
    ShengInfo shengInfo = new ShengInfo();
    ShiInfo shiInfo = new ShiInfo();
    QuInfo quInfo = new QuInfo();
    /**
     * Coordinates stay 0 until a location fix arrives or a draft supplies them; tijiao sends them
     * as decimal strings.
     */
    double lat = 0;
    double lng = 0;
    MyGridView myGridView;
    ZfGridViewAdapter zAdapter;
    /**
     * Attachment entries shown by the grid; this field and U.LAST_FUJIAN_LIST usually point at the
     * same list object, so an add through either is seen by both.
     */
    List<ZhifazhenjuInfo> zfzjList = new ArrayList<>();
    TimeCount timeCount;
    /**
     * Number of timer ticks in the current recording; it is reset to 0 when the recording dialog
     * is dismissed and when the time limit ends.
     */
    int second = 0;
    ImageTimeCount imageTimeCount;
    List<EtSubClassInfo> etSubClassInfos = new ArrayList<>();
    EtSubClassInfo etSubClassInfo = new EtSubClassInfo();
    EtClassOperation etClassOperation = new EtClassOperation();
    /**
     * Id of this form's row in the local draft table; it is filled by an "up" launch or by the
     * first save.
     */
    String ETableID = "";
    /**
     * The three frames that ImageTimeCount cycles through while a recording plays.
     */
    int[] imageID = {R.mipmap.yuyin1,R.mipmap.yuyin2,R.mipmap.yuyin3};
    int imageIndex = 0;
    /**
     * One map is reused for every upload, and each upload overwrites the same three keys before
     * the task is built.
     */
    Map<String,Object> fujianSCMap = new HashMap<>();
    /**
     * Message id returned by fabu; it is attached to every file upload and to the final tijiao
     * request.
     */
    String et_shangchuan_id = "";
    /**
     * Index of the attachment whose upload was last started. -1 means no publish has started
     * uploads yet, which is also the only state in which the handler inserts the voice entry; fabu
     * sets -2 on a repeat publish so that index 0 counts as new again.
     */
    int last_shagnchan_num = -1;
    /**
     * Keeps the polling thread looping and lets the handler call tijiao only once per publish; the
     * handler clears it before submitting, and onDestroy clears it too.
     */
    boolean isOpen = true;
    /**
     * The handler is created on the main thread, so its work on the list and views runs there even
     * though the ticks come from the polling thread.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // The voice file is added to the shared list as a flag "3" entry just before
                    // the trailing entry, and only while last_shagnchan_num is -1, so only the
                    // first tick of the first publish adds it.
                    if(!luyinFile.equals("") && last_shagnchan_num == -1){

                        ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                        zhifazhenjuInfo.setFlag("3");
                        zhifazhenjuInfo.setPathString(luyinFile);
                        U.LAST_FUJIAN_LIST.add(zfzjList.size()-1,zhifazhenjuInfo);
                    }

                    // Uploads continue while the shared counter points at a real entry. Example:
                    // for [photo, voice, trailer] the indexes 0 and 1 are uploaded, and once the
                    // counter reaches 2 the else branch submits. With only the trailer, 0 < 0 is
                    // false and tijiao runs on the first tick.
                    if(U.FUJIAN_SHANGCHUAN_NUM<U.LAST_FUJIAN_LIST.size()-1){
                        // A new upload starts only when the counter differs from the index started
                        // last, so repeated ticks during a running upload do nothing. This class
                        // never advances U.FUJIAN_SHANGCHUAN_NUM and only sets it to 0 in fabu.
                        if(U.FUJIAN_SHANGCHUAN_NUM!=last_shagnchan_num){
                            last_shagnchan_num = U.FUJIAN_SHANGCHUAN_NUM;
                            File file = new File(U.LAST_FUJIAN_LIST.get(U.FUJIAN_SHANGCHUAN_NUM).getPathString());
                            String url = U.URL_STR+U.PORT_UP_FUJIAN;
                            String flag = U.LAST_FUJIAN_LIST.get(U.FUJIAN_SHANGCHUAN_NUM).getFlag();
                            // Entries stored with flag "0" are sent with flag "2"; every other
                            // flag is sent unchanged.
                            if(flag.equals("0"))flag = "2";
                            fujianSCMap.put("flag",flag);
                            fujianSCMap.put("et_id",et_shangchuan_id);
                            fujianSCMap.put("filename",file.getName());
                            FileUploadAsyncTask fileUploadAsyncTask = new FileUploadAsyncTask(MayorActivity.this,url,"1",fujianSCMap);
                            fileUploadAsyncTask.execute(file);
                        }
                    }else {
                        // Clearing isOpen before the call ends the polling loop and stops later
                        // ticks from submitting the message a second time.
                        if(isOpen){
                            isOpen = false;
                            tijiao();

                        }
                    }
                    break;
            }
        }
    };

    /**
     * Builds the form from the launch intent's "flag" extra, which must be present because it is
     * compared with equals right away. "up" restores a saved draft by ETableID, and any other
     * value starts a new form with a trailing entry and a location request. "0" then adds one
     * video path and "1" adds a list of picture paths.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shizhangrexian);
        EtClassHelper etClassHelper = new EtClassHelper(this);
        myGridView = (MyGridView) findViewById(R.id.szrx_activity_gridview_fujian);
        initView();
        Intent intent = getIntent();
        String flag = intent.getStringExtra("flag");
        if(flag.equals("up")){
            ETableID = intent.getStringExtra("ETableID");
            try{
                List<EtClassDBInfo> mList = new ArrayList<>();
                // Reads the draft row for ETableID; an empty result leaves the form blank and
                // zAdapter unset.
                mList = etClassOperation.GetData(this,ETableID,"");
                if(mList.size()>0){
                    JSONObject jsonObject = new JSONObject(mList.get(0).getJsonstr());
                    contentEditText.setText(jsonObject.getString("content"));
                    yuyinshuTextView.setText(jsonObject.getString("yuyinmiaoshu"));
                    jiedaoEditText.setText(jsonObject.getString("jiedao"));
                    String quanxian = jsonObject.getString("quanxian");
                    // The spinner is set to position 1 when the saved permission text contains
                    // "匿名", and otherwise it keeps its default position.
                    if(quanxian.contains("匿名"))quanxianTextView.setSelection(1,true);
                    dianhuaEditText.setText(jsonObject.getString("dianhua"));
                    //添加语音
                    luyinFile = jsonObject.getString("yuyinpath");
                    if(!luyinFile.equals("")){
                        luyinLayout.setVisibility(View.GONE);
                        yuyinbofangImageView.setVisibility(View.VISIBLE);
                        yuyindelButton.setVisibility(View.VISIBLE);
                        yuyinshuTextView.setVisibility(View.VISIBLE);
                    }

                    // The shared list is pointed at zfzjList before restored entries are added, so
                    // both names refer to the same list when the adapter is built.
                    U.LAST_FUJIAN_LIST = zfzjList;
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("fujian"));
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject fujianJsonObject = (JSONObject) jsonArray.get(i);
                        ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                        zhifazhenjuInfo.setFlag(fujianJsonObject.getString("flag"));
                        zhifazhenjuInfo.setPathString(fujianJsonObject.getString("fujianpath"));
                        U.LAST_FUJIAN_LIST.add(zhifazhenjuInfo);
                    }
                    ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                    zhifazhenjuInfo.setFlag("4");
                    zhifazhenjuInfo.setPathString("");
                    // The restored list is given a flag "4" entry at the end so that it keeps the
                    // one trailing entry the loops expect.
                    U.LAST_FUJIAN_LIST.add(U.LAST_FUJIAN_LIST.size(),zhifazhenjuInfo);
                    zfzjList = U.LAST_FUJIAN_LIST;
                    zAdapter = new ZfGridViewAdapter(zfzjList,MayorActivity.this);
                    myGridView.setAdapter(zAdapter);
                    // Value 3 is not acted on by onResume, so no camera result is applied when the
                    // screen first resumes.
                    U.CAMERA_FLAG = 3;
                    //添加地区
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
                    //添加分类
                    JSONObject fenleiJsonObject = new JSONObject(jsonObject.getString("fenlei"));
                    etSubClassInfo.setEt_class_id(fenleiJsonObject.getString("Et_class_id"));
                    // The restored category id replaces the shared U.ET_CLASS_ID, which both
                    // selectfenlei and tijiao read.
                    U.ET_CLASS_ID = fenleiJsonObject.getString("Et_class_id");
                    etSubClassInfo.setEt_sub_class_id(fenleiJsonObject.getString("Et_sub_class_id"));
                    etSubClassInfo.setEt_sub_class_name(fenleiJsonObject.getString("Et_sub_class_name"));
                    etSubClassInfo.setEt_sub_class_remark(fenleiJsonObject.getString("Et_sub_class_remark"));
                    fenleiTextView.setText(etSubClassInfo.getEt_sub_class_name());
                    //添加位置
                    lat = Double.parseDouble(jsonObject.getString("lat"));
                    lng = Double.parseDouble(jsonObject.getString("lng"));
                }
            }catch (Exception e){}
        }else {
            //新建：添加附件入口并定位
            ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
            // New forms start with a single entry that has an empty flag and path, and every later
            // attachment is inserted before it.
            zhifazhenjuInfo.setFlag("");
            zhifazhenjuInfo.setPathString("");
            zfzjList.add(zhifazhenjuInfo);
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter = new ZfGridViewAdapter(zfzjList,MayorActivity.this);
            myGridView.setAdapter(zAdapter);
            initlocation();
        }

        // Both these branches insert at size()-1 so the entry added in the else branch stays last.
        // They rely on the else branch having created zAdapter, which holds because "0" and "1"
        // are never "up".
        if(flag.equals("0")){
            ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
            zhifazhenjuInfo.setFlag("0");
            zhifazhenjuInfo.setPathString(intent.getStringExtra("path"));
            zfzjList.add(zfzjList.size()-1,zhifazhenjuInfo);
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter.notifyDataSetChanged();
        }
        if(flag.equals("1")){
            List<String> strings = new ArrayList<>();
            strings = intent.getStringArrayListExtra("pictures");
            for (int i=0;i<strings.size();i++){
                ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                zhifazhenjuInfo.setFlag("1");
                zhifazhenjuInfo.setPathString(strings.get(i));
                zfzjList.add(zfzjList.size()-1,zhifazhenjuInfo);
            }
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter.notifyDataSetChanged();
        }



    }
    /**
     * Last step of a publish, called once by mHandler after all attachment uploads have been
     * started. It posts the text fields together with et_shangchuan_id, and the message closes the
     * screen only when error_code is "0".
     */
    public void tijiao(){
        String str = U.URL_STR + U.PORT_TIJIAO_ECENTS;

        RequestParams requestParams = new RequestParams(str);
        requestParams.setCharset("utf-8");
        requestParams.addBodyParameter("appkey","YOUR_APP_KEY");
        //用户id
        requestParams.addBodyParameter("u_id", U.USERID);
        //标识signature
        requestParams.addBodyParameter("access_token",U.access_token);
        //留言id
        requestParams.addBodyParameter("et_id",et_shangchuan_id);
        //留言内容
        requestParams.addBodyParameter("et_content",miaoshuEditText.getText().toString().trim());
        //附件总数
        requestParams.addBodyParameter("et_accessory_num",Integer.toString(U.LAST_FUJIAN_LIST.size()-1));
        //是否匿名
        String niming = "0";
        // Only the exact item text "匿名" sends "1"; any other selection, or an exception while
        // reading the spinner, sends "0".
        try{
            if(quanxianTextView.getSelectedItem().toString().trim().equals("匿名")){
                niming = "1";
            }
        }catch (Exception e){
            niming = "0";
        }
        requestParams.addBodyParameter("et_purview",niming);
        //留言类型
        requestParams.addBodyParameter("et_type","2");
        //栏目id
        requestParams.addBodyParameter("et_class",U.ET_CLASS_ID);
        //留言小类
        String fenleid = fenleiTextView.getText().toString();
        // The sub-class id comes from etSubClassInfo, not from the displayed text, so a restored
        // draft and a fresh choice both send the id.
        requestParams.addBodyParameter("et_sub_class",etSubClassInfo.getEt_sub_class_id());
        //留言地区编号
        requestParams.addBodyParameter("area_code",shiInfo.getArea_code());
        //留言区编号
        requestParams.addBodyParameter("district_code",quInfo.getArea_code());
        //留言区名称
        requestParams.addBodyParameter("district_name",quInfo.getArea_name());
        //纬度
        requestParams.addBodyParameter("latitude",lat+"");
        //经度
        requestParams.addBodyParameter("longitude",lng+"");
        //带前缀的地区全名
        requestParams.addBodyParameter("district_full_name",quInfo.getArea_full_name());
        //带后缀的地区名
        String diquName = quInfo.getArea_full_name();
        // et_location sends the same full district name as district_full_name.
        requestParams.addBodyParameter("et_location",quInfo.getArea_full_name());
        U.showLoadingDialogOfText(this,"发布中");
        // The loading dialog is closed in every callback, so it is closed whether the request
        // succeeds, fails or is cancelled.
        x.http().post(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                U.closeLoadingDialog();
                try {
                    JSONObject response = new JSONObject(result);
                    String resMessage = response.getString("error_msg");
                    // Any error_code other than "0" shows the server's error_msg and keeps the
                    // form open so the user can publish again.
                    if(!response.getString("error_code").equals("0")){
                        U.toast(MayorActivity.this,resMessage);
                    }else {
                        U.toast(MayorActivity.this,"发布成功！");
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                U.closeLoadingDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                U.closeLoadingDialog();
            }

            @Override
            public void onFinished() {
                U.closeLoadingDialog();
            }
        });    }
    @Override
    protected void onResume() {
        super.onResume();
        // Value 2 adopts the shared list as it is and appends a flag "4" entry at its end.
        if(U.CAMERA_FLAG==2){//相机
                zfzjList = U.LAST_FUJIAN_LIST;
                ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                zhifazhenjuInfo.setFlag("4");
                zhifazhenjuInfo.setPathString("");
                zfzjList.add(zhifazhenjuInfo);
                zAdapter.notifyDataSetChanged();
                U.CAMERA_FLAG = 3;
        }
        // A recorded video from U.VIDEO_PATH is inserted before the trailing entry, and the path
        // is cleared so that a later resume cannot add it again.
        if(U.CAMERA_FLAG==0){//录制
            ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
            zhifazhenjuInfo.setFlag("0");
            zhifazhenjuInfo.setPathString(U.VIDEO_PATH);
            zfzjList.add(zfzjList.size()-1,zhifazhenjuInfo);
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter.notifyDataSetChanged();
            U.CAMERA_FLAG = 3;
            U.VIDEO_PATH = "";
        }
        // Each photo path in U.PHOTO_LIST is inserted before the trailing entry, keeping their
        // order, and the shared photo list is then cleared.
        if(U.CAMERA_FLAG==1){//拍照
            List<String> strings = new ArrayList<>();
            strings = U.PHOTO_LIST;
            for (int i=0;i<strings.size();i++){
                ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                zhifazhenjuInfo.setFlag("1");
                zhifazhenjuInfo.setPathString(strings.get(i));
                zfzjList.add(zfzjList.size()-1,zhifazhenjuInfo);
            }
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter.notifyDataSetChanged();
            U.CAMERA_FLAG = 3;
            U.PHOTO_LIST.clear();
        }
    }
    /**
     * Binds the form views once; it has to run before onCreate fills any field.
     */
    public void initView(){
        //说明
        miaoshuEditText = (EditText) findViewById(R.id.szrx_edit_content);
        //录音框
        luyinTextView = (TextView) findViewById(R.id.szrx_text_tianjiashengyin);
        //语音说
        yuyinshuTextView = (TextView) findViewById(R.id.szrx_text_yuyin_miaoshu);
        //语音图片
        yuyinbofangImageView = (ImageView) findViewById(R.id.szrx_shengyin_bofang);
        //录音
        luyiniImageView = (ImageView) findViewById(R.id.szrx_image_luyin);
        //输入地区
        chengshiTextView = (TextView) findViewById(R.id.szrx_text_chengshi_show);
        diquTextView = (TextView) findViewById(R.id.szrx_text_diqu_show);
        jiedaoEditText = (EditText) findViewById(R.id.szrx_text_jiedao_get);
        //输入内容
        contentEditText = (EditText) findViewById(R.id.szrx_edit_content);
        //选择分类
        fenleiTextView = (TextView) findViewById(R.id.szrx_text_fenlei_show);
        //选择权限
        quanxianTextView = (Spinner) findViewById(R.id.szrx_text_quanxian_show);
        //设置声明
        shengmingTextView = (TextView) findViewById(R.id.szrx_text_shengming_get);
        //输入电话
        dianhuaEditText = (EditText) findViewById(R.id.szrx_text_lianxiadianhua_show);
        //其他参数
        chengshiLayout = (RelativeLayout) findViewById(R.id.szrx_rlayout_address_get);
        fenleiLayout = (RelativeLayout) findViewById(R.id.szrx_rlayout_xuanzefenlei);
        luyinLayout = (RelativeLayout) findViewById(R.id.szrx_luyin_rlayout);
        quanxianLayout = (RelativeLayout) findViewById(R.id.szrx_rlayout_shezhiquanxian);
        //按钮
        baocunButton = (Button) findViewById(R.id.szrx_activity_button_baocun);
        fabuButton = (Button) findViewById(R.id.szrx_activity_button_fabu);
        yuyindelButton = (Button) findViewById(R.id.szrx_button_yuyin_del);
    }
    /**
     * Saves the form as a local draft and then opens HomePageActivity. It needs a category to have
     * been chosen. The whole form is serialized by Gson into one JSON string whose keys onCreate
     * reads back, and any exception ends the save silently with no toast.
     */
    public void baocun(View view){
        try{
            String fenleis = fenleiTextView.getText().toString().trim();
            // The check uses the displayed category text, which is empty until a draft restore or
            // onActivityResult sets it.
            if(fenleis.equals("")){
                U.toast(MayorActivity.this,"请选择分类！");
                return;
            }
            //内容
            String content = contentEditText.getText().toString().trim();
            String yuyinmiaoshu = yuyinshuTextView.getText().toString().trim();
            String jiedao = jiedaoEditText.getText().toString().trim();
            // getSelectedItem is read without a null check; if it throws, the catch below ends the
            // save.
            String quanxian = quanxianTextView.getSelectedItem().toString().trim();
            String dianhua = dianhuaEditText.getText().toString().trim();
            Map<String,Object> map = new HashMap<>();
            map.put("content",content);
            map.put("yuyinmiaoshu",yuyinmiaoshu);
            map.put("jiedao",jiedao);
            map.put("quanxian",quanxian);
            map.put("dianhua",dianhua);
            map.put("yuyinpath",luyinFile);
            List<Map<String,String>> fujianList = new ArrayList<>();
            // Every entry except the last is saved with its flag and path, so the trailing entry
            // is never stored and the restore adds a new one.
            for (int i=0;i<U.LAST_FUJIAN_LIST.size()-1;i++){
                Map<String,String> fujianMap = new HashMap<>();
                fujianMap.put("flag",U.LAST_FUJIAN_LIST.get(i).getFlag());
                fujianMap.put("fujianpath",U.LAST_FUJIAN_LIST.get(i).getPathString());
                fujianList.add(fujianMap);
            }
            map.put("fujian",fujianList);
            Map<String,String> shengMap = new HashMap<>();
            shengMap.put("Area_code",shengInfo.getArea_code());
            shengMap.put("Area_level",shengInfo.getArea_level());
            shengMap.put("Area_name",shengInfo.getArea_name());
            map.put("sheng",shengMap);

            Map<String,String> shiMap = new HashMap<>();
            shiMap.put("Area_code",shiInfo.getArea_code());
            shiMap.put("Area_level",shiInfo.getArea_level());
            shiMap.put("Area_name",shiInfo.getArea_name());
            shiMap.put("Area_full_name",shiInfo.getArea_full_name());
            shiMap.put("Parent_code",shiInfo.getParent_code());
            map.put("shi",shiMap);

            Map<String,String> quMap = new HashMap<>();
            quMap.put("Area_code",quInfo.getArea_code());
            quMap.put("Area_level",quInfo.getArea_level());
            quMap.put("Area_name",quInfo.getArea_name());
            quMap.put("Area_full_name",quInfo.getArea_full_name());
            quMap.put("Parent_code",quInfo.getParent_code());
            quMap.put("Area_opened",quInfo.getArea_opened());
            map.put("qu",quMap);

            Map<String,String> fenleiMap = new HashMap<>();
            fenleiMap.put("Et_class_id",etSubClassInfo.getEt_class_id());
            fenleiMap.put("Et_sub_class_id",etSubClassInfo.getEt_sub_class_id());
            fenleiMap.put("Et_sub_class_name",etSubClassInfo.getEt_sub_class_name());
            fenleiMap.put("Et_sub_class_remark",etSubClassInfo.getEt_sub_class_remark());
            map.put("fenlei",fenleiMap);

            // Coordinates are stored as strings because the restore parses them back with
            // Double.parseDouble.
            map.put("lat",Double.toString(lat));
            map.put("lng",Double.toString(lng));
            Gson gson = new Gson();
            String jsonstr = gson.toJson(map);
            EtClassDBInfo etClassDBInfo = new EtClassDBInfo();
            etClassDBInfo.setEtclassid(U.ET_CLASS_ID);
            etClassDBInfo.setEtclassname("市长热线");
            etClassDBInfo.setEttype("");
            // Drafts are saved with publish type "0" and the fixed class name shown here; the
            // category id comes from the shared U.ET_CLASS_ID.
            etClassDBInfo.setFabutype("0");
            etClassDBInfo.setJsonstr(jsonstr);//json数据
            etClassDBInfo.setId(ETableID);
            String fujianpathString = "";
            // The first attachment's path serves as the draft thumbnail, but only when a real
            // entry exists before the trailing one; otherwise an empty path is stored.
            if(U.LAST_FUJIAN_LIST.size()>1){
                 fujianpathString = U.LAST_FUJIAN_LIST.get(0).getPathString();
            }
            etClassDBInfo.setFujianpath(fujianpathString);//缩略图
            // The timestamp uses the device's local time zone with second precision.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //日期格式
            etClassDBInfo.setDate(formatter.format(new Date(System.currentTimeMillis())) );//当前时间
            // An empty ETableID means this form did not come from a saved draft and was not saved
            // yet, so a new row is added and its id kept. Otherwise the existing row is replaced.
            if(ETableID.equals("")){
                ETableID = etClassOperation.AddData(MayorActivity.this,etClassDBInfo);
            }else {
                etClassOperation.UpdateData(MayorActivity.this,etClassDBInfo);
            }
            U.toast(MayorActivity.this,"保存成功！");
            startActivity(new Intent(MayorActivity.this,HomePageActivity.class));
        }catch (Exception e){

        }


    }
    /**
     * Starts a publish. Without a user id it opens LoginActivity instead. With one it requires a
     * category, asks the server for a new message id, resets the upload state and starts the
     * polling thread that lets mHandler upload attachments and finally call tijiao.
     */
    public void fabu(View view){
        if(U.USERID.equals("")){
            Intent intent = new Intent(MayorActivity.this, LoginActivity.class);
            startActivity(intent);
        }else {
            String fenleis = fenleiTextView.getText().toString().trim();
            if(fenleis.equals("")){
                U.toast(MayorActivity.this,"请选择分类！");
                return;
            }
            // The credentials go in the query string of this POST, while tijiao sends its fields
            // as a form body.
            String urlstrs = String.format("appkey=%s&u_id=%s&access_token=%s",
                    "YOUR_APP_KEY",
                    U.USERID,
                    U.access_token);
            String url = U.URL_STR+U.PORT_GET_FUBUID+"?"+urlstrs;
            RequestParams requestParams = new RequestParams(url);
            U.showLoadingDialog(this);
            x.http().post(requestParams, new Callback.CacheCallback<String>() {
                @Override
                public boolean onCache(String result) {
                    return false;
                }

                @Override
                public void onSuccess(String result) {
                    U.closeLoadingDialog();
                    try {
                        JSONObject response = new JSONObject(result);
                        String resMessage = response.getString("error_msg");
                        String error_code = response.getString("error_code");
                        if(!error_code.equals("0")){
                            U.toast(MayorActivity.this,resMessage);
                            // On error code 30101 the login screen opens in addition to the toast.
                            if(error_code.equals("30101")){
                                Intent intent = new Intent(MayorActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }
                        }else {
                            String resultS = response.getString("results");
                            JSONObject resultJson = new JSONObject(resultS);
                            et_shangchuan_id = resultJson.getString("et_id");
                            // The shared upload counter restarts at 0, so every attachment is
                            // uploaded again under the new message id, even if an earlier publish
                            // already sent some of them.
                            U.FUJIAN_SHANGCHUAN_NUM = 0;
                            // On a repeat publish -2 makes index 0 differ from the last started
                            // index, so its upload runs again, and because the value is not -1 the
                            // voice entry added during the first publish is not added a second
                            // time.
                            if(last_shagnchan_num != -1) last_shagnchan_num = -2;
                            isOpen = true;
                            // The thread only posts ticks; all list and network work happens on
                            // the main thread in mHandler. It sleeps first, so the first tick
                            // comes about one second after the id arrives.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The loop ends when the handler clears isOpen before tijiao
                                    // or when onDestroy clears it.
                                    while (isOpen){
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

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    U.closeLoadingDialog();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    U.closeLoadingDialog();
                }

                @Override
                public void onFinished() {
                    U.closeLoadingDialog();
                }
            });
        }
    }
    /**
     * Plays the recording at luyinFile and animates the play icon for the recorded length. Errors
     * while opening or preparing the file are ignored, so nothing plays and no animation runs.
     */
    public void luyinbofang(View view){
        MediaPlayer mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(luyinFile);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            try{
                // The length is parsed back from the label that TimeCount writes as seconds
                // followed by a quote mark, for example 12" becomes 12, which starts a 12000 ms
                // animation with 1000 ms steps. If the text cannot be parsed, playback goes on
                // without the animation.
                String second1 = yuyinshuTextView.getText().toString().trim().replace("\"","");
                int second = Integer.parseInt(second1);
                //播放语音的时候动画
                imageTimeCount = new ImageTimeCount(second*1000,1000);
                imageTimeCount.start();
            }catch (Exception e){

            }

        } catch (IOException e) {
        }

    }
    /**
     * Returns the voice area to its record state, deletes the recording file if it exists and
     * clears luyinFile so no voice entry is saved or uploaded. luyin also calls this with a null
     * view when the recorder cannot be prepared.
     */
    public void luyindel(View view){
        luyinLayout.setVisibility(View.VISIBLE);
        yuyinbofangImageView.setVisibility(View.GONE);
        yuyindelButton.setVisibility(View.GONE);
        yuyinshuTextView.setVisibility(View.GONE);
        File file = new File(luyinFile);
        if(file.exists()){
            file.delete();
        }
        luyinFile = "";
    }
    /**
     * Opens the recording dialog and starts recording straight away, with a countdown of
     * U.LUYIN_LAST_TIME seconds. The recording ends when the dialog is dismissed, either by
     * tapping the level image or when the countdown finishes.
     */
    public void luyin(View view){
        luyinDialog = new Dialog(this, R.style.CustomDialog);
        View dialogView = View.inflate(this, R.layout.dialog_luyin, null);
        luyinDialog.setContentView(dialogView);
        luyinDialogtextView = (TextView) dialogView.findViewById(R.id.luyin_dialog_luyin_num);
        luyinFenbeiImageView = (ImageView) dialogView.findViewById(R.id.luyin_dialog_luyin_fenbei);
        // The playback controls are shown before recording starts; if prepare fails, luyindel
        // hides them again.
        luyinLayout.setVisibility(View.GONE);
        yuyinbofangImageView.setVisibility(View.VISIBLE);
        yuyindelButton.setVisibility(View.VISIBLE);
        yuyinshuTextView.setVisibility(View.VISIBLE);
        //计时
        timeCount = new TimeCount(U.LUYIN_LAST_TIME*1000,1000);
        timeCount.start();
        // MediaRecorder needs its calls in this order, source then output format then output file
        // and encoder, and only then prepare and start; changing the order makes the calls throw.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        // Each recording gets a new file named after the current time in milliseconds, so a new
        // recording never writes into the previous file. The name ends in .mp3 while the content
        // is AMR audio in a 3GPP container.
        luyinFile = U.PATH_VIDEOS+"/"+ String.valueOf(System.currentTimeMillis())+".mp3";
        File file = new File(luyinFile);
        if(file.exists()){
            file.delete();
        }
        mRecorder.setOutputFile(luyinFile);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            // If prepare fails, the timer is stopped and the recorder is reset so it can be
            // configured again next time, and the voice UI is cleared.
            timeCount.cancel();
            mRecorder.reset();
            luyindel(null);
            return;
        }
        mRecorder.start();
        luyinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timeCount.cancel();
                second = 0;
                // stop() throws a RuntimeException when too little audio was captured, for example
                // when the dialog closes right after opening; reset() then still returns the
                // recorder to its initial state.
                try {
                    mRecorder.stop();
                } catch (RuntimeException e) {
                    mRecorder.reset();
                }
            }
        });
        // Tapping the level image cancels the dialog, and the dismiss listener above then ends the
        // recording.
        luyinFenbeiImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                luyinDialog.cancel();
            }
        });
        luyinDialog.show();
    }
    /**
     * Shows a three-level picker of province, city and district loaded from the server, with each
     * level requested only after a row in the level above is tapped. Choices are held in the temp
     * fields until a district is tapped, and only that tap commits them.
     */
    public void selectcity(View view){
        selectCityDialog = new Dialog(this, R.style.CustomDialog);
        View dialogView = View.inflate(this, R.layout.dialog_selectcity, null);
        selectCityDialog.setContentView(dialogView);
        selectCityDialog.show();
        shengSpinner = (ListView) dialogView.findViewById(R.id.dialog_selectcity_spinner_sheng);
        shiSpinner = (ListView) dialogView.findViewById(R.id.dialog_selectcity_spinner_shi);
        quSpinner = (ListView) dialogView.findViewById(R.id.dialog_selectcity_spinner_qu);
        // With no network only a toast is shown; the province request below is still sent and will
        // fail.
        int apntype = U.getAPNType(this);
        if(apntype==-1){
            Toast.makeText(this, "当前无网络，请链接网络！", Toast.LENGTH_LONG).show();
        }
        String shengStr = String.format("appkey=%s&only_open=1","YOUR_APP_KEY");
        String urlList = U.URL_STR+U.PORT_GET_SHENG;
        String urlListStr = urlList+"?"+shengStr;
        U.get(urlListStr, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject response = new JSONObject(result);
                    String error_msg = response.getString("error_msg");
                    if(!response.getString("error_code").equals("0")){
                        U.toast(MayorActivity.this,error_msg);
                    }else {
                        String strs = response.getString("results");
                        JSONArray jsonArray = new JSONArray(strs);
                        shengInfos.clear();
                        shengNameList.clear();
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject strsJsonObject = (JSONObject) jsonArray.get(i);
                            String area_name = strsJsonObject.getString("area_name");
                            String area_code = strsJsonObject.getString("area_code");
                            String area_level = strsJsonObject.getString("area_level");
                            ShengInfo shengInfo = new ShengInfo();
                            shengInfo.setArea_code(area_code);
                            shengInfo.setArea_level(area_level);
                            shengInfo.setArea_name(area_name);
                            shengInfos.add(shengInfo);
                            shengNameList.add(area_name);
                        }
                        // The first province is preselected as the temp choice; an empty result
                        // makes get(0) throw, which the catch prints, and no list is shown.
                        shengTempInfo = shengInfos.get(0);
                        shengAdapter = new DialogSelectCityAdapter(MayorActivity.this,shengNameList);
                        shengSpinner.setAdapter(shengAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                U.showNetErr(MayorActivity.this);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
        // These listeners are attached before the province request returns; tapping a row sends
        // that province's code to load its cities.
        shengSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shengTempInfo = shengInfos.get(position);
                shengAdapter.setSelectItem(position);
                shengAdapter.notifyDataSetInvalidated();
                String shiStr = String.format("appkey=%s&state_code=%s&only_open=1","YOUR_APP_KEY",shengInfos.get(position).getArea_code());
                String urlList = U.URL_STR+U.PORT_GET_SHI;
                String urlStr = urlList+"?"+shiStr;
                U.get(urlStr, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject response = new JSONObject(result);
                            String error_msg = response.getString("error_msg");
                            if(!response.getString("error_code").equals("0")){
                                U.toast(MayorActivity.this,error_msg);
                            }else {
                                String strs = response.getString("results");
                                JSONArray jsonArray = new JSONArray(strs);
                                shiInfos.clear();
                                shiNameList.clear();
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject strsJsonObject = (JSONObject) jsonArray.get(i);
                                    String area_name = strsJsonObject.getString("area_name");
                                    String parent_code = strsJsonObject.getString("parent_code");
                                    String area_code = strsJsonObject.getString("area_code");
                                    String area_level = strsJsonObject.getString("area_level");
                                    String area_full_name = strsJsonObject.getString("area_full_name");
                                    ShiInfo shiInfo = new ShiInfo();
                                    shiInfo.setArea_code(area_code);
                                    shiInfo.setArea_full_name(area_full_name);
                                    shiInfo.setArea_level(area_level);
                                    shiInfo.setArea_name(area_name);
                                    shiInfo.setParent_code(parent_code);
                                    shiInfos.add(shiInfo);
                                    shiNameList.add(area_name);
                                }
                                // Loading new cities also empties the district list, so a district
                                // from a different province cannot be tapped.
                                shiTempInfo = shiInfos.get(0);
                                shiAdapter = new DialogSelectCityAdapter(MayorActivity.this,shiNameList);
                                shiSpinner.setAdapter(shiAdapter);
                                quInfos.clear();
                                quNameList.clear();
                                quAdapter = new DialogSelectCityAdapter(MayorActivity.this,quNameList);
                                quSpinner.setAdapter(quAdapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        U.showNetErr(MayorActivity.this);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
        // Tapping a city sends its code to load that city's districts.
        shiSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shiTempInfo = shiInfos.get(position);
                shiAdapter.setSelectItem(position);
                shiAdapter.notifyDataSetInvalidated();
                String shiStr = String.format("appkey=%s&city_code=%s&only_open=1","YOUR_APP_KEY",shiInfos.get(position).getArea_code());
                String urlList = U.URL_STR+U.PORT_GET_QU;
                String urlStr = urlList+"?"+shiStr;
                U.get(urlStr, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject response = new JSONObject(result);
                            String error_msg = response.getString("error_msg");
                            if(!response.getString("error_code").equals("0")){
                                U.toast(MayorActivity.this,error_msg);
                            }else {
                                String strs = response.getString("results");
                                JSONArray jsonArray = new JSONArray(strs);
                                quInfos.clear();
                                quNameList.clear();
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject strsJsonObject = (JSONObject) jsonArray.get(i);
                                    String area_name = strsJsonObject.getString("area_name");
                                    String parent_code = strsJsonObject.getString("parent_code");
                                    String area_code = strsJsonObject.getString("area_code");
                                    String area_level = strsJsonObject.getString("area_level");
                                    String area_full_name = strsJsonObject.getString("area_full_name");
                                    QuInfo quInfo = new QuInfo();
                                    quInfo.setArea_code(area_code);
                                    quInfo.setArea_full_name(area_full_name);
                                    quInfo.setArea_level(area_level);
                                    quInfo.setArea_name(area_name);
                                    quInfo.setParent_code(parent_code);
                                    quInfos.add(quInfo);
                                    quNameList.add(area_name);
                                }
                                quTempInfo = quInfos.get(0);
                                quAdapter = new DialogSelectCityAdapter(MayorActivity.this,quNameList);
                                quSpinner.setAdapter(quAdapter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        U.showNetErr(MayorActivity.this);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
        quSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A district tap is the only step that commits the dialog; the committed province
                // and city share the temp objects, and the labels show province name plus city
                // name.
                shengInfo = shengTempInfo;
                shiInfo = shiTempInfo;
                quInfo = quInfos.get(position);
                selectCityDialog.cancel();
                chengshiTextView.setText(shengInfo.getArea_name()+shiInfo.getArea_name());
                diquTextView.setText(quInfo.getArea_name());
            }
        });
        Button button = (Button) dialogView.findViewById(R.id.dialog_selectcity_quxiao);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCityDialog.cancel();
            }
        });
        // Confirm closes the dialog and shows the region already committed, so temp choices made
        // without tapping a district are not applied.
        Button button2 = (Button) dialogView.findViewById(R.id.dialog_selectcity_queding);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCityDialog.cancel();
                chengshiTextView.setText(shengInfo.getArea_name()+shiInfo.getArea_name());
                diquTextView.setText(quInfo.getArea_name());
            }
        });
    }
    /**
     * Assumes selectcity has already created the dialog; selectCityDialog is null before that.
     */
    public void dialogclose(View view){
        selectCityDialog.cancel();
    }
    /**
     * Loads the sub-categories of the shared U.ET_CLASS_ID and opens SubClassActivity with them,
     * using request code 18, which onActivityResult matches.
     */
    public void selectfenlei(View view){
        String urlstr = String.format("appkey=%s&et_class_id=%s","YOUR_APP_KEY",U.ET_CLASS_ID);
        String url = U.URL_STR+U.PORT_GET_SUB_CLASS+"?"+urlstr;
        U.get(url, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject response = new JSONObject(result);
                    String resMessge = response.getString("error_msg");
                    if(!response.getString("error_code").equals("0")){
                        U.toast(MayorActivity.this,resMessge);
                    }else {
                        String strs = response.getString("results");
                        JSONArray jsonArray = new JSONArray(strs);
                        etSubClassInfos.clear();
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject etSubJsonObject = (JSONObject) jsonArray.get(i);
                            String Et_sub_class_id = etSubJsonObject.getString("et_sub_class_id");
                            String Et_sub_class_name = etSubJsonObject.getString("et_sub_class_name");
                            String Et_class_id = etSubJsonObject.getString("et_class_id");
                            String Et_sub_class_remark = etSubJsonObject.getString("et_sub_class_remark");
                            EtSubClassInfo etSubClassInfo = new EtSubClassInfo();
                            etSubClassInfo.setEt_class_id(Et_class_id);
                            etSubClassInfo.setEt_sub_class_id(Et_sub_class_id);
                            etSubClassInfo.setEt_sub_class_name(Et_sub_class_name);
                            etSubClassInfo.setEt_sub_class_remark(Et_sub_class_remark);
                            etSubClassInfos.add(etSubClassInfo);
                        }
                        Intent intent = new Intent(MayorActivity.this,SubClassActivity.class);
                        // The ArrayList is passed as a Serializable extra under "data".
                        intent.putExtra("data", (Serializable) etSubClassInfos);
                        startActivityForResult(intent,18);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                U.showNetErr(MayorActivity.this);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }



    /**
     * 返回子类分类
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any result from request 18 that carries an intent
        // replaces the chosen sub-category with its "data" extra.
        if(requestCode==18){
            if(data!=null){
                etSubClassInfo = (EtSubClassInfo) data.getSerializableExtra("data");
                fenleiTextView.setText(etSubClassInfo.getEt_sub_class_name());
            }

        }
    }

    /**
     * Requests a new location fix from the button; every call builds a new client and registers
     * this activity as its listener.
     */
    public void refushdingwei(View view){
        initlocation();
    }
    /**
     * Sets up a Baidu location client for one high-accuracy fix in bd09ll coordinates with address
     * details; the result arrives in onReceiveLocation.
     */
    private void initlocation() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix instead of periodic updates.
        option.setScanSpan(0);
        // Address details are requested because onReceiveLocation reads province, city, district,
        // street and street number.
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(false);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(this);
        locationClient.start();
        locationClient.requestLocation();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null || bdLocation.equals("null")) {
            U.toast(MayorActivity.this,"定位失败");
        } else {
            lat = bdLocation.getLatitude();
            lng = bdLocation.getLongitude();
            chengshiTextView.setText(bdLocation.getProvince()+bdLocation.getCity());
            diquTextView.setText(bdLocation.getDistrict());
            String street = "";
            // A street number is appended with the suffix 号 only when it is not empty; any
            // exception while reading it leaves just the street name.
            try{
                if(!bdLocation.getStreetNumber().equals("")){
                    street = bdLocation.getStreetNumber()+"号";
                }
            }catch (Exception e){}
            jiedaoEditText.setText(bdLocation.getStreet()+street);
            String str = bdLocation.getProvince()+bdLocation.getCity()+bdLocation.getDistrict();

            try {
                // The combined name contains non-ASCII text, so it is URL-encoded before it goes
                // into the query string.
                str = URLEncoder.encode(str,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            String urlStr = String.format("appkey=%s&area_full_name=%s&only_open=1",
                    "YOUR_APP_KEY",
                    str);
            String url = U.URL_STR+U.PORT_GET_QU_INFO+"?"+urlStr;
            U.get(url,new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject response = new JSONObject(result);
                        String errorMessage = response.getString("error_msg");
                        if(!response.getString("error_code").equals("0")){
                            U.toast(MayorActivity.this,errorMessage);
                        }else {
                            String strs = response.getString("results");
                            JSONObject strsJsonObject = new JSONObject(strs);
                            String area_name = strsJsonObject.getString("area_name");
                            String parent_code = strsJsonObject.getString("parent_code");
                            String area_full_name = strsJsonObject.getString("area_full_name");
                            String area_opened = strsJsonObject.getString("area_opened");
                            String area_code = strsJsonObject.getString("area_code");
                            String area_level = strsJsonObject.getString("area_level");
                            // The district record is written into the existing quInfo object,
                            // which tijiao then reads for the district code, name and full name.
                            quInfo.setArea_code(area_code);
                            quInfo.setArea_full_name(area_full_name);
                            quInfo.setArea_opened(area_opened);
                            quInfo.setParent_code(parent_code);
                            quInfo.setArea_level(area_level);
                            quInfo.setArea_name(area_name);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed district lookup puts generic labels back into the region and street
                    // fields even though the coordinates are kept.
                    chengshiTextView.setText("省市");
                    diquTextView.setText("地区");
                    jiedaoEditText.setText("街道");
                    U.toast(MayorActivity.this,"定位失败!");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

            String adress = bdLocation.getAddrStr();
        }
    }
    /**
     * Resets the shared U state this screen uses and stops the publish loop: clearing isOpen ends
     * the polling thread, and removing queued message 0 keeps a pending tick from starting an
     * upload or a submit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        U.FUJIAN_NOW_NUM = 0;
        U.PHOTO_LIST.clear();
        U.LAST_FUJIAN_LIST_SOURCE.clear();
        isOpen = false;
        mHandler.removeMessages(0);
    }

    /**
     * Animates the play icon while a recording plays, switching frames once per tick and showing
     * the still icon when the count ends.
     */
    private class ImageTimeCount extends CountDownTimer{

        public ImageTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            imageIndex = 0;
            yuyinbofangImageView.setImageResource(R.mipmap.yuyin);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The index wraps after the third frame, so the frames go 0, 1, 2, 0, 1, and so on.
            if(imageIndex>2){
                imageIndex = 0;
            }
            yuyinbofangImageView.setImageResource(imageID[imageIndex]);
            imageIndex++;
        }
    }
    /**
     * Drives an active recording once per second: it counts seconds, shows a level image for the
     * current loudness and widens the play icon. When the limit runs out it closes the dialog.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            // Cancelling the dialog stops the recorder through its dismiss listener.
            luyinDialog.cancel();
            second = 0;
            U.toast(MayorActivity.this,"已达到录音限制时间！");
        }
        @Override
        public void onTick(long millisUntilFinished){
            //计时过程显示s
            second++;
            // Seconds are shown as 00:SS, so 7 gives "00:07" and 12 gives "00:12"; the minutes
            // part stays 00 whatever the count.
            String time = "";
            if(second<10){
                time = "00:0"+second;
            }else {
                time = "00:"+second;
            }
            if(mRecorder!=null){
                double dbNum = 0;
                // getMaxAmplitude returns the peak since the previous call, from 0 to 32767, and
                // 20·log10 of it gives at most about 90.3. For example a peak of 1000 gives 60,
                // which falls in the second band, and a peak of 0 or 1 leaves 0, which is the
                // lowest band.
                int ratio = mRecorder.getMaxAmplitude();
                if (ratio > 1) {
                    dbNum = 20*Math.log10(ratio);
                }
                if(dbNum<50){
                    luyinFenbeiImageView.setImageResource(R.mipmap.recording_b1);
                }
                if(dbNum>=50&&dbNum<=60){
                    luyinFenbeiImageView.setImageResource(R.mipmap.recording_b2);
                }
                if(dbNum>60&&dbNum<=70){
                    luyinFenbeiImageView.setImageResource(R.mipmap.recording_b3);
                }
                if(dbNum>70&&dbNum<=80){
                    luyinFenbeiImageView.setImageResource(R.mipmap.recording_b4);
                }
                if(dbNum>80){
                    luyinFenbeiImageView.setImageResource(R.mipmap.recording_b5);
                }
            }
            luyinDialogtextView.setText(time);
            // The seconds label ends in a quote mark, for example 12", which luyinbofang strips to
            // recover the length and baocun saves as yuyinmiaoshu.
            yuyinshuTextView.setText(second+"\"");
            RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) yuyinbofangImageView.getLayoutParams(); //取控件当前的布局参数
            // The growth is added on top of the current width on every tick, so it adds up over
            // time. Seconds 1 to 5 add 0, 1, 1, 2 and 3 pixels, which makes the icon 7 pixels
            // wider after five seconds.
            int wi = (int) (0.6*second);
            linearParams.width = linearParams.width + wi;// 控件的宽随录音时长增加
            linearParams.height = 55;// 控件的高固定为55
            yuyinbofangImageView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        }
    }
}
