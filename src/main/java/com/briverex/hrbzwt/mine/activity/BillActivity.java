/*
 * Shows the account's transactions for one calendar month, fetched from the server page by page.
 * The month comes from the current date at start and later from a month picker. gettime parses it,
 * and getBeginDayofMonth turns it into the month's first and last day and then starts the fetch.
 * The pull gestures, the picker and the response handler share page, type and the cursor fields
 * pn_busidate and pn_rowRecord. The first page is requested in mode 1 and replaces the rows, and
 * later pages use mode 3 and are appended.
 */
package com.briverex.hrbzwt.mine.activity;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.mine.adapter.BillAdapter;
import com.briverex.hrbzwt.mine.model.BillModel;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;
import com.briverex.hrbzwt.ui.PullableListView;
import com.briverex.hrbzwt.util.ConnectionUtil;
import com.briverex.hrbzwt.util.http_util.callback.Convert;
import com.briverex.hrbzwt.widght.CustomDatePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class BillActivity extends BaseActivityButterKnife implements View.OnClickListener {

    Button btn_fail_load;
    Button btn_nodata_load;
    LinearLayout load_nodata;
    LinearLayout load_item;
    TextView tv_fail_message;
    PullableListView listView;
    PullToRefreshLayout pull;
    TextView commHeadTitle;
    ImageView headBackIv;
    private BillAdapter adapter;
    private TextView tv_select_date;
    /**
     * This is set once, when the activity is created, and both the first month shown and the
     * picker's opening date are based on it.
     */
    Date curDate = new Date(System.currentTimeMillis());
    private int page = 1;
    private String type = "onRefresh";
    private List<BillModel.OrderDetailBean> listModel = new ArrayList<>();
    /**
     * The field has the same name as its class, yet BillModel.class below still names the class,
     * because a class literal always refers to a type.
     */
    private BillModel BillModel = new BillModel();
    private String medium_id = "";
    private ProgressDialog dialog;
    private String start_time = "";
    private String end_time = "";
    /**
     * Each request writes "1" here for page 1 and "3" for later pages, and the value sent is put
     * into params directly.
     */
    private String query_mode = "1";
    /**
     * The paging cursor holds the business date and row record of the last row received. It is
     * sent only with pages after the first.
     */
    private String pn_busidate = "";
    private String pn_rowRecord = "";

    private CustomDatePicker customDatePicker;
    private SimpleDateFormat formatter;
    private String currentDateFormated;


    @Override
    public void initViews() {
        setTitle(R.string.bill_title);
        // Every date string here uses the yyyy-MM-dd pattern, so each substring(0, 7) below cuts
        // the text to its year and month.
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        medium_id = getIntent().getStringExtra("medium_id");
        currentDateFormated = formatter.format(curDate);
        tv_select_date = (TextView) findViewById(R.id.tv_select_date);
        // The picker has to exist before the date label's click listener can show it.
        initDataPick();
        tv_select_date.setText(currentDateFormated.substring(0, 7));
        tv_select_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens at the current date, not at the month chosen last.
                customDatePicker.show(currentDateFormated);
            }
        });
        // This starts the first fetch for the current month. Its reply handler uses adapter, which
        // is created a few lines below.
        gettime(currentDateFormated);
        btn_fail_load.setOnClickListener(this);
        btn_nodata_load.setOnClickListener(this);
        adapter = new BillAdapter(this, listModel);
        listView.setAdapter(adapter);
        pull.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh restarts at page 1, so the next request uses mode 1 and sends no
                // cursor.
                page = 1;
                type = "onRefresh";
                getBankCard(pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Later pages use query_mode "3" with the cursor taken from the last row of the
                // latest non-empty response.
                page += 1;
                type = "onLoadMore";
                getBankCard(pullToRefreshLayout);
            }
        });
    }

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_bill);
    }

    private void gettime(String date) {
        Log.i("time------", date);

        // If the date fails to parse, the error is only printed and no fetch is made.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            getBeginDayofMonth(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initDataPick() {

        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Shows only the year and month, then resets to page 1 in refresh mode so the
                // chosen month replaces the list instead of being appended to it.
                tv_select_date.setText(time.substring(0, 7));
                page = 1;
                type = "onRefresh";
                gettime(time);
            }
        }, "1990-01-01", "2100-01-01");
        customDatePicker.showSpecificTime(false); // 不显示时和分
        // With the day also hidden, the user in effect picks a month, and the day in the returned
        // text only decides which month gettime expands.
        customDatePicker.showDay(false);
        customDatePicker.setIsLoop(true);
    }

    public void getBeginDayofMonth(Date str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(str);
        // The minimum DAY_OF_MONTH is 1, so start_time is the first day of the month.
        calendar.set(Calendar.DAY_OF_MONTH,calendar.getMinimum(Calendar.DAY_OF_MONTH));
        start_time = sdf.format(calendar.getTime());
        Calendar c = Calendar.getInstance();
        c.setTime(str);

        // getActualMaximum on the same month gives its length, so end_time is the last day: 29 for
        // a February in a leap year, 31 in a 31-day month.
        c.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        end_time = sdf.format(c.getTime());
        Log.i("end_time------", end_time);
        Log.i("start_time------", start_time);
        // Because the fetch starts here, every change of month, the first one in initViews
        // included, sends a request with whatever page and type are set at that moment.
        getBankCard(pull);
    }

    private void getBankCard(final PullToRefreshLayout pullToRefreshLayout) {
        HttpParams params = new HttpParams();
        params.put("medium_id", medium_id);
        params.put("begin_date", start_time);
        params.put("end_date", end_time);
        params.put("page", page);
        // Page 1 starts from the beginning in mode 1, and any later page sends mode 3 plus the
        // cursor. For example, after page 1 returns ten rows, the busidate and rowRecord of the
        // tenth row go out with page 2.
        if (page == 1) {
            query_mode = "1";
            params.put("query_mode", "1");
        } else {
            query_mode = "3";
            params.put("query_mode", "3");
            params.put("pn_busidate", pn_busidate);
            params.put("pn_rowRecord", pn_rowRecord);
        }
        OkGo.post(ConstantUrl.BASE_URL + "/v2/icbcEWalletQuery/settlementAccountDetailQuery")
                .connTimeOut(3000)
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        BillModel = Convert.fromJson(s, BillModel.class);
                        listModel = BillModel.getOrderDetail();
                        // On a refresh, an empty reply shows the no-data panel but leaves the
                        // adapter's earlier rows in place, and only a non-empty reply replaces
                        // them.
                        if (type.equals("onRefresh")) {

                            if (listModel.size() == 0) {
                                load_nodata.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                load_item.setVisibility(View.GONE);
                            } else {
                                // The cursor is set from the last row of a non-empty response.
                                pn_busidate = listModel.get(listModel.size() - 1).getBusidate();
                                pn_rowRecord = listModel.get(listModel.size() - 1).getRowRecord();
                                load_item.setVisibility(View.GONE);
                                load_nodata.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                adapter.onRefreshDataSource(listModel);
                            }
                        } else if (type.equals("onLoadMore")) {
                            // An empty further page keeps the old cursor, so the next pull asks
                            // again from the same point.
                            if (listModel.size() > 0) {
                                pn_busidate = listModel.get(listModel.size() - 1).getBusidate();
                                pn_rowRecord = listModel.get(listModel.size() - 1).getRowRecord();
                            }
                            adapter.addDataSource(listModel);
                        }
                        // The pull layout gets 0 when the load succeeds, and the failure path
                        // passes 1.
                        pullToRefreshLayout.loadmoreFinish(0);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (!ConnectionUtil.isConn(BillActivity.this)) {
                            tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                        } else {
                            tv_fail_message.setText("加载信息失败，请点击重新加载");
                        }
                        // A failed further page keeps the rows already shown, and page stays at
                        // the value it was raised to. Only a failed refresh swaps the list for the
                        // error panel.
                        if (!type.equals("onLoadMore")) {
                            load_item.setVisibility(View.VISIBLE);
                            load_nodata.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                        }
                        pullToRefreshLayout.loadmoreFinish(1);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // A retry repeats the request with the current page, type and dates.
        switch (v.getId()) {
            case R.id.btn_fail_load:
                getBankCard(pull);
                break;
            case R.id.btn_nodata_load:
                getBankCard(pull);
                break;
        }
    }
}
