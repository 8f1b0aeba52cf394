/*
 * Shows a menu of five entries, each opening a different activity when tapped. The map entry also
 * passes a page address and a title as extras to a web view activity. onCreateView stores the root
 * view in a field, and initView looks the entries up through it.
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
import com.briverex.hrbzwt.homepage.activity.WebviewMapActivity;
import com.briverex.hrbzwt.homepage.activity.WorkGuidelineActivity;
import com.briverex.hrbzwt.service.activity.BusinessConsluteActivity;
import com.briverex.hrbzwt.service.activity.SearchComplainActivity;
import com.briverex.hrbzwt.service.activity.WorkProgressActivity;

//查询
public class InquireFragment extends Fragment implements View.OnClickListener{
	/**
	 * Root view kept for initView; it is null until onCreateView runs.
	 */
	View view;
	private TextView tv_work_guideline;
	private TextView tv_work_progress;
	private TextView tv_advisory_reply;
	private TextView tv_complain_reply;
	private TextView tv_map_service;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.fragment_inquire, container,false);
		initView();
		return view;
	}

	/**
	 * Must run after view is assigned, since every lookup goes through that field.
	 */
	public void initView(){
		tv_work_guideline= (TextView) view.findViewById(R.id.tv_work_guideline);
		tv_work_progress= (TextView) view.findViewById(R.id.tv_work_progress);
		tv_advisory_reply= (TextView) view.findViewById(R.id.tv_advisory_reply);
		tv_complain_reply= (TextView) view.findViewById(R.id.tv_complain_reply);
		tv_map_service= (TextView) view.findViewById(R.id.tv_map_service);
		tv_work_guideline.setOnClickListener(this);
		tv_work_progress.setOnClickListener(this);
		tv_advisory_reply.setOnClickListener(this);
		tv_complain_reply.setOnClickListener(this);
		tv_map_service.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Ids that match no case are ignored.
		switch (view.getId()) {
			case R.id.tv_work_guideline:
				startActivity(new Intent(getContext(),WorkGuidelineActivity.class));
				break;
			case R.id.tv_work_progress:
				startActivity(new Intent(getContext(),WorkProgressActivity.class));
				break;
			case R.id.tv_advisory_reply:
				startActivity(new Intent(getContext(),BusinessConsluteActivity.class));
				break;
			case R.id.tv_complain_reply:
				startActivity(new Intent(getContext(),SearchComplainActivity.class));
				break;
			case R.id.tv_map_service:
				// The extras keyed "url" and "title" carry the page to load and its header text,
				// so the keys must match what the target activity reads.
				Intent intent=new Intent(getContext(),WebviewMapActivity.class);
				intent.putExtra("url","http://zwfw.harbin.gov.cn/hz_root/map/minglu");
				intent.putExtra("title","地图服务");
				// Launched through the host context rather than the fragment; for a plain start
				// with no result expected, the effect is the same.
				getContext().startActivity(intent);
				break;
		}
	}
}
