/*
 * Account-closing screen that shows the holder's name, ID number and mobile from an
 * ICBCUserInfoModel passed as the "userInfo" extra. After the user confirms in a dialog, it posts
 * a close-account request carrying that model's medium_id. On success it returns RESULT_OK to the
 * caller and finishes. On failure it stays open and shows the server's message. Its TextView
 * fields are assigned by AccountDetailsActivity_ViewBinding.
 */
package com.briverex.hrbzwt.mine.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivityButterKnife;
import com.briverex.hrbzwt.mine.model.AccountDetailsModel;
import com.briverex.hrbzwt.mine.model.ICBCUserInfoModel;
import com.briverex.hrbzwt.util.AlertUtil;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.callback.Convert;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 销户页面
 */
public class AccountDetailsActivity extends BaseActivityButterKnife {


    /**
     * These view fields are package-private rather than private because
     * AccountDetailsActivity_ViewBinding, in the same package, assigns and clears them directly.
     */
    TextView commHeadTitle;
    TextView tvRealName;
    TextView tvIdCard;
    TextView tvPhone;
    TextView tvAccountCancellation;

    /**
     * Stays "" when no "userInfo" extra was passed, and in that case the close request sends an
     * empty medium_id.
     */
    private String medium_id = "";
    private ICBCUserInfoModel icbcUserInfoModel = new ICBCUserInfoModel();

    @Override
    public void initViews() {
        commHeadTitle.setText(R.string.account_details_title);

        // Without this extra the default empty model is kept and the three text views are left
        // unfilled.
        if (getIntent().getSerializableExtra("userInfo") != null) {
            icbcUserInfoModel = (ICBCUserInfoModel) getIntent().getExtras().getSerializable("userInfo");
            medium_id = icbcUserInfoModel.getInfo().getMedium_id();
            tvRealName.setText(icbcUserInfoModel.getInfo().getCust_name());
            tvIdCard.setText(icbcUserInfoModel.getInfo().getCert_no());
            tvPhone.setText(icbcUserInfoModel.getInfo().getMobile_no());
        }


        // The request runs only from the positive button. The negative button's empty handler just
        // lets the dialog dismiss.
        tvAccountCancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(AccountDetailsActivity.this);
                builder.setMessage("确定销户?");
                builder.setTitle("提示");

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getBankCardlogo();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.create().show();

            }
        });


    }

    @Override
    public void setlayoutIds() {
        // Layout used for this screen; the binding class finds its views by id inside this layout.
        setContentView(R.layout.activity_account_details);
    }


    /**
     * 销户
     */
    private void getBankCardlogo() {
        // The loading dialog opened here is closed in both onSuccess and onError, so every
        // finished request hides it.
        U.showLoadingDialog(AccountDetailsActivity.this);
        HttpParams params = new HttpParams();
        params.put("medium_id", medium_id);
        params.put("user_id", U.uid);
        // The connection timeout is 3000 ms, so an unreachable server ends in onError after about
        // three seconds.
        OkGo.post(ConstantUrl.BASE_URL + "/v2/icbcEWalletOpenOrCloseAccount/settlementAccountCloseAccept")
                .connTimeOut(3000)
                .cacheMode(CacheMode.DEFAULT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {

                        // The response body is parsed into AccountDetailsModel. isSuccess decides
                        // the branch, and getReturnMsg supplies the error text.
                        AccountDetailsModel accountDetailsModel = Convert.fromJson(result, AccountDetailsModel.class);
                        if (accountDetailsModel.isSuccess()) {
                                ToastUtil.showToast("销户成功"); 
                                // Setting RESULT_OK before finish lets the starting screen tell
                                // that the account was closed.
                                setResult(RESULT_OK);
                                finish();
                        } else {
                            // On a refused request the activity stays open, so the user can read
                            // the message and try again.
                            AlertUtil.showMsgAlert(AccountDetailsActivity.this, accountDetailsModel.getReturnMsg());
                        }
                        U.closeLoadingDialog();
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The dialog is closed after the base handling so a failed request does
                        // not leave the screen blocked.
                        U.closeLoadingDialog();
                    }


                });
    }
}
