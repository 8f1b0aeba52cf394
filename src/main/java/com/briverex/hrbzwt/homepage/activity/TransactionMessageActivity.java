/*
 * Displays the handling details of a service item. onCreate copies nine string extras from the
 * launching intent into fields, and initView then binds the layout's views and turns each field
 * into label text. Along the way it maps sentinel values such as an empty string, "0", "1" or the
 * literal text "null" to fixed phrases. It also works out, as a percentage, how far the promised
 * time is compressed below the statutory completion limit. showPopwindow opens a full-screen popup
 * that loads an image URL with Glide behind a loading dialog and restores the window alpha when
 * dismissed.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;

import java.math.BigDecimal;

public class TransactionMessageActivity extends BaseActivity {
    public final static String TAG = TransactionMessageActivity.class.getSimpleName();
    private PopupWindow window;
    private ImageView headBackIv;
    private TextView commHeadTitle;
    private WebView webView;
    private String complete_limit_day; //法定办结时限
    private String acceptance_limit_day; //受理时限

    private String promise_day;	//承诺办结时限
    private String union_approval_flag;	//是否联合审批
    private String complete_limit_day_explain;//法定办结时限说明
    private String acceptance_limit_day_explain;	//受理时限说明
    private String regular_check_basis;		//常规检查依据
    private String result_delivery;		//结果送达方式
    /**
     * Result name; onCreate swaps an empty extra for "无", while an absent extra stays null.
     */
    private String result;
    private TextView tv_zip;//压缩比
    /**
     * Assigned from the popup layout in showPopwindow so the Glide failure callback can make it
     * visible.
     */
    private TextView tv_error;//图片加载失败显示文字

    private TextView tv_union_company;//联合审批
    private TextView tv_time_limit;

    private TextView tvAcceptanceTime;
    private TextView tvStatutoryCompletedTime;
    private TextView tvCommitmentCompletedTime;
    private TextView tv_time_explain_complete;//办结的说明
    private TextView tvTimeExplain;
    private TextView tvUniteApproval;
    private TextView tvResultName;
    private TextView tvResultDeliveryManner;
    private TextView tvCheckoutAccording;

    private ImageView iv_examine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_message);
        // getStringExtra returns null for any key the caller did not supply; initView compares
        // against literals with "".equals, so null values fall through to the else branches
        // instead of throwing.
        if (getIntent() != null) {
            complete_limit_day = getIntent().getStringExtra("complete_limit_day");
            acceptance_limit_day = getIntent().getStringExtra("acceptance_limit_day");
            promise_day = getIntent().getStringExtra("promise_day");
            result = getIntent().getStringExtra("result");
            acceptance_limit_day_explain = getIntent().getStringExtra("acceptance_limit_day_explain");
            union_approval_flag = getIntent().getStringExtra("union_approval_flag");
            complete_limit_day_explain = getIntent().getStringExtra("complete_limit_day_explain");
            regular_check_basis = getIntent().getStringExtra("regular_check_basis");
            result_delivery = getIntent().getStringExtra("result_delivery");
            if ("".equals(result)) {
                result = "无";
            }
        }
        // initView reads the fields filled above, so it must run after them.
        initView();
    }

    @Override
    public void initViews() {

    }

    /**
     * Binds every view, makes the header back icon finish the activity, then fills each label from
     * the fields read in onCreate.
     */
    private void initView() {
        tv_zip = (TextView) findViewById(R.id.tv_zip);
        tv_time_limit = (TextView) findViewById(R.id.tv_time_limit);
        tv_union_company = (TextView) findViewById(R.id.tv_union_company);
        commHeadTitle = (TextView) findViewById(R.id.head_title);
        headBackIv = (ImageView) findViewById(R.id.head_iv_back);
        tv_time_explain_complete = (TextView) findViewById(R.id.tv_time_explain_complete);
        tvAcceptanceTime = (TextView) findViewById(R.id.tv_acceptance_time);
        tvStatutoryCompletedTime = (TextView) findViewById(R.id.tv_statutory_completed_time);
        tvCommitmentCompletedTime = (TextView) findViewById(R.id.tv_commitment_completed_time);
        tvTimeExplain = (TextView) findViewById(R.id.tv_time_explain);
        tvUniteApproval = (TextView) findViewById(R.id.tv_unite_approval);
        tvResultName = (TextView) findViewById(R.id.tv_result_name);
        tvResultDeliveryManner = (TextView) findViewById(R.id.tv_result_delivery_manner);
        tvCheckoutAccording = (TextView) findViewById(R.id.tv_checkout_according);
        iv_examine = (ImageView) findViewById(R.id.iv_examine);
        headBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commHeadTitle.setText("办理信息");
        // An empty acceptance limit means none is set by law; otherwise the number gets the
        // working-day suffix, e.g. "5" shows "5工作日".
        if ("".equals(acceptance_limit_day)) {
            tvAcceptanceTime.setText("无法定受理时限");
        } else {
            tvAcceptanceTime.setText(acceptance_limit_day + "工作日");
        }
        // Three cases: "" shows no statutory limit, "0" shows no specific statutory requirement,
        // and any other value such as "20" shows "20工作日".
        if ("".equals(complete_limit_day)) {
            tvStatutoryCompletedTime.setText("无法定办结时限");
        } else if ("0".equals(complete_limit_day)) {
            tvStatutoryCompletedTime.setText("无具体法定时限要求");
        } else {
            tvStatutoryCompletedTime.setText(complete_limit_day + "工作日");
        }
        // A promised time of exactly "1" is shown as immediate handling instead of "1工作日"; every
        // other value gets the working-day suffix.
        if ("1".equals(promise_day)) {
            tvCommitmentCompletedTime.setText("即时办理");
        } else{
            tvCommitmentCompletedTime.setText(promise_day + "工作日");
        }
        // Both an empty string and the literal text "null" count as no explanation and show "无".
        if ("".equals(acceptance_limit_day_explain) || "null".equals(acceptance_limit_day_explain)) {
            tvTimeExplain.setText("无");
        } else {
            tvTimeExplain.setText(acceptance_limit_day_explain);
        }
        if ("".equals(complete_limit_day_explain) || "null".equals(complete_limit_day_explain)) {
            tv_time_explain_complete.setText("无");
        } else {
            tv_time_explain_complete.setText(complete_limit_day_explain);
        }
        // Only "1" means joint approval; any other value, null included, shows "否".
        if ("1".equals(union_approval_flag)) {
            tvUniteApproval.setText("是");
        } else {
            tvUniteApproval.setText("否");
        }
        // These three values are shown as received, with no fallback text.
        tvResultName.setText(result);
        tvResultDeliveryManner.setText(result_delivery);
        tvCheckoutAccording.setText(regular_check_basis);
        // Shows the completion explanation a second time; here only the empty string is replaced
        // with "无".
        if ("".equals(complete_limit_day_explain)) {
            tv_time_limit.setText("无");
        } else {
            tv_time_limit.setText(complete_limit_day_explain);
        }
        // The ratio below divides by the statutory limit, so an empty or "0" limit shows
        // uncompressed without reaching the division.
        if ("".equals(complete_limit_day) || "0".equals(complete_limit_day)) {
            tv_zip.setText("未压缩");
        } else {


            // A missing promise_day shows "未压缩"; otherwise both values are read as numbers. The
            // truncated quotient equals 1 whenever promise_day is at least complete_limit_day but
            // less than twice it. For example, 20/20 and 30/20 both show "未压缩".
            if (promise_day == null || "".equals(promise_day)
                    || (int) (Double.parseDouble(promise_day) / Double.parseDouble(complete_limit_day)) == 1) {
                tv_zip.setText("未压缩");
            } else {

                // The ratio is one minus promised over statutory days, as a percentage. For
                // promise 3 and limit 7: 3/7 ≈ 0.4286, a ≈ 0.5714, scanl ≈ 57.14, rounded to 57.1
                // and shown as "57.1%". A promise above twice the limit, e.g. 50 over 20, yields
                // "-150%". Non-numeric values make parseDouble throw NumberFormatException, which
                // nothing here catches.
                double a = 1 - (Double.parseDouble(promise_day)) / Double.parseDouble(complete_limit_day);//计算公式
                double scanl = a * 100;
                BigDecimal whole = new BigDecimal(scanl);
                // new BigDecimal(double) keeps the full binary value, and setScale(1,
                // ROUND_HALF_UP) rounds it to one decimal place, e.g. 57.142857… becomes 57.1.
                double scales = whole.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                // A whole result such as 75.0 (promise 5, limit 20) goes through Math.round and
                // prints as "75%" without a trailing ".0"; any other result keeps its one decimal.
                if (scales % 1 == 0) {
                    tv_zip.setText(Math.round(scales) + "%");
                } else {
                    tv_zip.setText(scales + "%");
                }
            }
        }
    }

    /**
     * Shows photoUrl in a full-screen popup centred over the view with id vId. context is cast to
     * Activity for that lookup, so it must be one. The loading dialog opened before the Glide
     * request is closed by whichever listener callback fires.
     */
    private void showPopwindow(Context context, int vId, String photoUrl) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = Float.parseFloat("0.5");

        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_show_img, null);

        // The last argument makes the popup focusable; the 0xcc000000 background is black with
        // partial alpha behind the image.
        window = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        ImageView img = (ImageView) inflate.findViewById(R.id.iv_show);
        LinearLayout ll_root = (LinearLayout) inflate.findViewById(R.id.ll_root);
        tv_error = (TextView) inflate.findViewById(R.id.tv_error);

        U.showLoadingDialog(TransactionMessageActivity.this);
        Log.e(TAG, "photoUrl:" + photoUrl);
        Glide.with(TransactionMessageActivity.this)
                .load(photoUrl)
                .skipMemoryCache(false)
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        ToastUtil.showToast("图片加载失败");
                        tv_error.setVisibility(View.VISIBLE);
                        U.closeLoadingDialog();
                        // Returning false lets Glide go on with its default failure handling, so
                        // the R.mipmap.nodata error image still appears alongside the error text.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        U.closeLoadingDialog();
                        // Returning false leaves it to Glide to set the loaded drawable into img.
                        return false;
                    }
                })
                .error(R.mipmap.nodata)
                .into(img);
        window.setAnimationStyle(R.style.mypopwindow_anim_style_down);
        window.showAtLocation((View) ((Activity) context).findViewById(vId), Gravity.CENTER, 0, 0);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // Dismissing resets the window alpha to 1 and applies it with setAttributes.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // A tap anywhere on the popup's root layout dismisses it, which triggers the dismiss
        // listener above.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

}
