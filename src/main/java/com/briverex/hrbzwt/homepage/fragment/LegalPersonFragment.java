/*
 * Shows two tabs for the "企业" subject. Tapping a tab header recolors both headers and their
 * underlines, then swaps a TabThemeClassifyFragment into the id_content container. onCreateView
 * inflates the layout, wires the click listeners and installs the "ztfl" child as the default.
 * onClick reuses the cached child fragments, creating each one on first use with its
 * "fragmenttype" and "sp_object" arguments.
 */
package com.briverex.hrbzwt.homepage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briverex.hrbzwt.R;

public class LegalPersonFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Root of the inflated layout; initView looks up views in it, so onCreateView must assign it
	 * first.
	 */
	private View view;
	private TextView tv_right_type;
	private TextView tv_subject_classification;
	private View subjectIndicator;
	private View rightTypeIndicator;
	/**
	 * Child fragments are cached here so switching tabs reuses the same instance. tabTCFragment is
	 * already set by setDefaultFragment before any click.
	 */
	private TabThemeClassifyFragment tabTCFragment;
	private TabThemeClassifyFragment tabRighttype;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_legal_person, container, false);
		initView();
		return view;
	}

	private void initView() {
		tv_right_type = (TextView) view.findViewById(R.id.tv_right_type);
		tv_subject_classification = (TextView) view.findViewById(R.id.tv_subject_classification);
		tv_right_type.setOnClickListener(this);
		tv_subject_classification.setOnClickListener(this);
		subjectIndicator = view.findViewById(R.id.view1_1);
		rightTypeIndicator = view.findViewById(R.id.view2);
		// Only the subject underline is set at start; both header text colors keep what the layout
		// gives them.
		subjectIndicator.setBackgroundResource(R.color.blue_home_tab_text);//当前选中项的下划线设置为蓝色
		setDefaultFragment();
	}
	/**
	 * Runs on every onCreateView, so a recreated view always gets a new "ztfl" child that replaces
	 * the cached one.
	 */
	private void setDefaultFragment() {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();//获取FragmentManager中的Transaction，开启一个事务
		tabTCFragment = new TabThemeClassifyFragment();
		Bundle bundle = new Bundle();
		bundle.putString("fragmenttype", "ztfl");
		bundle.putString("sp_object", "企业");
		tabTCFragment.setArguments(bundle);
		transaction.replace(R.id.id_content, tabTCFragment);//用于向fragmemt的布局中添加fragment。replace：替换当前的内容
		transaction.commit();//提交事务
	}
	@Override
	public void onClick(View view) {
		// One transaction is begun per click and committed after the switch, even when the id
		// matches neither case.
		FragmentTransaction transaction = getFragmentManager().beginTransaction();//获取FragmentManager中的Transaction，开启一个事务
		switch (view.getId()) {
			//右项类型
			case R.id.tv_right_type://右项类型
				tv_right_type.setTextColor(getContext().getResources().getColor(R.color.blue_home_tab_text));//点击的时候TextView的文字颜色设置为蓝色
				tv_subject_classification.setTextColor(getContext().getResources().getColor(R.color.black_home_tab_text));//另一项文字颜色设置为黑色
				
				rightTypeIndicator.setBackgroundResource(R.color.blue_home_tab_text);
				subjectIndicator.setBackgroundResource(R.color.grey);
				// Arguments are set only at creation, before the fragment is ever attached.
				if(tabRighttype==null){
					tabRighttype = new TabThemeClassifyFragment();
					Bundle bundle = new Bundle();
					bundle.putString("fragmenttype", "qllx");
					bundle.putString("sp_object", "企业");
					tabRighttype.setArguments(bundle);
				}
				transaction.replace(R.id.id_content, tabRighttype);
				break;
			//主题分类：
			case R.id.tv_subject_classification:
				tv_subject_classification.setTextColor(getContext().getResources().getColor(R.color.blue_home_tab_text));//点击的时候TextView的文字颜色设置为蓝色
				tv_right_type.setTextColor(getContext().getResources().getColor(R.color.black_home_tab_text));//另一项文字颜色设置为黑色
				subjectIndicator.setBackgroundResource(R.color.blue_home_tab_text);
				rightTypeIndicator.setBackgroundResource(R.color.grey);//另一项下划线设置为灰色
				//判断是否已经实例化Fragment,若"空" 则实例化
				if(tabTCFragment==null){
					tabTCFragment = new TabThemeClassifyFragment();
					Bundle bundle = new Bundle();
					bundle.putString("fragmenttype", "ztfl");
					bundle.putString("sp_object", "企业");
					tabTCFragment.setArguments(bundle);
				}
				transaction.replace(R.id.id_content, tabTCFragment);//用于向fragmemt的布局中添加fragment。replace：替换当前的内容
				break;
		}
		transaction.commit();//提交事务
	}
}
