/*
 * Shows a table of repayments on one housing-fund loan for a single year and lets the user change
 * that year. onCreate reads the contract number from the "data" intent extra, takes the year from
 * U.getSysYear(), and starts two requests. One request fetches that year's repayment records and
 * builds the table. The other fetches the loan's basic data and only then makes the year row
 * clickable, passing the loan date's year to the year picker. Each year change rewrites the shared
 * date field and reruns the repayment query, which builds a new table adapter.
 */
package com.briverex.hrbzwt.service.accumulation_fund.activity;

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
import com.briverex.hrbzwt.service.accumulation_fund.adapter.RePaymentlDetailAdapter;
import com.briverex.hrbzwt.service.accumulation_fund.model.AccoumdPersonalDataModel;
import com.briverex.hrbzwt.service.accumulation_fund.model.RepaymentDetailModel;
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

public class RepaymentDetailActivity extends BaseActivityButterKnife {
    /**
     * Set only when the basic-data request succeeds; the year click listener reads its loan date.
     */
    private AccoumdPersonalDataModel personalDataModel;
    ListView lv_content;
    TextView tv_year;
    TextView tvNoData;
    FrameLayout fl;
    LinearLayout ll_year;
    PanelListLayout pl_root;
    TextView head_right;
    private String contractNum = "";
    /**
     * Year text that getRepaymentDetail turns into a whole-year date range; it is written by
     * onCreate and by the picker's dismiss handler.
     */
    String date = "";
    /**
     * Becomes false after the first successful repayment response, whether or not the list was
     * empty; from then on the old content list is detached before each rebuild.
     */
    private Boolean isFirstIn = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two requests run with no ordering between them, and the year row has no click
        // listener until the basic-data response arrives.
        if (getIntent() != null) {
            contractNum = getIntent().getStringExtra("data");
            date = U.getSysYear();
            tv_year.setText(U.getSysYear() + "年");
            getRepaymentDetail(contractNum);
            getPersonalDataByContractNum(contractNum);
        }


    }

    @Override
    public void initViews() {
        setTitle("还款明细");
    }

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_repayment_detail);
    }

    private void getRepaymentDetail(String loanContractNum) {
        // The dialog is closed on both the error path and the success path of the callback.
        U.showLoadingDialog(RepaymentDetailActivity.this);
        //公积金还款明细
        HttpParams httpParams = new HttpParams();
        httpParams.put("appkey", "YOUR_APP_KEY");
        httpParams.put("loancontrnum", loanContractNum);
        // For a year Y the range runs from "Y-1-1" to "Y-12-31"; month and day are not
        // zero-padded.
        httpParams.put("begdate", date + "-1-1");
        httpParams.put("enddate", date + "-12-31");
        HttpUtil.httpPost("/v2/accumulationFund/reimbursement_detail_query", httpParams, new JsonCallback<BaseModel<List<RepaymentDetailModel>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
            }

            @Override
            public void onSuccess(BaseModel<List<RepaymentDetailModel>> listBaseModel, Call call, Response response) {
                U.closeLoadingDialog();
                // A null or empty list hides the table and shows the no-data text instead.
                if (listBaseModel.results != null && listBaseModel.results.size() > 0) {
                    // (1 << 30) - 1 is the largest size a MeasureSpec can hold, because its top
                    // two bits store the mode; with AT_MOST, pl_root may take whatever size its
                    // content needs up to that bound.
                    int widthSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                    // A new adapter is built on every successful load, and each one wraps the same
                    // lv_content.
                    RePaymentlDetailAdapter tableAdapter = new RePaymentlDetailAdapter(RepaymentDetailActivity.this, pl_root, lv_content, listBaseModel.results, R.layout.item_table_room_content3);
                    // On reloads lv_content still sits in the HorizontalScrollView from the
                    // previous table, and an Android view can have only one parent, so that
                    // container is emptied before the new adapter is attached.
                    if (!isFirstIn && tableAdapter.getContentListView().getParent() != null) {
                        ((HorizontalScrollView) tableAdapter.getContentListView().getParent()).removeAllViews();
                    }
                    tableAdapter.setRowDataList(generateRowData());
                    // One label per record, "1" up to the result size, so the sequence column
                    // matches the row count.
                    tableAdapter.setColumnDataList(generateColumnData(listBaseModel.results.size()));
                    tableAdapter.setTitle("序号");
                    tableAdapter.setColumnColor("#fff3ed");
                    tableAdapter.setRowColor("#ffffff");
                    tableAdapter.setTitleColor("#ffffff");
                    // Clears the previous table's views before the new adapter is attached.
                    pl_root.removeAllViews();
                    pl_root.setAdapter(tableAdapter);
                    pl_root.measure(widthSpec, heightSpec);
                    pl_root.getMeasuredHeight();
                    listBaseModel.results.size();
                    tvNoData.setVisibility(View.GONE);
                    pl_root.setVisibility(View.VISIBLE);
                } else {
                    U.closeLoadingDialog();
                    tvNoData.setVisibility(View.VISIBLE);
                    pl_root.setVisibility(View.GONE);
                }
                isFirstIn = false;
            }
        });
    }

    /**
     * The ten header labels, in the order they appear: period, transaction date, principal,
     * interest, penalty interest, amount, closing balance, settlement method, summary and posting
     * flag.
     */
    private List<String> generateRowData() {
        List<String> temp = new ArrayList<>();
        String[] rows = new String[]{"期数", "交易日期", "本金金额", "利息金额", "罚息金额", "发生额", "期末余额",
                "结算方式", "业务摘要", "入账标志"};
        for (String row : rows) {
            temp.add(row);
        }
        return temp;
    }

    /**
     * For size 3 this returns ["1", "2", "3"]; it is called only after the result list has been
     * checked as non-empty.
     */
    private List<String> generateColumnData(int size) {
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            temp.add("" + (i + 1));
        }
        return temp;
    }

    /**
     * Shows no loading dialog and nothing visible on error, so a failure here leaves the year row
     * without a click handler.
     */
    private void getPersonalDataByContractNum(String contractNum) {
        HttpParams param = new HttpParams();
        param.put("loancontrnum", contractNum);
        param.put("appkey", "YOUR_APP_KEY");
        HttpUtil.httpPost("/v2/accumulationFund/basic_information_extraction_according_to_the_contract", param, new JsonCallback<BaseModel<AccoumdPersonalDataModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(BaseModel<AccoumdPersonalDataModel> accoumdPersonalDataModelBaseModel, Call call, Response response) {
                if (accoumdPersonalDataModelBaseModel.results != null) {


                    personalDataModel = accoumdPersonalDataModelBaseModel.results;
                    // A one-element array, because anonymous listeners can only capture
                    // effectively final locals; it lets them share and update the pick, and
                    // because it lives as long as this click listener, a year picked once carries
                    // over to later popups.
                    final String[] yearSelected = {""};
                    ll_year.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // The first four characters of the loan date are taken as the year, so
                            // the date must be at least four characters long or substring throws.
                            U.showSelectYearPopwindow(RepaymentDetailActivity.this, R.id.ll_year, personalDataModel.getLoandate().substring(0, 4), new OnPopYearConfirmedListener() {
                                        @Override
                                        public void onPopDismiss() {
                                            // The query reruns on every dismiss. With no pick
                                            // yet, the first year offered, which the picker shows
                                            // selected, is taken. Here tv_year
                                            // shows the bare year, without the "年" suffix that
                                            // onCreate adds.
                                            if ("".equals(yearSelected[0])) {
                                                yearSelected[0] = personalDataModel.getLoandate().substring(0, 4);
                                            }
                                            date = yearSelected[0];
                                            tv_year.setText(date);
                                            getRepaymentDetail(contractNum);
                                        }

                                        @Override
                                        public void onPopYearSelected(String itemSelect) {
                                            // Only records the pick; the query is not rerun until
                                            // onPopDismiss.
                                            yearSelected[0] = itemSelect;

                                        }

                                    }
                            );
                        }
                    });


                } else {
                    // With null results the year row never gets a click listener.
                    ToastUtil.showToast("获取公积金个人信息失败");
                }
            }
        });
    }
}
