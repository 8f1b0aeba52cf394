/*
 * Shows paged search results for one of three publicity kinds, chosen by the "publicity" intent
 * extra: "insState" (approval publicity), "sp_object" (dishonesty blacklist) or "depart_name"
 * (administrative penalties). onCreate reads the extras and the request url, then initViewsPrivate
 * binds the matching adapter to the pull-to-refresh list and issues the first request. Pull-down
 * and load-more both set the shared page and type fields and call getData. getData builds query
 * parameters for the current kind and sends a GET, and its callback either replaces or appends the
 * adapter's rows depending on type. A failed load-more steps page back so the same page is asked
 * for again.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.adapter.ApprovalPublicityAdapter;
import com.briverex.hrbzwt.homepage.adapter.DishonesBlacklistAdapter;
import com.briverex.hrbzwt.homepage.adapter.PunishPublicityAdapter;
import com.briverex.hrbzwt.homepage.model.ApprovalPublicityModel;
import com.briverex.hrbzwt.homepage.model.DishonestBlacklistModel;
import com.briverex.hrbzwt.homepage.model.PunishPublicityModel;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;
import com.briverex.hrbzwt.ui.PullableListView;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 作用：搜索结果界面
 */

public class SearchResultActivity extends BaseActivity {
    private Button bt_back;
    private TextView tv_title;
    private PullableListView listView;//存放结果的listview
    private PullToRefreshLayout pull;
    private ApprovalPublicityAdapter approvalPublicityAdapter;//审批公示adapter
    private DishonesBlacklistAdapter dishonesBlacklistAdapter;//失信黑名单adapter
    private PunishPublicityAdapter punishPublicityAdapter;//行政处罚adapter
    private View load_nodata;

    /**
     * Rows per request, sent as page_size; page is zero-based and sent as-is, so the first request
     * asks for page 0 with 20 rows.
     */
    private int pageSize=20;
    private int page=0;
    private List<ApprovalPublicityModel> approvalPublicityModelList = new ArrayList<>();//审批公示数据
    private List<DishonestBlacklistModel> blacklistModels = new ArrayList<>();//失信黑名单数据
    private List<PunishPublicityModel> punishPublicityModels = new ArrayList<>();//行政处罚数据

    private String url;
    private String publicity;//审批公示、失信黑名单或者行政处罚
    private String parameter;//搜索字段
    /**
     * Read by the response callbacks rather than captured per request: "onRefresh" replaces the
     * adapter's rows and "onLoadMore" appends them, using whatever value the field holds when the
     * response arrives.
     */
    private String  type="onRefresh";//判断下啦or加载

    //审批公示参数
    private String process_name="";
    /**
     * These start empty and onCreate overwrites only the group that matches the kind, so the other
     * group stays empty.
     */
    private String appPersonName="";
    private String start_time="";
    //行政处罚参数
    private String punish_code="";
    private String punish_obj="";
    private String start_date="";
    private String end_date="";

    @Override
    public void initViews() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // publicity must be present, since equals is called on it right away and a null extra
        // would throw a NullPointerException here.
        publicity = getIntent().getStringExtra("publicity");
        parameter = getIntent().getStringExtra("parameter");
        // Only the penalty kind reads the penalty extras; every other kind, the blacklist
        // included, reads the approval extras, which getData also sends for the blacklist.
        if(publicity.equals("depart_name")){
            punish_code = getIntent().getStringExtra("punish_code");
            punish_obj = getIntent().getStringExtra("punish_obj");
            start_date = getIntent().getStringExtra("start_date");
            end_date = getIntent().getStringExtra("end_date");
        }else{
            process_name=getIntent().getStringExtra("processName");
            appPersonName=getIntent().getStringExtra("appPersonName");
            start_time=getIntent().getStringExtra("startTime");
        }
        // The endpoint comes from the launching intent, so this one activity serves all three
        // kinds against whatever url the caller chose.
        url = getIntent().getStringExtra("url");
        initViewsPrivate();
    }

    private void initViewsPrivate() {
        listView = (PullableListView) findViewById(R.id.pulllv_search_result);
        pull = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        bt_back = (Button) findViewById(R.id.bt_blue_back);
        tv_title = (TextView) findViewById(R.id.tv_blue_title);
        load_nodata = findViewById(R.id.load_nodata);

        tv_title.setText("搜索结果");
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the adapter matching the kind is created and the other two stay null; each response
        // callback touches only the adapter of its own branch.
        if (publicity.equals("insState")) {//审批公示
            approvalPublicityAdapter = new ApprovalPublicityAdapter(SearchResultActivity.this, approvalPublicityModelList);
            listView.setAdapter(approvalPublicityAdapter);
        } else if(publicity.equals("sp_object")){//失信黑名单
            dishonesBlacklistAdapter = new DishonesBlacklistAdapter(SearchResultActivity.this, blacklistModels, parameter);
            listView.setAdapter(dishonesBlacklistAdapter);
        } else if(publicity.equals("depart_name")){//行政处罚
            punishPublicityAdapter = new PunishPublicityAdapter(SearchResultActivity.this, punishPublicityModels);
            listView.setAdapter(punishPublicityAdapter);
        }
        // Refresh resets to page 0, while load-more advances one page before requesting. For
        // example, after two load-mores page is 2, and a refresh then sends page 0 again.
        pull.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page=0;
                type="onRefresh";
                getData();
            }
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page++;
                type="onLoadMore";
                getData();
            }
        });
        // The initial load behaves as a refresh because type starts as "onRefresh" and page as 0.
        getData();
    }

    /**
     * Builds the query for the current kind and page, shows the loading dialog, then sends one GET
     * to url whose callback closes the dialog and updates the list. The kind checks here must
     * match those in initViewsPrivate, or a callback would reach a null adapter.
     */
    private void getData() {
            HttpParams params = new HttpParams();
            params.put("appkey", "YOUR_APP_KEY");
            params.put("page", page);
            params.put("page_size", pageSize);

            // The blacklist sends the search text under the kind name itself, "sp_object", plus
            // the three approval filters.
            if (publicity.equals("sp_object")) {//失信黑名单参数
                params.put(publicity, parameter);
                params.put("processName", process_name);
                params.put("appPersonName", appPersonName);
                params.put("startTime", start_time);
            } else {
                // Approval search sends only the three filters; the search text in parameter is
                // not sent for this kind.
                if (publicity.equals("insState")) {//审批公示参数
                    params.put("processName", process_name);
                    params.put("appPersonName", appPersonName);
                    params.put("startTime", start_time);
                } else if (publicity.equals("depart_name")) {//行政处罚参数
                    // The key is again the kind name, so the search text goes out as depart_name,
                    // followed by the four penalty filters.
                    params.put(publicity, parameter);
                    params.put("appkey", "YOUR_APP_KEY");

                    Log.i("debug::", "publicity:" + publicity);
                    Log.i("debug::", "parameter:" + parameter);
                    Log.i("debug::", "punish_code:" + punish_code);
                    Log.i("debug::", "punish_obj:" + punish_obj);
                    Log.i("debug::", "start_date:" + start_date);
                    Log.i("debug::", "end_date:" + end_date);

                    params.put("punish_code", punish_code);
                    params.put("punish_obj", punish_obj);
                    params.put("start_date", start_date);
                    params.put("end_date", end_date);
                }
            }
            // Each success and error callback below closes this dialog first.
            U.showLoadingDialog(this);
            if (publicity.equals("insState")) {
                HttpUtil.httpGet(url, params, new JsonCallback<BaseModel<List<ApprovalPublicityModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<ApprovalPublicityModel>> listBaseModel, Call call, Response response) {
                        U.closeLoadingDialog();
                        // An empty refresh swaps the list for the no-data view; an empty
                        // load-more keeps the rows already shown.
                        if(listBaseModel.results.size()>0){
                            load_nodata.setVisibility(View.GONE);
                            pull.setVisibility(View.VISIBLE);
                            if (type.equals("onRefresh")) {
                                approvalPublicityAdapter.onRefreshDataSource(listBaseModel.results);
                            }else if(type.equals("onLoadMore")){
                                approvalPublicityAdapter.addDataSource(listBaseModel.results);
                            }
                        }else if (type.equals("onRefresh")) {
                            load_nodata.setVisibility(View.VISIBLE);
                            pull.setVisibility(View.GONE);
                            U.toast(SearchResultActivity.this,"近期无相关审批公示");
                        }
                        // Ends the pull layout's loading state: 0 after any response, including an
                        // empty one, and 1 from onError.
                        pull.loadmoreFinish(0);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        U.closeLoadingDialog();
                        // Only the approval kind shows the exception message to the user on error.
                        ToastUtil.showToast(e.getMessage());
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page. For example, page 3 fails, page returns to 2, and the next
                        // pull sends 3 again.
                        if (type.equals("onLoadMore")) {
                            page--;
                        }
                        pull.loadmoreFinish(1);
                    }
                });

            } else if(publicity.equals("sp_object")){
                HttpUtil.httpGet(url, params, new JsonCallback<BaseModel<List<DishonestBlacklistModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<DishonestBlacklistModel>> listBaseModel, Call call, Response response) {
                        U.closeLoadingDialog();
                        if(listBaseModel.results.size()>0){
                            load_nodata.setVisibility(View.GONE);
                            pull.setVisibility(View.VISIBLE);
                            if (type.equals("onRefresh")) {
                                // On refresh the blacklist adapter is handed the search text again
                                // along with the rows, as it was at construction.
                                dishonesBlacklistAdapter.onRefreshDataSource(listBaseModel.results, parameter);
                            }else if(type.equals("onLoadMore")){
                                dishonesBlacklistAdapter.addDataSource(listBaseModel.results);
                            }
                        }else if (type.equals("onRefresh")) {
                            load_nodata.setVisibility(View.VISIBLE);
                            pull.setVisibility(View.GONE);
                            U.toast(SearchResultActivity.this,"近期无相关不诚信黑名单公示");
                        }
                        pull.loadmoreFinish(0);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        U.closeLoadingDialog();
                        if (type.equals("onLoadMore")) {
                            page--;
                        }
                        pull.loadmoreFinish(1);
                    }
                });
            }else if (publicity.equals("depart_name")){
                Log.i("debug::","url:"+url);
                HttpUtil.httpGet(url, params, new JsonCallback<BaseModel<List<PunishPublicityModel>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<PunishPublicityModel>> listBaseModel, Call call, Response response) {
                        U.closeLoadingDialog();
                        // Unlike the other two modes, an empty page here, even from a refresh,
                        // leaves the list and the no-data view as they are and only shows a toast.
                        if(listBaseModel.results.size()>0){
                            Log.i("debug::","data:"+listBaseModel.results.size());
                            pull.setVisibility(View.VISIBLE);
                            if (type.equals("onRefresh")) {
                                punishPublicityAdapter.onRefreshDataSource(listBaseModel.results);
                            }else if(type.equals("onLoadMore")){
                                punishPublicityAdapter.addDataSource(listBaseModel.results);
                            }
                        }else {
                            U.toast(SearchResultActivity.this,"没有更多数据了");
                        }
                        pull.loadmoreFinish(0);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        U.closeLoadingDialog();
                        // Same page rollback as the other two kinds.
                        if (type.equals("onLoadMore")) {
                            page--;
                        }
                        pull.loadmoreFinish(1);
                    }
                });
            }

    }
}
