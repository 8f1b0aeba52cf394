/*
 * Shows the attachment catalog of one application, identified by the "insId" intent extra, in an
 * expandable list, and lets the user upload, rename, delete or auto-generate attachments before
 * moving on to final submission. getData fetches the catalog and rebuilds the adapter, the rename
 * and delete handlers and the list of auto-include candidates. Every upload, rename, delete and
 * auto-match completion calls getData again, so the screen always reflects the server.
 * automaticMatching sends one request per candidate, and each request starts only after the
 * previous response arrives. nextStep lets the user leave only once checkUploadResult accepts the
 * current listData.
 */
package com.briverex.hrbzwt.mydeclare.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.mydeclare.adapter.UploadFilesListAdapter;
import com.briverex.hrbzwt.mydeclare.helper.PopWindowHelper;
import com.briverex.hrbzwt.mydeclare.model.FilesListModel;
import com.briverex.hrbzwt.mydeclare.model.RenameSuccessModel;
import com.briverex.hrbzwt.mydeclare.model.UploadSuccessModel;
import com.briverex.hrbzwt.util.FileUtils;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

@ContentView(R.layout.activity_upload_files)
public class UploadFilesActivity extends BaseActivity {
    public static final String TAG = UploadFilesActivity.class.getSimpleName();

    /**
     * Stays null until the first successful getData; checkUploadResult treats null as "not ready"
     * and returns false.
     */
    private List<FilesListModel> listData = null;
    private UploadFilesListAdapter adapter;

    @ViewInject(R.id.expandablelistview)
    private ExpandableListView expandableListView;

    @ViewInject(R.id.tv_help)
    private TextView tv_help;
    /**
     * Not injected, because it lives in the header view that initViews inflates separately.
     */
    private TextView tv_hint;

    @ViewInject(R.id.tv_auto_insert)
    private TextView tv_auto_insert;


    /**
     * Read from the intent in initViews and sent with every catalog, upload, rename and delete
     * request; forwarded to the submit screen as "data".
     */
    String insId = "";
    /**
     * Set in initViews to the external-storage root plus "/temp.png".
     */
    private String mFilePath;
    private String type = "";
    private ProgressDialog progressDialog;
    /**
     * Catalog entries whose getSelFlowreCatalog is "true"; rebuilt on every getData success and
     * used as the input to automaticMatching.
     */
    private List<FilesListModel> filesToUpload = new ArrayList<>();


    @Override
    public void initViews() {
        setTitle("上传附件");
        // The header is inflated without a parent and added before any adapter is set, which older
        // ListView versions require for addHeaderView.
        View pageHead = LayoutInflater.from(UploadFilesActivity.this).inflate(R.layout.include_upload_page_head, null, false);//初始化头文件
        tv_hint = (TextView) pageHead.findViewById(R.id.textView17);
        tv_hint.setText(Html.fromHtml("1、申请材料凡涉及国家机密的，不允许在互联网上传，请送达至审批机关。<br/>" +
                "2、请将申请书中内容填写完整，所需附件材料中*为必须上传材料，如需提交非必传项目，也应上传至对应附件目录。<br/>" +
                "3、要求原件的通过邮寄或现场送达到主办部门，确认材料上传齐全后点击保存并提交。<br/>" +
                "4、如需上传附件材料请点击附件目录文字，如需引用文件请点击附件目录后的引入图标。"));
        expandableListView.addHeaderView(pageHead);

        //获取文件所在的外部存储路径
        mFilePath = Environment.getExternalStorageDirectory().getPath();
        mFilePath += "/temp.png";

        // The catalog load starts at once, with whatever insId the intent carries.
        if (getIntent() != null) {
            insId = getIntent().getStringExtra("insId");
            type = getIntent().getStringExtra("type");
            getData(insId);
        }

        // Makes the list an accordion. For example, with three groups, expanding group 1 collapses
        // groups 0 and 2. A group with no children still expands, but a toast says there are no
        // attachments.
        expandableListView.setOnGroupExpandListener(groupPosition -> {
            if (expandableListView.getExpandableListAdapter().getChildrenCount(groupPosition) == 0) {
                ToastUtil.showToast("暂时没有附件");
            }
            //这里准备要关闭其他的组了
            int count = expandableListView.getExpandableListAdapter().getGroupCount();
            for (int j = 0; j < count; j++) {
                if (groupPosition != j) {// 关闭其他分组
                    expandableListView.collapseGroup(j);
                }
            }
        });

        tv_help.setOnClickListener(view -> {
            new AlertDialog.Builder(UploadFilesActivity.this)
                    .setTitle("提示")
                    .setMessage(R.string.attch_hint)
                    .setPositiveButton("确定", null)
                    .create()
                    .show();
        });

        // The view is greyed and made unclickable before any work starts, so a second tap cannot
        // launch another matching run while one is in flight.
        tv_auto_insert.setOnClickListener(view -> {
            tv_auto_insert.setBackgroundColor(Color.parseColor("#bcbcbc"));
            tv_auto_insert.setTextColor(Color.parseColor("#333333"));
            tv_auto_insert.setClickable(Boolean.parseBoolean("false"));
            if (filesToUpload.size() > 0) {
                U.showLoadingDialog(this);
                // Matching starts at index 0 with 0 successes. The listener receives the total
                // count once the last candidate has answered.
                automaticMatching(filesToUpload, 0, 0, new OnInterfaceSuccessListener() {
                    @Override
                    public void onInterfaceSuccess(int successCount) {
                        U.closeLoadingDialog();

                        AlertDialog.Builder builder = new AlertDialog.Builder(UploadFilesActivity.this);
                        // Both dialog branches reload the catalog when confirmed, so any
                        // attachments generated on the server show up in the list.
                        if (successCount > 0) {
                            builder.setTitle("提示").setMessage("已成功为您自动生成" + successCount + "个附件。")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getData(insId);
                                        }
                                    })
                                    .create()
                                    .show();
                        } else {
                            builder.setTitle("提示").setMessage("暂时没有可为您自动生产的附件").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getData(insId);
                                }
                            })
                                    .create()
                                    .show();
                        }
                    }

                    // Reached when a matching response is not a parsable JSON array; the run stops
                    // without a dialog.
                    @Override
                    public void onInterfaceFail() {
                        U.closeLoadingDialog();
                    }

                    // A network error on any candidate ends the whole run, and the remaining
                    // candidates are not requested.
                    @Override
                    public void onInterfaceError(String message) {
                        U.closeLoadingDialog();
                        new AlertDialog.Builder(UploadFilesActivity.this).setTitle("提示").setMessage(message).setPositiveButton("确定", null).create().show();
                    }
                });
            } else {
                ToastUtil.showToast("暂无可自动引用附件");
            }
        });
    }

    //获取上传附件列表
    final void getData(String requestInsId) {
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        params.put("insId", requestInsId);

        HttpUtil.httpGet("/v2/approvals/attachs", params,
                new JsonCallback<BaseModel<List<FilesListModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<FilesListModel>> listBaseModel, Call call, Response response) {
                        // Cleared first, so repeated reloads do not add the same candidates twice.
                        filesToUpload.clear();
                        adapter = new UploadFilesListAdapter(UploadFilesActivity.this, listBaseModel.results, insId);
                        listData = listBaseModel.results;
                        // An empty catalog means there is nothing to attach. The user goes
                        // straight to final submission, and this activity is finished.
                        if (listData.size() == 0) {
                            Intent intent = new Intent();
                            intent.setClass(UploadFilesActivity.this, MyDeclareFinalSubmitActivity.class);
                            intent.putExtra("data", insId);
                            intent.putExtra("type", type);
                            startActivity(intent);
                            finish();
                        }
                        expandableListView.setAdapter(adapter);

                        // The handlers must be set again on each reload, because every reload
                        // creates a new adapter.
                        adapter.setRenameListener(id -> renameFile(id));
                        adapter.setDeleteFileListener(new UploadFilesListAdapter.DeleteFileListener() {
                            @Override
                            public void deleteFile(String id) {

                                // The loading dialog is closed on both outcomes; only a successful
                                // delete triggers a reload.
                                U.showLoadingDialog(UploadFilesActivity.this);
                                PopWindowHelper.deleteFile(UploadFilesActivity.this, id, insId, new JsonCallback<BaseModel<RenameSuccessModel>>() {
                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        U.closeLoadingDialog();
                                    }

                                    @Override
                                    public void onSuccess(BaseModel<RenameSuccessModel> renameSuccessModelBaseModel, Call call, Response response) {
                                        U.closeLoadingDialog();
                                        getData(insId);
                                    }

                                });
                            }
                        });

                        // Only entries flagged with the exact string "true" become auto-include
                        // candidates.
                        for (int i = 0; i < listBaseModel.results.size(); i++) {
                            if ("true".equals(listBaseModel.results.get(i).getSelFlowreCatalog())) {
                                filesToUpload.add(listBaseModel.results.get(i));
                            }
                        }

                        // With no candidates, the auto-insert view is greyed and disabled. Nothing
                        // in getData turns it back on.
                        if (filesToUpload.size() == 0) {
                            tv_auto_insert.setBackgroundColor(Color.parseColor("#bcbcbc"));
                            tv_auto_insert.setTextColor(Color.parseColor("#333333"));
                            tv_auto_insert.setClickable(Boolean.parseBoolean("false"));
                        }
                        U.closeLoadingDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        U.closeLoadingDialog();
                    }
                });
    }

    //下一步
    @OnClick(R.id.tv_next_step)
    public void nextStep(View view) {

        if (checkUploadResult()) { //首先进行文件上传的判断
            Intent intent = new Intent();
            intent.setClass(UploadFilesActivity.this, MyDeclareFinalSubmitActivity.class);
            intent.putExtra("data", insId);
            intent.putExtra("type", type);
            startActivity(intent);
        } else {
            ToastUtil.showToast("请完善必选附件材料,如果没有必传的材料请至少上传一个材料");
        }
    }

    //检查文件是否上传，如果必传附件没有上传，不允许跳转到下一步
    public Boolean checkUploadResult() {
        boolean nextStep = false;
        if (listData == null) {
            return nextStep;
        }
        // The count only selects which of the two rules applies below.
        int necessary = 0; //判断是不是必传附件
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getRequired()) { //必选附件
                ++necessary;
            }
        }
        if (necessary > 0) { //包含必选附件
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getRequired()) {
                    // A required group with an empty item list fails immediately.
                    if (listData.get(i).getItems().size() > 0) { //判断附件项下面是否有至少一个附件
                        int fileCount = 0;
                        for (int j = 0; j < listData.get(i).getItems().size(); j++) {  //附件项下面是否有电子文件
                            // Boolean.parseBoolean is true only for "true", ignoring case, so a
                            // null or any other is_example value counts the item as a real file.
                            if (!Boolean.parseBoolean(listData.get(i).getItems().get(j).getIs_example())) {
                                fileCount++;
                            }
                        }
                        // The first required group without a real file returns false at once. A
                        // true result therefore means every required group passed.
                        if (fileCount > 0) { //如果必选附件项下面有文件
                            nextStep = true;
                        } else {  //附件项下面没有文件
                            nextStep = false;
                            return nextStep;
                        }
                    } else {
                        nextStep = false;
                        Log.i("测试附件是否上传", "是必传附件，但是没有上传。");
                        return nextStep;
                    }
                }

            }
        } else { //不包含必选附件
            // Without required groups, the result stays false when all groups are empty or hold
            // only example items.
            for (int i = 0; i < listData.size(); i++) {
                for (int j = 0; j < listData.get(i).getItems().size(); j++) {  //判断电子文件数是否为0
                    if (!Boolean.parseBoolean(listData.get(i).getItems().get(j).getIs_example())) {
                        nextStep = true;
                    }
                }
            }
        }
        return nextStep;
    }

    //回调结果，进行上传文件，并刷新界面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The path comes from ConstantString.PIC_LOCATE, not from the result intent, and
            // resultCode is not checked here.
            case 101: { //照相
                Log.i("123", "onActivityResult*******************mFilePath:" + ConstantString.PIC_LOCATE);
                // An empty stored path means there is no photo, so nothing is uploaded.
                if (!"".equals(ConstantString.PIC_LOCATE)) {
                    uploadFiles(ConstantString.PIC_LOCATE);
                }
            }
            break;

            case 102:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        Uri.parse(Uri.encode(uri.toString()));
                        Log.i(TAG, "uri: " + uri);
                        String filePath = FileUtils.getPath(UploadFilesActivity.this, uri);

                        // A Uri that resolves to a null or empty path is dropped without any
                        // message.
                        if (filePath != null && !filePath.equals("")) {
                            uploadFiles(filePath);
                        }
                    }
                }
                break;

            case 103:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String path = FileUtils.getPathByUri4kitkat(UploadFilesActivity.this, data.getData());
                        if (path != null && !path.equals("")) {
                            uploadFiles(path);
                        }
                    }
                }
                break;

            // The returned Uri is opened again with ACTION_GET_CONTENT through startActivity, not
            // startActivityForResult, so that picker's result never comes back to this method.
            case 275:
                if (data != null) {
                    Uri uri = data.getData();
                    String path = uri.getPath();
                    Log.i("123", "------->" + path);
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setDataAndType(uri, "*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivity(intent);
                }
                break;

            // Also covers codes not listed above, and skips the reload when insId is null.
            default:
                if (insId != null) {
                    getData(insId);
                }
        }

    }

    //文件上传
    private void uploadFiles(String uri) {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        params.put("insId", insId);
        params.put("menu_id", U.menu_id);

        Log.i(TAG, "insId: " + insId);
        Log.i(TAG, "menu_id: " + U.menu_id);

        File file = new File(uri);
        params.put("file", file);
        if (file.exists()) {
            HttpUtil.uploadFiles("/v2/approvals/upload_attach", params,
                    new JsonCallback<BaseModel<UploadSuccessModel>>() {

                        // Each upload creates a new non-cancelable horizontal progress dialog and
                        // keeps it in the shared field, so the other callbacks dismiss the most
                        // recent one.
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            progressDialog = new ProgressDialog(UploadFilesActivity.this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setTitle("正在上传……");
                            progressDialog.setCancelable(false);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // The dialog is dismissed and the exception message shown as a toast;
                            // String.valueOf turns a null message into the text "null".
                            super.onError(call, response, e);
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                ToastUtil.showToast(String.valueOf(e.getMessage()));
                            }
                        }

                        @Override
                        public void onSuccess(BaseModel<UploadSuccessModel> uploadSuccessModelBaseModel, Call call, Response response) {
                            // After a successful upload the catalog is reloaded, so the new file
                            // appears under its group.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            getData(insId);
                        }

                        @Override
                        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            super.upProgress(currentSize, totalSize, progress, networkSpeed);
                            progressDialog.setMax(100);
                            progressDialog.setProgress((int) (progress * 100));
                        }
                    });
        }
    }

    //文件重命名
    public void renameFile(String id) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = Float.parseFloat("0.5");
        getWindow().setAttributes(lp);

        //加载新建文件夹视图
        LayoutInflater inflater = LayoutInflater.from(UploadFilesActivity.this);
        View view = inflater.inflate(R.layout.pop_add_new_folder, null);

        EditText et_new_folder_name = (EditText) view.findViewById(R.id.et_new_folder_name);
        et_new_folder_name.setHint("请输入新的文件名");
        Button buttonComfirm = (Button) view.findViewById(R.id.btn_comfirm);
        Button buttonCancel = (Button) view.findViewById(R.id.btn_cancel);


        // The popup is focusable, so its EditText can take keyboard input. Outside touches do not
        // close it; only the two buttons do.
        final PopupWindow window = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation((View) ((Activity) context).findViewById(R.id.expandablelistview), Gravity.CENTER, 0, 0);
        window.setFocusable(true);
        // false点击屏幕边缘的时候是隐藏不了
        window.setOutsideTouchable(false);

        // Every dismissal, from cancel or from a successful rename, goes through this listener, so
        // the dim is always undone.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {    //设置window的消失监听
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = Float.parseFloat("1");
                getWindow().setAttributes(lp);
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {   //关闭pop
                window.dismiss();
            }
        });

        //点击确定上传文件名字，并刷新列表
        buttonComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is sent as is, even when empty. Only onSuccess is handled, so
                // after a failed rename the popup stays open.
                PopWindowHelper.renameFile(insId, id, et_new_folder_name.getText().toString(),
                        new JsonCallback<BaseModel<RenameSuccessModel>>() {
                            @Override
                            public void onSuccess(BaseModel<RenameSuccessModel> renameSuccessModelBaseModel, Call call, Response response) {
                                window.dismiss();
                                getData(insId);
                            }
                        });
            }
        });
    }

    // 逐个请求自动匹配，全部完成后回调成功数量
    private void automaticMatching(List<FilesListModel> filesListModels, int serialNum, int successNum, OnInterfaceSuccessListener interfaceSuccessListener) {
        // Reached when serialNum equals the list size. An empty list therefore reports 0 at once,
        // although the click handler never starts a run on an empty list.
        if (serialNum > filesListModels.size() - 1) {
            U.closeLoadingDialog();
            interfaceSuccessListener.onInterfaceSuccess(successNum);
        } else {

            HttpParams params = new HttpParams();
            params.put("menuId", filesListModels.get(serialNum).getMenu_id());
            // Instance and flow keys are read from the launching intent here, not from the insId
            // field.
            params.put("flowInsId", getIntent().getStringExtra("insId"));
            params.put("flowDefKey", getIntent().getStringExtra("flowKey"));
            params.put("userId", U.uid);
            params.put("userName", SharedPreferenceUtil.getPernalInfoModel(this).getReal_name());

            Log.i(TAG, "flowInsId: " + getIntent().getStringExtra("insId"));
            Log.i(TAG, "flowDefKey: " + getIntent().getStringExtra("flowKey"));
            Log.i(TAG, "userId: " + U.uid);
            Log.i(TAG, "userName: " + SharedPreferenceUtil.getPernalInfoModel(this).getReal_name());
            Log.i(TAG, "menuId: " + filesListModels.get(serialNum).getMenu_id());

            HttpUtil.httpGetAutoInclude("/automaticMatching", params, new StringCallback() {

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    interfaceSuccessListener.onInterfaceError(e.getMessage());
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONArray jsonArray = new JSONArray(s);
                        // Only the first array element is read. An empty array or a missing
                        // "resultFlag" throws JSONException, which ends the run through
                        // onInterfaceFail.
                        String resultFlag = jsonArray.getJSONObject(0).getString("resultFlag");
                        // Both "success" and "crossNetwork" count as generated attachments; any
                        // other flag moves on without counting.
                        if ("success".equals(resultFlag) || "crossNetwork".equals(resultFlag)) {
                            automaticMatching(filesListModels, serialNum + 1, successNum + 1, interfaceSuccessListener);
                        } else {
                            automaticMatching(filesListModels, serialNum + 1, successNum, interfaceSuccessListener);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        interfaceSuccessListener.onInterfaceFail();
                    }
                }
            });
        }
    }

    /**
     * Receives the outcome of one automaticMatching run: the success count, a response that could
     * not be parsed, or a network error message.
     */
    public interface OnInterfaceSuccessListener {
        void onInterfaceSuccess(int num);

        void onInterfaceFail();

        void onInterfaceError(String message);
    }

}
