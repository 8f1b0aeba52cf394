/*
 * Shows a page from extra url behind a loading dialog. super.onCreate runs injection and
 * initViews, which sets the header title and the back arrow's behaviour. onCreate then shows the
 * close button, opens the dialog and calls initView, which finds and configures the WebView, loads
 * the page and installs the client that closes the dialog. onDestroy releases the WebView.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.util.U;

/**
 * Loads the "url" extra in a WebView, with a "关闭" button in the header that closes the page at
 * once, whatever the web history.
 */
@ContentView(R.layout.activity_webview)
public class WebviewWithCloseActivity extends BaseActivity {
    @ViewInject(R.id.head_iv_back)
    private ImageView headIvBack;

    @ViewInject(R.id.head_right)
    private TextView tv_right;

    private WebView webview;

    private String pageTitle;
    private TextView tv_title;
    private Button bt_blue_back;
    private String JsStr = "javascript:var meta=document.createElement('meta');meta.name='viewport';meta.content='width=device-width,initial-scale=0.3,user-scalable=yes';document.getElementsByTagName('head')[0].appendChild(meta);";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tv_right is used right after super.onCreate, so the injected views must already be bound
        // at this point.
        tv_right.setText("关闭");
        tv_right.setVisibility(View.VISIBLE);

        String url = getIntent().getStringExtra("url");

        // The loading dialog stays up until onPageFinished closes it.
        U.showLoadingDialog(WebviewWithCloseActivity.this);
        initView(url);
    }

    /**
     * Bound through xUtils event injection in bindViews, so the close button needs no listener set
     * here.
     */
    @OnClick(R.id.head_right)
    public void close(View view) {
        finish();

    }

    @Override
    public void initViews() {
        String title = getIntent().getStringExtra("title");
        pageTitle = title;
        // With no title extra, setTitle is skipped and the header title is left as the layout
        // defines it.
        if (title != null) {
            setTitle(title);
        }
        // The header back arrow steps back through the web history first and closes the activity
        // only when there is none.
        headIvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // webview is still null when this listener is created during super.onCreate and
                // stays null until initView runs, so the check guards that gap.
                if (webview != null && webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
            }
        });

    }


    /**
     * BACK with history available steps back in the WebView, and BACK without history closes the
     * activity; every other key press gets its default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initView(String url) {
        Log.i("url---", url);
        // Found by id rather than injected, so webview holds a value only from here on.
        webview = (WebView) findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setAppCacheEnabled(true);
        // LOAD_DEFAULT uses a cached copy when HTTP caching headers allow it and the network
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //WebView加载web资源

        webview.loadUrl(url);
        //覆盖WebView默认通过第三方或者是系统浏览器打开网页的行为，使得网页可以在WebView中打开


        webview.setWebViewClient(new WebViewClient() {

            // The request is cancelled on any certificate error, so such a page never loads.
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Runs for every finished page, including later navigations, so closing the dialog
                // is requested again on each of them.
                U.closeLoadingDialog();


            }
        });

    }


    /**
     * The WebView is destroyed with the activity to release its resources. webview is only set in
     * initView, which onCreate always calls.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        webview.destroy();
    }

}
