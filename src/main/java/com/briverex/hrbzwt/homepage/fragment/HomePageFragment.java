/*
 * Builds the home screen: a top bar with search, scan, location and service shortcuts, a scrolling
 * notice strip, and a content area whose child fragment is switched by five icon tabs.
 * onCreateView finds and wires every view, hands the location label to
 * HomePageHelper.setDefaultArea, installs the first tab's fragment and requests the notice list.
 * Every tap goes through one onClick switch, which either swaps the child fragment inside a single
 * transaction or starts another activity. The location label opens a dimmed popup grid of open
 * areas fetched from the server; picking one rewrites the shared base URLs in ConstantUrl and
 * saves the choice through HomePageHelper. Scan results return through onActivityResult and are
 * routed by their content.
 */
package com.briverex.hrbzwt.homepage.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.AnnouncementInformationActivity;
import com.briverex.hrbzwt.homepage.activity.HotServiceActivity;
import com.briverex.hrbzwt.homepage.activity.WebviewActivity;
import com.briverex.hrbzwt.homepage.activity.WebviewWithCloseActivity;
import com.briverex.hrbzwt.homepage.adapter.NoticeAdapter;
import com.briverex.hrbzwt.homepage.adapter.OpenAreaAdapter;
import com.briverex.hrbzwt.homepage.model.AnnouncementModel;
import com.briverex.hrbzwt.homepage.model.OpenAreaModel;
import com.briverex.hrbzwt.mine.helper.HomePageHelper;
import com.briverex.hrbzwt.search.SearchActivity;
import com.briverex.hrbzwt.service.activity.WorkProgressActivity;
import com.briverex.hrbzwt.ui.AutoPollRecyclerView;
import com.briverex.hrbzwt.util.RegularUtil;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;
import com.briverex.hrbzwt.zxing.android.CaptureActivity;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements OnAreaSetListener so it can be passed to HomePageHelper.setDefaultArea; its onAreaSet
 * callback does nothing here.
 */
public class HomePageFragment extends Fragment implements View.OnClickListener, HomePageHelper.OnAreaSetListener {
    private String TAG = HomePageFragment.class.getSimpleName();
    /**
     * Reassigned on every showPopwindow call; setPopLayout gets the same instance as a parameter,
     * and its grid click handler dismisses it.
     */
    private PopupWindow window;
    private LinearLayout ll_recycler;
    private RelativeLayout ll_head;
    private TextView tv_search;
    private TextView tv_loaction;
    private TextView tv_scan;
    private TextView tv_convenient;
    private TextView tv_public_service;
    private TextView tv_hot_service;
    private AutoPollRecyclerView recyclerView;

    private FrameLayout fl_fragment_content;
    /**
     * The five tab icons; each tab branch of onClick sets its own icon to the selected image and
     * the other four to their normal images.
     */
    ImageView img_ban, img_cha, img_kan, img_ping, img_wen;

    /**
     * Tab fragments are created on first tap and then kept, so returning to a tab reuses the same
     * instance; doFragment is already set by setDefaultFragment before any tap.
     */
    private DoFragment doFragment;
    private InquireFragment inquireFragment;
    private CommentFragment commentFragment;
    private LookFragment lookFragment;
    private AskFragment askFragment;
    /**
     * Grid inside the area popup, filled only after the open-areas request succeeds.
     */
    private GridView gridView;
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_page, container, false);
        img_ban = (ImageView) view.findViewById(R.id.img_ban);
        img_cha = (ImageView) view.findViewById(R.id.img_cha);
        img_kan = (ImageView) view.findViewById(R.id.img_kan);
        img_ping = (ImageView) view.findViewById(R.id.img_ping);
        img_wen = (ImageView) view.findViewById(R.id.img_wen);

        tv_hot_service = (TextView) view.findViewById(R.id.tv_hot_service);
        tv_scan = (TextView) view.findViewById(R.id.tv_scan);
        tv_public_service = (TextView) view.findViewById(R.id.tv_public_service);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        tv_convenient = (TextView) view.findViewById(R.id.tv_convenient);
        tv_loaction = (TextView) view.findViewById(R.id.tv_loaction);
        ll_recycler = (LinearLayout) view.findViewById(R.id.ll_recycler);
        fl_fragment_content = (FrameLayout) view.findViewById(R.id.fl_fragment_content);

        ll_head = (RelativeLayout) view.findViewById(R.id.ll_head);
        recyclerView = (AutoPollRecyclerView) view.findViewById(R.id.recyclerView);

        img_ban.setOnClickListener(this);
        img_cha.setOnClickListener(this);
        img_kan.setOnClickListener(this);
        img_ping.setOnClickListener(this);
        img_wen.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_scan.setOnClickListener(this);
        tv_convenient.setOnClickListener(this);
        tv_public_service.setOnClickListener(this);
        tv_hot_service.setOnClickListener(this);
        ll_recycler.setOnClickListener(this);
        tv_loaction.setOnClickListener(this);
        // Passes the location label, ConstantString.GRID_POSITION and this fragment as listener,
        // so the label can show an area before the popup is ever opened.
        HomePageHelper.setDefaultArea(getContext(), tv_loaction, ConstantString.GRID_POSITION,this);
        // The first tab's fragment is installed here, matching the icons the layout shows before
        // any tab tap.
        setDefaultFragment();
        // The notice request runs asynchronously; the strip stays empty until onSuccess sets an
        // adapter.
        getNoticeData();
        return view;
    }

    @Override
    public void onClick(View view) {
        // A transaction is opened for every click and committed after the switch; only the five
        // tab branches add a replace, so the other branches commit one with no operations.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        switch (view.getId()) {
            // Tab branch: reset all five icons, mark this one, then replace whatever fills
            // fl_fragment_content with this tab's fragment.
            case R.id.img_ban:
                img_ban.setImageResource(R.mipmap.ban_selected);
                img_cha.setImageResource(R.mipmap.cha_normal);
                img_kan.setImageResource(R.mipmap.kan_normal);
                img_ping.setImageResource(R.mipmap.pin_normal);
                img_wen.setImageResource(R.mipmap.wen_normal);
                // Lazy creation keeps one fragment per tab across switches.
                if (doFragment == null) {
                    doFragment = new DoFragment();
                }
                transaction.replace(R.id.fl_fragment_content, doFragment);
                break;
            case R.id.img_cha:
                img_ban.setImageResource(R.mipmap.ban_normal);
                img_cha.setImageResource(R.mipmap.cha_selected);
                img_kan.setImageResource(R.mipmap.kan_normal);
                img_ping.setImageResource(R.mipmap.pin_normal);
                img_wen.setImageResource(R.mipmap.wen_normal);
                if (inquireFragment == null) {
                    inquireFragment = new InquireFragment();
                }
                transaction.replace(R.id.fl_fragment_content, inquireFragment);
                break;
            case R.id.img_kan:
                img_ban.setImageResource(R.mipmap.ban_normal);
                img_cha.setImageResource(R.mipmap.cha_normal);
                img_kan.setImageResource(R.mipmap.kan_selected);
                img_ping.setImageResource(R.mipmap.pin_normal);
                img_wen.setImageResource(R.mipmap.wen_normal);
                if (lookFragment == null) {
                    lookFragment = new LookFragment();
                }
                transaction.replace(R.id.fl_fragment_content, lookFragment);
                break;
            case R.id.img_ping:
                img_ban.setImageResource(R.mipmap.ban_normal);
                img_cha.setImageResource(R.mipmap.cha_normal);
                img_kan.setImageResource(R.mipmap.kan_normal);
                img_ping.setImageResource(R.mipmap.ping_selected);
                img_wen.setImageResource(R.mipmap.wen_normal);

                if (commentFragment == null) {
                    commentFragment = new CommentFragment();
                }
                transaction.replace(R.id.fl_fragment_content, commentFragment);
                break;
            case R.id.img_wen:
                img_ban.setImageResource(R.mipmap.ban_normal);
                img_cha.setImageResource(R.mipmap.cha_normal);
                img_kan.setImageResource(R.mipmap.kan_normal);
                img_ping.setImageResource(R.mipmap.pin_normal);
                img_wen.setImageResource(R.mipmap.wen_selected);
                if (askFragment == null) {
                    askFragment = new AskFragment();
                }
                transaction.replace(R.id.fl_fragment_content, askFragment);
                break;
            case R.id.tv_convenient:
                // Opens the in-app web view with a fixed page and title passed as the url and
                // title extras.
                Intent intent1 = new Intent(getContext(), WebviewActivity.class);
                intent1.putExtra("url", "http://www.hljzwzx.gov.cn/hz_root/bmfw/index?side=m");
                intent1.putExtra("title","便民服务");
                startActivity(intent1);
                break;

            case R.id.tv_hot_service:
                Intent intent2 = new Intent(getContext(), HotServiceActivity.class);
                getContext().startActivity(intent2);
                break;

            case R.id.ll_recycler:
                // Tapping the notice strip opens the full announcement list.
                startActivity(new Intent(getContext(), AnnouncementInformationActivity.class));
                break;
            case R.id.tv_loaction:
                // Opens the area chooser anchored in the host activity's copy of this label id.
                showPopwindow(getContext(), R.id.tv_loaction);
                break;
            case R.id.tv_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.tv_scan:
                // Request code 1 is the value onActivityResult checks to recognise a scan result.
                startActivityForResult(new Intent(getContext(), CaptureActivity.class),1);
                break;
            case R.id.tv_public_service://公共服务
                Intent intent3 = new Intent(getContext(),WebviewActivity.class);
                intent3.putExtra("url", "http://www.hrbxzsp.gov.cn/www/bill/bill_list.jsp");
                intent3.putExtra("title", "公共服务");
                getContext().startActivity(intent3);
                break;
            default:
                break;
        }
        transaction.commit();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫一扫         区分二维码-跳转传参 办事进度 webview
        if (requestCode == 1 && data != null) {
            String scanResult = data.getStringExtra("codedContent");
            Log.i(TAG, "scanResult: "+scanResult);
            // Routing depends on the scanned text: a numeric string such as 123456 is treated as a
            // progress number and sent to WorkProgressActivity under the data extra, anything
            // RegularUtil.isWebUrl accepts opens in the closable web view, and all else shows an
            // error toast.
            if (RegularUtil.isNumeric(scanResult)){
                Intent intent = new Intent(getContext(), WorkProgressActivity.class);
                intent.putExtra("data", scanResult);
                startActivity(intent);
            }else if (RegularUtil.isWebUrl(scanResult)){
                //有链接  带有Url返回按钮
                Intent intent = new Intent(getContext(),WebviewWithCloseActivity.class);
                intent.putExtra("url",scanResult);
                startActivity(intent);
            }else {//解析错误
                ToastUtil.showToast("请扫描正确二维码");
            }

        }
    }
    //fragment在activity中
    private void setDefaultFragment() {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Always builds a new DoFragment and stores it in the field, so a later tap on the first
        // tab replaces with this same instance.
        doFragment = new DoFragment();
        transaction.replace(R.id.fl_fragment_content, doFragment);
        transaction.commit();
    }

    //获取公告
    private void getNoticeData() {
        HttpParams httpParams = new HttpParams();
        // The announcements request sends only the appkey parameter.
        httpParams.put("appkey", "YOUR_APP_KEY");
        HttpUtil.httpGet("/v3/extra/announcements", httpParams, new JsonCallback<BaseModel<List<AnnouncementModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<AnnouncementModel>> listData, Call call, Response response) {
                // Closes the shared loading dialog even though this request does not open it
                // itself.
                U.closeLoadingDialog();
                List<AnnouncementModel> results = listData.results;
                // With an empty list no adapter is set and polling never starts, leaving the strip
                // blank.
                if (results.size() > 0) {
                    NoticeAdapter noticeAdapter = new NoticeAdapter(getContext(), results);
                    recyclerView.setAdapter(noticeAdapter);
                    // start begins the strip's automatic scrolling through the notices.
                    recyclerView.start();
                }
            }
        });
    }

    private void showPopwindow(Context contextSender, int viewID_parent) {
        //设置背景色
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        String s = "0.5";//默认是1
        params.alpha = Float.parseFloat(s);
        getActivity().getWindow().setAttributes(params);

        View view = LayoutInflater.from(contextSender).inflate(R.layout.pop_choose_location, null);
        // Full width, wrapped height, and focusable so it takes touches and the back key.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        gridView = (GridView) view.findViewById(R.id.gridView);
        // Mode 0 is Context.MODE_PRIVATE; the city header is a fixed prefix followed by the saved
        // areaName, or just the prefix when none is saved.
        SharedPreferences sharedata = contextSender.getSharedPreferences("userInfo", 0);
        ((TextView) view.findViewById(R.id.tv_city)).setText("哈尔滨市"+sharedata.getString("areaName",""));
        // Starts loading the area list; the popup is shown right away and the grid fills once the
        // response arrives.
        setPopLayout(gridView, window);
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style_down);

        view.measure(0, 0);//获取pop的高 宽
        // The popup's left edge is ll_head's screen x and its top is three times ll_head's screen
        // y, so a header at y=60 puts the popup top at 180.
        int[] location = new int[2];
        ll_head.getLocationOnScreen(location);

        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        window.setBackgroundDrawable(new BitmapDrawable());
        //location[0]  location[1] 控制pop显示左x与上y坐标
        window.showAtLocation((View) ((Activity) contextSender).findViewById(viewID_parent),
                Gravity.NO_GRAVITY, location[0], location[1] * 3);//activity直接弹出
        // Every way of dismissing the popup, including an area pick, ends here and restores full
        // window opacity.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1.0f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

    private void setPopLayout(GridView gridView, PopupWindow window) {
        // The loading dialog opened here is closed in both onError and onSuccess.
        U.showLoadingDialog(getContext());
        HttpParams httpParams = new HttpParams();

        httpParams.put("appkey", "YOUR_APP_KEY");
        // Logs the full URL the open-areas request resolves to.
        Log.i("1234", HttpUtil.getAbsolteUrl("/v2/extra/open_areas"));
        HttpUtil.httpGet("/v2/extra/open_areas", httpParams, new JsonCallback<BaseModel<List<OpenAreaModel>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure the dialog closes and the dim is lifted, but the popup stays open
                // with an empty grid.
                super.onError(call, response, e);
                U.closeLoadingDialog();
                Activity activity = getActivity();
                // The fragment may already be detached when the response arrives, and then there
                // is no window to restore.
                if (activity == null) {
                    return;
                }
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }

            @Override
            public void onSuccess(BaseModel<List<OpenAreaModel>> listData, Call call, Response response) {
                U.closeLoadingDialog();
                // GRID_POSITION is passed to the adapter alongside the results, so the grid can
                // reflect the stored selection.
                OpenAreaAdapter aioAdapter = new OpenAreaAdapter(listData.results, getContext(), ConstantString.GRID_POSITION);
                gridView.setAdapter(aioAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Dismissing first fires the dismiss listener, which restores window
                        // opacity before the new area is applied.
                        window.dismiss();
                        tv_loaction.setText(listData.results.get(position).getArea_name());
                        // Overwrites the shared static base URLs with the chosen area's app and
                        // web sites, so requests made after this go to that area's servers.
                        ConstantUrl.BASE_URL = listData.results.get(position).getAppsite();
                        ConstantUrl.BASE_URL_WEB_VIEW = listData.results.get(position).getWebsite();
                        // Persists the chosen area model and its grid position so the choice
                        // outlives this screen.
                        HomePageHelper.saveOpenAreaInfo(getContext(),listData.results.get(position), position);
                    }
                });
            }
        });
    }

    /**
     * Required by HomePageHelper.OnAreaSetListener; nothing is updated when an area is set.
     */
    @Override
    public void onAreaSet(String areaName) {

    }
}
