/*
 * Hosts a form page in a WebView whose address and title depend on the "webview" intent extra, and
 * connects that page to native dialogs and screens. initViews builds the URL and registers the
 * JsToAndroid bridge under the name "android". It also installs a WebViewClient that turns
 * intercepted navigations into login, upload or save-result handling. A WebChromeClient replaces
 * the page's alert and confirm boxes with native dialogs that must resolve the JsResult, and
 * JsFit1 is re-run after every load to resize table headers. In the "bszn" mode a header icon
 * toggles a favourite through three HTTP calls that share the isFavourite flag and use flowkey as
 * the item id.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.MyApplication;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.ActivityManager;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.model.FavouriteModel;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.mydeclare.activity.UploadFilesActivity;
import com.briverex.hrbzwt.ui.ProgressWebView;
import com.briverex.hrbzwt.util.AlertUtil;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

@ContentView(R.layout.activity_web_view)
public class DeclareWebViewActivity extends BaseActivity {

    /**
     * Injected from the layout by the xutils annotations; all page loading, history and script
     * injection go through this view.
     */
    @ViewInject(R.id.webiew)
    private ProgressWebView webView;
    /**
     * Address chosen in initViews from the mode; in the "zxsb" mode it is the flowkey extra
     * itself.
     */
    private String weburl = "";
    /**
     * Most recent URL seen by shouldOverrideUrlLoading; the save-success dialog reads it at click
     * time, so it holds whatever URL was intercepted last.
     */
    private String webviewurl = "";
    private String type;
    @ViewInject(R.id.head_right_iv)
    private ImageView iv_head_right;
    private Uri uri;
    public static final String TAG = DeclareWebViewActivity.class.getSimpleName();
    String webTitle = "";
    /**
     * Taken from the flowinsid query parameter of an errorjump URL and passed on to
     * UploadFilesActivity as insId.
     */
    String flowinsid = "";
    /**
     * Intent extra: an item id used in page URLs and the favourite calls, or a full address in the
     * "zxsb" mode.
     */
    String flowkey = "";
    String code = "";
    private Gson gson;
    /**
     * Mirrors which icon is showing; rightFavourite reads it to choose between the destroy and
     * create calls, and only the favourite callbacks change it.
     */
    private Boolean isFavourite = false;
    /**
     * Holds the text of the last confirm box that did not match the save prompt.
     */
    private String urlmessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化事件
     */
    @Override
    public void initViews() {
        LogUtil.d("**********************javascript:appProtocol(1,checkboxIndex)***************************************");
        // Every branch below keys off type; a mode outside the five listed loads nothing, though
        // the settings and clients are still installed.
        type = getIntent().getStringExtra("webview");
        flowkey = getIntent().getStringExtra("flowkey");
        webView.clearCache(true);
        webView.clearHistory();
        gson = new Gson();
        WebSettings webSettings = webView.getSettings();
        // Registered before any loadUrl so the first page can already call showTipDialog and
        // showMap on the "android" object.
        webView.addJavascriptInterface(new JsToAndroid(), "android");
        // Only "bszn" shows the favourite icon, and it queries the favourite state only when
        // U.isLogin() is true; the last three modes build the same declaration-page URL and differ
        // only in the operate value (decwrit, readpage, writable).
        if (type.equals("bszn")) {
            iv_head_right.setImageDrawable(getResources().getDrawable(R.mipmap.like));
            iv_head_right.setVisibility(View.VISIBLE);
            setTitle("办事指南");
            weburl = ConstantUrl.BASE_URL_WEB_VIEW + "/basicform/formoneoff.html?flowkey=" + flowkey + "&mpt=mpt";
            Log.i("123", "接到的URL: " + weburl);
            webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            if (U.isLogin()){
                showFavourite();
            }
            webView.loadUrl(weburl);
        } else if (type.equals("zxsb")) {
            iv_head_right.setVisibility(View.GONE);
            setTitle("在线申办");
            // In this mode the flowkey extra is used unchanged as the page address.
            weburl = flowkey;
            Log.i("123", "在线申办打开的URL：" + weburl);
            webView.loadUrl(weburl);
        } else if (type.equals("bzxg")) {
            // Example: flowkey F1 and flowinsid 9 give
            // phonebasic_declaration.html?flowkey=F1&mpt=mpt&access_token=…&isphone=true&operate=decwrit&flowinsid=9&businessDep=…&sourceFlag=app;
            // the values are concatenated as they are, without URL encoding.
            weburl = ConstantUrl.BASE_URL_WEB_VIEW + "/basicform/phonebasic_declaration.html?flowkey=" + flowkey + "&mpt=mpt&access_token=" + U.access_token + "&isphone=true&operate=decwrit&flowinsid=" + getIntent().getStringExtra("flowinsid") + "&businessDep=" + ConstantString.department_id + "&sourceFlag=app";
            webView.loadUrl(weburl);
        } else if (type.equals("ckbd")) {
            weburl = ConstantUrl.BASE_URL_WEB_VIEW + "/basicform/phonebasic_declaration.html?flowkey=" + flowkey + "&mpt=mpt&access_token=" + U.access_token + "&isphone=true&operate=readpage&flowinsid=" + getIntent().getStringExtra("flowinsid") + "&businessDep=" + ConstantString.department_id + "&sourceFlag=app";
            webView.loadUrl(weburl);
        } else if (type.equals("xg")) {
            weburl = ConstantUrl.BASE_URL_WEB_VIEW + "/basicform/phonebasic_declaration.html?flowkey=" + flowkey + "&mpt=mpt&access_token=" + U.access_token + "&isphone=true&operate=writable&flowinsid=" + getIntent().getStringExtra("flowinsid") + "&businessDep=" + ConstantString.department_id + "&sourceFlag=app";
            webView.loadUrl(weburl);

        }
        // Balanced by the U.closeLoadingDialog call in onPageFinished.
        U.showLoadingDialog(this);

        // MIXED_CONTENT_ALWAYS_ALLOW exists only from Lollipop on, hence the version check; it
        // lets a secure page load plain-HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webviewurl = url;
                Log.e("webviewurl", "---------" + webviewurl);
                uri = Uri.parse(webviewurl);
                if (!StrUtils.isStr1ContainStr2(webviewurl, "errorjump.html")) {
                    // A code of 1 clears the userInfo preferences, zeroes U.login_state and
                    // replaces this screen with LoginActivity; any other code, or none, does
                    // nothing. commit writes synchronously, so the cleared state is stored before
                    // the login screen starts.
                    code = uri.getQueryParameter("code");
                    if ("1".equals(code)) {
                        ToastUtil.showToast("登录过期，请重新登录");
                        SharedPreferences sp = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.clear();
                        editor.commit();
                        U.login_state = 0;
                        Intent intent = new Intent();
                        intent.setClass(DeclareWebViewActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {

                    if (!StrUtils.isStr1ContainStr2(webviewurl, "successjump.html")) {
                        // Example: errorjump.html?flowinsid=42 opens UploadFilesActivity with
                        // insId 42, the same flowKey and mode, and closes this screen; a missing
                        // or empty flowinsid reloads the page and asks the user to retry.
                        flowinsid = uri.getQueryParameter("flowinsid");
                        if (flowinsid != null && !flowinsid.equals("")) {
                            Intent intent = new Intent(DeclareWebViewActivity.this, UploadFilesActivity.class);
                            intent.putExtra("insId", flowinsid);
                            intent.putExtra("flowKey", flowkey);
                            intent.putExtra("type", type);
                            startActivity(intent);
                            finish();
                        } else {

                            webView.reload();
                            ToastUtil.showToast("事项信息获取中，请重试。");

                        }
                    } else {

                        // Only msg=true shows the save dialog, whose OK button loads webviewurl;
                        // any other msg value loads nothing.
                        if (!StrUtils.isStr1ContainStr2(webviewurl, "phonebasic_declaration.html")) {
                            String msg = uri.getQueryParameter("msg");
                            if("true".equals(msg)){
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(DeclareWebViewActivity.this).setTitle("提示").setMessage("保存成功").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        webView.loadUrl(webviewurl);

                                    }
                                });
                                AlertDialog alert1 = builder1.create();
                                /*在点击弹出框外时*/
                                alert1.setCanceledOnTouchOutside(false);
                                builder1.setCancelable(false);
                                builder1.show();
                            }
                        }
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Each new document starts with its original header widths, so JsFit1 has to run
                // again after every finished load.
                view.loadUrl("javascript:" + JsFit1);

                U.closeLoadingDialog();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Used as the title of the confirm dialogs below; it stays empty until the page
                // reports a title.
                webTitle = title;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                String showStr = "";
                String msg = "";
                if (!"".equals(message)) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        showStr = jsonObject.getString("type");
                        msg = jsonObject.getString("msg");
                        AlertDialog alertDialog = null;
                        AlertDialog.Builder builder = new AlertDialog.Builder(DeclareWebViewActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage(msg);
                        // type 0 gives two buttons: 取消 confirms and closes this screen, 刷新
                        // confirms and reloads unless this activity's mode field (not the JSON
                        // type) is "bszn". Example: {"type":"1","msg":"done"} shows "done" with
                        // one OK button, and any other type shows the raw JSON text instead of
                        // msg.
                        if (showStr.equals("0")) {
                            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    result.confirm();
                                    finish();
                                }
                            });
                            builder.setNegativeButton("刷新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                    if (!type.equals("bszn")) {
                                        view.reload();
                                    }
                                }
                            });
                        } else if ("1".equals(showStr)) {
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();

                                }
                            });
                        } else {
                            builder.setMessage(message);
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            });
                        }
                        alertDialog = builder.create();
                        /*在点击弹出框外时*/
                        alertDialog.setCanceledOnTouchOutside(false);
                        builder.setCancelable(false);
                        builder.show();
                        return true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Fallback: for a plain message such as "hello", showStr stays empty and the last
                // branch shows the raw text; for {"type":"0"} with no msg, showStr is already "0",
                // so the two-button dialog appears with an empty message.
                AlertDialog alertDialog = null;
                AlertDialog.Builder builder = new AlertDialog.Builder(DeclareWebViewActivity.this);
                builder.setTitle("提示");
                builder.setMessage(msg);
                if (showStr.equals("0")) {
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            result.confirm();
                            finish();
                        }
                    });
                    builder.setNegativeButton("刷新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                            if (!type.equals("bszn")) {
                                view.reload();
                            }
                        }
                    });
                } else if ("1".equals(showStr)) {
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();

                        }
                    });
                } else {
                    builder.setMessage(message);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
                }
                alertDialog = builder.create();
                /*在点击弹出框外时*/
                alertDialog.setCanceledOnTouchOutside(false);
                builder.setCancelable(false);
                builder.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.i(TAG, "message: " + message);
                if (message.contains("您确定保存此申请信息吗")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(DeclareWebViewActivity.this).setTitle(webTitle).setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Log.i(TAG, " result.confirm(): ");
                            result.confirm();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Log.i(TAG, " result.cancel(): ");
                            result.cancel();
                        }
                    }).create();
                    alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                            return true;
                        }
                    }); //让按键按下无效
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                } else {
                    urlmessage = message;


                    AlertDialog alertDialog = new AlertDialog.Builder(DeclareWebViewActivity.this).setTitle(webTitle).setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            result.confirm();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            result.cancel();
                        }
                    }).create();
                    alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dia) {
                            result.cancel();
                        }
                    });
                    alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                            Log.v("onJsConfirm", "keyCode==" + i + "event=" + keyEvent);
                            return true;
                        }
                    });
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setCancelable(false);
                    alertDialog.show();

                }
                return true;
            }
        });
    }

    @OnClick(R.id.head_right_iv)
    public void rightFavourite(View view) {
        if (U.isLogin()) {
            if (isFavourite) {
                cancelFavourite();
            } else {
                doFavourite();
            }
        } else {
            ToastUtil.showToast("请先登录");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Sets the icon and isFavourite from the server's answer for flowkey. results is a string
     * parsed with Boolean.parseBoolean, so "true" in any letter case means favourited, and
     * anything else, such as "false" or "yes", means not. There is no onError override here, so a
     * failed request leaves the icon set in initViews.
     */
    private void showFavourite() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        params.put("item_id", flowkey);
        HttpUtil.httpGet("/v3/personal/favorited", params, new StringCallback() {

            @Override
            public void onSuccess(String str, Call call, Response response) {
                FavouriteModel favouriteModel = gson.fromJson(str, FavouriteModel.class);
                int error_code = favouriteModel.getError_code();
                if (error_code == 0 && favouriteModel.getResults() != null) {
                    String appraised = favouriteModel.getResults();
                    boolean isFav = Boolean.parseBoolean(appraised);
                    if (isFav) {
                        iv_head_right.setImageDrawable(getResources().getDrawable(R.mipmap.like_pressed));
                        isFavourite = true;
                    } else {
                        iv_head_right.setImageDrawable(getResources().getDrawable(R.mipmap.like));
                        isFavourite = false;
                    }
                } else if (error_code == 20011) {
                    ToastUtil.showToast(favouriteModel.getError_msg());
                    SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.clear();
                    editor.apply();
                    U.login_state = 0;
                } else {
                    ToastUtil.showToast(favouriteModel.getError_msg());
                }
            }
        });
    }

    /**
     * U.showLoadingDialog here is matched by U.closeLoadingDialog in both onError and onSuccess. A
     * results value of "true" sets the pressed icon and shows a success toast; any other value
     * sets the plain icon.
     */
    private void doFavourite() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        params.put("item_id", flowkey);
        U.showLoadingDialog(this);
        HttpUtil.httpGet("/v3/personal/create_favorite", params, new StringCallback() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
            }

            @Override
            public void onSuccess(String str, Call call, Response response) {
                U.closeLoadingDialog();
                FavouriteModel favouriteModel = gson.fromJson(str, FavouriteModel.class);
                int error_code = favouriteModel.getError_code();
                if (error_code == 0 && favouriteModel.getResults() != null) {
                    String appraised = favouriteModel.getResults();
                    boolean isFav = Boolean.parseBoolean(appraised);
                    if (isFav) {
                        iv_head_right.setImageDrawable(getResources().getDrawable(R.mipmap.like_pressed));
                        isFavourite = true;
                        ToastUtil.showToast("收藏成功");
                    } else {
                        iv_head_right.setImageDrawable(getResources().getDrawable(R.mipmap.like));
                        isFavourite = false;
                    }
                } else if (error_code == 20011 || error_code == 20012 || error_code == 20013) {
                    ActivityManager.getActivityManagerInstance().clearAllActivity();
                    Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    U.login_state = 0;
                    MyApplication.getInstance().startActivity(intent);
                } else {
                    ToastUtil.showToast(favouriteModel.getError_msg());
                }
            }
        });
    }

    /**
     * Same shape as doFavourite, but results is read the other way: "true" means the favourite was
     * removed, so the plain icon is shown and isFavourite becomes false, while any other value
     * restores the pressed icon and true.
     */
    private void cancelFavourite() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        params.put("item_id", flowkey);
        U.showLoadingDialog(this);
        HttpUtil.httpGet("/v3/personal/destroy_favorite", params, new StringCallback() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
            }

            @Override
            public void onSuccess(String str, Call call, Response response) {
                U.closeLoadingDialog();
                FavouriteModel favouriteModel = gson.fromJson(str, FavouriteModel.class);
                int error_code = favouriteModel.getError_code();
                if (error_code == 0 && favouriteModel.getResults() != null) {
                    String appraised = favouriteModel.getResults();
                    boolean isFav = Boolean.parseBoolean(appraised);
                    if (isFav) {
                        iv_head_right.setImageDrawable(getResources().getDrawable(R.mipmap.like));
                        isFavourite = false;
                        ToastUtil.showToast("取消收藏成功");
                    } else {
                        iv_head_right.setImageDrawable(getResources().getDrawable(R.mipmap.like_pressed));
                        isFavourite = true;
                    }
                } else if (error_code == 20011 || error_code == 20012 || error_code == 20013) {
                    ActivityManager.getActivityManagerInstance().clearAllActivity();
                    Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    U.login_state = 0;
                    MyApplication.getInstance().startActivity(intent);
                } else {
                    ToastUtil.showToast(favouriteModel.getError_msg());
                }
            }
        });
    }

    public static boolean isContain(String str1, String str2) {
        return str1.contains(str2);
    }

    class JsToAndroid {
        @JavascriptInterface
        public void showTipDialog(String checkboxIndex, String des) {
            Log.i(TAG, "showTipDialog: checkboxIndex---" + checkboxIndex + "-----content-----" + des);
            if (!"dlhy".equals(checkboxIndex)) {
                AlertUtil.showCustomAlert(
                        DeclareWebViewActivity.this,
                        "我已阅读",
                        "取消",
                        des,
                        (d, w) -> {
                            // Posted with runOnUiThread because WebView methods must be called on
                            // the main thread.
                            runOnUiThread(() -> webView.loadUrl("javascript:appProtocol('" + checkboxIndex + "',1)"));
                        },
                        (d, w) -> {
                            runOnUiThread(() -> webView.loadUrl("javascript:appProtocol('" + checkboxIndex + "',0)"));
                        }
                );
            } else {
                AlertUtil.showMsgAlert(DeclareWebViewActivity.this, des);
            }
        }

        @JavascriptInterface
        public void showMap(String filepath){

            Intent intent = new Intent(DeclareWebViewActivity.this, WebviewNormalActivity.class);

            intent.putExtra("url", "http://zwfw.harbin.gov.cn"+filepath);

            if(!"".equals(filepath)) {
                startActivity(intent);
            }else {
                ToastUtil.showToast("暂未开放");
            }

        }
    }

    /**
     * Reads the first th element's width before changing anything, then styles every th as 100px
     * wide and 50px high, or 10% wide with text-size adjustment off if that first width exceeded
     * 130px. Example: a first header 150px wide makes all headers 10% wide, and one 120px wide
     * makes them 100px.
     */
    public static final String JsFit1 = "var element = document.getElementsByTagName('th');var " +
            "firstwidth=element[0].offsetWidth;for(var i=0;i<element.length;i++){var temp =element[i];"+
            "temp.setAttribute('style','width:100px;height:50px');if(firstwidth>130){temp." +
            "setAttribute('style','width:10%;height:50px;-webkit-text-size-adjust: none;');}}";
    public static final String JsFit2 = "var meta = document." +
            "createElement('meta');meta.name = 'viewport';meta." +
            "content = 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=yes';" +
            "document.getElementsByTagName('head')[0].appendChild(meta);";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
