package com.briverex.hrbzwt.homepage.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 显示网页：extra "url" 为地址，"title" 为标题
 */
public class WebviewActivity extends AppCompatActivity {
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webview = new WebView(this);
        webview.setWebViewClient(new WebViewClient());
        setContentView(webview);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
