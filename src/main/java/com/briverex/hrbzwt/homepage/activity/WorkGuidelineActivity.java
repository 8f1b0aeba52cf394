/*
 * Hosts a three-tab pager of service guides, labelled 个人办事, 法人办事 and 部门办事, plus search and scan
 * buttons. onCreate sets the layout, lets xUtils fill the @ViewInject fields, reads the "type"
 * extra and calls initView. initView looks up the remaining views, builds the fragments and binds
 * them to the TabLayout through TabPersonalAdapter. Tapping scan opens CaptureActivity for a
 * result. onActivityResult then sends the scanned text to WorkProgressActivity or to a web view,
 * depending on whether RegularUtil.isNumeric accepts it.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.adapter.TabPersonalAdapter;
import com.briverex.hrbzwt.homepage.fragment.LegalPersonFragment;
import com.briverex.hrbzwt.homepage.fragment.TabDepartmentServeFragment;
import com.briverex.hrbzwt.homepage.fragment.TabThemeClassifyFragment;
import com.briverex.hrbzwt.search.SearchActivity;
import com.briverex.hrbzwt.service.activity.WorkProgressActivity;
import com.briverex.hrbzwt.util.RegularUtil;
import com.briverex.hrbzwt.zxing.android.CaptureActivity;
import com.briverex.hrbzwt.zxing.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 办事导航
 */
public class WorkGuidelineActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private TextView bt_back;
    /**
     * Copied from the intent into the bundle shared by the first and third fragments; null when
     * the extra is missing.
     */
    private String type;
    //显示标题
    private TabLayout tab_personal_title;
    //显示页面
    private ViewPager vp_personal_pager;
    //定义适配器对象
    private FragmentPagerAdapter fAdapter;
    private TabThemeClassifyFragment tabTCFragment;
    private List<Fragment> list_fragment;
    private List<String> list_title;
    private LegalPersonFragment legalPersonFragment;
    //部门服务
    private TabDepartmentServeFragment tabDSFragment;


    @ViewInject(R.id.tv_search)
    private TextView tv_search;
    @ViewInject(R.id.tv_scan)
    private TextView tv_scan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_guideline);
        // Must follow setContentView so that the @ViewInject views exist to be found. It must also
        // precede initView, whose first lines attach listeners to tv_scan and tv_search.
        ViewUtils.inject(this);
        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        tv_scan.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tab_personal_title = (TabLayout) findViewById(R.id.tab_personal_title);
        vp_personal_pager = (ViewPager) findViewById(R.id.vp_personal_pager);
        tv_title = (TextView) findViewById(R.id.tv_blue_title);
        bt_back = (TextView) findViewById(R.id.bt_blue_back);
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabTCFragment = new TabThemeClassifyFragment();

        legalPersonFragment = new LegalPersonFragment();

        tabDSFragment = new TabDepartmentServeFragment();
        // One Bundle object is given to both tabTCFragment and tabDSFragment, so both read
        // "fragmenttype" ztfl, "sp_object" 公众 and the same type. legalPersonFragment gets no
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putString("fragmenttype", "ztfl");
        bundle.putString("sp_object","公众");
        bundle.putString("type",type);
        tabTCFragment.setArguments(bundle);
        tabDSFragment.setArguments(bundle);
        list_fragment = new ArrayList<Fragment>();
        //添加
        list_fragment.add(tabTCFragment);
        list_fragment.add(legalPersonFragment);
        list_fragment.add(tabDSFragment);

        list_title = new ArrayList<String>();
        list_title.add("个人办事");
        list_title.add("法人办事");
        list_title.add("部门办事");


        // MODE_FIXED spreads the three tabs evenly across the bar instead of letting them scroll.
        tab_personal_title.setTabMode(TabLayout.MODE_FIXED);

        //为TabLayout添加tab名称
        tab_personal_title.addTab(tab_personal_title.newTab().setText(list_title.get(0)));
        tab_personal_title.addTab(tab_personal_title.newTab().setText(list_title.get(1)));
        tab_personal_title.addTab(tab_personal_title.newTab().setText(list_title.get(2)));
        // Fragment and title lists share indices, so the adapter shows page i under title i.
        fAdapter = new TabPersonalAdapter(getSupportFragmentManager(), list_fragment, list_title);
        //viewpager加载adapter
        vp_personal_pager.setAdapter(fAdapter);
        //TabLayout加载viewpager
        tab_personal_title.setupWithViewPager(vp_personal_pager);
        tv_title.setText(R.string.work_guideline);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK reply is treated as a scan. The scanner,
        // started with code 0, is the only activity this class opens for a result.
        if (resultCode == RESULT_OK) {
            //处理扫描结果
            String result = data.getStringExtra("codedContent");
            // Text accepted by RegularUtil.isNumeric goes to WorkProgressActivity under "data".
            // Anything else is opened as a URL in WebviewWithCloseActivity under "url".
            if (RegularUtil.isNumeric(result)) {
                Intent intent = new Intent(WorkGuidelineActivity.this, WorkProgressActivity.class);
                intent.putExtra("data", result);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, WebviewWithCloseActivity.class);
                intent.putExtra("url", result);
                startActivity(intent);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                Intent intent = new Intent(WorkGuidelineActivity.this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_scan:
                Intent Scannerintent = new Intent(WorkGuidelineActivity.this, CaptureActivity.class);
                // The scanner reads its settings from the "zxingConfig" extra, so config must be
                // filled in before putExtra.
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(false);//是否播放扫描声音
                config.setShake(true);//是否震动
                config.setDecodeBarCode(true);//是否扫描条形码
                config.setFullScreenScan(false);//是否全屏扫描
                Scannerintent.putExtra("zxingConfig", config);
                // onActivityResult receives this request code 0, but it routes on resultCode
                // alone.
                startActivityForResult(Scannerintent, 0);
                break;
        }
    }
}
