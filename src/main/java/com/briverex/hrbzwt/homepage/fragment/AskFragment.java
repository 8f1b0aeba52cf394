/*
 * Shows the consultation and complaint entry page: it registers itself as click listener for four
 * text items and opens the matching activity when one is tapped.
 */
package com.briverex.hrbzwt.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.FAQActivity;
import com.briverex.hrbzwt.service.activity.BusinessConsluteActivity;

/**
 * 功能：咨询投诉页面
 */

public class AskFragment extends Fragment implements View.OnClickListener {
    private View view;
    private TextView tv_business_consult;
    private TextView tv_FAQ;
    private TextView tv_manual_service;
    private TextView tv_weixin_service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated anew on every call, so initView looks up the views and binds their
        // listeners again each time.
        view=inflater.inflate(R.layout.fragment_ask,container,false);
        initView();
        return view;
    }

    private void initView() {
        tv_business_consult=(TextView)view.findViewById(R.id.tv_business_consult);
        tv_FAQ=(TextView)view.findViewById(R.id.tv_FAQ);
        tv_manual_service=(TextView)view.findViewById(R.id.tv_manual_service);
        tv_weixin_service=(TextView)view.findViewById(R.id.tv_weixin_service);

        //设置点击事件
        tv_business_consult.setOnClickListener(this);
        tv_FAQ.setOnClickListener(this);
        tv_manual_service.setOnClickListener(this);
        tv_weixin_service.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Each handled id starts one activity with an explicit Intent that carries no extras.
        switch (view.getId()){
            case R.id.tv_business_consult:  //业务咨询
                startActivity(new Intent(getContext(),BusinessConsluteActivity.class));
                break;
            case R.id.tv_FAQ: //常见问题
                startActivity(new Intent(getContext(),FAQActivity.class));
                break;
        }
    }
}
