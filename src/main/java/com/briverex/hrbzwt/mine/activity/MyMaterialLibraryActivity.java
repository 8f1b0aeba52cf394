/*
 * Screen that lists the user's material folders in an expandable list loaded from the
 * /v2/personal/attachs endpoint, and lets the user add a folder through a popup. initViews
 * requests storage permissions, wires both retry buttons and the group-expand listener, and starts
 * the first load. getFolderList is the single loading path; it runs again after a retry tap, a
 * refresh tap, a successful folder creation and every activity result. Its callback shows exactly
 * one of three panes (error, empty, list), and each non-empty load builds a new adapter that is
 * handed a listener for collapsing a group.
 */
package com.briverex.hrbzwt.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.lzy.okgo.model.HttpParams;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.mine.adapter.MyMaterialListAdapter;
import com.briverex.hrbzwt.mine.helper.MyMaterialHelper;
import com.briverex.hrbzwt.mine.model.MyMaterialListModel;
import com.briverex.hrbzwt.util.ConnectionUtil;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.functions.Action1;

/**
 * 我的材料库首页
 */

@ContentView(R.layout.activity_my_material_library)
public class MyMaterialLibraryActivity extends BaseActivity {

    /**
     * Filled by xUtils view injection from the ids in the annotations; initViews and the load
     * callbacks use them, so injection must have happened before either runs.
     */
    @ViewInject(R.id.expandableListView)
    private ExpandableListView expandableListView;
    @ViewInject(R.id.load_item)
    private LinearLayout load_item;
    @ViewInject(R.id.load_nodata)
    private LinearLayout load_nodata;
    @ViewInject(R.id.tv_fail_message)
    private TextView tv_fail_message;
    @ViewInject(R.id.btn_fail_load)
    private Button btn_fail_load;
    @ViewInject(R.id.btn_nodata_load)
    private Button btn_nodata_load;
    /**
     * Replaced with a new instance on every non-empty load and stays null until the first one.
     */
    private MyMaterialListAdapter adapter;

    @Override
    public void initViews() {
        setTitle("我的材料库");
        // Asks for storage read and write access when the screen starts; the list loads whatever
        // the answer is.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // 授权结果未使用
                        granted.booleanValue();
                    }
                });
        // Retry button on the error pane; the no-data pane's button below reruns the same load.
        btn_fail_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFolderList();
            }
        });
        btn_nodata_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFolderList();
            }
        });
        // First load, started before the expand listener is attached; the listener only acts once
        // a group is tapped.
        getFolderList();
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // An expanded group with no children gets a toast, but it still stays expanded.
                if (expandableListView.getExpandableListAdapter().getChildrenCount(groupPosition) == 0) {
                    ToastUtil.showToast("暂时没有附件");
                }
                // Keeps at most one group open: with 4 groups and group 2 expanded, groups 0, 1
                // and 3 are collapsed.
                int count = expandableListView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (groupPosition != i) {
                        expandableListView.collapseGroup(i);
                    }
                }
            }
        });
    }

    @OnClick(R.id.ll_add_new_folder)
    public void addNewFolder(View view) {
        createNewFolder();
    }

    /**
     * 创建文件夹
     */
    public void createNewFolder() {
        // Dims the activity window to half opacity while the popup is shown; the dismiss listener
        // sets alpha back to 1, so both cancel and any other dismissal undo the dimming.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = Float.parseFloat("0.5");
        getWindow().setAttributes(lp);
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_add_new_folder, null);
        final EditText et_new_folder_name = (EditText) contentView.findViewById(R.id.et_new_folder_name);//文件名
        Button btn_comfirm = (Button) contentView.findViewById(R.id.btn_comfirm);//确认
        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);//取消
        // The last constructor argument makes the popup focusable, which lets the EditText receive
        // keyboard input.
        final PopupWindow window = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The anchor view only supplies the window; with Gravity.CENTER and zero offsets the popup
        // is centred in that window.
        View viewById = ((Activity) context).findViewById(R.id.ll_add_new_folder);
        window.showAtLocation(viewById, Gravity.CENTER, 0, 0);
        // 获取焦点
        window.setFocusable(true);
        // 不允许在外点击消失
        window.setOutsideTouchable(false);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1;
                getWindow().setAttributes(lp);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        btn_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper receives the name field, the popup and a callback; the list is
                // reloaded only when the helper reports the operation done.
                MyMaterialHelper.createNewFolder(MyMaterialLibraryActivity.this, et_new_folder_name, window, new MyMaterialHelper.onOpreateDoneListener() {
                    @Override
                    public void onOperateDone() {
                        getFolderList();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads before looking at the request code, so every result, including a cancelled one,
        // refreshes the list.
        getFolderList();
        // For request code 275 with non-null data, the returned uri is put into a new
        // ACTION_GET_CONTENT intent of any type and opened with startActivity, so no result comes
        // back from it.
        if (requestCode == 275) {
            if (data != null) {
                Uri uri = data.getData();
                Log.i("123", "------->" + uri.getPath());
                //调用系统文件管理
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setDataAndType(uri, "*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivity(intent);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.iv_refresh)
    public void refreshData(View view) {
        getFolderList();
    }

    //获取文件夹列表
    private void getFolderList() {
        // Shows a loading dialog that both the error and the success callback close.
        U.showLoadingDialog(MyMaterialLibraryActivity.this);
        HttpParams httpParams = new HttpParams();
        httpParams.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        httpParams.put("access_token", U.access_token, new boolean[0]);
        // The response is parsed as a BaseModel whose results field holds a list of
        // MyMaterialListModel; the appkey and access_token query parameters go with every load.
        HttpUtil.httpGet("/v2/personal/attachs", httpParams, new JsonCallback<BaseModel<List<MyMaterialListModel>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                // The error text depends on connectivity at the moment the error arrives: no
                // connection gives the network-settings hint, otherwise a generic reload hint.
                if (!ConnectionUtil.isConn(MyMaterialLibraryActivity.this)) {
                    tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                } else {
                    tv_fail_message.setText("加载信息失败，请点击重新加载");
                }
                // Error pane shown, while the empty pane and the list are hidden.
                load_item.setVisibility(View.VISIBLE);
                load_nodata.setVisibility(View.GONE);
                expandableListView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(BaseModel<List<MyMaterialListModel>> listBaseModel, Call call, Response response) {
                U.closeLoadingDialog();
                // An empty results list shows the no-data pane with its reload button and hides
                // the list.
                if (listBaseModel.results.size() == 0) {
                    load_nodata.setVisibility(View.VISIBLE);
                    expandableListView.setVisibility(View.GONE);
                    load_item.setVisibility(View.GONE);
                } else {
                    // A fresh adapter on each load, given onMenueShowListener so it can ask this
                    // activity to collapse a group.
                    adapter = new MyMaterialListAdapter(MyMaterialLibraryActivity.this, listBaseModel.results, onMenueShowListener);
                    expandableListView.setAdapter(adapter);
                    load_item.setVisibility(View.GONE);
                    load_nodata.setVisibility(View.GONE);
                    expandableListView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //恢复布局
    private OnMenueShowListener onMenueShowListener = new OnMenueShowListener() {
        // Collapses the group at the given position; position is a group index supplied by the
        // adapter.
        @Override
        public void onMenueShow(int position) {
            expandableListView.collapseGroup(position);  //先关闭展开组中的位置
        }
    };

    /**
     * Callback the adapter calls with a group position when that group should be collapsed.
     */
    public interface OnMenueShowListener {
        void onMenueShow(int position);
    }
}
