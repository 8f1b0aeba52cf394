/*
 * Shows a menu of five entries, each launching an activity when tapped. The data-services entry
 * instead opens a web view activity and passes the page address in a "url" extra. onCreateView
 * stores the root view, and initView binds every entry through it.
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
import com.briverex.hrbzwt.homepage.activity.AnnouncementInformationActivity;
import com.briverex.hrbzwt.homepage.activity.DeclareProcessActivity;
import com.briverex.hrbzwt.homepage.activity.PublicityActivity;
import com.briverex.hrbzwt.homepage.activity.SunshineGovernmentAffairsActivity;
import com.briverex.hrbzwt.homepage.activity.WebviewActivity;

//查看
public class LookFragment extends Fragment implements View.OnClickListener{
	/**
	 * Root view used by initView; it is null until onCreateView assigns it.
	 */
	View view;
	private TextView tv_publicity;
	private TextView tv_government_affairs;
	private TextView tv_data_services;
	private TextView tv_announcement_information;
	private TextView tv_declare_process;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.fragment_look, container,false);
		initView();
		return view;
	}

	/**
	 * Depends on the view field being set first, so it runs only from onCreateView.
	 */
	private void initView(){
		tv_publicity= (TextView) view.findViewById(R.id.tv_publicity);
		tv_government_affairs= (TextView) view.findViewById(R.id.tv_government_affairs);
		tv_data_services= (TextView) view.findViewById(R.id.tv_data_services);
		tv_announcement_information= (TextView) view.findViewById(R.id.tv_announcement_information);
		tv_declare_process= (TextView) view.findViewById(R.id.tv_declare_process);
		tv_publicity.setOnClickListener(this);
		tv_government_affairs.setOnClickListener(this);
		tv_data_services.setOnClickListener(this);
		tv_announcement_information.setOnClickListener(this);
		tv_declare_process.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Assigned only in the data-services case; the other cases build their intent inline.
		Intent intent;
		// Ids that match no case do nothing.
		switch (view.getId()) {
			case R.id.tv_publicity:
				startActivity(new Intent(getContext(),PublicityActivity.class));
				break;
			case R.id.tv_government_affairs:
				startActivity(new Intent(getContext(),SunshineGovernmentAffairsActivity.class));
				break;
			case R.id.tv_data_services:
				intent =new Intent(getContext(),WebviewActivity.class);
				// Only "url" is passed here, unlike the map entry in InquireFragment, which also
				// passes a "title".
				intent.putExtra("url","http://zwfw.harbin.gov.cn/hz_root/keyStatis/tongjiTree");
				startActivity(intent);
				break;
			case R.id.tv_announcement_information:
				startActivity(new Intent(getContext(),AnnouncementInformationActivity.class));
				break;
			case R.id.tv_declare_process:
				startActivity(new Intent(getContext(),DeclareProcessActivity.class));
				break;
		}
	}

}
