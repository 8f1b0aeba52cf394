/*
 * Loads a service's guide page in a WebView with JavaScript enabled. It builds the URL from
 * ConstantUrl.BASE_URL_WEB_VIEW and the processKey passed in as the "data" extra.
 */
package com.briverex.hrbzwt.service.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;

/**
 * 事项详情（办事指南网页），"data" 为事项的 processKey
 */

@ContentView(R.layout.activity_show_detail_web_view)
public class ShowDetailWebViewActivity extends BaseActivity {
    @ViewInject(R.id.webView)
    private WebView webView;

    @Override
    public void initViews() {
        setTitle(R.string.title_show_detail);
        String processKey = getIntent().getStringExtra("data");
        webView.getSettings().setJavaScriptEnabled(true);
        // A WebViewClient keeps link navigation inside this WebView instead of handing it to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        // If the "data" extra is missing, string concatenation puts the literal text "null" into
        // the flowkey value.
        webView.loadUrl(ConstantUrl.BASE_URL_WEB_VIEW + "/basicform/formoneoff.html?flowkey=" + processKey + "&mpt=mpt");
    }
}
