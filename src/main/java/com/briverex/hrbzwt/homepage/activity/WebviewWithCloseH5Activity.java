package com.briverex.hrbzwt.homepage.activity;

/**
 * H5 页面（如公共支付）：与 WebviewWithCloseActivity 相同，加载 "url"，标题 "title"，右上角“关闭”
 */
public class WebviewWithCloseH5Activity extends WebviewWithCloseActivity {
}
