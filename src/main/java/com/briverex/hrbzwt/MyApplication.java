/*
 * Sets up process-wide state when the app starts: it publishes itself and its application context
 * in static fields, initialises OkGo, xUtils, the X5 web environment and ActivityUtil, and opens a
 * greenDAO session lazily on first request.
 */
package com.briverex.hrbzwt;

import android.app.Application;
import android.content.Context;

import com.com.wisdom.hrbzwt.database.greenDao.db.DaoMaster;
import com.com.wisdom.hrbzwt.database.greenDao.db.DaoSession;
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

    private static DaoSession mDaoSession;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 本机账号库（greenDAO，数据库 face.db）的会话，第一次使用时打开
     */
    public static DaoSession getmDaoSession() {
        if (mDaoSession == null) {
            // Needs instance, which onCreate sets, so this must run after the application is
            // created.
            mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(instance, "face.db").getWritableDb()).newSession();
        }
        return mDaoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Clears any earlier session so the first getmDaoSession call opens a new one.
        mDaoSession = null;
        context = getApplicationContext();
        OkGo.init(this);
        x.Ext.init(this);
        // A null callback means the result of X5 initialisation is not reported here.
        QbSdk.initX5Environment(this, null);
        ActivityUtil.register(this);
    }
}
