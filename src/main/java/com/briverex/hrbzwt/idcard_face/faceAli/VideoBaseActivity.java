/*
 * onCreate sets the layout and the subclass title, reads the display rotation, calls
 * createKitInstance, and then asks for the camera permission. doRun runs either from that
 * request's Runnable or, after a dialog, from onRequestPermissionsResult when the first result is
 * granted.
 */
package com.briverex.hrbzwt.idcard_face.faceAli;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.briverex.hrbzwt.R;

/**
 * 视频检测页面的基类：标题、切换摄像头菜单、屏幕方向；创建检测器，取得相机权限后开始预览（doRun）
 */
public abstract class VideoBaseActivity extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 10;
    protected int rotateDegree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_base);
        setTitle(actionBarTitle());
        // getRotation gives 0 to 3, so this yields degrees: ROTATION_90 (1) becomes 90 and
        // ROTATION_270 (3) becomes 270. It is read once and not updated later.
        rotateDegree = getWindowManager().getDefaultDisplay().getRotation() * 90;
        createKitInstance();
        PermissionUtils.askPermission(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA, new Runnable() {
            @Override
            public void run() {
                doRun();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result from a cancelled dialog, leaves doRun uncalled.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            doRun();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_video, menu);
        return true;
    }

    /**
     * 屏幕是否随重力自动旋转
     */
    boolean screenAutoRotate() {
        // The setting defaults to 0 when absent, so auto-rotate counts as off unless the value is
        // exactly 1.
        return Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    abstract void createKitInstance();

    abstract void doRun();

    abstract String actionBarTitle();
}
