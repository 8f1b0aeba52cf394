/*
 * Runs the settings screen: it offers cache clearing, an about page, a licence page, an update
 * check and a logout button that is shown only to a logged-in user. The update check fetches the
 * server version code into serviceVersionCOde, and checkVersion compares it with the installed
 * version code. If the server is newer, a dialog chooses a download path by network type, and the
 * downloaded APK is installed only if its package name and signatures match this app. Logout stops
 * the signalling heartbeat and push, wipes the saved user info and login flags, and replaces this
 * screen with the login screen. progressDialog is created once in initview and is reused by every
 * download.
 */
package com.briverex.hrbzwt.mine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.WebviewActivity;
import com.briverex.hrbzwt.homepage.model.VersionUpdateModel;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

import org.bradarex.apprtc.SendMsgToSignalServerUtil;
import org.bradarex.apprtc.helper.ConstantString;
import org.json.JSONObject;

/**
 * 系统设置
 */
public class SetActivity extends Activity implements View.OnClickListener {
    /**
     * The logout button is looked up by a numeric id, and onClick matches the same number, so the
     * two must change together.
     */
    private Button bt_blue_exit;
    private RelativeLayout relaAboutSet, relaClearCacheSet, rel_check_update, rel_licence;
    private Intent in;
    private ImageView iv_point;
    /**
     * Created in initview and reused by every call to downLoadFile, so a download must not start
     * before initview has run.
     */
    private ProgressDialog progressDialog;
    /**
     * Both version fields start at 1 and are overwritten on every check. With an installed version
     * of 5, a server value of 6 shows the update dialog, while 5 or lower shows the "already
     * latest" toast.
     */
    private int versionCode = 1;
    private int serviceVersionCOde = 1;

    // 定义网络管理类 和 手机管理类
    ConnectivityManager mConnectivity;
    TelephonyManager mTelephony;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Must run before the extra is read below, because iv_point is only assigned inside
        // initview.
        initview();

        Intent intent = getIntent();
        // A missing "data" extra counts as false, so by default the new-version red dot is hidden.
        boolean flag = intent.getBooleanExtra("data", false);
        if (flag) {
            iv_point.setVisibility(View.VISIBLE);

        } else {
            iv_point.setVisibility(View.GONE);
        }

    }

    private void initview() {
        // A single dialog instance is kept for the activity's life, and downLoadFile only restyles
        // and re-shows it.
        progressDialog = new ProgressDialog(this);


        //网络连接使用
        //通过系统服务，取得网络连接管理器
        mConnectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        //通过系统服务，取得电话管理器
        mTelephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);


        //清除缓存
        relaClearCacheSet = (RelativeLayout) findViewById(R.id.relaClearCacheSet);
        //隐私条款
        rel_licence = (RelativeLayout) findViewById(R.id.rel_licence);
        //检查更新
        rel_check_update = (RelativeLayout) findViewById(R.id.rel_check_update);
        //是否有新版本
        iv_point = (ImageView) findViewById(R.id.iv_point);
        relaClearCacheSet.setOnClickListener(this);
        rel_licence.setOnClickListener(this);

        relaAboutSet = (RelativeLayout) findViewById(R.id.relaAboutSet);
        relaAboutSet.setOnClickListener(this);
        // The label is set in code here rather than taken from the layout.
        bt_blue_exit = (Button) findViewById(2131296355);
        bt_blue_exit.setText("退出当前账号");
        bt_blue_exit.setOnClickListener(this);
        rel_check_update.setOnClickListener(this);
        // Login state is read only once at creation, so the button's visibility is not refreshed
        // if the state changes while this screen stays open.
        if (!U.isLogin()) {//没有登录
            bt_blue_exit.setVisibility(View.GONE);
        } else {
            bt_blue_exit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the logout case matches the raw numeric id used in
        // initview.
        switch (v.getId()) {
            case R.id.relaClearCacheSet:
                U.toast(this, "清除成功");
                break;
            case R.id.relaAboutSet:
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_check_update:
                // Asynchronous: the result arrives in the StringCallback, which then calls
                // checkVersion.
                getServiceVersionCode();
                break;

            case R.id.rel_licence:
                Intent intent_licence = new Intent(this, WebviewActivity.class);
                intent_licence.putExtra("url", ConstantUrl.PERSONAL_LICENCE_URL);
                startActivity(intent_licence);
                break;


            case 2131296355:

                //点击退出登录  对该操作进行提示
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定退出登录?");//内容
                builder.setTitle("提示信息");//标题
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {//new 内部类
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The heartbeat is stopped before the stored credentials are cleared.
                        SendMsgToSignalServerUtil.getInstance().stopHeartBeat();
                        //清除保存的用户信息
                        SharedPreferences sp = SetActivity.this.getSharedPreferences("userInfo", MODE_PRIVATE);
                        // Removes every key in the "userInfo" preferences; apply writes to disk in
                        // the background and does not report failure.
                        sp.edit().clear().apply();


                        // Both the app's flag and the RTC layer's flag are reset to 0, so each
                        // treats the user as logged out.
                        U.login_state = 0;
                        ConstantString.RTC_LOGIN_STATE = 0;
                        in = new Intent();
                        in.setClass(SetActivity.this, LoginActivity.class);
                        // The dialog is dismissed before the login screen starts, and finish below
                        // removes settings from the back stack.
                        dialog.dismiss();
                        startActivity(in);
                        // 禁用百度推送的功能
                        PushManager.stopWork(SetActivity.this);

                        finish();
                    }
                });
                // Cancel only closes the dialog and leaves the session untouched.
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.create().show();
                break;
        }
    }

    /**
     * Closes the screen without a result; the View argument is ignored.
     */
    public void back(View view) {
        finish();
    }

    /**
     * 显示版本升级的对话框
     */
    private void showDialogUpdate() {
        // Uses the support-library dialog; the confirm button routes the download by the current
        // network type.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("版本升级")
                .setIcon(R.mipmap.logo)
                .setMessage("发现新版本！请及时更新")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Returns null when no network is active, which leads to the "check
                        // network" toast.
                        NetworkInfo info = mConnectivity.getActiveNetworkInfo();
                        if (info != null) {
                            //info.getType():0表示移动网络;1表示WIFI
                            int netType = info.getType();
                            int netSubtype = info.getSubtype();
                            // On Wi-Fi the download starts at once, on mobile data a confirmation
                            // dialog comes first, and any other network type only shows a toast.
                            if (netType == ConnectivityManager.TYPE_WIFI) {//正在使用Wi-Fi网络
                                //启动下载的任务
                                downLoadFile();
                            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                                //正在使用手机网络
                                showDialogMOBILE();

                            } else {
                                //其他网络类型
                                ToastUtil.showToast("请检查网络连接");
                            }
                        } else {
                            ToastUtil.showToast("请检查网络连接");
                        }


                    }

                }).setNegativeButton("取消", null);
        // The cancel button has a null listener, so it just closes the dialog.
        builder.create().show();
    }

    /**
     * Asks for consent before downloading over mobile data; only "continue" calls downLoadFile.
     */
    private void showDialogMOBILE() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("提示")
                .setIcon(R.mipmap.logo)
                .setMessage("您正在使用非Wi-Fi网络,继续下载会产生通用流量费用,建议您在Wi-Fi环境下载")
                .setPositiveButton("继续下载", (dialog, which) -> {
                    //启动下载的任务
                    downLoadFile();

                }).setNegativeButton("取消下载", null);
        builder.create().show();
    }

    //下载APK文件
    private void downLoadFile() {
        // Horizontal style with outside touches disabled, so only the back key handler below can
        // close the dialog mid-download.
        progressDialog.setTitle("正在下载……");
        //设置下载样式
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        //设置对话框背景点击事件无法取消
        progressDialog.setCanceledOnTouchOutside(false);
        //显示对话框
        progressDialog.show();

        // A fixed download address: every update always downloads this one file, whatever version
        // the server reported.
        String url = "http://zwfw.harbin.gov.cn/hz_root/parts/%E5%93%88%E5%B0%94%E6%BB%A8%E6%94%BF%E5%8A%A1%E6%9C%8D%E5%8A%A1.apk";

        GetRequest getRequest = OkGo.get(url);
        // The tag lets the back-key handler cancel this request through cancelTag.
        getRequest.tag("downloadapk");
        getRequest.execute(new FileCallback() {

            @Override
            public void onSuccess(File file, Call call, Response response) {
                progressDialog.dismiss();
                // The file is installed only after the signature check passes; otherwise it is
                // deleted so an unverified package is not kept.
                if (isSignedLikeThisApp(file)) {
                    installApk(file);
                } else {
                    file.delete();
                    ToastUtil.showToast("安装包校验失败");
                }
            }


            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                Log.e("下载进度--", "" + progress);
                // The progress value is a fraction. For example, 0.375 times 100 truncates to 37
                // on the dialog's default 0 to 100 scale.
                progressDialog.setProgress((int) (progress * 100));

            }

        });


        //点击返回键对话框消失
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> {

            // Only the first back press counts (repeat count 0): it closes the dialog and cancels
            // the tagged download. Returning false leaves the key event unconsumed.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                progressDialog.dismiss();
                OkGo.getInstance().cancelTag("downloadapk");
            }
            return false;
        });


    }


    //校验安装包的包名和签名与当前应用一致
    private boolean isSignedLikeThisApp(File file) {
        PackageManager manager = getPackageManager();
        // Parses the downloaded APK. The result is null when the file is not a readable package,
        // and that case is rejected below.
        PackageInfo archive = manager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects an archive whose package name differs from this app's, or one that carries no
        // signatures.
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = manager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures element by element and in order, so the
            // installed set and the archive set must match exactly.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //运行apk
    protected void installApk(File file) {
        // On API 24 and above, a FileProvider content URI with a read grant is used. Older
        // versions get a plain file URI and a new-task flag. setFlags replaces any earlier flags
        // rather than adding to them.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //由于没有在Activity环境下启动Activity,设置下面的标签
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.briverex.hrbzwt.myprovider.contentprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    
    //从服务器获取版本号并和当前版本号进行比较

    private void getServiceVersionCode() {

        // The same query parameters are sent by getServiceVersionCodeForRedPoint.
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("NOFlag", "new");
        HttpUtil.httpGet("/v2/extra/bbsj", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.optString("error_code");
                    String msg = jsonObject.optString("error_msg");
                    // An error_code of "0" means success; any other code shows the server's
                    // error_msg.
                    if ("0".equals(code)) {
                        JSONObject results = jsonObject.optJSONObject("results");
                        // optInt gives 0 when versionCode is missing, which checkVersion treats as
                        // not newer. A missing "results" object makes this line throw, and the
                        // catch below only logs it.
                        serviceVersionCOde = results.optInt("versionCode");
                        checkVersion();
                    } else {
                        ToastUtil.showToast(msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //从服务器获取版本号并和当前版本号进行比较

    private void getServiceVersionCodeForRedPoint() {
        // Same request as getServiceVersionCode, but the response is parsed by JsonCallback into a
        // typed model, and the result only toggles the red dot instead of showing dialogs.
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("NOFlag", "new");
        HttpUtil.httpGet("/v2/extra/bbsj", params, new JsonCallback<BaseModel<VersionUpdateModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseModel<VersionUpdateModel> versionUpdateModelBaseModel, Call call, Response response) {
                VersionUpdateModel data = new VersionUpdateModel();
                data = versionUpdateModelBaseModel.results;
                // Stores the server version in the shared field before the comparison reads it.
                serviceVersionCOde = data.getVersionCode();
                try {
                    checkVersionShowRedPoint();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //弹出提示确认升级对话框
    public void checkVersion() throws Exception {
        //当前应用的版本号
        versionCode = getVersionCode();
        //对比当前应用的版本号和服务器获取到的版本号
        if (versionCode < serviceVersionCOde) {
            // Only a strictly greater server version triggers the prompt.
            showDialogUpdate();
        } else {
            Toast.makeText(this, "当前已经是最新的版本", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Uses the same comparison as checkVersion but only shows or hides iv_point.
     */
    public void checkVersionShowRedPoint() throws Exception {
        //当前应用的版本号
        versionCode = getVersionCode();
        //对比当前应用的版本号和服务器获取到的版本号
        if (versionCode < serviceVersionCOde) {
            iv_point.setVisibility(View.VISIBLE);
        } else {
            iv_point.setVisibility(View.GONE);
        }
    }

    /**
     * 获取版本号 即 versionCode 之值---当前应用的版本号  --
     */

    private int getVersionCode() throws Exception {
        PackageManager manager = getPackageManager();
        // Flag 0 asks for no extra package details, because only versionCode and versionName are
        // read.
        PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
        int version = info.versionCode;
        String versionName = info.versionName;
        Log.e("TAG", "版本号" + version);
        Log.e("TAG", "版本名" + versionName);
        // The version name is logged but not returned.
        return version;
    }
}
