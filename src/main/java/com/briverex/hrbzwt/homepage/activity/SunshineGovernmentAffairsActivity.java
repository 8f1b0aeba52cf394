/*
 * Writes the government affairs page url and title into its own intent before super.onCreate,
 * where WebviewActivity reads them, overwriting any the caller passed.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.os.Bundle;

import com.briverex.hrbzwt.ConstantUrl;

/**
 * 阳光政务：门户网站的阳光政务页面
 */
public class SunshineGovernmentAffairsActivity extends WebviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", ConstantUrl.BASE_URL_WEB_VIEW + "/ygzw/index.html");
        getIntent().putExtra("title", "阳光政务");
        super.onCreate(savedInstanceState);
    }
}
