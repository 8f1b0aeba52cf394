package com.briverex.hrbzwt.homepage.activity;

/**
 * 普通网页（如申报表中的地图）：与 WebviewActivity 相同，加载 "url"
 */
public class WebviewNormalActivity extends WebviewActivity {
}
