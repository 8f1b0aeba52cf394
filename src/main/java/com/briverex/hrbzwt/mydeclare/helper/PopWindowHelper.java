/*
 * Builds the upload choice sheet, a bottom PopupWindow with full-width buttons, and wraps the
 * attachment delete and rename requests. Each upload button dismisses the sheet and then starts
 * another activity for a result with a fixed request code. The calling Activity must handle that
 * code in onActivityResult. For the camera, the Activity must also read the photo path from the
 * static ConstantString.PIC_LOCATE, because that path is stored there before launch. The two
 * static request methods send GET calls with the current U.access_token and return the parsed
 * BaseModel to the caller's JsonCallback.
 */
package com.briverex.hrbzwt.mydeclare.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.mydeclare.model.RenameSuccessModel;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

/**
 * 上传弹窗：拍照（请求码 101，照片路径记在 ConstantString.PIC_LOCATE）、相册（102，KitKat 起 103）、
 * 文件（275）。结果由调用的 Activity 在 onActivityResult 中处理。附件的删除和重命名。
 */
public class PopWindowHelper {

    private final Context context;

    public PopWindowHelper(Context context) {
        this.context = context;
    }

    /**
     * The parameter, not the context field, drives the sheet. It is cast to Activity, so passing
     * any other Context throws ClassCastException.
     */
    public void showUploadPop(Context context) {
        final Activity activity = (Activity) context;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        // Passing true makes the window focusable, so it takes key and touch input while shown.
        final PopupWindow pop = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, here fully transparent, is what lets a PopupWindow react to
        // touches outside itself and to the back key.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        addButton(content, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // The file lives in the app's external cache directory and is named by the current
                // milliseconds, for example IMG_1700000000000.jpg, so each shot gets a new name.
                File photo = new File(activity.getExternalCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
                // The path is stored in a static because the camera writes straight to
                // EXTRA_OUTPUT. The result intent therefore need not carry the location, and the
                // Activity rereads it here when request code 101 comes back.
                ConstantString.PIC_LOCATE = photo.getAbsolutePath();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                activity.startActivityForResult(intent, 101);
            }
        });
        addButton(content, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // From API 19, the storage access framework picker is used under code 103. Older
                // devices use the gallery pick under 102, so the handler can tell which kind of
                // URI it receives.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    activity.startActivityForResult(intent, 103);
                } else {
                    activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 102);
                }
            }
        });
        addButton(content, "选择文件", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activity.startActivityForResult(intent, 275);
            }
        });
        addButton(content, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // Anchoring to the decor view with Gravity.BOTTOM places the sheet along the bottom edge
        // of the screen.
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 删除申请的附件
     */
    public static void deleteFile(Context context, String attachId, String insId, JsonCallback<BaseModel<RenameSuccessModel>> callback) {
        // The context argument is not used. The token is read from U at call time, so the request
        // uses whatever token is current then.
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        params.put("insId", insId);
        params.put("attach_id", attachId);
        HttpUtil.httpGet("/v2/approvals/remove_attach", params, callback);
    }

    /**
     * 重命名申请的附件
     */
    public static void renameFile(String insId, String attachId, String name, JsonCallback<BaseModel<RenameSuccessModel>> callback) {
        // Same request shape as deleteFile, plus real_name carrying the new display name.
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        params.put("insId", insId);
        params.put("attach_id", attachId);
        params.put("real_name", name);
        HttpUtil.httpGet("/v2/approvals/rename_attach", params, callback);
    }

    /**
     * Buttons stack vertically in the order they are added, each as wide as the sheet.
     */
    private void addButton(LinearLayout content, String text, View.OnClickListener listener) {
        Button button = new Button(content.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        content.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
