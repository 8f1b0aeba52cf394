/*
 * Opens a file given as the "path" extra. A value without a scheme is read straight from the local
 * file system; anything else is downloaded through LoadFileApi. In both cases showInfo writes the
 * name, the byte count and, for .txt files, the text into a single TextView. A downloaded body is
 * also saved in the cache directory under its last path segment.
 */
package org.bradarex.fileview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 文件查看：下载文件（LoadFileApi）到缓存目录后显示。文档的排版显示需要 X5 文档引擎，
 * 这里只显示文件名、大小，文本文件显示其内容。
 */
@ContentView(R.layout.activity_file_display)
public class FileDisplayActivity extends BaseActivity {
    @ViewInject(R.id.tv_file_info)
    private TextView tv_file_info;

    /**
     * Entry point for other screens; url may be a remote address or a plain local path.
     */
    public static void show(Context context, String url) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra("path", url);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        final String url = getIntent().getStringExtra("path");
        final String name = Uri.parse(url).getLastPathSegment();
        setTitle(name);
        tv_file_info.setText("正在加载…");
        Uri uri = Uri.parse(url);
        // A bare path such as /sdcard/x.txt parses with a null scheme, which is how local files
        // are told apart from URLs.
        if (uri.getScheme() == null) {
            // 本地文件（如下载到 hrbFiles 的附件）直接读出显示
            try (okio.BufferedSource in = okio.Okio.buffer(okio.Okio.source(new File(url)))) {
                showInfo(name, in.readByteArray());
            } catch (IOException e) {
                tv_file_info.setText("文件加载失败");
            }
            return;
        }
        LoadFileApi api = new Retrofit.Builder()
                .baseUrl(uri.getScheme() + "://" + uri.getEncodedAuthority() + "/")
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build().create(LoadFileApi.class);
        api.loadPdfFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx status or a missing body both count as failure.
                if (!response.isSuccessful() || response.body() == null) {
                    tv_file_info.setText("文件加载失败");
                    return;
                }
                try {
                    // The whole body is read into memory here, on the main thread, because the
                    // callbacks run there.
                    byte[] data = response.body().bytes();
                    // getName keeps only the final name part, so the file is written directly in
                    // the cache directory.
                    File file = new File(getCacheDir(), new File(name).getName());
                    try (OutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                    }
                    showInfo(name, data);
                } catch (IOException e) {
                    tv_file_info.setText("文件加载失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                tv_file_info.setText("文件加载失败");
            }
        });
    }

    private void showInfo(String name, byte[] data) throws IOException {
        String text = name + "\n" + data.length + " 字节";
        if (name.toLowerCase().endsWith(".txt")) {
            // Only names ending in .txt, in any letter case (e.g. a.TXT), get their bytes decoded
            // as UTF-8 and appended after a blank line.
            text += "\n\n" + new String(data, "UTF-8");
        }
        tv_file_info.setText(text);
    }
}
