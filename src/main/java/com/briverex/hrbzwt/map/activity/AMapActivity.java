/*
 * Map screen that locates the user once and lets them pick a department from a server list or type
 * an address. It geocodes that address within the located city and plans a bus or driving route to
 * it. Permission checks gate startLocation, and onLocationChanged stores myAMapLocation and moves
 * the marker. A list pick or a typed search geocodes the destination with getLatLonType "1". The
 * route buttons geocode the start with "2" and set routeType, and onGeocodeSearched then calls
 * searchRouteResult, whose callbacks draw the first path. The fields getLatLonType, routeType and
 * the two LatLonPoints carry state between these asynchronous callbacks.
 */
package com.briverex.hrbzwt.map.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.map.GetMapDepartment;
import com.briverex.hrbzwt.map.HintDialogFragment;
import com.briverex.hrbzwt.map.MapDepartmentListModel;
import com.briverex.hrbzwt.map.adapter.MapDepartmentListAdapter;
import com.briverex.hrbzwt.map.overlay.BusRouteOverlay;
import com.briverex.hrbzwt.map.overlay.DrivingRouteOverlay;
import com.briverex.hrbzwt.map.overlay.PoiOverlay;
import com.briverex.hrbzwt.util.SignUtil;
import com.briverex.hrbzwt.util.SoftInputUtil;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;

import java.util.List;

@ContentView(R.layout.activity_map_main)
public class AMapActivity extends BaseActivity implements
        AMapLocationListener,
        HintDialogFragment.DialogFragmentCallback,
        PoiSearch.OnPoiSearchListener,
        AMap.OnMarkerClickListener,
        GeocodeSearch.OnGeocodeSearchListener,
        RouteSearch.OnRouteSearchListener,
        GetMapDepartment.OnMapListLoadedListener {

    public static final String TAG = AMapActivity.class.getSimpleName();

    private PoiSearch.Query query;// 搜索查询条件类
    private PoiSearch poiSearch;// POI搜索
    private PoiResult poiResult; // poi返回的结果
    /**
     * Only ever set to 0 in this class, so every POI search asks for the first page.
     */
    private int currentPage = 0;// 当前页面，从0开始计数

    /**
     * Replaced by a new GeocodeSearch on every doSearchQueryByAddr call.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * Null until the first successful location. doSearchQueryByAddr checks it, but
     * doSearchQueryByPoi and the bus branch of searchRouteResult read its city fields directly, so
     * a location must exist before they run.
     */
    private AMapLocation myAMapLocation = null;
    private AMapLocationClient mlocationClient;
    /**
     * Set once in onCreate from the map fragment; every overlay, marker and clear() goes through
     * it.
     */
    private AMap amap;

    /**
     * Shared by the POI, geocode and route searches; each result callback dismisses it.
     */
    private ProgressDialog progDialog = null;// 搜索时进度条

    //路线规划
    private RouteSearch mRouteSearch;
    /**
     * Compared with the route type passed to searchRouteResult; any other value starts no query.
     */
    private final int ROUTE_TYPE_BUS = 1;//公交
    private final int ROUTE_TYPE_DRIVE = 2;//驾车
    //起终点经纬度
    private LatLonPoint latLonPoint1;
    /**
     * Start point, set when getLatLonType is "2". Routes run from it to latLonPoint1, the
     * destination set when getLatLonType is "1". Both keep their last value until they are
     * overwritten.
     */
    private LatLonPoint latLonPoint2;
    //判断经纬度获取的起点还是终点
    private String getLatLonType = "";
    /**
     * Decides which toast the route buttons show when the address box is empty.
     */
    private String fromOrGoto ="goTo";
    //路线规划的类型。公交还是驾车
    private String routeType = "";

    //定位and读写sdcard授权
    private static final int LOCATION_PERMISSION_CODE = 100;
    /**
     * Both codes also serve as the requestCode carried through HintDialogFragment, and
     * getPermissionString turns them back into permission names.
     */
    private static final int STORAGE_PERMISSION_CODE = 101;

    //控件
    @ViewInject(R.id.et_keywords)
    private EditText et_keywords;
    @ViewInject(R.id.tv_location_hint)
    private TextView tv_location_hint;
    /**
     * Added by the first changeLocation call and moved on later calls.
     */
    private Marker locMarker;
    @ViewInject(R.id.ll_road)
    private LinearLayout ll_road;
    @ViewInject(R.id.tv_road_loaction)
    private TextView tv_road_loaction;
    @ViewInject(R.id.et_road_addr)
    private EditText et_road_addr;
    @ViewInject(R.id.tv_road_department_name)
    private TextView tv_road_department_name;

    /**
     * Set only by a pick from the department list; doSearchQueryByAddr copies it into the route
     * panel.
     */
    private String departMentName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client must exist before startLocation, which the permission checks below may call.
        initLocation();
        Log.i(TAG, "SHA1: " + SignUtil.sHA1(this));
        // Storage is checked before location. Each check can start a system request or a rationale
        // dialog, and the answers arrive in onRequestPermissionsResult.
        checkStoragePermission();
        //判断系统版本，申请定位授权
        if (Build.VERSION.SDK_INT >= 23) {
            checkLocationPermission();
        } else {
            startLocation();
        }
        // The map is fetched once and its marker listener is set with it.
        if (amap == null) {
            // The cast requires R.id.map in the layout to be a SupportMapFragment.
            amap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
            amap.setOnMarkerClickListener(this);
        }
        //隐藏路线规划面板
        ll_road.setVisibility(View.GONE);
        //设置搜索框的IME
        et_keywords.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        //初始化线路规划
        mRouteSearch = new RouteSearch(AMapActivity.this);
        // Route results come back to onBusRouteSearched or onDriveRouteSearched on this activity.
        mRouteSearch.setRouteSearchListener(this);
        // The search box is wired last, after the map and the route search that it triggers
        // already exist.
        initPop();
    }

    /**
     * 初始化搜索框事件，点击或获取焦点时弹出机构列表
     */
    private void initPop() {
        // Any change of focus, gained or lost, reloads the department list.
        et_keywords.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                showMapDepartmentList(AMapActivity.this);
            }
        });

        // Every list load is a new request, and each successful load builds and opens a new popup.
        et_keywords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMapDepartmentList(AMapActivity.this);
            }
        });


        et_keywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs on search, send, done or an Enter key-down; empty input only shows a toast.
                // Returning false lets the editor's own handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    if (!StrUtils.isEdtTxtEmpty(et_keywords)) {
                        // A typed search sets the destination.
                        getLatLonType = "1";
                        // The panel is shown before the geocode starts; doSearchQueryByAddr hides
                        // it again when there is no location.
                        ll_road.setVisibility(View.VISIBLE);
                        doSearchQueryByAddr(StrUtils.getEdtTxtContent(et_keywords));
                    } else {
                        ToastUtil.showToast("请输入搜索地址");
                    }
                }
                return false;
            }
        });
    }


    @Override
    public void initViews() {
        setTitle("地图服务");
    }


    /**
     * 申请定位权限
     */
    private void checkLocationPermission() {
        //检查授权
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.i("MY", "没有权限");
            //如果没有授予该权限，就去提示用户请求
            requestPermission(LOCATION_PERMISSION_CODE);
        } else {
            // If the permission is already granted, location starts now. Otherwise it starts only
            // from onRequestPermissionsResult when the user grants it.
            startLocation();
        }
    }


    /**
     * 申请读写权限
     */
    private void checkStoragePermission() {
        // A granted storage permission needs no further action here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.i("MY", "没有权限");
            //如果没有授予该权限，就去提示用户请求
            requestPermission(STORAGE_PERMISSION_CODE);
        }
    }


    /**
     * 申请权限，必要时先弹出说明对话框
     *
     * @param requestCode 权限请求码
     */

    private void requestPermission(int requestCode) {
        // 需要申请的权限
        String permission = getPermissionString(requestCode);
        // Unknown request codes map to "" and are ignored.
        if (IsEmptyOrNullString(permission)) {
            return;
        }
        //判断是否需要向用户说明申请权限的原因
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {//如果需要

            //弹出Dialog提示用户需要这个权限的原因
            if (requestCode == LOCATION_PERMISSION_CODE) {
                // OK in this dialog reaches doPositiveClick with the same requestCode, which then
                // either asks the system or opens the settings page.
                HintDialogFragment.newInstance(R.string.location_description_title, R.string.location_description_why_we_need_the_permission,
                        requestCode).show(getFragmentManager(), HintDialogFragment.class.getSimpleName());
            } else if (requestCode == STORAGE_PERMISSION_CODE) {
                HintDialogFragment.newInstance(R.string.storage_description_title, R.string.storage_description_why_we_need_the_permission,
                        requestCode).show(getFragmentManager(), HintDialogFragment.class.getSimpleName());
            }
        } else {//不需要
            // The answer comes back in onRequestPermissionsResult under this requestCode.
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }

    }


    /**
     * 初始化定位
     */

    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位回调
        mlocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式
        mLocationOption = new AMapLocationClientOption();
        // Combined with the once-only option below, each startLocation call asks for a single
        // high-accuracy location, delivered to onLocationChanged.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 单次定位
        mLocationOption.setOnceLocation(true);
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);


    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // geoLat ends up holding the longitude and geoLng the latitude; LatLng takes latitude
        // first, so the call below passes geoLng, then geoLat.
        Double geoLat;
        Double geoLng;
        // An error code of 0 means success; only then is the fix stored for the city-based
        // searches.
        if (null != location && location.getErrorCode() == 0) {
            geoLat = location.getLongitude();
            geoLng = location.getLatitude();
            // The whole location is kept because later searches read its city and city code.
            myAMapLocation = location;

            changeLocation(new LatLng(geoLng, geoLat));
        } else {
            // A null location and a non-zero error code both end up here. The text is logged and
            // shown as a long toast, and myAMapLocation keeps its previous value.
            String errText = "定位失败," + (location == null ? "location is null"
                    : location.getErrorCode() + ": " + location.getErrorInfo());
            Log.e("AmapErr", errText);
            Toast.makeText(this, errText, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 在地图上根据当前位置改变
     *
     * @param latLng
     */


    private void changeLocation(LatLng latLng) {

        //在地图上根据当前位置改变marker/

        if (locMarker == null) {
            // Only the first call adds a marker; later calls move it.
            locMarker = amap.addMarker(new MarkerOptions().position(latLng));
        } else {
            locMarker.setPosition(latLng);
        }
        // Every call recentres the camera at zoom level 15, so each geocode result also moves the
        // view there.
        amap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

    }

    //启动定位
    private void startLocation() {
        //启动定位
        mlocationClient.startLocation();
        Log.i("MY", "startLocation");
    }

    //销毁定位
    private void destroyLocation() {
        // The client must be stopped and destroyed before the reference is dropped; the null check
        // lets this run more than once.
        if (null != mlocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
            mlocationClient = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and releases the location client.
        destroyLocation();
    }

    //定位
    private AMapLocationClientOption mLocationOption;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION_CODE:
                //当请求定位权限时
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //如果用户授予权限，就可以开始定位了
                    Log.i("MY", "定位权限已获取");
                    startLocation();
                } else {
                    // After a denial, the hint dialog appears only when no rationale can be shown
                    // any more, for example after "don't ask again". Its OK button then opens the
                    // settings page through doPositiveClick. A first plain denial only logs.
                    Log.i("MY", "定位权限被拒绝");

                    //如果用户没有授权
                    //如果勾选了不再询问
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.ACCESS_FINE_LOCATION);
                    //如果显示为false
                    if (!showRequestPermission) {
                        //用户选择了“不再提示后”执行的操作
                        //可以显示一个Dialog告诉用户需要权限的用途，并引导用户到设置页面手动授权
                        HintDialogFragment.newInstance(R.string.location_description_title,
                                R.string.location_description_why_we_need_the_permission, requestCode).show(getFragmentManager(), HintDialogFragment.class.getSimpleName());
                        Log.i("MY", "false 勾选了不再询问，并引导用户去设置中手动设置");
                    }
                }
                break;
            // Only a granted storage result is passed to the base class; location results never
            // are.
            case STORAGE_PERMISSION_CODE:
                //当请求读写权限时
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //已授权，交由父类处理
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                } else {
                    Log.i("MY", "定位权限被拒绝");

                    //如果用户没有授权
                    //如果勾选了不再询问
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    //如果显示为false
                    if (!showRequestPermission) {
                        //用户选择了“不再提示后”执行的操作
                        //可以显示一个Dialog告诉用户需要权限的用途，并引导用户到设置页面手动授权
                        HintDialogFragment.newInstance(R.string.storage_description_title,
                                R.string.storage_description_why_we_need_the_permission, requestCode).show(getFragmentManager(), HintDialogFragment.class.getSimpleName());
                        Log.i("MY", "false 勾选了不再询问，并引导用户去设置中手动设置");
                    }
                }
                break;
            default:
                // Request codes this activity does not own go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * For example, null, "" and "   " all give true, while " a " gives false.
     */
    public static boolean IsEmptyOrNullString(String s) {
        // Whitespace-only strings count as empty.
        return (s == null) || (s.trim().length() == 0);
    }


    /**
     * 权限对话框回调接口时调用
     * 用于请求权限
     *
     * @param requestCode
     */

    @Override
    public void doPositiveClick(int requestCode) {
        //需要请求哪个权限
        String permission = getPermissionString(requestCode);
        // Codes that don't map to a permission end here.
        if (IsEmptyOrNullString(permission)) {
            return;
        }

        // If a rationale can still be shown, the system dialog is asked for again. Otherwise, for
        // example after "don't ask again", the app's system settings page is opened through a
        // "package:" URI.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            //仍可弹权限对话框，直接请求权限
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        } else {
            //如果不能弹权限对话框了，就弹系统的设置窗口
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * Cancel makes no request; for the location code, startLocation is then not called.
     */
    @Override
    public void doNegativeClick(int requestCode) {

    }


    /**
     * 根据关键字在当前城市搜索POI
     *
     * @param keywords
     */
    protected void doSearchQueryByPoi(String keywords) {
        showProgressDialog();// 显示进度条
        // Each keyword search starts again from page 0 with 10 items per page.
        currentPage = 0;

        // The search is limited to the city of the last location and uses an empty type string.
        query = new PoiSearch.Query(keywords, "", myAMapLocation.getCity()); // 第一个参数表示搜索字符串，
        // 第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        // A new PoiSearch is created on each call; onPoiSearched shows its result only if it
        // matches query.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * 根据地址获取经纬度信息并转换更改定位
     *
     * @param addr
     */
    protected void doSearchQueryByAddr(String addr) {
        // The dialog opens before the location check, so the no-location branch below must close
        // it.
        showProgressDialog();
        geocoderSearch = new GeocodeSearch(this);
        if (null != myAMapLocation && null != myAMapLocation.getCity()) {
            // Geocoding is limited to the city of the last location; the answer arrives in
            // onGeocodeSearched.
            GeocodeQuery query = new GeocodeQuery(addr, myAMapLocation.getCity());
            geocoderSearch.setOnGeocodeSearchListener(this);
            geocoderSearch.getFromLocationNameAsyn(query);

            ll_road.setVisibility(View.VISIBLE);
            // Only a destination search writes the raw address here; onGeocodeSearched later
            // replaces it with the formatted address.
            if (getLatLonType.equals("1")) {
                tv_road_loaction.setText(addr);
            }
            // departMentName is whatever the list last set; a search typed in the box keeps the
            // previous name.
            tv_road_department_name.setText(departMentName);
        } else {
            dissmissProgressDialog();
            // Hiding the panel undoes the callers that showed it before calling this method.
            ll_road.setVisibility(View.GONE);
            ToastUtil.showToast("定位失败！");
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        dissmissProgressDialog();
        //未查到地址时不做处理
        if (result == null || result.getGeocodeAddressList() == null
                || result.getGeocodeAddressList().isEmpty()) {
            // An empty result still closes the dialog above, and leaves the stored points and the
            // map as they were.
            ToastUtil.showToast(R.string.no_result);
            return;
        }
        // Only the first candidate address is used. Its coordinates move the marker and, depending
        // on getLatLonType, fill one end of the route. While getLatLonType is still "", neither
        // branch below runs.
        Double geoLat = result.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
        Double geoLng = result.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
        changeLocation(new LatLng(geoLat, geoLng));
        //设置终点，根据搜索框选中的地址获取经纬度
        if (getLatLonType.equals("1")) {
            latLonPoint1 = new LatLonPoint(geoLat, geoLng);
            tv_road_loaction.setText(result.getGeocodeAddressList().get(0).getFormatAddress());
        } else if (getLatLonType.equals("2")) {
            //设置起点，根据编辑框里面的输入获取起点经纬度并进行线路规划
            latLonPoint2 = new LatLonPoint(geoLat, geoLng);

            // routeType is set by carRoute or busRoute before the geocode starts; "car" gives a
            // driving route and anything else a bus route, both with mode 2.
            if (routeType.equals("car")) {
                // If no destination has been geocoded yet, latLonPoint1 is null and
                // searchRouteResult stops with a toast.
                searchRouteResult(latLonPoint2, latLonPoint1, ROUTE_TYPE_DRIVE, 2);
            } else {
                searchRouteResult(latLonPoint2, latLonPoint1, ROUTE_TYPE_BUS, 2);
            }
        }
        changeLocation(new LatLng(geoLat, geoLng));
    }



    /**
     * 显示进度条
     */
    private void showProgressDialog() {
        // A single dialog instance is reused. Its text always comes from the search box, including
        // for start-point and route searches, and it cannot be cancelled by the user.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(false);
        progDialog.setMessage("正在搜索:\n" + StrUtils.getEdtTxtContent(et_keywords));
        progDialog.show();
    }

    /**
     * 隐藏进度条
     */
    private void dissmissProgressDialog() {
        // Does nothing if showProgressDialog has never run.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        dissmissProgressDialog();// 隐藏对话框
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Only a result for the current query object is shown, so a reply to an earlier
                // search that arrives late is dropped.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    // The map is cleared only when there are POIs to draw; if none come back but
                    // suggested cities do, the map is left as it was and no toast is shown.
                    if (poiItems != null && poiItems.size() > 0) {
                        amap.clear();// 清理之前的图标
                        PoiOverlay poiOverlay = new PoiOverlay(amap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();
                    } else if (suggestionCities == null
                            || suggestionCities.size() <= 0) {
                        ToastUtil.showToast(R.string.no_result);
                    }
                }
            } else {
                // Reached when the result or its query is null.
                ToastUtil.showToast(R.string.no_result);
            }
        } else {
            // The raw non-success code is shown in the toast.
            ToastUtil.showToast("错误码:" + rCode);
        }
    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    //标记点击的回调方法
    @Override
    public boolean onMarkerClick(Marker marker) {
        Log.i("0602", "marker点击：" + marker.getPosition());
        // Returning false keeps the map's default marker handling.
        return false;
    }

    @OnClick(R.id.ib_keywords_clean)
    public void cleanKeyWords(View view) {
        // Clearing the box leaves the map, the route panel and the stored points untouched.
        if (null != et_keywords) {
            et_keywords.setText("");
        }
    }

    /**
     * 显示当前地图机构列表
     */


    private void showMapDepartmentList(Context context) {
        // Each call shows the loading dialog and sends a fresh request; onMapListLoaded runs only
        // when the request succeeds.
        GetMapDepartment.getMapDepartmentList(context, this);

    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * 开始进行路线搜索
     *
     * @param startPoint 起点
     * @param endPoint   终点
     * @param mRouteType 路线计算的类型（公交或驾车）
     * @param mode       路径规划的模式
     */
    public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint,
                                  int mRouteType, int mode) {
        // Both ends are checked before the progress dialog opens, so a missing point only shows a
        // toast.
        if (startPoint == null) {
            ToastUtil.showToast("起点未设置");
            return;
        }
        if (endPoint == null) {
            ToastUtil.showToast("终点未设置");
            return;
        }
        // The dialog opened here is closed by onBusRouteSearched or onDriveRouteSearched.
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);

        if (mRouteType == ROUTE_TYPE_BUS) {// 公交路径规划  mode 公交查询策略
            // The bus query is limited to the city code of the last fix; 0 leaves night buses out.
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode, myAMapLocation.getCityCode(), 0);// 第一个参数表示路径规划的起点和终点，
            // 第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
            mRouteSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
        } else if (ROUTE_TYPE_DRIVE == mRouteType) {// 驾车路径规划
            // Driving query with no waypoints, no areas to avoid and an empty road to avoid.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");// 第一个参数表示路径规划的起点和终点，
            // 第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }


    /**
     * 公交路线规划结果回调，在地图上显示第一条路线
     *
     * @param busRouteResult
     * @param rCode
     */


    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
        dissmissProgressDialog();
        // The map is cleared before rCode is checked, so a failed search still removes the earlier
        // overlays.
        amap.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (busRouteResult != null && busRouteResult.getPaths() != null) {
                if (busRouteResult.getPaths().size() > 0) {
                    // Only the first path returned is drawn.
                    BusPath busPath = busRouteResult.getPaths().get(0);
                    // The overlay uses the start and target positions from the result, not
                    // latLonPoint1 or latLonPoint2.
                    BusRouteOverlay busRouteOverlay = new BusRouteOverlay(this,
                            amap, busPath, busRouteResult.getStartPos(),
                            busRouteResult.getTargetPos());
                    busRouteOverlay.setNodeIconVisibility(true);//显示途中节点图标
                    busRouteOverlay.addToMap();
                    busRouteOverlay.zoomToSpan();


                } else if (busRouteResult != null && busRouteResult.getPaths() == null) {
                    ToastUtil.showToast(R.string.no_result);
                }
            } else {
                ToastUtil.showToast(R.string.no_result);
            }
        } else {
            ToastUtil.showToast("路线规划失败");
        }

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        dissmissProgressDialog();
        amap.clear();// 清理地图上的所有覆盖物
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    final DrivePath drivePath = driveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, amap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//不显示途中节点图标
                    // Colours the line by traffic; node icons stay hidden.
                    drivingRouteOverlay.setIsColorfulline(true);//用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();


                } else if (driveRouteResult != null
                        && driveRouteResult.getPaths() == null) {
                    ToastUtil.showToast(R.string.no_result);
                }

            } else {
                ToastUtil.showToast(R.string.no_result);
            }
        } else {
            // The raw error code is shown here, while the bus callback shows fixed text instead.
            ToastUtil.showToast("错误码:" + rCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }


    @OnClick(R.id.bt_road_car)
    public void carRoute(View view) {
        //进行路线规划
        amap.clear();
        // Must be set before the geocode, because onGeocodeSearched reads it to choose the route
        // type.
        routeType = "car";
        // The map was already cleared above, even when the address box turns out to be empty and
        // nothing is searched.
        if (!StrUtils.isEdtTxtEmpty(et_road_addr)) {
            // "2" makes the geocoded address the start of the route.
            getLatLonType = "2";
            doSearchQueryByAddr(StrUtils.getEdtTxtContent(et_road_addr));
        } else {
            // fromOrGoto is never reassigned in this class, so empty input always brings up the
            // "enter a start point" toast.
            if (fromOrGoto.equals("goTo")) {

                ToastUtil.showToast("请填写起点");
            } else {
                ToastUtil.showToast("请填写终点");

            }

        }
    }

    @OnClick(R.id.bt_road_bus)
    public void busRoute(View view) {
        //进行路线规划
        amap.clear();
        // Same flow as carRoute; only routeType differs.
        routeType = "bus";
        if (!StrUtils.isEdtTxtEmpty(et_road_addr)) {
            getLatLonType = "2";
            // The geocoded address becomes the start, and onGeocodeSearched then asks for a bus
            // route to the stored destination.
            doSearchQueryByAddr(StrUtils.getEdtTxtContent(et_road_addr));
        } else {
            if (fromOrGoto.equals("goTo")) {

                ToastUtil.showToast("请填写起点");
            } else {
                ToastUtil.showToast("请填写终点");

            }

        }
    }

    @Override
    public void onMapListLoaded(final List<MapDepartmentListModel> departmentList) {

        // Runs only after a successful load and builds a new popup each time;
        // MapDepartmentListAdapter renders the items.
        LayoutInflater inflater = LayoutInflater.from(context);
        final View v = inflater.inflate(R.layout.pop_map_department_list, null);
        ListView listView = (ListView) v.findViewById(R.id.lv_map_department_list);

        final MapDepartmentListAdapter adapter = new MapDepartmentListAdapter(context, departmentList);
        listView.setAdapter(adapter);

        //1 设置高宽的时候计算一下高宽
        v.measure(View.MeasureSpec.UNSPECIFIED, 350);

        //2 获取准确的控件高宽后
        int height1 = v.getMeasuredHeight();

        //3 显示的坐标
        int[] location = new int[2];
        et_keywords.getLocationOnScreen(location);

        //4 显示
        final PopupWindow window = new PopupWindow(v, et_keywords.getWidth(), 350, true);//设置宽和高
        window.setAnimationStyle(R.style.mypopwindow_anim_style_down);

        window.setFocusable(true);
        // A touch outside dismisses the popup without picking anything.
        window.setOutsideTouchable(true);//设置点击窗口外边窗口消失


        window.showAtLocation(et_keywords, Gravity.NO_GRAVITY, location[0], location[1] + height1);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                et_keywords.setText(adapter.getItem(position).toString());
                // The name must be set before doSearchQueryByAddr, which copies it into the route
                // panel; "1" makes the geocoded address the destination.
                departMentName = departmentList.get(position).getNameservice();
                getLatLonType = "1";
                // The department's address, not its name, is geocoded as the destination.
                doSearchQueryByAddr(departmentList.get(position).getAddress());
                // Replaces the adapter text set above, so the box ends up showing the department
                // name.
                et_keywords.setText(departmentList.get(position).getNameservice());

                SoftInputUtil.hideSoftInput(context, et_keywords);
                // This runs after doSearchQueryByAddr, so it shows the panel even when the
                // no-location branch has just hidden it.
                ll_road.setVisibility(View.VISIBLE);
                // The popup closes after each pick.
                window.dismiss();
            }
        });
    }

    /**
     * 监听返回按钮
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key is still passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //根据请求码返回对应的权限
    private String getPermissionString(int requestCode) {
        // Inverse of the request codes: 100 maps to fine location and 101 to external-storage
        // write.
        switch (requestCode) {
            case LOCATION_PERMISSION_CODE:
                return Manifest.permission.ACCESS_FINE_LOCATION;
            case STORAGE_PERMISSION_CODE:
                return Manifest.permission.WRITE_EXTERNAL_STORAGE;
            default:
                // An empty string tells callers the code has no permission mapped to it.
                return "";
        }
    }
}
