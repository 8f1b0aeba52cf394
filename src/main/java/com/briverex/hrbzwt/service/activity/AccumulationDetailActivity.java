/*
 * Shows an account's transaction detail as a scrollable panel table, with one tab for the current
 * year and one for each of the two years before it. initViews reads accname and accnum from the
 * intent, requests the current year, then builds the tabs. Selecting a tab maps its position to a
 * dateFlag and calls getData again. Each successful non-empty response builds a new panel adapter
 * with fixed header labels and 1-based row numbers and replaces the panel's content; an empty
 * array shows the no-data text instead. isFirstIn records whether a response has already arrived,
 * so later loads clear the old scroll content first.
 */
package com.briverex.hrbzwt.service.activity;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.service.adapter.AccumulationDetailListAdapter;
import com.briverex.hrbzwt.service.model.AumulationDetailModel;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

import sysu.zyb.panellistlibrary.AbstractPanelListAdapter;
import sysu.zyb.panellistlibrary.PanelListLayout;

public class AccumulationDetailActivity extends BaseActivityButterKnife {


    @BindView(R.id.pl_root)
    PanelListLayout pl_root;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    /**
     * Both values are set only when getIntent() is non-null and are sent unchanged with every
     * request; only dateFlag varies between tabs.
     */
    private String accname, accnum;
    private ArrayList<String> tabList;
    /**
     * Cleared at the end of every onSuccess, whatever its error_code, but not by onError, so a
     * failed first request keeps the next load on the first-load path.
     */
    private Boolean isFirstIn = true;

    @Override
    public void initViews() {
        if (getIntent() != null) {
            accname = getIntent().getStringExtra("accname");
            accnum = getIntent().getStringExtra("accnum");
            // This request is sent before the tabs exist. It still matches the tab bar, because
            // setYears puts the current year at position 0.
            getData("thisYear");  //thisYear  lastYear  beforeLastYear
        }
        setYears();
        setTitle("明细信息");
    }

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_accumulation_detail);
    }

    /**
     * 获取明细信息
     *
     * @param dateFlag  本年thisYear  上一年lastYear  上上年beforeLastYear
     */
    private void getData(String dateFlag) {
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("accname", accname);
        params.put("accnum", accnum);
        params.put("dateFlag", dateFlag);
        U.showLoadingDialog(this);
        HttpUtil.httpGet("/v2/account/houseFund/houseFund", params, new JsonCallback<BaseModel<AumulationDetailModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
            }

            @Override
            public void onSuccess(BaseModel<AumulationDetailModel> model, Call call, Response response) {
                U.closeLoadingDialog();
                // error_code 0 with an empty array switches to the no-data text; any other
                // error_code leaves the current table and visibility as they were and shows a
                // toast.
                if (model.error_code == 0) {
                    if (model.results.getArray().size() > 0) {
                        // (1 << 30) - 1 is 1073741823, the largest size a MeasureSpec can hold in
                        // its 30 size bits. Combined with AT_MOST, it lets pl_root measure up to
                        // its full content size.
                        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                        AbstractPanelListAdapter adapter = new AccumulationDetailListAdapter(AccumulationDetailActivity.this, pl_root,
                                lv_content, model.results.getArray(),
                                R.layout.item_table_room_content);
                        // On later loads the content list's parent is cast to HorizontalScrollView
                        // and emptied before the new adapter is set up.
                        if (!isFirstIn) {//判断是否是第一次加载 第一次加载不用强制清空
                            if (adapter.getContentListView().getParent() != null) {
                                ((HorizontalScrollView) adapter.getContentListView().getParent()).removeAllViews();
                            }
                        }

                        //设置行标题数据和列标题数据
                        adapter.setRowDataList(generateRowData());
                        adapter.setColumnDataList(generateColumnData(model.results.getArray().size()));

                        //固定左上角
                        adapter.setTitle("序号");

                        //设置背景颜色
                        adapter.setColumnColor("#fff3ed");
                        adapter.setRowColor("#ffffff");
                        adapter.setTitleColor("#ffffff");

                        // The panel's previous children are removed before setAdapter, so the new
                        // adapter starts from an empty panel on every tab switch.
                        pl_root.removeAllViews();
                        pl_root.setAdapter(adapter);
                        pl_root.measure(widthMeasureSpec, heightMeasureSpec);
                        int height = pl_root.getMeasuredHeight();
                        model.results.getArray().size();
                        // The table is shown only after the adapter is attached, and the no-data
                        // text is hidden so only one of the two is visible.
                        tvNoData.setVisibility(View.GONE);
                        pl_root.setVisibility(View.VISIBLE);
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                        pl_root.setVisibility(View.GONE);
                    }
                } else {
                    U.closeLoadingDialog();
                    ToastUtil.showToast("加载错误，请重试");
                }
                isFirstIn = false;
            }
        });
    }


    /**
     * Returns the fixed header labels in display order. The same seven labels are used for every
     * year.
     */
    private List<String> generateRowData() {
        List<String> rowData = new ArrayList<>();
        rowData.add("记账日期");
        rowData.add("摘要");
        rowData.add("发生额");
        rowData.add("个人账户余额");
        rowData.add("交易类型");
        rowData.add("开始年月");
        rowData.add("截止年月");
        return rowData;
    }

    /**
     * Returns the strings "1" to num. getData only calls this for a non-empty array, so num is at
     * least 1 there.
     */
    private List<String> generateColumnData(int num) {
        List<String> colData = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            colData.add((i + 1) + "");
        }
        return colData;
    }

    /**
     * 设置年份
     */
    private void setYears() {
        // The current year comes from the device clock. If it formats as Y, tabList holds Y, Y-1
        // and Y-2 at positions 0, 1 and 2, which is the order updateTableData relies on.
        String format = new SimpleDateFormat("yyyy").format(new Date());
        tabList = new ArrayList();
        tabList.add(format);
        tabList.add((Integer.parseInt(format) - 1) + "");
        tabList.add((Integer.parseInt(format) - 2) + "");
        tab_layout.addTab(tab_layout.newTab().setText(tabList.get(0)));
        tab_layout.addTab(tab_layout.newTab().setText(tabList.get(1)));
        tab_layout.addTab(tab_layout.newTab().setText(tabList.get(2)));
        // Every tab gets a custom view before any styling, because updateTabTextView looks up
        // tab_item_textview inside tab.getCustomView().
        for (int i = 0; i < tab_layout.getTabCount(); i++) { //for循环设置每个Tab的自定义view
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) tab.setCustomView(getTabView(i));
        }
        // The tab selected at this point is styled directly, before the listener is added. Its
        // data is already loading from initViews, so no second request is sent for it.
        updateTabTextView(tab_layout.getTabAt(tab_layout.getSelectedTabPosition()), true);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each new selection restyles the tab and sends a new request. onTabReselected is
                // empty, so tapping the current tab does not reload.
                updateTabTextView(tab, true);//设置选中的tabitem样式
                updateTableData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);//把之前未被选中的tabitem还原样式
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 更新Tab文字样式
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        // Selected tabs get bold text in the orange colour and unselected ones normal text in
        // textcolor. Both branches depend on the custom view set in setYears.
        if (isSelect) {
            TextView txt_title = tab.getCustomView().findViewById(R.id.tab_item_textview);
            txt_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            txt_title.setTextColor(getResources().getColor(R.color.orange));
            txt_title.setText(tab.getText());
        } else {
            TextView txt_title = tab.getCustomView().findViewById(R.id.tab_item_textview);
            txt_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            txt_title.setText(tab.getText());   //必须重新设置文字，否则文字变成之前选中的状态
            txt_title.setTextColor(getResources().getColor(R.color.textcolor));
        }
    }

    /**
     * Positions 0, 1 and 2 map to thisYear, lastYear and beforeLastYear, matching the order of
     * tabList. Any other index sends no request.
     */
    private void updateTableData(int index) {
        switch (index) {
            case 0:
                getData("thisYear");
                break;
            case 1:
                getData("lastYear");
                break;
            case 2:
                getData("beforeLastYear");
                break;
        }
    }

    /**
     * 初始化TabItem 布局
     */
    private View getTabView(int position) {
        // The layout is inflated without a parent, and its label is taken from tabList, which
        // setYears fills before calling this.
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab_item, null);
        TextView txt_title = (TextView) view.findViewById(R.id.tab_item_textview);
        txt_title.setText(tabList.get(position));
        return view;
    }
}
