/*
 * Hosts the personal or legal-person service screen: a TabLayout bound to a ViewPager. The pager
 * holds a theme-classified fragment and a department fragment, plus a third right-type tab only
 * when type is frbs. onCreate reads the type extra and then calls initView, which builds each
 * fragment's argument Bundle from that type, binds the pager and tabs, and sets the title. The
 * scan button opens CaptureActivity for a result, and onActivityResult sends numeric content to
 * WorkProgressActivity and any other text to WebviewWithCloseActivity as a url. The search button
 * opens SearchByProcessNameActivity.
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

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.adapter.TabPersonalAdapter;
import com.briverex.hrbzwt.homepage.fragment.TabDepartmentServeFragment;
import com.briverex.hrbzwt.homepage.fragment.TabThemeClassifyFragment;
import com.briverex.hrbzwt.search.SearchByProcessNameActivity;
import com.briverex.hrbzwt.service.activity.WorkProgressActivity;
import com.briverex.hrbzwt.util.RegularUtil;
import com.briverex.hrbzwt.zxing.android.CaptureActivity;
import com.briverex.hrbzwt.zxing.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要办->个人办事、法人办事界面
 *
 */

public class PersonalBusinessActivity extends BaseActivity implements View.OnClickListener {

    private TextView bt_back;

    private TabLayout tab_personal_title;
    private ViewPager vp_personal_pager;
    private TextView tv_title;
    private TextView tv_search, tv_scan;

    private FragmentPagerAdapter fAdapter;
    private List<Fragment> list_fragment;                         //定义要装fragment的列表
    private List<String> list_title;                             //tab名的列表
    private TabThemeClassifyFragment tabTCFragment;   //主题分类
    private TabDepartmentServeFragment tabDSFragment;//部门服务


    private TabThemeClassifyFragment rightTypeFragment;//权力类型

    /**
     * Expected to be grbs or frbs, and it must be non-null because initView calls equals on it
     * directly.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This class sets its own layout and runs its setup in initView, so the inherited
        // initViews stays empty.
        setContentView(R.layout.activity_personal_business);

        // Must be read before initView, which branches on type in several places.
        type = getIntent().getStringExtra("type");

        initView();
    }

    @Override
    public void initViews() {

    }

    private void initView() {
        tab_personal_title = (TabLayout) findViewById(R.id.tab_personal_title);
        vp_personal_pager = (ViewPager) findViewById(R.id.vp_personal_pager);

        tv_title = (TextView) findViewById(R.id.tv_title);

        bt_back = (TextView) findViewById(R.id.bt_blue_back);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_scan = (TextView) findViewById(R.id.tv_scan);

        tv_search.setVisibility(View.VISIBLE);
        tv_scan.setVisibility(View.VISIBLE);
        bt_back.setOnClickListener(this);
        tv_scan.setOnClickListener(this);
        tv_search.setOnClickListener(this);

        tabTCFragment = new TabThemeClassifyFragment();             //主题分类
        tabDSFragment = new TabDepartmentServeFragment();           //部门服务
        // Always created, but added to the pager only for frbs.
        rightTypeFragment = new TabThemeClassifyFragment();//权力类型

        list_fragment = new ArrayList<>();
        list_fragment.add(tabTCFragment);
        list_fragment.add(tabDSFragment);


        Bundle bundle_1 = new Bundle();
        bundle_1.putString("fragmenttype", "ztfl");
        // For frbs the theme tab filters on 企业; every other type filters on 公众.
        if (type.equals("frbs")) {
            bundle_1.putString("sp_object", "企业");
        } else {
            bundle_1.putString("sp_object", "公众");
        }
        bundle_1.putString("type", type);

        // bundle_2 is given to rightTypeFragment here, and for frbs the same object is changed
        // again further down.
        Bundle bundle_2 = new Bundle();
        bundle_2.putString("fragmenttype", "qllx");
        bundle_2.putString("sp_object", "企业");
        bundle_2.putString("type", type);
        tabTCFragment.setArguments(bundle_1);
        rightTypeFragment.setArguments(bundle_2);

        Bundle bundle_3 = new Bundle();
        if (type.equals("frbs")) {
            bundle_3.putString("sp_object", "企业");
        } else {
            bundle_3.putString("sp_object", "公众");
        }
        bundle_3.putString("type", type);
        // The department tab gets the same sp_object choice as the theme tab but without a
        // fragmenttype entry.
        tabDSFragment.setArguments(bundle_3);

        list_title = new ArrayList<>();
        list_title.add("主题分类");
        list_title.add("部门服务");
        tab_personal_title.setTabMode(TabLayout.MODE_FIXED);
        //添加tab选项
        tab_personal_title.addTab(tab_personal_title.newTab().setText(list_title.get(0)));
        tab_personal_title.addTab(tab_personal_title.newTab().setText(list_title.get(1)));

        // For frbs, bundle_2's sp_object is replaced with an empty value before the right-type
        // fragment is added. Its title is appended at index 2, keeping list_title in the same
        // order as list_fragment.
        if (type.equals("frbs")) {
            Bundle bundle_4 = new Bundle();
            bundle_2.putString("fragmenttype", "qllx");
            bundle_2.putString("sp_object", "");
            rightTypeFragment.setArguments(bundle_2);

            list_fragment.add(rightTypeFragment);
            list_title.add("权力类型");
            tab_personal_title.addTab(tab_personal_title.newTab().setText(list_title.get(2)));
        }

        // Fragments and titles are passed in matching order, so position n in the pager pairs with
        // title n.
        fAdapter = new TabPersonalAdapter(getSupportFragmentManager(), list_fragment, list_title);

        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the tab labels
        // follow the titles passed to the adapter.
        vp_personal_pager.setAdapter(fAdapter);
//              将ViewPager与TabLayout绑定, 会显示指示器
        tab_personal_title.setupWithViewPager(vp_personal_pager);

        // A type other than grbs or frbs leaves the title text from the layout unchanged.
        if (type.equals("grbs")) {
            tv_title.setText(R.string.personal_work);
        } else if (type.equals("frbs")) {
            tv_title.setText(R.string.legal_person_work);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_blue_back:
                finish();
                break;
            case R.id.tv_scan:
                Intent intent = new Intent(this, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(false);
                config.setShake(true);
                config.setDecodeBarCode(true);
                config.setFullScreenScan(false);
                intent.putExtra("zxingConfig", config);
                // onActivityResult does not check request code 0, so any OK result reaching this
                // activity is treated as a scan result.
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_search:
                Intent search_intent = new Intent(this, SearchByProcessNameActivity.class);
                startActivity(search_intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // CaptureActivity returns the decoded text under the key codedContent.
            String resultContent = data.getStringExtra("codedContent");
            // Content that RegularUtil.isNumeric accepts, such as 12345, is passed to
            // WorkProgressActivity as data; any other text opens in the web view as its url.
            if (RegularUtil.isNumeric(resultContent)) {
                Intent intentWork = new Intent(PersonalBusinessActivity.this, WorkProgressActivity.class);
                intentWork.putExtra("data", resultContent);
                startActivity(intentWork);
            } else {
                Intent intentWeb = new Intent(PersonalBusinessActivity.this, WebviewWithCloseActivity.class);
                intentWeb.putExtra("url", resultContent);
                startActivity(intentWeb);
            }
        }
    }
}
