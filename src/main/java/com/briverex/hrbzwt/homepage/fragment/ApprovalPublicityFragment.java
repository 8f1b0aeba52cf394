/*
 * Shows a paged, pull-to-refresh list of approval publicity records from the
 * /v2/projects/publicity endpoint, filtered by the state chosen in a four-button radio group. Tab
 * changes, pull-down refresh, load-more and both retry buttons all go through getData, which sends
 * page, page_size and the current insState. Its callback then replaces the list, appends to it, or
 * swaps in the empty or failure panel. The fields page, type, insState and tabIndex are shared
 * state: callers set them before calling getData, and the callback reads type and insState when
 * the reply arrives. A search button passes the current state on to a separate search screen.
 */
package com.briverex.hrbzwt.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.SearchPublicityActivity;
import com.briverex.hrbzwt.homepage.adapter.ApprovalPublicityAdapter;
import com.briverex.hrbzwt.homepage.model.ApprovalPublicityModel;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;
import com.briverex.hrbzwt.ui.PullableListView;
import com.briverex.hrbzwt.util.ConnectionUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：审批公示
 */

public class ApprovalPublicityFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Cached root view; onCreateView inflates and wires it only while it is null, so later calls
     * return the same view without repeating the initial request.
     */
    View view;
    private RadioGroup radiogroup;
    private RadioButton rb_ratify,rb_not_ratify,rb_publicity,rb_undone;
    /**
     * Index of the selected tab, 0 to 3 in the order set by onCheckedChanged; it is passed to
     * getData and handed to the adapter on success.
     */
    private int tabIndex=0;
    private ImageButton imgbt_search;
    private PullableListView listView;
    private ApprovalPublicityAdapter adapter;
    private LinearLayout load_fail,load_nodata;
    private TextView tv_fail_message,tv_nodata_message;
    private Button btn_fail_load,btn_nodata_load;
    private PullToRefreshLayout pull;
    private int pageSize=15;
    /**
     * Zero-based index of the last requested page; refresh and tab changes reset it to 0,
     * load-more raises it, and a failed load-more lowers it again.
     */
    private int page=0;
    /**
     * Backing list given to the adapter when it is built; the adapter's refresh and add methods
     * change the rows shown.
     */
    private List<ApprovalPublicityModel> listModel=new ArrayList<>();

    /**
     * Holds either "onRefresh" or "onLoadMore"; the response callback reads it when the reply
     * arrives to choose between replacing and appending.
     */
    private String type="onRefresh";  //pullToRefreshLayout刷新控制

    /**
     * Sent as the insState query parameter and used in the empty-list message, so it must be set
     * before getData is called.
     */
    private String insState="批准";  //查询顺序  0、批准  1、不予批准   2、公示中  3、已撤销  默认 0

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_approval_publicity, container, false);
            initViews();
        }
        return view;
    }

    private void initViews() {
        //加载失败的布局
        load_fail = ((LinearLayout) view.findViewById(R.id.load_fail));
        load_nodata = ((LinearLayout) view.findViewById(R.id.load_nodata));
        tv_fail_message = ((TextView) view.findViewById(R.id.tv_fail_message));
        btn_fail_load = ((Button) view.findViewById(R.id.btn_fail_load));
        btn_fail_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry resends the current page with the current type.
                getData(page,pageSize,pull,tabIndex);
            }
        });
        btn_nodata_load = ((Button) view.findViewById(R.id.btn_nodata_load));
        btn_nodata_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData(page,pageSize,pull,tabIndex);
            }
        });
        radiogroup = ((RadioGroup) view.findViewById(R.id.radiogroup));
        rb_ratify = ((RadioButton) view.findViewById(R.id.rb_ratify));
        // Checked before the change listener is registered below, so this default does not fire
        // onCheckedChanged; the first load comes from the explicit getData call instead.
        rb_ratify.setChecked(true);
        rb_not_ratify = ((RadioButton) view.findViewById(R.id.rb_not_ratify));
        rb_publicity = ((RadioButton) view.findViewById(R.id.rb_publicity));
        rb_undone = ((RadioButton) view.findViewById(R.id.rb_undone));
        imgbt_search= ((ImageButton) view.findViewById(R.id.imgbt_search));
        adapter = new ApprovalPublicityAdapter(getContext(),listModel);

        listView = ((PullableListView) view.findViewById(R.id.puallableListView));
        pull = ((PullToRefreshLayout) view.findViewById(R.id.refresh_view));
        tv_nodata_message = ((TextView) view.findViewById(R.id.tv_nodata_message));

        radiogroup.setOnCheckedChangeListener(this);
        // Initial load: page 0 of the default state, with type still "onRefresh".
        getData(page,pageSize,pull,tabIndex);
        listView.setAdapter(adapter);

        pull.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            //下拉刷新操作
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // A refresh restarts from page 0; the page size here is a literal 15, which
                // matches pageSize's starting value.
                page = 0;
                type="onRefresh";
                getData(page, 15, pullToRefreshLayout,tabIndex);
            }

            //加载更多操作
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request and is rolled back if the request
                // fails.
                page = page + 1;
                // Example: with pages 0 and 1 shown, page becomes 2 and page 2 is requested; if
                // that fails, the error callback sets it back to 1.
                type="onLoadMore";
                getData(page, 15, pullToRefreshLayout,tabIndex);
            }
        });
        imgbt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchPublicityActivity.class);
                // The "publicity" extra carries the query field's name as a literal string, and
                // "parameter" carries its current value, e.g. "公示中" when that tab is selected.
                intent.putExtra("publicity","insState");  // 查询方式
                intent.putExtra("parameter",insState);  //查询参数
                startActivity(intent);
            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every case sets insState before the request, because getData reads it from the field.
        // Each case also resets page to 0 and type to "onRefresh", so the callback replaces the
        // list rather than appending.
        switch (checkedId){
            case  R.id.rb_ratify:  //批准
                insState="批准";
                page = 0;
                type="onRefresh";
                tabIndex=0;
                getData(0,pageSize,pull,tabIndex);
                break;
            case  R.id.rb_not_ratify:  //不予批准
                insState="不予批准";
                page = 0;
                type="onRefresh";
                tabIndex=1;
                getData(0,pageSize,pull,tabIndex);
           break;
            case R.id.rb_publicity:  //公示中
                insState="公示中";
                page = 0;
                type="onRefresh";
                tabIndex=2;
                getData(0,pageSize,pull,tabIndex);
                break;
            case R.id.rb_undone: //已撤销
                insState="已撤销";
                page = 0;
                type="onRefresh";
                tabIndex=3;
                getData(0,pageSize,pull,tabIndex);
                break;

        }
    }

    /**
     * 数据获取
     *
     */
    private void getData(int page, int pageSize, final PullToRefreshLayout pullToRefreshLayout, final int tabIndex) {
        // The page and tabIndex parameters shadow the fields, so the callbacks write
        // ApprovalPublicityFragment.this.page where the field is meant. The loading dialog opened
        // here is closed first in both callbacks.
        U.showLoadingDialog(getContext());
        HttpParams params = new HttpParams();
        params.put("appkey","YOUR_APP_KEY");
        params.put("page",page);
        params.put("page_size",pageSize);
        // insState comes from the field, not a parameter, so the request queries whichever state
        // is current when getData runs.
        params.put("insState",insState);

        HttpUtil.<BaseModel<List<ApprovalPublicityModel>>>httpGet("/v2/projects/publicity", params, new JsonCallback<BaseModel<List<ApprovalPublicityModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<ApprovalPublicityModel>> listBaseModel, Call call, Response response) {
                U.closeLoadingDialog();
                pull.setVisibility(View.VISIBLE);
                load_fail.setVisibility(View.GONE);
                load_nodata.setVisibility(View.GONE);
                // Uses the tabIndex captured for this request, telling the adapter which tab the
                // returned rows belong to.
                adapter.setTabIndex(tabIndex);
                if(type.equals("onRefresh")){
                    // An empty first page hides the list and shows the no-data panel, e.g.
                    // "暂无已撤销数据" on the 已撤销 tab; the adapter's rows are left unchanged.
                    if (listBaseModel.results.size()==0){  //返回没有数据时操作
                        pull.setVisibility(View.GONE);
                        tv_nodata_message.setText("暂无"+insState+"数据");
                        load_nodata.setVisibility(View.VISIBLE);
                    }else {
                        adapter.onRefreshDataSource(listBaseModel.results);  // 下拉时刷新数据
                    }
                } else if (type.equals("onLoadMore")){
                    // Load-more appends whatever arrives, including an empty page, and the list
                    // stays visible.
                    adapter.addDataSource(listBaseModel.results);  //加载更多时添加数据
                }

                //加载完成
                pullToRefreshLayout.loadmoreFinish(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                // The failure message depends on whether a connection exists at the moment of the
                // error.
                if (!ConnectionUtil.isConn(getContext())) {
                    tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                } else {
                    tv_fail_message.setText("加载信息失败，请点击重新加载");
                }
                // A failed refresh swaps the list for the failure panel, whose retry button
                // repeats the request. A failed load-more keeps the list and undoes the page
                // advance, never going below 0.
                if(type.equals("onRefresh")) {
                    pull.setVisibility(View.GONE);
                    load_fail.setVisibility(View.VISIBLE);
                } else if (type.equals("onLoadMore") && ApprovalPublicityFragment.this.page > 0) {
                    ApprovalPublicityFragment.this.page--;
                }
                pullToRefreshLayout.loadmoreFinish(1);
            }
        });

    }
}
