/*
 * Provides three file helpers. One starts an OkGo download into the public Downloads directory
 * with toast feedback, one resolves a Uri to a filesystem path, and one copies an asset into the
 * cache directory. Path resolution starts in getPathByUri4kitkat, which decodes DocumentsContract
 * ids by provider authority and falls back to getPath. Both end in getDataColumn, which reads the
 * _data column from a ContentResolver query.
 */
package com.briverex.hrbzwt.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 文件工具：附件下载、Uri 转路径、assets 文件
 */
public class FileUtils {

    /**
     * 下载附件到 Download 目录，文件名用 name
     */
    public static void downLoadAttachFile(Context context, String url, String name) {
        // A null or empty address only shows a toast and makes no request.
        if (url == null || url.isEmpty()) {
            ToastUtil.showToast("附件地址为空");
            return;
        }
        ToastUtil.showToast("开始下载");
        // The request runs asynchronously, so the method returns right after starting it. The
        // result is reported only by the toast in onSuccess or onError.
        OkGo.get(url).execute(new FileCallback(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(), name) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                ToastUtil.showToast("下载完成：" + file.getPath());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtil.showToast("下载失败");
            }
        });
    }

    /**
     * 下载文件，文件名取自地址
     */
    public static void downLoadFile(Context context, String url) {
        downLoadAttachFile(context, url, null);
    }

    /**
     * Uri 对应的文件路径（file 或 content）
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A content Uri is resolved by querying its _data column; a provider without that
            // column yields null.
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * 4.4 以上的文档 Uri 转路径
     */
    public static String getPathByUri4kitkat(Context context, Uri uri) {
        // Null and non-document Uris go through getPath.
        if (uri == null || !DocumentsContract.isDocumentUri(context, uri)) {
            return getPath(context, uri);
        }
        String docId = DocumentsContract.getDocumentId(uri);
        // Document ids have the form type:value; for example, "image:42" gives split[0] "image"
        // and split[1] "42".
        String[] split = docId.split(":");
        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
            // Only the part after the colon is used, appended to the primary external storage
            // root.
            return Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
        } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
            // An id prefixed with raw: already holds the path, so "raw:/sdcard/a.pdf" becomes
            // "/sdcard/a.pdf".
            if (docId.startsWith("raw:")) {
                return docId.substring(4);
            }
            try {
                // A numeric id is appended to the public downloads table. A non-numeric id makes
                // parseLong throw, and the document Uri itself is then queried instead.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return getDataColumn(context, uri, null, null);
            }
        } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            // image and video select their media tables, and any other type falls through to
            // audio. split[1] is the row id matched by the _id selection.
            Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
        }
        return null;
    }

    /**
     * Returns the _data value of the first row, or null when the cursor is null or empty or the
     * query throws. The cursor is closed in every case.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 把 assets 里的文件复制到缓存目录，返回该文件
     */
    public static File getAssetsFile(Context context, String fileName) throws IOException {
        // Copies in 8 KB chunks until read returns -1, and an existing cache file of that name is
        // overwritten. try-with-resources closes both streams, and an IOException from opening or
        // copying reaches the caller.
        File file = new File(context.getCacheDir(), fileName);
        try (InputStream in = context.getAssets().open(fileName); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
