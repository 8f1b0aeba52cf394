/*
 * Shows one image, loaded by Glide from the "url" intent extra into a zoomable view, under a
 * header that shows the "title" extra; the back arrow closes the screen. When the load fails, a
 * message dialog built from the title is shown, and confirming it finishes the activity.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.ui.widget.ZZoomImageView;
import com.briverex.hrbzwt.util.AlertUtil;

public class FlowChartActivity extends BaseActivity {
    private TextView commHeadTitle;
    private ImageView headBackIv;
    private ZZoomImageView img_flow_chart;
    private String url;
    private String title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_chart);
        // Both extras are read before initView runs, because initView uses them for the header
        // text and the image request.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");

        }
        initView();
    }

    private void initView() {
        img_flow_chart = findViewById(R.id.img_flow_chart);
        commHeadTitle = findViewById(R.id.comm_head_title);
        headBackIv = findViewById(R.id.head_back_iv);

        commHeadTitle.setText(title);
        headBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Glide.with(FlowChartActivity.this).load(url).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Confirming the dialog closes the screen, so a failed load does not leave an
                // empty viewer open.
                AlertUtil.showMsgAlert(FlowChartActivity.this, "暂无" + title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                // Returning false leaves Glide's own failure handling on the target in place; this
                // listener only adds the dialog.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Returning false lets Glide put the loaded drawable into the view itself.
                return false;
            }
        }).into(img_flow_chart);
    }

    @Override
    public void initViews() {

    }
}
