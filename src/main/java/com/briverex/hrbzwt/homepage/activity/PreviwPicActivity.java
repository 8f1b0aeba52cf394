/*
 * Shows one picture: extra title goes to the header and Glide loads the url extra into iv_pic.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 图片预览：extra "title" 为标题，"url" 为图片地址
 */
@ContentView(R.layout.activity_previw_pic)
public class PreviwPicActivity extends BaseActivity {
    @ViewInject(R.id.iv_pic)
    private ImageView iv_pic;

    @Override
    public void initViews() {
        setTitle(getIntent().getStringExtra("title"));
        // Glide loads asynchronously, and the request is tied to this activity's lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("url")).into(iv_pic);
    }
}
