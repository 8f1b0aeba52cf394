/*
 * Shows a refusal notice for one declared item. It reads the item from the launching intent,
 * requests its details, and only after that succeeds requests the rejection reason with the same
 * parameters. Both results then fill the views and a QR code. If the details request fails, a
 * dialog shows the error and its button closes the screen.
 */
package com.briverex.hrbzwt.mydeclare.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.mydeclare.model.GetAlterReasonModel;
import com.briverex.hrbzwt.mydeclare.model.MyDeclareListModel;
import com.briverex.hrbzwt.mydeclare.model.ThingsInfoModel;
import com.briverex.hrbzwt.util.EncodingUtils;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

@ContentView(R.layout.activity_refuse_things_info)
public class RefuseThingsInfoActivity extends BaseActivity {
    /**
     * Receives the composed refusal sentence built in the second callback, not a fixed heading.
     */
    @ViewInject(R.id.tv_title_hint)
    private TextView tv_head_hint;
    //    本次申请信息
    @ViewInject(R.id.tv_apply)
    private TextView tv_apply;

    @ViewInject(R.id.tv_department)
    private TextView tv_department;

    @ViewInject(R.id.tv_num)
    private TextView tv_num;

    @ViewInject(R.id.tv_request_time)
    private TextView tv_request_time;


//    部门回复

    @ViewInject(R.id.ll_revert)
    private LinearLayout ll_revert;

    @ViewInject(R.id.tv_revert_time)
    private TextView tv_revert_time;

    @ViewInject(R.id.iv_code)
    private ImageView iv_code;
    /**
     * Item passed in under the "data" extra; its insId keys both requests and its insState picks
     * the title and the wording of the notice.
     */
    private MyDeclareListModel model;
    String title = "";

    @Override
    public void initViews() {
        if (getIntent() != null) {
            model = (MyDeclareListModel) getIntent().getExtras().getSerializable("data");
        }

        // The title is the item's state text with the notice suffix appended, so it follows
        // whatever state the list passed in.
        setTitle(model.getInsState() + "告知单");
        getAndSetData();
    }

    /**
     * Issues the two requests in sequence; views are only written inside the inner callback, so
     * nothing is shown until both have returned.
     */
    public void getAndSetData() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("access_token", U.access_token, new boolean[0]);
        // Without a model the insId parameter is simply left out and both requests go out with
        // only the key and token.
        if (model != null) {
            params.put("insId", model.getInsId(), new boolean[0]);
        }
        HttpUtil.httpGet("/v2/approvals/item_info", params, new JsonCallback<BaseModel<ThingsInfoModel>>() {
            @Override
            public void onSuccess(final BaseModel<ThingsInfoModel> thingsInfoModel, Call call, Response response) {
                // The inner request reuses the same params object, so it targets the same insId;
                // the outer result stays reachable because it is captured as a final parameter.
                HttpUtil.httpGet("/v2/approvals/item_reject_reason", params, new JsonCallback<BaseModel<GetAlterReasonModel>>() {
                    @Override
                    public void onSuccess(BaseModel<GetAlterReasonModel> rejectReasonModel, Call call, Response response) {
                        String result = rejectReasonModel.results.getReject_reason();
                        String hint_Text;
                        // A state containing the acceptance word ends the sentence with "not
                        // accepted"; any other state ends it with "not approved".
                        if (RefuseThingsInfoActivity.this.model.getInsState().contains("受理")) {
                            hint_Text = "您（单位、个人）于" + thingsInfoModel.results.getStartTime() + "提交的" + thingsInfoModel.results.getProcessName() +
                                    "申请。因" + result + "，现决定不予受理。";
                        } else {
                            hint_Text = "您（单位、个人）于" + thingsInfoModel.results.getStartTime() + "提交的" + thingsInfoModel.results.getProcessName() +
                                    "申请。因" + result + "，现决定不予批准。";
                        }
                        tv_head_hint.setText(hint_Text);
                        tv_apply.setText(thingsInfoModel.results.getAppPersonName());
                        tv_department.setText(thingsInfoModel.results.getDepartment_name());
                        tv_num.setText(thingsInfoModel.results.getRunnumber());
                        // The commitment limit gets the working-day unit appended, for example 5
                        // becomes "5工作日".
                        tv_request_time.setText(thingsInfoModel.results.getCommitment_limit() + "工作日");
                        // The department reply block stays hidden on this screen.
                        ll_revert.setVisibility(View.GONE);
                        // The QR code encodes the run number as a 500 by 500 pixel bitmap, the
                        // same value shown in tv_num.
                        Bitmap mBitmap = EncodingUtils.createQRCode(thingsInfoModel.results.getRunnumber(), 500, 500, null);
                        iv_code.setImageBitmap(mBitmap);


                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // After the base handling, a dialog shows the exception message; confirming it
                // finishes the activity.
                super.onError(call, response, e);
                new AlertDialog.Builder(RefuseThingsInfoActivity.this)
                        .setTitle("提示")
                        .setMessage(e.getMessage())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();
            }
        });
    }


}
