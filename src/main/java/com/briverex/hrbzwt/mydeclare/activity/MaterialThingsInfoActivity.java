/*
 * Shows the confirmation screen for a submitted application. The screen reads the application
 * record passed in the launching intent, asks the approvals endpoint for that record's item
 * details, and fills the text views and a QR code from the reply. The views are filled only after
 * the asynchronous GET succeeds. The confirm button closes every activity tracked by
 * ActivityManager, while a failed request shows a dialog that closes only this screen.
 */
package com.briverex.hrbzwt.mydeclare.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.ActivityManager;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.mydeclare.model.MyDeclareListModel;
import com.briverex.hrbzwt.mydeclare.model.ThingsInfoModel;
import com.briverex.hrbzwt.util.EncodingUtils;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

@ContentView(R.layout.activity_material_things_info)
public class MaterialThingsInfoActivity extends BaseActivity {
    @ViewInject(R.id.tv_title_hint)
    private TextView tv_head_hint;
    @ViewInject(R.id.tv_apply)
    private TextView tv_apply;
    @ViewInject(R.id.tv_department)
    private TextView tv_department;
    @ViewInject(R.id.tv_num)
    private TextView tv_num;
    @ViewInject(R.id.tv_accecpt_time)
    private TextView tv_accecpt_time;
    @ViewInject(R.id.tv_things)
    private TextView tv_things;
    @ViewInject(R.id.iv_code)
    private ImageView iv_code;
    @ViewInject(R.id.user_cancel)
    private Button button;
    /**
     * Comes from the intent extra "data" in initViews, and stays null when there is no intent.
     */
    private MyDeclareListModel model;

    @Override
    public void initViews() {
        setTitle("材料告知单");
        if (getIntent() != null) {
            model = (MyDeclareListModel) getIntent().getExtras().getSerializable("data");
        }
        button.setText("确定");
        // Runs after model is read, so the request can carry the record's insId.
        getAndSetData();
    }


    @OnClick(R.id.user_cancel)
    public void confirm(View v) {
        // Clears every activity that ActivityManager tracks, not only this one.
        ActivityManager.getActivityManagerInstance().clearAllActivity();
    }

    public void getAndSetData() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        // With no model, the request goes out without insId.
        if (model != null) {
            params.put("insId", model.getInsId());
        }
        HttpUtil.httpGet("/v2/approvals/item_info", params, new JsonCallback<BaseModel<ThingsInfoModel>>() {
            @Override
            public void onSuccess(BaseModel<ThingsInfoModel> model, Call call, Response response) {
                // Inside this callback, model is the parsed response and hides the activity's
                // field. Its results field holds the ThingsInfoModel.
                tv_head_hint.setText("您提交的材料已被系统接收，待审批人员受理后您将收到《受理告知单》，同时您可通过申请编号在政务服务网查询办理结果。");
                tv_apply.setText(model.results.getAppPersonName());
                tv_department.setText(model.results.getDepartment_name());
                tv_num.setText(model.results.getRunnumber());
                tv_accecpt_time.setText(model.results.getStartTime());
                tv_things.setText(model.results.getProcessName());
                // The QR code encodes the run number that is also shown in tv_num, at 500 by 500
                // pixels, with no logo passed.
                Bitmap qrCodeBitmap = EncodingUtils.createQRCode(model.results.getRunnumber(), 500, 500, null);
                iv_code.setImageBitmap(qrCodeBitmap);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The dialog's only button finishes this activity, so a failed load does not leave
                // the empty form open.
                new AlertDialog.Builder(MaterialThingsInfoActivity.this).setTitle("提示").setMessage(e.getMessage()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
            }
        });
    }
}
