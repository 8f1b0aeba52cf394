/*
 * Shows the items offered by one department in a pull-to-refresh expandable list, paged from the
 * server. initViews reads a ContactSortModel from the intent extras to get the department id, the
 * empty-state text and an optional jump tag, and then fires the first request. initData builds its
 * query from the shared page, the tag and the intent's type extra. Its callback uses the type
 * field to replace or append adapter data and to switch between the list and the no-data panel.
 * Group clicks are handled by hand so the folder icon changes as groups open and close, and
 * refresh(View) repeats the last request for the current department.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.adapter.ThemeClassifyELAdapter;
import com.briverex.hrbzwt.service.model.ChooseConsluteThingsModel;
import com.briverex.hrbzwt.ui.ContactSortModel;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;
import com.briverex.hrbzwt.ui.PullableExpandableListView;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@ContentView(R.layout.activity_item_list)
public class ItemListActivity extends BaseActivity {
    private PullableExpandableListView expandableListView;
    private LinearLayout ll_nodata;
    private TextView tv_nodata;

    private ThemeClassifyELAdapter adapter;

    /**
     * Either onRefresh or onLoadMore; the pull listener sets it just before each request and the
     * response callback reads it.
     */
    private String type = "onRefresh";
    private PullToRefreshLayout pull;
    /**
     * Passed to the adapter constructor and later reassigned to each page's results; reassigning
     * the field does not change the list object the adapter was given.
     */
    private List<ChooseConsluteThingsModel> listData = new ArrayList<>();
    private int page = 0;
    private ContactSortModel model;
    private String subject_class_name = "";
    private String department_id = "";
    /**
     * Read from the intent once; a non-empty value adds the onlyOnce filters to every request.
     */
    private String tag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_item_list);

        expandableListView = (PullableExpandableListView) findViewById(R.id.el_department);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);

        if (getIntent() != null) {
            // Requires the launching intent to carry a Serializable ContactSortModel under the key
            // data, since its department id and simple name are used immediately.
            model = (ContactSortModel) getIntent().getExtras().getSerializable("data");
            department_id = model.getDepartment_id();
            tag = getIntent().getStringExtra("JUMP_TO_DEPARTMENT_LIST_KEY");
            tv_nodata.setText(model.getSimple_name() + "暂无可申办事项,请通过其他条件检索");
            initData(department_id);

        }

        adapter = new ThemeClassifyELAdapter(this, listData);
        expandableListView.setAdapter(adapter);
        initelOnclick();

        pull = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pull.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 0;
                type = "onRefresh";
                initData(department_id);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page++;
                type = "onLoadMore";
                initData(department_id);
            }
        });
    }

    private void initData(String department_id) {
        // The sp_object filter comes from the intent's type extra and is read again on every
        // request.
        String sp_object = getIntent().getStringExtra("type");
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("page", page);
        // Page size is fixed and sent as a string, unlike page, which is sent as an int.
        params.put("page_size", "20");
        // Any non-empty tag, whatever its value, adds both onlyOnce parameters.
        if (tag != null && !"".equals(tag)) {
            params.put("onlyOnce", "1");
            params.put("onlyOnceFlag", "true");
        }
        Log.i("1233", "type****: " + sp_object);
        // No sp_object is sent when the extra is missing or equals department; a type of 公众 sends
        // 公众, and any other value sends 企业.
        if (sp_object != null && !sp_object.equals("department")) {
            if (sp_object.equals("公众")) {
                params.put("sp_object", "公众");
            } else {
                params.put("sp_object", "企业");
            }
        }
        params.put("department_id", department_id);
        params.put("vmcityout", ConstantString.vmcityout);
        HttpUtil.httpGet("/v3/projects/items", params, new JsonCallback<BaseModel<List<ChooseConsluteThingsModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<ChooseConsluteThingsModel>> model, Call call, Response response) {
                U.closeLoadingDialog();

                Log.i("个人办事", "----->" + model.results);

                // A refresh replaces the adapter data and shows the no-data panel only when the
                // first page comes back empty.
                if (type.equals("onRefresh")) {
                    listData = model.results;
                    adapter.onRefreshArray(model.results);

                    if (model.results.size() == 0) {
                        ll_nodata.setVisibility(View.VISIBLE);
                        pull.setVisibility(View.GONE);
                    } else {
                        ll_nodata.setVisibility(View.GONE);
                        pull.setVisibility(View.VISIBLE);
                    }
                } else if (type.equals("onLoadMore")) {
                    // An empty extra page keeps the list visible, so reaching the end never hides
                    // items already loaded.
                    if (model.results.size() == 0) {
                        ll_nodata.setVisibility(View.GONE);
                        pull.setVisibility(View.VISIBLE);
                    } else {
                        listData = model.results;
                        adapter.addArray(model.results);
                        ll_nodata.setVisibility(View.GONE);
                        pull.setVisibility(View.VISIBLE);
                    }

                }
                // 0: 加载成功
                pull.loadmoreFinish(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                ToastUtil.showToast(e.getMessage());
                // 1: 加载失败
                pull.loadmoreFinish(1);
                // Any error hides the list and shows the no-data panel, even during load-more;
                // page is not lowered here, so the next pull-up asks for the following page.
                ll_nodata.setVisibility(View.VISIBLE);
                pull.setVisibility(View.GONE);
            }
        });

    }

    private void initelOnclick() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                TextView tip = (TextView) v.findViewById(R.id.tv_group_logo);
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);//合并
                    tip.setBackgroundResource(R.mipmap.bs_folder_closed);
                } else {
                    parent.expandGroup(groupPosition);//展开
                    tip.setBackgroundResource(R.mipmap.bs_folder_opened);
                }
                return true;
            }
        });
    }

    /**
     * Has a View parameter so it can act as a layout click handler. It does nothing until a
     * department id has been read, and it reuses the current page and type; for example, after a
     * load-more to page 2 it requests page 2 again as a load-more.
     */
    public void refresh(View v) {
        if (!"".equals(department_id)) {
            initData(department_id);
        }
    }

}
