/*
 * Picks the service area the home page works with and publishes its settings to the static fields
 * of ConstantUrl and ConstantString. setDefaultArea uses the area saved in the "userInfo"
 * preferences if there is one. Otherwise it requests the open-area list, adopts the first entry
 * and persists it through saveOpenAreaInfo, so later calls take the local path. On both paths the
 * TextView gets the area name and OnAreaSetListener.onAreaSet runs only after every static field
 * is assigned.
 */
package com.briverex.hrbzwt.mine.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.homepage.model.OpenAreaModel;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomePageHelper {

    /**
     * 保存已开通的城市信息
     */
    public static void saveOpenAreaInfo(Context context, final OpenAreaModel openAreaModel, int gridPosition) {
        // The keys written here ("areaName", "imag_path", "gridposition" and the rest) must match
        // exactly the keys setDefaultArea reads back, or the saved area will not be restored.
        SharedPreferences userInfo = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userInfo.edit();
        edit.putString("areaName", openAreaModel.getArea_name());
        edit.putString("areaId", openAreaModel.getArea_id());
        edit.putString("website", openAreaModel.getWebsite());
        edit.putString("appsite", openAreaModel.getAppsite());
        edit.putString("vmcityout", openAreaModel.getVmcityout());
        edit.putString("imag_path", openAreaModel.getImg_path());
        edit.putInt("gridposition", gridPosition);
        // commit writes synchronously, so a setDefaultArea call made right after this already
        // finds the saved areaName and skips the request.
        edit.commit();
    }

    /**
     * 设置首页的默认定位城市
     */
    public static void setDefaultArea(final Context context, final TextView tv_location,
                                      final int position, final OnAreaSetListener onAreaSetListener) {
        SharedPreferences userInfo = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // A non-empty saved areaName is the only test for the local path. The other keys are read
        // without checks and fall back to their defaults when absent.
        if (!userInfo.getString("areaName", "").equals("")) {
            tv_location.setText(userInfo.getString("areaName", ""));
            ConstantUrl.BASE_URL = userInfo.getString("appsite", "");
            ConstantUrl.BASE_URL_WEB_VIEW = userInfo.getString("website", "");
            ConstantString.GRID_POSITION = userInfo.getInt("gridposition", 0);
            ConstantString.area_id = userInfo.getString("areaId", "00000000-0000-0000-0000-000000000000");
            ConstantString.area_name = userInfo.getString("areaName", "00000000-0000-0000-0000-000000000000");
            ConstantString.vmcityout = userInfo.getString("vmcityout", "");
            ConstantString.img_path = userInfo.getString("imag_path", "");
            // The listener is called after the statics are set, so it can read ConstantUrl and
            // ConstantString directly.
            onAreaSetListener.onAreaSet(userInfo.getString("areaName", ""));
        } else {
            HttpParams params = new HttpParams();
            params.put("appkey", "YOUR_APP_KEY");
            HttpUtil.httpGet("/v2/extra/open_areas", params, new JsonCallback<BaseModel<List<OpenAreaModel>>>() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }

                @Override
                public void onSuccess(BaseModel<List<OpenAreaModel>> listBaseModel, Call call, Response response) {
                    // Only the first open area is used. An empty list leaves the TextView, the
                    // statics and the preferences untouched, and onAreaSet is never called in that
                    // case.
                    if (listBaseModel.results.size() > 0) {
                        tv_location.setText(listBaseModel.results.get(0).getArea_name());
                        ConstantUrl.BASE_URL = listBaseModel.results.get(0).getAppsite();
                        ConstantUrl.BASE_URL_WEB_VIEW = listBaseModel.results.get(0).getWebsite();
                        ConstantString.area_id = listBaseModel.results.get(0).getArea_id();
                        ConstantString.area_name = listBaseModel.results.get(0).getArea_name();
                        ConstantString.vmcityout = listBaseModel.results.get(0).getVmcityout();
                        ConstantString.img_path = listBaseModel.results.get(0).getImg_path();

                        // The response carries no grid position, so the caller's position is both
                        // published and stored with the area.
                        ConstantString.GRID_POSITION = position;
                        saveOpenAreaInfo(context, listBaseModel.results.get(0), position);
                        onAreaSetListener.onAreaSet(listBaseModel.results.get(0).getArea_name());
                    }
                }
            });
        }

    }

    /**
     * Receives the chosen area's name once setDefaultArea has applied it, whether it came from
     * preferences or from the request.
     */
    public interface OnAreaSetListener {
        void onAreaSet(String areaName);
    }
}
