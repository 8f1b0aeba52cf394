/*
 * Lets a user compose a report with text, a voice recording, photo and video attachments, a region
 * and a category, and then either save it as a local draft or publish it to the server. Publishing
 * is a chain of steps. fabu first gets an event id. A worker thread then pings mHandler once a
 * second, and the handler uploads the attachments in U.LAST_FUJIAN_LIST one index at a time until
 * the counter U.FUJIAN_SHANGCHUAN_NUM passes the last real entry. After that, tijiao posts the
 * report fields once. The attachment list is kept ending with a placeholder entry, so inserts go
 * at size() - 1 and counts subtract one. The region comes from the three-level picker dialog, from
 * a restored draft, or from a location fix followed by a server lookup of the district.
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
 * Receives both location SDK callbacks, Baidu onReceiveLocation and AMap onLocationChanged, and
 * the click on the record label. Public methods that take a single View, such as baocun, fabu,
 * selectcity and bangzhu, get no listener here; they match the signature Android uses for layout
 * onClick handlers.
 */
public class XinwenxiansuoActivity extends Activity implements BDLocationListener, View.OnClickListener, AMapLocationListener {
    TextView luyinDialogtextView, luyinTextView, yuyinshuTextView, chengshiTextView, diquTextView, fenleiTextView, shengmingTextView;
    ImageView luyiniImageView, luyinFenbeiImageView, yuyinbofangImageView, head_back_iv;
    EditText miaoshuEditText, jiedaoEditText, contentEditText, dianhuaEditText;

    /**
     * A Spinner despite its name. Its selected item text is stored in drafts and decides
     * et_purview in tijiao. When a restored draft's text contains the anonymous label, position 1
     * is selected.
     */
    Spinner quanxianTextView;
    /**
     * ListViews inside the city dialog despite their names. selectcity looks them up again on
     * every call, so they always point at the most recent dialog.
     */
    ListView shengSpinner, shiSpinner, quSpinner;
    RelativeLayout luyinLayout, chengshiLayout, quanxianLayout, fenleiLayout;
    Button bangzhuButton, baocunButton, fabuButton, yuyindelButton;

    private LocationClient locationClient;
    MyGridView myGridView;
    Dialog luyinDialog, selectCityDialog, fenleiDialog;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * A single recorder serves every recording. The dismiss listener in luyin stops and resets it
     * after each session, which returns it to the initial state so the next luyin call can set the
     * source, format and encoder again.
     */
    MediaRecorder mRecorder = new MediaRecorder();//录音


    TimeCount timeCount;
    /**
     * An empty string means no voice note exists. The upload handler inserts a flag "3" entry only
     * when this is non-empty, and luyindel clears it after deleting the file.
     */
    String luyinFile = "";//录音文件路径

    //获取省市区
    DialogSelectCityAdapter shengAdapter, shiAdapter, quAdapter;
    /**
     * The province and city currently highlighted in the picker. They default to the first row of
     * each freshly loaded list and are copied into shengInfo and shiInfo only when a district row
     * is tapped.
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
     * The committed region. shiInfo supplies area_code in tijiao, and quInfo supplies
     * district_code, district_name, district_full_name and et_location. The location callbacks
     * fill only quInfo, so shiInfo keeps whatever the picker or a restored draft set.
     */
    ShengInfo shengInfo = new ShengInfo();
    ShiInfo shiInfo = new ShiInfo();
    QuInfo quInfo = new QuInfo();
    /**
     * Both stay 0.0 until a location fix or a restored draft sets them. They are sent and saved as
     * Double.toString text, for example "45.75".
     */
    double lat = 0.0;
    double lng = 0.0;


    /**
     * The grid's attachment entries followed by one trailing placeholder. In onCreate and onResume
     * it is assigned to U.LAST_FUJIAN_LIST, so both names usually refer to the same list object.
     */
    List<ZhifazhenjuInfo> zfzjList = new ArrayList<ZhifazhenjuInfo>();
    ZfGridViewAdapter zAdapter;
    private static final int RECORD_AUDIO_CODE = 1234;//录音
    private static final int LOCATION_PERMISSION_CODE = 1123;//定位

    /**
     * Seconds elapsed in the current recording, raised once per TimeCount tick and reset to 0
     * whenever the record dialog closes.
     */
    int second = 0;

    List<EtSubClassInfo> etSubClassInfos = new ArrayList<EtSubClassInfo>();
    EtSubClassInfo etSubClassInfo = new EtSubClassInfo();
    EtClassOperation etClassOperation = new EtClassOperation();
    /**
     * The id of the local draft row. An empty string means the form has not been saved yet. It is
     * set from the "ETableID" extra when a draft is reopened, or from AddData on the first save.
     */
    String ETableID = "";

    int[] imageID = {R.drawable.yuyin1, R.drawable.yuyin2, R.drawable.yuyin3};
    ImageTimeCount imageTimeCount;
    /**
     * The next frame index into imageID for the playback animation. It wraps back to 0 after index
     * 2.
     */
    int imageIndex = 0;
    /**
     * Reused for every upload. The flag, et_id and filename keys are overwritten before each
     * FileUploadAsyncTask is created.
     */
    Map<String, Object> fujianSCMap = new HashMap<String, Object>();
    /**
     * The event id returned by the server in fabu. It is sent with every attachment upload and
     * with the final tijiao, so all of them refer to the same event.
     */
    String et_shangchuan_id = "";
    /**
     * -1 before the first upload of the first publish run, which is also the signal to insert the
     * voice entry. After that it holds the index whose upload was last started, so ticks where the
     * counter has not moved start nothing. fabu moves it to -2 on later runs.
     */
    int last_shagnchan_num = -1;


    /**
     * true while the once-a-second worker thread should keep posting messages. The handler sets it
     * false just before calling tijiao, and onDestroy sets it false too; either way the loop ends
     * after its current sleep.
     */
    boolean isOpen = true;
    /**
     * Created during field initialisation on the main thread, so handleMessage runs on the UI
     * thread. Uploads are started and tijiao is called there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                //附件上传
                if (!luyinFile.equals("") && last_shagnchan_num == -1) {
                    ZhifazhenjuInfo info = new ZhifazhenjuInfo();
                    info.setFlag("3");
                    info.setPathString(luyinFile);
                    U.LAST_FUJIAN_LIST.add(zfzjList.size() - 1, info);
                }
                // Only indices below size() - 1 are real attachments. Worked example with size 4:
                // counter values 0, 1 and 2 each start one upload, and when the counter reads 3
                // the else branch submits the report.
                if (U.FUJIAN_SHANGCHUAN_NUM < U.LAST_FUJIAN_LIST.size() - 1) {
                    // The counter is not advanced here. A new upload starts only when
                    // U.FUJIAN_SHANGCHUAN_NUM changes between ticks, so repeated one-second ticks
                    // during a slow upload do not start duplicates.
                    if (U.FUJIAN_SHANGCHUAN_NUM != last_shagnchan_num) {
                        last_shagnchan_num = U.FUJIAN_SHANGCHUAN_NUM;
                        File file = new File(U.LAST_FUJIAN_LIST.get(U.FUJIAN_SHANGCHUAN_NUM).getPathString());
                        String url = U.URL_STR + U.PORT_UP_FUJIAN;
                        String flag = U.LAST_FUJIAN_LIST.get(U.FUJIAN_SHANGCHUAN_NUM).getFlag();
                        // Entries with flag "0" are sent with flag "2", marked as video. Other
                        // flags are sent as stored.
                        if (flag.equals("0")) {
                            flag = "2";//视频
                        }
                        fujianSCMap.put("flag", flag);
                        fujianSCMap.put("et_id", et_shangchuan_id);
                        fujianSCMap.put("filename", file.getName());
                        FileUploadAsyncTask fileUploadAsyncTask = new FileUploadAsyncTask(XinwenxiansuoActivity.this, url, "1", fujianSCMap);
                        fileUploadAsyncTask.execute(file);
                    }
                } else {
                    // The isOpen check makes tijiao run at most once per publish. Setting it false
                    // also ends the worker thread's loop.
                    if (isOpen) {
                        isOpen = false;
                        tijiao();
                    }
                }
            }
        }
    };

    /**
     * Sends the report body after all attachments are uploaded. It posts the event id from fabu,
     * the description, the attachment count, anonymity, the fixed event type "2", the category
     * from U.ET_CLASS_ID and etSubClassInfo, the committed region and lat/lng. On server
     * error_code "0" it toasts and closes the screen; otherwise it shows error_msg.
     */
    public void tijiao() {
        String url = U.URL_STR + U.PORT_TIJIAO_ECENTS;
        String u_id = U.USERID;
        String access_token = U.access_token;
        String et_content = miaoshuEditText.getText().toString().trim();
        String fenleizhi = fenleiTextView.getText().toString();
        String district_code = quInfo.getArea_code();
        //上传文件个数
        String et_accessory_num = Integer.toString(U.LAST_FUJIAN_LIST.size() - 1);
        //阅读权限
        String et_purview = "0";
        //事件类型
        String et_type = "2";
        //具体地址
        String et_location = "";
        // getSelectedItem returns null when the spinner has no items. The resulting exception is
        // caught and et_purview stays "0". Only an exact match with the anonymous label gives "1".
        try {
            String quanxian = quanxianTextView.getSelectedItem().toString().trim();
            if (quanxian.equals("匿名")) {
                et_purview = "1";
            }
        } catch (Exception e) {

        }

        RequestParams requestParams = new RequestParams(url);
        requestParams.setCharset("utf-8");
        requestParams.addBodyParameter("appkey", "YOUR_APPKEY");
        requestParams.addBodyParameter("u_id", U.USERID);
        requestParams.addBodyParameter("access_token", U.access_token);
        requestParams.addBodyParameter("et_id", et_shangchuan_id);
        requestParams.addBodyParameter("et_content", miaoshuEditText.getText().toString().trim());
        requestParams.addBodyParameter("et_accessory_num", et_accessory_num);
        requestParams.addBodyParameter("et_purview", et_purview);
        requestParams.addBodyParameter("et_type", et_type);
        requestParams.addBodyParameter("et_class", U.ET_CLASS_ID);
        fenleizhi = fenleiTextView.getText().toString();
        requestParams.addBodyParameter("et_sub_class", etSubClassInfo.getEt_sub_class_id());
        requestParams.addBodyParameter("area_code", shiInfo.getArea_code());
        requestParams.addBodyParameter("district_code", quInfo.getArea_code());
        requestParams.addBodyParameter("district_name", quInfo.getArea_name());
        requestParams.addBodyParameter("latitude", Double.toString(lat));
        requestParams.addBodyParameter("longitude", Double.toString(lng));
        requestParams.addBodyParameter("district_full_name", quInfo.getArea_full_name());
        et_location = quInfo.getArea_full_name();
        // et_location and district_full_name carry the same value, the district's full name from
        // the server lookup or the saved draft.
        requestParams.addBodyParameter("et_location", quInfo.getArea_full_name());

        U.showLoadingDialogOfText(XinwenxiansuoActivity.this, "发布中");
        // onCache returns false, so no cached reply is used. The loading dialog is closed in every
        // outcome, including parse failures, because onFinished also closes it.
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
                    if (error_code.equals("0")) {
                        U.toast(XinwenxiansuoActivity.this, "发布成功！");
                        finish();
                    } else {
                        U.toast(XinwenxiansuoActivity.this, error_msg);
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

    @Override
    protected void onResume() {
        super.onResume();
        // U.CAMERA_FLAG is a shared signal set by other screens. Each of the values 2, 0 and 1 is
        // handled once and then set to 3, so a later resume with 3 changes nothing.
        if (U.CAMERA_FLAG == 2) {
            // Value 2 means U.LAST_FUJIAN_LIST was changed elsewhere, so this screen adopts that
            // list and refreshes the grid.
            zfzjList = U.LAST_FUJIAN_LIST;
            zAdapter.notifyDataSetChanged();
            U.CAMERA_FLAG = 3;
        }
        if (U.CAMERA_FLAG == 0) {//拍摄视频
            ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
            zhifazhenjuInfo.setFlag("0");
            zhifazhenjuInfo.setPathString(U.VIDEO_PATH);
            // The video goes just before the placeholder so that the placeholder stays last. The
            // list is then republished as U.LAST_FUJIAN_LIST for the upload handler.
            zfzjList.add(zfzjList.size() - 1, zhifazhenjuInfo);
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter.notifyDataSetChanged();
            U.CAMERA_FLAG = 3;
            U.VIDEO_PATH = "";
        }
        if (U.CAMERA_FLAG == 1) {//点击图库
            List<String> list = new ArrayList<String>();
            list = U.PHOTO_LIST;
            // Every path in U.PHOTO_LIST becomes a flag "1" entry inserted before the placeholder,
            // in order. Clearing PHOTO_LIST afterwards stops the same photos from being added
            // twice.
            for (int i = 0; i < list.size(); i++) {
                ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                zhifazhenjuInfo.setFlag("1");
                zhifazhenjuInfo.setPathString(list.get(i));
                zfzjList.add(zfzjList.size() - 1, zhifazhenjuInfo);
            }
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter.notifyDataSetChanged();
            U.CAMERA_FLAG = 3;
            U.PHOTO_LIST.clear();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinwenxiansuo);
        EtClassHelper etClassHelper = new EtClassHelper(XinwenxiansuoActivity.this);
        myGridView = findViewById(R.id.xwxs_activity_gridview_fujian);
        initView();

        Intent intent = getIntent();
        // The launching intent must carry a "flag" extra, because it is dereferenced without a
        // null check. "up" reopens a draft, and any other value starts a new report. "0" and "1"
        // additionally add a video or pictures passed by the caller.
        String flag = intent.getStringExtra("flag");
        if (flag.equals("up")) {//上次未提交的
            ETableID = intent.getStringExtra("ETableID");
            try {
                List<EtClassDBInfo> list = new ArrayList<EtClassDBInfo>();
                list = etClassOperation.GetData(XinwenxiansuoActivity.this, ETableID, "");
                // Restores the form from the JSON that baocun wrote, using the same keys. A
                // missing key or bad JSON drops into the empty catch, which leaves every field
                // after that point at its default.
                if (list.size() > 0) {
                    String jsonstr = list.get(0).getJsonstr();
                    JSONObject jsonObject = new JSONObject(jsonstr);
                    contentEditText.setText(jsonObject.getString("content"));
                    yuyinshuTextView.setText(jsonObject.getString("yuyinmiaoshu"));
                    jiedaoEditText.setText(jsonObject.getString("jiedao"));
                    if (jsonObject.getString("quanxian").contains("匿名")) {
                        quanxianTextView.setSelection(1, true);
                    }

                    dianhuaEditText.setText(jsonObject.getString("dianhua"));
                    luyinFile = jsonObject.getString("yuyinpath");
                    // A saved voice path switches the UI to playback mode, the same state luyin
                    // sets: the record row is hidden and the play, delete and duration views are
                    // shown.
                    if (!luyinFile.equals("")) {
                        luyinLayout.setVisibility(View.GONE);
                        yuyinbofangImageView.setVisibility(View.VISIBLE);
                        yuyindelButton.setVisibility(View.VISIBLE);
                        yuyinshuTextView.setVisibility(View.VISIBLE);
                    }

                    // Saved attachments are appended in stored order, and a flag "4" placeholder
                    // is added last. This rebuilds the layout of entries followed by the
                    // placeholder that the upload loop and the counts expect.
                    U.LAST_FUJIAN_LIST = zfzjList;
                    JSONArray fujianary = new JSONArray(jsonObject.getString("fujian"));
                    for (int i = 0; i < fujianary.length(); i++) {
                        JSONObject object = (JSONObject) fujianary.get(i);
                        ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                        zhifazhenjuInfo.setFlag(object.getString("flag"));
                        zhifazhenjuInfo.setPathString(object.getString("fujianpath"));
                        U.LAST_FUJIAN_LIST.add(zhifazhenjuInfo);
                    }

                    ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                    zhifazhenjuInfo.setFlag("4");
                    zhifazhenjuInfo.setPathString("");
                    int size = U.LAST_FUJIAN_LIST.size();
                    U.LAST_FUJIAN_LIST.add(size, zhifazhenjuInfo);
                    zfzjList = U.LAST_FUJIAN_LIST;
                    zAdapter = new ZfGridViewAdapter(zfzjList, XinwenxiansuoActivity.this);
                    myGridView.setAdapter(zAdapter);
                    // Set to 3 so that the following onResume does not treat a stale CAMERA_FLAG
                    // as a new capture.
                    U.CAMERA_FLAG = 3;
                    //省
                    JSONObject shengjson = new JSONObject(jsonObject.getString("sheng"));
                    shengInfo.setArea_code(shengjson.getString("Area_code"));
                    shengInfo.setArea_level(shengjson.getString("Area_level"));
                    shengInfo.setArea_name(shengjson.getString("Area_name"));
                    //市
                    JSONObject shijson = new JSONObject(jsonObject.getString("shi"));
                    shiInfo.setArea_code(shijson.getString("Area_code"));
                    shiInfo.setArea_level(shijson.getString("Area_level"));
                    shiInfo.setArea_name(shijson.getString("Area_name"));
                    shiInfo.setArea_full_name(shijson.getString("Area_full_name"));
                    shiInfo.setParent_code(shijson.getString("Parent_code"));
                    //区、县
                    JSONObject qujson = new JSONObject(jsonObject.getString("qu"));
                    quInfo.setArea_code(qujson.getString("Area_code"));
                    quInfo.setArea_level(qujson.getString("Area_level"));
                    quInfo.setArea_name(qujson.getString("Area_name"));
                    quInfo.setArea_full_name(qujson.getString("Area_full_name"));
                    quInfo.setParent_code(qujson.getString("Parent_code"));
                    quInfo.setArea_opened(qujson.getString("Area_opened"));
                    chengshiTextView.setText(shiInfo.getArea_full_name());
                    diquTextView.setText(quInfo.getArea_name());
                    //分类
                    JSONObject fenlei = new JSONObject(jsonObject.getString("fenlei"));
                    etSubClassInfo.setEt_class_id(fenlei.getString("Et_class_id"));
                    U.ET_CLASS_ID = fenlei.getString("Et_class_id");
                    etSubClassInfo.setEt_sub_class_id(fenlei.getString("Et_sub_class_id"));
                    etSubClassInfo.setEt_sub_class_name(fenlei.getString("Et_sub_class_name"));
                    etSubClassInfo.setEt_sub_class_remark(fenlei.getString("Et_sub_class_remark"));
                    fenleiTextView.setText(etSubClassInfo.getEt_sub_class_name());

                    // The location comes from the draft rather than from a new fix; the draft
                    // branch does not request location permission or start locating.
                    lat = Double.parseDouble(jsonObject.getString("lat"));
                    lng = Double.parseDouble(jsonObject.getString("lng"));
                }
            } catch (Exception e) {

            }
        } else {
            // A fresh report starts with only the placeholder entry, flag "". The adapter is bound
            // before the flag "0" and flag "1" handling below, so those can call
            // notifyDataSetChanged.
            ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
            zhifazhenjuInfo.setFlag("");
            zhifazhenjuInfo.setPathString("");
            zfzjList.add(zhifazhenjuInfo);
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter = new ZfGridViewAdapter(zfzjList, XinwenxiansuoActivity.this);
            myGridView.setAdapter(zAdapter);
            // On SDK 22 and above, locating goes through requestPermission, which starts it at
            // once if already granted or after the user grants it. Below that, it starts directly.
            if (Build.VERSION.SDK_INT >= 22) {
                String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION};
                requestPermission(perms, LOCATION_PERMISSION_CODE);
            } else {
                initLocation();
            }
        }

        // A video path handed over by the launching screen is inserted before the placeholder,
        // just as onResume handles CAMERA_FLAG 0.
        if (flag.equals("0")) {
            ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
            zhifazhenjuInfo.setFlag("0");
            zhifazhenjuInfo.setPathString(intent.getStringExtra("path"));
            zfzjList.add(zfzjList.size() - 1, zhifazhenjuInfo);
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter.notifyDataSetChanged();
        }
        if (flag.equals("1")) {//点击图库
            List<String> list = new ArrayList<String>();
            list = intent.getStringArrayListExtra("pictures");
            for (int i = 0; i < list.size(); i++) {
                ZhifazhenjuInfo zhifazhenjuInfo = new ZhifazhenjuInfo();
                zhifazhenjuInfo.setFlag("1");
                zhifazhenjuInfo.setPathString(list.get(i));
                zfzjList.add(zfzjList.size() - 1, zhifazhenjuInfo);
            }
            U.LAST_FUJIAN_LIST = zfzjList;
            zAdapter.notifyDataSetChanged();
        }
    }

    public void bangzhu(View v) {
        Intent intent = new Intent(XinwenxiansuoActivity.this, BangzhuActivity.class);
        startActivity(intent);
    }

    /**
     * Binds the views and the back arrow. miaoshuEditText and contentEditText are bound to the
     * same view id, so the text saved as "content" in drafts is the same text sent as et_content.
     */
    public void initView() {
        miaoshuEditText = findViewById(R.id.xwxs_edit_content);
        luyinTextView = findViewById(R.id.xwxs_text_tianjiashengyin);
        yuyinshuTextView = findViewById(R.id.xwxs_text_yuyin_miaoshu);
        yuyinbofangImageView = findViewById(R.id.xwxs_shengyin_bofang);
        head_back_iv = findViewById(R.id.head_back_iv);
        luyiniImageView = findViewById(R.id.xwxs_image_luyin);
        luyinTextView.setOnClickListener(this);
        chengshiTextView = findViewById(R.id.xwxs_text_chengshi_show);
        diquTextView = findViewById(R.id.xwxs_text_diqu_show);
        jiedaoEditText = findViewById(R.id.xwxs_text_jiedao_get);
        contentEditText = findViewById(R.id.xwxs_edit_content);
        fenleiTextView = findViewById(R.id.xwxs_text_fenlei_show);
        quanxianTextView = findViewById(R.id.xwxs_text_quanxian_show);
        shengmingTextView = findViewById(R.id.xwxs_text_shengming_get);
        dianhuaEditText = findViewById(R.id.xwxs_text_lianxiadianhua_show);
        chengshiLayout = findViewById(R.id.xwxs_rlayout_address_get);
        fenleiLayout = findViewById(R.id.xwxs_rlayout_xuanzefenlei);
        luyinLayout = findViewById(R.id.xwxs_luyin_rlayout);
        quanxianLayout = findViewById(R.id.xwxs_rlayout_shezhiquanxian);
        bangzhuButton = findViewById(R.id.xwxs_button_bangzhu);
        baocunButton = findViewById(R.id.xwxs_activity_button_baocun);
        fabuButton = findViewById(R.id.xwxs_activity_button_fabu);
        yuyindelButton = findViewById(R.id.xwxs_button_yuyin_del);
        head_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void shengming(View v) {
        Intent intent = new Intent(XinwenxiansuoActivity.this, ShengmingAcitvity.class);
        startActivity(intent);
    }

    /**
     * Saves the whole form as one Gson JSON string in a local draft row and requires a category to
     * be chosen first. The keys written here are the ones the "up" branch of onCreate reads back.
     * Any exception, including a null spinner selection, is swallowed without a toast.
     */
    public void baocun(View v) {
        try {
            String fenlei = fenleiTextView.getText().toString().trim();
            if (fenlei.equals("")) {
                U.toast(XinwenxiansuoActivity.this, "请选择分类！");
                return;
            }

            String content = contentEditText.getText().toString().trim();
            String yuyinmiaoshu = yuyinshuTextView.getText().toString().trim();
            String jiedao = jiedaoEditText.getText().toString().trim();
            String quanxian = quanxianTextView.getSelectedItem().toString().trim();
            String dianhua = dianhuaEditText.getText().toString().trim();
            String yuyinpath = luyinFile;
            List<Map<String, Object>> fujianlist = new ArrayList<Map<String, Object>>();
            // The loop stops one before the end so that the placeholder is not saved. A list of
            // [photo, video, placeholder] stores two entries.
            for (int i = 0; i < U.LAST_FUJIAN_LIST.size() - 1; i++) {
                Map<String, Object> fujianMap = new HashMap<String, Object>();
                fujianMap.put("flag", U.LAST_FUJIAN_LIST.get(i).getFlag());
                fujianMap.put("fujianpath", U.LAST_FUJIAN_LIST.get(i).getPathString());
                fujianlist.add(fujianMap);
            }

            Map<String, Object> shengmap = new HashMap<String, Object>();
            shengmap.put("Area_code", shengInfo.getArea_code());
            shengmap.put("Area_level", shengInfo.getArea_level());
            shengmap.put("Area_name", shengInfo.getArea_name());

            Map<String, Object> shimap = new HashMap<String, Object>();
            shimap.put("Area_code", shiInfo.getArea_code());
            shimap.put("Area_level", shiInfo.getArea_level());
            shimap.put("Area_name", shiInfo.getArea_name());
            shimap.put("Area_full_name", shiInfo.getArea_full_name());
            shimap.put("Parent_code", shiInfo.getParent_code());

            Map<String, Object> qumap = new HashMap<String, Object>();
            qumap.put("Area_code", quInfo.getArea_code());
            qumap.put("Area_level", quInfo.getArea_level());
            qumap.put("Area_name", quInfo.getArea_name());
            qumap.put("Area_full_name", quInfo.getArea_full_name());
            qumap.put("Parent_code", quInfo.getParent_code());
            qumap.put("Area_opened", quInfo.getArea_opened());

            Map<String, Object> fenleimap = new HashMap<String, Object>();
            fenleimap.put("Et_class_id", etSubClassInfo.getEt_class_id());
            fenleimap.put("Et_sub_class_id", etSubClassInfo.getEt_sub_class_id());
            fenleimap.put("Et_sub_class_name", etSubClassInfo.getEt_sub_class_name());
            fenleimap.put("Et_sub_class_remark", etSubClassInfo.getEt_sub_class_remark());

            String latStr = Double.toString(lat);
            String lngStr = Double.toString(lng);

            Map<String, Object> xinwenmap = new HashMap<String, Object>();
            xinwenmap.put("content", content);
            xinwenmap.put("yuyinmiaoshu", yuyinmiaoshu);
            xinwenmap.put("jiedao", jiedao);
            xinwenmap.put("quanxian", quanxian);
            xinwenmap.put("dianhua", dianhua);
            xinwenmap.put("yuyinpath", yuyinpath);
            xinwenmap.put("fujian", fujianlist);
            xinwenmap.put("sheng", shengmap);
            xinwenmap.put("shi", shimap);
            xinwenmap.put("qu", qumap);
            xinwenmap.put("fenlei", fenleimap);
            xinwenmap.put("lat", latStr);
            xinwenmap.put("lng", lngStr);
            String xinwenjson = new Gson().toJson(xinwenmap);

            EtClassDBInfo etClassDBInfo = new EtClassDBInfo();
            etClassDBInfo.setEtclassid(U.ET_CLASS_ID);
            etClassDBInfo.setEtclassname("新闻线索");
            etClassDBInfo.setEttype("");
            etClassDBInfo.setFabutype("0");
            etClassDBInfo.setJsonstr(xinwenjson);
            etClassDBInfo.setId(ETableID);
            // The row keeps the first attachment's path, or an empty string when only the
            // placeholder exists (size 1).
            etClassDBInfo.setFujianpath(U.LAST_FUJIAN_LIST.size() > 1 ? U.LAST_FUJIAN_LIST.get(0).getPathString() : "");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            etClassDBInfo.setDate(date);
            // An empty ETableID means this form was never saved, so a row is inserted and its id
            // kept. Otherwise the draft it was opened from or saved to is updated.
            if (ETableID.equals("")) {
                ETableID = etClassOperation.AddData(XinwenxiansuoActivity.this, etClassDBInfo);
            } else {
                etClassOperation.UpdateData(XinwenxiansuoActivity.this, etClassDBInfo);
            }
            U.toast(XinwenxiansuoActivity.this, "保存成功！");
        } catch (Exception e) {

        }
    }

    /**
     * Starts a publish. If U.USERID is empty it opens LoginActivity; if no category is chosen it
     * shows a toast. Otherwise it asks the server for a new event id. On success it resets the
     * upload counter and starts the one-second ticker that drives mHandler.
     */
    public void fabu(View v) {
        String loginstate = U.USERID;
        if (loginstate.equals("")) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        String fenlei = fenleiTextView.getText().toString().trim();
        if (fenlei.equals("")) {
            U.toast(XinwenxiansuoActivity.this, "请选择分类！");
            return;
        }
        // The credentials travel as query-string parameters on the URL, even though the request is
        // sent with post.
        String getEtIdParams = String.format("appkey=%s&u_id=%s&access_token=%s", "YOUR_APPKEY", U.USERID, U.access_token);
        String geturl = U.URL_STR + U.PORT_GET_FUBUID;
        geturl += "?" + getEtIdParams;
        RequestParams requestParams = new RequestParams(geturl);
        U.showLoadingDialog(XinwenxiansuoActivity.this);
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
                    if (error_code.equals("0")) {
                        String results = jsonObject.getString("results");
                        JSONObject jsonObject1 = new JSONObject(results);
                        et_shangchuan_id = jsonObject1.getString("et_id");
                        // Upload index 0 is next. Together with isOpen being true, this lets a
                        // second publish run the whole chain again.
                        U.FUJIAN_SHANGCHUAN_NUM = 0;
                        isOpen = true;
                        // On a later publish the voice note is already in the list, so -1 is kept
                        // for the first run and any other value is moved off every valid index.
                        if (last_shagnchan_num != -1) {
                            last_shagnchan_num = -2;
                        }
                        // Posts message 0 to mHandler every second until isOpen turns false. The
                        // sleep comes first, so the first upload check happens about one second
                        // after the id arrives.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //每秒通知一次附件上传
                                while (isOpen) {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                    Message msg = new Message();
                                    msg.what = 0;
                                    mHandler.sendMessage(msg);
                                }
                            }
                        }).start();
                    } else {
                        U.toast(XinwenxiansuoActivity.this, error_msg);
                        // Besides showing error_msg, this server error code also opens the login
                        // screen.
                        if (error_code.equals("30101")) {
                            Intent intent = new Intent(XinwenxiansuoActivity.this, LoginActivity.class);
                            startActivity(intent);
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
        });
    }

    /**
     * Plays the recorded file with a new MediaPlayer and animates the play icon for the length
     * shown in the duration label. An IOException from setDataSource or prepare ends it silently.
     */
    public void luyinbofang(View v) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(luyinFile);
            mediaPlayer.prepare();
            mediaPlayer.start();

            try {
                // The label is written by TimeCount as seconds followed by a quote mark. For
                // example, 12" becomes 12, which runs the animation for 12000 ms at one frame per
                // second.
                String time = yuyinshuTextView.getText().toString().trim().replace("\"", "");
                int s = Integer.parseInt(time);
                imageTimeCount = new ImageTimeCount(s * 1000, 1000);
                imageTimeCount.start();
            } catch (Exception e) {

            }

        } catch (IOException e) {

        }
    }

    /**
     * Returns the UI to record mode and deletes the audio file. Clearing luyinFile keeps the voice
     * note out of the next upload and saves an empty path in drafts.
     */
    public void luyindel(View v) {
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

    /**
     * Opens the recording dialog and starts recording at once. A TimeCount caps the length at
     * U.LUYIN_LAST_TIME seconds and updates the timer and level image each second. Closing the
     * dialog in any way runs the dismiss listener, which stops and resets the recorder.
     */
    public void luyin() {
        luyinDialog = new Dialog(XinwenxiansuoActivity.this, R.style.CustomDialog);
        View luyinView = View.inflate(XinwenxiansuoActivity.this, R.layout.dialog_luyin, null);
        luyinDialog.setContentView(luyinView);
        luyinDialogtextView = luyinView.findViewById(R.id.luyin_dialog_luyin_num);
        luyinFenbeiImageView = luyinView.findViewById(R.id.luyin_dialog_luyin_fenbei);

        luyinLayout.setVisibility(View.GONE);
        yuyinbofangImageView.setVisibility(View.VISIBLE);
        yuyindelButton.setVisibility(View.VISIBLE);
        yuyinshuTextView.setVisibility(View.VISIBLE);

        timeCount = new TimeCount(U.LUYIN_LAST_TIME * 1000, 1000);
        timeCount.start();

        // MediaRecorder requires this order: source, then output format, then encoder, then output
        // file, then prepare, then start. Calling them out of order throws IllegalStateException.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // Each recording gets a new file named from the current millisecond time in the app's
        // audio folder on external storage. The existence check clears any file with the same
        // name.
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

        try {
            mRecorder.start();
        } catch (IllegalStateException e) {

        }
        // Runs however the dialog closes: by the level image, by TimeCount.onFinish or by the back
        // key. stop throws a RuntimeException when no audio was captured, which is caught, and
        // reset is still called so the recorder can be reused.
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
        // Tapping the level image ends the recording. cancel dismisses the dialog, and that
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
     * 定时类
     */
    private class TimeCount extends CountDownTimer {

        /**
         * Drives one recording session. It ticks every second to update the elapsed time, the
         * loudness image and the width of the play icon, and it closes the dialog when the time
         * limit is reached.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The time limit is reached. The dialog is cancelled and the recorder is stopped and
            // reset here; the IllegalStateException catch covers a recorder that is not in a
            // recording state.
            luyinDialog.cancel();
            second = 0;
            try {
                mRecorder.stop();
                mRecorder.reset();
            } catch (IllegalStateException e) {

            }
            U.toast(XinwenxiansuoActivity.this, "已达到录音限制时间！");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            second++;
            String time = "";
            // The text is zero-padded below 10, so 7 shows 00:07 and 23 shows 00:23.
            if (second < 10) {
                time = "00:0" + second;
            } else {
                time = "00:" + second;
            }
            double ratio = 0;
            if (mRecorder != null) {
                // getMaxAmplitude returns the peak since the last call, from 0 to 32767. Decibels
                // are 20·log10(peak), and a peak of 1 or less counts as 0 dB. For example, 1000
                // gives 60 dB and 32767 gives about 90.3 dB.
                ratio = mRecorder.getMaxAmplitude();
                double db = 0;// 分贝
                if (ratio > 1) {
                    db = 20 * Math.log10(ratio);
                }
                // Five loudness bands pick the image: below 50, 50 to 60, above 60 to 70, above 70
                // to 80, and above 80. With the 60 dB example the second image is shown, and 90.3
                // dB shows the fifth.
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

            luyinDialogtextView.setText(time);
            // Written as seconds followed by a quote mark, for example 12". luyinbofang parses
            // this text back, and baocun stores it as yuyinmiaoshu.
            yuyinshuTextView.setText(second + "\"");

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) yuyinbofangImageView.getLayoutParams();
            // The increment is truncated to an int, so seconds 1 and 2 add 0, second 3 adds 1, and
            // second 5 adds 2. The width grows from its current value on each tick, while the
            // height is reset to 55 pixels every time.
            int x = (int) (second * 0.4);
            layoutParams.width += x;
            layoutParams.height = 55;
            yuyinbofangImageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 弹出城市地址框
     */
    public void selectcity(View v) {
        // Builds the three-level region picker. Provinces load immediately. Tapping a province
        // loads its cities and empties the district list. Tapping a city loads its districts.
        // Tapping a district commits the highlighted province, city and district and closes the
        // dialog.
        selectCityDialog = new Dialog(XinwenxiansuoActivity.this, R.style.CustomDialog);
        View selectcity = View.inflate(XinwenxiansuoActivity.this, R.layout.dialog_selectcity, null);
        selectCityDialog.setContentView(selectcity);
        selectCityDialog.show();
        shengSpinner = selectcity.findViewById(R.id.dialog_selectcity_spinner_sheng);
        shiSpinner = selectcity.findViewById(R.id.dialog_selectcity_spinner_shi);
        quSpinner = selectcity.findViewById(R.id.dialog_selectcity_spinner_qu);

        // A missing network only triggers a toast; the province request below is still sent.
        if (U.getAPNType(XinwenxiansuoActivity.this) == -1) {
            Toast.makeText(XinwenxiansuoActivity.this, "当前无网络，请链接网络！", Toast.LENGTH_LONG).show();
        }

        String getshengparams = String.format("appkey=%s&only_open=1", "YOUR_APPKEY");
        String geturlsheng = U.URL_STR + U.PORT_GET_SHENG;
        geturlsheng += "?" + getshengparams;
        U.get(geturlsheng, new Callback.CommonCallback<String>() {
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
                            JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                            String area_name = jsonObject1.getString("area_name");
                            String area_code = jsonObject1.getString("area_code");
                            String area_level = jsonObject1.getString("area_level");
                            ShengInfo shengInfo = new ShengInfo();
                            shengInfo.setArea_code(area_code);
                            shengInfo.setArea_level(area_level);
                            shengInfo.setArea_name(area_name);
                            shengInfos.add(shengInfo);
                            shengNameList.add(area_name);
                        }
                        // The first province becomes the provisional choice, so a city can be
                        // committed without tapping a province row. An empty result throws here
                        // and is caught by the catch below.
                        shengTempInfo = shengInfos.get(0);
                        shengAdapter = new DialogSelectCityAdapter(XinwenxiansuoActivity.this, shengNameList);
                        shengSpinner.setAdapter(shengAdapter);
                    } else {
                        U.toast(XinwenxiansuoActivity.this, error_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                U.showNetErr(XinwenxiansuoActivity.this);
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight is updated and the list redrawn at once. The city request then
                // uses this province's area code as state_code.
                shengTempInfo = shengInfos.get(position);
                shengAdapter.setSelectItem(position);
                shengAdapter.notifyDataSetInvalidated();
                String getshiparams = String.format("appkey=%s&state_code=%s&only_open=1", "YOUR_APPKEY", shengInfos.get(position).getArea_code());
                String geturlshi = U.URL_STR + U.PORT_GET_SHI;
                geturlshi += "?" + getshiparams;
                U.get(geturlshi, new Callback.CommonCallback<String>() {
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
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                    String area_name = jsonObject1.getString("area_name");
                                    String parent_code = jsonObject1.getString("parent_code");
                                    String area_code = jsonObject1.getString("area_code");
                                    String area_level = jsonObject1.getString("area_level");
                                    String area_full_name = jsonObject1.getString("area_full_name");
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
                                shiAdapter = new DialogSelectCityAdapter(XinwenxiansuoActivity.this, shiNameList);
                                shiSpinner.setAdapter(shiAdapter);
                                // Changing the province clears the districts and attaches a fresh
                                // empty adapter, so no district from the old province stays
                                // selectable.
                                quInfos.clear();
                                quNameList.clear();
                                quAdapter = new DialogSelectCityAdapter(XinwenxiansuoActivity.this, quNameList);
                                quSpinner.setAdapter(quAdapter);
                            } else {
                                U.toast(XinwenxiansuoActivity.this, error_msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        U.showNetErr(XinwenxiansuoActivity.this);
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen city's area code is sent as city_code. The returned districts replace
                // the list, and the first district becomes quTempInfo.
                shiTempInfo = shiInfos.get(position);
                shiAdapter.setSelectItem(position);
                shiAdapter.notifyDataSetInvalidated();
                String getshiparams = String.format("appkey=%s&city_code=%s&only_open=1", "YOUR_APPKEY", shiInfos.get(position).getArea_code());
                String geturlshi = U.URL_STR + U.PORT_GET_QU;
                geturlshi += "?" + getshiparams;
                U.get(geturlshi, new Callback.CommonCallback<String>() {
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
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                    String area_name = jsonObject1.getString("area_name");
                                    String parent_code = jsonObject1.getString("parent_code");
                                    String area_code = jsonObject1.getString("area_code");
                                    String area_level = jsonObject1.getString("area_level");
                                    String area_full_name = jsonObject1.getString("area_full_name");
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
                                quAdapter = new DialogSelectCityAdapter(XinwenxiansuoActivity.this, quNameList);
                                quSpinner.setAdapter(quAdapter);
                            } else {
                                U.toast(XinwenxiansuoActivity.this, error_msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        U.showNetErr(XinwenxiansuoActivity.this);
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
                // This is the only place where the picker changes the committed region. The labels
                // show province name plus city name, and the district name.
                shengInfo = shengTempInfo;
                shiInfo = shiTempInfo;
                quInfo = quInfos.get(position);
                selectCityDialog.cancel();
                chengshiTextView.setText(shengInfo.getArea_name() + shiInfo.getArea_name());
                diquTextView.setText(quInfo.getArea_name());
            }
        });

        Button cancel = selectcity.findViewById(R.id.dialog_selectcity_quxiao);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCityDialog.cancel();
            }
        });
        Button queding = selectcity.findViewById(R.id.dialog_selectcity_queding);
        // Closes the dialog and redraws the labels from the region already committed. Provinces or
        // cities highlighted without tapping a district are not applied.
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
     * Cancels the most recent city dialog. selectCityDialog is null until selectcity has run once.
     */
    public void dialogclose(View v) {
        selectCityDialog.cancel();
    }

    /**
     * Fetches the subcategories of U.ET_CLASS_ID and hands the whole list to SubClassActivity for
     * a choice. The list is cleared before being refilled, so reopening does not duplicate
     * entries.
     */
    public void selectfenlei(View v) {
        String getfenleiparams = String.format("appkey=%s&et_class_id=%s", "YOUR_APPKEY", U.ET_CLASS_ID);
        String geturlfenlei = U.URL_STR + U.PORT_GET_SUB_CLASS;
        geturlfenlei += "?" + getfenleiparams;
        U.get(geturlfenlei, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String error_msg = jsonObject.getString("error_msg");
                    String error_code = jsonObject.getString("error_code");
                    if (error_code.equals("0")) {
                        String results = jsonObject.getString("results");
                        JSONArray jsonArray = new JSONArray(results);
                        etSubClassInfos.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                            String et_sub_class_id = jsonObject1.getString("et_sub_class_id");
                            String et_sub_class_name = jsonObject1.getString("et_sub_class_name");
                            String et_class_id = jsonObject1.getString("et_class_id");
                            String et_sub_class_remark = jsonObject1.getString("et_sub_class_remark");
                            EtSubClassInfo subClassInfo = new EtSubClassInfo();
                            subClassInfo.setEt_class_id(et_class_id);
                            subClassInfo.setEt_sub_class_id(et_sub_class_id);
                            subClassInfo.setEt_sub_class_name(et_sub_class_name);
                            subClassInfo.setEt_sub_class_remark(et_sub_class_remark);
                            etSubClassInfos.add(subClassInfo);
                        }
                        Intent intent = new Intent(XinwenxiansuoActivity.this, SubClassActivity.class);
                        intent.putExtra("data", (Serializable) etSubClassInfos);
                        // The request code 18 is matched in onActivityResult to read back the
                        // chosen subcategory.
                        startActivityForResult(intent, 18);
                    } else {
                        U.toast(XinwenxiansuoActivity.this, error_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                U.showNetErr(XinwenxiansuoActivity.this);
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
        // The chosen EtSubClassInfo replaces the current one, and its name fills the category
        // label. A non-empty label is what baocun and fabu check before proceeding.
        if (requestCode == 18 && data != null) {
            etSubClassInfo = (EtSubClassInfo) data.getSerializableExtra("data");
            fenleiTextView.setText(etSubClassInfo.getEt_sub_class_name());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the upload ticker and drops any queued message 0, so no upload or tijiao starts
        // after the screen is gone. Then the AMap client is released.
        isOpen = false;
        mHandler.removeMessages(0);
        releaseLocation();
        super.onDestroy();
    }

    /**
     * Stops and destroys any existing AMap client and nulls it. initLocation calls this first, so
     * repeated refreshes never leave two clients running.
     */
    private void releaseLocation() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    /**
     * Runs a new location fix on demand. It calls initLocation directly, without going through the
     * permission check.
     */
    public void refushdingwei(View v) {
        initLocation();
    }

    /**
     * Starts AMap location for a single fix, which overwrites the region fields. Each refresh
     * asks for one more.
     */
    private void initLocation() {
        releaseLocation();
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        mLocationOption.setOnceLocation(true);
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation == null) {
            U.toast(XinwenxiansuoActivity.this, "定位失败");
        } else {
            if (amapLocation.getErrorCode() == 0) {
                lat = amapLocation.getLatitude();
                lng = amapLocation.getLongitude();
                chengshiTextView.setText(amapLocation.getProvince() + amapLocation.getCity());
                diquTextView.setText(amapLocation.getDistrict());
                String num = "";
                try {
                    // The street number is appended only when it is non-empty. A null number
                    // throws inside the try and is skipped, so the street field shows just the
                    // street.
                    if (!amapLocation.getStreetNum().equals("")) {
                        num = amapLocation.getStreetNum();
                    }
                } catch (Exception e) {

                }
                jiedaoEditText.setText(amapLocation.getStreet() + num);

                // The lookup key is province, city and district joined with no separators,
                // URL-encoded as UTF-8 because it contains non-ASCII text.
                String address = amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict();
                try {
                    address = URLEncoder.encode(address, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String areaparams = String.format("appkey=%s&area_full_name=%s&only_open=1", "YOUR_APPKEY", address);
                String geturlqu = U.URL_STR + U.PORT_GET_QU_INFO;
                geturlqu += "?" + areaparams;
                U.get(geturlqu, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String error_msg = jsonObject.getString("error_msg");
                            String error_code = jsonObject.getString("error_code");
                            if (error_code.equals("0")) {
                                String results = jsonObject.getString("results");
                                JSONObject jsonObject1 = new JSONObject(results);
                                String area_name = jsonObject1.getString("area_name");
                                String parent_code = jsonObject1.getString("parent_code");
                                String area_full_name = jsonObject1.getString("area_full_name");
                                String area_opened = jsonObject1.getString("area_opened");
                                String area_code = jsonObject1.getString("area_code");
                                String area_level = jsonObject1.getString("area_level");

                                // The server's district record is written into quInfo, which
                                // tijiao later sends as district_code and district_name. A
                                // non-zero error_code leaves quInfo unchanged and shows error_msg.
                                quInfo.setArea_code(area_code);
                                quInfo.setArea_full_name(area_full_name);
                                quInfo.setArea_opened(area_opened);
                                quInfo.setParent_code(parent_code);
                                quInfo.setArea_level(area_level);
                                quInfo.setArea_name(area_name);
                            } else {
                                U.toast(XinwenxiansuoActivity.this, error_msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A failed lookup resets the three labels to their placeholder texts, even
                        // though the fix itself succeeded.
                        chengshiTextView.setText("省市");
                        diquTextView.setText("地区");
                        jiedaoEditText.setText("街道");
                        U.toast(XinwenxiansuoActivity.this, "定位失败!");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                String address1 = amapLocation.getAddress();
            } else {
                U.toast(XinwenxiansuoActivity.this, amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Configures the Baidu client: high-accuracy mode, bd09ll coordinates, address details
     * requested and device direction off. It registers this activity as the listener, then starts
     * the client and requests a fix.
     */
    private void initlocation() {
        locationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        int span = 0;
        // A scan span of 0 asks for a single fix rather than periodic updates.
        option.setScanSpan(span);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setNeedDeviceDirect(false);//设置不需要设备方向结果
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(this);    //注册监听函数
        locationClient.start();
        locationClient.requestLocation();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        //Receive Location
        if (location == null || location.equals("null")) {
            U.toast(XinwenxiansuoActivity.this, "定位失败");
        } else {
            lat = location.getLatitude();
            lng = location.getLongitude();

            chengshiTextView.setText(location.getProvince() + location.getCity());
            diquTextView.setText(location.getDistrict());
            String num = "";
            try {
                if (!location.getStreetNumber().equals("")) {
                    num = location.getStreetNumber();
                }
            } catch (Exception e) {

            }
            jiedaoEditText.setText(location.getStreet() + num);

            String address = location.getProvince() + location.getCity() + location.getDistrict();
            try {
                address = URLEncoder.encode(address, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String areaparams = String.format("appkey=%s&area_full_name=%s&only_open=1", "YOUR_APPKEY", address);
            String geturlqu = U.URL_STR + U.PORT_GET_QU_INFO;
            geturlqu += "?" + areaparams;
            U.get(geturlqu, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String error_msg = jsonObject.getString("error_msg");
                        String error_code = jsonObject.getString("error_code");
                        if (error_code.equals("0")) {
                            String results = jsonObject.getString("results");
                            JSONObject jsonObject1 = new JSONObject(results);
                            String area_name = jsonObject1.getString("area_name");
                            String parent_code = jsonObject1.getString("parent_code");
                            String area_full_name = jsonObject1.getString("area_full_name");
                            String area_opened = jsonObject1.getString("area_opened");
                            String area_code = jsonObject1.getString("area_code");
                            String area_level = jsonObject1.getString("area_level");

                            quInfo.setArea_code(area_code);
                            quInfo.setArea_full_name(area_full_name);
                            quInfo.setArea_opened(area_opened);
                            quInfo.setParent_code(parent_code);
                            quInfo.setArea_level(area_level);
                            quInfo.setArea_name(area_name);
                        } else {
                            U.toast(XinwenxiansuoActivity.this, error_msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    chengshiTextView.setText("省市");
                    diquTextView.setText("地区");
                    jiedaoEditText.setText("街道");
                    U.toast(XinwenxiansuoActivity.this, "定位失败!");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
            String address1 = location.getAddrStr();
        }
    }

    /**
     * Checks only the first permission in the array. If that one is granted, the matching action
     * (recording or locating) runs at once; otherwise the whole array is requested and the action
     * waits for onRequestPermissionsResult.
     */
    private void requestPermission(String[] permissions, int requestcode) {
        if (ContextCompat.checkSelfPermission(XinwenxiansuoActivity.this,
                permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(XinwenxiansuoActivity.this,
                    permissions[0])) {
                // Both branches request the permissions in the same way; the rationale check does
                // not change what happens.
                ActivityCompat.requestPermissions(XinwenxiansuoActivity.this, permissions, requestcode);
            } else {
                ActivityCompat.requestPermissions(XinwenxiansuoActivity.this, permissions, requestcode);
            }
        } else {
            if (requestcode == RECORD_AUDIO_CODE) {
                luyin();
            } else if (requestcode == LOCATION_PERMISSION_CODE) {
                initLocation();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0], the first permission of the request, decides whether luyin or
        // initLocation runs. On denial nothing further happens; the rationale flag is computed but
        // not acted on.
        if (requestCode == RECORD_AUDIO_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                luyin();
            } else {
                boolean showRequestPermission =
                        ActivityCompat.shouldShowRequestPermissionRationale(
                                XinwenxiansuoActivity.this, permissions[0]);
            }
        } else if (requestCode == LOCATION_PERMISSION_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                initLocation();
            } else {
                boolean showRequestPermission =
                        ActivityCompat.shouldShowRequestPermissionRationale(
                                XinwenxiansuoActivity.this, permissions[0]);
            }
        }


    }

    @Override
    public void onClick(View v) {
        // The record label is the only view wired to this listener. On SDK 22 and above,
        // microphone and storage permission are checked before recording starts.
        if (v.getId() == R.id.xwxs_text_tianjiashengyin) {
            if (Build.VERSION.SDK_INT >= 22) {
                String[] perms = {Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermission(perms, RECORD_AUDIO_CODE);
            } else {
                luyin();
            }
        }
    }

    /**
     * 定时类
     */
    private class ImageTimeCount extends CountDownTimer {

        /**
         * Animates the play icon during playback, one frame per second for the recording's length,
         * and restores the static icon when it finishes.
         */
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
            // Cycles through the three frames, so ticks show frames 0, 1, 2, 0, 1 and so on. The
            // index is checked before use, so it never reaches 3 when an image is set.
            if (imageIndex > 2) {
                imageIndex = 0;
            }
            yuyinbofangImageView.setImageResource(imageID[imageIndex]);
            imageIndex++;
        }
    }
}
