/*
 * Shows the user's attachment folders from /v2/personal/attachs in an expandable list, with insId
 * and menu_id passed through to QuoteListAdapter. getFolderList() is the single loader: startup,
 * both retry buttons, the refresh link, folder creation and every activity result all call it. It
 * switches the screen between an error panel, an empty panel and the list. Creating a folder opens
 * a popup that dims the window until it is dismissed.
 */
package com.briverex.hrbzwt.mydeclare.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.briverex.hrbzwt.mine.helper.MyMaterialHelper;
import com.briverex.hrbzwt.mine.model.MyMaterialListModel;
import com.briverex.hrbzwt.mydeclare.adapter.QuoteListAdapter;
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
 * @desc:引用材料库
 */
@ContentView(R.layout.activity_quote_library)
public class QuoteLibraryActivity extends BaseActivity {

    @ViewInject(R.id.expandableListView)
    private ExpandableListView expandableListView;
    @ViewInject(R.id.load_item)
    private LinearLayout load_item;
    @ViewInject(R.id.load_nodata)
    private LinearLayout load_nodata;
    @ViewInject(R.id.btn_fail_load)
    private Button btn_fail_load;
    @ViewInject(R.id.tv_fail_message)
    private TextView tv_fail_message;
    @ViewInject(R.id.btn_nodata_load)
    private Button btn_nodata_load;

    /**
     * Rebuilt on every successful load, so the list always reflects the latest reply.
     */
    private QuoteListAdapter adapter;
    /**
     * Both ids come from the intent and are only passed on to the adapter.
     */
    private String insId="";
    private String menu_id="";

    @Override
    public void initViews() {
        setTitle("我的材料库");
        if (getIntent() != null) {
            insId = getIntent().getStringExtra("insId");
            menu_id = getIntent().getStringExtra("menu_id");
        }

        //获取存储读写权限
        RxPermissions rxPermission1 = new RxPermissions(this);
        // Requests storage read and write permissions when the screen opens. Loading the list does
        // not wait for the answer.
        rxPermission1.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        aBoolean.booleanValue();
                    }
                });

        // Both retry buttons reload through the same loader, so the error and empty panels recover
        // the same way.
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

        getFolderList();
        // Keeps at most one group open: expanding one collapses all the others. For example, with
        // three groups, expanding group 1 collapses groups 0 and 2. An empty group still expands,
        // but a toast reports it has no attachments.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (expandableListView.getExpandableListAdapter().getChildrenCount(groupPosition) == 0) {
                    ToastUtil.showToast("暂时没有附件");
                }
                int count = expandableListView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (groupPosition != i) {
                        expandableListView.collapseGroup(i);
                    }
                }
            }


        });

    }

    /**
     * Handed to each new adapter, which can call it to collapse the group at the given position.
     */
    private OnMenueShowListener onMenueShowListener = new OnMenueShowListener() {
        @Override
        public void onMenueShow(int groupPosition) {
            expandableListView.collapseGroup(groupPosition);
        }
    };


    public interface OnMenueShowListener {
        void onMenueShow(int groupPosition);
    }



    @OnClick(R.id.tv_create_new_folder)
    public void addNewFolder(View v){
        createNewFolder();
    }

    /**
     * 创建新的文件夹
     *
     */
    public void createNewFolder() {
        //设置让界面变暗  透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window alpha drops to 0.5 while the popup is up. The dismiss listener below restores
        // it to 1, whether the popup was cancelled or confirmed.
        lp.alpha = Float.parseFloat("0.5");
        getWindow().setAttributes(lp);

        View view = LayoutInflater.from(QuoteLibraryActivity.this).inflate(R.layout.pop_add_new_folder, null);
        final EditText et_new_folder_name = (EditText) view.findViewById(R.id.et_new_folder_name);
        final Button btn_comfirm = (Button) view.findViewById(R.id.btn_comfirm);
        final Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        // The focusable popup takes input for the name field. It is centred over the
        // ll_add_new_folder view found through the activity's context.
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation((View) ((Activity)context).findViewById(R.id.ll_add_new_folder), Gravity.CENTER, 0, 0);
        window.setFocusable(true);//获得焦点
        // Touches outside the popup do not dismiss it, so only the two buttons close it.
        window.setOutsideTouchable(false);//点击外部区域不会消失

       //在pop消失时进行状态还原，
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
                // MyMaterialHelper receives the name field and the popup window. Its completion
                // callback reloads the folder list so the new folder appears.
                MyMaterialHelper.createNewFolder(QuoteLibraryActivity.this, et_new_folder_name, window, new MyMaterialHelper.onOpreateDoneListener() {
                    @Override
                    public void onOperateDone() {
                        getFolderList();
                    }
                });
            }
        });
    }

    /**
     * 用户选择路径后的回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list is reloaded for every result, whatever the request code, before the picked file
        // is handled.
        getFolderList();
        // Only request code 0x113 with a non-null intent opens the chosen file. resultCode is not
        // checked, so the presence of data alone decides.
        if (requestCode == 0x113 && data != null) {
            //获取到用户所选文件的URI
            Uri uri = data.getData();
            Log.i("123", "------->" + uri.getPath());
             Intent intent= new Intent(Intent.ACTION_VIEW);
                  // The wildcard MIME type and the read-grant flag let any app that handles the
                  // URI open it.
                  intent.setDataAndType(uri, "*/*");
                   intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                   startActivity(intent);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_fresh)
   public void  refreshData(View view){
        getFolderList();
    }
    /**
     * 获取文件列表
     */
    private void getFolderList() {
        // The loading dialog is closed in both callbacks, so each call shows exactly one dialog
        // cycle.
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        HttpUtil.httpGet("/v2/personal/attachs", params, new JsonCallback<BaseModel<List<MyMaterialListModel>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                // The error text depends on connectivity: a network message when offline,
                // otherwise a prompt to reload.
                if (!ConnectionUtil.isConn(QuoteLibraryActivity.this)) {
                    tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                } else {
                    tv_fail_message.setText("加载信息失败，请点击重新加载");
                }
                load_item.setVisibility(View.VISIBLE);
                load_nodata.setVisibility(View.GONE);
                expandableListView.setVisibility(View.GONE);


            }

            @Override
            public void onSuccess(BaseModel<List<MyMaterialListModel>> model, Call call, Response response) {
                U.closeLoadingDialog();
                // An empty reply shows the no-data panel with its reload button instead of an
                // empty list.
                if (model.results.size() == 0) {
                    load_nodata.setVisibility(View.VISIBLE);
                    expandableListView.setVisibility(View.GONE);
                    load_item.setVisibility(View.GONE);

                } else {
                    //获取到文件目录列表提交给Adapter处理

                    adapter = new QuoteListAdapter(QuoteLibraryActivity.this, model.results, onMenueShowListener, insId, menu_id);
                    expandableListView.setAdapter(adapter);

                    load_item.setVisibility(View.GONE);
                    load_nodata.setVisibility(View.GONE);
                    expandableListView.setVisibility(View.VISIBLE);

                }

            }
        });
    }

}
