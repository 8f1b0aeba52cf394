/*
 * Backs the personal-center screen. It inflates one layout, sends every tappable row to a single
 * click handler, and shows a logged-out or logged-in header depending on U.login_state. Each time
 * the fragment resumes or a host calls startRefresh, it reloads the profile from
 * /v2/personal/my_profile and caches it in the userInfo preferences. It also fetches the wallet
 * user record, and that record decides whether the wallet row reads as a wallet or as real-name
 * verification. Once per view creation it asks the server for a version number; if that number is
 * newer than the installed build, a red dot appears and isUpdate is set. Most entries open another
 * activity, and send the user to LoginActivity first when not logged in. Several entries only show
 * a not-yet-open alert.
 */
package com.briverex.hrbzwt.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.hrb_v2.activity.AlterInfoActivity;
import com.briverex.hrbzwt.hrb_v2.activity.MedicalActivity;
import com.briverex.hrbzwt.hrb_v2.activity.MyQRCodeActivity;
import com.briverex.hrbzwt.hrb_v2.activity.SocialSecurityActivity;
import com.briverex.hrbzwt.idcard_face.IdCardExampleActivity;
import com.briverex.hrbzwt.idcard_face.model.IdentifyVariableInfoModel;
import com.briverex.hrbzwt.mine.activity.BindBankCardActivity;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.mine.activity.MyAppointmentActivity;
import com.briverex.hrbzwt.mine.activity.MyCollectionActivity;
import com.briverex.hrbzwt.mine.activity.MyCollectionForShareActivity;
import com.briverex.hrbzwt.mine.activity.MyComplainActivity;
import com.briverex.hrbzwt.mine.activity.MyConsluteActivity;
import com.briverex.hrbzwt.mine.activity.MyEvaluateActivity;
import com.briverex.hrbzwt.mine.activity.MyMaterialLibraryActivity;
import com.briverex.hrbzwt.mine.activity.MyWalletActivity;
import com.briverex.hrbzwt.mine.activity.RegisterActivity;
import com.briverex.hrbzwt.mine.activity.RiskPersonSearchActivity;
import com.briverex.hrbzwt.mine.activity.SetActivity;
import com.briverex.hrbzwt.mine.helper.PersonalInfoHelper;
import com.briverex.hrbzwt.mine.model.ICBCUserInfoModel;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.service.ShowCards.activity.MyCardsActivity;
import com.briverex.hrbzwt.service.accumulation_fund.activity.AccumulationFundMainActivity;
import com.briverex.hrbzwt.ui.RefreshListener;
import com.briverex.hrbzwt.ui.SharePopWindow;
import com.briverex.hrbzwt.util.AlertUtil;
import com.briverex.hrbzwt.util.DateUtil;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.Convert;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;
import com.briverex.hrbzwt.wxapi.WxShareUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * RefreshListener lets a host call startRefresh to repeat the reload that onResume does.
 * setWidthX, loadMore and hintChange have empty bodies here.
 */
public class PersonalCenterFragment extends Fragment implements View.OnClickListener, RefreshListener {


    /**
     * Root of the inflated layout. initView looks up every child through it, so onCreateView
     * assigns it before calling initView.
     */
    private View view;
    private RelativeLayout tv_set;
    private List<String> list = new ArrayList<>();
    private RelativeLayout rl_tax, rl_my_wallet, rl_medical, rl_yl, rl_gw;
    private TextView tv_credit, tv_healthy, tv_traffic, rl_my_cards, tv_login, tv_register, tv_modified_data, tv_my_wallet, tv_real_name_show;
    private RelativeLayout rl_my_qr;
    private RelativeLayout rl_my_accumlation, rl_share;
    private TextView tv_name, tv_user_type, rl_my_order, rl_my_material, rl_my_collection, rl_my_conslut, rl_my_complain, rl_my_evalute, rl_my_appointment;
    private RelativeLayout rl_not_logged, rl_logged_in;
    private LinearLayout ll_pay;
    private ImageView iv_head;
    private TextView tv_account_1;
    private TextView tv_account_2;
    private TextView tv_account_3;
    private TextView tv_account_4;
    /**
     * Profile from the last successful getModifyData response. It is null until that response
     * arrives and keeps its old value if a later request fails. The wallet click and the
     * edit-profile entry both read it.
     */
    private PersonalInfoModel personalInfoModel;
    /**
     * Refreshed from stored identity info on each wallet click. Together with yanchong it chooses
     * which screen the wallet row opens.
     */
    private String bangding;
    private String yanchong;
    /**
     * The userInfo preferences, opened in initView. getModifyData writes profile fields into it,
     * and initView reads realName back for the name label.
     */
    private SharedPreferences sp;
    private IdentifyVariableInfoModel identifyVariableInfoModel;
    private ImageView iv_point;
    private ArrayList<Integer> imglist = new ArrayList<Integer>();
    /**
     * Set only by checkVersionShowRedPoint and passed to SetActivity as the data extra. It stays
     * false until the version response has been handled.
     */
    private Boolean isUpdate = false;
    private String userType = "";
    private String userName = "";
    /**
     * Holds the text "true" or "false" once getICBCUserInfo gets a successful response whose label
     * branch runs. Otherwise it stays empty.
     */
    private String authentication = "";
    /**
     * Share handle, created and registered in initView. The share popup's listener passes it to
     * WxShareUtil.
     */
    private IWXAPI api;
    private View refresh;
    private ScrollView sv;
    /**
     * serviceVersionCOde starts at 1 and is overwritten with the server's versionCode before the
     * red-dot check runs.
     */
    private int serviceVersionCOde = 1, versionCode = 1;
    private ImageView img_my_wallet;
    /**
     * Wallet user record from getICBCUserInfo. It is null until the first response arrives, and
     * the wallet click puts it into MyWalletActivity's extras.
     */
    private ICBCUserInfoModel icbcUserInfoModel;

    @Override
    public void setWidthX(int width) {

    }

    /**
     * Same steps as onResume, except the wallet caption callback. When U.isLogin() is false it
     * hides the wallet row. Otherwise it has PersonalInfoHelper store identity info locally. Then
     * it reloads the profile and the wallet record.
     */
    @Override
    public void startRefresh() {
        if (!U.isLogin()) {
            rl_my_wallet.setVisibility(View.GONE);
        } else {
            PersonalInfoHelper.identifyCardInfoSaveLocal(getContext());
        }
        initPageData();
        getICBCUserInfo();
    }

    @Override
    public void loadMore() {

    }


    @Override
    public void hintChange(String state) {

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asynchronous. The red dot and isUpdate change only when the response handler calls
        // checkVersionShowRedPoint.
        getServiceVersionCodeForRedPoint();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_personal_center_new, container, false);

        // Must follow the inflate, since every lookup inside initView goes through view.
        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!U.isLogin()) {
            rl_my_wallet.setVisibility(View.GONE);
        } else {
            // Once the helper has saved identity info, the caption is chosen from the two flags.
            // Only the pair "1"/"1" gives the wallet caption. Every other pair, including unknown
            // values, gives the verification caption; for example "2"/"0" falls to the
            // verification text. getICBCUserInfo, started just after, also sets this label, so the
            // response that lands last decides the text.
            PersonalInfoHelper.identifyCardInfoSaveLocal(getContext(), new PersonalInfoHelper.OnUserInfoSaveToLocalSuccessListener() {
                @Override
                public void onUserInfoSaveToLocalSuccess(IdentifyVariableInfoModel identifyVariableInfoModel) {
                    // These locals shadow the fields of the same name, so the fields are not
                    // updated here. Only the wallet click refreshes them.
                    String bangding = identifyVariableInfoModel.getBangding();
                    String yanchong = identifyVariableInfoModel.getYanchong();
                    if ("1".equals(bangding) && "1".equals(yanchong)) {
                        tv_my_wallet.setText("我的钱包");
                    } else if ("1".equals(bangding) && "0".equals(yanchong)) {
                        tv_my_wallet.setText("实名认证");
                    } else if ("0".equals(bangding) && "1".equals(yanchong)) {
                        tv_my_wallet.setText("实名认证");
                    } else if ("0".equals(bangding) && "0".equals(yanchong)) {
                        tv_my_wallet.setText("实名认证");
                    } else if ("2".equals(bangding) && "1".equals(yanchong)) {
                        tv_my_wallet.setText("实名认证");
                    } else if ("2".equals(bangding) && "0".equals(yanchong)) {
                        tv_my_wallet.setText("实名认证");
                    } else {
                        tv_my_wallet.setText("实名认证");
                    }

                }
            });
        }
        // Runs whether or not the user is logged in. initPageData does its own branching on
        // U.login_state.
        initPageData();
        getICBCUserInfo();

    }

    /**
     * 初始化页面
     */
    private void initPageData() {
        // A login_state of 0 shows the logged-out header and blanks the four account labels. A
        // value of 1 shows the logged-in header and fetches the profile. Any other value changes
        // nothing on screen.
        if (U.login_state == 0) {
            rl_not_logged.setVisibility(View.VISIBLE);
            rl_logged_in.setVisibility(View.GONE);
            tv_account_1.setText("");
            tv_account_2.setText("");
            tv_account_3.setText("");
            tv_account_4.setText("");


        } else if (U.login_state == 1) {
            rl_not_logged.setVisibility(View.GONE);
            rl_logged_in.setVisibility(View.VISIBLE);
            getModifyData();
        }
    }

    /**
     * The same constant is passed to both createWXAPI and registerApp.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Must run after view is assigned. It creates the share handle, opens the userInfo
     * preferences, resolves the child views and routes their clicks to onClick.
     */
    private void initView() {
        api = WXAPIFactory.createWXAPI(getContext(), APP_ID, true);
        api.registerApp(APP_ID);
        sp = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        sv = view.findViewById(R.id.sv);
        rl_tax = view.findViewById(R.id.rl_tax);
        rl_medical = view.findViewById(R.id.rl_medical);
        tv_credit = view.findViewById(R.id.tv_credit);
        tv_healthy = view.findViewById(R.id.tv_healthy);
        tv_my_wallet = view.findViewById(R.id.tv_my_wallet);
        tv_modified_data = view.findViewById(R.id.tv_modified_data);
        tv_traffic = view.findViewById(R.id.tv_traffic);
        tv_login = view.findViewById(R.id.tv_login);
        tv_register = view.findViewById(R.id.tv_register);
        rl_my_cards = view.findViewById(R.id.rl_my_cards);

        rl_not_logged = view.findViewById(R.id.rl_not_logged);
        rl_logged_in = view.findViewById(R.id.rl_logged_in);
        tv_user_type = view.findViewById(R.id.tv_user_type);
        tv_set = view.findViewById(R.id.tv_set);
        tv_name = view.findViewById(R.id.tv_name);
        iv_head = view.findViewById(R.id.iv_head);
        iv_point = view.findViewById(R.id.iv_point);

        tv_account_1 = view.findViewById(R.id.tv_account_1);
        tv_account_2 = view.findViewById(R.id.tv_account_2);
        tv_account_3 = view.findViewById(R.id.tv_account_3);
        tv_account_4 = view.findViewById(R.id.tv_account_4);
        rl_my_order = view.findViewById(R.id.rl_my_order);
        refresh = view.findViewById(R.id.refresh);
        rl_yl = view.findViewById(R.id.rl_yl);
        rl_my_material = view.findViewById(R.id.rl_my_material);
        ll_pay = view.findViewById(R.id.ll_pay);
        rl_my_collection = view.findViewById(R.id.rl_my_collection);
        rl_my_conslut = view.findViewById(R.id.rl_my_conslut);
        rl_my_complain = view.findViewById(R.id.rl_my_complain);
        rl_my_evalute = view.findViewById(R.id.rl_my_evalute);
        rl_my_appointment = view.findViewById(R.id.rl_my_appointment);
        rl_my_accumlation = view.findViewById(R.id.rl_my_accumlation);
        rl_share = view.findViewById(R.id.rl_share);
        rl_my_qr = view.findViewById(R.id.rl_my_qr);

        rl_my_wallet = view.findViewById(R.id.rl_my_wallet);
        rl_gw = view.findViewById(R.id.rl_gw);
        rl_gw.setOnClickListener(this);
        tv_real_name_show = view.findViewById(R.id.tv_real_name_show);

        // Each of these views reaches onClick, which switches on the view id. A new entry in the
        // layout needs both a listener here and a case in onClick.
        rl_my_qr.setOnClickListener(this);
        rl_tax.setOnClickListener(this);
        rl_medical.setOnClickListener(this);
        tv_healthy.setOnClickListener(this);
        rl_yl.setOnClickListener(this);
        rl_my_cards.setOnClickListener(this);
        rl_my_order.setOnClickListener(this);
        rl_my_material.setOnClickListener(this);
        rl_my_collection.setOnClickListener(this);
        rl_my_conslut.setOnClickListener(this);
        rl_my_complain.setOnClickListener(this);
        rl_my_evalute.setOnClickListener(this);
        rl_my_accumlation.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        rl_my_appointment.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_modified_data.setOnClickListener(this);
        tv_set.setOnClickListener(this);
        ll_pay.setOnClickListener(this);
        rl_my_wallet.setOnClickListener(this);
        tv_traffic.setOnClickListener(this);
        tv_credit.setOnClickListener(this);

        // Filled from the cached real name so the label shows something before the profile request
        // returns. With nothing cached, the empty default leaves it blank.
        tv_name.setText(sp.getString("realName", ""));
    }

    @Override
    public void onClick(View v) {
        // Three different login checks appear below. The fund and wallet entries use U.isLogin().
        // Most others use U.login_state != 0. The QR entry looks for a stored userName. A
        // logged-out tap opens LoginActivity, in most cases after a toast.
        switch (v.getId()) {
            case R.id.tv_credit:
                AlertUtil.showMsgAlert(getContext(), "暂未开放");
                break;
            case R.id.tv_traffic:
                AlertUtil.showMsgAlert(getContext(), "暂未开放");
                break;
            case R.id.ll_pay:
                AlertUtil.showMsgAlert(getContext(), "暂未开放");
                break;
            case R.id.rl_tax:
                AlertUtil.showMsgAlert(getContext(), "暂未开放");
                break;
            case R.id.rl_share:
                showPopFormBottom();
                break;
            case R.id.rl_my_accumlation://我的公积金
                // Returns instead of breaking after opening login, so the fund screen is not
                // opened as well.
                if (!U.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(getContext(), AccumulationFundMainActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_modified_data://修改资料
                Bundle bundle = new Bundle();
                // personalInfoModel can still be null here if no profile response has succeeded
                // yet, and it is put into the bundle as it is.
                bundle.putSerializable("personalInfoModel", personalInfoModel);
                Intent intent1 = new Intent(getContext(), AlterInfoActivity.class);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case R.id.tv_set://设置
                Intent intent3 = new Intent(getContext(), SetActivity.class);
                // Tells SetActivity whether the server reported a version newer than the installed
                // one.
                intent3.putExtra("data", isUpdate);
                startActivity(intent3);
                break;
            case R.id.tv_healthy:
                AlertUtil.showMsgAlert(getContext(), "暂未开放");
                break;
            case R.id.rl_medical:
                if (U.login_state != 0) {
                    startActivity(new Intent(getContext(), MedicalActivity.class));
                } else {
                    ToastUtil.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_my_wallet://我的钱包
                if (!U.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // The flags are re-read from stored preferences at tap time, not taken from the
                // onResume callback, whose locals never reach these fields.
                identifyVariableInfoModel = SharedPreferenceUtil.getIdentityInfo(getContext());
                bangding = identifyVariableInfoModel.getBangding();
                yanchong = identifyVariableInfoModel.getYanchong();
                Intent intent2 = new Intent();

                // intent2 carries the profile fields for the verification and bank-card screens.
                // It is launched only under the personalInfoModel check below, so it never leaves
                // without them.
                if (personalInfoModel != null) {
                    intent2.putExtra("realName", personalInfoModel.getReal_name());
                    intent2.putExtra("phone", personalInfoModel.getPhone());
                    intent2.putExtra("idCard", personalInfoModel.getId_card());
                    intent2.putExtra("type", "open");
                    intent2.putExtra("medium_id", "");
                }

                // intent4 targets MyWalletActivity with the wallet record attached, and is used
                // only for the "1"/"1" pair.
                Bundle bundleU = new Bundle();
                bundleU.putSerializable("userInfo", icbcUserInfoModel);
                Intent intent4 = new Intent();
                intent4.putExtras(bundleU);
                intent4.setClass(getContext(), MyWalletActivity.class);
                // "1"/"1" opens the wallet when the record has info with a medium_id. It toasts
                // when the record or its info is missing, and does nothing when info exists but
                // medium_id is null. "1"/"0" opens the ID card example with tag "1", "0"/"0" with
                // tag "2", and "2"/"0" with tag "3". "0"/"1" and "2"/"1" open bank card binding.
                // Any other pair shows a retry toast.
                if (identifyVariableInfoModel != null && personalInfoModel != null) {
                    if ("1".equals(bangding) && "1".equals(yanchong)) {
                        if (icbcUserInfoModel != null && icbcUserInfoModel.getInfo() != null) {
                            if(icbcUserInfoModel.getInfo().getMedium_id() != null){
                                startActivity(intent4);
                            }
                        } else {
                            ToastUtil.showToast("获取钱包信息失败");
                        }
                    } else if ("1".equals(bangding) && "0".equals(yanchong)) {
                        intent2.setClass(getContext(), IdCardExampleActivity.class);
                        intent2.putExtra("tag", "1");
                        startActivity(intent2);
                    } else if ("0".equals(bangding) && "1".equals(yanchong)) {
                        intent2.setClass(getContext(), BindBankCardActivity.class);
                        startActivity(intent2);
                    } else if ("0".equals(bangding) && "0".equals(yanchong)) {
                        intent2.setClass(getContext(), IdCardExampleActivity.class);
                        intent2.putExtra("tag", "2");
                        startActivity(intent2);
                    } else if ("2".equals(bangding) && "1".equals(yanchong)) {
                        intent2.setClass(getContext(), BindBankCardActivity.class);
                        startActivity(intent2);
                    } else if ("2".equals(bangding) && "0".equals(yanchong)) {
                        intent2.setClass(getContext(), IdCardExampleActivity.class);
                        intent2.putExtra("tag", "3");
                        startActivity(intent2);
                    } else {
                        ToastUtil.showToast("实名信息获取失败，请重试");
                    }
                } else {
                    ToastUtil.showToast("获取权限信息有误，请重试");
                }
                break;
            case R.id.rl_yl://养老,失业,工伤
                if (U.login_state != 0) {
                    startActivity(new Intent(getContext(), SocialSecurityActivity.class));
                } else {
                    ToastUtil.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_my_cards:
                // This rl_my_cards row opens MyMaterialLibraryActivity, while the rl_my_material
                // row below opens MyCardsActivity.
                if (U.login_state != 0) {
                    startActivity(new Intent(getContext(), MyMaterialLibraryActivity.class));
                } else {
                    ToastUtil.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_my_order:
                // The rl_my_order row opens MyCollectionForShareActivity.
                if (U.login_state != 0) {
                    startActivity(new Intent(getContext(), MyCollectionForShareActivity.class));
                } else {
                    ToastUtil.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_my_material:
                if (U.login_state != 0) {
                    startActivity(new Intent(getContext(), MyCardsActivity.class));
                } else {
                    ToastUtil.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_my_collection://收藏
                if (U.login_state != 0) {
                    startActivity(new Intent(getContext(), MyCollectionActivity.class));
                } else {
                    ToastUtil.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_my_conslut://征询
                if (U.login_state != 0) {
                    startActivity(new Intent(getContext(), MyConsluteActivity.class));
                } else {
                    ToastUtil.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_my_complain://投诉
                if (U.login_state != 0) {
                    startActivity(new Intent(getContext(), MyComplainActivity.class));
                } else {
                    ToastUtil.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_my_evalute://评价
                if (U.login_state != 0) {
                    startActivity(new Intent(getContext(), MyEvaluateActivity.class));
                } else {
                    ToastUtil.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_gw://高危人群查询
                if (U.login_state != 0) {
                    // After the login check, DateUtil.limitTime() must also return true. When it
                    // returns false, an alert states the daily opening hours instead of opening
                    // the search.
                    if (!DateUtil.limitTime()) {
                        AlertUtil.showMsgAlert(getContext(), "高危人群查询功能的开放时间为每天8:00~18:00");
                    } else {
                        startActivity(new Intent(getContext(), RiskPersonSearchActivity.class));
                    }
                } else {
                    ToastUtil.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.rl_my_appointment://预约
                if (U.login_state != 0) {
                    startActivity(new Intent(getContext(), MyAppointmentActivity.class));
                } else {
                    ToastUtil.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.tv_login://登陆
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.tv_register://注册
                startActivity(new Intent(getContext(), RegisterActivity.class));
                break;
            case R.id.rl_my_qr://我的二维码
                // Login is judged here from the stored userName, not from U.login_state, so this
                // entry depends on getModifyData having written the preferences. The ID card comes
                // from the profile returned by SharedPreferenceUtil.getPernalInfoModel.
                SharedPreferences sharedPreferences = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                if (!"".equals(sharedPreferences.getString("userName", ""))) {
                    Intent intent5 = new Intent(getContext(), MyQRCodeActivity.class);
                    intent5.putExtra("userType", sharedPreferences.getString("userType", ""));
                    intent5.putExtra("userName", sharedPreferences.getString("userName", ""));
                    intent5.putExtra("id_card", SharedPreferenceUtil.getPernalInfoModel(getContext()).getId_card());
                    startActivity(intent5);
                } else {
                    ToastUtil.showToast("请先登录");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * 获取用户数据
     */
    private void getModifyData() {
        // The loading dialog opens before the request. Both callbacks close it before checking the
        // context, so it is dismissed even if the fragment has detached by then.
        HttpParams httpParams = new HttpParams();
        httpParams.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        httpParams.put("access_token", U.access_token, new boolean[0]);
        U.showLoadingDialog(getContext());
        HttpUtil.httpGet("/v2/personal/my_profile", httpParams, new JsonCallback<BaseModel<PersonalInfoModel>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure only the avatar changes, to the questioner image. personalInfoModel
                // and the labels keep any earlier values.
                super.onError(call, response, e);
                U.closeLoadingDialog();
                if (getContext() == null) {
                    return;
                }
                Glide.with(getContext()).load(R.mipmap.questioner_b)
                        .placeholder(R.mipmap.questioner_b).error(R.mipmap.questioner_b).into(iv_head);
            }

            @Override
            public void onSuccess(BaseModel<PersonalInfoModel> baseModel, Call call, Response response) {
                // The model and the ConstantString statics are updated before the context check,
                // so other screens see the new name and type even if this fragment has detached.
                personalInfoModel = baseModel.results;
                U.closeLoadingDialog();
                userName = personalInfoModel.getReal_name();
                userType = personalInfoModel.getFlag();
                ConstantString.USER_NAME = userName;
                ConstantString.USER_TYPE = userType;
                if (getContext() == null) {
                    return;
                }
                // The whole model is stored under personinfo, separately from the individual
                // string fields written below.
                SharedPreferenceUtil.getConfig(getContext()).putSerializable("personinfo", personalInfoModel);
                // A flag of "1" is treated as a personal user: personal avatar, fund row shown.
                // Any other non-null flag, such as "2", gets the enterprise avatar and hides the
                // fund row.
                if (personalInfoModel.getFlag().equals("1")) {
                    Glide.with(getContext()).load(R.mipmap.id_gr)
                            .placeholder(R.mipmap.id_gr).error(R.mipmap.id_gr).into(iv_head);
                    rl_my_accumlation.setVisibility(View.VISIBLE);
                    tv_user_type.setText("个人用户");
                } else {
                    Glide.with(getContext()).load(R.mipmap.id_qy)
                            .placeholder(R.mipmap.id_qy).error(R.mipmap.id_qy).into(iv_head);
                    rl_my_accumlation.setVisibility(View.GONE);
                    tv_user_type.setText("企业用户");
                }

                // The real name goes under both realName and userName, and the flag under both
                // flag and userType. initView reads realName, and the QR entry reads userName and
                // userType. commit writes synchronously before tv_name is updated.
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("realName", personalInfoModel.getReal_name());
                editor.putString("flag", personalInfoModel.getFlag());
                editor.putString("userPhone", personalInfoModel.getPhone());
                editor.putString("userName", personalInfoModel.getReal_name());
                editor.putString("userType", personalInfoModel.getFlag());
                editor.putString("idCard", personalInfoModel.getId_card());
                editor.commit();
                tv_name.setText(personalInfoModel.getReal_name());
            }
        });
    }

    /**
     * Requests the wallet user record for U.uid with a 3-second connect timeout (3 * 1000 ms) and
     * OkGo's default cache mode. The body arrives as a string and is parsed by hand instead of
     * through JsonCallback.
     */
    private void getICBCUserInfo() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("user_id", U.uid, new boolean[0]);
        OkGo.get(ConstantUrl.BASE_URL + "/v2/icbcEWalletUser/getICBCUserInfo")
                .connTimeOut(3 * 1000L)
                .cacheMode(CacheMode.DEFAULT)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String string, Call call, Response response) {
                        // A fresh model is assigned first, so a parse exception, which is only
                        // logged, leaves a default-constructed object instead of the previous
                        // response.
                        icbcUserInfoModel = new ICBCUserInfoModel();
                        try {
                            icbcUserInfoModel = Convert.fromJson(string, ICBCUserInfoModel.class);

                        } catch (JsonIOException e) {
                            e.printStackTrace();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                        // Only a successful response changes the label. A null medium_id switches
                        // the label, icon and badge to the verification state. A present medium_id
                        // with non-empty info text switches them to the wallet state. An
                        // unsuccessful response leaves whatever onResume's callback set.
                        if (icbcUserInfoModel.isSuccess()) {
                            Log.i("实名认证", "onSuccess: " + icbcUserInfoModel.getInfo().toString());
                            if(icbcUserInfoModel.getInfo().getMedium_id() == null){
                                tv_my_wallet.setText("实名认证");
                                tv_my_wallet.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wd_rz,0,0,0);
                                authentication = "false";
                                tv_real_name_show.setVisibility(View.GONE);
                            }else {
                                if(!icbcUserInfoModel.getInfo().toString().equals("") ){
                                    tv_my_wallet.setText("我的钱包");
                                    tv_my_wallet.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wd_qb,0,0,0);
                                    authentication = "true";
                                    tv_real_name_show.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }


    public void showPopFormBottom() {
        // rl_share supplies the window to attach to. The popup sits at the bottom with zero
        // offsets, and its buttons report back through onClickListener.
        SharePopWindow takePhotoPopWin = new SharePopWindow(getContext(), onClickListener);
        //showAtLocation(View parent, int gravity, int x, int y)
        takePhotoPopWin.showAtLocation(rl_share, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Both share buttons send the same link, title and description. Only the last argument
     * differs: true for the circle button, false for the friend button.
     */
    private View.OnClickListener onClickListener = v -> {
        switch (v.getId()) {
            case R.id.btn_weichat_circle:
                WxShareUtil.doShare(
                        api,
                        getContext(),
                        "http://portal.example/appphone/index",
                        "示例政务服务App",
                        "欢迎下载示例政务服务App-网上申报更便捷。同心协力，共抗疫情！",
                        true
                );
                break;
            case R.id.btn_weichat_friend:
                WxShareUtil.doShare(
                        api,
                        getContext(),
                        "http://portal.example/appphone/index",
                        "示例政务服务App",
                        "欢迎下载示例政务服务App-网上申报更便捷。同心协力，共抗疫情！",
                        false
                );
                break;
        }
    };

    private void getServiceVersionCodeForRedPoint() {
        // Asks /v2/extra/bbsj for the server's versionCode, with NOFlag set to new. Only
        // error_code "0" reads results; any other code shows error_msg as a toast.
        HttpParams httpParams = new HttpParams();
        httpParams.put("appkey", "YOUR_APP_KEY", new boolean[0]);
        httpParams.put("NOFlag", "new", new boolean[0]);
        HttpUtil.httpGet("/v2/extra/bbsj", httpParams, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    String error_code = jsonObject.optString("error_code");
                    String error_msg = jsonObject.optString("error_msg");
                    if ("0".equals(error_code)) {
                        JSONObject results = jsonObject.optJSONObject("results");
                        // optInt gives 0 when versionCode is missing. With an installed build of 1
                        // or more, the dot is then hidden.
                        int versionCode = results.optInt("versionCode");
                        PersonalCenterFragment.this.serviceVersionCOde = versionCode;
                        //切记一定要在这个方法内部做版本的判断，否则就是没有加载完成直接就去判断是否显示红点了
                        checkVersionShowRedPoint();
                    } else {
                        ToastUtil.showToast(error_msg);
                    }
                } catch (Exception e) {
                    // Also catches a missing results object and any exception thrown by
                    // checkVersionShowRedPoint. Both are only logged, and the dot keeps its
                    // previous state.
                    e.printStackTrace();
                }
            }
        });
    }

    //红点逻辑内容
    public void checkVersionShowRedPoint() throws Exception {
        // For example, installed 5 and server 6 shows the dot and sets isUpdate to true; a server
        // value of 5 or lower hides it and sets isUpdate to false. Equal codes count as up to
        // date.
        int local = getVersionCode();
        if (local < serviceVersionCOde) {
            iv_point.setVisibility(View.VISIBLE);
            isUpdate = true;
        } else {
            iv_point.setVisibility(View.GONE);
            isUpdate = false;
        }
    }

    //返回当前安装的版本号
    private int getVersionCode() throws Exception {
        // Declared to throw because getPackageInfo can throw NameNotFoundException. That exception
        // reaches the catch in the version response handler. The integer versionCode is compared,
        // not the logged versionName.
        PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        Log.e("TAG", "版本号" + packageInfo.versionCode);
        Log.e("TAG", "版本名" + packageInfo.versionName);
        return packageInfo.versionCode;
    }


}
