/*
 * Shows a public-service screen: a grid of categories split into pages of a ViewPager with a dot
 * indicator, and below it a paged list of items in an expandable list with pull-to-refresh.
 * initDatas loads the categories and, on success, builds the grid pages, calls setOvalLayout and
 * then initData. Tapping a category stores its name in power_class_name and reloads from page 0.
 * The fields page, type and power_class_name are shared by the refresh listener, the grid click
 * handler and initData's callbacks; type decides whether results replace or extend the adapter's
 * rows. Failures and empty refreshes swap the list and pager for the load_item or load_nodata
 * layouts, whose buttons rerun initDatas.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.MyApplication;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.ActivityManager;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.adapter.GridViewAdapter;
import com.briverex.hrbzwt.homepage.adapter.ThemeClassifyELAdapter;
import com.briverex.hrbzwt.homepage.adapter.ViewPagerAdapter;
import com.briverex.hrbzwt.homepage.model.SubjectBean;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.service.model.ChooseConsluteThingsModel;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;
import com.briverex.hrbzwt.ui.PullableExpandableListView;
import com.briverex.hrbzwt.util.ConnectionUtil;
import com.briverex.hrbzwt.util.GsonUtil;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 公共服务
 */
public class PublicServiceActivity extends BaseActivity {

    private TextView tv_title, tv_scan, tv_search;
    private Button bt_blue_back;

    /**
     * Replaced by the parsed response in each successful initDatas call.
     */
    private SubjectBean subjectBean = new SubjectBean();
    /**
     * The grid's source: a "全部" entry first, then one entry per category, in the server's order;
     * grid clicks index into it as position + curIndex * pageSize.
     */
    private List<SubjectBean.Results> list = new ArrayList<SubjectBean.Results>();
    private LayoutInflater inflater;
    private List<View> mPagerList;
    private ViewPager mPager;
    private LinearLayout mLlDot;
    /**
     * Also handed to every GridViewAdapter, and used to map a click on a grid page back into list.
     */
    private int pageSize = 8; // 一页显示的个数
    /**
     * Zero-based; updated by onPageSelected and used both to clear the old dot and to offset grid
     * clicks.
     */
    private int curIndex = 0; // 当前显示的是第几页
    /**
     * Equals ceil(list.size() / pageSize), so 11 entries give 2 pages.
     */
    private int pageCount;
    private PullToRefreshLayout pull;
    private PullableExpandableListView expandableListView;
    private ThemeClassifyELAdapter adapter;
    /**
     * Zero-based page sent to the items request: reset to 0 on refresh or category change, raised
     * on load-more, and lowered again when a load-more fails so the next attempt asks for the same
     * page.
     */
    private int page = 0;
    /**
     * Either "onRefresh" or "onLoadMore"; the callbacks of initData read it when the response
     * arrives, not when the request was sent.
     */
    private String type = "onRefresh";
    int createCount = 0;
    private RelativeLayout rl_pager;
    private View view;
    private String subject_url = "";
    /**
     * Category filter for the items request; empty while "全部" is chosen.
     */
    private String power_class_name = "";
    /**
     * The adapter receives this list object at construction; later reassignments of the field do
     * not hand it a new list, so rows change only through onRefreshArray and addArray.
     */
    private List<ChooseConsluteThingsModel> listData = new ArrayList<ChooseConsluteThingsModel>();
    /**
     * Sent as sp_object to the category request to pick which categories come back.
     */
    private String sp_object = "公共服务";
    private String workType = "";
    private LinearLayout load_nodata;
    private LinearLayout load_item;
    private Button btn_fail_load, btn_nodata_load;
    private TextView tv_fail_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_service);
        // Must be set before initView, because the adapter is built there with the value this
        // field holds at that moment.
        workType = "ggfw";
        this.createCount++;
        inflater = LayoutInflater.from(this);

        // initView has to come first: the request callbacks use the views and pull that it looks
        // up.
        initView();
        // Items are not requested here; initDatas requests them only after the categories load.
        initDatas();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("公共服务");
        tv_scan = (TextView) findViewById(R.id.tv_scan);
        tv_search = (TextView) findViewById(R.id.tv_search);
        bt_blue_back = (Button) findViewById(R.id.bt_blue_back);
        bt_blue_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_scan.setVisibility(View.GONE);
        tv_search.setVisibility(View.GONE);

        mPager = (ViewPager) findViewById(R.id.public_viewpager);
        mLlDot = (LinearLayout) findViewById(R.id.public_ll_dot);
        expandableListView = (PullableExpandableListView) findViewById(R.id.public_expandablelistview);
        adapter = new ThemeClassifyELAdapter(this, listData, workType);
        expandableListView.setAdapter(adapter);

        load_nodata = (LinearLayout) findViewById(R.id.load_nodata);
        load_item = (LinearLayout) findViewById(R.id.load_item);
        rl_pager = (RelativeLayout) findViewById(R.id.rl_pager);
        tv_fail_message = (TextView) findViewById(R.id.tv_fail_message);
        btn_fail_load = (Button) findViewById(R.id.btn_fail_load);
        btn_nodata_load = (Button) findViewById(R.id.btn_nodata_load);


        btn_fail_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatas();
            }
        });

        btn_nodata_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDatas();
            }
        });

        // Needs expandableListView, assigned above.
        initOnclick();
        pull = (PullToRefreshLayout) findViewById(R.id.public_refresh_view);
        pull.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down refresh restarts at page 0 but keeps the category chosen last.
                page = 0;
                type = "onRefresh";
                initData(pullToRefreshLayout);
            }


            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is raised before the request; onError rolls it back if the load fails.
                page++;
                type = "onLoadMore";
                initData(pullToRefreshLayout);
            }
        });

    }


    /**
     * Requests one page of 20 items for the current category and type. The given layout is told
     * the outcome through loadmoreFinish: 0 on success, 1 on error, for refreshes and load-more
     * alike. Callers outside the pull listener pass the pull field.
     */
    private void initData(final PullToRefreshLayout pullToRefreshLayout) {

        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APPKEY", new boolean[0]);
        params.put("page", this.page, new boolean[0]);
        // Fixed at 20 rows; unrelated to pageSize, which only sizes the grid pages.
        params.put("page_size", "20", new boolean[0]);
        params.put("power_class_name", power_class_name, new boolean[0]);
        params.put("server_type", "public", new boolean[0]);
        HttpUtil.httpGet("/v3/projects/items", params, new JsonCallback<BaseModel<List<ChooseConsluteThingsModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<ChooseConsluteThingsModel>> model, Call call, Response response) {
                U.closeLoadingDialog();
                Log.i("公共服务", "----->" + model.results);
                listData = model.results;
                // An empty refresh hides both the list and the category pager and shows the no-data
                // layout; an empty load-more keeps the rows already shown.
                if (listData.size() > 0) {
                    pull.setVisibility(View.VISIBLE);
                    rl_pager.setVisibility(View.VISIBLE);
                    load_nodata.setVisibility(View.GONE);
                    load_item.setVisibility(View.GONE);
                    // An empty load-more falls through both branches, leaving the rows and views
                    // as they were.
                    if (type.equals("onRefresh")) {

                        adapter.onRefreshArray(model.results);
                    } else if (type.equals("onLoadMore")) {

                        adapter.addArray(model.results);
                    }
                } else if (type.equals("onRefresh")) {
                    rl_pager.setVisibility(View.GONE);
                    pull.setVisibility(View.GONE);
                    load_nodata.setVisibility(View.VISIBLE);
                }


                // Runs after any successful response, including an empty one.
                pullToRefreshLayout.loadmoreFinish(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                // The message depends on connectivity at the moment of failure, not on the
                // exception.
                boolean isConn = ConnectionUtil.isConn(PublicServiceActivity.this);
                if (!isConn) {
                    tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                } else {
                    tv_fail_message.setText("加载信息失败，请点击重新加载");
                }
                // A failed refresh hides the list; a failed load-more keeps the rows shown.
                // Example: with page 2 shown, load-more asks for 3, fails, and page returns to 2.
                if (type.equals("onRefresh")) {

                    pull.setVisibility(View.GONE);
                    rl_pager.setVisibility(View.GONE);
                    load_item.setVisibility(View.VISIBLE);
                } else if (type.equals("onLoadMore")) {
                    page--;
                }
                pullToRefreshLayout.loadmoreFinish(1);
            }

        });

    }


    /**
     * Adds one dot per grid page, marks the first, and keeps the mark on the page being shown.
     * pageCount is at least 1 here, because list always holds the "全部" entry. Dots are appended,
     * so the caller clears mLlDot before calling.
     */
    private void setOvalLayout() {
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(inflater.inflate(R.layout.dot, null));
        }
        mLlDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);

        // Setting the listener again replaces the one from an earlier call rather than adding a
        // second.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // 取消圆点选中
                mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                // 圆点选中
                mLlDot.getChildAt(i).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                curIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Loads the category list for sp_object and vmcityout. error_code 0 rebuilds the grid and then
     * loads items. A code whose first digit is 1 is reported as a server error. A code starting
     * with 2 shows the server's message, and 20011, 20012 or 20013 also clear every activity and
     * open the login screen. Other codes change nothing on screen.
     */
    private void initDatas() {

        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APPKEY", new boolean[0]);
        params.put("sp_object", sp_object, new boolean[0]);
        params.put("vmcityout", ConstantString.vmcityout, new boolean[0]);

        HttpUtil.httpGet("/v2/projects/subject_class", params, new StringCallback() {


            @Override
            public void onSuccess(String s, Call call, Response response) {
                U.closeLoadingDialog();
                Log.i("数据源", "---->" + s);
                // The raw string is parsed here; the JsonCallback used for items is not used for
                // this request.
                subjectBean = GsonUtil.parseJsonWithGson(s, SubjectBean.class);
                if (subjectBean.getError_code() == 0) {

                    rl_pager.setVisibility(View.VISIBLE);
                    load_nodata.setVisibility(View.GONE);
                    load_item.setVisibility(View.GONE);
                    // 首项为“全部”，其后为各分类
                    SubjectBean newSub = new SubjectBean();
                    // newSub only serves as the outer instance needed to create the inner Results
                    // objects; "全部" gets an empty icon.
                    SubjectBean.Results results = newSub.new Results("全部", "");
                    // Clearing the entries and dots first stops a retry from duplicating them.
                    list.clear();
                    mLlDot.removeAllViews();
                    list.add(results);
                    for (int i = 0; i < subjectBean.getResults().size(); i++) {
                        list.add(newSub.new Results(subjectBean.getResults().get(i).getClass_name(), subjectBean.getResults().get(i).getClass_ico()));
                    }

                    Log.i("数据list", "---->" + list.toString());
                    // 计算页数
                    pageCount = (int) Math.ceil(list.size() * 1.0 / pageSize);
                    mPagerList = new ArrayList<View>();
                    // 每一个GridView作为一个View对象添加到ViewPager集合中
                    for (int i = 0; i < pageCount; i++) {
                        final GridView gridView = (GridView) inflater.inflate(R.layout.gridview, null);
                        // Each adapter gets the whole list with its page index i and pageSize to
                        // pick its slice.
                        gridView.setAdapter(new GridViewAdapter(PublicServiceActivity.this, list, i, pageSize));
                        mPagerList.add(gridView);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // Example: the third cell (position 2) on the second page
                                // (curIndex 1) gives 2 + 1 * 8 = 10.
                                int clickTemp = position + curIndex * pageSize;
                                if (list.get(clickTemp).getClass_name().equals("全部")) {
                                    power_class_name = "";
                                } else {
                                    power_class_name = list.get(clickTemp).getClass_name();
                                }
                                page = 0;
                                type = "onRefresh";
                                // The dialog is closed by either callback of initData.
                                U.showLoadingDialog(PublicServiceActivity.this);
                                initData(pull);

                            }
                        });
                    }
                    mPager.setAdapter(new ViewPagerAdapter(mPagerList));
                    setOvalLayout();
                    // The first item load uses the category filter already stored, which is empty
                    // unless a category was tapped before.
                    initData(pull);
                } else if (StrUtils.getFirstChar(subjectBean.getError_code() + "").equals("1")) {
                    U.toast(PublicServiceActivity.this, "服务器错误");
                    pull.setVisibility(View.GONE);
                    rl_pager.setVisibility(View.GONE);
                    load_item.setVisibility(View.VISIBLE);
                } else if (StrUtils.getFirstChar(subjectBean.getError_code() + "").equals("2")) {
                    if (subjectBean.getError_code() == 20011 || subjectBean.getError_code() == 20012 || subjectBean.getError_code() == 20013) {
                        // Every tracked activity is closed before login opens.
                        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the
                        // application context, not an activity.
                        ActivityManager.getActivityManagerInstance().clearAllActivity();

                        Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        U.login_state = 0;
                        MyApplication.getInstance().startActivity(intent);
                    }
                    // Runs for every code starting with 2, whether or not login was opened.
                    pull.setVisibility(View.GONE);
                    rl_pager.setVisibility(View.GONE);
                    load_item.setVisibility(View.VISIBLE);
                    U.toast(PublicServiceActivity.this, subjectBean.getError_msg());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                boolean isConn = ConnectionUtil.isConn(PublicServiceActivity.this);
                if (!isConn) {
                    tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                } else {
                    tv_fail_message.setText("加载信息失败，请点击重新加载");
                }
                // Any failure of this request hides the list and pager, whatever was shown before.
                pull.setVisibility(View.GONE);
                rl_pager.setVisibility(View.GONE);
                load_item.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Group clicks toggle the group by hand and swap its folder icon to match. Returning true
     * marks the click as handled, so ExpandableListView does not toggle the group a second time.
     * Child clicks are consumed with no action.
     */
    private void initOnclick() {
        //点击父级选项
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Log.i("点击了父级", "---->");
                TextView tv = (TextView) v.findViewById(R.id.tv_group_logo);
                // The icon is set to the state the group will have after this click.
                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                    tv.setBackgroundResource(R.mipmap.bs_folder_closed);
                } else {
                    parent.expandGroup(groupPosition);

                    tv.setBackgroundResource(R.mipmap.bs_folder_opened);

                }
                return true;
            }
        });
        //点击子级选项
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return true;
            }
        });

    }


    /**
     * Left empty; this screen does its setup in onCreate.
     */
    @Override
    public void initViews() {

    }
}
