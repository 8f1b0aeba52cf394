/*
 * Shows the user's bound bank cards in a pull-to-refresh list and lets them unbind a card or open
 * the add-card screen. The first list comes from intent extras. Each pull re-queries the backend
 * by medium_id and replaces the list. For each card, a card-check service returns a bank code, and
 * a backend lookup by that code writes the logo and bank name onto the item. The shared type field
 * tells getBankCard's callbacks which gesture started the request, and position indexes into
 * listModel for both the unbind request and the local removal.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.briverex.hrbzwt.mine.model.ICBCUserInfoModel;
import com.briverex.hrbzwt.mine.model.UnbindCardModel;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;
import com.briverex.hrbzwt.ui.PullableListView;
import com.briverex.hrbzwt.util.ConnectionUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.callback.Convert;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 银行卡页面
 */

public class BankCardActivity extends BaseActivityButterKnife implements View.OnClickListener {

    TextView commHeadTitle;
    ImageView headBackIv;
    ImageView ivHeadAdd;
    RelativeLayout headParent;
    Button btn_fail_load;//重新加载按钮
    Button btn_nodata_load;//再试试
    LinearLayout load_nodata;//查询到数据为空
    LinearLayout load_item;//点击需要重新加载
    TextView tv_fail_message;//加载失败文本提示
    PullableListView listView;
    PullToRefreshLayout pull;
    private BankCardAdapter adapter;
    /**
     * Card medium id from the intent; sent with both the list query and the unbind request, and
     * passed on to the add-card screen.
     */
    private String medium_id = "";
    private int page = 0;
    /**
     * Set by the refresh listener before each pull request and read in getBankCard's callbacks;
     * only "onRefresh" toggles the empty/failed panels, so a load-more leaves them as they are.
     */
    private String type = "onRefresh";
    /**
     * Same list object the adapter is given. A successful query replaces it wholesale, and unbind
     * removes from it by position, so indexes held by pending requests can go stale.
     */
    private List<BankcardModel.ListBean> listModel = new ArrayList<>();
    private BankcardModel model = new BankcardModel();
    private BankCardALiModel aLiModel = new BankCardALiModel();
    /**
     * Account holder details; info supplies user_id for unbinding and the name, phone and ID
     * number handed to the add-card screen.
     */
    private ICBCUserInfoModel icbcUserInfoModel = new ICBCUserInfoModel();

    @Override
    public void setlayoutIds() {
        setContentView(R.layout.activity_bank_card);
    }

    @Override
    public void initViews() {
        commHeadTitle.setText("银行卡");
        // The card list and user info are read only when the bank_card_info extra is present;
        // otherwise the empty defaults above stay in place.
        if (getIntent().getSerializableExtra("bank_card_info") != null) {
            Bundle bundle = getIntent().getExtras();
            model = (BankcardModel) bundle.getSerializable("bank_card_info");
            icbcUserInfoModel = (ICBCUserInfoModel) bundle.getSerializable("user_info");
            listModel = model.getList();
        }
        // getStringExtra yields null when the extra is absent, and that value is then sent as the
        // medium_id parameter.
        medium_id = getIntent().getStringExtra("medium_id");
        ivHeadAdd.setOnClickListener(this);
        headBackIv.setOnClickListener(this);
        btn_fail_load.setOnClickListener(this);
        btn_nodata_load.setOnClickListener(this);
        adapter = new BankCardAdapter(this, listModel);
        listView.setAdapter(adapter);
        adapter.onRefreshDataSource(listModel);
        //刷新
        pull.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // A refresh resets page and type before the request, so the success callback takes
                // the refresh branch and shows the empty or list view.
                page = 0;
                type = "onRefresh";
                getBankCard(pullToRefreshLayout);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page++;
                type = "onLoadMore";
                getBankCard(pullToRefreshLayout);
            }
        });
        deleteBankCard();
    }

    /**
     * 长按解绑
     */
    private void deleteBankCard(){
        // The position is captured at long-press time, and the card at that position is read only
        // when "确定" is tapped.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BankCardActivity.this);
                builder.setMessage("确定解绑此银行卡?");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The pull layout is passed along so the unbind callbacks can end its
                        // refresh state; the position lets the success path remove the same row
                        // locally.
                        unbindCard(pull,listModel.get(position).getBind_medium(),listModel.get(position).getBind_mobile(),
                                icbcUserInfoModel.getInfo().getUser_id(),position);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
    }

    /**
     * 请求银行信息（logo、名称）
     * bank_card_code 银行编码
     */
    private void getBankCardlogo(String bank_card_code, final int i) {
        // The result is written onto this captured bean rather than looked up again by index, so a
        // reply for a card that has since been removed changes nothing on screen.
        final BankcardModel.ListBean bean = listModel.get(i);
        HttpParams params = new HttpParams();
        params.put("bank_code", bank_card_code);
        OkGo.<String>get(ConstantUrl.BASE_URL + "/v2/icbc/getIcbcOtherBankInfoByCode")
                .connTimeOut(3*1000)
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BankCardLogoModel model = Convert.fromJson(s,BankCardLogoModel.class);
                        // Only a successful reply sets the logo and name; a failed one leaves the
                        // item as it was, without a message.
                        if(model.isSuccess()){
                            bean.setLogo(model.getInfo().getBank_logo());
                            bean.setBank_name(model.getInfo().getBank_name());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Closes the loading dialog that getBankCard or unbindCard may have left
                        // open.
                        U.closeLoadingDialog();
                    }
                });
    }

    /**
     * 通过支付宝校验银行卡号，获取银行编码
     * input_charset  utf-8
     * cardNo 银行卡号
     * cardBinCheck true
     */
    private void getBankCardCode(String bind_medium, final int i) {
        // Checks the card number with the Alipay card-check service. Only a validated card leads
        // to the logo lookup, which gets the returned bank code and the card's current index.
        final BankcardModel.ListBean bean = listModel.get(i);
        HttpParams params = new HttpParams();
        params.put("input_charset", "utf-8");
        params.put("cardNo", bind_medium);
        params.put("cardBinCheck", true);
        OkGo.<String>post("https://ccdcapi.alipay.com/validateAndCacheCardInfo.json")
                .connTimeOut(3*1000)
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        aLiModel = Convert.fromJson(s,BankCardALiModel.class);
                        // The index is recomputed from the captured bean because the list may have
                        // changed while the request was pending. For example, a card sent at index
                        // 2 whose row 0 was unbound meanwhile comes back as 1; a card no longer in
                        // the list gives -1 and the lookup is skipped.
                        int index = listModel.indexOf(bean);
                        // The service's validated flag is compared as the string "true", and only
                        // then is its bank code passed to the logo lookup.
                        if(aLiModel.getValidated().equals("true") && index >= 0){
                            getBankCardlogo(aLiModel.getBank(),index);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        U.closeLoadingDialog();
                    }
                });
    }

    /**
     * 获取银行卡列表信息
     */
    private void getBankCard(final PullToRefreshLayout pullToRefreshLayout) {
        // The dialog shown here is closed by the success path or the error path.
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("medium_id", medium_id);
        OkGo.<String>post(ConstantUrl.BASE_URL + "/v2/icbcEWalletQuery/settlementAccountbindingQuery")
                .connTimeOut(3*1000)
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Both refresh and load-more replace the model and list with this response
                        // instead of appending to them.
                        model = Convert.fromJson(s,BankcardModel.class);
                        listModel = model.getList();
                        adapter.onRefreshDataSource(listModel);
                        if (type.equals("onRefresh")) {
                            // An empty refresh shows the no-data panel with its "再试试" button and
                            // hides the list and the failure panel.
                            if(listModel.size()==0){
                                load_nodata.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                load_item.setVisibility(View.GONE);
                            }else {
                                load_item.setVisibility(View.GONE);
                                load_nodata.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                // Starts one card-check request per card, so three cards start
                                // three checks and up to three more logo lookups, each finishing
                                // independently and refreshing the adapter.
                                for(int i=0;i<listModel.size();i++){//请求支付宝查询银行卡，获取银行编码
                                    getBankCardCode(listModel.get(i).getBind_medium(),i);
                                }
                                U.closeLoadingDialog();
                            }
                        } else if (type.equals("onLoadMore")) {
                            for(int i=0;i<listModel.size();i++){//请求支付宝查询银行卡，获取银行编码
                                getBankCardCode(listModel.get(i).getBind_medium(),i);
                            }
                        }
                        U.closeLoadingDialog();
                        // Called with 0 on every success path, refresh or load-more alike.
                        pullToRefreshLayout.loadmoreFinish(0);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        U.closeLoadingDialog();
                        // The message text is chosen by the current connectivity: a network hint
                        // when offline, otherwise a prompt to reload.
                        if (!ConnectionUtil.isConn(BankCardActivity.this)) {
                            tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                        } else {
                            tv_fail_message.setText("加载信息失败，请点击重新加载");
                        }
                        // Refresh and retry failures swap the list for the reload panel; a failed
                        // load-more keeps the current list visible.
                        if (!type.equals("onLoadMore")) {
                            load_item.setVisibility(View.VISIBLE);
                            load_nodata.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                        }
                        // Every failure path reports 1 here, in contrast to 0 on success.
                        pullToRefreshLayout.loadmoreFinish(1);
                    }
                });
    }

    /**
     * 解绑
     */
    private void unbindCard(final PullToRefreshLayout pullToRefreshLayout,String bind_medium,String bind_mobile,String user_id,final int position) {
        // The dialog shown here is closed by the success path or the error path.
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("medium_id", medium_id);
        params.put("bind_medium", bind_medium);
        params.put("mobile_no", bind_mobile);
        params.put("user_id",user_id);
        OkGo.<String>post(ConstantUrl.BASE_URL + "/v2/icbcEWalletAccountBindingCard/settlementAccountUnbinding")
                .connTimeOut(3*1000)
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UnbindCardModel model = Convert.fromJson(s,UnbindCardModel.class);
                        // The row is removed only when the reply is marked successful and
                        // returnCode is 0; any other reply leaves the list unchanged and shows no
                        // message.
                        if(model.isSuccess()){
                            if(model.getReturnCode() == 0){
                                // Removes by the position captured at the long press, from
                                // whatever list is current now.
                                BankcardModel.ListBean bean = listModel.remove(position);
                                if (bean!= null) {
                                    System.out.println("success");
                                    // 0 is Toast.LENGTH_SHORT.
                                    Toast.makeText(getBaseContext(),"已解绑",0).show();
                                } else {
                                    System.out.println("failed");
                                }
                                // Hands the shortened list to the adapter so the removed row
                                // disappears.
                                adapter.onRefreshDataSource(listModel);
                            }
                        }
                        U.closeLoadingDialog();
                        pullToRefreshLayout.loadmoreFinish(0);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        U.closeLoadingDialog();
                        // The failure text is updated here, but load_item's visibility is not
                        // changed, so the text is seen only if that panel is already showing.
                        if (!ConnectionUtil.isConn(BankCardActivity.this)) {
                            tv_fail_message.setText("网络连接失败，请检查你的网络设置");
                        } else {
                            tv_fail_message.setText("加载信息失败，请点击重新加载");
                        }
                        pullToRefreshLayout.loadmoreFinish(1);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.head_back_iv:
                finish();
                break;
            case R.id.btn_fail_load://重新加载
                // Retry reuses the last type; before any pull it is "onRefresh", but after a
                // load-more the retry takes the load-more branch.
                getBankCard(pull);
                break;
            case R.id.btn_nodata_load://再试试
                getBankCard(pull);
                break;
            // Opens the bind screen in "add" mode, prefilled with the holder's name, phone and ID
            // number and the current medium_id.
            case R.id.iv_head_add://绑定银行卡
                intent = new Intent();
                intent.setClass(BankCardActivity.this,BindBankCardActivity.class);//绑定银行卡
                intent.putExtra("realName",icbcUserInfoModel.getInfo().getCust_name());
                intent.putExtra("phone",icbcUserInfoModel.getInfo().getMobile_no());
                intent.putExtra("idCard",icbcUserInfoModel.getInfo().getCert_no());
                intent.putExtra("medium_id",medium_id);
                intent.putExtra("type","add");
                startActivity(intent);
                break;
        }
    }
}
