/*
 * Shows a loan's repayment plan for one calendar year as a scrolling table and lets the user
 * switch the year. onCreate reads the contract number from the intent extra "data", sets the year
 * to the current system year and starts two posts: one fetches the plan rows, the other fetches
 * the borrower's details, whose loan date gives the first year the picker offers. The field date
 * is shared state: the picker's dismiss callback writes it and getRepayPlan reads it to build the
 * query range. isFirstIn tells getRepayPlan whether the previous table's list must be detached
 * first.
 */
package com.briverex.hrbzwt.service.accumulation_fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.interfaces.OnPopYearConfirmedListener;
import com.briverex.hrbzwt.service.accumulation_fund.adapter.AccumulationRePaymentlListAdapter;
import com.briverex.hrbzwt.service.accumulation_fund.model.AccoumdPersonalDataModel;
import com.briverex.hrbzwt.service.accumulation_fund.model.RepayPlanModel;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import sysu.zyb.panellistlibrary.PanelListLayout;

/**
 * 还款计划查询
 */

public class RepaymentScheduleEnquiryActivity extends BaseActivityButterKnife {

    /**
     * Package-private so the generated view binding can assign them; tv_year is used right after
     * super.onCreate, so binding must be done by then.
     */
    ListView lv_content;
    PanelListLayout pl_root;
    LinearLayout ll_year;
    TextView tvNoData;
    TextView head_right;
    TextView tv_year;
    FrameLayout fl;

    /**
     * Replaced in onCreate by the "data" extra, which is null if the extra was not supplied.
     */
    private String contractNum = "";
    String date = "";
    AccoumdPersonalDataModel personalDataModel;
    /**
     * Cleared only by a successful plan response, empty or not; a failed request leaves it
     * unchanged.
     */
    private Boolean isFirstIn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            contractNum = getIntent().getStringExtra("data");
            date = U.getSysYear();
            tv_year.setText(U.getSysYear() + "年");
            // The two posts run independently, so either response may arrive first.
            getRepayPlan(contractNum);
            getPersonalDataByContractNum(contractNum);
        }
    }

    @Override
    public void initViews() {
        setTitle("还款计划查询");
        // Passes the same contract number under the same "data" key that onCreate reads.
        head_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RepaymentScheduleEnquiryActivity.this, RepaymentDetailActivity.class);
                intent.putExtra("data", contractNum);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_repayment_schedule_enquiry);
    }

    /**
     * Shows the loading dialog, then posts a range covering the whole year held in date; both
     * callbacks close the dialog. For a year Y the range sent is "Y-1-1" to "Y-12-31", without
     * zero padding.
     */
    final void getRepayPlan(final String contractNum) {
        U.showLoadingDialog(this);
        HttpParams httpParams = new HttpParams();
        httpParams.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        httpParams.put("loancontrnum", contractNum, new boolean[0]);
        httpParams.put("begdate", date + "-1-1", new boolean[0]);
        httpParams.put("enddate", date + "-12-31", new boolean[0]);
        HttpUtil.httpPost("/v2/accumulationFund/repayment_plan_query", httpParams,
                new JsonCallback<BaseModel<List<RepayPlanModel>>>() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        U.closeLoadingDialog();
                    }

                    @Override
                    public void onSuccess(BaseModel<List<RepayPlanModel>> listBaseModel, Call call, Response response) {
                        U.closeLoadingDialog();
                        if (listBaseModel.results != null && listBaseModel.results.size() > 0) {
                            // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST
                            // lets pl_root take its natural size up to that bound.
                            int width = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                                    View.MeasureSpec.AT_MOST);
                            int height = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                                    View.MeasureSpec.AT_MOST);
                            AccumulationRePaymentlListAdapter adapter = new AccumulationRePaymentlListAdapter
                                    (RepaymentScheduleEnquiryActivity.this, pl_root,
                                            lv_content, listBaseModel.results, R.layout.item_table_room_content2);
                            // On later loads the content list may still sit in the
                            // HorizontalScrollView from the previous table; emptying that parent
                            // leaves the list with no parent, since Android refuses to add a view
                            // that already has one.
                            if (!isFirstIn) {
                                if (adapter.getContentListView().getParent() != null)
                                    ((HorizontalScrollView) adapter.getContentListView().getParent()).removeAllViews();
                            }
                            // The header row gets the seven labels and the first column gets one
                            // serial number per result, so the table has one row per plan entry.
                            adapter.setRowDataList(generateRowData());
                            adapter.setColumnDataList(generateColumnData(listBaseModel.results.size()));
                            adapter.setTitle("序号");
                            adapter.setColumnColor("#fff3ed");
                            adapter.setRowColor("#ffffff");
                            adapter.setTitleColor("#ffffff");
                            // Clearing pl_root before setting the adapter keeps the old table's
                            // views from remaining beside the new ones.
                            pl_root.removeAllViews();
                            pl_root.setAdapter(adapter);
                            pl_root.measure(width, height);
                            int heightAll = pl_root.getMeasuredHeight();
                            int size = listBaseModel.results.size();
                            tvNoData.setVisibility(View.GONE);
                            pl_root.setVisibility(View.VISIBLE);
                        } else {
                            U.closeLoadingDialog();
                            // Null or empty results hide the table and show the no-data text.
                            tvNoData.setVisibility(View.VISIBLE);
                            pl_root.setVisibility(View.GONE);
                        }
                        isFirstIn = false;
                    }
                });
    }


    /**
     * Builds a fresh list on each call with the seven header labels in display order.
     */
    private List<String> generateRowData() {
        /**
         * ********************* 左右滑动列表数据 ***************************
         */
        List<String> mRowDataList = new ArrayList<>();
        mRowDataList.add("应还总额");
        mRowDataList.add("开始日期");
        mRowDataList.add("应还利息");
        mRowDataList.add("贷款余额");
        mRowDataList.add("应还本金");
        mRowDataList.add("结束日期");
        mRowDataList.add("期数");
        return mRowDataList;
    }

    /**
     * Numbers rows from 1, e.g. size 3 gives "1", "2", "3"; size 0 gives an empty list.
     */
    private List<String> generateColumnData(int size) {
        /**
         * *********************  第一列数据 ***************************
         */
        List<String> mColumnDataList = new ArrayList<>();
        for (int i = 0; i < size; ++i) {
            mColumnDataList.add(i + 1 + "");
        }
        return mColumnDataList;
    }

    /**
     * Runs without a loading dialog; only a response with non-null results installs the year
     * picker on ll_year, so until then tapping ll_year does nothing.
     */
    private void getPersonalDataByContractNum(final String contractNum) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("loancontrnum", contractNum, new boolean[0]);
        httpParams.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        HttpUtil.httpPost("/v2/accumulationFund/basic_information_extraction_according_to_the_contract",
                httpParams, new JsonCallback<BaseModel<AccoumdPersonalDataModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseModel<AccoumdPersonalDataModel> stringBaseModel, Call call, Response response) {
                if (stringBaseModel.results != null) {
                    personalDataModel = stringBaseModel.results;
                    // A one-element array lets the callbacks below change the captured value; it
                    // lives as long as this click listener, so a year picked earlier persists
                    // across later openings.
                    final String[] year = {""};
                    ll_year.setOnClickListener(view -> {
                        U.showSelectYearPopwindow(
                                RepaymentScheduleEnquiryActivity.this, R.id.ll_year, personalDataModel.getLoandate().substring(0, 4),
                                new OnPopYearConfirmedListener() {
                                    @Override
                                    public void onPopDismiss() {
                                        // Every dismissal reloads the plan with the last stored
                                        // year, or with no pick yet the first year offered, which
                                        // the picker shows selected.
                                        if (year[0].isEmpty()) year[0] = personalDataModel.getLoandate().substring(0, 4);
                                        // date must be set before getRepayPlan, which reads it to
                                        // build the range.
                                        date = year[0];
                                        tv_year.setText(date);
                                        getRepayPlan(contractNum);
                                    }

                                    @Override
                                    public void onPopYearSelected(String s) {
                                        // Only records the pick; the reload waits until the popup
                                        // is dismissed.
                                        year[0] = s;
                                    }
                                });
                    });

                } else {
                    // Null results leave ll_year without a listener and only show this toast.
                    ToastUtil.showToast("获取公积金个人信息失败");
                }
            }
        });
    }
}
