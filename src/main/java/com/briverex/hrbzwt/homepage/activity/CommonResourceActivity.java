/*
 * Writes the trading page url and title into its own intent before super.onCreate, where
 * WebviewActivity reads them, overwriting any the caller passed.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.os.Bundle;

import com.briverex.hrbzwt.ConstantUrl;

/**
 * 公共资源交易：门户网站的公共资源交易页面
 */
public class CommonResourceActivity extends WebviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", ConstantUrl.BASE_URL_WEB_VIEW + "/ggzy/index.html");
        getIntent().putExtra("title", "公共资源交易");
        super.onCreate(savedInstanceState);
    }
}
