/*
 * Shows a paged grid of category buttons (a ViewPager of RadioGridViews with dot indicators) above
 * a pull-to-refresh expandable list of items filtered by the chosen category. The "fragmenttype"
 * argument picks between two modes, "ztfl" and "qllx", which decide both the category endpoint and
 * the parameters of the item query. onCreateView inflates once and runs initDatas, which fetches
 * categories, rebuilds the grid pages and dots, then calls initData for the first page of items.
 * Grid clicks, pull-to-refresh and load-more all go through initData, sharing the page, type and
 * category-name fields. The child click handler reads listData.
 */
package com.briverex.hrbzwt.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.MyApplication;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.ActivityManager;
import com.briverex.hrbzwt.homepage.activity.ThirdListActivity;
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
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;
import com.briverex.hrbzwt.widght.RadioGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 主题分类
 */


public class TabThemeClassifyFragment extends Fragment {

    /**
     * Root view is cached, so inflating, view setup and the first network load happen only once
     * per fragment instance.
     */
    private View view;
    private ViewPager mPager;
    /**
     * One RadioGridView per page of categories, rebuilt on every successful category load.
     */
    private List<View> mPagerList;
    private LinearLayout mLlDot;
    private RelativeLayout rl_pager;
    private LayoutInflater inflater;
    /**
     * Holds the last parsed category response; the error branches of the category callback read
     * its error_msg.
     */
    private SubjectBean subjectBean = new SubjectBean();
    /**
     * Categories shown in the grid; index 0 is always the locally added "全部" entry, so server
     * entry k sits at index k+1.
     */
    private List<SubjectBean.Results> list = new ArrayList<>();
    /**
     * Derived as ceil(list.size() / pageSize); for example "全部" plus 12 server categories gives 13
     * entries, so ceil(13 / 8) = 2 pages.
     */
    private int pageCount;//页数
    private int pageSize = 8; //每页显示数量
    /**
     * Page whose dot is selected; also turns a page-local grid index into an index into list.
     */
    private int curIndex = 0;//当前页
    private LinearLayout load_nodata;
    private TextView tv_fail_message;
    private LinearLayout load_item;
    private Button btn_fail_load;

    private PullToRefreshLayout pull;
    /**
     * Zero-based page of the item query: reset to 0 on refresh or category change, incremented on
     * load-more, and decremented again if that load-more fails.
     */
    private int page = 0;
    private Button btn_nodata_load;
    /**
     * Sent as sp_trade in "ztfl" mode; an empty string means the "全部" entry is selected.
     */
    private String subject_class_name = "";
    /**
     * Either "onRefresh" or "onLoadMore"; the item callback uses it to choose between replacing
     * and appending rows, and to decide what to show on an empty or failed response.
     */
    private String type = "onRefresh";
    private PullableExpandableListView expandableListView;
    private ThemeClassifyELAdapter adapter;//适配器

    /**
     * With any value other than "ztfl" or "qllx", subject_url stays empty and initData sends no
     * parameters.
     */
    private String fragmenttype = "ztfl";//通过arguments传入的值
    int i = 0;
    private String subject_url = "";

    /**
     * Name of the selected category, sent as subject_class_name in "ztfl" mode and as sp_type in
     * "qllx" mode.
     */
    private String power_class_name = "";//权力分类字段名称
    /**
     * Must match the adapter's rows, because child clicks index into it by group position; each
     * load replaces it with a new list instead of changing it in place.
     */
    private List<ChooseConsluteThingsModel> listData = new ArrayList<>();
    private String sp_object ="";//事项对象
    private String workType="";//不管是政务还是服务

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // If the bundle lacks one of these keys, getString returns null and the default value is
        // overwritten.
        Bundle bundle= getArguments();
        if (bundle!=null){
            fragmenttype = bundle.getString("fragmenttype");
            sp_object = bundle.getString("sp_object");
            workType = bundle.getString("type");
        }

        // A recreated fragment view reuses the cached root, so list position and loaded data are
        // kept.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_theme_classify, container, false);
            i +=1;
            initView();
            initDatas();
            // The inflater field is used by the category callback to inflate grid pages and dots.
            this.inflater = LayoutInflater.from(getContext());
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个view已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }


    private void initView() {
        mPager = (ViewPager) view.findViewById(R.id.viewpager);
        mLlDot = (LinearLayout) view.findViewById(R.id.ll_dot);
        load_nodata = (LinearLayout) view.findViewById(R.id.load_nodata);
        load_item = (LinearLayout) view.findViewById(R.id.load_item);
        rl_pager = (RelativeLayout) view.findViewById(R.id.rl_pager);
        tv_fail_message = (TextView) view.findViewById(R.id.tv_fail_message);

        expandableListView = (PullableExpandableListView) view.findViewById(R.id.expandablelistview);
        // The adapter receives the initial empty list; later data reaches it through
        // onRefreshArray and addArray.
        adapter = new ThemeClassifyELAdapter(getActivity(),listData,workType);
        expandableListView.setAdapter(adapter);

        btn_fail_load = (Button) view.findViewById(R.id.btn_fail_load);
        btn_nodata_load = (Button) view.findViewById(R.id.btn_nodata_load);
        // Both retry buttons rerun the whole category load, which reloads the items as well when
        // it succeeds.
        btn_fail_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDatas();
            }
        });
        btn_nodata_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initDatas();
            }
        });
        initOnclick();
        pull = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        pull.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh restarts at page 0; the callback then replaces every row.
                page = 0;
                type = "onRefresh";
                initData(pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more asks for the next page; the callback appends its rows.
                page++;
                type = "onLoadMore";
                initData(pullToRefreshLayout);
            }
        });
    }

    /**
     * Builds mode-specific query parameters, GETs /v3/projects/items, and updates the visibility
     * and adapter according to type.
     */
    private void initData(final PullToRefreshLayout pullToRefreshLayout) {
        HttpParams params = new HttpParams();
        // In "ztfl" mode the selected name goes into sp_trade, and power_class_name (set to the
        // same name by a grid click) goes into subject_class_name.
        if (fragmenttype.equals("ztfl")){
                    params.put("appkey","YOUR_APP_KEY");
                    params.put("page",page);
                    params.put("page_size","20");
                    params.put("sp_object",sp_object);//事项对象（动态传入）
                    params.put("sp_trade",subject_class_name);

                    // "社会保障" is sent under its longer full name; every other category is sent as
                    // it appears in the grid.
                    if ("社会保障".equals(subject_class_name)){
                        params.put("subject_class_name","社会保障（社会保险、社会救助）");
                    }else {
                        params.put("subject_class_name",power_class_name);
                    }
                    params.put("vmcityout",ConstantString.vmcityout);//固值

        }else if (fragmenttype.equals("qllx")){

                        // In "qllx" mode the item object is fixed, the category travels as sp_type
                        // with the same name mapping, and server_type is fixed to "power".
                        params.put("appkey", "YOUR_APP_KEY");
                        params.put("page", page);
                        params.put("page_size", "20");
                        params.put("sp_object", "企业");//事项对象（固值）
                        params.put("vmcityout", ConstantString.vmcityout);//固值
                        if ("社会保障".equals(power_class_name)){
                            params.put("sp_type", "社会保障（社会保险、社会救助）");
                        }else {
                            params.put("sp_type", power_class_name);// 权力类型（动态传入）
                        }
                        params.put("server_type", "power");//固定值
        }
        HttpUtil.httpGet("/v3/projects/items", params, new JsonCallback<BaseModel<List<ChooseConsluteThingsModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<ChooseConsluteThingsModel>> listBaseModel, Call call, Response response) {
                U.closeLoadingDialog();
                Log.i("个人办事", "----->" + listBaseModel.results);
                List<ChooseConsluteThingsModel> results = listBaseModel.results;
                // Any non-empty page shows the list and hides both the no-data and the retry
                // panels.
                if (results.size()>0){
                    pull.setVisibility(View.VISIBLE);
                    rl_pager.setVisibility(View.VISIBLE);
                    load_nodata.setVisibility(View.GONE);
                    load_item.setVisibility(View.GONE);
                    if (type.equals("onRefresh")) {
                        // Both branches build a new list, so listData keeps the same order as the
                        // adapter after a replace or an append.
                        listData = new ArrayList<>(results);
                        adapter.onRefreshArray(listBaseModel.results);
                    } else if (type.equals("onLoadMore")) {
                        List<ChooseConsluteThingsModel> merged = new ArrayList<>(listData);
                        merged.addAll(results);
                        listData = merged;
                        adapter.addArray(listBaseModel.results);
                    }
                }else if ("onLoadMore".equals(type)) {
                    ToastUtil.showToast("没有更多数据");
                } else {
                    pull.setVisibility(View.GONE);
                    load_nodata.setVisibility(View.VISIBLE);
                }
                if (!expandableListView.isStackFromBottom()) {
                    expandableListView.setStackFromBottom(true);
                }
                expandableListView.setStackFromBottom(false);

                // 0：加载成功
                pullToRefreshLayout.loadmoreFinish(0);
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                // The error text depends on whether the device has a connection, but the same
                // retry panel is used for both cases.
                if (!ConnectionUtil.isConn(getContext())) {
                    tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                } else {
                    tv_fail_message.setText("加载信息失败，请点击重新加载");
                }
                // A failed refresh swaps the list for the retry panel. A failed load-more undoes
                // the page increment: for example page 2 becomes 3 on the pull, and after the
                // failure it is 2 again, so the next pull asks for page 3 once more.
                if (type.equals("onRefresh")) {
                    pull.setVisibility(View.GONE);
                    load_item.setVisibility(View.VISIBLE);
                } else if (type.equals("onLoadMore")) {
                    page--;
                }
                // 1：加载失败
                pullToRefreshLayout.loadmoreFinish(1);
            }
        });


    }


    /**
     * 初始化导航棒
     */
    private void setOvalLayout() {
        // Adds one dot per page; list always holds at least "全部", so pageCount is at least 1 and
        // child 0 exists.
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(inflater.inflate(R.layout.dot, null));
        }
        // 默认显示第一页
        mLlDot.getChildAt(0).findViewById(R.id.v_dot)
                .setBackgroundResource(R.drawable.dot_selected);
        // The listener is replaced on each category load; curIndex has already been reset to 0 by
        // then, matching the dot that was just selected.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // 取消圆点选中
                mLlDot.getChildAt(curIndex)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_normal);
                // 圆点选中
                mLlDot.getChildAt(position)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);
                //设置当前页数
                curIndex = position;
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Builds the category URL for the current mode, loads it, and on success rebuilds the grid
     * before starting the first item query.
     */
    private void initDatas() {
        if(fragmenttype.equals("ztfl")){
            subject_url = ConstantUrl.BASE_URL +"/v3/projects/subject_class?"+
                    "appkey=YOUR_APP_KEY&sp_object="+sp_object+"&area_id="+ConstantString.area_id+"&vmcityout="+ConstantString.vmcityout;
        }else if (fragmenttype.equals("qllx")){
            subject_url = ConstantUrl.BASE_URL +"/v3/projects/power_class?appkey=YOUR_APP_KEY&area_id="+ConstantString.area_id;
        }

        Log.i("数据url", "---->" + subject_url);
        // Both modes share the same cache key string.
        OkGo.get(subject_url)
                .tag(this)
                .cacheKey("cacheKey")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("数据源", "---->" + s);
                        // The outcome depends on error_code: 0 is success, codes starting with "1"
                        // count as a server error, and codes starting with "2" show the server's
                        // message.
                        subjectBean = GsonUtil.parseJsonWithGson(s, SubjectBean.class);
                        int errorcode = subjectBean.getError_code();
                        if (errorcode == 0) {
                            rl_pager.setVisibility(View.VISIBLE);
                            load_nodata.setVisibility(View.GONE);
                            load_item.setVisibility(View.GONE);
                            // This local object only serves as the outer instance needed to
                            // construct the inner Results entries; the server data is still read
                            // through TabThemeClassifyFragment.this.subjectBean.
                            SubjectBean subjectBean = new SubjectBean();
                            SubjectBean.Results results = subjectBean.new Results("全部"," ");
                            // Clearing the list, the dots and curIndex before rebuilding keeps a
                            // retry from adding duplicate categories or dots.
                            list.clear();
                            mLlDot.removeAllViews();
                            curIndex = 0;
                            list.add(results);
                            for (int i = 0; i < TabThemeClassifyFragment.this.subjectBean.getResults().size(); i++) {
                                SubjectBean.Results results2 = subjectBean.new Results(TabThemeClassifyFragment.this.subjectBean.getResults().get(i).getClass_name(),
                                        TabThemeClassifyFragment.this.subjectBean.getResults().get(i).getClass_ico());
                                list.add(results2);
                            }
                            Log.i("数据list", "---->" + list.toString());
                            // 计算一共几页
                            pageCount = (int) Math.ceil(list.size() * 1.0 / pageSize);
                            mPagerList = new ArrayList<View>();
                            for (int i = 0; i < pageCount; i++) {
                                //每个页面都是inflate出一个新实例
                                final RadioGridView gridView = (RadioGridView) inflater.inflate(R.layout.gridview_radio, null);
                                // Each page's adapter gets the whole list plus its page number and
                                // page size.
                                gridView.setAdapter(new GridViewAdapter(getContext(), list, i, pageSize));//绑定GridView适配器

                                mPagerList.add(gridView);//存入ViewPagerList

                                gridView.setOnRadioItemClickListener(new RadioGridView.OnRadioItemClickListener() {
                                    @Override
                                    public void onItemClick( int checkedId,int index) {
                                        //点击的索引要加上当前页数*每页的数量，当index=5时，
                                        // 如果curindex=1，那么正确的index=13，点击第5个是不正确的
                                        index = index+curIndex*pageSize;
                                        // Choosing "全部" clears both filters, so the next query is
                                        // not limited to a category.
                                        if ("全部".equals(list.get(index).getClass_name())){
                                            subject_class_name = "";
                                            power_class_name = "";
                                        }else {
                                            subject_class_name = list.get(index).getClass_name();
                                            power_class_name = list.get(index).getClass_name();
                                        }

                                        // Any category change restarts at page 0 as a refresh,
                                        // replacing the rows from the earlier category.
                                        page = 0;
                                        type = "onRefresh";
                                        initData(pull);
                                    }
                                });

                            }
                            //设置适配器
                            mPager.setAdapter(new ViewPagerAdapter(mPagerList));
                            //设置圆点
                            setOvalLayout();

                            // The filter fields are not reset here, so a reload through a retry
                            // button keeps the category chosen earlier.
                            initData(pull);

                        } else if (StrUtils.getFirstChar(errorcode+"").equals("1")) {
                            pull.setVisibility(View.GONE);
                            load_nodata.setVisibility(View.VISIBLE);
                            U.toast(getContext(), "服务器错误");
                        } else if (StrUtils.getFirstChar(errorcode+"").equals("2")) {
                            // These three codes clear every activity tracked by ActivityManager
                            // and start LoginActivity in a new task through the application
                            // context.
                            if (errorcode==20011 || errorcode==20012 || errorcode==20013){
                                ActivityManager.getActivityManagerInstance().clearAllActivity();
                                Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                U.login_state = 0;
                                MyApplication.getInstance().startActivity(intent);
                            }
                            pull.setVisibility(View.GONE);
                            load_item.setVisibility(View.VISIBLE);
                            // Here subjectBean is the field, since the local of the same name
                            // exists only inside the success branch.
                            U.toast(getContext(), subjectBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed category load always shows the retry panel, whatever step
                        // caused it.
                        if (!ConnectionUtil.isConn(getContext())) {
                            tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                        } else {
                            tv_fail_message.setText("加载信息失败，请点击重新加载");
                        }
                        pull.setVisibility(View.GONE);
                        load_item.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void initOnclick() {
        // Tapping a group toggles it by hand and swaps the folder icon; returning true stops the
        // default toggle from running as well.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                Log.i("点击了父级","---->");
                TextView ivGroup = (TextView) view.findViewById(R.id.tv_group_logo);
                if (expandableListView.isGroupExpanded(i)) {
                    expandableListView.collapseGroup(i);
                    //更改左边icon样式
                    ivGroup.setBackgroundResource(R.mipmap.bs_folder_closed);
                } else {
                    expandableListView.expandGroup(i);
                    //更改左边icon样式
                    ivGroup.setBackgroundResource(R.mipmap.bs_folder_opened);
                }
                // 表示消费掉事件 保持默认箭头不变
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // Only a child whose parent_id is non-null opens ThirdListActivity, and the item
                // is passed as the Serializable extra "data". The cast needs the item class to
                // implement Serializable.
                if (listData.get(i).getItems().get(i1).getParent_id() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) listData.get(i).getItems().get(i1));
                    Intent intent = new Intent(getContext(), ThirdListActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                // Returning true marks the click as handled even when nothing was opened.
                return true;
            }
        });
    }


}
