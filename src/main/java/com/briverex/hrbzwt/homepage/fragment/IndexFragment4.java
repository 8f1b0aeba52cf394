/*
 * Shows a download button that, after a confirmation dialog and a network check, fetches an
 * installer package into the app's external Downloads folder and offers to install it.
 * onCreateView binds the views, and initView builds the shared progress dialog and sizes the empty
 * filler area. onClick leads to downLoadFile, whose callbacks drive that progress dialog and, on
 * success, hand the saved file to installApk. The progress dialog is created once per view and
 * reused by every download callback.
 */
package com.briverex.hrbzwt.homepage.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.util.NetUtils;
import com.briverex.hrbzwt.util.StrUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

//我的项目
public class IndexFragment4 extends Fragment implements View.OnClickListener {
	private TextView tv_down_load;
	private LinearLayout ll_content,ll_empty;
	private ProgressDialog progressDialog;
	
	/**
	 * Factory that returns a fresh fragment with no arguments.
	 */
	public static IndexFragment4 instance() {
		return new IndexFragment4();
	}
	
	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so layout attributes on the XML root are not resolved
		// against the container.
		View view = inflater.inflate(R.layout.fragment_index4, null, false);
		tv_down_load = (TextView) view.findViewById(R.id.tv_down_load);
		ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
		ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
		initView();
		return view;
	}
	
	private void initView() {
		tv_down_load.setOnClickListener(this);
		
		progressDialog = new ProgressDialog(getContext());
		progressDialog.setTitle("正在下载……");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCanceledOnTouchOutside(false);
		//动态设置高度
		WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();//屏幕高度
		// Passing 0 for both specs means MeasureSpec.UNSPECIFIED, giving the content's natural
		// height before any layout pass has run.
		ll_content.measure(0, 0);
		int item_height = ll_content.getMeasuredHeight();//item项高度
		// Filler height is screen height minus three content heights minus 60 pixels; e.g. a 1920
		// px screen with 400 px content gives 1920 - 1200 - 60 = 660.
		int new_height = height - item_height * 3 - 60;//动态设置的高度
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, new_height);
		ll_empty.setLayoutParams(params);
	}
	
	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			case R.id.tv_down_load:
				new AlertDialog.Builder(getContext())
						.setTitle("提示")
						.setMessage("即将开始下载黑龙江省投资项目，是否开始下载？")
						.setNegativeButton("取消", null)
						.setPositiveButton("开始下载", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The download starts only when the check passes; otherwise
								// NetAvailable has already shown the no-network toast.
								if (NetAvailable()) {
									downLoadFile();
								}
							}
						})
						.show();
				break;
		}
	}
	
	private void downLoadFile() {
		OkGo.<File>get("http://tzxm.hljzwzx.gov.cn/hz_tzxm_root_hlj/file/HLJTZXM.apk")
				.cacheMode(CacheMode.DEFAULT)
				.execute(new FileCallback(getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/", "HLJTZXM.apk") {
					@Override
					public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
						// The code treats progress as a fraction of 1, so with max 100 the bar
						// shows percent; e.g. 0.375 becomes 37 after the int cast.
						progressDialog.setMax(100);
						progressDialog.setProgress((int) (progress * 100));
						super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
					}
					
					@Override
					public void onBefore(BaseRequest request) {
						// onBefore runs before the request is sent, so the dialog is already
						// visible when the first progress update arrives.
						progressDialog.show();
						super.onBefore(request);
					}
					
					@Override
					public void onSuccess(final File file, Call call, Response response) {
						// The dialog is dismissed before the install prompt, and the final file is
						// captured by the listener for installApk.
						progressDialog.dismiss();
						new AlertDialog.Builder(getContext())
								.setMessage("是否现在安装？")
								.setNegativeButton("否", null)
								.setPositiveButton("是", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										installApk(file);
									}
								})
								.show();
					}
					
					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						progressDialog.dismiss();
						// The fragment may be detached by the time the error arrives, and then
						// there is no context to show a toast with.
						if (getContext() != null) {
							Toast.makeText(getContext(), "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
	
	private void installApk(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Uri imageUri = FileProvider.getUriForFile(getContext(), "com.briverex.hrbzwt.myprovider.contentprovider", file);
			// NEW_TASK lets the installer open as its own task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
			intent.setDataAndType(imageUri, "application/vnd.android.package-archive");
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Below N the plain file Uri is still accepted by the installer.
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		}
		startActivity(intent);
	}
	
	/**
	 * Returns false after showing the no-network toast, so callers only need to skip their work.
	 */
	private boolean NetAvailable() {
		if(!NetUtils.isCheckNetAvailable(getContext())){
			StrUtils.showToast(getContext(),R.string.net_wrok_unconnetion_text);
			return false;
		}
		return true;
	}
}
