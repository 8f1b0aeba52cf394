/*
 * Drives a report form where the user picks a category and a department, fills in contact and
 * identity fields, sets a province, city and district by hand or from a location fix, and adds
 * attachments and one voice recording, then either saves a draft or publishes. Saving packs the
 * form into one Gson JSON string stored through EtClassOperation, and onCreate reads the same keys
 * back when started with flag "up". Publishing first gets an et_id from the server. A background
 * thread then posts message 0 to mHandler each second, and mHandler uploads the entries of
 * U.LAST_FUJIAN_LIST one index at a time and finally calls tijiao to post the form fields. The
 * attachment list is assigned to both zfzjList and U.LAST_FUJIAN_LIST, its placeholder entry is
 * kept last, and onResume merges results that U.CAMERA_FLAG announces. Location comes from the
 * AMap client after a permission check, and a server lookup by the place names fills quInfo.
 */
package com.briverex.hrbzwt.service.letpi.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.MayorHotLine.activity.SubClassActivity;
import com.briverex.hrbzwt.MayorHotLine.adapter.DialogSelectCityAdapter;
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
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.MayorHotLine.adapter.ZfGridViewAdapter;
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
 * Receives location fixes from both the Baidu and AMap clients through the two listener
 * interfaces, and clicks on the voice-record label through onClick.
 */
public class ZhengfengxingjiActivity extends Activity implements BDLocationListener, View.OnClickListener, AMapLocationListener {
    MyGridView myGridView;
    /**
     * Request codes that let requestPermission and onRequestPermissionsResult route a grant to
     * luyin (1120) or to initLocation (156).
     */
    private static final int RECORD_AUDIO_CODE = 1120;
    private static final int LOCATION_PERMISSION_CODE = 156;
    TextView shengmingTextView;
    RelativeLayout chengshiLayout;
    RelativeLayout fenleiLayout;
    RelativeLayout luyinLayout;
    RelativeLayout quanxianLayout;
    ImageView yuyinbofangImageView;
    ImageView luyiniImageView;
    Button bangzhuButton;
    Button baocunButton;
    Button fabuButton;
    TextView chengshiTextView;//省市区
    TextView diquTextView;
    TextView bumenTextView;
    EditText jiedaoEditText;
    TextView yuyinshuTextView;
    EditText contentEditText;
    /**
     * Spinner whose selected item text is sent as et_purview by tijiao ("1" for "匿名", otherwise
     * "0") and saved verbatim under "quanxian" by baocun.
     */
    Spinner quanxianTextView;
    TextView fenleiTextView;
    EditText xingmingEditText;
    EditText shenfenzhengEditText;
    EditText lianxiEditText;
    EditText lianxidizhiEditText;
    EditText dianhuaEditText;
    /**
     * Bound to the same view id as contentEditText in initView, so the text tijiao sends as
     * et_content and the text baocun saves as "content" come from one field.
     */
    EditText miaoshuEditText;
    TextView luyinTextView;
    Dialog fenleiDialog;

    private LocationClient locationClient;//百度

    public AMapLocationClientOption mLocationOption = null;//高德地图
    public AMapLocationClient mlocationClient;

    //录音对话框
    Dialog luyinDialog;
    /**
     * Created once and reused for every recording; the dismiss listener in luyin stops and resets
     * it, which returns it to its initial state so the next luyin can configure it again.
     */
    MediaRecorder mRecorder = new MediaRecorder();
    /**
     * Path of the current voice recording, or empty when there is none; mHandler adds it as an
     * upload with flag 3 only when non-empty, and luyindel deletes the file and clears the path.
     */
    String luyinFile = "";
    TextView luyinDialogtextView;
    ImageView luyinFenbeiImageView;
    /**
     * timeCount limits and counts a recording; imageTimeCount animates the play icon while the
     * recording plays back.
     */
    TimeCount timeCount;
    Button yuyindelButton;
    ImageTimeCount imageTimeCount;

    //省市区选择
    ListView quSpinner;
    ListView shiSpinner;
    ListView shengSpinner;
    DialogSelectCityAdapter shengAdapter;//省市区适配器
    DialogSelectCityAdapter shiAdapter;
    DialogSelectCityAdapter quAdapter;


    /**
     * Pending province, city and district inside the city dialog; they are copied into shengInfo
     * and shiInfo only when a district row is tapped, so closing the dialog any other way keeps
     * the earlier committed choice.
     */
    ShengInfo shengTempInfo = new ShengInfo();//临时选择省
    ShiInfo shiTempInfo = new ShiInfo();
    QuInfo quTempInfo = new QuInfo();

    /**
     * Each info list runs parallel to its name list, so row i of a dialog list is the name of
     * entry i in the info list, and a tapped position indexes straight into the info list.
     */
    List<ShengInfo> shengInfos = new ArrayList<ShengInfo>();//省市区
    List<ShiInfo> shiInfos = new ArrayList<ShiInfo>();
    List<QuInfo> quInfos = new ArrayList<QuInfo>();
    List<String> shengNameList = new ArrayList<String>();
    List<String> shiNameList = new ArrayList<String>();
    List<String> quNameList = new ArrayList<String>();

    /**
     * Committed province, city and district: baocun saves all three, tijiao sends the city code
     * and the district fields, and a location lookup overwrites only quInfo.
     */
    ShengInfo shengInfo = new ShengInfo();
    ShiInfo shiInfo = new ShiInfo();
    QuInfo quInfo = new QuInfo();

    ZfGridViewAdapter zAdapter;
    Dialog selectCityDialog;

    /**
     * Stay 0.0 until a location fix or a restored draft sets them; tijiao sends them as decimal
     * strings.
     */
    double lat = 0.0, lng = 0.0;//定位地址经纬度

    /**
     * Attachment entries shown by the grid adapter; the placeholder entry is added last and later
     * additions go in at size() - 1, so it stays at the end, and after each change the list is
     * assigned to U.LAST_FUJIAN_LIST so both names refer to one list.
     */
    List<ZhifazhenjuInfo> zfzjList = new ArrayList<ZhifazhenjuInfo>();
    /**
     * Elapsed recording seconds, raised by TimeCount.onTick and set back to 0 whenever the
     * recording dialog closes.
     */
    int second = 0;

    EtClassOperation etClassOperation = new EtClassOperation();
    /**
     * Row id of the local draft; empty until a draft is loaded in onCreate or first saved by
     * baocun, after which baocun switches from AddData to UpdateData.
     */
    String ETableID = "";

    /**
     * Last step of publishing, called by mHandler once the upload index reaches the placeholder:
     * posts the form fields with the et_id fetched in fabu. et_accessory_num is the list size
     * minus the trailing placeholder, so two attachments plus a voice entry give a size of 4 and
     * "3" is sent. On error_code "0" the screen finishes; any other code passes error_msg to
     * U.toast and leaves the form open.
     */
    public void tijiao() {
        String servistPath = U.URL_STR + U.PORT_TIJIAO_ECENTS;
        RequestParams params = new RequestParams(servistPath);
        params.setCharset("utf-8");
        params.addBodyParameter("appkey", ConstantString.LETPI_APP_KEY);
        params.addBodyParameter("u_id", U.USERID);
        params.addBodyParameter("access_token", U.access_token);
        params.addBodyParameter("et_id", et_shangchuan_id);
        params.addBodyParameter("et_content", miaoshuEditText.getText().toString().trim());
        params.addBodyParameter("et_accessory_num", Integer.toString(U.LAST_FUJIAN_LIST.size() - 1));
        // Defaults to "0"; only the exact selected text "匿名" gives "1". A spinner with no
        // selection throws inside the try and the value stays "0".
        String quanxian = "0";
        try {
            String z = quanxianTextView.getSelectedItem().toString().trim();
            if (z.equals("匿名")) {
                quanxian = "1";
            }
        } catch (Exception e) {

        }
        params.addBodyParameter("et_purview", quanxian);
        params.addBodyParameter("et_type", "2");
        params.addBodyParameter("et_class", U.ET_CLASS_ID);
        String somewhere = fenleiTextView.getText().toString();
        // The sub class id comes from the category chosen through selectfenlei (request code 18)
        // or restored from a draft, while et_class uses the shared U.ET_CLASS_ID.
        params.addBodyParameter("et_sub_class", etSubClassInfo.getEt_sub_class_id());
        // The city code is read from shiInfo, which only the city dialog or a restored draft
        // fills; the district fields are read from quInfo, which a location lookup may also have
        // filled.
        params.addBodyParameter("area_code", shiInfo.getArea_code());//城市代码
        params.addBodyParameter("district_code", quInfo.getArea_code());//区县代码
        params.addBodyParameter("district_name", quInfo.getArea_name());//区县名字
        params.addBodyParameter("latitude", Double.toString(lat));
        params.addBodyParameter("longitude", Double.toString(lng));
        params.addBodyParameter("district_full_name", quInfo.getArea_full_name());//区县全称
        String dingweizhi = quInfo.getArea_full_name();
        params.addBodyParameter("et_location", quInfo.getArea_full_name());
        params.addBodyParameter("zfhj_department", bumenTextView.getText().toString().trim());
        params.addBodyParameter("zfhj_name", xingmingEditText.getText().toString().trim());
        params.addBodyParameter("zfhj_idcard", shenfenzhengEditText.getText().toString().trim());
        params.addBodyParameter("zfhj_phone", lianxiEditText.getText().toString().trim());
        params.addBodyParameter("zfhj_address", lianxidizhiEditText.getText().toString().trim());

        U.showLoadingDialogOfText(this, "发布中");
        // U.closeLoadingDialog runs in every callback, and xUtils calls onFinished after success,
        // error or cancel, so each outcome reaches it.
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String s) {
                U.closeLoadingDialog();
                try {
                    // A reply that is not JSON or lacks error_msg or error_code throws into the
                    // catch below, leaving the form open with no message.
                    JSONObject jsonObject = new JSONObject(s);
                    String error_msg = jsonObject.getString("error_msg");
                    String error_code = jsonObject.getString("error_code");
                    if (!error_code.equals("0")) {
                        U.toast(ZhengfengxingjiActivity.this, error_msg);
                    } else {
                        U.toast(ZhengfengxingjiActivity.this, "发布成功！");
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Returning false tells xUtils not to accept a cached response, so the request still
            // goes to the network and onSuccess sees the live reply.
            @Override
            public boolean onCache(String s) {
                return false;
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
        });

    }

    /**
     * CAMERA_FLAG tells which result a camera or picker screen left in U. 2 takes the
     * whole shared list, 0 adds one video from VIDEO_PATH, and 1 adds every path in PHOTO_LIST.
     * Each branch then sets the flag to 3, so the same result is not added again on the next
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (U.CAMERA_FLAG == 2) {
            zfzjList = U.LAST_FUJIAN_LIST;
            zAdapter.notifyDataSetChanged();
            U.CAMERA_FLAG = 3;

        }

        if (U.CAMERA_FLAG == 0) {
            ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
            zhifazhenjuInfo.setFlag("0");
            zhifazhenjuInfo.setPathString(U.VIDEO_PATH);
            // Inserting at size() - 1 puts the video just before the placeholder: with [photo,
            // placeholder] it lands at index 1 and the placeholder moves to index 2.
            zfzjList.add(zfzjList.size() - 1, zhifazhenjuInfo);
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter.notifyDataSetChanged();

            U.CAMERA_FLAG = 3;
            U.VIDEO_PATH = "";
        }
        if (U.CAMERA_FLAG == 1) {

            List<String> pictures = new ArrayList<String>();
            pictures = U.PHOTO_LIST;
            for (int i = 0; i < pictures.size(); i++) {
                ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                zhifazhenjuInfo.setFlag("1");
                zhifazhenjuInfo.setPathString(pictures.get(i));
                zfzjList.add(zfzjList.size() - 1, zhifazhenjuInfo);
            }
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter.notifyDataSetChanged();

            U.CAMERA_FLAG = 3;
            U.PHOTO_LIST.clear();
        }

    }

    /**
     * Setting isOpen to false makes the publish thread leave its loop at its next check, and
     * removeMessages(0) drops ticks already queued for mHandler; the AMap client is then stopped
     * and destroyed.
     */
    @Override
    protected void onDestroy() {
        isOpen = false;
        mHandler.removeMessages(0);
        releaseLocation();
        super.onDestroy();
    }

    /**
     * Stops and destroys the AMap client and clears the field, so each initLocation, which calls
     * this first, starts with no earlier client still reporting.
     */
    private void releaseLocation() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhengfengxingji);
        EtClassHelper etClassHelper = new EtClassHelper(this);

        myGridView = (MyGridView) findViewById(R.id.zfxj_activity_gridview_fujian);

        // initView must run before the draft branch below, which writes into the views it looks
        // up.
        initView();
        //处理拍照成功后回调
        Intent intent = getIntent();
        // The "flag" extra is required: "up" reopens the draft whose id comes in "ETableID", any
        // other value starts a fresh form, and "0" or "1" then also add a video path or a list of
        // pictures carried by the intent.
        String flags = intent.getStringExtra("flag");

        if (flags.equals("up")) {
            ETableID = intent.getStringExtra("ETableID");
            try {
                List<EtClassDBInfo> datas = new ArrayList<EtClassDBInfo>();
                // GetData loads the draft rows for this id and only the first row is used.
                datas = etClassOperation.GetData(ZhengfengxingjiActivity.this, ETableID, "");
                if (datas.size() > 0) {
                    EtClassDBInfo data = datas.get(0);
                    String jsonStr = data.getJsonstr();
                    // The keys read here match the ones baocun writes; a missing key throws
                    // JSONException and the empty catch ends the restore at that point, so later
                    // fields keep their defaults.
                    JSONObject dataMap = new JSONObject(jsonStr);
                    contentEditText.setText(dataMap.getString("content"));//内容
                    yuyinshuTextView.setText(dataMap.getString("yuyinmiaoshu"));//语音描述
                    jiedaoEditText.setText(dataMap.getString("jiedao"));//街道
                    String quanxian = dataMap.getString("quanxian");//权限
                    // Drafts store the spinner's text, so "匿名" is mapped back to spinner position
                    // 1; any other text leaves the default selection.
                    if (quanxian.contains("匿名")) {
                        quanxianTextView.setSelection(1, true);
                    }
                    bumenTextView.setText(dataMap.getString("bumen"));//部门
                    xingmingEditText.setText(dataMap.getString("xingming"));//姓名
                    shenfenzhengEditText.setText(dataMap.getString("shenfenzheng"));//身份证
                    lianxiEditText.setText(dataMap.getString("lianxi"));//联系方式
                    lianxidizhiEditText.setText(dataMap.getString("lianxidizhi"));//联系地址
                    dianhuaEditText.setText(dataMap.getString("dianhua"));//电话
                    luyinFile = dataMap.getString("yuyinpath");
                    // A saved voice path swaps the record control for the play, delete and length
                    // views, the same switch luyin makes.
                    if (!luyinFile.equals("")) {
                        luyinLayout.setVisibility(View.GONE);
                        yuyinbofangImageView.setVisibility(View.VISIBLE);
                        yuyindelButton.setVisibility(View.VISIBLE);
                        yuyinshuTextView.setVisibility(View.VISIBLE);
                    }
                    // From here U.LAST_FUJIAN_LIST and zfzjList name one list, so the restored
                    // attachments added next fill both.
                    U.LAST_FUJIAN_LIST = zfzjList;
                    JSONArray fujian = new JSONArray(dataMap.getString("fujian"));
                    for (int i = 0; i < fujian.length(); i++) {
                        JSONObject fujianMap = (JSONObject) fujian.get(i);
                        ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                        zhifazhenjuInfo.setFlag(fujianMap.getString("flag"));
                        zhifazhenjuInfo.setPathString(fujianMap.getString("fujianpath"));
                        U.LAST_FUJIAN_LIST.add(zhifazhenjuInfo);
                    }
                    // The placeholder is appended after all restored attachments; it carries flag
                    // "4" here, while a fresh form uses an empty flag.
                    ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                    zhifazhenjuInfo.setFlag("4");
                    zhifazhenjuInfo.setPathString("");
                    int index = U.LAST_FUJIAN_LIST.size();
                    U.LAST_FUJIAN_LIST.add(index, zhifazhenjuInfo);
                    zfzjList = U.LAST_FUJIAN_LIST;
                    zAdapter = new ZfGridViewAdapter(zfzjList, this);
                    myGridView.setAdapter(zAdapter);
                    // Flag 3 matches none of the branches in onResume, so the first resume after a
                    // restore adds nothing.
                    U.CAMERA_FLAG = 3;

                    JSONObject sheng = new JSONObject(dataMap.getString("sheng"));
                    shengInfo.setArea_code(sheng.getString("Area_code"));
                    shengInfo.setArea_level(sheng.getString("Area_level"));
                    shengInfo.setArea_name(sheng.getString("Area_name"));
                    JSONObject shi = new JSONObject(dataMap.getString("shi"));
                    shiInfo.setArea_code(shi.getString("Area_code"));
                    shiInfo.setArea_level(shi.getString("Area_level"));
                    shiInfo.setArea_name(shi.getString("Area_name"));
                    shiInfo.setArea_full_name(shi.getString("Area_full_name"));
                    shiInfo.setParent_code(shi.getString("Parent_code"));
                    JSONObject qu = new JSONObject(dataMap.getString("qu"));
                    quInfo.setArea_code(qu.getString("Area_code"));
                    quInfo.setArea_level(qu.getString("Area_level"));
                    quInfo.setArea_name(qu.getString("Area_name"));
                    quInfo.setArea_full_name(qu.getString("Area_full_name"));
                    quInfo.setParent_code(qu.getString("Parent_code"));
                    quInfo.setArea_opened(qu.getString("Area_opened"));
                    chengshiTextView.setText(shiInfo.getArea_full_name());//设置城市
                    diquTextView.setText(quInfo.getArea_name());//设置地区

                    JSONObject fenlei = new JSONObject(dataMap.getString("fenlei"));
                    etSubClassInfo.setEt_class_id(fenlei.getString("Et_class_id"));
                    U.ET_CLASS_ID = fenlei.getString("Et_class_id");
                    etSubClassInfo.setEt_sub_class_id(fenlei.getString("Et_sub_class_id"));
                    etSubClassInfo.setEt_sub_class_name(fenlei.getString("Et_sub_class_name"));
                    etSubClassInfo.setEt_sub_class_remark(fenlei.getString("Et_sub_class_remark"));
                    fenleiTextView.setText(etSubClassInfo.getEt_sub_class_name());
                    // baocun stored these with Double.toString, so parseDouble reads back the same
                    // values.
                    lat = Double.parseDouble(dataMap.getString("lat"));
                    lng = Double.parseDouble(dataMap.getString("lng"));
                }
            } catch (Exception e) {
            }
        } else {
            // A fresh form starts with only the placeholder entry, so the list size is 1 and
            // nothing counts as an attachment yet.
            ZhifazhenjuInfo end = new ZhifazhenjuInfo();
            end.setFlag("");
            end.setPathString("");
            zfzjList.add(end);
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter = new ZfGridViewAdapter(zfzjList, this);
            myGridView.setAdapter(zAdapter);
            //定位
            if (Build.VERSION.SDK_INT >= 22) {
                // On API level 22 and above the location permission is checked first and
                // initLocation runs once it is held or granted; below that, location starts at
                // once.
                requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE);
            } else {
                //高德地图
                initLocation();
            }
        }
        // These checks run after either branch; "up" matches neither, so they only act on fresh
        // forms and insert before the placeholder.
        if (flags.equals("0")) {
            ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
            zhifazhenjuInfo.setFlag(flags);
            zhifazhenjuInfo.setPathString(intent.getStringExtra("path"));
            zfzjList.add(zfzjList.size() - 1, zhifazhenjuInfo);
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter.notifyDataSetChanged();
        }
        if (flags.equals("1")) {
            List<String> pictures = new ArrayList<String>();
            pictures = intent.getStringArrayListExtra("pictures");
            for (int i = 0; i < pictures.size(); i++) {
                ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                zhifazhenjuInfo.setFlag("1");
                zhifazhenjuInfo.setPathString(pictures.get(i));
                zfzjList.add(zfzjList.size() - 1, zhifazhenjuInfo);
            }
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter.notifyDataSetChanged();
        }
    }


    public void bangzhu(View v) {
        Intent intent = new Intent(this, BangzhuActivity.class);
        startActivity(intent);
    }

    public void initView() {
        miaoshuEditText = (EditText) findViewById(R.id.zfxj_edit_content);
        luyinTextView = (TextView) findViewById(R.id.zfxj_text_tianjiashengyin);
        yuyinshuTextView = (TextView) findViewById(R.id.zfxj_text_yuyin_miaoshu);
        yuyinbofangImageView = (ImageView) findViewById(R.id.zfxj_shengyin_bofang);
        luyiniImageView = (ImageView) findViewById(R.id.zfxj_image_luyin);
        bumenTextView = (TextView) findViewById(R.id.zfxj_text_bumen_show);
        xingmingEditText = (EditText) findViewById(R.id.zfxj_edit_xingming);
        shenfenzhengEditText = (EditText) findViewById(R.id.zfxj_edit_shenfenzheng);
        lianxiEditText = (EditText) findViewById(R.id.zfxj_edit_lianxi);
        lianxidizhiEditText = (EditText) findViewById(R.id.zfxj_edit_lianxidizhi);
        luyinTextView.setOnClickListener(this);

        chengshiTextView = (TextView) findViewById(R.id.zfxj_text_chengshi_show);//城市
        diquTextView = (TextView) findViewById(R.id.zfxj_text_diqu_show);
        jiedaoEditText = (EditText) findViewById(R.id.zfxj_text_jiedao_get);//街道
        contentEditText = (EditText) findViewById(R.id.zfxj_edit_content);//内容
        fenleiTextView = (TextView) findViewById(R.id.zfxj_text_fenlei_show);//分类
        quanxianTextView = (Spinner) findViewById(R.id.zfxj_text_quanxian_show);//权限
        shengmingTextView = (TextView) findViewById(R.id.zfxj_text_shengming_get);//声明
        dianhuaEditText = (EditText) findViewById(R.id.zfxj_text_lianxiadianhua_show);//电话
        chengshiLayout = (RelativeLayout) findViewById(R.id.zfxj_rlayout_address_get);//城市选择布局
        fenleiLayout = (RelativeLayout) findViewById(R.id.zfxj_rlayout_xuanzefenlei);//分类
        luyinLayout = (RelativeLayout) findViewById(R.id.zfxj_luyin_rlayout);//录音布局
        quanxianLayout = (RelativeLayout) findViewById(R.id.zfxj_rlayout_shezhiquanxian);//权限布局

        bangzhuButton = (Button) findViewById(R.id.zfxj_button_bangzhu);
        baocunButton = (Button) findViewById(R.id.zfxj_activity_button_baocun);
        fabuButton = (Button) findViewById(R.id.zfxj_activity_button_fabu);
        yuyindelButton = (Button) findViewById(R.id.zfxj_button_yuyin_del);


    }

    public void shengming(View v) {
        Intent intent = new Intent(this, ShengmingAcitvity.class);
        startActivity(intent);
    }

    /**
     * Saves the form as a local draft: the fields go into a map, Gson turns it into one JSON
     * string, and EtClassOperation stores it with the class id, a fixed class name, the first
     * attachment path and the current time. A category must be chosen first. Any exception,
     * including one from a spinner with no selection, is swallowed, so no success message appears.
     */
    public void baocun(View v) {
        try {
            String et_class_name = fenleiTextView.getText().toString().trim();
            if (et_class_name.equals("")) {
                U.toast(ZhengfengxingjiActivity.this, "请选择分类！");
                return;
            }
            String content = contentEditText.getText().toString().trim();
            String yuyinshu = yuyinshuTextView.getText().toString().trim();

            String jiedao = jiedaoEditText.getText().toString().trim();
            String quanxian = quanxianTextView.getSelectedItem().toString().trim();

            String dianhua = dianhuaEditText.getText().toString().trim();


            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("content", content);//内容
            dataMap.put("yuyinmiaoshu", yuyinshu);//语音描述
            dataMap.put("jiedao", jiedao);//街道
            dataMap.put("quanxian", quanxian);//权限
            dataMap.put("dianhua", dianhua);//电话
            dataMap.put("yuyinpath", luyinFile);
            dataMap.put("bumen", bumenTextView.getText().toString().trim());
            dataMap.put("xingming", xingmingEditText.getText().toString().trim());
            dataMap.put("shenfenzheng", shenfenzhengEditText.getText().toString().trim());
            dataMap.put("lianxi", lianxiEditText.getText().toString().trim());
            dataMap.put("lianxidizhi", lianxidizhiEditText.getText().toString().trim());
            List<Map<String, String>> fujian = new ArrayList<Map<String, String>>();
            // The loop stops one short of the end so the trailing placeholder is never saved;
            // onCreate appends a new one when the draft is restored.
            for (int i = 0; i < U.LAST_FUJIAN_LIST.size() - 1; i++) {
                Map<String, String> fujianMap = new HashMap<String, String>();
                fujianMap.put("flag", U.LAST_FUJIAN_LIST.get(i).getFlag());
                fujianMap.put("fujianpath", U.LAST_FUJIAN_LIST.get(i).getPathString());
                fujian.add(fujianMap);
            }
            dataMap.put("fujian", fujian);

            Map<String, String> shengMap = new HashMap<String, String>();
            shengMap.put("Area_code", shengInfo.getArea_code());
            shengMap.put("Area_level", shengInfo.getArea_level());
            shengMap.put("Area_name", shengInfo.getArea_name());
            dataMap.put("sheng", shengMap);
            Map<String, String> shiMap = new HashMap<String, String>();
            shiMap.put("Area_code", shiInfo.getArea_code());
            shiMap.put("Area_level", shiInfo.getArea_level());
            shiMap.put("Area_name", shiInfo.getArea_name());
            shiMap.put("Area_full_name", shiInfo.getArea_full_name());
            shiMap.put("Parent_code", shiInfo.getParent_code());
            dataMap.put("shi", shiMap);
            Map<String, String> quMap = new HashMap<String, String>();
            quMap.put("Area_code", quInfo.getArea_code());
            quMap.put("Area_level", quInfo.getArea_level());
            quMap.put("Area_name", quInfo.getArea_name());
            quMap.put("Area_full_name", quInfo.getArea_full_name());
            quMap.put("Parent_code", quInfo.getParent_code());
            quMap.put("Area_opened", quInfo.getArea_opened());
            dataMap.put("qu", quMap);
            Map<String, String> fenlei = new HashMap<String, String>();
            fenlei.put("Et_class_id", etSubClassInfo.getEt_class_id());
            fenlei.put("Et_sub_class_id", etSubClassInfo.getEt_sub_class_id());
            fenlei.put("Et_sub_class_name", etSubClassInfo.getEt_sub_class_name());
            fenlei.put("Et_sub_class_remark", etSubClassInfo.getEt_sub_class_remark());
            dataMap.put("fenlei", fenlei);
            dataMap.put("lat", Double.toString(lat));
            dataMap.put("lng", Double.toString(lng));
            Gson gson = new Gson();
            String jsonStr = gson.toJson(dataMap);
            //数据库操作
            EtClassDBInfo dbInfo = new EtClassDBInfo();
            dbInfo.setEtclassid(U.ET_CLASS_ID);
            dbInfo.setEtclassname("政风行纪");
            dbInfo.setEttype("");
            dbInfo.setFabutype("0");
            dbInfo.setJsonstr(jsonStr);
            dbInfo.setId(ETableID);
            String fujianStrPath = "";
            // With only the placeholder (size 1) the stored path stays empty; otherwise the first
            // entry's path goes into its own column.
            if (U.LAST_FUJIAN_LIST.size() > 1) {
                fujianStrPath = U.LAST_FUJIAN_LIST.get(0).getPathString();
            }
            dbInfo.setFujianpath(fujianStrPath);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String str = formatter.format(curDate);
            dbInfo.setDate(str);

            // An empty ETableID means the form was neither opened from a draft nor saved yet, so a
            // new row is added and its id kept. Otherwise the row with that id is updated.
            if (ETableID.equals("")) {
                ETableID = etClassOperation.AddData(ZhengfengxingjiActivity.this, dbInfo);
            } else {
                etClassOperation.UpdateData(ZhengfengxingjiActivity.this, dbInfo);
            }
            U.toast(ZhengfengxingjiActivity.this, "保存成功！");
        } catch (Exception e) {
        }
    }


    /**
     * Starts publishing: with an empty U.USERID it opens the login screen, without a category it
     * stops, and otherwise it asks the server for a new et_id. Only after that id arrives does it
     * reset U.FUJIAN_SHANGCHUAN_NUM to 0 and start the thread whose ticks drive mHandler through
     * the uploads and on to tijiao. If the request fails, the callbacks only close the loading
     * dialog.
     */
    public void fabu(View v) {
        if (U.USERID.equals("")) {
            Intent intent = new Intent(ZhengfengxingjiActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            String et_class_name = fenleiTextView.getText().toString().trim();
            if (et_class_name.equals("")) {
                U.toast(ZhengfengxingjiActivity.this, "请选择分类！");
                return;
            }
            // The credentials travel in the query string of this POST; no body parameters are
            // added.
            String params = String.format("appkey=%s&u_id=%s&access_token=%s", ConstantString.LETPI_APP_KEY, U.USERID, U.access_token);
            String servistPath = U.URL_STR + U.PORT_GET_FUBUID + "?" + params;
            RequestParams requestParams = new RequestParams(servistPath);
            U.showLoadingDialog(ZhengfengxingjiActivity.this);
            x.http().post(requestParams, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    U.closeLoadingDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String error_msg = jsonObject.getString("error_msg");
                        String error_code = jsonObject.getString("error_code");
                        if (!error_code.equals("0")) {
                            U.toast(ZhengfengxingjiActivity.this, error_msg);
                            // Besides the message, this one error code also opens the login
                            // screen; every other non-zero code only passes its message to
                            // U.toast.
                            if (error_code.equals("30101")) {
                                Intent intent = new Intent(ZhengfengxingjiActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }
                            return;
                        }
                        String results = jsonObject.getString("results");
                        JSONObject result = new JSONObject(results);
                        et_shangchuan_id = result.getString("et_id");
                        U.FUJIAN_SHANGCHUAN_NUM = 0;
                        // On a repeated publish the voice entry is already in the list, so the
                        // marker is moved off both -1 and index 0 to let index 0 upload again.
                        if (last_shagnchan_num != -1) {
                            last_shagnchan_num = -2;
                        }
                        // isOpen must be true before the thread starts, or its while loop would
                        // end at once; mHandler sets it false when it calls tijiao, which ends the
                        // loop. Each successful reply starts one such thread.
                        isOpen = true;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                while (isOpen) {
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public boolean onCache(String s) {
                    return false;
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
            });
        }
    }

    /**
     * Index of the last entry whose upload mHandler started; -1 means no publish has begun, which
     * is also the only state in which the voice file is appended. A tick that finds
     * U.FUJIAN_SHANGCHUAN_NUM equal to it starts nothing, so each index is handed to
     * FileUploadAsyncTask once.
     */
    int last_shagnchan_num = -1;
    //开一个线程一直发送未上传成功的内容
    boolean isOpen = true;
    /**
     * Driven once a second by the thread that fabu starts. It uploads the attachments in
     * LAST_FUJIAN_LIST one at a time, at the index held in U.FUJIAN_SHANGCHUAN_NUM.
     * Once that index reaches the trailing placeholder it calls tijiao. This handler never
     * advances the index itself; it only reads it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                //上传语音文件
                if (!luyinFile.equals("") && last_shagnchan_num == -1) {
                    // On the first tick of a first publish the voice file joins the list with flag
                    // 3, just before the placeholder; the same tick then sets last_shagnchan_num
                    // to 0, so later ticks do not add it again.
                    ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                    zhifazhenjuInfo.setFlag("3");
                    zhifazhenjuInfo.setPathString(luyinFile);
                    U.LAST_FUJIAN_LIST.add(zfzjList.size() - 1, zhifazhenjuInfo);
                }
                // Example: two attachments, a voice entry and the placeholder make size 4, so
                // indexes 0 to 2 are uploaded and tijiao runs once the index reaches 3. With no
                // attachments and no voice the size is 1, and tijiao runs on the first tick.
                if (U.FUJIAN_SHANGCHUAN_NUM < U.LAST_FUJIAN_LIST.size() - 1) {
                    if (U.FUJIAN_SHANGCHUAN_NUM != last_shagnchan_num) {
                        last_shagnchan_num = U.FUJIAN_SHANGCHUAN_NUM;
                        File file = new File(U.LAST_FUJIAN_LIST.get(U.FUJIAN_SHANGCHUAN_NUM).getPathString());
                        String Url = U.URL_STR + U.PORT_UP_FUJIAN;
                        String fujianFlag = U.LAST_FUJIAN_LIST.get(U.FUJIAN_SHANGCHUAN_NUM).getFlag();
                        // Entries flagged "0" are uploaded with flag "2"; flags "1" and "3" are
                        // sent unchanged.
                        if (fujianFlag.equals("0")) {
                            fujianFlag = "2";
                        }
                        fujianSCMap.put("flag", fujianFlag);
                        fujianSCMap.put("et_id", et_shangchuan_id);
                        fujianSCMap.put("filename", file.getName());
                        new FileUploadAsyncTask(ZhengfengxingjiActivity.this, Url, "1", fujianSCMap).execute(file);
                    }
                } else {
                    // isOpen lets tijiao run once per publish, even if another tick arrives before
                    // the thread leaves its loop.
                    if (isOpen) {
                        isOpen = false;
                        tijiao();
                    }
                }
            }
        }
    };


    /**
     * Plays the voice file and animates the play icon for the recorded length. The length is read
     * from the label TimeCount fills: 12" loses its quote, becomes 12, and gives a 12000 ms
     * ImageTimeCount with 1000 ms ticks. If the label does not parse, the sound plays without
     * animation; if the player cannot open or prepare the file, nothing plays.
     */
    public void luyinbofang(View v) {

        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            //参数是一个路径字符串，可以是一个本地文件也可以是一个url
            //使用AssetFileDescriptor和setDataSource方法也可以播放Asset中的资源
            mediaPlayer.setDataSource(luyinFile);
            //使用prepare方法使流处于就绪状态
            mediaPlayer.prepare();
            mediaPlayer.start();
            try {
                int second = Integer.parseInt(yuyinshuTextView.getText().toString().trim().replace("\"", ""));
                imageTimeCount = new ImageTimeCount(second * 1000, 1000);
                imageTimeCount.start();
            } catch (Exception e) {

            }
        } catch (IOException e) {

        }
    }

    /**
     * Reverses the layout change luyin made, deletes the recorded file and clears luyinFile, so a
     * later publish has no voice entry to upload and a later save stores an empty path, which
     * keeps the play controls hidden on restore.
     */
    public void luyindel(View v) {
        luyinLayout.setVisibility(View.VISIBLE);
        yuyinbofangImageView.setVisibility(View.GONE);
        yuyindelButton.setVisibility(View.GONE);
        yuyinshuTextView.setVisibility(View.GONE);
        File fileYuyin = new File(luyinFile);
        if (fileYuyin.exists()) {
            fileYuyin.delete();
        }
        luyinFile = "";

    }

    /**
     * Records from the microphone into a new file in the external storage audio folder, named by
     * the current time in milliseconds. TimeCount ends the recording after
     * U.LUYIN_LAST_TIME seconds. Closing the dialog, or tapping the level image, ends
     * it earlier.
     */
    public void luyin() {
        luyinDialog = new Dialog(this, R.style.CustomDialog);
        View luyinView = View.inflate(this, R.layout.dialog_luyin, null);
        luyinDialog.setContentView(luyinView);
        luyinDialogtextView = (TextView) luyinView.findViewById(R.id.luyin_dialog_luyin_num);
        luyinFenbeiImageView = (ImageView) luyinView.findViewById(R.id.luyin_dialog_luyin_fenbei);
        // The play, delete and length views appear as soon as recording begins, before any audio
        // is written.
        luyinLayout.setVisibility(View.GONE);
        yuyinbofangImageView.setVisibility(View.VISIBLE);
        yuyindelButton.setVisibility(View.VISIBLE);
        yuyinshuTextView.setVisibility(View.VISIBLE);
        // The limit is U.LUYIN_LAST_TIME seconds; if it were 60, the timer would run 60000 ms and
        // tick once a second.
        timeCount = new TimeCount(U.LUYIN_LAST_TIME * 1000, 1000);
        timeCount.start();
        // MediaRecorder needs this order: source, format, encoder, output file, prepare, start;
        // calling these out of order throws IllegalStateException.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//音频输入源
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);//设置输出格式
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);//设置音频编码
        // The name is the current time in milliseconds, so each recording gets its own path under
        // the app's audio folder.
        luyinFile = Environment.getExternalStorageDirectory() + "/com.briverex.hrbzwt/audio/" + System.currentTimeMillis() + ".mp3";
        File fileYuyin = new File(luyinFile);
        if (fileYuyin.exists()) {
            fileYuyin.delete();
        }
        mRecorder.setOutputFile(luyinFile);
        // A failed prepare is ignored, and start then throws IllegalStateException, which is also
        // ignored; the dialog still opens and the timer still runs.
        try {
            mRecorder.prepare();
        } catch (IOException e) {

        }
        try {
            mRecorder.start();
        } catch (IllegalStateException e) {

        }
        // Every way of closing the dialog ends here: the timer is cancelled, the counter reset,
        // and the recorder stopped and reset. stop throws when nothing was recorded; that is
        // caught, so reset still runs and the next luyin can configure the recorder.
        luyinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timeCount.cancel();
                second = 0;
                try {
                    mRecorder.stop();
                } catch (RuntimeException e) {

                }
                mRecorder.reset();
            }
        });
        // Tapping the level image stops recording by hand; cancel closes the dialog and so
        // triggers the dismiss listener above.
        luyinFenbeiImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                luyinDialog.cancel();
                second = 0;
            }
        });


        luyinDialog.show();
    }

    /**
     * Opens a three-level picker: provinces load at once, a province tap loads its cities, a city
     * tap loads its districts, and a district tap commits all three. The tap listeners are set
     * right away, while each list's adapter is set only when its request returns.
     */
    public void selectcity(View v) {
        selectCityDialog = new Dialog(this, R.style.CustomDialog);
        View dialogView = View.inflate(this, R.layout.dialog_selectcity, null);
        selectCityDialog.setContentView(dialogView);
        selectCityDialog.show();
        shengSpinner = (ListView) dialogView.findViewById(R.id.dialog_selectcity_spinner_sheng);
        shiSpinner = (ListView) dialogView.findViewById(R.id.dialog_selectcity_spinner_shi);
        quSpinner = (ListView) dialogView.findViewById(R.id.dialog_selectcity_spinner_qu);
        int apn = U.getAPNType(this);
        // A missing network (-1) only brings a message; the request below is still sent, and its
        // onError calls U.showNetErr.
        if (apn == -1) {//无网络
            Toast.makeText(this, "当前无网络，请链接网络！", Toast.LENGTH_LONG).show();
        }

        String params = String.format("appkey=%s&only_open=1", ConstantString.LETPI_APP_KEY);
        String servistPath = U.URL_STR + U.PORT_GET_SHENG + "?" + params;
        U.get(servistPath, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                U.showNetErr(ZhengfengxingjiActivity.this);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                try {
                    JSONObject jsonObject = new JSONObject(arg0);
                    String error_msg = jsonObject.getString("error_msg");
                    final String error_code = jsonObject.getString("error_code");
                    if (!error_code.equals("0")) {
                        U.toast(ZhengfengxingjiActivity.this, error_msg);
                        return;
                    }
                    String results = jsonObject.getString("results");
                    JSONArray jsonArray = new JSONArray(results);
                    shengInfos.clear();
                    shengNameList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jObject = (JSONObject) jsonArray.get(i);
                        String Area_name = jObject.getString("area_name");
                        String Area_code = jObject.getString("area_code");
                        String Area_level = jObject.getString("area_level");
                        ShengInfo shengInfo = new ShengInfo();
                        shengInfo.setArea_code(Area_code);
                        shengInfo.setArea_level(Area_level);
                        shengInfo.setArea_name(Area_name);
                        shengInfos.add(shengInfo);
                        //名称列表
                        shengNameList.add(Area_name);
                    }
                    // The first province becomes the pending one before any tap; an empty result
                    // makes get(0) throw, which the catch absorbs, so no adapter is set.
                    shengTempInfo = shengInfos.get(0);
                    shengAdapter = new DialogSelectCityAdapter(ZhengfengxingjiActivity.this, shengNameList);
                    shengSpinner.setAdapter(shengAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        shengSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shengTempInfo = shengInfos.get(position);
                shengAdapter.setSelectItem(position);
                shengAdapter.notifyDataSetInvalidated();
                //根据省获取市
                String params = String.format("appkey=%s&state_code=%s&only_open=1", ConstantString.LETPI_APP_KEY, shengInfos.get(position).getArea_code());
                String servistPath = U.URL_STR + U.PORT_GET_SHI + "?" + params;
                U.get(servistPath, new Callback.CommonCallback<String>() {

                    @Override
                    public void onCancelled(CancelledException arg0) {

                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        U.showNetErr(ZhengfengxingjiActivity.this);
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String arg0) {
                        try {

                            JSONObject jsonObject = new JSONObject(arg0);
                            String error_msg = jsonObject.getString("error_msg");
                            final String error_code = jsonObject.getString("error_code");
                            if (!error_code.equals("0")) {
                                U.toast(ZhengfengxingjiActivity.this, error_msg);
                                return;
                            }
                            String results = jsonObject.getString("results");
                            JSONArray jsonArray = new JSONArray(results);
                            shiInfos.clear();
                            shiNameList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jObject = (JSONObject) jsonArray.get(i);
                                String Area_name = jObject.getString("area_name");
                                String Parent_code = jObject.getString("parent_code");
                                String Area_code = jObject.getString("area_code");
                                String Area_level = jObject.getString("area_level");
                                String Area_full_name = jObject.getString("area_full_name");
                                ShiInfo shiInfo = new ShiInfo();
                                shiInfo.setArea_code(Area_code);
                                shiInfo.setArea_full_name(Area_full_name);
                                shiInfo.setArea_level(Area_level);
                                shiInfo.setArea_name(Area_name);
                                shiInfo.setParent_code(Parent_code);
                                shiInfos.add(shiInfo);
                                //名称列表
                                shiNameList.add(Area_name);
                            }
                            shiTempInfo = shiInfos.get(0);
                            shiAdapter = new DialogSelectCityAdapter(ZhengfengxingjiActivity.this, shiNameList);
                            shiSpinner.setAdapter(shiAdapter);
                            // Choosing a province clears the district list, so districts from an
                            // earlier city cannot be tapped.
                            quInfos.clear();
                            quNameList.clear();
                            quAdapter = new DialogSelectCityAdapter(ZhengfengxingjiActivity.this, quNameList);
                            quSpinner.setAdapter(quAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });

        shiSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                shiTempInfo = shiInfos.get(position);
                shiAdapter.setSelectItem(position);
                shiAdapter.notifyDataSetInvalidated();

                //根据市获取区
                String params = String.format("appkey=%s&city_code=%s&only_open=1", ConstantString.LETPI_APP_KEY, shiInfos.get(position).getArea_code());
                String servistPath = U.URL_STR + U.PORT_GET_QU + "?" + params;
                U.get(servistPath, new Callback.CommonCallback<String>() {

                    @Override
                    public void onCancelled(CancelledException arg0) {

                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        U.showNetErr(ZhengfengxingjiActivity.this);
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String arg0) {
                        try {

                            JSONObject jsonObject = new JSONObject(arg0);
                            String error_msg = jsonObject.getString("error_msg");
                            final String error_code = jsonObject.getString("error_code");
                            if (!error_code.equals("0")) {
                                U.toast(ZhengfengxingjiActivity.this, error_msg);
                                return;
                            }
                            String results = jsonObject.getString("results");
                            JSONArray jsonArray = new JSONArray(results);
                            quInfos.clear();
                            quNameList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jObject = (JSONObject) jsonArray.get(i);
                                String Area_name = jObject.getString("area_name");
                                String Parent_code = jObject.getString("parent_code");
                                String Area_code = jObject.getString("area_code");
                                String Area_level = jObject.getString("area_level");
                                String Area_full_name = jObject.getString("area_full_name");
                                QuInfo quInfo = new QuInfo();
                                quInfo.setArea_code(Area_code);
                                quInfo.setArea_full_name(Area_full_name);
                                quInfo.setArea_level(Area_level);
                                quInfo.setArea_name(Area_name);
                                quInfo.setParent_code(Parent_code);
                                quInfos.add(quInfo);
                                //名称列表
                                quNameList.add(Area_name);
                            }
                            quTempInfo = quInfos.get(0);
                            quAdapter = new DialogSelectCityAdapter(ZhengfengxingjiActivity.this, quNameList);
                            quSpinner.setAdapter(quAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        quSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only here do the pending province and city become the committed ones, together
                // with the tapped district; the city label joins the province and city names with
                // no separator.
                shengInfo = shengTempInfo;
                shiInfo = shiTempInfo;
                quInfo = quInfos.get(position);

                selectCityDialog.cancel();
                chengshiTextView.setText(shengInfo.getArea_name() + shiInfo.getArea_name());
                diquTextView.setText(quInfo.getArea_name());
            }
        });

        Button button = (Button) dialogView.findViewById(R.id.dialog_selectcity_quxiao);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCityDialog.cancel();

            }
        });
        // The confirm button only closes the dialog and redraws the labels from the committed
        // values; pending taps that never reached a district are dropped.
        Button queding = (Button) dialogView.findViewById(R.id.dialog_selectcity_queding);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCityDialog.cancel();
                chengshiTextView.setText(shengInfo.getArea_name() + shiInfo.getArea_name());
                diquTextView.setText(quInfo.getArea_name());
            }
        });
    }

    /**
     * Cancels the city dialog; selectCityDialog is null until selectcity has run once.
     */
    public void dialogclose(View v) {
        selectCityDialog.cancel();
    }

    /**
     * Reuses the sub class picker for departments: each fixed name becomes an EtSubClassInfo with
     * only its name set, sent under request code 19, whose result only changes the department
     * label. It clears etSubClassInfos, the same list selectfenlei fills.
     */
    public void selectbumen(View v) {
        String[] bumen = new String[]{"市发改委", "市教育局", "市科技局", "市民宗局", "市公安局", "市民政局", "市司法局", "市财政局", "市人社局", "市国土资源局", "市环保局", "市城乡建设局", "市交通运输局", "市农委", "市水务局", "市税务局", "市商务局", "市文广新局", "市卫计委", "市粮食局", "市安监局", "市旅游局", "市人防办", "市综合局", "市食药监局"};
        etSubClassInfos.clear();
        for (int i = 0; i < bumen.length; i++) {
            EtSubClassInfo etSubClassInfo = new EtSubClassInfo();
            etSubClassInfo.setEt_sub_class_name(bumen[i]);
            etSubClassInfos.add(etSubClassInfo);
        }
        Intent intent = new Intent(this, SubClassActivity.class);
        intent.putExtra("data", (Serializable) etSubClassInfos);
        startActivityForResult(intent, 19);
    }

    List<EtSubClassInfo> etSubClassInfos = new ArrayList<EtSubClassInfo>();
    /**
     * The chosen category; tijiao sends its sub class id and baocun saves its four fields. Until a
     * category is picked or restored, its fields are unset.
     */
    EtSubClassInfo etSubClassInfo = new EtSubClassInfo();

    /**
     * Loads the subcategories of U.ET_CLASS_ID and opens the picker under request code
     * 18.
     */
    public void selectfenlei(View v) {

        String params = String.format("appkey=%s&et_class_id=%s",
                ConstantString.LETPI_APP_KEY,
                U.ET_CLASS_ID);
        String servistPath = U.URL_STR + U.PORT_GET_SUB_CLASS + "?" + params;
        U.get(servistPath, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                U.showNetErr(ZhengfengxingjiActivity.this);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                try {

                    JSONObject jsonObject = new JSONObject(arg0);
                    String error_msg = jsonObject.getString("error_msg");
                    final String error_code = jsonObject.getString("error_code");
                    if (!error_code.equals("0")) {
                        U.toast(ZhengfengxingjiActivity.this, error_msg);
                        return;
                    }
                    String results = jsonObject.getString("results");
                    JSONArray jsonArray = new JSONArray(results);
                    etSubClassInfos.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jObject = (JSONObject) jsonArray.get(i);
                        String Et_sub_class_id = jObject.getString("et_sub_class_id");
                        String Et_sub_class_name = jObject.getString("et_sub_class_name");
                        String Et_class_id = jObject.getString("et_class_id");
                        String Et_sub_class_remark = jObject.getString("et_sub_class_remark");
                        EtSubClassInfo etSubClassInfo = new EtSubClassInfo();
                        etSubClassInfo.setEt_class_id(Et_class_id);
                        etSubClassInfo.setEt_sub_class_id(Et_sub_class_id);
                        etSubClassInfo.setEt_sub_class_name(Et_sub_class_name);
                        etSubClassInfo.setEt_sub_class_remark(Et_sub_class_remark);
                        etSubClassInfos.add(etSubClassInfo);

                    }
                    // The picker opens only after the list arrives; on a non-zero error code or a
                    // parse failure nothing opens.
                    Intent intent = new Intent(ZhengfengxingjiActivity.this, SubClassActivity.class);
                    intent.putExtra("data", (Serializable) etSubClassInfos);
                    startActivityForResult(intent, 18);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Routes picker results by request code, 18 for the category and 19 for the department.
     * resultCode is not checked, so any result that carries data is applied, and a null Intent
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 18) {
            if (data != null) {
                // The returned object replaces etSubClassInfo as a whole, so its class id and sub
                // class id are what baocun saves and tijiao sends.
                etSubClassInfo = (EtSubClassInfo) data.getSerializableExtra("data");
                fenleiTextView.setText(etSubClassInfo.getEt_sub_class_name());
            }
        }
        if (requestCode == 19) {
            if (data != null) {
                bumenTextView.setText(((EtSubClassInfo) data.getSerializableExtra("data")).getEt_sub_class_name());
            }
        }


    }

    /**
     * Only the record label is handled. From API level 22 up, the microphone permission, the first
     * entry, is checked before luyin runs; below that, recording starts directly.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.zfxj_text_tianjiashengyin) {
            if (Build.VERSION.SDK_INT >= 22) {
                requestPermission(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RECORD_AUDIO_CODE);
            } else {
                luyin();
            }
        }

    }

    /**
     * Requests a new location fix; initLocation releases any earlier client before creating a new
     * one.
     */
    public void refushdingwei(View v) {
        initLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        releaseLocation();
        // The listener and options are set before startLocation, so the single report reaches
        // onLocationChanged.
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The client reports once. The report refills the address fields and repeats the district
        // lookup, overwriting any edit to the street field.
        mLocationOption.setInterval(2000);
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();
    }

    /**
     * 高德地图定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix leads only to a U.toast call, and a non-zero error code passes the client's
        // error text to it. On success the labels come straight from the fix, then a server lookup
        // by the URL-encoded province, city and district names fills quInfo.
        if (aMapLocation == null) {
            U.toast(ZhengfengxingjiActivity.this, "定位失败");
        } else {
            if (aMapLocation.getErrorCode() == 0) {
                lat = aMapLocation.getLatitude();
                lng = aMapLocation.getLongitude();
                chengshiTextView.setText(aMapLocation.getProvince() + aMapLocation.getCity());
                diquTextView.setText(aMapLocation.getDistrict());
                // The street number is appended only when non-empty; a null number throws inside
                // the try and stnum stays empty.
                String stnum = "";
                try {
                    if (!aMapLocation.getStreetNum().equals("")) {
                        stnum = aMapLocation.getStreetNum();
                    }
                } catch (Exception e) {

                }
                jiedaoEditText.setText(aMapLocation.getStreet() + stnum);
                // The three names are joined with no separator and then UTF-8 percent-encoded so
                // they can sit in the query string as area_full_name.
                String dizhiquanchen = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict();
                try {
                    dizhiquanchen = URLEncoder.encode(dizhiquanchen, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String params = String.format("appkey=%s&area_full_name=%s&only_open=1", ConstantString.LETPI_APP_KEY, dizhiquanchen);
                String servistPath = U.URL_STR + U.PORT_GET_QU_INFO + "?" + params;
                U.get(servistPath, new Callback.CommonCallback<String>() {

                    @Override
                    public void onCancelled(CancelledException arg0) {

                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        // A failed lookup resets all three fields to their default texts,
                        // discarding what the fix had shown; quInfo keeps its earlier values.
                        chengshiTextView.setText("省市");
                        diquTextView.setText("地区");
                        jiedaoEditText.setText("街道");
                        U.toast(ZhengfengxingjiActivity.this, "定位失败!");
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String arg0) {
                        try {
                            JSONObject jsonObject = new JSONObject(arg0);
                            String error_msg = jsonObject.getString("error_msg");
                            final String error_code = jsonObject.getString("error_code");
                            if (!error_code.equals("0")) {
                                U.toast(ZhengfengxingjiActivity.this, error_msg);
                                return;
                            }
                            String results = jsonObject.getString("results");
                            JSONObject jsonArray = new JSONObject(results);

                            String area_name = jsonArray.getString("area_name");
                            String parent_code = jsonArray.getString("parent_code");
                            String area_full_name = jsonArray.getString("area_full_name");
                            String area_opened = jsonArray.getString("area_opened");
                            String area_code = jsonArray.getString("area_code");
                            String area_level = jsonArray.getString("area_level");

                            // Only quInfo is filled here; shengInfo and shiInfo keep what the
                            // picker or a draft set, so the area_code tijiao sends does not come
                            // from location.
                            quInfo.setArea_code(area_code);
                            quInfo.setArea_full_name(area_full_name);
                            quInfo.setArea_opened(area_opened);
                            quInfo.setParent_code(parent_code);
                            quInfo.setArea_level(area_level);
                            quInfo.setArea_name(area_name);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                String locationDetail = aMapLocation.getAddress();
            } else {
                U.toast(ZhengfengxingjiActivity.this, aMapLocation.getErrorInfo());
            }
        }

    }

    /**
     * 百度定位初始化
     */
    private void initlocation() {
        // Sets up a single Baidu request for address data in bd09ll coordinates with this activity
        // as listener; requestLocation asks for a fix once the client has started.
        locationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(0);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
        locationClient.setLocOption(option);

        locationClient.registerLocationListener(this);    //注册监听函数
        locationClient.start();
        locationClient.requestLocation();
    }

    /**
     * 百度地图定位回调
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Follows the same steps as onLocationChanged, except that "号" is appended to a non-empty
        // street number.
        if (location == null || location.equals("null")) {
            U.toast(ZhengfengxingjiActivity.this, "定位失败");
        } else {

            lat = location.getLatitude();
            lng = location.getLongitude();
            chengshiTextView.setText(location.getProvince() + location.getCity());
            diquTextView.setText(location.getDistrict());
            String stnum = "";
            try {
                if (!location.getStreetNumber().equals("")) {
                    stnum = location.getStreetNumber() + "号";
                }
            } catch (Exception e) {

            }
            jiedaoEditText.setText(location.getStreet() + stnum);
            String dizhiquanchen = location.getProvince() + location.getCity() + location.getDistrict();
            try {
                dizhiquanchen = URLEncoder.encode(dizhiquanchen, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String params = String.format("appkey=%s&area_full_name=%s&only_open=1", ConstantString.LETPI_APP_KEY, dizhiquanchen);
            String servistPath = U.URL_STR + U.PORT_GET_QU_INFO + "?" + params;
            U.get(servistPath, new Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(CancelledException arg0) {

                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                    chengshiTextView.setText("省市");
                    diquTextView.setText("地区");
                    jiedaoEditText.setText("街道");
                    U.toast(ZhengfengxingjiActivity.this, "定位失败!");
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(String arg0) {
                    try {
                        JSONObject jsonObject = new JSONObject(arg0);
                        String error_msg = jsonObject.getString("error_msg");
                        final String error_code = jsonObject.getString("error_code");
                        if (!error_code.equals("0")) {
                            U.toast(ZhengfengxingjiActivity.this, error_msg);
                            return;
                        }
                        String results = jsonObject.getString("results");
                        JSONObject jsonArray = new JSONObject(results);

                        String area_name = jsonArray.getString("area_name");
                        String parent_code = jsonArray.getString("parent_code");
                        String area_full_name = jsonArray.getString("area_full_name");
                        String area_opened = jsonArray.getString("area_opened");
                        String area_code = jsonArray.getString("area_code");
                        String area_level = jsonArray.getString("area_level");

                        quInfo.setArea_code(area_code);
                        quInfo.setArea_full_name(area_full_name);
                        quInfo.setArea_opened(area_opened);
                        quInfo.setParent_code(parent_code);
                        quInfo.setArea_level(area_level);
                        quInfo.setArea_name(area_name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            String locationDetail = location.getAddrStr();
        }

    }

    /**
     * Checks only the first permission in the array. If it is held, the action for the request
     * code runs at once: luyin for RECORD_AUDIO_CODE, initLocation for LOCATION_PERMISSION_CODE.
     * Otherwise the system dialog is requested for all of them, whichever way the rationale check
     * goes, and onRequestPermissionsResult takes over.
     */
    private void requestPermission(String[] permissions, int requestCode) {
        if (ContextCompat.checkSelfPermission(ZhengfengxingjiActivity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(ZhengfengxingjiActivity.this, permissions[0])) {

                ActivityCompat.requestPermissions(ZhengfengxingjiActivity.this, permissions, requestCode);
            } else {
                ActivityCompat.requestPermissions(ZhengfengxingjiActivity.this, permissions, requestCode);
            }

        } else {
            if (requestCode == RECORD_AUDIO_CODE) {
                luyin();
            } else if (requestCode == LOCATION_PERMISSION_CODE) {
                initLocation();
            }

        }
    }

    /**
     * Looks only at the first result. A grant runs the same action requestPermission would have
     * run; a denial calls the rationale check but ignores its answer, so nothing further happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case RECORD_AUDIO_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    luyin();
                } else {
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                }
                break;
            case LOCATION_PERMISSION_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //高德
                    initLocation();
                } else {
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                }
                break;
        }

    }


    /**
     * Upload parameters reused for every file: flag, et_id and filename are overwritten in this
     * one map before each FileUploadAsyncTask starts.
     */
    final Map<String, Object> fujianSCMap = new HashMap<String, Object>();
    /**
     * Server id for the current publish, set in fabu's success callback; every upload and tijiao
     * send it as et_id.
     */
    String et_shangchuan_id = "";

    /**
     * Animates the play icon during playback: each tick shows the next of the three imageID
     * frames, wrapping after the third (indexes 0, 1, 2, 0, ...), and onFinish resets the index
     * and restores the still icon.
     */
    private class ImageTimeCount extends CountDownTimer {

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
            if (imageIndex > 2) {
                imageIndex = 0;
            }
            yuyinbofangImageView.setImageResource(imageID[imageIndex]);
            imageIndex++;
        }
    }

    /**
     * 录音计时器
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        //计时完毕时触发
        @Override
        public void onFinish() {

            // Runs when the time limit is reached: closes the dialog and stops the recorder here
            // as well. If stop throws IllegalStateException, the catch skips reset, and the
            // dismiss listener resets the recorder anyway.
            luyinDialog.cancel();
            second = 0;
            try {
                mRecorder.stop();
                mRecorder.reset();
            } catch (IllegalStateException e) {

            }
            U.toast(ZhengfengxingjiActivity.this, "已达到录音限制时间！");
        }



        //计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            // Adds one second per tick and shows it as 00:0N below ten and 00:NN from ten, so 7
            // gives 00:07 and 23 gives 00:23.
            double ratio = 0;
            second++;
            String timeString = "";
            if (second < 10) {
                timeString = "00:0" + second;
            } else {
                timeString = "00:" + second;
            }
            if (mRecorder != null) {
                // getMaxAmplitude gives the peak since the last call, and 20 times log10 of it
                // picks a level image. A peak of 1000 gives 60, which falls in the 50 to 60 band;
                // a peak of 1 or less leaves ratio at 0 and the lowest image.
                double ratio2 = mRecorder.getMaxAmplitude();
                if (ratio2 > 1) {
                    ratio=20*Math.log10(ratio2);
                }

                if (ratio < 50) {
                    luyinFenbeiImageView.setImageResource(R.drawable.recording_b1);
                }
                if (ratio >= 50 && ratio <= 60) {
                    luyinFenbeiImageView.setImageResource(R.drawable.recording_b2);
                }
                if (ratio > 60 && ratio <= 70) {
                    luyinFenbeiImageView.setImageResource(R.drawable.recording_b3);
                }
                if (ratio > 70 && ratio <= 80) {
                    luyinFenbeiImageView.setImageResource(R.drawable.recording_b4);
                }
                if (ratio > 80) {
                    luyinFenbeiImageView.setImageResource(R.drawable.recording_b5);
                }
            }
            luyinDialogtextView.setText(timeString);
            // The label gets the seconds followed by a double quote, for example 12", the form
            // luyinbofang parses back and baocun saves.
            yuyinshuTextView.setText(second + "\"");
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) yuyinbofangImageView.getLayoutParams();
            // The play icon widens each tick by (int)(second * 0.4) pixels on top of its current
            // width: seconds 1 and 2 add 0, 3 and 4 add 1, and 5 adds 2, so the growth adds up
            // over the recording while the height stays 55.
            int wid = (int) (second * 0.4);
            lp.width = lp.width + wid;
            lp.height = 55;
            yuyinbofangImageView.setLayoutParams(lp);
        }
    }

    /**
     * Frames cycled by ImageTimeCount; imageIndex is the next frame to show and goes back to 0
     * when the animation ends.
     */
    int[] imageID = {R.drawable.yuyin1, R.drawable.yuyin2, R.drawable.yuyin3};
    int imageIndex = 0;
}
