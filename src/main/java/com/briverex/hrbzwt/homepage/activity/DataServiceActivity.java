/*
 * Shows statistics web pages in a WebView, with three radio buttons that choose which page to load
 * and a back button that closes the screen. onCreate configures the WebView settings and then
 * loads the current url. Each radio change replaces url and calls initView, which loads that url
 * and installs a client. Each U.showLoadingDialog call made on a radio change is paired with the
 * U.closeLoadingDialog call in that client's onPageFinished.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.ui.ProgressWebView;
import com.briverex.hrbzwt.util.U;

public class DataServiceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioButton rb_bjqk;
    private RadioButton rb_pyqk;
    private RadioButton rb_bjqkzzt;
    private RadioGroup radiogroup;
    private ProgressWebView webView;
    private Button bt_back;
    /**
     * Starts as a default address and is overwritten by each radio change; initView loads whatever
     * it holds at call time.
     */
    private String url = "http://zwfw.harbin.gov.cn/hz_root/keyStatis/governmentService";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_service);

        rb_bjqk = (RadioButton) findViewById(R.id.rb_bjqk);
        rb_pyqk = (RadioButton) findViewById(R.id.rb_pyqk);
        rb_bjqkzzt = (RadioButton) findViewById(R.id.rb_bjqkzzt);
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        radiogroup.setOnCheckedChangeListener(this);
        webView = (ProgressWebView) findViewById(R.id.webView);
        bt_back = (Button) findViewById(R.id.bt_back);

        // If this changes the checked state, the listener registered above runs onCheckedChanged
        // at once. That replaces url and starts a load before the settings below are applied.
        rb_bjqk.setChecked(true);

        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        // Pinch zoom is turned on through the built-in controls, and their on-screen buttons are
        // hidden.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);

        settings.setAppCacheEnabled(true);
        // LOAD_DEFAULT uses cached content while it is valid and fetches from the network
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置允许javascript可以打开新的窗口

        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Loads the url once the settings are in place; unlike a radio change, no
        // U.showLoadingDialog call comes before this first load.
        initView();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_bjqk:
                U.showLoadingDialog(this);
                url = "http://www.hljzwzx.gov.cn//hz_root/tongji/banjianTongji?vmcityout=&flag=S";
                initView();
                break;
            case R.id.rb_pyqk:
                U.showLoadingDialog(this);
                url = "http://www.hljzwzx.gov.cn/hz_root/tongji/questionTongji?vmcityout=&flag=S";
                initView();
                break;
            case R.id.rb_bjqkzzt:
                U.showLoadingDialog(this);
                url = "http://www.hljzwzx.gov.cn/hz_root/tongji/chartTongji?vmcityout=&flag=S";
                initView();
                break;

        }
    }

    private void initView() {
        webView.loadUrl(url);
        // Each call installs a new client, replacing the one set by the previous call.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                U.closeLoadingDialog();
            }
        });
    }

    @Override
    public void initViews() {

    }
}
