/*
 * Shows the bank cards bound to a medium id and returns the position of the tapped row to the
 * calling activity. The list can come ready-made in the "bank_card" extra, and a pull gesture or a
 * reload button fetches it again from the server. After each fetch, every card starts two more
 * requests in a chain: the card-info service checks its number, and a validated card's bank code
 * then fetches the logo and bank name, which are written into that card's row. listModel is
 * replaced on every fetch and read again by these later callbacks.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.mine.adapter.BankCardAdapter;
import com.briverex.hrbzwt.mine.model.BankCardALiModel;
import com.briverex.hrbzwt.mine.model.BankCardLogoModel;
import com.briverex.hrbzwt.mine.model.BankcardModel;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;
import com.briverex.hrbzwt.ui.PullableListView;
import com.briverex.hrbzwt.util.ConnectionUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.callback.Convert;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BankCardListActivity extends BaseActivityButterKnife implements View.OnClickListener {

    /**
     * BankCardListActivity_ViewBinding assigns these views, and they stay null until it runs and
     * again after unbind.
     */
    Button btn_fail_load;
    Button btn_nodata_load;
    LinearLayout load_nodata;
    LinearLayout load_item;
    TextView tv_fail_message;
    PullableListView listView;
    PullToRefreshLayout pull;
    private BankCardAdapter adapter;
    /**
     * The fetch handlers read this to choose between the refresh and load-more branches, and this
     * class assigns it only here.
     */
    private String type = "onRefresh";
    /**
     * Each successful fetch replaces these rows as a whole, so a callback that outlives a fetch
     * must find its row again rather than trust an old index.
     */
    private List<BankcardModel.ListBean> listModel = new ArrayList<>();
    private BankcardModel model = new BankcardModel();
    private BankCardALiModel aLiModel = new BankCardALiModel();
    /**
     * Every fetch sends this to choose whose cards are listed. It comes from the "medium_id" extra
     * and is null if the caller did not supply one.
     */
    private String medium_id = "";

    @Override
    public void initViews() {
        // Cards passed in by the caller show at once without a request. With no extra the list
        // starts empty, and the first network fetch waits for a pull or a reload tap.
        if (getIntent().getSerializableExtra("bank_card") != null) {
            model = (BankcardModel) getIntent().getExtras().getSerializable("bank_card");
            listModel = model.getList();
        }
        medium_id = getIntent().getStringExtra("medium_id");
        btn_fail_load.setOnClickListener(this);
        btn_nodata_load.setOnClickListener(this);
        adapter = new BankCardAdapter(this, listModel);
        listView.setAdapter(adapter);
        // Both gestures run the same full fetch, and the request carries no page number.
        pull.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getBankCard(pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                getBankCard(pullToRefreshLayout);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the index of the chosen row goes back to the caller, not the card itself.
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_bank_card_list);
    }


    /**
     * Looks up a bank's logo and name by bank code and writes them into the card at row index of
     * listModel when the lookup starts.
     */
    private void getBankCardlogo(String bank_code, final int index) {
        // The card object is captured now, so the reply lands on this card even if listModel is
        // replaced in the meantime. notifyDataSetChanged then redraws whatever list the adapter
        // holds.
        final BankcardModel.ListBean bean = listModel.get(index);
        HttpParams params = new HttpParams();
        params.put("bank_code", bank_code);
        OkGo.get(ConstantUrl.BASE_URL + "/v2/icbc/getIcbcOtherBankInfoByCode")
                .connTimeOut(3000)
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BankCardLogoModel model = Convert.fromJson(s, BankCardLogoModel.class);
                        if (model.isSuccess()) {
                            bean.setLogo(model.getInfo().getBank_logo());
                            bean.setBank_name(model.getInfo().getBank_name());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed lookup leaves the row's logo and name as they were.
                        U.closeLoadingDialog();
                    }
                });

    }

    /**
     * Asks the card-info service whether the card number is valid. Only a validated card triggers
     * the logo lookup, for the card's current row index.
     */
    private void getBankCardCode(String bankCard, final int index) {
        // The card is captured rather than the index because a newer fetch may swap listModel
        // before this reply arrives.
        final BankcardModel.ListBean bean = listModel.get(index);
        HttpParams params = new HttpParams();
        params.put("input_charset", "utf-8");
        params.put("cardNo", bankCard);
        params.put("cardBinCheck", true);
        OkGo.post("https://ccdcapi.alipay.com/validateAndCacheCardInfo.json")
                .connTimeOut(3000)
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        aLiModel = Convert.fromJson(s, BankCardALiModel.class);
                        // Finds the card again in the current listModel. If it is still row 2, the
                        // logo lookup goes out for row 2. If the list no longer contains it,
                        // indexOf gives -1 and nothing is sent.
                        int current = listModel.indexOf(bean);
                        // Only the exact string "true" counts as validated, and getBank() supplies
                        // the bank code for the logo lookup.
                        if (aLiModel.getValidated().equals("true") && current >= 0) {
                            getBankCardlogo(aLiModel.getBank(), current);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        U.closeLoadingDialog();
                    }
                });
    }

    private void getBankCard(final PullToRefreshLayout pullToRefreshLayout) {
        // Both handlers below call U.closeLoadingDialog to match this call, on success and on
        // failure.
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("medium_id", medium_id);
        OkGo.post(ConstantUrl.BASE_URL + "/v2/icbcEWalletQuery/settlementAccountbindingQuery")
                .connTimeOut(3000)
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply replaces the list in both the field and the adapter before the
                        // empty check, so an empty reply also clears the old rows.
                        model = Convert.fromJson(s, BankcardModel.class);
                        listModel = model.getList();
                        adapter.onRefreshDataSource(listModel);
                        if (type.equals("onRefresh")) {
                            // On an empty reply the no-data panel is shown, and its button runs
                            // the fetch again.
                            if (listModel.size() == 0) {
                                load_nodata.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                load_item.setVisibility(View.GONE);
                            } else {
                                load_item.setVisibility(View.GONE);
                                load_nodata.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                // Starts one validation request per card, each carrying the card's
                                // index at send time. The replies may come back in any order.
                                for (int i = 0; i < listModel.size(); i++) {
                                    getBankCardCode(listModel.get(i).getBind_medium(), i);
                                }
                                U.closeLoadingDialog();

                            }
                        } else if (type.equals("onLoadMore")) {

                            for (int i = 0; i < listModel.size(); i++) {
                                getBankCardCode(listModel.get(i).getBind_medium(), i);
                            }
                        }
                        U.closeLoadingDialog();
                        // The pull layout gets 0 on success here and 1 on failure below.
                        pullToRefreshLayout.loadmoreFinish(0);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        U.closeLoadingDialog();
                        // The message tells a missing connection apart from a request that failed.
                        if (!ConnectionUtil.isConn(BankCardListActivity.this)) {
                            tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                        } else {
                            tv_fail_message.setText("加载信息失败，请点击重新加载");
                        }
                        // A failed refresh replaces the list with the error panel and its reload
                        // button.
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
        // The buttons on both panels repeat the same fetch through the activity's pull layout.
        switch (v.getId()) {
            case R.id.btn_fail_load:
                getBankCard(pull);
                break;
            case R.id.btn_nodata_load:
                getBankCard(pull);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the screen with RESULT_OK but no "position" extra, so the caller gets no
        // selected row. super.onKeyDown still runs afterwards.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
