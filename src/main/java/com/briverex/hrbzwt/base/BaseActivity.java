/*
 * Base for screens: onCreate stores the activity as context, calls bindViews to inject the layout,
 * views and click handlers, then calls initViews. setTitle fills the shared header and makes its
 * back arrow finish the activity.
 */
package com.briverex.hrbzwt.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.lidroid.xutils.ViewUtils;

/**
 * 页面基类：注入 @ContentView/@ViewInject/@OnClick，然后调用 initViews()。
 * setTitle 填写公共标题栏（tv_title），返回键（iv_back）关闭页面。
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // bindViews must run before initViews, since subclasses read injected views in initViews;
        // subclasses may override bindViews to bind another way.
        bindViews();
        initViews();
    }

    /**
     * xUtils 注入
     */
    protected void bindViews() {
        ViewUtils.inject(this);
    }

    public abstract void initViews();

    /**
     * 网络是否可用
     */
    public boolean NetAvailable() {
        return com.briverex.hrbzwt.util.ConnectionUtil.isConn(this);
    }

    /**
     * Looks up tv_title and iv_back in the current layout, so calling it before the layout is set
     * changes nothing; each call replaces the back listener.
     */
    public void setTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Routes resource titles through the String version so they also reach the header.
        setTitle(getString(titleId));
    }
}
