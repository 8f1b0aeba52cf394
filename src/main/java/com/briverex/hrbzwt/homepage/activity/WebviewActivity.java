/*
 * Shows a web page in ProgressWebView. initViews sets the header from extra title, enables
 * JavaScript, DOM storage and wide viewport fitting, then loads extra url; subclasses put url and
 * title into the intent beforehand.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import com.briverex.hrbzwt.ui.ProgressWebView;
import android.webkit.WebViewClient;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 网页：加载 "url"，标题为 "title"（可无），返回键先在网页历史中后退
 */
@ContentView(R.layout.activity_web_view)
public class WebviewActivity extends BaseActivity {
    @ViewInject(R.id.webiew)
    private ProgressWebView webview;

    @Override
    public void initViews() {
        String title = getIntent().getStringExtra("title");
        // A missing title becomes an empty string, so the header is cleared rather than given
        // null.
        setTitle(title == null ? "" : title);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Installing a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK steps back while the page has history; otherwise the key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
