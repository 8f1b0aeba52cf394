/*
 * Shows satisfaction statistics for one process above a six-tab pager of EvaluateFragment lists.
 * The process is identified by the "processKey" intent extra. initViews builds the six fragments,
 * gives each that key plus a flag, wires them to the TabLayout and ViewPager through
 * TabPersonalAdapter, then calls initData. initData sends a GET with flag "qb" and stores the
 * returned satisfaction list in mydBeans, calling setdata only when error_code is 0. setdata reads
 * the first entry, sizes five bar views in proportion to its percentage strings, and copies those
 * strings into the matching labels.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.ButterKnifeActivity;
import com.briverex.hrbzwt.homepage.adapter.TabPersonalAdapter;
import com.briverex.hrbzwt.homepage.fragment.EvaluateFragment;
import com.briverex.hrbzwt.homepage.model.EvaluateModel;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 办事评价
 */

public class WorkGuideEvaluateActivity extends ButterKnifeActivity {
    @BindView(R.id.tv_satisfaction)
    TextView tvSatisfaction;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_grade_percentage)
    TextView tvGradePercentage;
    @BindView(R.id.tv_full_mark)
    TextView tvFullMark;
    @BindView(R.id.view_hmy)
    View viewHmy;
    @BindView(R.id.view_my)
    View viewMy;
    @BindView(R.id.view_ybmy)
    View viewYbmy;
    @BindView(R.id.view_bmy)
    View viewBmy;
    @BindView(R.id.view_hbmy)
    View viewHbmy;
    @BindView(R.id.tab_evaluate)
    TabLayout tabEvaluate;
    @BindView(R.id.vp_evaluate)
    ViewPager vpEvaluate;
    private FragmentPagerAdapter fAdapter;
    private List<Fragment> list_fragment;
    private List<String> list_title;
    /**
     * Replaced by the response in initData. setdata reads only its first element, so an empty list
     * at that point would throw IndexOutOfBoundsException.
     */
    private List<EvaluateModel.EvaluationMydBean> mydBeans = new ArrayList<>();
    /**
     * Read from the intent in initViews and then passed both to every fragment and to the summary
     * request. getStringExtra returns null when the extra is absent.
     */
    private String processKey = "";
    private EvaluateFragment fragment1,fragment2,fragment3,fragment4,fragment5,fragment6;
    @BindView(R.id.tv_hmy)
    TextView tvHmy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.tv_ybmy)
    TextView tvYbmy;
    @BindView(R.id.tv_bmy)
    TextView tvBmy;
    @BindView(R.id.tv_hbmy)
    TextView tvHbmy;
    @BindView(R.id.tv_myd)
    TextView tvMYd;
    @BindView(R.id.prl)
    PercentRelativeLayout prl;

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_work_guide_evaluate);
    }

    @Override
    public void initViews() {
        setTitle("评价");
        processKey = getIntent().getStringExtra("processKey");

        list_fragment = new ArrayList<>();
        fragment1 = new EvaluateFragment();
        fragment2 = new EvaluateFragment();
        fragment3 = new EvaluateFragment();
        fragment4 = new EvaluateFragment();
        fragment5 = new EvaluateFragment();
        fragment6 = new EvaluateFragment();

        //一个tab一个fragment
        list_fragment.add(fragment1);
        list_fragment.add(fragment2);
        list_fragment.add(fragment3);
        list_fragment.add(fragment4);
        list_fragment.add(fragment5);
        list_fragment.add(fragment6);

        //每个tab setText
        list_title = new ArrayList<>();
        list_title.add("全部");
        list_title.add("很满意");
        list_title.add("满意");
        list_title.add("一般满意");
        list_title.add("不满意");
        list_title.add("很不满意");

        // Tab position and flag pair up by index: 全部 gets "qb", 很满意 "hmy", 满意 "my", 一般满意 "ybmy",
        // 不满意 "bmy" and 很不满意 "hbmy". Reordering titles or bundles must keep both lists aligned.
        Bundle bundle = new Bundle();
        bundle.putString("flag","qb");
        bundle.putString("processKey",processKey);

        Bundle bundle1 = new Bundle();
        bundle1.putString("processKey",processKey);
        bundle1.putString("flag","hmy");

        Bundle bundle2 = new Bundle();
        bundle2.putString("flag","my");
        bundle2.putString("processKey",processKey);

        Bundle bundle3 = new Bundle();
        bundle3.putString("flag","ybmy");
        bundle3.putString("processKey",processKey);

        Bundle bundle4 = new Bundle();
        bundle4.putString("flag","bmy");
        bundle4.putString("processKey",processKey);

        Bundle bundle5 = new Bundle();
        bundle5.putString("flag","hbmy");
        bundle5.putString("processKey",processKey);

        // Arguments are attached before the adapter exists, so each fragment already carries its
        // flag and key when the pager first creates it.
        list_fragment.get(0).setArguments(bundle);
        list_fragment.get(1).setArguments(bundle1);
        list_fragment.get(2).setArguments(bundle2);
        list_fragment.get(3).setArguments(bundle3);
        list_fragment.get(4).setArguments(bundle4);
        list_fragment.get(5).setArguments(bundle5);

        //为TabLayout添加tab名称
        tabEvaluate.addTab(tabEvaluate.newTab().setText(list_title.get(0)));
        tabEvaluate.addTab(tabEvaluate.newTab().setText(list_title.get(1)));
        tabEvaluate.addTab(tabEvaluate.newTab().setText(list_title.get(2)));
        tabEvaluate.addTab(tabEvaluate.newTab().setText(list_title.get(3)));
        tabEvaluate.addTab(tabEvaluate.newTab().setText(list_title.get(4)));
        tabEvaluate.addTab(tabEvaluate.newTab().setText(list_title.get(5)));

        // The adapter is backed by the same list_fragment and list_title instances, so page i
        // shows fragment i under title i.
        fAdapter = new TabPersonalAdapter(getSupportFragmentManager(), list_fragment, list_title);
        vpEvaluate.setOffscreenPageLimit(0);
        //viewpager加载adapter
        vpEvaluate.setAdapter(fAdapter);
        //TabLayout加载viewpager
        tabEvaluate.setupWithViewPager(vpEvaluate);

        list_fragment.get(0).setArguments(bundle);
        initData();
    }

    /**
     * Requests the summary for processKey with flag "qb", the same flag the 全部 tab carries; the
     * bars are filled later on the callback.
     */
    private void initData() {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("processKey", processKey, new boolean[0]);
        params.put("flag", "qb", new boolean[0]);
        HttpUtil.httpGet("/v2/account/bszn/evaluation", params, new JsonCallback<BaseModel<EvaluateModel>>() {
            @Override
            public void onSuccess(BaseModel<EvaluateModel> model, Call call, Response response) {
                // mydBeans is replaced before error_code is checked, but setdata runs only when
                // error_code is 0.
                mydBeans = model.results.getEvaluation_myd();
                if (model.error_code == 0) {
                          setdata();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void setdata() {
        // Any % sign is stripped so that Float.parseFloat can read the number. A value that still
        // isn't numeric throws NumberFormatException before any view changes.
        String Hmy = mydBeans.get(0).getHmyF().replace("%","");
        String My =  mydBeans.get(0).getMyF().replace("%","");
        String Ybmy =  mydBeans.get(0).getYbmyF().replace("%","");
        String Bmy =   mydBeans.get(0).getBmyF().replace("%","");
        String Hbmy =    mydBeans.get(0).getHbmyF().replace("%","");


        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        //屏幕宽度,算到转换比例
        int screenW = (int) (dm.widthPixels - (int)dm.density * 30);
        Log.i("外层布局的宽度", "setdata: "+screenW);

        // Each share is scaled to that width: 12.5 with screenW 990 gives 12.5 * 990 / 100 =
        // 123.75.
        float ssHmy = Float.parseFloat(Hmy) * 1.0f  * screenW / 100;
        float ssMy = Float.parseFloat(My) * 1.0f  * screenW / 100;
        float ssYbmy = Float.parseFloat(Ybmy) * 1.0f  * screenW / 100;
        float ssBmy = Float.parseFloat(Bmy) * 1.0f  * screenW / 100;
        float ssHbmy = Float.parseFloat(Hbmy) * 1.0f  * screenW / 100;

        // Math.ceil rounds up, so 123.75 becomes a 124 px bar, and any share above zero gets at
        // least 1 px.
        int width1 = (int) Math.ceil(ssHmy);
        int width2 = (int) Math.ceil(ssMy);
        int width3 = (int) Math.ceil(ssYbmy);
        int width4 = (int) Math.ceil(ssBmy);
        int width5 = (int) Math.ceil(ssHbmy);

        ViewGroup.LayoutParams params1 = viewHmy.getLayoutParams();
        ViewGroup.LayoutParams params2 = viewMy.getLayoutParams();
        ViewGroup.LayoutParams params3 = viewYbmy.getLayoutParams();
        ViewGroup.LayoutParams params4 = viewBmy.getLayoutParams();
        ViewGroup.LayoutParams params5 = viewHbmy.getLayoutParams();

        params1.width = width1;
        params2.width = width2;
        params3.width = width3;
        params4.width = width4;
        params5.width = width5;

        // Reassigning the params makes the view request a new layout, which is what applies the
        // new widths.
        viewHmy.setLayoutParams(params1);
        viewMy.setLayoutParams(params2);
        viewYbmy.setLayoutParams(params3);
        viewBmy.setLayoutParams(params4);
        viewHbmy.setLayoutParams(params5);

        // The labels show the server strings unchanged, % sign included; only the bar widths use
        // the parsed numbers.
        tvMYd.setText(mydBeans.get(0).getMysF());
        tvGradePercentage.setText(mydBeans.get(0).getZfF()+"");
        tvHmy.setText(mydBeans.get(0).getHmyF());
        tvMy.setText(mydBeans.get(0).getMyF());
        tvYbmy.setText(mydBeans.get(0).getYbmyF());
        tvBmy.setText(mydBeans.get(0).getBmyF());
        tvHbmy.setText(mydBeans.get(0).getHbmyF());
    }
}
