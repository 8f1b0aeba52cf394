/*
 * Builds and submits a report form with free text, an optional voice clip, photo and video
 * attachments, a province/city/district, a category, a privacy choice and a phone number. When the
 * intent flag is "up", a draft saved locally as JSON is loaded back into the widgets; any other
 * flag starts an empty form and asks for a location fix to fill in the address fields. baocun
 * serializes the form into a local record. fabu fetches a report id from the server and starts a
 * one-second polling thread whose messages drive mHandler, which uploads attachments one at a time
 * and then calls tijiao. The attachment list is shared as zfzjList and U.LAST_FUJIAN_LIST and is
 * kept ending in one entry with an empty path, so counts use size() - 1 and inserts go at index
 * size() - 1.
 */
package com.briverex.hrbzwt.service.letpi.activity;

import android.Manifest;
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
import com.briverex.hrbzwt.base.BaseActivity;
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
 * The activity is its own click listener, for the record text view only, and its own listener for
 * two location sources. onLocationChanged takes AMap fixes, and onReceiveLocation takes Baidu
 * fixes. Both handlers write the same lat, lng, address text views and quInfo.
 */
public class ShizhangrexianActivity extends BaseActivity implements BDLocationListener, View.OnClickListener , AMapLocationListener{
    MyGridView myGridView;
    EditText miaoshuEditText;
    TextView luyinTextView, shengmingTextView, luyinDialogtextView;
    ImageView luyinFenbeiImageView, yuyinbofangImageView, luyiniImageView;
    /**
     * A single recorder is reused for every recording. luyin configures and starts it. The
     * dialog's dismiss listener and TimeCount.onFinish stop it and reset it, which returns it to
     * the idle state so the next luyin call can set its source and format again.
     */
    MediaRecorder mRecorder = new MediaRecorder();
    RelativeLayout chengshiLayout, fenleiLayout, quanxianLayout, luyinLayout;
    TextView chengshiTextView, fenleiTextView, diquTextView, yuyinshuTextView;
    EditText jiedaoEditText, contentEditText, dianhuaEditText;
    Spinner quanxianTextView;
    Button baocunButton, fabuButton, bangzhuButton, yuyindelButton;
    Dialog luyinDialog, selectCityDialog, fenleiDialog;
    ListView shengSpinner, shiSpinner, quSpinner;
    /**
     * Holds the path of the current voice clip. An empty string means there is no clip: playback
     * is hidden, and mHandler does not append the clip as an attachment. luyin sets it, luyindel
     * clears it, and a draft restores it from "yuyinpath".
     */
    String luyinFile = "";
    ZfGridViewAdapter zAdapter;
    DialogSelectCityAdapter shengAdapter, shiAdapter, quAdapter;
    /**
     * These three temp objects hold the province and city clicked in the selection dialog before a
     * district is chosen. They are copied into shengInfo and shiInfo only when a district row is
     * clicked, so backing out of the dialog leaves the committed address unchanged.
     */
    ShengInfo shengTempInfo = new ShengInfo();
    ShiInfo shiTempInfo = new ShiInfo();
    QuInfo quTempInfo = new QuInfo();
    /**
     * This request code is checked both when the permission is already granted, in
     * requestPermission, and after the system prompt, in onRequestPermissionsResult. Either path
     * ends in luyin.
     */
    private static final int RECORD_AUDIO_CODE = 120;
    List<ShengInfo> shengInfos = new ArrayList<>();
    List<ShiInfo> shiInfos = new ArrayList<>();
    List<QuInfo> quInfos = new ArrayList<>();
    List<String> shengNameList = new ArrayList<>();
    List<String> shiNameList = new ArrayList<>();
    List<String> quNameList = new ArrayList<>();
    /**
     * These are the committed address parts read by baocun and tijiao. quInfo is also filled in
     * place by the district lookups after a location fix, while shengInfo and shiInfo change only
     * through the selection dialog or a restored draft.
     */
    ShengInfo shengInfo = new ShengInfo();
    ShiInfo shiInfo = new ShiInfo();
    QuInfo quInfo = new QuInfo();
    private LocationClient locationClient;// 定位SDK的入口
    /**
     * Stays 0.0 until a location fix arrives or a draft restores it. baocun and tijiao send it as
     * Double.toString text, such as "0.0", which onCreate parses back with Double.parseDouble.
     */
    double lat = 0.0, lng = 0.0;
    /**
     * Attachment entries shown in the grid, each a flag plus a path. Inserts go at size() - 1 so
     * the trailing empty-path entry stays last. Most updates also point U.LAST_FUJIAN_LIST at this
     * same list, and baocun, tijiao and mHandler read that list.
     */
    List<ZhifazhenjuInfo> zfzjList = new ArrayList<>();
    /**
     * Counts the seconds of the current recording. TimeCount.onTick increments it once per tick,
     * and it is reset to 0 when the recording dialog closes or the limit is hit. It drives both
     * the dialog timer text and the clip length label.
     */
    int second = 0;
    List<EtSubClassInfo> etSubClassInfos = new ArrayList<>();
    EtSubClassInfo etSubClassInfo = new EtSubClassInfo();
    EtClassOperation etClassOperation = new EtClassOperation();
    /**
     * Empty for a form that has never been saved; otherwise it is the local record id. It comes
     * from the intent when editing, or from AddData on the first save. baocun uses it to choose
     * between adding a record and updating one.
     */
    String ETableID = "";
    ImageTimeCount imageTimeCount;
    TimeCount timeCount;
    /**
     * Three frames that ImageTimeCount cycles through on the playback icon while a clip plays.
     */
    int imageID[] = {R.mipmap.yuyin1, R.mipmap.yuyin2, R.mipmap.yuyin3};
    int imageIndex = 0;
    /**
     * A single map is reused for every upload. Each upload overwrites its flag, et_id and filename
     * keys before the map is handed to FileUploadAsyncTask.
     */
    Map<String, Object> fujianSCMap = new HashMap<>();
    /**
     * The report id returned by the server in fabu. Every attachment upload and the final tijiao
     * request carry it, so uploads must not start until fabu's response has set it.
     */
    String et_shangchuan_id = "";
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    @Override
    protected void onResume() {
        super.onResume();
        // U.CAMERA_FLAG picks how the attachment list changes on return: 2 takes
        // U.LAST_FUJIAN_LIST as is, 0 inserts one video path, and 1 inserts every path in
        // U.PHOTO_LIST. Each branch sets the flag to 3, so a later resume with nothing new changes
        // nothing.
        if (U.CAMERA_FLAG == 2) {
            zfzjList = U.LAST_FUJIAN_LIST;
            zAdapter.notifyDataSetChanged();
            U.CAMERA_FLAG = 3;
        }
        if (U.CAMERA_FLAG == 0) {
            ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
            zhifazhenjuInfo.setFlag("0");
            zhifazhenjuInfo.setPathString(U.VIDEO_PATH);
            // The video goes just before the trailing entry. For example, [a.jpg, trailing] has
            // size 2, so the insert at index 1 gives [a.jpg, video, trailing].
            zfzjList.add(zfzjList.size() - 1, zhifazhenjuInfo);
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter.notifyDataSetChanged();
            U.CAMERA_FLAG = 3;
            U.VIDEO_PATH = "";
        }
        if (U.CAMERA_FLAG == 1) {
            List<String> list = new ArrayList<>();
            list = U.PHOTO_LIST;
            // Photos are inserted one by one at the current size() - 1, which keeps them in order.
            // Starting from [trailing] with photos p1 and p2, the list becomes [p1, trailing] and
            // then [p1, p2, trailing].
            for (int i = 0; i < list.size(); i++) {
                ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                zhifazhenjuInfo.setFlag("1");
                zhifazhenjuInfo.setPathString(list.get(i));
                zfzjList.add(zfzjList.size() - 1, zhifazhenjuInfo);
            }
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter.notifyDataSetChanged();
            U.CAMERA_FLAG = 3;
            // The photo list is cleared after copying, so the same paths are not inserted again if
            // flag 1 is seen a second time.
            U.PHOTO_LIST.clear();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shizhangrexian);
        // Called for its side effect only; the helper object is not kept.
        new EtClassHelper(this);
        myGridView = (MyGridView) findViewById(R.id.szrx_activity_gridview_fujian);
        initView();
        Intent intent = getIntent();
        // The "flag" extra chooses the start-up path. "up" reloads a stored draft. Any other value
        // builds a new list and starts location, and "0" and "1" also add a video path or a
        // picture list from the intent afterwards.
        String flag = intent.getStringExtra("flag");
        if (flag.equals("up")) {
            ETableID = intent.getStringExtra("ETableID");
            try {
                List<EtClassDBInfo> etClassDBInfoList = new ArrayList<>();
                // Loads the draft by ETableID and uses only the first match. If nothing matches,
                // the widgets stay empty and no grid adapter is created on this path.
                etClassDBInfoList = etClassOperation.GetData(ShizhangrexianActivity.this, ETableID, "");
                if (etClassDBInfoList.size() > 0) {
                    String jsonstr = etClassDBInfoList.get(0).getJsonstr();
                    JSONObject jsonObject = new JSONObject(jsonstr);
                    String conten = jsonObject.getString("content");
                    contentEditText.setText(conten);
                    String yuyinmiaoshu = jsonObject.getString("yuyinmiaoshu");
                    yuyinshuTextView.setText(yuyinmiaoshu);
                    String jiedao = jsonObject.getString("jiedao");
                    jiedaoEditText.setText(jiedao);
                    String quanxian = jsonObject.getString("quanxian");
                    // Uses a substring test, so any stored privacy text that contains the
                    // anonymous word selects spinner position 1. Otherwise the spinner keeps its
                    // default selection.
                    if (quanxian.contains("匿名")) {
                        quanxianTextView.setSelection(1, true);
                    }
                    String dianhua = jsonObject.getString("dianhua");
                    dianhuaEditText.setText(dianhua);
                    luyinFile = jsonObject.getString("yuyinpath");
                    // A stored clip path swaps the record row for the play button, delete button
                    // and length label, the same state luyin leaves behind.
                    if (!luyinFile.equals("")) {
                        luyinLayout.setVisibility(View.GONE);
                        yuyinbofangImageView.setVisibility(View.VISIBLE);
                        yuyindelButton.setVisibility(View.VISIBLE);
                        yuyinshuTextView.setVisibility(View.VISIBLE);
                    }
                    // Rebuilds the shared attachment list from the saved "fujian" array, then
                    // appends the trailing entry with flag "4" and an empty path. This keeps the
                    // size() - 1 rule used elsewhere.
                    U.LAST_FUJIAN_LIST = new ArrayList<>();
                    JSONArray fujianJSONArray = new JSONArray(jsonObject.getString("fujian"));
                    for (int i = 0; i < fujianJSONArray.length(); i++) {
                        JSONObject fujianJSONObject = (JSONObject) fujianJSONArray.get(i);
                        ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                        zhifazhenjuInfo.setFlag(fujianJSONObject.getString("flag"));
                        zhifazhenjuInfo.setPathString(fujianJSONObject.getString("fujianpath"));
                        U.LAST_FUJIAN_LIST.add(zhifazhenjuInfo);
                    }
                    ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                    zhifazhenjuInfo.setFlag("4");
                    zhifazhenjuInfo.setPathString("");
                    int lastIndex = U.LAST_FUJIAN_LIST.size();
                    U.LAST_FUJIAN_LIST.add(lastIndex, zhifazhenjuInfo);
                    zfzjList = U.LAST_FUJIAN_LIST;
                    zAdapter = new ZfGridViewAdapter(zfzjList, this);
                    myGridView.setAdapter(zAdapter);
                    // Setting the flag to 3 here means the onResume that follows onCreate leaves
                    // the restored list alone.
                    U.CAMERA_FLAG = 3;
                    JSONObject shengJSONObject = new JSONObject(jsonObject.getString("sheng"));
                    shengInfo.setArea_code(shengJSONObject.getString("Area_code"));
                    shengInfo.setArea_level(shengJSONObject.getString("Area_level"));
                    shengInfo.setArea_name(shengJSONObject.getString("Area_name"));
                    JSONObject shiJSONObject = new JSONObject(jsonObject.getString("shi"));
                    shiInfo.setArea_code(shiJSONObject.getString("Area_code"));
                    shiInfo.setArea_level(shiJSONObject.getString("Area_level"));
                    shiInfo.setArea_name(shiJSONObject.getString("Area_name"));
                    shiInfo.setArea_full_name(shiJSONObject.getString("Area_full_name"));
                    shiInfo.setParent_code(shiJSONObject.getString("Parent_code"));
                    JSONObject quJSONObject = new JSONObject(jsonObject.getString("qu"));
                    quInfo.setArea_code(quJSONObject.getString("Area_code"));
                    quInfo.setArea_level(quJSONObject.getString("Area_level"));
                    quInfo.setArea_name(quJSONObject.getString("Area_name"));
                    quInfo.setArea_full_name(quJSONObject.getString("Area_full_name"));
                    quInfo.setParent_code(quJSONObject.getString("Parent_code"));
                    quInfo.setArea_opened(quJSONObject.getString("Area_opened"));
                    chengshiTextView.setText(shiInfo.getArea_full_name());
                    diquTextView.setText(quInfo.getArea_name());
                    JSONObject fenleiJSONObject = new JSONObject(jsonObject.getString("fenlei"));
                    etSubClassInfo.setEt_class_id(fenleiJSONObject.getString("Et_class_id"));
                    // The category's class id is also written to U.ET_CLASS_ID, because baocun,
                    // tijiao and selectfenlei read it from there, not from etSubClassInfo.
                    U.ET_CLASS_ID = fenleiJSONObject.getString("Et_class_id");
                    etSubClassInfo.setEt_sub_class_id(fenleiJSONObject.getString("Et_sub_class_id"));
                    etSubClassInfo.setEt_sub_class_name(fenleiJSONObject.getString("Et_sub_class_name"));
                    etSubClassInfo.setEt_sub_class_remark(fenleiJSONObject.getString("Et_sub_class_remark"));
                    fenleiTextView.setText(etSubClassInfo.getEt_sub_class_name());
                    // The coordinates were saved as strings, such as "45.7", and are parsed back
                    // into doubles. A missing or malformed value throws into the catch below.
                    lat = Double.parseDouble(jsonObject.getString("lat"));
                    lng = Double.parseDouble(jsonObject.getString("lng"));
                }
            } catch (Exception e) {

            }
        } else {
            // A new form starts with only the trailing entry, here with flag "" and an empty path.
            // The grid adapter wraps the same list object that U.LAST_FUJIAN_LIST points to.
            ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
            zhifazhenjuInfo.setFlag("");
            zhifazhenjuInfo.setPathString("");
            zfzjList.add(zhifazhenjuInfo);
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter = new ZfGridViewAdapter(zfzjList, this);
            myGridView.setAdapter(zAdapter);
            //请求定位权限
            if (Build.VERSION.SDK_INT >= 22) {
                // On API 22 and above, location starts through requestPermission, which calls
                // initLocation at once if the first permission is already granted. Otherwise it
                // waits for onRequestPermissionsResult. Below API 22 it starts directly.
                String[] strings = {Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION};
                requestPermission(strings, LOCATION_PERMISSION_CODE);
            } else {
                initLocation();
            }
        }
        // This branch runs after the new-list branch above, so the trailing entry already exists
        // and the video path lands just before it.
        if (flag.equals("0")) {
            ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
            zhifazhenjuInfo.setFlag("0");
            zhifazhenjuInfo.setPathString(intent.getStringExtra("path"));
            zfzjList.add(zfzjList.size() - 1, zhifazhenjuInfo);
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter.notifyDataSetChanged();
        }
        if (flag.equals("1")) {
            List<String> imageList = new ArrayList<>();
            // Each path in the "pictures" extra becomes a flag "1" entry, inserted before the
            // trailing entry and in the order received.
            imageList = intent.getStringArrayListExtra("pictures");
            for (int i = 0; i < imageList.size(); i++) {
                ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                zhifazhenjuInfo.setFlag("1");
                zhifazhenjuInfo.setPathString(imageList.get(i));
                zfzjList.add(zfzjList.size() - 1, zhifazhenjuInfo);
            }
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews() {

    }

    public void bangzhu(View view) {
        Intent intent = new Intent(this, BangzhuActivity.class);
        startActivity(intent);
    }

    /**
     * miaoshuEditText and contentEditText are looked up by the same id, so both refer to one text
     * field. tijiao reads one of them and baocun the other. Only the record text view gets a
     * listener here; the other buttons rely on their public View-argument methods.
     */
    public void initView() {
        miaoshuEditText = (EditText) findViewById(R.id.szrx_edit_content);
        luyinTextView = (TextView) findViewById(R.id.szrx_text_tianjiashengyin);
        yuyinshuTextView = (TextView) findViewById(R.id.szrx_text_yuyin_miaoshu);
        yuyinbofangImageView = (ImageView) findViewById(R.id.szrx_shengyin_bofang);
        luyiniImageView = (ImageView) findViewById(R.id.szrx_image_luyin);
        chengshiTextView = (TextView) findViewById(R.id.szrx_text_chengshi_show);
        diquTextView = (TextView) findViewById(R.id.szrx_text_diqu_show);
        jiedaoEditText = (EditText) findViewById(R.id.szrx_text_jiedao_get);
        contentEditText = (EditText) findViewById(R.id.szrx_edit_content);
        fenleiTextView = (TextView) findViewById(R.id.szrx_text_fenlei_show);
        quanxianTextView = (Spinner) findViewById(R.id.szrx_text_quanxian_show);
        shengmingTextView = (TextView) findViewById(R.id.szrx_text_shengming_get);
        dianhuaEditText = (EditText) findViewById(R.id.szrx_text_lianxiadianhua_show);
        chengshiLayout = (RelativeLayout) findViewById(R.id.szrx_rlayout_address_get);
        fenleiLayout = (RelativeLayout) findViewById(R.id.szrx_rlayout_xuanzefenlei);
        luyinLayout = (RelativeLayout) findViewById(R.id.szrx_luyin_rlayout);
        quanxianLayout = (RelativeLayout) findViewById(R.id.szrx_rlayout_shezhiquanxian);
        bangzhuButton = (Button) findViewById(R.id.szrx_button_bangzhu);
        baocunButton = (Button) findViewById(R.id.szrx_activity_button_baocun);
        fabuButton = (Button) findViewById(R.id.szrx_activity_button_fabu);
        yuyindelButton = (Button) findViewById(R.id.szrx_button_yuyin_del);
        luyinTextView.setOnClickListener(this);
    }

    public void shengming(View view) {
        Intent intent = new Intent(this, ShengmingAcitvity.class);
        startActivity(intent);
    }

    public void baocun(View view) {
        try {
            // Saving needs a category name in the label. Without one the user sees a toast and no
            // record is written.
            if (fenleiTextView.getText().toString().trim().equals("")) {
                U.toast(ShizhangrexianActivity.this, "请选择分类！");
                return;
            } else {
                String content = contentEditText.getText().toString().trim();
                String yuyinmiaoshu = yuyinshuTextView.getText().toString().trim();
                String jiedao = jiedaoEditText.getText().toString().trim();
                String quanxian = quanxianTextView.getSelectedItem().toString().trim();
                String dianhua = dianhuaEditText.getText().toString().trim();
                // The keys written here must match those read in onCreate's "up" branch, since
                // that branch rebuilds the widgets from this same JSON.
                Map<String, Object> baocunMap = new HashMap<>();
                baocunMap.put("content", content);
                baocunMap.put("yuyinmiaoshu", yuyinmiaoshu);
                baocunMap.put("jiedao", jiedao);
                baocunMap.put("quanxian", quanxian);
                baocunMap.put("dianhua", dianhua);
                baocunMap.put("yuyinpath", luyinFile);
                List<Map<String, Object>> fujianMapList = new ArrayList<>();
                // Stops one entry early to skip the trailing empty-path entry. For [a.jpg, v.mp4,
                // trailing], two fujian maps are saved.
                for (int i = 0; i < U.LAST_FUJIAN_LIST.size() - 1; i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("flag", U.LAST_FUJIAN_LIST.get(i).getFlag());
                    map.put("fujianpath", U.LAST_FUJIAN_LIST.get(i).getPathString());
                    fujianMapList.add(map);
                }
                baocunMap.put("fujian", fujianMapList);
                Map<String, Object> shengMap = new HashMap<>();
                shengMap.put("Area_code", shengInfo.getArea_code());
                shengMap.put("Area_level", shengInfo.getArea_level());
                shengMap.put("Area_name", shengInfo.getArea_name());
                baocunMap.put("sheng", shengMap);
                Map<String, Object> shiMap = new HashMap<>();
                shiMap.put("Area_code", shiInfo.getArea_code());
                shiMap.put("Area_level", shiInfo.getArea_level());
                shiMap.put("Area_name", shiInfo.getArea_name());
                shiMap.put("Area_full_name", shiInfo.getArea_full_name());
                shiMap.put("Parent_code", shiInfo.getParent_code());
                baocunMap.put("shi", shiMap);
                Map<String, Object> quMap = new HashMap<>();
                quMap.put("Area_code", quInfo.getArea_code());
                quMap.put("Area_level", quInfo.getArea_level());
                quMap.put("Area_name", quInfo.getArea_name());
                quMap.put("Area_full_name", quInfo.getArea_full_name());
                quMap.put("Parent_code", quInfo.getParent_code());
                quMap.put("Area_opened", quInfo.getArea_opened());
                baocunMap.put("qu", quMap);
                Map<String, Object> fenleiMap = new HashMap<>();
                fenleiMap.put("Et_class_id", etSubClassInfo.getEt_class_id());
                fenleiMap.put("Et_sub_class_id", etSubClassInfo.getEt_sub_class_id());
                fenleiMap.put("Et_sub_class_name", etSubClassInfo.getEt_sub_class_name());
                fenleiMap.put("Et_sub_class_remark", etSubClassInfo.getEt_sub_class_remark());
                baocunMap.put("fenlei", fenleiMap);
                // Coordinates are stored as strings such as "0.0". If no fix has arrived, the
                // saved draft carries 0.0 for both.
                baocunMap.put("lat", Double.toString(lat));
                baocunMap.put("lng", Double.toString(lng));
                Gson gson = new Gson();
                String json = gson.toJson(baocunMap);
                EtClassDBInfo etClassDBInfo = new EtClassDBInfo();
                etClassDBInfo.setEtclassid(U.ET_CLASS_ID);
                etClassDBInfo.setEtclassname("市长热线");
                etClassDBInfo.setEttype("");
                etClassDBInfo.setFabutype("0");
                etClassDBInfo.setJsonstr(json);
                etClassDBInfo.setId(ETableID);
                String pathurl = "";
                // The first real attachment's path becomes the record's fujianpath, but only when
                // the list holds more than the trailing entry. Otherwise it stays empty.
                if (U.LAST_FUJIAN_LIST.size() > 1) {
                    pathurl = U.LAST_FUJIAN_LIST.get(0).getPathString();
                }
                etClassDBInfo.setFujianpath(pathurl);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                etClassDBInfo.setDate(sdf.format(new Date(System.currentTimeMillis())));
                // The first save calls AddData and keeps the returned id in ETableID, so later
                // saves in the same screen call UpdateData on that record and no duplicate is
                // created.
                if (ETableID.equals("")) {
                    ETableID = etClassOperation.AddData(this, etClassDBInfo);
                } else {
                    etClassOperation.UpdateData(this, etClassDBInfo);
                }
                U.toast(ShizhangrexianActivity.this, "保存成功！");
            }
        } catch (Exception e) {

        }
    }

    public void fabu(View view) {
        // An empty user id sends the user to the login screen and nothing else happens. The
        // category check comes second, so a user who is not logged in never sees the category
        // toast.
        if (U.USERID.equals("")) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            if (fenleiTextView.getText().toString().trim().equals("")) {
                U.toast(ShizhangrexianActivity.this, "请选择分类！");
                return;
            } else {
                // Credentials go in the query string of a POST whose only job is to get a report
                // id. The form fields themselves are sent later, by tijiao.
                String fabufinalString = String.format("appkey=%s&u_id=%s&access_token=%s", ConstantString.LETPI_APP_KEY
                        , U.USERID, U.access_token);
                String fabuurlString = U.URL_STR + U.PORT_GET_FUBUID + "?" + fabufinalString;
                RequestParams fabuRequestParams = new RequestParams(fabuurlString);
                U.showLoadingDialog(this);
                x.http().post(fabuRequestParams, new Callback.CacheCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        U.closeLoadingDialog();
                        try {
                            JSONObject fabuJsonObject = new JSONObject(result);
                            String fabuerror_msg = fabuJsonObject.getString("error_msg");
                            String fabuerror_code = fabuJsonObject.getString("error_code");
                            if (fabuerror_code.equals("0")) {
                                String fabuResults = fabuJsonObject.getString("results");
                                JSONObject fabuterJSONObject = new JSONObject(fabuResults);
                                // The returned et_id is stored before the upload loop starts,
                                // because mHandler and tijiao both send it.
                                et_shangchuan_id = fabuterJSONObject.getString("et_id");
                                // Resetting both counters starts a fresh upload pass. The shared
                                // counter starts at index 0, and -1 tells mHandler that no upload
                                // has been started yet and that the voice clip may still be
                                // appended.
                                U.FUJIAN_SHANGCHUAN_NUM = 0;
                                last_shagnchan_num = -1;
                                // This must be true before the thread starts, because the previous
                                // pass or the submission itself set it to false.
                                isOpen = true;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Posts a what=0 message every second until isOpen turns
                                        // false. The uploads happen on the main thread in
                                        // mHandler; this thread only sets the pace.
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
                            } else {
                                U.toast(ShizhangrexianActivity.this, fabuerror_msg);
                                // Error code 30101 also opens the login screen, after the server's
                                // message has been shown as a toast.
                                if (fabuerror_code.equals("30101")) {
                                    Intent intent = new Intent(ShizhangrexianActivity.this, LoginActivity.class);
                                    ShizhangrexianActivity.this.startActivity(intent);
                                }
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
                    public void onCancelled(CancelledException cex) {
                        U.closeLoadingDialog();
                    }

                    @Override
                    public void onFinished() {
                        U.closeLoadingDialog();
                    }

                    @Override
                    public boolean onCache(String result) {
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Declared volatile because the polling thread reads it while the main thread clears it, in
     * mHandler and onDestroy. Without that, the loop might not see the change.
     */
    volatile boolean isOpen = true;
    public void tijiao() {
        // Sends the report body once every upload has finished. It is called only from mHandler,
        // at most once per pass, because isOpen is cleared just before the call.
        String urlString = U.URL_STR + U.PORT_TIJIAO_ECENTS;
        RequestParams requestParams = new RequestParams(urlString);
        String u_id = U.USERID;
        String access_token=U.access_token;
        String et_id = et_shangchuan_id;
        String et_content = miaoshuEditText.getText().toString().trim();
        String et_class = fenleiTextView.getText().toString();
        String district = quInfo.getArea_code();
        requestParams.setCharset("utf-8");
        requestParams.addBodyParameter("appkey", ConstantString.LETPI_APP_KEY);
        requestParams.addBodyParameter("u_id", U.USERID);
        requestParams.addBodyParameter("access_token",U.access_token);
        requestParams.addBodyParameter("et_id", et_shangchuan_id);
        requestParams.addBodyParameter("et_content", miaoshuEditText.getText().toString().trim());
        // The attachment count leaves out the trailing entry. For example, [a.jpg, clip.mp3,
        // trailing] sends "2".
        requestParams.addBodyParameter("et_accessory_num", Integer.toString(U.LAST_FUJIAN_LIST.size() - 1));
        // Privacy is sent as "1" only when the selected spinner text is exactly the anonymous
        // word. Any other text, or an exception while reading the selection, leaves it "0".
        String et_quanxian="0";
        try{
            String quanxian=quanxianTextView.getSelectedItem().toString().trim();
            if(quanxian.equals("匿名")){
                et_quanxian="1";
            }
        }catch (Exception e){

        }
        requestParams.addBodyParameter("et_purview", et_quanxian);
        requestParams.addBodyParameter("et_type", "2");
        requestParams.addBodyParameter("et_class",U.ET_CLASS_ID);
        fenleiTextView.getText().toString();
        requestParams.addBodyParameter("et_sub_class", etSubClassInfo.getEt_sub_class_id());
        // area_code comes from the committed city and district_code from the committed district. A
        // location fix updates only quInfo, so the city code comes from the dialog or the restored
        // draft.
        requestParams.addBodyParameter("area_code", shiInfo.getArea_code());
        requestParams.addBodyParameter("district_code", quInfo.getArea_code());
        requestParams.addBodyParameter("district_name", quInfo.getArea_name());
        requestParams.addBodyParameter("latitude", Double.toString(lat));
        requestParams.addBodyParameter("longitude", Double.toString(lng));
        requestParams.addBodyParameter("district_full_name", quInfo.getArea_full_name());
        String fullName = quInfo.getArea_full_name();
        requestParams.addBodyParameter("et_location", quInfo.getArea_full_name());
        U.showLoadingDialogOfText(this, "发布中");
        x.http().post(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                U.closeLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String error_msg = jsonObject.getString("error_msg");
                    String error_code = jsonObject.getString("error_code");
                    // Only error code 0 counts as success, which closes the activity. Any other
                    // code shows the server's message and keeps the form open for another try.
                    if (error_code.equals("0")) {
                        U.toast(ShizhangrexianActivity.this,"发布成功！");
                        ShizhangrexianActivity.this.finish();
                    } else {
                        U.toast(ShizhangrexianActivity.this, error_msg);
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
            public void onCancelled(CancelledException cex) {
                U.closeLoadingDialog();
            }

            @Override
            public void onFinished() {
                U.closeLoadingDialog();
            }
        });
    }

    public void luyinbofang(View view) {
        // A new player is created on each tap. prepareAsync returns at once, and playback begins
        // in the prepared callback.
        final MediaPlayer mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(luyinFile);
            mPlayer.prepareAsync();
            //prepare之后自动播放
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer arg0) {
                    mPlayer.start();
                }
            });
            try {
                // The length label reads like 12", set by TimeCount.onTick. The quote mark is
                // stripped, giving 12, which runs the icon animation for 12000 ms at 1000 ms
                // steps. Text that is not a number skips the animation silently.
                String yuyinshu = yuyinshuTextView.getText().toString().trim();
                yuyinshu = yuyinshu.replace("\"", "");
                int since = Integer.parseInt(yuyinshu);
                imageTimeCount = new ImageTimeCount(since * 1000, 1000);
                imageTimeCount.start();
            } catch (Exception e) {

            }
        } catch (IOException e) {
        }
    }

    /**
     * Restores the record row, deletes the clip file if it exists, and clears luyinFile. mHandler
     * will then not attach a clip, and the play button has nothing to play.
     */
    public void luyindel(View view) {
        luyinLayout.setVisibility(View.VISIBLE);
        yuyinbofangImageView.setVisibility(View.GONE);
        yuyindelButton.setVisibility(View.GONE);
        yuyinshuTextView.setVisibility(View.GONE);
        File file = new File(luyinFile);
        if (file.exists()) {
            file.delete();
        }
        luyinFile = "";
    }

    public void luyin() {
        luyinDialog = new Dialog(this, R.style.CustomDialog);
        View luyinView = View.inflate(this, R.layout.dialog_luyin, null);
        luyinDialog.setContentView(luyinView);
        luyinDialogtextView = (TextView) luyinView.findViewById(R.id.luyin_dialog_luyin_num);
        luyinFenbeiImageView = (ImageView) luyinView.findViewById(R.id.luyin_dialog_luyin_fenbei);
        // The play controls are shown as soon as recording starts, so the length label can count
        // up while the dialog is open.
        luyinLayout.setVisibility(View.GONE);
        yuyinbofangImageView.setVisibility(View.VISIBLE);
        yuyindelButton.setVisibility(View.VISIBLE);
        yuyinshuTextView.setVisibility(View.VISIBLE);
        // The recording cap is U.LUYIN_LAST_TIME seconds. When the countdown finishes,
        // TimeCount.onFinish closes the dialog and stops the recorder.
        timeCount = new TimeCount(U.LUYIN_LAST_TIME * 1000, 1000);
        timeCount.start();
        // MediaRecorder needs this order: source, output format, encoder, output file, prepare,
        // start. Moving setOutputFile or prepare earlier throws IllegalStateException.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // The file name is the current time in milliseconds, so each recording gets a new path
        // under the external storage directory.
        luyinFile = Environment.getExternalStorageDirectory() + "/com.briverex.hrbzwt/audio/" + System.currentTimeMillis() + ".mp3";
        File file = new File(luyinFile);
        if (file.exists()) {
            file.delete();
        }
        mRecorder.setOutputFile(luyinFile);
        try {
            mRecorder.prepare();
        } catch (IOException e) {
        }
        // If prepare failed, start throws IllegalStateException, which is caught here. The dialog
        // still opens with the timer running.
        try {
            mRecorder.start();
        } catch (IllegalStateException e) {
        }

        // Runs on every close of the dialog: a tap on the level image, the time limit, or the back
        // key. It stops the timer, resets the counter, then stops and resets the recorder. stop
        // throws a RuntimeException when nothing valid was recorded, and the catch absorbs it.
        luyinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                timeCount.cancel();
                second = 0;
                try {
                    mRecorder.stop();
                } catch (RuntimeException ie) {
                }
                mRecorder.reset();
            }
        });
        luyinFenbeiImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                luyinDialog.cancel();
                second = 0;
            }
        });
        luyinDialog.show();
    }

    /**
     * A three-level picker. Provinces load when the dialog opens. Clicking a province loads its
     * cities and clears the districts, clicking a city loads its districts, and clicking a
     * district commits all three and closes the dialog.
     */
    public void selectcity(View view) {
        selectCityDialog = new Dialog(this, R.style.CustomDialog);
        View selectCityView = View.inflate(this, R.layout.dialog_selectcity, null);
        selectCityDialog.setContentView(selectCityView);
        selectCityDialog.show();
        shengSpinner = (ListView) selectCityView.findViewById(R.id.dialog_selectcity_spinner_sheng);
        shiSpinner = (ListView) selectCityView.findViewById(R.id.dialog_selectcity_spinner_shi);
        quSpinner = (ListView) selectCityView.findViewById(R.id.dialog_selectcity_spinner_qu);
        int netType = U.getAPNType(this);
        // With no network (type -1) the user only gets a toast. The province request below is
        // still sent and will land in onError.
        if (netType == -1) {
            Toast.makeText(ShizhangrexianActivity.this, "当前无网络，请链接网络！", Toast.LENGTH_LONG).show();
        }
        String finalString = String.format("appkey=%s&only_open=1", ConstantString.LETPI_APP_KEY);
        String urlString = U.URL_STR + U.PORT_GET_SHENG + "?" + finalString;
        U.get(urlString, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                U.showNetErr(ShizhangrexianActivity.this);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String error_msg = jsonObject.getString("error_msg");
                    String error_code = jsonObject.getString("error_code");
                    if (error_code.equals("0")) {
                        String results = jsonObject.getString("results");
                        JSONArray jsonArray = new JSONArray(results);
                        shengInfos.clear();
                        shengNameList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jb = (JSONObject) jsonArray.get(i);
                            String area_name = jb.getString("area_name");
                            String area_code = jb.getString("area_code");
                            String area_level = jb.getString("area_level");
                            ShengInfo shengInfo = new ShengInfo();
                            shengInfo.setArea_code(area_code);
                            shengInfo.setArea_level(area_level);
                            shengInfo.setArea_name(area_name);
                            shengInfos.add(shengInfo);
                            shengNameList.add(area_name);
                        }
                        // The first province becomes the provisional pick. If the results array is
                        // empty, get(0) throws, the catch absorbs it, and the list gets no
                        // adapter.
                        shengTempInfo = shengInfos.get(0);
                        shengAdapter = new DialogSelectCityAdapter(ShizhangrexianActivity.this, shengNameList);
                        shengSpinner.setAdapter(shengAdapter);
                    } else {
                        U.toast(ShizhangrexianActivity.this, error_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
        shengSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Records the clicked province as provisional and highlights its row, then asks
                // for that province's cities using its area code as state_code.
                shengTempInfo = shengInfos.get(position);
                shengAdapter.setSelectItem(position);
                shengAdapter.notifyDataSetInvalidated();
                String finalString = String.format("appkey=%s&state_code=%s&only_open=1", ConstantString.LETPI_APP_KEY
                        , shengInfos.get(position).getArea_code());
                String urlString = U.URL_STR + U.PORT_GET_SHI + "?" + finalString;
                U.get(urlString, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String error_msg = jsonObject.getString("error_msg");
                            String error_code = jsonObject.getString("error_code");
                            if (error_code.equals("0")) {
                                String results = jsonObject.getString("results");
                                JSONArray jsonArray = new JSONArray(results);
                                shiInfos.clear();
                                shiNameList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jb = (JSONObject) jsonArray.get(i);
                                    String area_name = jb.getString("area_name");
                                    String parent_code = jb.getString("parent_code");
                                    String area_code = jb.getString("area_code");
                                    String area_level = jb.getString("area_level");
                                    String area_full_name = jb.getString("area_full_name");
                                    ShiInfo shiInfo = new ShiInfo();
                                    shiInfo.setArea_code(area_code);
                                    shiInfo.setArea_full_name(area_full_name);
                                    shiInfo.setArea_level(area_level);
                                    shiInfo.setArea_name(area_name);
                                    shiInfo.setParent_code(parent_code);
                                    shiInfos.add(shiInfo);
                                    shiNameList.add(area_name);
                                }
                                shiTempInfo = shiInfos.get(0);
                                shiAdapter = new DialogSelectCityAdapter(ShizhangrexianActivity.this, shiNameList);
                                shiSpinner.setAdapter(shiAdapter);
                                // A new province means any districts shown belong to the old one,
                                // so the district list is emptied and given a fresh empty adapter.
                                quInfos.clear();
                                quNameList.clear();
                                quAdapter = new DialogSelectCityAdapter(ShizhangrexianActivity.this, quNameList);
                                quSpinner.setAdapter(quAdapter);
                            } else {
                                U.toast(ShizhangrexianActivity.this, error_msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        U.showNetErr(ShizhangrexianActivity.this);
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
        shiSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Records the clicked city as provisional and asks for its districts using the
                // city's area code.
                shiTempInfo = shiInfos.get(position);
                shiAdapter.setSelectItem(position);
                shiAdapter.notifyDataSetInvalidated();
                String finalString = String.format("appkey=%s&city_code=%s&only_open=1", ConstantString.LETPI_APP_KEY
                        , shiInfos.get(position).getArea_code());
                String urlString = U.URL_STR + U.PORT_GET_QU + "?" + finalString;
                U.get(urlString, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String error_msg = jsonObject.getString("error_msg");
                            String error_code = jsonObject.getString("error_code");
                            if (error_code.equals("0")) {
                                String results = jsonObject.getString("results");
                                JSONArray jsonArray = new JSONArray(results);
                                quInfos.clear();
                                quNameList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jb = (JSONObject) jsonArray.get(i);
                                    String area_name = jb.getString("area_name");
                                    String parent_code = jb.getString("parent_code");
                                    String area_code = jb.getString("area_code");
                                    String area_level = jb.getString("area_level");
                                    String area_full_name = jb.getString("area_full_name");
                                    // District rows built here carry no Area_opened value, unlike
                                    // the district filled by the location lookup.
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
                                quAdapter = new DialogSelectCityAdapter(ShizhangrexianActivity.this, quNameList);
                                quSpinner.setAdapter(quAdapter);
                            } else {
                                U.toast(ShizhangrexianActivity.this, error_msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        U.showNetErr(ShizhangrexianActivity.this);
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
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only this click commits the picks, copying the provisional province and city and
                // the clicked district into the fields that baocun and tijiao read. The city label
                // shows the province and city names joined with no separator.
                shengInfo = shengTempInfo;
                shiInfo = shiTempInfo;
                quInfo = quInfos.get(position);
                selectCityDialog.cancel();
                chengshiTextView.setText(shengInfo.getArea_name() + shiInfo.getArea_name());
                diquTextView.setText(quInfo.getArea_name());
            }
        });
        Button quxiaoButton = (Button) selectCityView.findViewById(R.id.dialog_selectcity_quxiao);
        quxiaoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCityDialog.cancel();
            }
        });
        Button quedingButton = (Button) selectCityView.findViewById(R.id.dialog_selectcity_queding);
        // The confirm button closes the dialog and redraws the labels from the committed objects.
        // It does not copy the provisional province or city, so only a district click changes the
        // saved address.
        quedingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCityDialog.cancel();
                chengshiTextView.setText(shengInfo.getArea_name() + shiInfo.getArea_name());
                diquTextView.setText(quInfo.getArea_name());
            }
        });
    }

    public void dialogclose(View view) {
        selectCityDialog.cancel();
    }

    public void selectfenlei(View view) {
        // Asks for the sub-categories under U.ET_CLASS_ID. On success it opens the chooser with
        // request code 18, and onActivityResult picks up the result.
        String finalString = String.format("appkey=%s&et_class_id=%s", ConstantString.LETPI_APP_KEY, U.ET_CLASS_ID);
        String urlString = U.URL_STR + U.PORT_GET_SUB_CLASS + "?" + finalString;
        U.get(urlString, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String error_msg = jsonObject.getString("error_msg");
                    String error_code = jsonObject.getString("error_code");
                    if (error_code.equals("0")) {
                        String results = jsonObject.getString("results");
                        JSONArray resultsJSONArray = new JSONArray(results);
                        etSubClassInfos.clear();
                        for (int i = 0; i < resultsJSONArray.length(); i++) {
                            JSONObject resultJSONObject = (JSONObject) resultsJSONArray.get(i);
                            String et_sub_class_id = resultJSONObject.getString("et_sub_class_id");
                            String et_sub_class_name = resultJSONObject.getString("et_sub_class_name");
                            String et_class_id = resultJSONObject.getString("et_class_id");
                            String et_sub_class_remark = resultJSONObject.getString("et_sub_class_remark");
                            EtSubClassInfo etSubClassInfo = new EtSubClassInfo();
                            etSubClassInfo.setEt_class_id(et_class_id);
                            etSubClassInfo.setEt_sub_class_id(et_sub_class_id);
                            etSubClassInfo.setEt_sub_class_name(et_sub_class_name);
                            etSubClassInfo.setEt_sub_class_remark(et_sub_class_remark);
                            etSubClassInfos.add(etSubClassInfo);
                        }
                        Intent intent = new Intent(ShizhangrexianActivity.this, SubClassActivity.class);
                        // etSubClassInfos is an ArrayList, which implements Serializable, so the
                        // cast lets the whole list travel as one extra.
                        intent.putExtra("data", (Serializable) etSubClassInfos);
                        startActivityForResult(intent, 18);
                    } else {
                        U.toast(ShizhangrexianActivity.this, error_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                U.showNetErr(ShizhangrexianActivity.this);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 18 with a non-null intent is handled; resultCode is not checked. The
        // chosen sub-category replaces etSubClassInfo, which baocun and tijiao read.
        if (requestCode == 18 && data != null) {
            etSubClassInfo = (EtSubClassInfo) data.getSerializableExtra("data");
            fenleiTextView.setText(etSubClassInfo.getEt_sub_class_name());
        }

    }

    /**
     * Starts a new single location fix on demand, which fills the address fields again.
     */
    public void refushdingwei(View view) {
        initLocation();
    }

    /**
     * Replaces any earlier location client on every call, and refushdingwei calls it again. Each
     * call delivers one update, which overwrites the address fields and repeats the district
     * lookup.
     */
    private void initLocation() {
        releaseLocation();
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // Once mode returns one fix and then stops, so the 2000 ms interval above has no effect
        // while this is set.
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Stops updates and destroys the client before dropping it. The null check lets initLocation
     * and onDestroy call this whether or not a client exists.
     */
    private void releaseLocation() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing isOpen ends the polling loop within about a second and stops mHandler from
        // calling tijiao after the screen is gone.
        isOpen = false;
        releaseLocation();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null == aMapLocation) {
            U.toast(ShizhangrexianActivity.this, "定位失败");
        } else {
            // Error code 0 means a valid fix. Any other code shows the SDK's error text and leaves
            // the fields as they were.
            if (aMapLocation.getErrorCode() == 0) {
                lat = aMapLocation.getLatitude();
                lng = aMapLocation.getLongitude();
                chengshiTextView.setText(aMapLocation.getProvince() +
                        aMapLocation.getCity());
                diquTextView.setText(aMapLocation.getDistrict());
                String hao = "";
                // A missing street number throws here and is caught, so hao stays "" and the
                // street name is shown alone.
                try{
                    String streetHao=aMapLocation.getStreetNum();
                    if(!streetHao.equals("")){
                        hao = aMapLocation.getStreetNum();
                    }
                }catch (Exception e){

                }
                jiedaoEditText.setText(aMapLocation.getStreet() + hao);
                // The server is queried by the joined province, city and district names. The names
                // are URL-encoded as UTF-8 because they go into the query string.
                String seachString = aMapLocation.getProvince() +
                        aMapLocation.getCity() + aMapLocation.getDistrict();
                try {
                    seachString = URLEncoder.encode(seachString, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String finalString = String.format("appkey=%s&area_full_name=%s&only_open=1", ConstantString.LETPI_APP_KEY, seachString);
                String urlString = U.URL_STR + U.PORT_GET_QU_INFO + "?" + finalString;
                U.get(urlString, new Callback.CommonCallback<String>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // On a network error, the address labels go back to their placeholder
                        // texts. quInfo keeps whatever it held before.
                        chengshiTextView.setText("省市");
                        diquTextView.setText("地区");
                        jiedaoEditText.setText("街道");
                        U.toast(ShizhangrexianActivity.this, "定位失败!");
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String error_msg = jsonObject.getString("error_msg");
                            String error_code = jsonObject.getString("error_code");
                            if (error_code.equals("0")) {
                                String results = jsonObject.getString("results");
                                JSONObject resultJSONObject = new JSONObject(results);
                                String area_name = resultJSONObject.getString("area_name");
                                String parent_code = resultJSONObject.getString("parent_code");
                                String area_full_name = resultJSONObject.getString("area_full_name");
                                String area_opened = resultJSONObject.getString("area_opened");
                                String area_code = resultJSONObject.getString("area_code");
                                String area_level = resultJSONObject.getString("area_level");
                                // The district record from the server is written into the existing
                                // quInfo object, and shengInfo and shiInfo are left unchanged.
                                quInfo.setArea_code(area_code);
                                quInfo.setArea_full_name(area_full_name);
                                quInfo.setArea_opened(area_opened);
                                quInfo.setParent_code(parent_code);
                                quInfo.setArea_level(area_level);
                                quInfo.setArea_name(area_name);
                            } else {
                                U.toast(ShizhangrexianActivity.this, error_msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                String address = aMapLocation.getAddress();
            } else {
                U.toast(ShizhangrexianActivity.this,aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Sets up a Baidu client with bd09ll coordinates and address details, and registers this
     * activity so fixes arrive in onReceiveLocation.
     */
    private void initlocation() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setNeedDeviceDirect(false);//设置不需要设备方向结果
        locationClient.setLocOption(option);
        locationClient = new LocationClient(getApplicationContext());
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //注册监听函数
        locationClient.registerLocationListener(this);
        //开始定位
        locationClient.start();
        locationClient.requestLocation();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Handles a fix the same way onLocationChanged does, except that a non-empty street number
        // gets the 号 suffix appended.
        if (bdLocation == null || bdLocation.equals("null")) {
            U.toast(ShizhangrexianActivity.this, "定位失败");
        } else {
            lat = bdLocation.getLatitude();
            lng = bdLocation.getLongitude();
            chengshiTextView.setText(bdLocation.getProvince() +
                    bdLocation.getCity());
            diquTextView.setText(bdLocation.getDistrict());
            String hao = "";
            try{
                String streetHao=bdLocation.getStreetNumber();
                if(!streetHao.equals("")){
                    hao = bdLocation.getStreetNumber()+ "号";
                }
            }catch (Exception e){

            }
            jiedaoEditText.setText(bdLocation.getStreet() + hao);
            String seachString = bdLocation.getProvince() +
                    bdLocation.getCity() + bdLocation.getDistrict();
            try {
                seachString = URLEncoder.encode(seachString, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Makes the same district lookup as the AMap path, so either location source fills
            // quInfo in place.
            String finalString = String.format("appkey=%s&area_full_name=%s&only_open=1", ConstantString.LETPI_APP_KEY, seachString);
            String urlString = U.URL_STR + U.PORT_GET_QU_INFO + "?" + finalString;
            U.get(urlString, new Callback.CommonCallback<String>() {
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    chengshiTextView.setText("省市");
                    diquTextView.setText("地区");
                    jiedaoEditText.setText("街道");
                    U.toast(ShizhangrexianActivity.this, "定位失败!");
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String error_msg = jsonObject.getString("error_msg");
                        String error_code = jsonObject.getString("error_code");
                        if (error_code.equals("0")) {
                            String results = jsonObject.getString("results");
                            JSONObject resultJSONObject = new JSONObject(results);
                            String area_name = resultJSONObject.getString("area_name");
                            String parent_code = resultJSONObject.getString("parent_code");
                            String area_full_name = resultJSONObject.getString("area_full_name");
                            String area_opened = resultJSONObject.getString("area_opened");
                            String area_code = resultJSONObject.getString("area_code");
                            String area_level = resultJSONObject.getString("area_level");
                            quInfo.setArea_code(area_code);
                            quInfo.setArea_full_name(area_full_name);
                            quInfo.setArea_opened(area_opened);
                            quInfo.setParent_code(parent_code);
                            quInfo.setArea_level(area_level);
                            quInfo.setArea_name(area_name);
                        } else {
                            U.toast(ShizhangrexianActivity.this, error_msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
            String address = bdLocation.getAddrStr();
        }
    }

    /**
     * Only the first permission in the array is checked. If it is granted, the action tied to the
     * request code runs at once. Otherwise the system prompt is shown, with the same request
     * either way, and the action continues in onRequestPermissionsResult.
     */
    private void requestPermission(String[] permissions, int requestCode) {
        if (ContextCompat.checkSelfPermission(ShizhangrexianActivity.this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(ShizhangrexianActivity.this, permissions[0])) {
                ActivityCompat.requestPermissions(ShizhangrexianActivity.this, permissions, requestCode);
            } else {
                ActivityCompat.requestPermissions(ShizhangrexianActivity.this, permissions, requestCode);
            }
        } else {
            if (requestCode == RECORD_AUDIO_CODE) {
                luyin();
            }
            if (requestCode == LOCATION_PERMISSION_CODE) {
                initLocation();
            }
        }
    }

    /**
     * This request code is matched in requestPermission and onRequestPermissionsResult to start
     * initLocation.
     */
    private static final int LOCATION_PERMISSION_CODE = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read, matching requestPermission's check of the first
        // permission. If it is denied, nothing more happens: no recording and no location.
        if (requestCode == RECORD_AUDIO_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                luyin();
            } else {
                boolean flag = ActivityCompat.shouldShowRequestPermissionRationale(ShizhangrexianActivity.this, permissions[0]);
            }
        }
        if (requestCode == LOCATION_PERMISSION_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLocation();
            } else {
                boolean flag = ActivityCompat.shouldShowRequestPermissionRationale(ShizhangrexianActivity.this, permissions[0]);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Only the record text view uses this listener. On API 22 and above, recording waits for
        // the microphone permission; it is the first in the array and the only one checked.
        if (view.getId() == R.id.szrx_text_tianjiashengyin) {
            if (Build.VERSION.SDK_INT >= 22) {
                String[] strings = {Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermission(strings, RECORD_AUDIO_CODE);
            } else {
                luyin();
            }
        }
    }

    /**
     * Counts one recording up to the time limit. Each tick updates the timer text, the level image
     * and the play button width. onFinish ends the recording when the limit is reached.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Cancelling the dialog also fires its dismiss listener, which stops and resets the
            // recorder again. Both places wrap stop in a catch, so the second stop on an
            // already-reset recorder does not crash.
            luyinDialog.cancel();
            second = 0;
            try {
                mRecorder.stop();
                mRecorder.reset();
            } catch (IllegalStateException ie) {
            }
            U.toast(ShizhangrexianActivity.this, "已达到录音限制时间！");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The counter goes up before formatting, so the first tick shows one second. 7 gives
            // "00:07" and 42 gives "00:42". Values of 60 or more print as "00:60" and so on,
            // because minutes are never carried.
            second++;
            String dishu;
            if (second < 10) {
                dishu = "00:0" + second;
            } else {
                dishu = "00:" + second;
            }
            if (mRecorder != null) {
                // getMaxAmplitude returns the peak since the previous call, and it is turned into
                // decibels as 20·log10(peak). A peak of 1000 gives 60 dB, which falls in the 50–60
                // band and shows the second level image. A peak of 0 or 1 leaves db at 0, which
                // shows the first.
                double ratio = mRecorder.getMaxAmplitude();
                double db = 0;// 分贝
                if (ratio > 1) {
                    db = 20 * Math.log10(ratio);
                }
                if (db < 50) {
                    luyinFenbeiImageView.setImageResource(R.drawable.recording_b1);
                }
                if (db >= 50 && db <= 60) {
                    luyinFenbeiImageView.setImageResource(R.drawable.recording_b2);
                }
                if (db > 60 && db <= 70) {
                    luyinFenbeiImageView.setImageResource(R.drawable.recording_b3);
                }
                if (db > 70 && db <= 80) {
                    luyinFenbeiImageView.setImageResource(R.drawable.recording_b4);
                }
                if (db > 80) {
                    luyinFenbeiImageView.setImageResource(R.drawable.recording_b5);
                }
            }
            luyinDialogtextView.setText(dishu);
            // Writes a label such as 12". luyinbofang later strips the quote and parses it back to
            // time the playback animation.
            yuyinshuTextView.setText(second + "\"");
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) yuyinbofangImageView.getLayoutParams();
            // The play button grows each tick by (int)(second·0.4) pixels, which is 0 for seconds
            // 1–2 and 1 for seconds 3–4. Growth adds up over ticks, and the height is fixed at 55.
            linearParams.width = linearParams.width + (int) (second * 0.4);
            linearParams.height = 55;
            yuyinbofangImageView.setLayoutParams(linearParams);
        }
    }

    /**
     * Animates the play icon while a clip plays, one frame per tick, and puts the still icon back
     * when the countdown ends.
     */
    private class ImageTimeCount extends CountDownTimer {
        public ImageTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            imageIndex = 0;
            yuyinbofangImageView.setImageResource(R.drawable.yuyin);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Wraps the index before use, so the frames run 0, 1, 2, 0, 1, … and the index never
            // goes past imageID's three entries.
            if (imageIndex > 2) {
                imageIndex = 0;
            }
            yuyinbofangImageView.setImageResource(imageID[imageIndex]);
            imageIndex++;
        }
    }

    /**
     * Created with the no-argument constructor during activity construction, so it runs on the
     * main thread's looper. That is where the uploads and tijiao are started for each polling
     * message.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Appends the voice clip as a flag "3" attachment at most once per pass. It is
                // added only before the first upload (last index -1), only when a clip exists, and
                // only when its path is not already in the list. The insert goes before the
                // trailing entry.
                if (!luyinFile.equals("") && last_shagnchan_num == -1 && !hasFujian(luyinFile)) {
                    ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                    zhifazhenjuInfo.setFlag("3");
                    zhifazhenjuInfo.setPathString(luyinFile);
                    U.LAST_FUJIAN_LIST.add(zfzjList.size() - 1, zhifazhenjuInfo);
                }
                // Starts the upload at index U.FUJIAN_SHANGCHUAN_NUM only if that index hasn't
                // been started yet. Later ticks just wait until the counter moves. With [a.jpg,
                // clip, trailing], index 0 and then index 1 are uploaded, and when the counter
                // reaches 2, which equals size() - 1, the report is submitted.
                if (U.FUJIAN_SHANGCHUAN_NUM < U.LAST_FUJIAN_LIST.size() - 1) {
                    if (U.FUJIAN_SHANGCHUAN_NUM != last_shagnchan_num) {
                        last_shagnchan_num = U.FUJIAN_SHANGCHUAN_NUM;
                        File uploadFile = new File(U.LAST_FUJIAN_LIST.get(U.FUJIAN_SHANGCHUAN_NUM).getPathString());
                        String uploadHost = U.URL_STR + U.PORT_UP_FUJIAN;
                        String flag = U.LAST_FUJIAN_LIST.get(U.FUJIAN_SHANGCHUAN_NUM).getFlag();
                        // Video entries, flag "0", are sent to the upload endpoint with flag "2".
                        // Other flags are sent unchanged.
                        if(flag.equals("0")){
                            flag="2";
                        }
                        fujianSCMap.put("flag", flag);
                        fujianSCMap.put("et_id", et_shangchuan_id);
                        fujianSCMap.put("filename", uploadFile.getName());
                        new FileUploadAsyncTask(ShizhangrexianActivity.this, uploadHost, "1", fujianSCMap).execute(
                                uploadFile);
                    }
                } else {
                    if (isOpen) {
                        isOpen = false;
                        tijiao();
                    }
                }
            }
        }
    };
    /**
     * Index of the upload most recently started in the current pass; -1 means none yet. fabu
     * resets it, and comparing it with the shared counter keeps one file from being uploaded
     * twice.
     */
    int last_shagnchan_num = -1;

    /**
     * Compares the path with every entry, the trailing one included, so a clip added by an earlier
     * publish attempt is not added again.
     */
    private boolean hasFujian(String path) {
        for (ZhifazhenjuInfo info : U.LAST_FUJIAN_LIST) {
            if (path.equals(info.getPathString())) {
                return true;
            }
        }
        return false;
    }

}
