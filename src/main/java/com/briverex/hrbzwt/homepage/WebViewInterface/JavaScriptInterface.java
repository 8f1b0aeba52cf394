/*
 * Bridge object for a WebView: page script calls downLoadFileUrl, which names the file and passes
 * it to downLoadFile. downLoadFile downloads with OkGo into hrbFiles on external storage and
 * drives a progress dialog from the download callbacks. On success it offers to open the file in
 * an image preview or a file viewer, chosen by the file's extension. Each download replaces the
 * progressDialog field, and that download's callbacks read it.
 */
package com.briverex.hrbzwt.homepage.WebViewInterface;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.briverex.hrbzwt.homepage.activity.PreviwPicActivity;
import com.briverex.hrbzwt.util.ToastUtil;

import java.io.File;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.bradarex.fileview.FileDisplayActivity;

public class JavaScriptInterface {

    Context context;

    ProgressDialog progressDialog ;  // 进度条控件

    public JavaScriptInterface(Context mContext) {
        context = mContext;
    }


    /**
     * This annotation exposes the method to page script once the object is added to the WebView.
     */
    @JavascriptInterface

    public void  downLoadFileUrl(String downloadurl ){

        // Returns an empty string when the URL has no recognizable extension.
        String ext = MimeTypeMap.getFileExtensionFromUrl(downloadurl);
        // The name is the current time in milliseconds plus the extension. A URL ending in
        // report.docx gives "<millis>.docx", and a URL without an extension gives just the
        // millisecond number.
        String name = new Date().getTime()+"" + ("".equals(ext) ? "" : "." + ext) ;  // 文件名称


        downLoadFile(downloadurl,name);

    }


    /**

     * 下载文件

     *

     * @param url 下载url

     * @param name 文件名称

     */

    private void downLoadFile(String url,String name) {



        progressDialog =new ProgressDialog(context);
        progressDialog.setTitle("正在下载……");
        // 1 is ProgressDialog.STYLE_HORIZONTAL, which shows the percentage bar.
        progressDialog.setProgressStyle(1);
        progressDialog.setCanceledOnTouchOutside(false);
        OkGo.<File>get(url)
                .cacheMode(CacheMode.DEFAULT)

                .execute(new FileCallback(Environment.getExternalStorageDirectory().getPath()+"/hrbFiles",name) {
                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        //回调下载进度
                        progressDialog.setMax(100);
                        // progress is a fraction from 0 to 1, so 0.37 becomes 37 on the 100-step
                        // bar.
                        progressDialog.setProgress((int)(progress*100F));
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // The dialog appears when the request starts, not when it is built.
                        progressDialog.show();
                        super.onBefore(request);
                    }

                    @Override public void onSuccess(final File file, Call call, Response response) {

                        progressDialog.dismiss();
                        new AlertDialog.Builder(context)
                                .setMessage("下载成功，文件保存在手机文件管理器的 hrbFiles 文件夹中")
                                .setNegativeButton("确定",null)
                                .setPositiveButton("查看",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String path = file.getPath();
                                        // The check uses contains on the whole path, so the
                                        // extension may appear anywhere in it. Images go to
                                        // PreviwPicActivity, which receives the path as its "url"
                                        // extra.
                                        if (path.contains(".jpg") || path.contains(".png") || path.contains(".jpeg")|| path.contains(".bmp")|| path.contains(".gif")){
                                            Intent intent_download = new Intent(context, PreviwPicActivity.class);

                                            intent_download.putExtra("title","");   // 界面title传入

                                            intent_download.putExtra("url",path);  // 文件路径传入

                                            context.startActivity(intent_download);      // 进入图片预览界面
                                        }else if(path.contains(".pdf") || path.contains(".txt") || path.contains(".ofd")){
                                            ToastUtil.showToast("暂不支持预览此格式的文件");
                                        }else {
                                            if (!"".equals(path)) {
                                                FileDisplayActivity.show(context,path);
                                            } else {
                                                ToastUtil.showToast("暂时无法查看附件");
                                            }
                                        }


                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure the dialog closes and a toast is shown; no file path is
                        // offered.
                        progressDialog.dismiss();
                        ToastUtil.showToast("下载失败");
                    }

                });
    }
}
