/*
 * Shows a notice page, whose address comes from the "url" intent extra, in a WebView, with a share
 * popup and downloads handed to the system. onCreate reads the address, registers the share API
 * and then calls initView, which sets up the WebView and its clients and starts the load. The
 * loading dialog opened in initView is closed in onPageFinished, which also stores the page title
 * as the share description. Links stay inside the WebView only when they share the starting host.
 * Downloads are queued with DownloadManager, and a receiver opens each finished file.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.WebViewInterface.JavaScriptInterface;
import com.briverex.hrbzwt.ui.SharePopWindow;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.wxapi.WxShareUtil;

@ContentView(R.layout.activity_notice_detail)
public class NoticeDetailActivity extends BaseActivity {

    private String pageTitle;
    private TextView tv_title;
    private WebView webview;
    private RelativeLayout head_parent;
    /**
     * Default share description; each onPageFinished replaces it with the page title, so this text
     * is only used if sharing happens before any page has finished loading.
     */
    private String share_detail = "公告信息";
    private Button bt_blue_back;
    private IWXAPI api;
    private String cookieStr = "";
    private String JsStr = "javascript:var meta=document.createElement('meta');" +
            "meta.name='viewport';" +
            "meta.content='width=device-width,initial-scale=0.3,user-scalable=yes';" +
            "document.getElementsByTagName('head')[0].appendChild(meta);";
    /**
     * Starting address from the intent. After onCreate it never changes, so it is both the link
     * that is shared and the reference host for link handling, even after in-page navigation.
     */
    String url = "";
    @ViewInject(R.id.btn_head_back)
    private ImageView headIvBack;

    @ViewInject(R.id.head_right)
    private TextView head_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");

        head_parent = findViewById(R.id.head_parent_webview);
        // The share API is created before the page and the share popup can be reached, so api is
        // set by the time a share button is tapped.
        regToWx();
        // head_right must already be non-null here, because initView attaches its click listener
        // straight away.
        initView(url);

    }

    @Override
    public void initViews() {
        // The title extra is optional; when it is absent pageTitle stays null and the default
        // title is kept.
        String title = getIntent().getStringExtra("title");
        pageTitle = title;
        if (title != null) {
            setTitle(title);
        }

        headIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks back through the WebView's own history and only leaves the
        // activity when there is nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both share buttons send the same starting url and description; only the final flag differs,
     * false for btn_weichat_friend and true for btn_weichat_circle.
     */
    private View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.btn_weichat_friend:
                WxShareUtil.doShare(api, NoticeDetailActivity.this, url, "哈尔滨政务服务App", share_detail, false);
                break;
            case R.id.btn_weichat_circle:
                WxShareUtil.doShare(api, NoticeDetailActivity.this, url, "哈尔滨政务服务App", share_detail, true);
                break;
        }
    };

    public void showPopFormBottom() {
        // The popup is anchored to the bottom of the webview.
        SharePopWindow share = new SharePopWindow(NoticeDetailActivity.this, onClickListener);
        //显示窗口
        share.showAtLocation((View) NoticeDetailActivity.this.findViewById(R.id.webview), Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    private void initView(String url) {
        Log.i("url---", url);
        head_right.setOnClickListener(view -> {
            showPopFormBottom();
        });
        webview = (WebView) findViewById(R.id.webview);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("公告信息");
        // Stays open until onPageFinished calls closeLoadingDialog; the error callbacks below only
        // log and do not close it.
        U.showLoadingDialog(this);
        WebSettings websettings = webview.getSettings();// 设置支持domstorage
        websettings.setDomStorageEnabled(true);
        // 设置是否支持缩放
        websettings.setSupportZoom(true);
        // 设置是否使用内置控件缩放
        websettings.setBuiltInZoomControls(true);
        // Pinch zoom works through the built-in controls, but the on-screen zoom buttons are
        // hidden.
        websettings.setDisplayZoomControls(false);
        // 缩小至正常比例
        websettings.setLoadWithOverviewMode(true);
        //支持应用缓存
        websettings.setAppCacheEnabled(true);
        //支持广泛视窗
        websettings.setUseWideViewPort(true);
        // 设置是否首先下载图像
        websettings.setBlockNetworkImage(false);
        // 设置webview使用缓存的方式
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启运行js方法
        websettings.setJavaScriptEnabled(true);
        // 允许js自动打开窗口
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Replaces the WebView's default user agent with this fixed string; the log line reads it
        // back to confirm it.
        websettings.setUserAgentString("Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.1; TencentTraveler 4.0)");
        Log.i("webView", "setUserAgentString: " + webview.getSettings().getUserAgentString());
        // 增加js接口
        webview.addJavascriptInterface(new MyJavascriptInterface(), "android");
        // 下载监听
        webview.setDownloadListener((url1, userAgent, contentDisposition, mimeType, contentLength) -> {
            // 注册用于监听下载完毕后的广播接收器
            DownloadCompleteReceiver receiver = new DownloadCompleteReceiver();
            // Each download registers a new DownloadCompleteReceiver for ACTION_DOWNLOAD_COMPLETE
            // before the request is queued, so it is listening when the completion broadcast
            // arrives.
            IntentFilter filter = new IntentFilter();
            filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            registerReceiver(receiver, filter);
            // 使用系统的下载器下载
            downloadBySystem(url1, contentDisposition, mimeType);
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient() {
            //就是这个方法使调用Android WebView 内部的跳转链接时候，不调用系统的浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String startHost = Uri.parse(NoticeDetailActivity.this.url).getHost();
                if (startHost != null && TextUtils.equals(startHost, Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // A link that no installed app can open is only logged, and the page stays
                        // where it is.
                        Log.i("webView", "no activity for: " + url);
                    }
                }
                // Always returns true, so every navigation goes through the branch above and never
                // through the WebView's default handling.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                U.closeLoadingDialog();
                // The WebView is made visible only once a page has finished loading.
                webview.setVisibility(View.VISIBLE);//页面加载成功后才显示
                CookieManager cookieManager;
                cookieManager = CookieManager.getInstance();
                cookieStr = cookieManager.getCookie(url);
                // From here on, sharing uses the title of whichever page finished last.
                share_detail = view.getTitle();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.i("webView", "onReceivedError: " + error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Log.i("webView", "onReceivedHttpError: " + errorResponse.getStatusCode());
                Log.i("webView", "onReceivedHttpError: " + errorResponse.getReasonPhrase());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认实现会取消加载，不信任无效证书
                super.onReceivedSslError(view, handler, error);
                Log.i("webView", "onReceivedSslError: " + error);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Runs for every sub-resource; the logs show the current page url next to the
                // resource url.
                super.onLoadResource(view, url);
                Log.i("webView", "view.getUrl(): " + view.getUrl());
                Log.i("webView", "url: " + url);
            }

        });
        //清除缓存
        webview.clearCache(true);
        webview.clearHistory();
        webview.clearFormData();
        webview.clearSslPreferences();
        webview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same clearing runs again on exit; after destroy() the webview must not be used.
        webview.clearCache(true);
        webview.clearHistory();
        webview.clearFormData();
        webview.clearSslPreferences();
        webview.destroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // 与公共的 JavaScriptInterface 合并注册为 "android"，页面的下载等方法和 closeThisPage 都可用
    class MyJavascriptInterface extends JavaScriptInterface {
        MyJavascriptInterface() {
            // The shared interface gets this activity as its context, and page scripts can call
            // its methods through the "android" name.
            super(NoticeDetailActivity.this);
        }

        @JavascriptInterface
        public void closeThisPage() {
            NoticeDetailActivity.this.finish();
        }


    }

    private void downloadBySystem(String url, String contentDisposition, String mimeType) {
        // 指定下载地址
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 允许媒体扫描，根据下载的文件类型被加入相册、音乐等媒体库
        request.allowScanningByMediaScanner();
        // 设置通知的显示类型，下载进行时和完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 不允许在计费流量下下载
        request.setAllowedOverMetered(false);
        // 该记录在下载管理界面不可见
        request.setVisibleInDownloadsUi(false);
        // 允许漫游时下载
        request.setAllowedOverRoaming(true);
        // 允许下载的网路类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        // 设置下载文件保存的路径和文件名
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        final DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // 添加一个下载任务
        downloadManager.enqueue(request);
    }

    private void regToWx() {
        // The same id string is used to create the API object and to register it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                    // Uses -1 when the broadcast carries no download id.
                    long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    String type = dm.getMimeTypeForDownloadedFile(downloadApkId);
                    if (TextUtils.isEmpty(type)) {
                        type = "*/*";
                    }
                    Uri uri = dm.getUriForDownloadedFile(downloadApkId);
                    // getUriForDownloadedFile returns null when there is no successful download
                    // for the id, and then nothing is opened.
                    if (uri != null) {
                        Intent handlerIntent = new Intent(Intent.ACTION_VIEW);
                        handlerIntent.setDataAndType(uri, type);
                        context.startActivity(handlerIntent);
                    }
                }
            }
        }
    }

}
