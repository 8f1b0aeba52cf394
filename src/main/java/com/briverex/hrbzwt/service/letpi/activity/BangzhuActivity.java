/*
 * Shows one web page full-screen: on creation it inflates its layout, finds the WebView, turns on
 * JavaScript and loads ConstantUrl.URL_WENTI into it.
 */
package com.briverex.hrbzwt.service.letpi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;

public class BangzhuActivity extends Activity {
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bangzhu);
        webView = (WebView) findViewById(R.id.bangzhu_activity_webView);
        // A WebView keeps JavaScript off unless told otherwise, so scripts on the loaded page run
        // only because of this line.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(ConstantUrl.URL_WENTI);
    }
}
