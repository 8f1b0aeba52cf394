/*
 * Lets the user download an installer package from a fixed address and then install it. Tapping
 * the download button first asks for confirmation, and downLoadFile runs only if NetAvailable()
 * returns true. downLoadFile starts an OkGo GET whose FileCallback saves the response under a
 * fixed file name. The same callback drives the progress dialog built in initViews: it is shown in
 * onBefore, updated in downloadProgress, and dismissed on success or error. On success a second
 * dialog offers to hand the saved file to the system installer through installApk.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

@ContentView(R.layout.activity_investment_projects)
public class InvestmentProjectsActivity extends BaseActivity {
    /**
     * Created once in initViews and reused for every download, so initViews must have run before
     * any download callback touches it.
     */
    private ProgressDialog progressDialog;//显示下载进度的弹框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        setTitle("投资项目");
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("正在下载……");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置进度条的样式
        progressDialog.setCanceledOnTouchOutside(false);//点击外部，不能关闭弹框
    }

    @OnClick(R.id.bt_download)
    public void downLoadFileClicked(View view) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("即将开始下载黑龙江省投资项目，是否开始下载？")
                .setNegativeButton("取消", null)
                .setPositiveButton("开始下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When NetAvailable() returns false the confirmation simply closes and no
                        // request is made.
                        if (NetAvailable()) {
                            downLoadFile();
                        }
                    }
                })
                .show();
    }

    private void downLoadFile() {
        OkGo.get("http://tzxm.hljzwzx.gov.cn/hz_tzxm_root_hlj/file/HLJTZXM.apk")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new FileCallback("HLJTZXM.apk") {
                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // progress is a fraction, so with a maximum of 100 a progress of 0.42 is
                        // shown as 42.
                        progressDialog.setMax(100);//设置进度条最大值为100
                        progressDialog.setProgress((int) (progress * 100));
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        progressDialog.show();
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(final File file, Call call, Response response) {
                        // The progress dialog is dismissed before the install prompt so the two
                        // dialogs never overlap.
                        progressDialog.dismiss();
                        new AlertDialog.Builder(InvestmentProjectsActivity.this)
                                .setMessage("是否现在安装？")
                                .setNegativeButton("否", null)
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Installing starts only after the user confirms; choosing
                                        // no keeps the downloaded file and does nothing further.
                                        installApk(file);
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                        Toast.makeText(InvestmentProjectsActivity.this, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N on, a file Uri can't be handed to another app, so the file is exposed
        // through a FileProvider content Uri and the installer is granted read access to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a FileProvider registered for this app that covers the
            // download's directory, otherwise getUriForFile throws.
            Uri apkUri = FileProvider.getUriForFile(this, "com.briverex.hrbzwt.myprovider.contentprovider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Before Android N, the installer accepts a plain file Uri without extra permission
            // flags.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}
