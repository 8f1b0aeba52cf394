/*
 * Static helpers shared across the app, with no instances of U ever created. Progress dialogs and
 * a single toast live in static fields. Storage paths come from the public external storage root,
 * and request path strings and session values (login_state, access_token) are read by isLogin and
 * getPersonalInfo. Popups must be anchored inside an Activity. Each show method creates a new
 * ProgressDialog and stores it in the one shared field, and the close methods act on whichever
 * dialog was stored last, so only the most recent dialog can be closed through them.
 */
package com.briverex.hrbzwt.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ant.liao.GifView;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.MayorHotLine.model.ZhifazhenjuInfo;
import com.briverex.hrbzwt.MyApplication;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.interfaces.OnPopYearConfirmedListener;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class U {

    /**
     * Static initializers run in textual order, so this root must stay declared before
     * PATH_PARTIN, PATH_CACHE and the other paths built from it; if it were moved below them,
     * those paths would start with "null". It is computed once when the class loads and does not
     * follow later changes in storage.
     */
    public static String PATH_LETPI = getSDCardPath() + "/" + "Hrbzwt";

    public static int FUJIAN_LAST_NUM = 8;
    public static int FUJIAN_NOW_NUM = 0;
    public static int FUJIAN_SHANGCHUAN_NUM = 0;
    public static int LUYIN_LAST_TIME = 60;
    public static String ET_CLASS_ID = "";
    public static int CAMERA_FLAG = 3;
    public static List<String> PHOTO_LIST = new ArrayList<>();
    public static List<String> PHOTO_LIST_SOURCE = new ArrayList<>();
    public static String VIDEO_PATH = "";
    public static List<ZhifazhenjuInfo> LAST_FUJIAN_LIST = new ArrayList<ZhifazhenjuInfo>();
    public static List<ZhifazhenjuInfo> LAST_FUJIAN_LIST_SOURCE = new ArrayList<ZhifazhenjuInfo>();
    /**
     * Derived paths nest under PATH_LETPI, giving root/Hrbzwt/PartIn/images,
     * root/Hrbzwt/PartIn/videos and so on. Each one depends on its parent being initialized above
     * it.
     */
    public static String PATH_PARTIN = PATH_LETPI + "/PartIn";
    public static String PATH_VIDEOS = PATH_PARTIN + "/videos";
    /**
     * The PORT_* strings are relative paths that begin with a slash.
     */
    public static String PORT_GET_FUBUID = "/events/identity";
    public static String PATH_IMAGES = PATH_PARTIN + "/images";

    public static String PATH_IMAGES_SOURCE = PATH_PARTIN + "/images/source";
    public static List<ZhifazhenjuInfo> HUISHOU_FUJIAN_LIST = new ArrayList<ZhifazhenjuInfo>();
    public static String PATH_CACHE = PATH_LETPI + "/Cache";
    public static String PATH_THUMFILES = PATH_CACHE + "/thumfiles";
    public static String URL_STR = "http://203.0.113.10:8080/LETPI_Sevice/v1";
    public static String PORT_UP_FUJIAN = "/events/update_media";
    public static String PORT_TIJIAO_ECENTS = "/events/commit";
    public static String PORT_GET_SHENG = "/areas/states";
    public static String PORT_GET_SHI = "/areas/cities";
    public static String PORT_GET_QU = "/areas/districts";
    public static String PORT_GET_QU_INFO = "/areas/get_district_info";
    public static String PORT_GET_SUB_CLASS = "/events/sub_class";
    public static String menu_id = "";
    /**
     * A static int defaults to 0, which isLogin treats as logged out until something assigns a
     * non-zero value.
     */
    public static int login_state;



    public static String access_token;
    public static String expires_in;
    public static String USERID = "";
    public static final String LOGIN = "/v2/account/login";
    public static final String DEPARTMENTS = "/v2/departments/departments";
    public static final String PROJECT_ITEM = "/v2/projects/items";
    public static final String SUBJECT_CLASS = "/v2/projects/subject_class";
    public static String uid;


    /**
     * NET, WAP and WIFI are the codes getAPNType returns. It returns -1 when there is no active
     * network or the type is neither mobile nor Wi-Fi.
     */
    private static int NET = 3;

    private static int WAP = 2;

    private static int WIFI = 1;


    /**
     * Shared by every show and close method except showLoadingDialogOfText, which uses
     * loadingDialog instead.
     */
    private static ProgressDialog progressDialog;
    /**
     * One Toast is kept and reused, so a new message replaces the current text instead of queueing
     * another toast. The context from the first call is the one it keeps.
     */
    private static Toast toast;

    private static Dialog loadingDialog;


    /**
     * 显示通用的dialog
     *
     * @param context 上下文
     */
    public static void showLoadingDialog(Context context) {
        // A fresh dialog is built on every call, and the previous reference in the field is
        // overwritten.
        progressDialog = new ProgressDialog(context);
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage("正在加载.....");
            progressDialog.show();
            // The dialog can still be dismissed with the back key, because only touches outside it
            // are disabled.
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 自定义通用dialog
     * @param context 上下文
     * @param msg dialog文字
     */
    public static void showCustomDialog(Context context, String msg) {
        progressDialog = new ProgressDialog(context);
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    public static void showLoginDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在登录.....");
        progressDialog.show();
    }

    public static void showDeleteDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在删除.....");
        progressDialog.show();

    }

    public static void showDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在下载中.....");
        progressDialog.show();

    }

    /**
     * dismiss() closes the dialog without firing its cancel listener. closeLoadingDialog uses
     * cancel(), which fires that listener and then dismisses.
     */
    public static void closeDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public static void showUploadDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在上传中.....");
        // Unlike the other dialogs, this one ignores both the back key and outside touches, so it
        // stays up until closeDialog or closeLoadingDialog is called.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void closeLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }

    }

    public static void toast(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * Returns the "results" object as JSON text when error_code is 0, and otherwise the string
     * "false". The first digit of the code chooses the feedback: 103 shows a generic input-error
     * toast and logs error_msg, 201 toasts error_msg itself, and codes starting with any other
     * digit show nothing. Malformed JSON is caught and also yields "false".
     */
    public static String errorPrompt(String json, Context context) {
        String msg = "false";
        try {
            JSONObject jObject = new JSONObject(json);
            // optInt gives 0 when the key is absent, so a response with no error_code takes the
            // success branch.
            int error_code = jObject.optInt("error_code");
            String error_msg = jObject.optString("error_msg");
            // For a negative code the first character is "-", which matches neither branch below.
            String code = String.valueOf(error_code).substring(0, 1);
            if (error_code == 0) {
                JSONObject results = jObject.optJSONObject("results");
                msg = results.toString();
            } else {
                if (code.equals("1")) {
                    U.toast(context, "输入有误，请重试");
                    Log.i("系统错误", "----->" + error_msg);
                } else if (code.equals("2")) {
                    U.toast(context, error_msg);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }


    public static Boolean isLogin() {

        if (login_state == 0) {

            return false;
        } else {


            return true;
        }
    }


    /**
     * context must be an Activity, because it is cast to find the view with the given id, which
     * serves as the window token for the centered popup. Pressing the button closes the popup and
     * finishes that Activity.
     */
    public static void showPopwindow(final Context context, int id, String main_title, String content, String caseNo, String password) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.pop_submit_success, null);
        TextView tv_main_title = (TextView) view.findViewById(R.id.tv_main_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        TextView tv_psw = (TextView) view.findViewById(R.id.tv_psw);
        Button bt = (Button) view.findViewById(R.id.button);

        tv_main_title.setText(main_title);
        tv_content.setText(content);
        tv_num.setText(caseNo);
        tv_psw.setText(password);

        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);

        window.setFocusable(true);
        window.setOutsideTouchable(false);

        window.showAtLocation((View) ((Activity) context).findViewById(id), Gravity.CENTER, 0, 0);
        window.setOutsideTouchable(false);
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                window.dismiss();
                ((Activity)context).finish();

            }
        });

    }


    /**
     * Returns a new ARGB_8888 bitmap the size of src, with src copied in and the watermark drawn
     * on top. The watermark is rotated 90 degrees counterclockwise and placed at the top-left
     * corner. src itself is left unchanged. A null src returns null before the watermark is
     * touched.
     */
    public static Bitmap createWaterMaskImage(Context context, Bitmap src,

                                              Bitmap watermark, int type) {

        if (src == null) {

            return null;

        }

        int w = src.getWidth();

        int h = src.getHeight();

        int ww = watermark.getWidth();

        int wh = watermark.getHeight();

        android.graphics.Bitmap.Config bmpConfig = android.graphics.Bitmap.Config.ARGB_8888;

        Bitmap newb = Bitmap.createBitmap(w, h, bmpConfig);

        Canvas cv = new Canvas(newb);

        cv.drawBitmap(src, 0, 0, null);

        Matrix matrix = new Matrix();

        matrix.postRotate(-90);

        // The final true applies filtering while the rotation matrix resamples the watermark.
        Bitmap wateradd = android.graphics.Bitmap.createBitmap(watermark, 0, 0, watermark.getWidth(),

                watermark.getHeight(), matrix, true);

        if (type == 1) {// 左上角

            cv.drawBitmap(wateradd, 0, 0, null);

        } else {

            cv.drawBitmap(wateradd, 0, 0, null);

        }

        cv.save();

        cv.restore();

        return newb;

    }


    /**
     * Builds every PATH_* field during class loading, so any failure here surfaces when U is first
     * used.
     */
    public static String getSDCardPath() {
        File sdDir = null;

        sdDir = Environment.getExternalStoragePublicDirectory("");

        return sdDir.getAbsolutePath();
    }

    /**
     * 照片是否在拍照目录 PATH_IMAGES 下
     */
    public static boolean isInImagesFolder(String path) {
        try {
            // Compares canonical paths so that "..", "." and symlinks resolve first. Only files
            // directly inside PATH_IMAGES count: images/a.jpg gives true, but images/source/a.jpg
            // gives false because its parent is the source folder. An IOException while resolving
            // gives false.
            return new File(PATH_IMAGES).getCanonicalFile().equals(new File(path).getCanonicalFile().getParentFile());
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * kind is passed straight to createVideoThumbnail to choose the frame size. The frame is then
     * cropped and scaled to width x height around its center. Returns null when no frame can be
     * read.
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width,

                                           int height, int kind) {
        Bitmap bitmap = null;

        // 获取视频的缩略图

        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);

        if (bitmap == null) {

            return null;

        }

        System.out.println("w" + bitmap.getWidth());

        System.out.println("h" + bitmap.getHeight());

        // OPTIONS_RECYCLE_INPUT recycles the intermediate frame once the scaled copy exists, so
        // only the returned bitmap stays usable.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,

                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        return bitmap;

    }


    /**
     * Uses its own loadingDialog field, so closeDialog and closeLoadingDialog do not affect this
     * dialog.
     */
    public static void showLoadingDialogOfText(Context context, String text) {

        loadingDialog = new Dialog(context, R.style.CustomDialog);

        // 得到加载view

        View v = View.inflate(context, R.layout.loading_dialog, null);

        TextView loadingText = (TextView) v.findViewById(R.id.loading_dialog_text);

        loadingText.setText(text);

        // 加载自定义样式

        loadingDialog.setContentView(v);

        GifView gifView = (GifView) v.findViewById(R.id.gv_loading_gif);

        gifView.setGifImage(R.drawable.loading);

        loadingDialog.show();

    }

    /**
     * Sends an asynchronous xUtils GET to the full url, and the result or failure arrives through
     * callback.
     */
    public static void get(String url, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(url);
        x.http().get(params, callback);
    }


    /**
     * Mobile connections are split by the network's extra info. A value that equals "cmnet" after
     * lowercasing gives NET (3), and any other value, including null, gives WAP (2). Wi-Fi gives
     * 1.
     */
    public static int getAPNType(Context context) {

        int netType = -1;

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo == null) {

            return netType;

        }

        int nType = networkInfo.getType();

        if (nType == ConnectivityManager.TYPE_MOBILE) {

            if (networkInfo.getExtraInfo() != null && networkInfo.getExtraInfo().toLowerCase().equals("cmnet")) {

                netType = NET;

            } else {

                netType = WAP;

            }

        } else if (nType == ConnectivityManager.TYPE_WIFI) {

            netType = WIFI;

        }

        return netType;

    }

    public static void showNetErr(Context context) {

        U.toast(context, "网络请求失败");


    }

    /**
     * 获取个人信息
     *
     * @param context
     * @param listener
     */
    public static void getPersonalInfo(Context context, onPersonalInfoLoadListener listener) {
        // When the user is not logged in, no request is sent and the listener is never called.
        if (U.isLogin()) {
            HttpParams params = new HttpParams();
            // This appkey value and the current access_token go out as query parameters on the
            // profile request.
            params.put("appkey", "YOUR_APP_KEY");
            params.put("access_token", U.access_token);

            HttpUtil.httpGet("/v2/personal/my_profile", params, new JsonCallback<BaseModel<PersonalInfoModel>>() {


                @Override
                public void onSuccess(BaseModel<PersonalInfoModel> model, Call call, Response response) {
                    // Passes only the results part of the response to the listener.
                    listener.onPersonalInfoLoad(model.results);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // On failure the listener is not called, and the shared progress dialog is
                    // cancelled, whichever screen opened it.
                    U.closeLoadingDialog();
                }
            });
        }
    }

    /**
     * Returns null and asks for READ_PHONE_STATE with request code 1 when the permission is
     * missing. Callers must call again after the user grants it to get the device id.
     */
    public static String getPhoneIEMICode(Activity instance) {
        TelephonyManager telephonyManager = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(instance, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(instance, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return null;
        }
        return telephonyManager.getDeviceId();
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel. At density 1.5,
     * 3 dp gives 4.5 + 0.5 = 5 px.
     */
    public static int dip2px(float dpValue) {
        final float scale = MyApplication.getInstance().getResources().getDisplayMetrics().density;

        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The reverse conversion, rounded the same way: at density 1.5, 10 px gives 6.67 + 0.5,
     * truncated to 7 dp.
     */
    public static int px2dip(float pxValue) {
        final float scale = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's own status_bar_height dimension. If the lookup finds nothing,
        // the identifier is 0 and the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view must be attached to a window for the
            // keyboard to close.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * The wheel lists every year from startYear through the current year, inclusive. A start year
     * Y and a current year Y+3 give the interval 3 and the four entries Y, Y+1, Y+2 and Y+3. A
     * start year later than now gives an empty list. startYear must be a decimal integer,
     * otherwise parseInt throws. context must be an Activity holding the anchor view id.
     */
    public static void showSelectYearPopwindow(final Context context, int id, String startYear,final OnPopYearConfirmedListener listener) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.pop_select_year, null);
        WheelPicker wp = (WheelPicker) view.findViewById(R.id.picker);
        TextView bt = (TextView) view.findViewById(R.id.button);
        int sysYear = Integer.parseInt(U.getSysYear());
        int recordYear = Integer.parseInt(startYear);
        int yearInterval = sysYear - recordYear;
        final List<Integer> listData = new ArrayList<>();
        int firstYear = recordYear;
        for (int i = 0; i < yearInterval + 1; i++) {
            listData.add(firstYear++);
        }


        wp.setData(listData);
        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style_down);

        window.setFocusable(true);
        window.setOutsideTouchable(false);

        window.showAtLocation((View) ((Activity) context).findViewById(id), Gravity.CENTER, 0, 0);
        window.setOutsideTouchable(false);
        wp.setSelectedItemTextColor(Color.parseColor("#1e88e5"));
        wp.setItemTextColor(Color.parseColor("#666666"));
        wp.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Reports each year as soon as the wheel stops on it, before the user confirms.
                // The button only closes the window and calls onPopDismiss.
                listener.onPopYearSelected(listData.get(position).toString());
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                window.dismiss();
                listener.onPopDismiss();

            }
        });
    }

    /**
     * Reads the year from the device clock in the default time zone.
     */
    public static String getSysYear() {
        Calendar calendar = Calendar.getInstance();
        int systemYear = calendar.get(Calendar.YEAR);
        return String.valueOf(systemYear);

    }

    /**
     * Receives the profile once getPersonalInfo succeeds.
     */
    public interface onPersonalInfoLoadListener {
        void onPersonalInfoLoad(PersonalInfoModel model);
    }

    /**
     * 更改安卓系统状态栏文字的颜色，黑色或者白色
     *
     * @param activity
     * @param isLightMode true 黑色字体 false 白色字体
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean isLightMode) {
        View decor = activity.getWindow().getDecorView();
        if (isLightMode) {
            // Replaces all system UI flags with these two. The content extends under the status
            // bar, and the light-status-bar flag draws dark icons, so any other flags set earlier
            // are cleared.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
