/*
 * Acts as the online review menu: five text items use this fragment as their click listener, and
 * onClick maps each tapped item's id to a screen. Service evaluation and complaint lookup open
 * native activities. The petition and mailbox items open the shared web view activity, passing a
 * page address as the "url" extra. The view is inflated again on every onCreateView call.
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
import com.briverex.hrbzwt.homepage.activity.WebviewActivity;
import com.briverex.hrbzwt.service.activity.SearchComplainActivity;
import com.briverex.hrbzwt.service.activity.ServiceEvaluateActivity;

/**
 * 功能：网上评议界面
 */

public class CommentFragment extends Fragment implements View.OnClickListener {
    private View view;
    private TextView tv_service_evaluation;  //服务评价
    private TextView tv_correction_sugges;  //整改建议
    private TextView tv_complain_report;  //投诉举报
    private TextView tv_online_petition;  //在线请愿
    private TextView tv_governor_mailbox;  //省长信箱

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_comment,container,false);
        initView();
        return view;
    }

    private void initView() {
        tv_service_evaluation=(TextView)view.findViewById(R.id.tv_service_evaluation);
        tv_correction_sugges=(TextView)view.findViewById(R.id.tv_correction_sugges);
        tv_complain_report=(TextView)view.findViewById(R.id.tv_complain_report);
        tv_online_petition=(TextView)view.findViewById(R.id.tv_online_petition);
        tv_governor_mailbox=(TextView)view.findViewById(R.id.tv_governor_mailbox);
        //设置点击事件
        tv_service_evaluation.setOnClickListener(this);
        tv_correction_sugges.setOnClickListener(this);
        tv_complain_report.setOnClickListener(this);
        tv_online_petition.setOnClickListener(this);
        tv_governor_mailbox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_service_evaluation:  //服务评价
                // ServiceEvaluateActivity is started with a "data" extra set explicitly to null,
                // so the key is present in its extras even though it holds no object.
                Intent intent = new Intent(getContext(), ServiceEvaluateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",null);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_complain_report:  //投诉举报
                // Complaint lookup opens with no extras.
                startActivity(new Intent(getContext(), SearchComplainActivity.class));
                break;
            case R.id.tv_online_petition:  //在线请愿
                // Both web items reuse WebviewActivity and differ only in the address placed under
                // the "url" key.
                Intent intent2 =new Intent(getContext(), WebviewActivity.class);
                intent2.putExtra("url","http://www.hljxfj.gov.cn/PetitionWeb/bin/index.html");
                startActivity(intent2);
                break;
            case R.id.tv_governor_mailbox:  //省长信箱
                Intent intent3 =new Intent(getContext(), WebviewActivity.class);
                intent3.putExtra("url","http://www.hljxf.gov.cn/mail/bin/index.html");
                startActivity(intent3);
                break;
        }
    }
}
