/*
 * The receiver is registered in onCreate and unregistered in onDestroy, so a "finish" broadcast
 * sent in that span closes the screen and one sent earlier does not.
 */
package com.briverex.hrbzwt.idcard_face.faceAli;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.briverex.hrbzwt.R;

/**
 * 人脸比对中（extra "data" 为身份证号），比对结束（广播 "finish"）后关闭
 */
public class IdentifyingActivity extends Activity {
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identifying);
        ((TextView) findViewById(R.id.tv_identifying)).setText("正在识别：" + getIntent().getStringExtra("data"));
        registerReceiver(finishReceiver, new IntentFilter("finish"));
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with onCreate; skipping it would leak the receiver with the
        // destroyed activity.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
