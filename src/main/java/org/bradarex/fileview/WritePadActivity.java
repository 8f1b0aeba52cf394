/*
 * Collects a handwritten signature, saves it as a timestamped PNG on external storage, and uploads
 * it with an insId taken from the shared file list. onCreate binds the views, and initViews then
 * picks the file path and reads the "data" extra. The confirm button saves the drawing to that
 * path before postPicToServer sends the file. A successful upload closes the activity; a failed
 * one clears the pad.
 */
package org.bradarex.fileview;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.venusic.handwrite.view.HandWriteView;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.bradarex.apprtc.R;
import org.bradarex.apprtc.helper.ConstantString;
import org.bradarex.apprtc.helper.UtilCustom;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签名板 Activity
 **/
public class WritePadActivity extends Activity implements View.OnClickListener {

    public static final String TAG = WritePadActivity.class.getSimpleName();

    private HandWriteView handWriteView;
    private Button btn_cancle, btn_confirm;
    /**
     * Chosen once per activity instance in initViews, so every confirm writes to the same file.
     */
    private String path = null;
    private File file = null;
    /**
     * Replaced by the intent's "data" extra in initViews, and used only to decide whether the
     * upload may proceed.
     */
    private String insid = "";
    private TextView tv_close;
    private ImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circulate_write_pad_dialog);
        handWriteView = findViewById(R.id.handWriteView);
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_cancle = findViewById(R.id.btn_cancle);
        iv_close = findViewById(R.id.iv_close);
        tv_close = findViewById(R.id.tv_close);
        initViews();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // The millisecond timestamp gives each opening of the pad its own name, in the form
        // hrbSign/<millis>.png under the external storage root.
        path = Environment.getExternalStorageDirectory() + "/hrbSign/" + System.currentTimeMillis() + ".png";
        Log.i(TAG, "图片路径：" + path);
        file = new File(path);
        // mkdir creates only the last directory level, so the storage root must already exist; its
        // result is not checked.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdir();
        }
        if (getIntent() != null) {
            insid = getIntent().getStringExtra("data");
        }
        btn_confirm.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }

    /**
     * 上传图片到服务器
     */
    private void postPicToServer() {
        // The dialog is shown before the check, so the else branch must close it as well.
        U.showUploadDialog(this);
        // file is set in initViews, so this test turns on insid not being the empty string; insid
        // itself is not sent.
        if (file != null && !"".equals(insid)) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("file", file);
            // insId comes from the first entry of the shared file list; an empty list makes get(0)
            // throw IndexOutOfBoundsException.
            if (ConstantString.filelist!=null) {
                httpParams.put("insId",ConstantString.filelist.get(0).getInsId());
            }
            UtilCustom.uploadFiles("http://gov-portal.example/root_service/v2/nosee/upload_attach",
                    httpParams, new StringCallback() {
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Clearing the pad means the user must sign again before retrying.
                            super.onError(call, response, e);
                            U.closeLoadingDialog();
                            handWriteView.clear();
                            Toast.makeText(WritePadActivity.this,"上传失败",Toast.LENGTH_SHORT).show();
                            Log.e(TAG, "onError: " + e);
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.i(TAG, "onSuccess: " + s);
                            U.closeLoadingDialog();
                            try {
                                JSONObject root = new JSONObject(s);
                                // Success means only an error_code equal to "0". optString returns
                                // "" for a missing key, which counts as failure, and a numeric 0
                                // still matches because it is converted to text.
                                if ("0".equals(root.optString("error_code"))) {
                                    Toast.makeText(WritePadActivity.this,"上传成功",Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    // getString throws if error_msg is absent; the catch below
                                    // only prints the trace, so no message is shown.
                                    Toast.makeText(WritePadActivity.this, root.getString("error_msg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            Log.i(TAG, "insid: " + insid);
            U.closeLoadingDialog();
            ToastUtil.showToast("签名文件生成失败，请重试");
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // isSign rejects an empty pad, and save must write the PNG before postPicToServer uploads
        // the file at the same path.
        if (id == R.id.btn_confirm) {//确认保存
            if (handWriteView.isSign()) {
                try {
                    handWriteView.save(path, true, 10, false);
                    postPicToServer();
                } catch (IOException e) {
                    // When saving fails, no upload happens and the error only reaches the stack
                    // trace.
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast("您没有签名~");
            }
        } else if (id == R.id.btn_cancle) {
            // Cancel only wipes the drawing and keeps the activity open.
            handWriteView.clear();
        } else if (id == R.id.iv_close || id == R.id.tv_close) {
            finish();
        }
    }
}
