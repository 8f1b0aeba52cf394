/*
 * Binds screens with ButterKnife instead of xUtils. bindViews calls setlayoutIds, which must set
 * the content view, then looks up tv_title and binds fields, all before BaseActivity calls
 * initViews.
 */
package com.briverex.hrbzwt.base;

import android.widget.TextView;

import com.briverex.hrbzwt.R;

import butterknife.ButterKnife;

/**
 * ButterKnife 页面基类：setlayoutIds() 设置布局，绑定视图，再调用 initViews()
 */
public abstract class BaseActivityButterKnife extends BaseActivity {
    /** 公共标题栏的标题（tv_title），布局中没有时为 null */
    protected TextView title;

    @Override
    protected void bindViews() {
        setlayoutIds();
        title = (TextView) findViewById(R.id.tv_title);
        ButterKnife.bind(this);
    }

    public abstract void setlayoutIds();
}
