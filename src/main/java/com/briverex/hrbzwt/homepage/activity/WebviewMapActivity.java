/*
 * onCreate reads the url extra, stores the full display height in density-independent pixels, and
 * calls initView, which configures a WebView, opens the loading dialog and starts the load. When a
 * page finishes loading, injected JavaScript sets the height of the page's 'map' element to that
 * stored value, and the dialog is closed. initViews sets the title and makes the header back icon
 * step back through WebView history before finishing, matching the BACK key. onDestroy destroys
 * the WebView.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.util.U;

/**
 * Loads a map page and, once it has loaded, stretches its 'map' element to the full screen
 * height.
 */
@ContentView(R.layout.activity_webview)
public class WebviewMapActivity extends BaseActivity {
    public static final String TAG = WebviewMapActivity.class.getSimpleName();
    @ViewInject(R.id.head_iv_back)
    private ImageView headIvBack;
    private WebView webview;
    private String pageTitle;
    private TextView tv_title;
    private Button bt_blue_back;
    /**
     * Display height in dp, written in onCreate before initView runs and read by onPageFinished to
     * size the map.
     */
    private int height;
    private String JsStr = "javascript:var meta=document.createElement('meta');meta.name='viewport';meta.content='width=device-width,initial-scale=0.3,user-scalable=yes';document.getElementsByTagName('head')[0].appendChild(meta);";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics includes the status and navigation bars, so height is the full display
        // height in CSS pixels (pixels / density), for example 640 on a 1080x1920 screen at density 3.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        height = (int) (dm.heightPixels / dm.density);
        initView(url);
    }


    /**
     * Relies on headIvBack having been injected from the layout before this is called.
     */
    @Override
    public void initViews() {
        String title = getIntent().getStringExtra("title");
        pageTitle = title;
        if (title != null) {
            setTitle(title);
        }
        headIvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // webview stays null until initView assigns it, so a tap before then just finishes
                // the activity.
                if (webview != null && webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
            }
        });

    }


    /**
     * BACK with history available goes back in the page, and BACK without history closes the
     * activity; every other key press is handled by the default behaviour.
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
        Log.i("url---", url);
        webview = (WebView) findViewById(R.id.webview);
        // Stays open until onPageFinished closes it.
        U.showLoadingDialog(WebviewMapActivity.this);
        WebSettings settings = webview.getSettings();
        settings.setDomStorageEnabled(true);

        settings.setSupportZoom(true);//支持缩放手势
        settings.setBuiltInZoomControls(true);//设置支持缩放
        settings.setDisplayZoomControls(false);//不显示缩放按钮
        settings.setLoadWithOverviewMode(true);//页面缩放至屏幕大小
        settings.setAppCacheEnabled(true);//激活应用cache
        settings.setUseWideViewPort(true);//设置webview推荐使用的窗口
        settings.setLoadWithOverviewMode(true);//设置webview加载的页面的模式
        // LOAD_DEFAULT lets cached responses be used according to their HTTP headers, unlike the
        // no-cache mode in WebviewForH5SafetyActivity.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);


        webview.setWebViewClient(new WebViewClient() {


            // For height 640 the injected script is "var element =
            // document.getElementById('map');element.style.height=640+'px';" followed by an alert,
            // and JavaScript turns 640+'px' into "640px". If the page has no 'map' element, the
            // script throws at the style assignment and the alert does not run.
            @Override
            public void onPageFinished(WebView view, String url) {
                // 将地图元素高度设为屏幕高度
                String js = "var element = document.getElementById('map');";
                js += "element.style.height=";
                js += height;
                js += "+'px';";
                js += "alert(\"加载完毕\")";
                webview.loadUrl("javascript:" + js);
                Log.i(TAG, "javascript:" + js);


                // Closed right after the script is handed to the page, so the dialog goes away
                // even when the page lacks the 'map' element.
                U.closeLoadingDialog();

            }
        });
        webview.loadUrl(url);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed after super.onDestroy to release the WebView.
        webview.destroy();
    }

}
