/*
 * Shows the home page's task menu. onCreateView inflates fragment_do, initView binds five text
 * tiles and registers this fragment as the one click listener for all of them, and onClick routes
 * by the clicked view's id to the matching activity. The personal and legal-person tiles open the
 * same PersonalBusinessActivity and differ only in the "type" extra. The department tile passes a
 * string extra to DepartmentListActivity.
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
import com.briverex.hrbzwt.homepage.activity.CommonResourceActivity;
import com.briverex.hrbzwt.homepage.activity.InvestmentProjectsActivity;
import com.briverex.hrbzwt.homepage.activity.PersonalBusinessActivity;
import com.briverex.hrbzwt.service.activity.DepartmentListActivity;

/**
 * 主页面去办理Fragment
 */
public class DoFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view kept from onCreateView so initView can look up its children; it must be set before
     * initView runs.
     */
    View view;
    private TextView tv_personal_work;
    private TextView tv_legal_person_work;
    private TextView tv_common_resource;
    private TextView tv_legal_department_work;
    private TextView tv_investment_project;

    public DoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        view = inflater.inflate(R.layout.fragment_do, container, false);
        initView();
        return view;
    }

    /**
     * 初始化view
     */
    private void initView() {

        tv_personal_work = (TextView) view.findViewById(R.id.tv_personal_work);
        tv_legal_person_work = (TextView) view.findViewById(R.id.tv_legal_person_work);
        tv_common_resource = (TextView) view.findViewById(R.id.tv_common_resource);
        tv_legal_department_work = (TextView) view.findViewById(R.id.tv_legal_department_work);
        tv_investment_project = (TextView) view.findViewById(R.id.tv_investment_project);

        // All five tiles share this one listener, so each needs a case in onClick keyed on its id;
        // a tile without one would be ignored.
        tv_legal_department_work.setOnClickListener(this);
        tv_personal_work.setOnClickListener(this);
        tv_legal_person_work.setOnClickListener(this);
        tv_common_resource.setOnClickListener(this);
        tv_investment_project.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // There is no default case, so an id not listed below falls through with no action.
        switch (view.getId()) {
            case R.id.tv_common_resource:
                startActivity(new Intent(getContext(), CommonResourceActivity.class));
                break;
            case R.id.tv_investment_project:
                startActivity(new Intent(getContext(), InvestmentProjectsActivity.class));
                break;
            case R.id.tv_legal_department_work:
                Intent intent_legal_department_work = new Intent(getContext(), DepartmentListActivity.class);
                // Unlike the other tiles, this one uses a string extra to tell the department list
                // which entry point opened it.
                intent_legal_department_work.putExtra("JUMP_TO_DEPARTMENT_LIST_KEY", "department_work");
                startActivity(intent_legal_department_work);
                break;
            case R.id.tv_legal_person_work:
                Intent intent_legal_person_work = new Intent(getContext(), PersonalBusinessActivity.class);
                // Same target as the personal tile; only the "type" value, here "frbs" versus
                // "grbs", tells the two flows apart.
                intent_legal_person_work.putExtra("type", "frbs");
                startActivity(intent_legal_person_work);
                break;
            case R.id.tv_personal_work:
                Intent intent_personal_work = new Intent(getContext(), PersonalBusinessActivity.class);
                intent_personal_work.putExtra("type", "grbs");
                startActivity(intent_personal_work);
                break;
        }
    }
}
