package com.briverex.hrbzwt.base;

import butterknife.ButterKnife;

/**
 * ButterKnife 页面基类：setlayoutIds() 设置布局，绑定视图，再调用 initViews()
 */
public abstract class BaseActivityButterKnife extends BaseActivity {

    @Override
    protected void bindViews() {
        setlayoutIds();
        ButterKnife.bind(this);
    }

    public abstract void setlayoutIds();
}
