package org.bradarex.apprtc;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.tencent.smtt.sdk.QbSdk;

/**
 * Initialises OkGo and the X5 environment before any activity runs.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OkGo.init(this);
        QbSdk.initX5Environment(this, null);
    }
}
