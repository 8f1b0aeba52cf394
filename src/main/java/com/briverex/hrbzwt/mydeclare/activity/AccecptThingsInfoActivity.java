/*
 * Shows the acceptance notice for one application. It reads the list item passed in the intent
 * under "data", asks /v2/approvals/item_info for that item's details by its instance id, and fills
 * the text views and a QR code from the reply. The views are bound by the xUtils annotations
 * before initViews runs, so the callback can write to them directly. A failed request shows the
 * error message in a dialog whose button closes the screen.
 */
package com.briverex.hrbzwt.mydeclare.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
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

@ContentView(R.layout.activity_accecpt_things_info)
public class AccecptThingsInfoActivity extends BaseActivity{

    @ViewInject(R.id.iv_code)
    private ImageView iv_code;//二维码

    @ViewInject(R.id.tv_title_hint)
    private TextView tv_head_hint;//头部提示内容

    @ViewInject(R.id.tv_apply)
    private TextView tv_apply;//申请人

    @ViewInject(R.id.tv_department)
    private TextView tv_department;//受理部门

    @ViewInject(R.id.tv_num)
    private TextView tv_num;//受理编号

    @ViewInject(R.id.tv_request_time)
    private TextView tv_request_time;//办结时限

    @ViewInject(R.id.tv_accecpt_time)
    private TextView tv_accecpt_time;//受理时间

    private MyDeclareListModel model;

    @Override
    public void initViews() {
        setTitle("受理告知单");
        if (getIntent()!=null){
            // The caller must put a serializable MyDeclareListModel under the key "data". If the
            // intent is null, model stays null and the request is then sent without insId.
            model = (MyDeclareListModel) getIntent().getExtras().getSerializable("data");
        }
        // Runs after model is read so that the instance id can be added to the query.
        getAndSetData();
    }

    /**
     * 获取页面数据并设置
     */
    public void getAndSetData(){
        // Every request from these screens sends the app key, and this one also sends the shared
        // access token held in U, as query parameters.
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("access_token", U.access_token);
        if (model!=null){
            params.put("insId",model.getInsId());//实例id
        }
        HttpUtil.httpGet("/v2/approvals/item_info", params, new JsonCallback<BaseModel<ThingsInfoModel>>() {
            @Override
            public void onSuccess(BaseModel<ThingsInfoModel> data, Call call, Response response) {
                // The notice sentence embeds the submission time and the process name from the
                // reply and tells the applicant that the application was accepted.
                String hint = "您（单位、个人）于"+data.results.getStartTime()+"提交的"+data.results.getProcessName()+"申请。经审查，根据有关规定，现决定准予受理。";
                tv_head_hint.setText(hint);

                tv_apply.setText(data.results.getAppPersonName());
                tv_department.setText(data.results.getDepartment_name());
                tv_num.setText(data.results.getRunnumber());
                // The commitment limit is shown as a count of working days, so a value of 5 reads
                // as "5工作日".
                tv_request_time.setText(data.results.getCommitment_limit()+"工作日");
                tv_accecpt_time.setText(data.results.getFetchedTime());

                //生成二维码
                Bitmap qrcodeBitmap = EncodingUtils.createQRCode(data.results.getRunnumber(),500, 500, null);
                // The QR code encodes the running number, the same value shown as the acceptance
                // number, drawn as a 500 by 500 bitmap.
                iv_code.setImageBitmap(qrcodeBitmap);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                new AlertDialog.Builder(AccecptThingsInfoActivity.this)
                        .setTitle("提示")
                        .setMessage(e.getMessage())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming closes the screen, because the notice has nothing to
                                // show without the reply.
                                finish();
                            }
                        })
                        .show();
            }
        });
    }
}
