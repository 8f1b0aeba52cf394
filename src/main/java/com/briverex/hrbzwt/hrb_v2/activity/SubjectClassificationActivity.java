/*
 * Shows a screen with two tabs over a ViewPager, labelled 个人 and 法人. Both tabs hold a
 * TabThemeClassifyFragment and differ only in the arguments each one is given. onCreate sets the
 * layout and then calls initView, which builds the fragments, their arguments, the titles and the
 * adapter, and links the tabs to the pager. The back icon finishes the activity.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.adapter.TabPersonalAdapter;
import com.briverex.hrbzwt.homepage.fragment.TabThemeClassifyFragment;

import java.util.ArrayList;
import java.util.List;

public class SubjectClassificationActivity extends AppCompatActivity implements View.OnClickListener {


    private ViewPager vp_personal_pager;
    private TabLayout tab_personal_title;
    private List<Fragment> list_fragment;
    private FragmentPagerAdapter fAdapter;
    private TabThemeClassifyFragment tabTCFragment;
    private TabThemeClassifyFragment tabDSFragment;
    private List<String> list_title;
    private TextView tv_title;
    private ImageView iv_back_kt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_classification);
        initView();
    }

    private void initView() {
        tab_personal_title = (TabLayout) findViewById(R.id.tab_personal_title);
        vp_personal_pager = (ViewPager) findViewById(R.id.vp_personal_pager);
        tv_title = (TextView) findViewById(R.id.activity_title_kt);
        iv_back_kt = (ImageView) findViewById(R.id.iv_back_kt);
        iv_back_kt.setOnClickListener(this);
        // Two instances of the same fragment class; what each one shows depends only on the Bundle
        // it receives below.
        tabTCFragment = new TabThemeClassifyFragment();
        tabDSFragment = new TabThemeClassifyFragment();
        list_fragment = new ArrayList<>();
        list_fragment.add(tabTCFragment);
        list_fragment.add(tabDSFragment);
        Bundle bundle = new Bundle();
        // The keys are read by TabThemeClassifyFragment; this first page uses "grbs" as its type.
        bundle.putString("fragmenttype","ztfl");
        bundle.putString("sp_object", "公众");
        bundle.putString("type","grbs");
        tabTCFragment.setArguments(bundle);
        Bundle bundle2 = new Bundle();
        // Same keys as the first bundle; only sp_object and type differ, with type "frbs".
        bundle2.putString("sp_object", "企业");
        bundle2.putString("fragmenttype","ztfl");
        bundle2.putString("type","frbs");
        tabDSFragment.setArguments(bundle2);
        // Titles are kept in the same order as list_fragment; TabPersonalAdapter receives both
        // lists.
        list_title = new ArrayList<>();
        list_title.add("个人");
        list_title.add("法人");
        tab_personal_title.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager below removes these manually added tabs and rebuilds them from the
        // adapter, so the shown labels come from there.
        tab_personal_title.addTab(tab_personal_title.newTab().setText(list_title.get(0)));
        tab_personal_title.addTab(tab_personal_title.newTab().setText(list_title.get(1)));

        fAdapter = new TabPersonalAdapter(getSupportFragmentManager(), list_fragment, list_title);
        vp_personal_pager.setAdapter(fAdapter);

        // Links tab selection and page swipes so each one follows the other.
        tab_personal_title.setupWithViewPager(vp_personal_pager);
        tv_title.setText("主题分类");

    }

    @Override
    public void onClick(View view) {
        // The back icon is the only view registered with this listener.
        switch (view.getId()) {
            case R.id.iv_back_kt:
                finish();
                break;
        }
    }
}
