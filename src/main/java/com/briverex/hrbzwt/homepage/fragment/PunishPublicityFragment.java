/*
 * Shows a paged, pull-to-refresh list of penalty notices filtered by department, which is chosen
 * with two radio buttons. Every load goes through getData, which sends the page number, page size
 * and current depart_name. Its callback then either replaces or appends the adapter data,
 * depending on the type field set just before each call. page counts from 0: load-more increments
 * it before the request, and the error handler rolls it back. The inflated view is cached, so a
 * recreated view keeps its list and state.
 */
package com.briverex.hrbzwt.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.SearchPunishPublicityActivity;
import com.briverex.hrbzwt.homepage.adapter.PunishPublicityAdapter;
import com.briverex.hrbzwt.homepage.model.PunishPublicityModel;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;
import com.briverex.hrbzwt.ui.PullableListView;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//处罚公示（工商局、食药监）
public class PunishPublicityFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Fixed number of items requested per page.
	 */
	private int pageSize = 15;
	private int page = 0;
	private List<PunishPublicityModel> listModel = new ArrayList<>();
	private PullableListView listView;
	private PunishPublicityAdapter adapter;
	private PullToRefreshLayout pull;
	private RadioGroup radiogroup;
	private RadioButton rb_trade_and_industry_bureau, rb_food_and_drug_administration;
	private ImageButton imgbt_search;//搜索
	/**
	 * Read when a response arrives, not when the request is sent, so a newer call changes how an
	 * earlier in-flight response is applied.
	 */
	private String type = "onRefresh";
	/**
	 * Matches the radio button that initViews checks by default.
	 */
	private String depart_name = "工商局";
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once per instance; later calls return the same tree, and initViews
		// does not run again.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_punish_publicity, container, false);
			initViews();
		}
		return view;
	}

	private void initViews() {
		radiogroup = (RadioGroup) view.findViewById(R.id.radiogroup);
		rb_trade_and_industry_bureau = (RadioButton) view.findViewById(R.id.rb_trade_and_industry_bureau);
		// Checked before the listener is registered below, so this does not trigger
		// onCheckedChanged or a second load.
		rb_trade_and_industry_bureau.setChecked(true);// 设置默认选中状态
		rb_food_and_drug_administration = (RadioButton) view.findViewById(R.id.rb_food_and_drug_administration);
		imgbt_search = (ImageButton) view.findViewById(R.id.imgbt_search);
		adapter = new PunishPublicityAdapter(getContext(), listModel);
		listView = (PullableListView) view.findViewById(R.id.puallableListView);
		pull = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);

		radiogroup.setOnCheckedChangeListener(this);
		// Requested before the adapter is attached; the adapter already wraps listModel, so
		// results arriving later still show.
		getData(page, pageSize, pull);
		listView.setAdapter(adapter);
		pull.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				page = 0;
				type = "onRefresh";
				getData(page, pageSize, pullToRefreshLayout);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// Incremented before the request so the next page is fetched; onError undoes it,
				// so a failed load-more retries the same page.
				page++;
				type = "onLoadMore";
				getData(page, pageSize, pullToRefreshLayout);
			}
		});


		imgbt_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), SearchPunishPublicityActivity.class);
				// "publicity" names the filter field and "parameter" carries its current value,
				// e.g. the chosen department.
				intent.putExtra("publicity", "depart_name");
				intent.putExtra("parameter",depart_name);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId) {
		// Both branches reset to page 0 and refresh, so the new department's first page replaces
		// the list; pull is passed so its finish call still runs.
		switch (checkedId) {
			case R.id.rb_trade_and_industry_bureau://工商局
				depart_name ="工商局";
				page = 0;
				type = "onRefresh";
				getData(0, pageSize, pull);
				break;

			case R.id.rb_food_and_drug_administration://食药监
				depart_name = "食药监局";
				page = 0;
				type = "onRefresh";
				getData(0, pageSize, pull);
				break;

		}
	}


	/**
	 * The page parameter shadows the field, which is why onError reaches the field through the
	 * outer class reference.
	 */
	private void getData(final int page, int pageSize, final PullToRefreshLayout pullToRefreshLayout) {
		HttpParams params = new HttpParams();
		params.put("appkey", "YOUR_APP_KEY");
		params.put("page", page);
		params.put("page_size", pageSize);
		params.put("depart_name", depart_name);
		HttpUtil.httpGet("/v2/projects/punish_publicity", params, new JsonCallback<BaseModel<List<PunishPublicityModel>>>() {
			@Override
			public void onSuccess(BaseModel<List<PunishPublicityModel>> model, Call call, Response response) {
				if (type.equals("onRefresh")) {
					adapter.onRefreshDataSource(model.results);
				} else if (type.equals("onLoadMore")) {
					adapter.addDataSource(model.results);
				}
				// The same finish call ends both refresh and load-more, with 0 on success here and
				// 1 on error below.
				pullToRefreshLayout.loadmoreFinish(0);
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				// The check keeps page from dropping below 0; e.g. a failed load of page 2 sets it
				// back to 1.
				if (type.equals("onLoadMore") && PunishPublicityFragment.this.page > 0) {
					PunishPublicityFragment.this.page--;
				}
				pullToRefreshLayout.loadmoreFinish(1);
			}
		});
	}
}
