/*
 * Opens the URL from the intent in a com.tencent.smtt WebView with JavaScript, DOM storage and
 * pinch zoom enabled, loading without the cache. Pages with SSL errors are cancelled.
 * shouldOverrideUrlLoading returns true for every navigation, so links inside the page load
 * nothing new. The BACK key walks WebView history before finishing, and onDestroy destroys the
 * WebView after the activity.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.briverex.hrbzwt.R;

public class WebviewForH5SafetyActivity extends Activity {

    private WebView webview;
    @ViewInject(R.id.head_iv_back)
    private ImageView headIvBack;
    private String pageTitle;
    private TextView tv_title;
    private Button bt_blue_back;
    private RelativeLayout head_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_x5);

        String url = getIntent().getStringExtra("url");
        head_parent = (RelativeLayout) findViewById(R.id.head_parent_webview);


        initView(url);
    }


    /**
     * BACK with history available goes back in the page, and BACK without history finishes the
     * activity; every other key press gets its default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initView(String url) {
        webview = (WebView) findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);//支持缩放手势
        settings.setBuiltInZoomControls(true);//设置支持缩放
        settings.setDisplayZoomControls(false);//不显示缩放按钮
        settings.setLoadWithOverviewMode(true);//页面缩放至屏幕大小
        settings.setAppCacheEnabled(true);//激活应用cache
        settings.setUseWideViewPort(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of using the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);


        String title = getIntent().getStringExtra("title");
        pageTitle = title;
        // The activity title changes only when a title extra was supplied.
        if (title != null) {
            setTitle(title);
        }
        webview.setWebChromeClient(new WebChromeClient());

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // super is called first, then cancel() stops the load, so a page with a
                // certificate error is not shown.
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
            }

            // 拦截页面内的所有跳转
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true marks each navigation as handled by the app, so clicked links
                // load nothing and only the loadUrl call below fetches a page.
                return true;
            }

        });
        Log.i("1*****", "initView: " + url);
        webview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown to release its resources.
        webview.destroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
