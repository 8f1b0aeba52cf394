/*
 * Fetches the department list from the server with an appkey parameter and passes the results to a
 * listener. A loading dialog stays up for the length of the request.
 */
package com.briverex.hrbzwt.map;

import android.content.Context;

import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 获取地图机构列表
 */
public class GetMapDepartment {

    public interface OnMapListLoadedListener {
        void onMapListLoaded(List<MapDepartmentListModel> departmentList);
    }

    public static void getMapDepartmentList(final Context context, final OnMapListLoadedListener listener) {
        // The dialog opened here is closed in both onError and onSuccess.
        U.showLoadingDialog(context);
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        HttpUtil.httpGet(ConstantUrl.GET_MAP_DEPARTMENT_LIST, params, new JsonCallback<BaseModel<List<MapDepartmentListModel>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure the listener is not called; after the base handling, only the dialog
                // is closed.
                super.onError(call, response, e);
                U.closeLoadingDialog();
            }

            @Override
            public void onSuccess(BaseModel<List<MapDepartmentListModel>> data, Call call, Response response) {
                U.closeLoadingDialog();
                // The listener receives data.results directly, with no filtering.
                listener.onMapListLoaded(data.results);
            }
        });
    }
}
