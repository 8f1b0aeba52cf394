/*
 * Shows a list of "最多跑一次" entries fetched from /v2/extra/zdpyc. Tapping an entry opens
 * WebviewActivity on that entry's url. initViews sets the title, attaches the adapter, wires both
 * reload buttons to initData and starts the first load, so the @BindView fields must be bound
 * before it runs. A successful response with rows shows the list; an empty one shows load_nodata;
 * a failure shows load_item with a message chosen by connectivity.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.homepage.adapter.AnnouncementAdapter;
import com.briverex.hrbzwt.homepage.model.AnnouncementModel;
import com.briverex.hrbzwt.ui.PullableListView;
import com.briverex.hrbzwt.util.ConnectionUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

public class RunMostOnceActivity extends BaseActivityButterKnife {

    @BindView(R.id.comm_head_title)
    TextView commHeadTitle;

    @BindView(R.id.load_nodata)
    LinearLayout load_nodata;

    @BindView(R.id.load_item)
    LinearLayout load_item;

    @BindView(R.id.lv_announcement)
    PullableListView lv_announcement;

    @BindView(R.id.btn_fail_load)
    Button btnFailLoad;

    @BindView(R.id.tv_nodata_message)
    TextView tvNodataMessage;

    @BindView(R.id.btn_nodata_load)
    Button btnNodataLoad;

    @BindView(R.id.tv_fail_message)
    TextView tvFailMessage;

    /**
     * Replaced by each successful load; item clicks index into it by row position, so it must
     * match the rows the adapter shows.
     */
    private List<AnnouncementModel> lawsModelList = new ArrayList<>();
    private AnnouncementAdapter announcementAdapter;


    @Override
    public void initViews() {
        commHeadTitle.setText("最多跑一次");
        announcementAdapter = new AnnouncementAdapter(this);
        lv_announcement.setAdapter(announcementAdapter);
        // One listener serves both the failure and the no-data reload buttons.
        View.OnClickListener reload = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        };
        btnFailLoad.setOnClickListener(reload);
        btnNodataLoad.setOnClickListener(reload);
        initData();
    }

    @Override
    public void setlayoutIds() {
        // Only sets the content view; the views themselves are used later, in initViews.
        setContentView(R.layout.activity_run_most_once);
    }

    /**
     * Shows a loading dialog, requests the list, and hands the results to the adapter with the
     * "pyc" tag. The item click listener is set again on each call, replacing the previous one.
     */
    private void initData() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APPKEY", new boolean[0]);
        U.showLoadingDialog(RunMostOnceActivity.this);
        HttpUtil.httpGet("/v2/extra/zdpyc",params,new JsonCallback<BaseModel<List<AnnouncementModel>>>(){

            @Override
            public void onSuccess(BaseModel<List<AnnouncementModel>> model, Call call, Response response) {
                U.closeDialog();
                lawsModelList = model.results;
                // An empty result hides the list but leaves the adapter's earlier rows in place.
                if (lawsModelList.size()>0){
                    lv_announcement.setVisibility(View.VISIBLE);
                    load_nodata.setVisibility(View.GONE);
                    load_item.setVisibility(View.GONE);
                    announcementAdapter.onRefreshDataSource(lawsModelList,"pyc");
                }else {
                    lv_announcement.setVisibility(View.GONE);
                    load_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeDialog();
                boolean isConn = ConnectionUtil.isConn(RunMostOnceActivity.this);
                if (!isConn) {
                    tvFailMessage.setText("网络连接失败，请检查你的网络设置");
                } else {
                    tvFailMessage.setText("加载信息失败，请点击重新加载");
                }
                // Failure hides the list whatever it showed before, leaving only the retry layout.
                lv_announcement.setVisibility(View.GONE);
                load_item.setVisibility(View.VISIBLE);
            }
        });

        lv_announcement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RunMostOnceActivity.this,WebviewActivity.class);
                // position is taken directly as an index into lawsModelList.
                intent.putExtra("url",lawsModelList.get(position).getUrl());
                // The web screen receives an empty title.
                intent.putExtra("title","");
                startActivity(intent);
            }
        });

    }

}
