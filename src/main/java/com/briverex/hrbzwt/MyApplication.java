package com.briverex.hrbzwt;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.tencent.smtt.sdk.QbSdk;

import org.bradarex.apprtc.util.ActivityUtil;

import org.xutils.x;

/**
 * Initialises OkGo and the X5 environment before any activity runs.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    public static Context context;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        OkGo.init(this);
        x.Ext.init(this);
        QbSdk.initX5Environment(this, null);
        ActivityUtil.register(this);
    }
}
