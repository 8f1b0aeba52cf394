/*
 * Shows the departments of one area in a list and lets the user pick another area from a popup
 * grid or search by typed text. Two HTTP GET requests fill the area grid and the department list
 * through their callbacks, and picking an area reloads the departments. Tapping a department or
 * searching writes the chosen details into static ConstantString fields and then sends a
 * changeFragment broadcast. The highlighted grid index is also kept in ConstantString, so it
 * carries over from one popup to the next. Views must be found before listeners are set and the
 * first request runs, because the callbacks use those fields.
 */
package com.briverex.hrbzwt.map.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BroadCastManager;
import com.briverex.hrbzwt.map.adapter.AreaAdapter;
import com.briverex.hrbzwt.map.adapter.MapDepartmentAdapter;
import com.briverex.hrbzwt.map.model.AreaModel;
import com.briverex.hrbzwt.map.model.MapDepartmentModel;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*按部门查找*/
public class MapDepartmentFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = MapDepartmentFragment.class.getSimpleName();
    private TextView tv_area;
    private EditText et_search;
    private ListView lv_department;

    private PopupWindow window;
    private ImageView iv_search;
    private GridView gridView;

    private MapDepartmentAdapter adapter;
    /**
     * Empty-state view, inflated separately from the fragment layout; its visibility is switched
     * against the list's whenever a department request ends.
     */
    private View viewNoData;
    private RelativeLayout ll_head;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_department, container, false);
        initViews(view);
        initListener();
        // Loads departments for a fixed default area name so the list is filled before any area is
        // picked.
        getDepartmentListData("哈尔滨");
        return view;
    }

    private void initViews(View view) {
        tv_area = (TextView) view.findViewById(R.id.tv_area);
        et_search = (EditText) view.findViewById(R.id.et_search);
        lv_department = (ListView) view.findViewById(R.id.lv_department);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        ll_head = (RelativeLayout) view.findViewById(R.id.ll_head);
        viewNoData = LayoutInflater.from(getActivity()).inflate(R.layout.include_layout_nodata, null, false);
    }

    private void initListener() {
        tv_area.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search://搜索
                // An empty field only shows a prompt; otherwise phone and introduction are cleared
                // so that only the typed text, stored as both area and department info, is passed
                // on.
                if (StrUtils.isEdtTxtEmpty(et_search)) {
                    ToastUtil.showToast("请输入地址");
                } else {
                    ConstantString.MAP_DEPARTMENT_PHONE = "";
                    ConstantString.MAP_DEPARTMENT_INTRUDUCTION = "";
                    U.hideKeyboard(et_search);
                    ConstantString.MAP_AREA_INFO = StrUtils.getEdtTxtContent(et_search);
                    ConstantString.MAP_DEPARTMENT_INFO = StrUtils.getEdtTxtContent(et_search);
                    changeFragment();
                    // The field is cleared only after its text has been copied and the broadcast
                    // sent; clearing it earlier would store empty strings.
                    et_search.setText("");
                }
                break;
            case R.id.tv_area://点击选择地址

                showPopwindow(getActivity(), R.id.tv_area);
                break;
        }
    }

    /*弹出选择地址框*/
    private void showPopwindow(Context context, int id) {
        // Dims the activity window to half opacity; the dismiss listener and the area request's
        // error path set it back to 1.0.
        getActivity().getWindow().getAttributes().alpha = Float.parseFloat("0.5");
        final View view = LayoutInflater.from(context).inflate(R.layout.pop_choose_location, null);
        // Full-screen focusable popup whose grid is filled later by setPopLayout's callback, so it
        // may appear empty until the area list arrives.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ColorDrawable cd = new ColorDrawable(0xccffffff);
        window.setBackgroundDrawable(cd);
        gridView = (GridView) view.findViewById(R.id.gv_area);
        setPopLayout(gridView, window);
        window.setAnimationStyle(R.style.mypopwindow_anim_style_down);
        window.showAsDropDown(ll_head);
        //获取控件相对屏幕的位置
        int[] location = new int[2];
        ll_head.getLocationOnScreen(location);
        // Placed at the header's screen x and three times its screen y; for a header at (0, 120)
        // the popup's corner goes to (0, 360).
        window.showAtLocation((View) ((Activity) context).findViewById(id), Gravity.NO_GRAVITY, location[0], location[1] * 3);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popupWindow隐藏时恢复屏幕正常透明度
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /*设置地址数据*/
    private void setPopLayout(final GridView gridView, final PopupWindow pop) {
        // The loading dialog opened here is closed in both callbacks.
        U.showLoadingDialog(getActivity());
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        HttpUtil.httpGet("/v2/account/map/qxmulu", params, new JsonCallback<BaseModel<List<AreaModel>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                //恢复屏幕正常透明度
                Activity activity = getActivity();
                // The fragment may be detached by the time the response arrives, leaving no window
                // to restore.
                if (activity == null) {
                    return;
                }
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
            }

            @Override
            public void onSuccess(final BaseModel<List<AreaModel>> data, Call call, Response response) {
                U.closeLoadingDialog();
                // The last picked index is highlighted; it is read from a static field, so it
                // outlives this popup.
                AreaAdapter adapter = new AreaAdapter(data.results, getActivity(), ConstantString.GRID_POSITION);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Dismissing first fires the listener that restores opacity; then the
                        // index is saved for the next popup, the header shows the chosen name and
                        // the departments reload for it.
                        pop.dismiss();
                        ConstantString.GRID_POSITION = position;
                        tv_area.setText(data.results.get(position).getSimple_name());
                        getDepartmentListData(data.results.get(position).getSimple_name());

                    }
                });

            }
        });
    }

    //获取部门列表
    private void getDepartmentListData(String name) {
        // Each successful call replaces the list's adapter and click handler with ones built from
        // the new results.
        U.showLoadingDialog(getActivity());
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("simple_name", name, new boolean[0]);
        HttpUtil.httpGet("/v2/account/map/minglu", params, new JsonCallback<BaseModel<List<MapDepartmentModel>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                // A failed request is shown the same way as an empty result.
                lv_department.setVisibility(View.GONE);
                viewNoData.setVisibility(View.VISIBLE);

            }

            @Override
            public void onSuccess(final BaseModel<List<MapDepartmentModel>> data, Call call, Response response) {
                U.closeLoadingDialog();
                // An empty result hides the list rather than leaving the previous area's rows
                // visible.
                if (data.results.size() == 0) {
                    lv_department.setVisibility(View.GONE);
                    viewNoData.setVisibility(View.VISIBLE);
                } else {
                    lv_department.setVisibility(View.VISIBLE);
                    viewNoData.setVisibility(View.GONE);
                    adapter = new MapDepartmentAdapter(getActivity(), data.results);
                    lv_department.setAdapter(adapter);
                    lv_department.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The tapped department's address, name, phone and introduction go
                            // into shared static fields before the broadcast, so the receiver can
                            // read them; trim removes surrounding whitespace from the server
                            // values.
                            ConstantString.MAP_AREA_INFO = data.results.get(position).getAddress();
                            ConstantString.MAP_DEPARTMENT_INFO = data.results.get(position).getNameservice().trim();
                            ConstantString.MAP_DEPARTMENT_PHONE = data.results.get(position).getPhone().trim();
                            ConstantString.MAP_DEPARTMENT_INTRUDUCTION = data.results.get(position).getIntroduction().trim();
                            changeFragment();

                        }
                    });
                }
            }
        });
    }

    private void changeFragment() {
        // The only data sent with this intent is its action string; the details travel through the
        // ConstantString fields set before the call.
        Intent intent = new Intent();
        intent.setAction("changeFragment");
        BroadCastManager.getInstance().sendBroadCast(getActivity(), intent);
    }
}
