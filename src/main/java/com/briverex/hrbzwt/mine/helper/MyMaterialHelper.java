/*
 * Sends folder and attachment management requests to the /v2/attachs endpoints and reports
 * completion through onOpreateDoneListener. Each method builds HttpParams with the app key and
 * U.access_token and calls HttpUtil.httpGet. Each pairs U.showLoadingDialog with a
 * U.closeLoadingDialog call in both the error and success callbacks. createNewFolder and
 * renameFolder check the EditText before sending and dismiss the given PopupWindow once a response
 * arrives. The two delete methods take only an id and need no input check.
 */
package com.briverex.hrbzwt.mine.helper;

import android.content.Context;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMaterialHelper {
    public static void createNewFolder(final Context context, final EditText edt_folder_name,
                                       final PopupWindow window, final onOpreateDoneListener listener) {
        // With an empty name no request is sent and the popup stays open; only the prompt toast
        // appears.
        if (!StrUtils.isEdtTxtEmpty(edt_folder_name)) {
            U.showLoadingDialog(context);
            HttpParams params = new HttpParams();
            params.put("appkey", "YOUR_APP_KEY");
            params.put("access_token", U.access_token);
            params.put("folder_name", StrUtils.getEdtTxtContent(edt_folder_name));
            HttpUtil.httpGet("/v2/attachs/create_folder", params, new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    U.closeLoadingDialog();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    U.closeLoadingDialog();
                    // The popup is dismissed and the listener fires before the body is parsed. The
                    // caller is therefore notified on every successful HTTP response, even when
                    // error_code reports a failure.
                    window.dismiss();
                    listener.onOperateDone();

                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String error_code = jsonObject.getString("error_code");
                        // error_code is compared as a string. "0" means created, "20413" gets the
                        // duplicate-name message, and any other code gets the generic retry
                        // message.
                        if (error_code.equals("0")) {
                            ToastUtil.showToast("新建成功");

                        } else if (error_code.equals("20413")) {
                            ToastUtil.showToast("文件夹/目录已存在或重名");
                        } else {
                            ToastUtil.showToast("新建失败，请重试");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            // The toast asks the user to fill in a folder name.
            ToastUtil.showToast("请填写文件夹名称！");
        }
    }

    /**
     * folderId is sent unchanged as folder_id, and the EditText content becomes new_name.
     */
    public static void renameFolder(final Context context, String folderId, final EditText edt_folder_name,
                                    final PopupWindow window, final onOpreateDoneListener listener) {
        if (!StrUtils.isEdtTxtEmpty(edt_folder_name)) {
            U.showLoadingDialog(context);
            HttpParams params = new HttpParams();
            params.put("appkey", "YOUR_APP_KEY");
            params.put("access_token", U.access_token);
            params.put("folder_id", folderId);
            params.put("new_name", StrUtils.getEdtTxtContent(edt_folder_name));
            HttpUtil.httpGet("/v2/attachs/rename_folder", params, new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    U.closeLoadingDialog();
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    U.closeLoadingDialog();
                    // The popup closes on any successful HTTP response, but the listener is called
                    // further down only when error_code is "0".
                    window.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String error_code = jsonObject.getString("error_code");
                        if (error_code.equals("0")) {
                            listener.onOperateDone();
                            ToastUtil.showToast("修改成功");
                        } else {
                            ToastUtil.showToast("修改失败，请重试");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ToastUtil.showToast("请填写文件夹名称！");
        }
    }

    /**
     * The response body is not read: any successful HTTP response closes the loading dialog,
     * notifies the listener and shows the deleted message.
     */
    public static void deleteFolder(final Context context, String folderId, final onOpreateDoneListener listener) {

        U.showLoadingDialog(context);
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        params.put("folder_id", folderId);
        HttpUtil.httpGet("/v2/attachs/remove_folder", params, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                U.closeLoadingDialog();
                listener.onOperateDone();
                ToastUtil.showToast("文件夹删除成功");
            }
        });


    }

    /**
     * The folderId argument is sent as attach_id, so callers pass the attachment's id here.
     * Success handling matches deleteFolder: the body is not inspected.
     */
    public static void deleteAttach(final Context context, String folderId, final onOpreateDoneListener listener) {

        U.showLoadingDialog(context);
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        params.put("attach_id", folderId);
        HttpUtil.httpGet("/v2/attachs/remove_attach", params, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                U.closeLoadingDialog();
                listener.onOperateDone();
                ToastUtil.showToast("附件删除成功");
            }
        });
    }


    /**
     * Lets the caller refresh its listing after a create, rename or delete. For createNewFolder it
     * fires whether or not the server reported success.
     */
    public interface onOpreateDoneListener {
        void onOperateDone();
    }
}
