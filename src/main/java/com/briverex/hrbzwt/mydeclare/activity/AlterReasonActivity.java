/*
 * Shows why an application has to be corrected. onCreate inflates the layout and sets up the title
 * bar, then initViews reads the list item from the intent extra "data" and asks
 * /v2/approvals/item_reject_reason for the reason tied to that instance id. The reason text fills
 * a single view. A failed request and an empty reason both show the same fixed "no correction
 * reason" text. This screen extends the plain Activity and looks up its views by id instead of
 * using annotations.
 */
package com.briverex.hrbzwt.mydeclare.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.mydeclare.model.GetAlterReasonModel;
import com.briverex.hrbzwt.mydeclare.model.MyDeclareListModel;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import okhttp3.Call;
import okhttp3.Response;

public class AlterReasonActivity extends Activity {
    private TextView tv_title, tv_content;
    private MyDeclareListModel myDeclareListModel;
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_reason);
        tv_content = (TextView) findViewById(R.id.tv_content1);
        tv_title = (TextView) findViewById(R.id.title_tv);
        iv_back = (ImageView) findViewById(R.id.title_left_btn);
        tv_title.setText("补正原因");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        // Called last, so that tv_content exists before the reply callback writes to it.
        initViews();
    }

    public void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // The list screen must put a MyDeclareListModel under "data". Its instance id is the
            // only item value sent to the server.
            myDeclareListModel = (MyDeclareListModel) intent.getExtras().getSerializable("data");
            String insId = myDeclareListModel.getInsId();
            getData(insId);
        }
    }

    private void getData(String insId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("insId", insId);
        httpParams.put("appkey", "YOUR_APP_KEY");
        httpParams.put("access_token", U.access_token);
        // Logs the absolute URL that HttpUtil builds from the relative path, together with the
        // instance id.
        Log.i("123", "URL:" + HttpUtil.getAbsolteUrl("/v2/approvals/item_reject_reason"));
        Log.i("123", "insId:" + insId);
        HttpUtil.httpGet("/v2/approvals/item_reject_reason", httpParams, new JsonCallback<BaseModel<GetAlterReasonModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                tv_content.setText("无补正原因");
            }

            @Override
            public void onSuccess(BaseModel<GetAlterReasonModel> data, Call call, Response response) {
                String reason = data.results.getReject_reason();
                Log.i("123", "reason:" + reason);
                // TextUtils.isEmpty counts both null and "" as empty, so a reply with no reason
                // falls back to the same text as a network error.
                if (TextUtils.isEmpty(reason)) {
                    tv_content.setText("无补正原因");
                } else {
                    tv_content.setText(reason);
                }
            }
        });
    }
}
