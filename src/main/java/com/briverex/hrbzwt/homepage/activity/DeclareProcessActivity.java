/*
 * Shows a fixed declaration-process screen; the class annotation names its layout, and initViews
 * only sets the page title, loading no data.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.os.Bundle;

import com.lidroid.xutils.view.annotation.ContentView;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;

@ContentView(R.layout.activity_declare_process)
public class DeclareProcessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        setTitle("申报流程");
    }
}
