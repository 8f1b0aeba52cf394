/*
 * Shows confirmation dialogs for submitting, revoking and deleting an application, and sends the
 * matching GET request once the user confirms, reporting the outcome through toasts and listeners.
 * Each public confirmation method builds its dialog from the fragment's context. Only the positive
 * button calls the private request method; the negative button just closes the dialog. Submit
 * success reaches a listener held in a static field, while revoke and delete take their listener
 * per call. applyOnLine separately asks the server whether an item may be handled on the phone and
 * opens a web view if so.
 */
package com.briverex.hrbzwt.mydeclare.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.homepage.activity.DeclareWebViewActivity;
import com.briverex.hrbzwt.mydeclare.model.ApplyOnlineModel;
import com.briverex.hrbzwt.mydeclare.model.SubmitSuccessModel;
import com.briverex.hrbzwt.mydeclare.model.SuccessSimpleReslutModel;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

public class MyDeclareListHelper {

    /**
     * Static, so a listener set through any instance is shared by all of them and the last one set
     * wins. It stays null until set.
     */
    private static onSubmitSuccessListener onSubmitSuccessListener;

    public void setOnSubmitSuccessListener(MyDeclareListHelper.onSubmitSuccessListener onSubmitSuccessListener) {
        MyDeclareListHelper.onSubmitSuccessListener = onSubmitSuccessListener;
    }

    public static void submitThings(Fragment fragment, final String insId) {

        new AlertDialog.Builder(fragment.getContext())
                .setTitle("提示")
                .setMessage("您确定进行提交操作吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitApply(insId);
                    }
                }).show();

    }

    public static void revertThings(Fragment fragment, final String insId, final MyDeclareListHelper.OnDeleteSuccessListener listener) {

        new AlertDialog.Builder(fragment.getContext())
                .setTitle("提示")
                .setMessage("您确定撤销该申请吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        revertApply(insId, listener);
                    }
                }).show();

    }

    /**
     * Uses the support-library dialog builder, unlike submit and revert. The confirmation flow is
     * otherwise the same.
     */
    public static void deleteThings(Fragment fragment, final String insId, final MyDeclareListHelper.OnDeleteSuccessListener listener) {

        new android.support.v7.app.AlertDialog.Builder(fragment.getContext())
                .setTitle("提示")
                .setMessage("您确定删除该申请吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteApply(insId, listener);
                    }
                }).show();

    }

    private static void submitApply(String insId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("insId", insId);
        httpParams.put("appkey", "YOUR_APP_KEY");
        httpParams.put("access_token", U.access_token);

        // A toast always appears on success, and a refused submit (a non-zero error_code goes to
        // onError) shows the server's error_msg. The listener is notified only if one has been set.
        HttpUtil.httpGet("/v2/approvals/submit_item", httpParams, new JsonCallback<BaseModel<SubmitSuccessModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(BaseModel<SubmitSuccessModel> model, Call call, Response response) {
                ToastUtil.showToast("提交成功");
                if (MyDeclareListHelper.onSubmitSuccessListener != null) {
                    MyDeclareListHelper.onSubmitSuccessListener.onSubmitSuccess();
                }
            }
        });
    }

    /**
     * Only onSuccess is overridden, so this method shows no toast of its own when the request
     * fails.
     */
    private static void revertApply(String insId, final MyDeclareListHelper.OnDeleteSuccessListener listener) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("insId", insId);
        httpParams.put("appkey", "YOUR_APP_KEY");
        httpParams.put("access_token", U.access_token);

        HttpUtil.httpGet("/v2/approvals/revoke_item", httpParams, new JsonCallback<BaseModel<SuccessSimpleReslutModel>>() {
            @Override
            public void onSuccess(BaseModel<SuccessSimpleReslutModel> model, Call call, Response response) {

                String result = model.results.getResult();

                // All four checks must hold: error code 0, a non-null and non-empty result, and
                // that result parsing as true (Boolean.parseBoolean accepts "true" in any letter
                // case). Example: a result of "false" or "1" falls to the else branch and shows
                // the server's error_msg. The listener is called without a null check, so callers
                // must pass one.
                if (model.error_code == 0 && result != null && !result.equals("") && Boolean.parseBoolean(result)) {
                    ToastUtil.showToast("操作成功");
                    listener.onDeleteSuccess();
                } else {
                    ToastUtil.showToast(model.error_msg);
                }

            }
        });
    }

    private static void deleteApply(String insId, final MyDeclareListHelper.OnDeleteSuccessListener listener) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("insId", insId);
        httpParams.put("appkey", "YOUR_APP_KEY");
        httpParams.put("access_token", U.access_token);

        HttpUtil.httpGet("/v2/approvals/remove_item", httpParams, new JsonCallback<BaseModel<SuccessSimpleReslutModel>>() {
            @Override
            public void onSuccess(BaseModel<SuccessSimpleReslutModel> model, Call call, Response response) {

                String result = model.results.getResult();

                // Uses the same success test as revertApply. The listener must be non-null, since
                // it is called unchecked.
                if (model.error_code == 0 && result != null && !result.equals("") && Boolean.parseBoolean(result)) {
                    ToastUtil.showToast("操作成功");
                    listener.onDeleteSuccess();
                } else {
                    ToastUtil.showToast(model.error_msg);
                }
            }
        });
    }

    public static void applyOnLine(final Context context, String processTag, String processKey) {

        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("processTag", processTag);
        params.put("processKey", processKey);
        params.put("access_token", U.access_token);

        // Sent through httpGetHzRoot rather than httpGet, the method the other requests here use.
        HttpUtil.httpGetHzRoot("/basicform/getProInfo", params, new JsonCallback<BaseModel<ApplyOnlineModel>>() {
            @Override
            public void onSuccess(BaseModel<ApplyOnlineModel> model, Call call, Response response) {
                String outSideFlag = model.results.getOutSideFlag();//是否可以在手机端办理
                // Comparing from the literal side sends a null flag to the toast branch instead of
                // throwing. Only "0" opens DeclareWebViewActivity, with "webview" set to "zxsb"
                // and "flowkey" carrying the URL from the reply.
                if ("0".equals(outSideFlag)) {//可行
                    Intent intent = new Intent(context, DeclareWebViewActivity.class);
                    intent.putExtra("webview", "zxsb");
                    intent.putExtra("flowkey", model.results.getZxsbUrl());
                    context.startActivity(intent);
                } else {
                    ToastUtil.showToast("请到PC端办理该事项");
                }

            }
        });
    }

    //操作回调的接口
    public interface onSubmitSuccessListener {

        void onSubmitSuccess();
    }

    /**
     * Shared by revert and delete. onDeleteSuccess fires only after a reply passes the success
     * test.
     */
    public interface OnDeleteSuccessListener {

        void onDeleteSuccess();
    }
}
