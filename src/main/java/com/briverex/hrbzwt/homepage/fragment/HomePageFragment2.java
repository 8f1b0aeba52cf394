/*
 * Builds the home screen: an image banner, a row of shortcut tiles that open other screens, and a
 * radio-button tab strip that swaps one of four child fragments into a frame inside a scroll view.
 * Scroll events drive a colour animation of the header bar, and the flags isUpChanged and
 * isDownChanged make each transition run only once per change of direction. Tapping the location
 * text opens a full-screen popup that fetches the open areas from the server. Picking one rewrites
 * the global base URLs and area fields, saves the choice and broadcasts a "refresh" action.
 * Heights measured in onResume, onClick and initFragments feed moveToY, the scroll offset that
 * each tab switch jumps to.
 */
package com.briverex.hrbzwt.homepage.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.HttpParams;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BroadCastManager;
import com.briverex.hrbzwt.homepage.activity.PersonalBusinessActivity;
import com.briverex.hrbzwt.homepage.activity.PublicServiceActivity;
import com.briverex.hrbzwt.homepage.activity.PublicityActivity;
import com.briverex.hrbzwt.homepage.activity.WebviewWithCloseActivity;
import com.briverex.hrbzwt.homepage.adapter.OpenAreaAdapter;
import com.briverex.hrbzwt.homepage.convenient_payment.activity.ConvenientPaymentActivity;
import com.briverex.hrbzwt.homepage.model.OpenAreaModel;
import com.briverex.hrbzwt.map.activity.AMapActivity;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.mine.helper.HomePageHelper;
import com.briverex.hrbzwt.search.SearchActivity;
import com.briverex.hrbzwt.service.activity.DepartmentListActivity;
import com.briverex.hrbzwt.service.activity.ServiceEvaluateActivity;
import com.briverex.hrbzwt.ui.ScrollViewListener;
import com.briverex.hrbzwt.ui.ScrollViewWithListener;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.util.http_util.HttpUtil;
import com.briverex.hrbzwt.util.http_util.callback.BaseModel;
import com.briverex.hrbzwt.util.http_util.callback.JsonCallback;
import com.briverex.hrbzwt.zxing.android.CaptureActivity;
import com.briverex.hrbzwt.zxing.bean.ZxingConfig;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页fragment2个版本
 */
public class HomePageFragment2 extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ScrollViewListener, HomePageHelper.OnAreaSetListener {
    /**
     * Simple class name, usable as a log tag.
     */
    public static final String TAG = HomePageFragment2.class.getSimpleName();
    /**
     * Auto-playing image carousel filled by setBanner from the resource ids in list.
     */
    private Banner banner;
    /**
     * Four strips under the tabs; changeDownTips paints the one for the checked tab dark and the
     * rest white.
     */
    private LinearLayout ll1, ll2, ll3,
            ll4;
    /**
     * Shortcut tiles; each one's id selects a branch in onClick.
     */
    private LinearLayout ll_index_01, ll_index_02, ll_index_03, ll_index_04, ll_index_05;
    private LinearLayout ll_index_06, ll_index_07, ll_index_08, ll_index_09, ll_index_10;
    private TextView tv_loaction;

    /**
     * Scroll view holding the whole page; it reports to onScrollChanged and is handed to the child
     * fragments so they can scroll it.
     */
    private ScrollViewWithListener sv;

    /**
     * Child fragments are built once in initFragments and kept here, so every tab switch reuses
     * the same instance.
     */
    private IndexFragment1 indexFragment1;
    private IndexFragment2 indexFragment2;
    private IndexFragment3 indexFragment3;
    private IndexFragment4 indexFragment4;
    private FragmentTransaction transaction;
    /**
     * Grid inside the area popup; it is reassigned each time a popup is built.
     */
    private GridView gridView;
    /**
     * Most recently built area popup; a new one replaces it on every call to showPopwindow.
     */
    private PopupWindow window;
    View view;
    private LinearLayout ll_head;
    private LinearLayout ll_topbar;
    private RadioButton rb_1;

    /**
     * Banner image sources as drawable resource ids.
     */
    private List<Integer> list = new ArrayList<>();
    /**
     * Vertical scroll offset to return to; it is set in onCheckedChanged and reset to 0 in
     * onResume and onPause.
     */
    private int moveToY = 0;
    // 背景色变化起始值
    int colorA = Color.parseColor("#10000000");
    /**
     * colorA is the start and end colour of the header fade and colorB the blue it fades to.
     */
    int colorB = Color.parseColor("#1e88e5");

    /**
     * colorC marks the checked tab's strip and colorD fills the other three.
     */
    int colorC = Color.parseColor("#333333");
    int colorD = Color.parseColor("#ffffff");
    // 背景色变化状态
    private Boolean isUpChanged = true;
    /**
     * Each flag permits one transition: turnBlue runs only while isUpChanged is true, turnWhite
     * only while isDownChanged is true, and each one flips both flags so the two must alternate.
     */
    private Boolean isDownChanged = true;
    /**
     * Measured with an unspecified spec, so each value is the view's natural height, not its
     * laid-out height.
     */
    private int barHigh = 0;// 自定义topbar的高度
    private int topHigh = 0;// 顶部图片和自定义topbar一块的高度
    /**
     * Tab group height; it sizes the child frame and is re-read in onResume.
     */
    private int rgHeight = 0;
    /**
     * statusBarHeight1 below keeps -1 when the platform's status_bar_height dimen cannot be found.
     */
    private int screenHeight = 0;

    // 适配沉浸式状态栏
    private int statusBarHeight1 = -1;

    /**
     * Binds every view first, because setBanner, setDefaultArea, initFragments and initListener
     * all read these fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_page2, container, false);
        rg_select = view.findViewById(R.id.rg_select);
        frame = view.findViewById(R.id.frame_layout_home_page);
        sv = view.findViewById(R.id.sv);
        ll_head = view.findViewById(R.id.ll_head);
        rb_1 = view.findViewById(R.id.rb_1);
        tv_scan = view.findViewById(R.id.tv_scan);
        tv_search = view.findViewById(R.id.tv_search);
        tv_loaction = view.findViewById(R.id.tv_loaction);
        ll_index_01 = view.findViewById(R.id.ll_index_01);
        ll_index_02 = view.findViewById(R.id.ll_index_02);
        ll_index_03 = view.findViewById(R.id.ll_index_03);
        ll_index_04 = view.findViewById(R.id.ll_index_04);
        ll_index_05 = view.findViewById(R.id.ll_index_05);
        ll_index_06 = view.findViewById(R.id.ll_index_06);
        ll_index_07 = view.findViewById(R.id.ll_index_07);
        ll_index_08 = view.findViewById(R.id.ll_index_08);
        ll_index_09 = view.findViewById(R.id.ll_index_09);
        ll_index_10 = view.findViewById(R.id.ll_index_10);
        ll_topbar = view.findViewById(R.id.ll_topbar);
        ll1 = view.findViewById(R.id.ll1);
        ll2 = view.findViewById(R.id.ll2);
        ll3 = view.findViewById(R.id.ll3);
        ll4 = view.findViewById(R.id.ll4);
        ll_top1 = view.findViewById(R.id.ll_top1);
        banner = view.findViewById(R.id.banner);
        // The list field lives as long as the fragment instance, while onCreateView can run again
        // for it, so clearing stops the two images from being added twice.
        list.clear();
        list.add(R.mipmap.banner);
        list.add(R.mipmap.banner_b);
        setBanner();

        // Shows the saved area in tv_loaction; this fragment is passed as the listener, and its
        // onAreaSet does nothing.
        HomePageHelper.setDefaultArea(getContext(), tv_loaction, ConstantString.GRID_POSITION, this);
        initFragments();
        initListener();

        return view;
    }

    /**
     * The loader must be set before the images and start, since the banner uses it to draw every
     * item.
     */
    private void setBanner() {
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(list);
        banner.start();
    }

    /**
     * Adapts the banner's loader hook to Glide; here path is one of the Integer resource ids from
     * list, and Glide loads it into the banner's ImageView.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * Heights are measured again on each resume, and both colour flags are re-armed so either
     * transition can run on the next scroll.
     */
    @Override
    public void onResume() {
        // measure(0, 0) passes an UNSPECIFIED spec of size 0, which yields wrap-content heights
        // before the layout pass.
        ll_top1.measure(0, 0);
        ll_head.measure(0, 0);
        rg_select.measure(0, 0);
        topHigh = ll_top1.getMeasuredHeight();
        barHigh = ll_head.getMeasuredHeight();
        rgHeight = rg_select.getMeasuredHeight();
        isDownChanged = isUpChanged = true;
        moveToY = 0;
        super.onResume();
    }

    /**
     * Resets the tab strip so no tab is checked when the page comes back.
     */
    @Override
    public void onPause() {
        // Checking rb_1 in code calls onCheckedChanged with rb_1's id, but rb_1.isPressed() is
        // false then, so no fragment is swapped.
        rb_1.setChecked(true);
        // clearCheck calls the listener again with -1, which matches no case.
        rg_select.clearCheck();
        moveToY = 0;
        super.onPause();
    }

    private FrameLayout frame;
    private RadioGroup rg_select;
    private TextView tv_scan;
    private TextView tv_search;

    /**
     * Builds the four child fragments, wires them to the shared scroll view, sizes the frame to
     * the screen and shows the first tab.
     */
    private void initFragments() {
        indexFragment1 = new IndexFragment1();
        indexFragment1.setScrollListener(sv);
        indexFragment2 = new IndexFragment2();
        indexFragment2.setSv(sv);
        indexFragment3 = new IndexFragment3();
        indexFragment3.setSv(sv);
        indexFragment4 = new IndexFragment4();
        // Once the third fragment's data loads, the page scrolls back to moveToY, because the
        // newly filled content changes the height below.
        indexFragment3.setListener(new IndexFragment3.onDataLoadSuccessListener() {
            @Override
            public void onDataLoadSuccess() {
                sv.scrollTo(0, moveToY);
            }
        });
        // The first fragment's load callback is deliberately left empty here.
        indexFragment1.setListener(new IndexFragment1.onDataLoadSuccessListener() {
            @Override
            public void onDataLoadSuccess(Boolean isVisible) {
            }
        });
        // 获取status_bar_height资源的ID
        int statusHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is absent; statusBarHeight1 then stays -1, which
        // LayoutParams reads as MATCH_PARENT.
        if (statusHeightId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(statusHeightId);
        }
        // The empty top bar is given the status bar's height, so the header sits below the system
        // status bar.
        ll_topbar.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight1));
        // The tab group is measured here as well, because onResume has not run yet when this frame
        // height is computed.
        rg_select.measure(0, 0);
        rgHeight = rg_select.getMeasuredHeight();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        // Frame height is the screen minus three tab heights and the status bar, e.g. 1920 - 3 ×
        // 120 - 72 = 1488 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, screenHeight - rgHeight * 3 - statusBarHeight1);
        // Raw pixel margins of 40 on the left and right, not dp.
        lp.setMargins(40, 0, 40, 0);
        frame.setLayoutParams(lp);

        // Starts on the first tab without checking rb_1.
        showFragment(indexFragment1);
    }

    /**
     * 设置选择location的popwindow
     *
     * @param context
     * @param resId
     * @param view1
     * @param tvLocation
     * @param tvLocation2
     * @param listener
     */
    public void showPopwindow(final Context context, int resId, LinearLayout view1, TextView tvLocation, TextView tvLocation2, HomePageHelper.OnAreaSetListener listener) {
        //设置contentView
        Activity activity = (Activity) context;
        // Sets the dim level to 0.5 on the window's attributes object; the dismiss listener below
        // writes alpha 1 back with setAttributes.
        float alpha = Float.parseFloat("0.5");
        activity.getWindow().getAttributes().alpha = alpha;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_choose_location, null);
        // The last argument makes the popup focusable, so it receives key and touch input while
        // shown.
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置背景
        ColorDrawable colorDrawable = new ColorDrawable(0xccFFFFFF);
        window.setBackgroundDrawable(colorDrawable);
        // setPopLayout, called below, starts the area request and fills this grid once the request
        // succeeds.
        gridView = contentView.findViewById(R.id.gp_location);
        TextView tv_city = contentView.findViewById(R.id.tv_city);
        // The city label reads areaName from the "userInfo" preferences: a stored name containing
        // the city literal shows the fixed city-level label, and any other value, even an empty
        // one, is appended to the city prefix.
        SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String areaName = preferences.getString("areaName", "");
        if (areaName.contains("哈尔滨")) {
            tv_city.setText("哈尔滨市本级");
        } else {
            tv_city.setText("哈尔滨市" + preferences.getString("areaName", ""));
        }
        //设置PopupWindow的View点击事件
        setPopLayout(context, gridView, window, tvLocation, tvLocation2, listener);
        //设置PopupWindow进入和退出动画
        window.setAnimationStyle(R.style.mypopwindow_anim_style_down);
        //设置PopupWindow显示在view1的下方
        window.showAsDropDown(view1);

        // location receives the on-screen x and y of view1; the popup is then placed at that x and
        // three times that y, in the root of the view with id resId.
        int[] location = new int[2];
        view1.getLocationOnScreen(location);
        window.showAtLocation((View) activity.findViewById(resId),
                Gravity.NO_GRAVITY, location[0], location[1] * 3);
        // Focusable and outside-touchable let a tap outside the popup dismiss it, which fires the
        // dismiss listener.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        //添加PopupWindow消失事件，恢复背景颜色
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Restores full opacity when the popup closes, which undoes the dimming applied before
            // it was shown.
            @Override
            public void onDismiss() {
                // 恢复颜色
                WindowManager.LayoutParams lp3 = ((Activity) context).getWindow().getAttributes();
                lp3.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp3);
            }
        });
    }

    /**
     * 设置选择location的popwindow
     *
     * @param context
     * @param resId
     * @param view1
     * @param tvLocation
     */
    public void showPopwindow(final Context context, int resId, LinearLayout view1, TextView tvLocation) {
        //设置contentView
        Activity activity = (Activity) context;
        // Same steps as the six-argument version, but it calls the four-argument setPopLayout,
        // which updates only one label and notifies no listener.
        float alpha = Float.parseFloat("0.5");
        activity.getWindow().getAttributes().alpha = alpha;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_choose_location, null);
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置背景
        ColorDrawable colorDrawable = new ColorDrawable(0xccFFFFFF);
        window.setBackgroundDrawable(colorDrawable);
        gridView = contentView.findViewById(R.id.gp_location);
        TextView tv_city = contentView.findViewById(R.id.tv_city);
        SharedPreferences preferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String areaName = preferences.getString("areaName", "");
        if (areaName.contains("哈尔滨")) {
            tv_city.setText("哈尔滨市本级");
        } else {
            tv_city.setText("哈尔滨市" + preferences.getString("areaName", ""));
        }
        //设置PopupWindow的View点击事件
        setPopLayout(context, gridView, window, tvLocation);
        //设置PopupWindow进入和退出动画
        window.setAnimationStyle(R.style.mypopwindow_anim_style_down);
        //设置PopupWindow显示在view1的下方
        window.showAsDropDown(view1);

        int[] location = new int[2];
        view1.getLocationOnScreen(location);
        window.showAtLocation((View) activity.findViewById(resId),
                Gravity.NO_GRAVITY, location[0], location[1] * 3);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        //添加PopupWindow消失事件，恢复背景颜色
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复颜色
                WindowManager.LayoutParams lp3 = ((Activity) context).getWindow().getAttributes();
                lp3.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp3);
            }
        });
    }

    /**
     * 实现选择区域的popwindow，选择后跳转到区域
     */
    private void setPopLayout(Context context, GridView gridView, PopupWindow window, TextView tvLocation) {
        // The loading dialog stays up until one of the callbacks below closes it.
        U.showLoadingDialog(context);
        HttpParams params = new HttpParams();
        // The area list is fetched with a GET request whose only parameter is appkey.
        params.put("appkey", "YOUR_APP_KEY");
        HttpUtil.httpGet("/v2/extra/open_areas", params, new JsonCallback<BaseModel<List<OpenAreaModel>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure the dialog closes and the host activity's window alpha returns to 1,
                // but the popup itself is left open.
                super.onError(call, response, e);
                U.closeLoadingDialog();
                // 恢复颜色
                WindowManager.LayoutParams lp3 = getActivity().getWindow().getAttributes();
                lp3.alpha = 1f;
                getActivity().getWindow().setAttributes(lp3);
            }

            @Override
            public void onSuccess(BaseModel<List<OpenAreaModel>> client, Call call, Response response) {
                // results feeds both the adapter and the click handler, so a click position
                // indexes the same list the grid shows.
                U.closeLoadingDialog();
                // The adapter receives the currently selected index from
                // ConstantString.GRID_POSITION.
                OpenAreaAdapter adapter = new OpenAreaAdapter(client.results, context, ConstantString.GRID_POSITION);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Dismissing first lets the dismiss listener restore the window alpha
                        // before the globals change.
                        window.dismiss();
                        // The new index is stored globally so the next popup's adapter gets it.
                        ConstantString.GRID_POSITION = position;
                        tvLocation.setText(client.results.get(position).getArea_name());
                        // Later requests that read these URL fields will go to the chosen area's
                        // app and web sites.
                        ConstantUrl.BASE_URL = client.results.get(position).getAppsite();
                        ConstantUrl.BASE_URL_WEB_VIEW = client.results.get(position).getWebsite();
                        ConstantString.area_id = client.results.get(position).getArea_id();
                        ConstantString.area_name = client.results.get(position).getArea_name();
                        ConstantString.vmcityout = client.results.get(position).getVmcityout();
                        ConstantString.img_path = client.results.get(position).getImg_path();
                        // Persists the chosen area and its index through HomePageHelper.
                        HomePageHelper.saveOpenAreaInfo(context, client.results.get(position), position);

                        // Any receiver registered with BroadCastManager for the "refresh" action
                        // is notified of the change.
                        Intent intent = new Intent();
                        intent.setAction("refresh");
                        BroadCastManager.getInstance().sendBroadCast((Activity) context, intent);

                        // AREA_TYPE is set after the broadcast: "0" when the name contains the
                        // city literal or the character 市, otherwise "1"; e.g. a name ending in 县
                        // gives "1".
                        if (client.results.get(position).getArea_name().contains("哈尔滨") || client.results.get(position).getArea_name().contains("市")) {
                            ConstantString.AREA_TYPE = "0";
                        } else {
                            ConstantString.AREA_TYPE = "1";
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the area list like the four-argument version, but a selection also writes the name
     * into tvLocation2 and passes it to listener.onAreaSet.
     */
    private void setPopLayout(Context context, GridView gridView, PopupWindow window, TextView tvLocation, TextView tvLocation2, HomePageHelper.OnAreaSetListener listener) {
        U.showLoadingDialog(context);
        HttpParams params = new HttpParams();
        params.put("appkey", "YOUR_APP_KEY");
        HttpUtil.httpGet("/v2/extra/open_areas", params, new JsonCallback<BaseModel<List<OpenAreaModel>>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                U.closeLoadingDialog();
                // 恢复颜色
                WindowManager.LayoutParams lp3 = getActivity().getWindow().getAttributes();
                lp3.alpha = 1f;
                getActivity().getWindow().setAttributes(lp3);
            }

            @Override
            public void onSuccess(BaseModel<List<OpenAreaModel>> client, Call call, Response response) {
                U.closeLoadingDialog();
                OpenAreaAdapter adapter = new OpenAreaAdapter(client.results, context, ConstantString.GRID_POSITION);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        window.dismiss();
                        ConstantString.GRID_POSITION = position;
                        tvLocation.setText(client.results.get(position).getArea_name());
                        tvLocation2.setText(client.results.get(position).getArea_name());
                        ConstantUrl.BASE_URL = client.results.get(position).getAppsite();
                        ConstantUrl.BASE_URL_WEB_VIEW = client.results.get(position).getWebsite();
                        ConstantString.area_id = client.results.get(position).getArea_id();
                        ConstantString.area_name = client.results.get(position).getArea_name();
                        ConstantString.vmcityout = client.results.get(position).getVmcityout();
                        ConstantString.img_path = client.results.get(position).getImg_path();
                        HomePageHelper.saveOpenAreaInfo(context, client.results.get(position), position);
                        // The listener is called after the choice is saved and before the refresh
                        // broadcast is sent.
                        listener.onAreaSet(client.results.get(position).getArea_name());

                        Intent intent = new Intent();
                        intent.setAction("refresh");
                        BroadCastManager.getInstance().sendBroadCast((Activity) context, intent);

                        if (client.results.get(position).getArea_name().contains("哈尔滨") || client.results.get(position).getArea_name().contains("市")) {
                            ConstantString.AREA_TYPE = "0";
                        } else {
                            ConstantString.AREA_TYPE = "1";
                        }
                    }
                });
            }
        });
    }

    /**
     * Top block of the page; its height becomes topHigh, which moveToY is derived from.
     */
    private LinearLayout ll_top1;

    /**
     * This fragment handles every click and tab change, so onClick and onCheckedChanged switch on
     * the view id.
     */
    private void initListener() {
        tv_search.setOnClickListener(this);
        tv_scan.setOnClickListener(this);
        tv_loaction.setOnClickListener(this);
        ll_index_01.setOnClickListener(this);
        ll_index_02.setOnClickListener(this);
        ll_index_03.setOnClickListener(this);
        ll_index_04.setOnClickListener(this);
        ll_index_05.setOnClickListener(this);
        ll_index_06.setOnClickListener(this);
        ll_index_07.setOnClickListener(this);
        ll_index_08.setOnClickListener(this);
        ll_index_09.setOnClickListener(this);
        ll_index_10.setOnClickListener(this);
        rg_select.setOnCheckedChangeListener(this);
        sv.setScrollViewListener(this);
    }

    /**
     * 监听titlebar颜色变化
     *
     * @param scrollView
     * @param x
     * @param y
     * @param oldx
     * @param oldy
     */
    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        // 向上滑动
        int dScroll = y - oldy;//变化值
        // A positive dScroll means y grew, i.e. the content moved up. With y going from 0 to 30,
        // dScroll is 30 and turnBlue runs if isUpChanged is true.
        if (dScroll > 0 && (isUpChanged)) {

            turnBlue();
        } else if (dScroll < 0 && isDownChanged && y == 0 || y < 20) {

            // The else branch runs when the page has scrolled down to exactly 0 with isDownChanged
            // set, or whenever y is under 20; e.g. scrolling back to y = 10 fades the header, and
            // turnWhite's own guard stops it from repeating.
            turnWhite();
        }
    }

    /**
     * to transparent
     */
    private void turnWhite() {
        // Runs only after turnBlue has set isDownChanged, so the fade back runs once per cycle.
        if (isDownChanged) {
            ll_head.animate().setDuration(500).start();
            // ObjectAnimator calls setBackgroundColor on ll_head for each frame over 500 ms.
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(ll_head, "backgroundColor", colorB, colorA);
            objectAnimator.setDuration(500);
            // ArgbEvaluator blends each colour channel separately; plain integer blending between
            // the two packed ints would pass through unrelated colours.
            objectAnimator.setEvaluator(new ArgbEvaluator());
            objectAnimator.start();
            // Flipping both flags means the next transition allowed is turnBlue.
            isDownChanged = false;
            isUpChanged = true;
        }
    }

    /**
     * to blue
     */
    private void turnBlue() {
        // Runs only while isUpChanged is true, which onResume and turnWhite set; repeated calls
        // from scrolling or tab changes are then ignored.
        if (isUpChanged) {
            ll_head.animate().setDuration(500).start();
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(ll_head, "backgroundColor", colorA, colorB);
            objectAnimator.setDuration(500);
            objectAnimator.setEvaluator(new ArgbEvaluator());
            objectAnimator.start();
            isUpChanged = false;
            isDownChanged = true;
        }
    }

    /**
     * Re-measures the top heights before acting, so the value of moveToY computed on the next tab
     * change reflects the current layout.
     */
    @Override
    public void onClick(View v) {
        ll_top1.measure(0, 0);
        ll_head.measure(0, 0);
        topHigh = ll_top1.getMeasuredHeight();
        barHigh = ll_head.getMeasuredHeight();
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_loaction:
                // The header is made blue before the popup is anchored under it.
                turnBlue();
                showPopwindow(getContext(), R.id.tv_loaction, ll_head, tv_loaction);
                break;
            case R.id.tv_scan:
                // Opens the scanner with a ZxingConfig: beep off, vibration on, barcode decoding
                // on, non-full-screen scan area.
                intent = new Intent(getContext(), CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(false);
                config.setShake(true);
                config.setDecodeBarCode(true);
                config.setFullScreenScan(false);
                intent.putExtra("zxingConfig", config);
                // Request code 1; this class does not override onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.ll_index_01:
                intent = new Intent(getContext(), PersonalBusinessActivity.class);
                intent.putExtra("type", "grbs");
                startActivity(intent);
                break;
            case R.id.ll_index_02:
                intent = new Intent(getContext(), PersonalBusinessActivity.class);
                intent.putExtra("type", "frbs");
                startActivity(intent);
                break;
            case R.id.ll_index_03:
                intent = new Intent(getContext(), DepartmentListActivity.class);
                intent.putExtra("JUMP_TO_DEPARTMENT_LIST_KEY", "department_work");
                startActivity(intent);
                break;
            case R.id.ll_index_04:
                startActivity(new Intent(getContext(), PublicityActivity.class));
                break;
            case R.id.ll_index_05:
                startActivity(new Intent(getContext(), PublicServiceActivity.class));
                break;
            case R.id.ll_index_06:
                intent = new Intent(getContext(), WebviewWithCloseActivity.class);
                intent.putExtra("url", "http://portal.example/root/bmfw/index");
                intent.putExtra("title", "便民服务");
                getContext().startActivity(intent);
                break;
            case R.id.ll_index_07:
                intent = new Intent(getContext(), ConvenientPaymentActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.ll_index_08:
                // Evaluation needs a login; without one the login screen opens instead.
                if (U.isLogin()) {
                    intent = new Intent(getContext(), ServiceEvaluateActivity.class);
                    Bundle bundle = new Bundle();
                    // A null "data" extra is sent under that key.
                    bundle.putSerializable("data", null);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            //地图
            case R.id.ll_index_09:
                startActivity(new Intent(getContext(), AMapActivity.class));
                break;
            // This tile has no action.
            case R.id.ll_index_10:
                break;
            default:
                break;
        }
    }

    /**
     * Every tab change first recomputes moveToY from the heights most recently measured.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Offset equals the top block minus the header bar and status bar, e.g. 600 - 150 - 72 =
        // 378 px.
        moveToY = topHigh - barHigh - statusBarHeight1;

        switch (i) {
            case R.id.rb_1:
                // rb_1 reacts only to a real tap, so the programmatic check in onPause does not
                // swap fragments or scroll.
                if (rb_1.isPressed()) {
                    showFragment(indexFragment1);
                    changeDownTips(ll1, ll2, ll3, ll4);
                    Log.i("123", "moveToY1:" + moveToY);
                    sv.scrollTo(0, moveToY);
                    turnBlue();
                }
                break;
            case R.id.rb_2:
                showFragment(indexFragment2);
                frame.requestFocus();
                changeDownTips(ll2, ll1, ll3, ll4);
                Log.i("123", "moveToY2:" + moveToY);
                sv.scrollTo(0, moveToY);
                turnBlue();
                break;
            case R.id.rb_3:
                showFragment(indexFragment3);
                changeDownTips(ll3, ll2, ll1, ll4);
                rg_select.setPressed(true);
                Log.i("123", "moveToY3:" + moveToY);
                sv.scrollTo(0, moveToY);
                turnBlue();
                break;
            case R.id.rb_4:
                showFragment(indexFragment4);
                changeDownTips(ll4, ll2, ll3, ll1);
                Log.i("123", "moveToY4:" + moveToY);
                sv.scrollTo(0, moveToY);
                turnBlue();
                break;
        }
    }

    /**
     * The first argument gets the dark colour and the other three white; callers pass the checked
     * tab's strip first. The parameter names hide the fields of the same names.
     */
    private void changeDownTips(LinearLayout ll4, LinearLayout ll3, LinearLayout ll2, LinearLayout ll1) {
        ll4.setBackgroundColor(colorC);
        ll3.setBackgroundColor(colorD);
        ll2.setBackgroundColor(colorD);
        ll1.setBackgroundColor(colorD);
    }

    /**
     * 切换不同的fragment
     *
     * @param fragment 当前的fragment
     */
    private void showFragment(Fragment fragment) {
        // A new transaction is started each time, because one that has been committed cannot be
        // reused.
        transaction = getChildFragmentManager().beginTransaction();
        // replace removes the fragment currently in the frame and adds this one, so only one child
        // fragment is attached at a time.
        transaction.replace(R.id.frame_layout_home_page, fragment);
        transaction.show(fragment);//显示当前的fragment
        // commit is asynchronous; the swap is applied on a later main-thread pass, not when this
        // method returns.
        transaction.commit();//提交
    }

    /**
     * Required by HomePageHelper.OnAreaSetListener; this class does nothing with the area name.
     */
    @Override
    public void onAreaSet(String area_name) {

    }
}
