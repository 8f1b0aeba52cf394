/*
 * Shows the detail page for one government service guide item. initViews reads the item's
 * identifiers from intent extras or from a VIEW deep link. If the user is logged in, it then asks
 * the server for the favourite state and loads the guide; otherwise it opens login and finishes. A
 * guide response with resultFlag "true" stores transactionModel and sets getDataSuccess, which the
 * detail-row click handlers check. It then builds a two-column table from comma-joined label and
 * value strings, in setFormData or setZSFormData. Other flags redirect to a web page, show a
 * not-available notice, or show a dialog that closes the page.
 */
package com.briverex.hrbzwt.homepage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.MyApplication;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.ActivityManager;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.homepage.model.ConsultingModel;
import com.briverex.hrbzwt.homepage.model.FAQModel;
import com.briverex.hrbzwt.homepage.model.FavouriteModel;
import com.briverex.hrbzwt.homepage.model.TransactionModel;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.mydeclare.activity.MyDeclareConsluteActivity;
import com.briverex.hrbzwt.mydeclare.helper.MyDeclareListHelper;
import com.briverex.hrbzwt.ui.SharePopWindow;
import com.briverex.hrbzwt.ui.widget.TableView;
import com.briverex.hrbzwt.util.AlertUtil;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;
import com.briverex.hrbzwt.wxapi.WxShareUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 办事指南详情
 */
@ContentView(R.layout.activity_work_guide2)
public class WorkGuideActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag used by the Log calls below; it equals the simple class name.
     */
    public static final String TAG = WorkGuideActivity.class.getSimpleName();
    @ViewInject(R.id.scrollview)
    private ScrollView scrollview;

    /**
     * Star icon chosen from deal_deepness by both fill methods. Tapping it opens the explanation
     * dialog.
     */
    @ViewInject(R.id.iv_guide_star)
    private ImageView iv_guide_star;//星级
    @ViewInject(R.id.tv_guide_code)
    private TextView tv_guide_code;
    @ViewInject(R.id.tv_guide_title)
    private TextView tv_guide_title;
    /**
     * Visit-count text chosen from deal_deepness and arrive_number. It is made visible only when a
     * response with resultFlag "true" arrives.
     */
    @ViewInject(R.id.tv_not_run)
    private TextView tv_not_run;//跑几次
    @ViewInject(R.id.tv_day_counts)
    private TextView tv_day_counts;//承诺天数
    @ViewInject(R.id.tv_promise_day)
    private TextView tv_promise_day;//承诺天数单位
    @ViewInject(R.id.tv_day)
    private TextView tv_day;

    /**
     * Custom table that receives the label and value arrays. It reports where its drawing ended,
     * and initViews writes that back as the view's layout height.
     */
    @ViewInject(R.id.tv_table_view)
    TableView tv_table_view;

    @ViewInject(R.id.rl_FAQ)
    private RelativeLayout rl_FAQ;

    @ViewInject(R.id.head_right)
    private TextView head_right;

    /**
     * Notice shown in place of the scroll view when the response flag is "cancel".
     */
    @ViewInject(R.id.tv_unfinished)
    private TextView tv_unfinished;

    /**
     * Heart icon that mirrors isFavourite: like_pressed when the item is favourited, like
     * otherwise.
     */
    @ViewInject(R.id.iv_collect)
    private ImageView iv_collect;
    @ViewInject(R.id.rl_flow_chart)
    private RelativeLayout rl_flow_chart;

    @ViewInject(R.id.rl_transact_info)
    private RelativeLayout rl_transact_info;

    @ViewInject(R.id.rl_apply_document_info)
    private RelativeLayout rl_apply_document_info;
    @ViewInject(R.id.rl_transact_addr)
    private RelativeLayout transact_address;
    /**
     * Its visibility and btnEvaluate's depend on spIsreport in both fill methods.
     */
    @ViewInject(R.id.btn_consult)
    private TextView btnConsult;
    @ViewInject(R.id.btn_evaluate)
    private TextView btnEvaluate;
    /**
     * Shared Gson used to parse favourite responses and the FAQ list. It is created in initViews
     * before any request is sent.
     */
    private Gson gson;

    // 界面下方按钮
    @ViewInject(R.id.tv_window)
    private TextView tv_window;
    /**
     * tv_window, tv_online_do, tv_online_appoitment and tv_post keep their layout style until
     * setButtonState marks a supported channel green with a tick. Each one shows its matching
     * tv_hint text when tapped.
     */
    @ViewInject(R.id.tv_online_do)
    private TextView tv_online_do;
    @ViewInject(R.id.tv_online_appoitment)
    private TextView tv_online_appoitment;
    @ViewInject(R.id.tv_post)
    private TextView tv_post;

    @ViewInject(R.id.btn_apply)
    private TextView btn_apply;

    /**
     * FAQ entries parsed from ProblemList. The field is null before a successful response and an
     * empty list when the server sends no ProblemList.
     */
    private List<FAQModel> faqModels;
    /**
     * Records from the last getConsulting call; only the first one is passed on.
     */
    private List<ConsultingModel> models;

    private List<TransactionModel.AnnexListBean> list;

    /**
     * Set only by setZSFormData, to the item name. For items filled by setFormData it stays "", so
     * Apply's name check never matches for them.
     */
    private String processName = "";

    /**
     * The "results" object of the last guide response.
     */
    private JSONObject resultJson;
    /**
     * Taken from the intent or the deep link and sent as spIsreport in getAllData.
     */
    private String online = "";
    /**
     * Identifier of the guide item. The data and favourite requests send it as item_id when tag is
     * "item" and as processKey otherwise. The evaluation screen always receives it as processKey.
     */
    String flowkey = "";
    /**
     * Filled only from a deep link, together with vmcityout. getAllData falls back to a fixed
     * default pair when either of them is null or empty.
     */
    String area_id = "";
    String vmcityout = "";
    /**
     * Passed in by the caller. Apply lets a non-corporate user apply only when this value contains
     * "公众".
     */
    String sp_object = "";
    String departmentId = "";
    /**
     * The value "item" switches every request from the processKey parameter to item_id.
     */
    String tag = "";
    /**
     * Forwarded to MyDeclareListHelper.applyOnLine from Apply.
     */
    String processTag = "";
    /**
     * Becomes true only for resultFlag "true". The detail-row handlers check it before
     * dereferencing transactionModel, which is null until then.
     */
    private Boolean getDataSuccess = false;
    /**
     * Favourite state as last reported by the server. rightFavourite uses it to choose between
     * cancel and create.
     */
    private Boolean isFavourite = false;
    /**
     * WeChat API handle created in initViews and handed to WxShareUtil when sharing.
     */
    private IWXAPI api;
    private TransactionModel transactionModel = null;
    /**
     * Toast texts for the four channel buttons, starting with the not-supported wording.
     * setFormData swaps in the supported wording for each channel whose flag is present;
     * setZSFormData leaves all four unchanged.
     */
    private String tv_hint_1 = "本事项未入驻当地行政服务大厅，申请人需要持相关材料至指定部门办事地点办理。";
    private String tv_hint_2 = "本事项不支持网上办理。";
    private String tv_hint_3 = "本事项不支持网上预约。";
    private String tv_hint_4 = "本事项不支持物流寄送";
    private Boolean isFirst = true;

    /**
     * Item id copied from the parsed response. getConsulting sends it, so before a successful load
     * it sends an empty string.
     */
    String item_id = "";
    /**
     * tabSuffix from the response. The value "ggfw" makes setFormData add service-field and
     * service-object rows and skip the field and audience rows.
     */
    String tabSuffix = "";


    /**
     * 初始化页面
     */
    @Override
    public void initViews() {
        // Creates the WeChat API handle and registers the app id with it, so the share listener
        // can later pass it to WxShareUtil.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");


        // Extras are read first. For a VIEW intent they are then overwritten by the URI query
        // parameters, and Uri.getQueryParameter returns null for any key the link lacks.
        flowkey = getIntent().getStringExtra("flowkey");
        online = getIntent().getStringExtra("online");
        tag = getIntent().getStringExtra("tag");
        processTag = getIntent().getStringExtra("processTag");
        sp_object = getIntent().getStringExtra("sp_object");

        // Deep-link launch: departmentId is cleared, and vmcityout and area_id are set only on
        // this path.
        if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
            departmentId = "";
            Uri data = getIntent().getData();
            if (data != null) {
                flowkey = data.getQueryParameter("flowkey");
                online = data.getQueryParameter("online");
                tag = data.getQueryParameter("tag");
                processTag = data.getQueryParameter("processTag");
                sp_object = data.getQueryParameter("sp_object");
                vmcityout = data.getQueryParameter("vmcityout");
                area_id = data.getQueryParameter("area_id");
                // Also copies the link parameters into ConstantString and, without a login, opens
                // LoginActivity and finishes.
                startAppFromOfficialAccounts(getIntent());
            }
        } else {
            departmentId = getIntent().getStringExtra("departmentId");
        }

        // Must exist before showFavourite and getAllData are called below, because their callbacks
        // parse with it.
        gson = new Gson();

        // The icon starts as not-favourited; showFavourite corrects it once the server answers.
        iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.like));
        iv_collect.setVisibility(View.VISIBLE);

        btnConsult.setOnClickListener(this);

        setTitle("办事指南");

        initListener();
        // Both the favourite lookup and the data load need a login. Without one the page opens
        // LoginActivity and finishes before any request is sent.
        if (U.isLogin()) {
            showFavourite();
        }
        if (U.isLogin()) {
            getAllData();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        //点击星级弹出说明弹窗
        iv_guide_star.setOnClickListener(v -> dialogShow());
        //获取绘制完成的downY，并且制定一个downy的监听事件
        tv_table_view.setOnDrawSuccessListener(downY -> {
            //改变高度
            ViewGroup.LayoutParams layoutParams = tv_table_view.getLayoutParams();
            // The table reports the y where its drawing ended. Using it as the height sizes the
            // view to its content, e.g. a table drawn down to 1200 px gets a layout height of
            // 1200.
            layoutParams.height = downY;
            tv_table_view.setLayoutParams(layoutParams);
        });
    }


    /**
     * 显示办事指南说明弹窗
     */
    private void dialogShow() {
        // Builds an empty AlertDialog and replaces its content with the work_guidance_dialog
        // layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.work_guidance_dialog, null);
        final Dialog dialog = builder.create();
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Called after show(): AlertDialog sets up its own content when it is first created during
        // show(), and that would replace a view set earlier.
        dialog.getWindow().setContentView(view);
    }

    /**
     * 设置点击事件
     */
    private void initListener() {
        //办理地址
        transact_address.setOnClickListener(v -> {
            // Every detail row checks getDataSuccess, because transactionModel is null until a
            // "true" response. Without data a retry toast appears instead.
            if (getDataSuccess) {
                Intent intent = new Intent(WorkGuideActivity.this, TransactionAddrActivity.class);
                // Hands the address screen the consulting, supervision, office, hours, mail and
                // post code fields plus the flow-chart path, each as a string extra.
                intent.putExtra("tel", transactionModel.getInfo().getAdvisory_context());
                intent.putExtra("tel_jd", transactionModel.getInfo().getSupervision_context());
                intent.putExtra("contractor_offices", transactionModel.getInfo().getContractor_offices());
                intent.putExtra("deal_time", transactionModel.getInfo().getDeal_time());
                intent.putExtra("mail_address", transactionModel.getInfo().getMail_address());
                intent.putExtra("postcode", transactionModel.getInfo().getPostcode());
                intent.putExtra("path", transactionModel.getPath());
                // Index 0 of a non-empty list supplies the office image.
                if (transactionModel.getList() != null && !transactionModel.getList().isEmpty()) {
                    intent.putExtra("imgOffices", transactionModel.getList().get(0).getImgOffices());
                }
                //数组传值
                Bundle bundle = new Bundle();
                // The whole office list goes in as one Serializable extra under "data", next to
                // the separate imgOffices extra taken from its first entry.
                bundle.putSerializable("data", (Serializable) transactionModel.getList());
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtil.showToast("获取数据失败，请重试");
            }
        });
        //办事信息
        rl_transact_info.setOnClickListener(v -> {
            if (getDataSuccess) {
                Intent intent = new Intent(WorkGuideActivity.this, TransactionMessageActivity.class);
                Bundle bundle = new Bundle();
                // Copies the result, time-limit, union-approval, delivery and check-basis fields
                // of info as separate string extras; the bundle added afterwards is empty.
                intent.putExtra("result", transactionModel.getInfo().getDeal_result_name());
                intent.putExtra("complete_limit_day_explain", transactionModel.getInfo().getComplete_limit_day_explain());
                intent.putExtra("acceptance_limit_day", transactionModel.getInfo().getAcceptance_limit_day());
                intent.putExtra("complete_limit_day", transactionModel.getInfo().getComplete_limit_day());
                intent.putExtra("promise_day", transactionModel.getInfo().getPromise_day());
                intent.putExtra("acceptance_limit_day_explain", transactionModel.getInfo().getAcceptance_limit_day_explain());
                intent.putExtra("complete_limit_day_explain", transactionModel.getInfo().getComplete_limit_day_explain());
                intent.putExtra("union_approval_flag", transactionModel.getInfo().getUnion_approval_flag());
                intent.putExtra("result_delivery", transactionModel.getInfo().getResult_delivery());
                intent.putExtra("regular_check_basis", transactionModel.getInfo().getRegular_check_basis());
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtil.showToast("获取数据失败，请重试");
            }
        });
        //申请材料
        rl_apply_document_info.setOnClickListener(v -> {
            if (getDataSuccess) {
                Intent intent = new Intent(WorkGuideActivity.this, ApplicationMaterialsActivity.class);
                Bundle bundle = new Bundle();
                // The annex list is passed whole as a Serializable "data" extra.
                bundle.putSerializable("data", (Serializable) transactionModel.getAnnexList());
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtil.showToast("获取数据失败，请重试");
            }

        });
        //流程图
        rl_flow_chart.setOnClickListener(v -> {
            if (getDataSuccess) {
                Intent intent = new Intent(WorkGuideActivity.this, FlowChartActivity.class);
                // The flow chart opens the same path the address screen receives as "path", with a
                // fixed title.
                intent.putExtra("url", transactionModel.getPath());
                intent.putExtra("title", "流程图");
                startActivity(intent);
            } else {
                ToastUtil.showToast("获取数据失败，请重试");
            }

        });

        //办事指南-评价
        btnEvaluate.setOnClickListener(v -> {
            // Evaluation does not check getDataSuccess; it needs only flowkey.
            Intent intent = new Intent(WorkGuideActivity.this, WorkGuideEvaluateActivity.class);
            intent.putExtra("processKey", flowkey);
            startActivity(intent);
        });
        // Replaces the listener that initViews set on btnConsult, so taps go to getConsulting and
        // not to onClick.
        btnConsult.setOnClickListener(v -> {
            getConsulting();
        });
        //FAQ
        rl_FAQ.setOnClickListener(v -> {
            Intent intent = new Intent(WorkGuideActivity.this, FAQActivity.class);
            Bundle bundle = new Bundle();
            // The bundle is built first, but the FAQ screen opens only when at least one entry was
            // parsed. A null or empty list gives a toast instead.
            bundle.putSerializable("faq", (Serializable) faqModels);
            intent.putExtras(bundle);
            if (faqModels != null && faqModels.size() > 0) {
                startActivity(intent);
            } else {
                ToastUtil.showToast("暂无常见问题");
            }
        });
    }

    /**
     * When logged in, toggles using the last known isFavourite. When not logged in, it shows a
     * toast and opens login without finishing this page.
     */
    @OnClick(R.id.head_right)
    public void rightFavourite(View view) {
        if (U.isLogin()) {
            if (isFavourite) {//已收藏
                cancelFavourite();
            } else {
                doFavourite();
            }
        } else {
            ToastUtil.showToast("请先登录");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * 判断是否已收藏
     */
    private void showFavourite() {
        // Asks the server whether this item is a favourite, choosing item_id or processKey from
        // tag just like the other requests.
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("access_token", U.access_token, new boolean[0]);
        if ("item".equals(tag)) {
            params.put("item_id", flowkey, new boolean[0]);
        } else {
            params.put("processKey", flowkey, new boolean[0]);
        }

        // No onError override, so a failed request leaves the icon in its initial not-favourited
        // state.
        HttpUtil.httpGet("/v3/personal/favorited", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // results is a string. Boolean.parseBoolean treats only "true" (in any case) as
                // true, so any other text shows the item as not favourited.
                FavouriteModel model = gson.fromJson(s, FavouriteModel.class);
                if (model.getError_code() == 0 && model.getResults() != null) {
                    if (Boolean.parseBoolean(model.getResults())) {
                        iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.like_pressed));
                        isFavourite = true;
                    } else {
                        iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.like));
                        isFavourite = false;
                    }
                } else if (model.getError_code() == 20011) {
                    // Error 20011 here clears the stored "userInfo" preferences and the login
                    // state but stays on the page. The create and cancel paths instead send the
                    // user to login.
                    ToastUtil.showToast(model.getError_msg());
                    //退出登录，删除本地内容

                    //本地缓存
                    SharedPreferences sp_old = MyApplication.getInstance().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp_old.edit();//获取编辑器
                    editor.clear();
                    editor.apply();//提交修改
                    U.login_state = 0;
                }
            }
        });
    }

    /**
     * 收藏
     */
    private void doFavourite() {
        // Creates a favourite. The loading dialog is closed on both success and error.
        HttpParams params = new HttpParams();

        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("access_token", U.access_token, new boolean[0]);
        if ("item".equals(tag)) {
            params.put("item_id", flowkey, new boolean[0]);
        } else {
            params.put("processKey", flowkey, new boolean[0]);
        }
        U.showLoadingDialog(this);
        HttpUtil.httpGet("/v3/personal/create_favorite", params, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                U.closeLoadingDialog();
                FavouriteModel model = gson.fromJson(s, FavouriteModel.class);
                if (model.getError_code() == 0 && null != model.getResults()) {
                    // A "true" result confirms the favourite and shows a toast; any other result
                    // sets the icon and state to not-favourited.
                    if (Boolean.parseBoolean(model.getResults())) {
                        iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.like_pressed));

                        isFavourite = true;
                        ToastUtil.showToast("收藏成功");
                    } else {
                        iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.like));
                        isFavourite = false;
                    }
                } else if (model.getError_code() == 20011 || model.getError_code() == 20012 || model.getError_code() == 20013) {
                    // Codes 20011, 20012 and 20013 end the session: every tracked activity is
                    // cleared and login is started from the application context. That start needs
                    // FLAG_ACTIVITY_NEW_TASK because the context is not an activity.
                    ActivityManager.getActivityManagerInstance().clearAllActivity();
                    Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    U.login_state = 0;
                    MyApplication.getInstance().startActivity(intent);
                } else {
                    ToastUtil.showToast(model.getError_msg());
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelFavourite() {
        // Mirror of doFavourite against destroy_favorite. Here a "true" result means the removal
        // worked, so the icon flips to not-favourited; any other result keeps it favourited.
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);

        params.put("access_token", U.access_token, new boolean[0]);

        if ("item".equals(tag)) {
            params.put("item_id", flowkey, new boolean[0]);
        } else {
            params.put("processKey", flowkey, new boolean[0]);
        }
        U.showLoadingDialog(this);
        HttpUtil.httpGet("/v3/personal/destroy_favorite", params, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                U.closeLoadingDialog();
                FavouriteModel model = gson.fromJson(s, FavouriteModel.class);
                if (model.getError_code() == 0 && model.getResults() != null) {
                    if (Boolean.parseBoolean(model.getResults())) {
                        iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.like));
                        isFavourite = false;
                        ToastUtil.showToast("取消收藏成功");
                    } else {
                        iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.like_pressed));
                        isFavourite = true;
                    }
                } else if (model.getError_code() == 20011 || model.getError_code() == 20012 || model.getError_code() == 20013) {
                    ActivityManager.getActivityManagerInstance().clearAllActivity();
                    Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    U.login_state = 0;
                    MyApplication.getInstance().startActivity(intent);
                } else {
                    ToastUtil.showToast(model.getError_msg());
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getAllData() {
        // Loads the guide data. The loading dialog is closed in both callbacks, and a network
        // error opens a dialog that finishes the page when confirmed.
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        // Same item_id/processKey choice as the favourite requests, so all of them address the
        // same item.
        if ("item".equals(tag)) {
            params.put("item_id", flowkey, new boolean[0]);
        } else {
            params.put("processKey", flowkey, new boolean[0]);
        }
        // online is forwarded as spIsreport. It is null when neither the extras nor the link
        // supplied it.
        params.put("spIsreport", online, new boolean[0]);
        // Area choice: a deep link uses its own area_id and vmcityout only when both are non-null
        // and non-empty, and otherwise a fixed default pair. Any other launch uses the current
        // ConstantString values. E.g. a link with area_id but no vmcityout gets the default pair.
        if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
            if (vmcityout == null || area_id == null) {
                params.put("area_id", "C0D6882F-D047-4D66-872F-E3992ED324FD", new boolean[0]);
                params.put("vmcityout", "ngq", new boolean[0]);
            } else {
                if (!"".equals(vmcityout) && !"".equals(area_id)) {
                    params.put("area_id", area_id, new boolean[0]);
                    params.put("vmcityout", vmcityout, new boolean[0]);
                } else {
                    params.put("area_id", "C0D6882F-D047-4D66-872F-E3992ED324FD", new boolean[0]);
                    params.put("vmcityout", "ngq", new boolean[0]);
                }
            }
        } else {
            params.put("area_id", ConstantString.area_id, new boolean[0]);
            params.put("vmcityout", ConstantString.vmcityout, new boolean[0]);
        }
        // Both area parameters are put into params above before this request is sent.
        HttpUtil.httpGetWithoutArea("/v3/account/basicform/attempt", params, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                showErrDialog(e.getMessage());
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                U.closeLoadingDialog();
                Log.i(TAG, "onSuccess: " + s);
                try {
                    // The response carries error_code, error_msg and results. A non-zero code goes
                    // to the closing error dialog. Otherwise results.resultFlag picks one of four
                    // outcomes: "true", "toH5", "cancel" or anything else.
                    JSONObject obj = new JSONObject(s);
                    int error_code = obj.optInt("error_code");
                    String error_msg = obj.optString("error_msg");
                    if (error_code == 0) {
                        resultJson = obj.optJSONObject("results");
                        if ("true".equals(resultJson.optString("resultFlag"))) {
                            // tabSuffix is stored before the fill methods run, because setFormData
                            // reads it.
                            tabSuffix = resultJson.optString("tabSuffix");
                            tv_unfinished.setVisibility(View.GONE);
                            scrollview.setVisibility(View.VISIBLE);
                            tv_not_run.setVisibility(View.VISIBLE);
                            tv_promise_day.setVisibility(View.VISIBLE);
                            tv_day_counts.setVisibility(View.VISIBLE);
                            tv_day.setVisibility(View.VISIBLE);
                            // From here the detail rows respond to clicks instead of showing the
                            // retry toast.
                            getDataSuccess = true;
                            transactionModel = new Gson().fromJson(resultJson.toString(), TransactionModel.class);
                            // A missing ProblemList becomes an empty array, so faqModels ends up
                            // an empty list rather than null.
                            JSONArray faq = resultJson.optJSONArray("ProblemList");
                            if (faq == null) {
                                faq = new JSONArray();
                            }
                            item_id = transactionModel.getItem_id();

                            // The share action appears only for a non-empty link. A null link
                            // leaves head_right as laid out, with its favourite binding.
                            if (transactionModel.getShareLink() != null) {
                                if (!"".equals(transactionModel.getShareLink())) {
                                    head_right.setVisibility(View.VISIBLE);
                                    head_right.setText("分享");
                                    head_right.setTextColor(Color.parseColor("#333333"));
                                    head_right.setOnClickListener(v -> {
                                        showPopFormBottom();
                                    });
                                } else {
                                    head_right.setVisibility(View.GONE);
                                    head_right.setText("");
                                }
                            }

                            // Items whose power_type is "行政征收" get the levy table from
                            // setZSFormData; all others get setFormData.
                            if (transactionModel.getInfo().getPower_type().equals("行政征收")) {
                                setZSFormData(transactionModel);
                            } else {
                                setFormData(transactionModel);
                            }
                            Log.i(TAG, "常见问题: " + faq.toString());
                            //获取常见问题内容
                            faqModels = new ArrayList<>();
                            // The ArrayList created just above is replaced by Gson's parsed list.
                            faqModels = gson.fromJson(faq.toString(), new TypeToken<List<FAQModel>>() {
                            }.getType());
                            Log.e(TAG, "常见问题: " + faqModels.toString());
                        } else if ("toH5".equals(resultJson.optString("resultFlag"))) {
                            //跳转H5页面
                            Intent intent = new Intent(context, WebviewActivity.class);
                            // Opens oneUrl in the web view and finishes this page, so the guide
                            // itself is never shown.
                            intent.putExtra("url", resultJson.optString("oneUrl"));
                            context.startActivity(intent);
                            finish();
                        } else if ("cancel".equals(resultJson.optString("resultFlag"))) {
                            tv_unfinished.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                        } else {
                            showErrDialog("请用电脑登录哈尔滨政务服务网http://zwfw.harbin.gov.cn办理");
                            scrollview.setVisibility(View.GONE);
                        }
                    } else {
                        showErrDialog(error_msg);
                    }
                } catch (JSONException e) {
                    // A JSON error is only printed. The loading dialog is already closed, and the
                    // page keeps whatever it showed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows msg with a single button that finishes the activity, so every path through here leaves
     * the page.
     */
    private void showErrDialog(String msg) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("确定", (dialog, which) -> finish()).create().show();
    }


    /**
     * 填充内容
     */
    private void setFormData(TransactionModel transactionModel) throws JSONException {
        // Builds the general table. task_basic_info collects comma-terminated labels and
        // task_basic_detailed_info collects comma-terminated values in the same order. Both are
        // split on "," and handed to the table, which pairs them by position, so a branch that
        // adds a label must add its value too.
        TransactionModel.InfoBean infoModel = transactionModel.getInfo();
        // spIsreport "2" or "0" shows consult, evaluate and apply; any other value hides all
        // three.
        if ("2".equals(transactionModel.getSpIsreport()) || "0".equals(transactionModel.getSpIsreport())) {
            btnConsult.setVisibility(View.VISIBLE);
            btnEvaluate.setVisibility(View.VISIBLE);
            btn_apply.setVisibility(View.VISIBLE);
        } else {
            btnConsult.setVisibility(View.GONE);
            btnEvaluate.setVisibility(View.GONE);
            btn_apply.setVisibility(View.GONE);
        }

        tv_guide_title.setText(infoModel.getPower_name());
        // An empty three_code falls back to task_code for the displayed code.
        if ("".equals(infoModel.getThree_code())) {
            tv_guide_code.setText("全省统一实施编码：" + infoModel.getTask_code());
        } else {
            tv_guide_code.setText("全省统一实施编码：" + infoModel.getThree_code());
        }

        // deal_deepness picks the star icon and the visit text, e.g. "二级标准" with arrive_number "1"
        // gives star_2 and "跑一次". A value matching no case leaves both unchanged.
        switch (infoModel.getDeal_deepness()) {
            case "一级标准":
                iv_guide_star.setImageResource(R.mipmap.star_1);
                if ("3".equals(infoModel.getArrive_number())) {
                    tv_not_run.setText("跑三次");
                } else {
                    tv_not_run.setText("现场办");
                }
                break;
            case "二级标准":
                iv_guide_star.setImageResource(R.mipmap.star_2);
                if ("0".equals(infoModel.getArrive_number())) {
                    tv_not_run.setText("不用跑");
                } else if ("1".equals(infoModel.getArrive_number())) {
                    tv_not_run.setText("跑一次");
                } else {
                    tv_not_run.setText("跑两次");
                }
                break;
            case "三级标准":
                iv_guide_star.setImageResource(R.mipmap.star_3);
                if ("0".equals(infoModel.getArrive_number())) {
                    tv_not_run.setText("不用跑");
                } else {
                    tv_not_run.setText("跑一次");
                }
                break;
            case "四级标准":
                iv_guide_star.setImageResource(R.mipmap.star_4);
                tv_not_run.setText("不用跑");
                break;
        }
        // The promise-day count is shown as delivered.
        tv_day_counts.setText(transactionModel.getInfo().getPromise_day());
        //*****界面右侧表格
        //填充事项名称，部门、类型、行使层级
        String task_basic_info = "事项名称,实施机构,事项类型,行使层级,办理深度,行使内容,办件类型,通办范围,是否收费,";
        // Nine base labels; the charge, focus, tabSuffix, power-type and channel blocks below
        // append more labels.
        String task_basic_detailed_info = "";

        task_basic_detailed_info += infoModel.getPower_name() + ",";
        //填充实施机构的数据
        if (infoModel.getImplement_department().equals(infoModel.getDecision_agency())) {
            task_basic_detailed_info += infoModel.getImplement_department() + ",";
        } else if ("".equals(infoModel.getDecision_agency())) {
            task_basic_detailed_info += infoModel.getImplement_department() + ",";
        } else {
            task_basic_detailed_info += infoModel.getImplement_department() + ",";
        }


        task_basic_detailed_info += infoModel.getPower_type_name() + ",";


        // Exercise-level code to text, e.g. "3" gives "市级/隶属". Any other code leaves str empty,
        // which still takes its cell because the comma is appended regardless.
        String str = "";
        switch (infoModel.getExercise_level()) {
            case "1":
                str = "国家级/局（署、会）";
                break;
            case "2":
                str = "省级/直属";
                break;
            case "3":
                str = "市级/隶属";
                break;
            case "4":
                str = "县级";
                break;
            case "5":
                str = "镇（乡、街道）级";
                break;
            case "6":
                str = "村（社区）级";
                break;
            case "7":
                str = "分级管理";
                break;
        }
        task_basic_detailed_info += str + ",";

        task_basic_detailed_info += infoModel.getDeal_deepness() + ",";
        task_basic_detailed_info += infoModel.getExercise_content() + ",";
        if ("其他".equals(infoModel.getItem_type())) {
            if ("1".equals(infoModel.getItem_type())) {
                task_basic_detailed_info += "即办件(该事项为" + infoModel.getItem_check_type() + "事项，" + infoModel.getDeal_category_other() + ")" + ",";
            } else if ("2".equals(infoModel.getItem_type())) {
                task_basic_detailed_info += "承诺件(该事项为" + infoModel.getItem_check_type() + "事项，" + infoModel.getDeal_category_other() + ")" + ",";
            } else {
                task_basic_detailed_info += " (该事项为" + infoModel.getItem_check_type() + "事项，" + infoModel.getDeal_category_other() + ")" + ",";
            }
        } else {
            // Item type "1" is labelled 即办件 and "2" 承诺件; other codes get no prefix. The check type
            // and deal category follow in brackets, e.g. "2" gives "承诺件(该事项为…事项，…)".
            if ("1".equals(infoModel.getItem_type())) {
                task_basic_detailed_info += "即办件(该事项为" + infoModel.getItem_check_type() + "事项，" + infoModel.getDeal_category() + ")" + ",";
            } else if ("2".equals(infoModel.getItem_type())) {
                task_basic_detailed_info += "承诺件(该事项为" + infoModel.getItem_check_type() + "事项，" + infoModel.getDeal_category() + ")" + ",";
            } else {
                task_basic_detailed_info += " (该事项为" + infoModel.getItem_check_type() + "事项，" + infoModel.getDeal_category() + ")" + ",";
            }
        }

        //填充通办范围的信息
        String dealScope = "";
        // Scope codes "1" to "6" map to their reach; any other value gives "不可通办".
        switch (infoModel.getDeal_scope()) {
            case "1":
                dealScope = "全国";
                break;
            case "2":
                dealScope = "跨省";
                break;
            case "3":
                dealScope = "跨市";
                break;
            case "4":
                dealScope = "跨县";
                break;
            case "5":
                dealScope = "跨镇（乡、街道）";
                break;
            case "6":
                dealScope = "跨村（社区）";
                break;
            default:
                dealScope = "不可通办";
                break;
        }
        task_basic_detailed_info += dealScope + ",";

        //**填充是否收费的信息
        Log.i(TAG, "getCharge_flag:" + infoModel.getCharge_flag());
        // Appending "" turns charge_flag into a string whatever its type. "1" adds a fee cell plus
        // two more label/value pairs, online payment and fee standard.
        if ("1".equals(infoModel.getCharge_flag() + "")) {
            task_basic_detailed_info += "收费,";
            // The whole label string is reassigned rather than appended to. That keeps every label
            // only because nothing has been added after the base nine yet; moving this block later
            // would drop labels.
            task_basic_info = "事项名称,实施机构,事项类型,行使层级,办理深度,行使内容,办件类型,通办范围,是否收费,"
                    + "网上支付,收费标准,";
            if ("1".equals(infoModel.getCharge_online_flag())) {
                task_basic_detailed_info += "支持,";
            } else {
                task_basic_detailed_info += "不支持,";
            }
            task_basic_detailed_info += infoModel.getCharge_basis() + ",";
        } else {
            task_basic_detailed_info += "不收费,";
        }

        //**填充数量限制的信息
        task_basic_info = task_basic_info + "数量限制,委托情况,";
        // Two labels were added together; their two values follow: number restrictions, then the
        // entrusting department.
        task_basic_detailed_info += infoModel.getNumber_restrictions() + ",";

        //**填充委托情况的信息
        if ("".equals(infoModel.getEntrust_department())) {
            // An empty entrusting department shows as "无".
            task_basic_detailed_info += "无,";
        } else {
            task_basic_detailed_info += infoModel.getEntrust_department() + ",";
        }

        task_basic_info = task_basic_info + "是否集中办理,";

        // A focus flag of "1" adds a "是" value and an extra explanation label and value; anything
        // else adds only "否".
        if ("1".equals(infoModel.getFocus_handle_flag())) {
            task_basic_detailed_info += "是,";
            task_basic_info += "集中办理说明,";
            task_basic_detailed_info += infoModel.getFocus_handle_explain() + ",";
        } else {
            task_basic_detailed_info += "否,";
        }

        // Under "ggfw", each optional row is added only when its value is non-empty, with the
        // label and value added together.
        if ("ggfw".equals(this.tabSuffix)) {
            if (infoModel.getZwfw_type() != null && !"".equals(infoModel.getZwfw_type())) {
                task_basic_info += "服务领域,";
                task_basic_detailed_info += infoModel.getZwfw_type() + ",";
            }
            if (infoModel.getObject_oriented() != null && !"".equals(infoModel.getObject_oriented())) {
                task_basic_info += "服务对象,";
                // object_oriented is compared as a whole here, so only a single code yields a
                // name; each name carries a trailing "、".
                String object_oriented = "";
                if ("1".equals(infoModel.getObject_oriented())) {
                    object_oriented += "自然人、";
                }
                if ("2".equals(infoModel.getObject_oriented())) {
                    object_oriented += "企业法人、";
                }
                if ("3".equals(infoModel.getObject_oriented())) {
                    object_oriented += "事业法人、";
                }
                if ("4".equals(infoModel.getObject_oriented())) {
                    object_oriented += "社会组织法人、";
                }
                if ("6".equals(infoModel.getObject_oriented())) {
                    object_oriented += "政府行业类别、";
                }
                // Drops the trailing "、": e.g. "自然人、" (4 chars) becomes "自然人". An empty result
                // still fills its cell.
                if (object_oriented.length() > 2) {
                    object_oriented = object_oriented.substring(0, object_oriented.length() - 1);
                }
                task_basic_detailed_info += object_oriented + ",";
            }

        }
        // Flow cell: promise_day "1" gives the immediate-decision sentence without deal_flow.
        // Otherwise deal_flow is followed by the limit sentence, e.g. promise_day "5" gives
        // "…在5工作日内…". The newlines stay inside the cell.
        task_basic_info += "办理流程,";
        if ("1".equals(infoModel.getPromise_day())) {
            task_basic_detailed_info += "\n"
                    + "自作出受理决定之日起，即时办理作出批准或不予批准决定。" + "\n"
                    + ",";
        } else {
            task_basic_detailed_info += infoModel.getDeal_flow() + "\n"
                    + "自作出受理决定之日起，在" + infoModel.getPromise_day() +
                    "工作日内作出批准或不予批准决定。" + "\n"
                    + ",";
        }
        // Administrative penalty items get an extra penalty row, with "无" when cf_kind is null or
        // empty.
        if ("行政处罚".equals(infoModel.getPower_type())) {
            task_basic_info += "处罚的行为、种类、幅度,";
            if (infoModel.getCf_kind() != null && !"".equals(infoModel.getCf_kind())) {
                task_basic_detailed_info += infoModel.getCf_kind() + ",";
            } else {
                task_basic_detailed_info += "无,";
            }

        }
        task_basic_info += "设定依据,受理条件,禁止性要求,监督处室,办理渠道,";

        // Commas in the legal basis and conditions become full-width "，" so each stays one cell.
        // These four values, plus the channel text from dealChannels, fill the five labels added just
        // above.
        task_basic_detailed_info += infoModel.getLegal_basis().replaceAll(",", "，") + "," + infoModel.getDeal_conditions().replaceAll(",", "，") + ","
                + infoModel.getForbid_require() + "," + infoModel.getSupervision_department() + ",";

        String dealChannels = "";

        // deal_form is tested with contains, so "1,2" matches both the window and online checks.
        // Each supported channel adds text to the single channel cell, greens its button and
        // switches its toast to the supported wording.
        if (infoModel.getDeal_form().contains("1")) {
            dealChannels += "支持窗口办理;";
            setButtonState(tv_window);
            tv_hint_1 = "本事项已入驻当地行政服务大厅，申请人可持相关材料办理。";
        }

        if (infoModel.getDeal_form().contains("2")) {
            dealChannels += "支持全程网办;";
            setButtonState(tv_online_do);
            tv_hint_2 = "本事项支持网上办理。";
        }
        // spIsreport "2" also greens the online button when deal_form lacks "2"; the online toast
        // text is not changed here.
        if ("2".equals(transactionModel.getSpIsreport())) {
            setButtonState(tv_online_do);
        }
        if ("1".equals(infoModel.getBespeak_flag())) {
            dealChannels += "支持网上预约;";
            setButtonState(tv_online_appoitment);
            tv_hint_3 = "本事项支持网上预约。";
        }

        if ("1".equals(infoModel.getExpress_flag())) {
            dealChannels += "支持网物流寄送;";
            setButtonState(tv_post);
            tv_hint_4 = "本事项支持物流寄送。";
        }

        // Semicolons separate channels inside one cell, and this comma closes it, e.g.
        // "支持窗口办理;支持网上预约;,".
        dealChannels += ",";

        if (dealChannels.length() > 0) {
            task_basic_detailed_info += dealChannels;
        } else {
            task_basic_detailed_info += "无,";
        }

        String objectTypes = "";
        // Splits object_oriented on commas into an audience list, e.g. "1,4" gives "自然人,社会组织法人".
        // Codes other than 1, 2, 3, 4 and 6 are ignored.
        String[] strs = infoModel.getObject_oriented().split(",");
        for (int i = 0; i < strs.length; i++) {
            if ("1".equals(strs[i])) {
                if (objectTypes.equals("")) {
                    objectTypes += "自然人";
                } else {
                    objectTypes += ",自然人";
                }
            }
            if ("2".equals(strs[i])) {
                if (objectTypes.equals("")) {
                    objectTypes += "企业法人";
                } else {
                    objectTypes += ",企业法人";
                }
            }
            if ("3".equals(strs[i])) {
                if (objectTypes.equals("")) {
                    objectTypes += "事业法人";
                } else {
                    objectTypes += ",事业法人";
                }
            }
            if ("4".equals(strs[i])) {
                if (objectTypes.equals("")) {
                    objectTypes += "社会组织法人";
                } else {
                    objectTypes += ",社会组织法人";
                }
            }
            if ("6".equals(strs[i])) {
                if (objectTypes.equals("")) {
                    objectTypes += "政府行业类别";
                } else {
                    objectTypes += ",政府行业类别";
                }
            }
        }//面向类型
        // Outside "ggfw", the field label carries the audience in brackets, with its commas turned
        // into "，" so it stays one label, e.g. "所属领域（自然人，企业法人),". With no audience it is plain
        // "所属领域".
        if (!"ggfw".equals(this.tabSuffix)) {
            Log.i(TAG, "onDraw: " + task_basic_detailed_info);
            if ("".equals(objectTypes) || ",".equals(objectTypes)) {
                task_basic_info += "所属领域,";
            } else {
                String fieldLabel = "所属领域（" + objectTypes.replaceAll(",", "，") + "),";
                if (fieldLabel.startsWith(",")) {
                    task_basic_info += fieldLabel.substring(1, fieldLabel.length());
                } else {
                    task_basic_info += fieldLabel;
                }
            }
        }
        // Any "1" in object_oriented adds the personal header and each non-empty personal field.
        // Any of 2, 3 or 4 adds the enterprise header. The legal-person fields are appended
        // whenever they are non-empty, whatever the codes. For all these fields the string "null"
        // counts as empty.
        if (!"ggfw".equals(this.tabSuffix)) {
            //判断面向类型
            if (infoModel.getObject_oriented().contains("1")) {
                task_basic_detailed_info += "----面向个人----" + ",";
                Log.i(TAG, "面向个人-----------");
                if ("".equals(infoModel.getPerson_subject()) || "null".equals(infoModel.getPerson_subject()) || infoModel.getPerson_subject() == null) {
                    //为空不执行
                } else {
                    task_basic_detailed_info += "行业类别：" + infoModel.getPerson_subject().replaceAll(",", "，") + ",";
                }

                if ("".equals(infoModel.getPerson_event()) || "null".equals(infoModel.getPerson_event()) || infoModel.getPerson_event() == null) {
                    //为空不执行
                } else {
                    task_basic_detailed_info += "人生事件：" + infoModel.getPerson_event().replaceAll(",", "，") + ",";
                }

                if ("".equals(infoModel.getPerson_object()) || "null".equals(infoModel.getPerson_object()) || infoModel.getPerson_object() == null) {
                    //为空不执行
                } else {
                    task_basic_detailed_info += "特定对象：" + infoModel.getPerson_object().replaceAll(",", "，") + ",";
                }

            }

            if (infoModel.getObject_oriented().contains("2") || infoModel.getObject_oriented().contains("3") || infoModel.getObject_oriented().contains("4")) {
                Log.i(TAG, "面向企业-----------");
                task_basic_detailed_info += "----面向企业----" + ",";
            }

            if ("".equals(infoModel.getLegal_person_subject()) || "null".equals(infoModel.getLegal_person_subject()) || infoModel.getLegal_person_subject() == null) {
                //为空不执行
            } else {
                task_basic_detailed_info += "行业分类：" + infoModel.getLegal_person_subject().replaceAll(",", "，") + ",";
            }

            if ("".equals(infoModel.getLegal_event()) || "null".equals(infoModel.getLegal_event()) || infoModel.getLegal_event() == null) {
                //为空不执行
            } else {
                task_basic_detailed_info += "经营事件：" + infoModel.getLegal_event().replaceAll(",", "，") + ",";
            }

            if ("".equals(infoModel.getLegal_object()) || "null".equals(infoModel.getLegal_object()) || infoModel.getLegal_object() == null) {
                //为空不执行
            } else {
                task_basic_detailed_info += "特定对象：" + infoModel.getLegal_object().replaceAll(",", "，") + ",";
            }
        }


        // String.split drops trailing empty strings, so the final comma makes no extra cell:
        // "a,b," gives [a, b]. An empty value in the middle, as in "a,,b", keeps its place.
        String[] strings = task_basic_info.split(",");
        String[] strings1 = task_basic_detailed_info.split(",");

        tv_table_view.setData(strings, strings1);
        // The channel buttons get their click listener only here and in setZSFormData, after data
        // has loaded.
        tv_window.setOnClickListener(this);
        tv_online_do.setOnClickListener(this);
        tv_online_appoitment.setOnClickListener(this);
        tv_post.setOnClickListener(this);
    }

    private void setButtonState(TextView button) {
        // The bounds must be set because setCompoundDrawables uses the drawable's own bounds,
        // which a freshly loaded drawable lacks. The tick goes into the top slot.
        Drawable drawable = getResources().getDrawable(R.mipmap.yes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        button.setCompoundDrawables(null, drawable, null, null);                //画在上下左右的方法
        button.setBackground(getResources().getDrawable(R.drawable.bg_transact_green));
    }

    @OnClick(R.id.btn_apply)
    public void Apply(View view) {
        // A processName containing "企业开办直通车" only shows the desktop message. Otherwise a corporate
        // user applies online, and others may apply only when sp_object contains "公众".
        SharedPreferences userInfo = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        if (processName.contains("企业开办直通车")) {
            AlertUtil.showMsgAlert(context, "请用电脑登录哈尔滨政务服务网http://zwfw.harbin.gov.cn办理\n");
        } else {
            // "flag" comes from the "userInfo" preferences, the same file showFavourite clears on
            // error 20011. A cleared file reads as "" and takes the non-corporate path.
            if (userInfo.getString("flag", "").equals("2")) {//判断用户是否是法人用户2
                MyDeclareListHelper.applyOnLine(context, processTag, "");
            } else {
                if (sp_object != null && sp_object.contains("公众")) {
                    MyDeclareListHelper.applyOnLine(context, processTag, "");
                } else {
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("公众类型用户无法在线申办法人事项！")
                            .setPositiveButton("确定", null)
                            .show();
                }
            }
        }


    }

    //点击按钮响应
    @Override
    public void onClick(View view) {
        // Each channel button shows the hint text as last set by setFormData. Other views are
        // ignored, including btnConsult, whose listener was replaced.
        switch (view.getId()) {
            case R.id.tv_window:
                ToastUtil.showToast(tv_hint_1);
                break;

            case R.id.tv_online_do:
                ToastUtil.showToast(tv_hint_2);
                break;

            case R.id.tv_online_appoitment:
                ToastUtil.showToast(tv_hint_3);
                break;

            case R.id.tv_post:
                ToastUtil.showToast(tv_hint_4);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ButterKnife binding runs after the superclass has created the activity.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 请求咨询信息，有结果时跳转咨询页面
     */
    private void getConsulting() {
        // Requests consulting records for item_id; the loading dialog is closed on both success
        // and error.
        U.showLoadingDialog(this);
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        params.put("item_id", item_id, new boolean[0]);
        HttpUtil.httpGet("/v3/account/bszn/consulting", params, new JsonCallback<BaseModel<List<ConsultingModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<ConsultingModel>> model, Call call, Response response) {
                U.closeLoadingDialog();
                // Only the first record is passed on, with flag "bszn". An empty result opens
                // nothing and shows no message.
                models = model.results;

                if (models.size() > 0) {
                    Intent intent = new Intent(WorkGuideActivity.this, MyDeclareConsluteActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bszn", (Serializable) models.get(0));
                    intent.putExtras(bundle);
                    intent.putExtra("flag", "bszn");
                    startActivity(intent);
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
     * 填充行政征收内容
     */
    private void setZSFormData(TransactionModel transactionModel) throws JSONException {
        // Builds the levy table with six base labels plus seven more appended later. Values are
        // appended in the same order so that split and positional pairing line them up.
        TransactionModel.InfoBean infoModel = transactionModel.getInfo();
        // Same spIsreport rule as setFormData, but btn_apply is not touched here, so it keeps its
        // layout visibility.
        if ("2".equals(transactionModel.getSpIsreport()) || "0".equals(transactionModel.getSpIsreport())) {
            btnConsult.setVisibility(View.VISIBLE);
            btnEvaluate.setVisibility(View.VISIBLE);
        } else {
            btnConsult.setVisibility(View.GONE);
            btnEvaluate.setVisibility(View.GONE);
        }
        tv_guide_title.setText(infoModel.getPower_name());
        // The code is basic_code followed by "-item_code", or by "-three_code" when item_code is
        // empty, e.g. "A1" and "B2" give "A1-B2". An empty basic_code leaves the code text
        // unchanged.
        if (!"".equals(infoModel.getBasic_code())) {
            String basic_code = infoModel.getBasic_code() + "";
            if (!"".equals(infoModel.getItem_code())) {
                basic_code += "-" + infoModel.getItem_code();
            } else {
                if (!"".equals(infoModel.getThree_code())) {
                    basic_code += "-" + infoModel.getThree_code();
                }
            }
            tv_guide_code.setText("全省统一实施编码：" + basic_code);
        }


        // Same deal_deepness to star and visit-text mapping as in setFormData.
        switch (infoModel.getDeal_deepness()) {
            case "一级标准":
                iv_guide_star.setImageResource(R.mipmap.star_1);
                if ("3".equals(infoModel.getArrive_number())) {
                    tv_not_run.setText("跑三次");
                } else {
                    tv_not_run.setText("现场办");
                }
                break;
            case "二级标准":
                iv_guide_star.setImageResource(R.mipmap.star_2);
                if ("0".equals(infoModel.getArrive_number())) {
                    tv_not_run.setText("不用跑");
                } else if ("1".equals(infoModel.getArrive_number())) {
                    tv_not_run.setText("跑一次");
                } else {
                    tv_not_run.setText("跑两次");
                }
                break;
            case "三级标准":
                iv_guide_star.setImageResource(R.mipmap.star_3);
                if ("0".equals(infoModel.getArrive_number())) {
                    tv_not_run.setText("不用跑");
                } else {
                    tv_not_run.setText("跑一次");
                }
                break;
            case "四级标准":
                iv_guide_star.setImageResource(R.mipmap.star_4);
                tv_not_run.setText("不用跑");
                break;
        }
        tv_day_counts.setText(transactionModel.getInfo().getPromise_day());
        //*****界面右侧表格
        //填充事项名称，部门、类型、行使层级
        String task_basic_info = "事项名称,实施机构,事项类型,行使层级,委托情况,办理流程,";
        String task_basic_detailed_info = "";

        // Stored for Apply's name check.
        processName = infoModel.getPower_name();

        task_basic_detailed_info += infoModel.getPower_name() + ",";

        if (infoModel.getImplement_department().equals(infoModel.getDecision_agency())) {
            task_basic_detailed_info += infoModel.getImplement_department() + ",";
        } else if ("".equals(infoModel.getDecision_agency())) {
            task_basic_detailed_info += infoModel.getImplement_department() + ",";
        } else {
            task_basic_detailed_info += infoModel.getImplement_department() + ",";
        }
        task_basic_detailed_info += infoModel.getPower_type_name() + ",";

        String str = "";
        // Same exercise-level mapping as in setFormData; an unknown code gives an empty cell.
        switch (infoModel.getExercise_level()) {
            case "1":
                str = "国家级/局（署、会）";
                break;
            case "2":
                str = "省级/直属";
                break;
            case "3":
                str = "市级/隶属";
                break;
            case "4":
                str = "县级";
                break;
            case "5":
                str = "镇（乡、街道）级";
                break;
            case "6":
                str = "村（社区）级";
                break;
            case "7":
                str = "分级管理";
                break;
        }
        task_basic_detailed_info += str + ",";

        // An empty entrusting department shows as "无", filling the 委托情况 cell.
        if ("".equals(infoModel.getEntrust_department())) {
            task_basic_detailed_info += "无,";
        } else {
            task_basic_detailed_info += infoModel.getEntrust_department() + ",";
        }
        // Same flow-cell rule as setFormData: promise_day "1" gives the immediate sentence, and
        // any other value gives deal_flow plus the limit in working days.
        if ("1".equals(infoModel.getPromise_day())) {
            task_basic_detailed_info += "\n"
                    + "自作出受理决定之日起，即时办理作出批准或不予批准决定。" + "\n" + ",";
        } else {
            task_basic_detailed_info += infoModel.getDeal_flow() + "\n"
                    + "自作出受理决定之日起，在" + infoModel.getPromise_day() + "工作日内作出批准或不予批准决定。" + "\n" + ",";
        }

        // Seven labels for legal basis, legal limit, limit note, levy kind, consulting,
        // supervision and reduction approval. Their values follow in that order below.
        task_basic_info = task_basic_info + "设定依据,法定办结时限,法定办结时限说明," +
                "征收种类,咨询方式,监督方式,是否涉及征收（税）费减免的审批,";

        task_basic_detailed_info += infoModel.getLegal_basis().replaceAll(",", "，") + "," + infoModel.getComplete_limit_day() + "工作日,"
                + infoModel.getComplete_limit_day_explain() + ",";

        // zs_kind is tested with contains in the order 1, 2, 9, so "1,2" shows only "税收". An empty
        // value gives "无", and anything else gives "其他".
        if ("".equals(infoModel.getZs_kind())) {
            task_basic_detailed_info += "无,";
        } else if (infoModel.getZs_kind().contains("1")) {
            task_basic_detailed_info += "税收,";
        } else if (infoModel.getZs_kind().contains("2")) {
            task_basic_detailed_info += "行政事业性收费,";
        } else if (infoModel.getZs_kind().contains("9")) {
            task_basic_detailed_info += "其他,";
        } else if (!infoModel.getZs_kind().contains("9") && !infoModel.getZs_kind().contains("1") && !infoModel.getZs_kind().contains("2")) {
            task_basic_detailed_info += "其他,";
        }

        task_basic_detailed_info += infoModel.getAdvisory_context() + "," + infoModel.getSupervision_context() + ",";
        // A zs_minus_flag of "1" gives "是"; any other value gives "否".
        if (infoModel.getZs_minus_flag().equals("1")) {
            task_basic_detailed_info += "是,";
        } else {
            task_basic_detailed_info += "否,";
        }

        String[] strings = task_basic_info.split(",");
        String[] strings1 = task_basic_detailed_info.split(",");

        tv_table_view.setData(strings, strings1);
        tv_window.setOnClickListener(this);
        tv_online_do.setOnClickListener(this);
        tv_online_appoitment.setOnClickListener(this);
        tv_post.setOnClickListener(this);
    }

    /**
     * Shows the share popup at the bottom of the window, anchored on the table view; its taps go
     * to onClickListener.
     */
    public void showPopFormBottom() {  //底部弹出popwindow
        SharePopWindow sharePopWindow = new SharePopWindow(WorkGuideActivity.this, onClickListener);
        sharePopWindow.showAtLocation(tv_table_view, Gravity.BOTTOM, 0, 0);//底部显示
    }


    /**
     * Both targets share the share link and the power name. The circle target uses the power name
     * as title with a final true; the friend target uses a fixed app title with false. This
     * listener is reachable only after a non-empty share link has loaded.
     */
    private View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.tv_share_circle:
                WxShareUtil.doShare(api, WorkGuideActivity.this, transactionModel.getShareLink(), transactionModel.getInfo().getPower_name(), transactionModel.getInfo().getPower_name(), true);
                break;
            case R.id.tv_share_friend:
                WxShareUtil.doShare(api, WorkGuideActivity.this, transactionModel.getShareLink(), "哈尔滨政务服务App", transactionModel.getInfo().getPower_name(), false);
                break;
        }
    };


    /**
     * Copies the link's parameters, including processKey, into the ConstantString *_out fields,
     * then opens LoginActivity with an eventTag extra and finishes when no user is logged in. It
     * reads the activity's own intent; its only caller passes that same intent.
     */
    private void startAppFromOfficialAccounts(Intent intent) {//判断是否从公众号进来
        Uri data = getIntent().getData();
        if (data != null) {
            ConstantString.flowkey_out = data.getQueryParameter("flowkey");
            ConstantString.processTag_out = data.getQueryParameter("processTag");
            ConstantString.processKey_out = data.getQueryParameter("processKey");
            ConstantString.online_out = data.getQueryParameter("online");
            ConstantString.sp_object_out = data.getQueryParameter("sp_object");
        }
        if (!U.isLogin()) {
            Intent intent1 = new Intent(WorkGuideActivity.this, LoginActivity.class);
            intent1.putExtra("eventTag", "eventTag");
            startActivity(intent1);
            finish();
        }
    }

}
