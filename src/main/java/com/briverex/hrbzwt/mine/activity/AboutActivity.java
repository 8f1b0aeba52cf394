/*
 * Shows the installed app's version name on the about screen. onCreate looks up this package's
 * PackageInfo and writes its versionName into tv_num with a "版本号:" prefix, while initViews only
 * sets the title.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;

/**
 * 我的-关于
 */
@ContentView(R.layout.activity_about)
public class AboutActivity extends BaseActivity {

    private TextView tv_num;

    @Override
    public void initViews() {
        setTitle("关于");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_num = (TextView) findViewById(R.id.tv_num);

        String versionName = "";
        PackageInfo packInfo = null;
        try {
            // Flag 0 asks the package manager only for basic package info, which already includes
            // versionName.
            packInfo = getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = packInfo.versionName;
        // With versionName "2.3.1", the label reads "版本号:2.3.1".
        tv_num.setText("版本号:" + versionName);

        getIntent();
    }
}
