/*
 * Shows one web page: on creation it inflates its layout, enables JavaScript on its WebView and
 * loads ConstantUrl.URL_SHENGMING.
 */
package com.briverex.hrbzwt.service.letpi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;

public class ShengmingAcitvity extends Activity {
   /**
    * Set once in onCreate and not read anywhere else in this class.
    */
   WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shengming);
        webView = (WebView) findViewById(R.id.shengming_activity_webView);
        // Without this switch, scripts on the page would not run in the WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(ConstantUrl.URL_SHENGMING);
    }
}
