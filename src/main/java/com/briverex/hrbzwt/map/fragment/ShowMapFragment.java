/*
 * Shows a map, finds the device's position once, geocodes a fixed destination address and plans
 * driving or bus routes to it from a typed start address. onCreateView sets up the views and the
 * location client, then checks permissions and starts locating. Each fix goes through
 * onLocationChanged into changeLocation, which moves the marker and camera and, while the static
 * ConstantString.IS_FIRST_IN flag is set, geocodes the destination; a "changeFragment" broadcast
 * does the same. The shared field getLatLonType tells onGeocodeSearched whether a geocoded point
 * is the destination ("1") or the start ("2"). A start point triggers searchRouteResult, and its
 * async callback draws the route, so the destination must be geocoded first.
 */
package com.briverex.hrbzwt.map.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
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
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.map.HintDialogFragment;
import com.briverex.hrbzwt.map.overlay.BusRouteOverlay;
import com.briverex.hrbzwt.map.overlay.DrivingRouteOverlay;
import com.briverex.hrbzwt.map.overlay.PoiOverlay;
import com.briverex.hrbzwt.util.SignUtil;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;

import java.util.List;

/**
 * Acts as its own listener for location fixes, permission hint dialog buttons, POI, geocode and
 * route search results, marker taps and button clicks, so every async result comes back into this
 * one instance and its fields.
 */
public class ShowMapFragment extends Fragment implements AMapLocationListener, HintDialogFragment.DialogFragmentCallback, PoiSearch.OnPoiSearchListener,
        AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener,View.OnClickListener {
    public static final String TAG = ShowMapFragment.class.getSimpleName();
    private MapView mapView;
    private AMap aMap;
    // 声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Last successful fix, or null until the first one arrives. Its city limits geocode and POI
     * searches, and its city code is sent with bus route queries.
     */
    private AMapLocation myAMapLocation = null;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient = null;
    private static final int LOCATION_PERMISSION_CODE = 100;
    private static final int STORAGE_PERMISSION_CODE = 101;

    /**
     * The single position marker. changeLocation moves it after creating it once, and it is reset
     * to null whenever aMap.clear() removes it from the map.
     */
    private Marker locMarker;
    private TextView tv_location_hint,tv_road_department_name,tv_road_loaction,tv_road_intoruduction,tv_road_phone;
    private TextView tv_road;
    private LinearLayout ll_road;
    private EditText et_road_addr;
    private PoiResult poiResult; // poi查询返回的结果
    /**
     * Zero-based page index sent with POI queries; doSearchQueryByPoi resets it to 0 on each
     * search.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private GeocodeSearch geocoderSearch;//地址查询

    //路线规划
    private RouteSearch mRouteSearch;
    /**
     * Route end point, set only when a geocode runs with getLatLonType "1"; it stays null until
     * the destination has been geocoded.
     */
    private LatLonPoint latLonPoint1;
    /**
     * Route start point, taken from the geocoded text of et_road_addr when getLatLonType is "2".
     */
    private LatLonPoint latLonPoint2;
    private final int ROUTE_TYPE_BUS = 1;
    private final int ROUTE_TYPE_DRIVE = 2;
    /**
     * Must be set before doSearchQueryByAddr, because onGeocodeSearched reads it when the result
     * arrives: "1" stores the destination, "2" stores the start and plans a route, and any other
     * value stores nothing.
     */
    private String getLatLonType = "";
    private String fromOrGoto = "goTo";
    /**
     * "car" selects a driving route in onGeocodeSearched; any other value, including "" and "bus",
     * selects a bus route.
     */
    private String routeType = "";
    private Button btn_car,btn_bus;
    private PopupWindow window;
    private LocationReceiver locationReceiver;
    //注册广播，一进入加载公安XXX地址
    @Override
    public void onResume() {
        super.onResume();
        locationReceiver = new LocationReceiver();
        getActivity().registerReceiver(locationReceiver, new IntentFilter("changeFragment"));
        // MapView has to be told about host lifecycle events; onPause and onDestroy forward them
        // the same way.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that was never
        // registered throws, so the two calls must stay matched.
        getActivity().unregisterReceiver(locationReceiver);
        mapView.onPause();
    }

    //广播接收者刷新公安局XX地址
    private class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Marks the coming geocode result as the destination, so it fills latLonPoint1 and the
            // address label instead of starting a route search.
            getLatLonType = "1";
            doSearchQueryByAddr(ConstantString.MAP_AREA_INFO);
            ll_road.setVisibility(View.VISIBLE);
            tv_road_department_name.setText(ConstantString.MAP_DEPARTMENT_INFO);
            tv_road_phone.setText(ConstantString.MAP_DEPARTMENT_PHONE);
            tv_road_intoruduction.setText(ConstantString.MAP_DEPARTMENT_INTRUDUCTION);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_show_map, container, false);
        // initLocation must run before the permission checks, because checkLocationPermission and
        // the pre-M branch may call startLocation, which uses mlocationClient.
        initview(savedInstanceState, view);
        initLocation();
        checkStoragePermission();
        // Runtime permission checks exist only from API 23; older devices hold install-time
        // permissions, so locating starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        } else {
            startLocation();
        }
        // The dialog stays up until a location callback, changeLocation or a location permission
        // denial closes it.
        U.showLoadingDialog(getActivity());
        return view;
    }

    //初始化控件
    private void initview(Bundle savedInstanceState, View view) {
        mapView = (MapView) view.findViewById(R.id.map);
        ll_road = (LinearLayout) view.findViewById(R.id.ll_road);
        tv_road = (TextView) view.findViewById(R.id.tv_road);
        tv_road_department_name = (TextView) view.findViewById(R.id.tv_road_department_name);
        tv_road_loaction = (TextView) view.findViewById(R.id.tv_road_loaction);
        tv_road_intoruduction = (TextView) view.findViewById(R.id.tv_road_intoruduction);
        tv_road_phone = (TextView) view.findViewById(R.id.tv_road_phone);
        tv_location_hint = (TextView) view.findViewById(R.id.tv_location_hint);
        et_road_addr = (EditText) view.findViewById(R.id.et_road_addr);
        btn_car = (Button) view.findViewById(R.id.btn_car);
        btn_bus = (Button) view.findViewById(R.id.btn_bus);
        btn_car.setOnClickListener(this);
        btn_bus.setOnClickListener(this);
        tv_road.setOnClickListener(this);

        // The map view must receive onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);//创建地图
        // Keeps the existing map object and its marker click listener if one is already set.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMarkerClickListener(this);
        }
        Log.i(TAG, "SHA1: " + SignUtil.sHA1(getActivity()));
        // The info panel stays hidden until doSearchQueryByAddr or the first-entry path shows it.
        ll_road.setVisibility(View.GONE);
        mRouteSearch = new RouteSearch(getActivity());
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * 检查位置权限
     */
    private void checkLocationPermission() {
        // Without the permission a request or a hint dialog follows, and locating starts later
        // from onRequestPermissionsResult; with it, locating starts at once.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//权限未被授予
            Log.i("MY", "没有权限");
            requestPermission(LOCATION_PERMISSION_CODE);
        } else {//已被授予
            startLocation();
        }
    }

    /**
     * 检查存储的权限
     */
    private void checkStoragePermission() {
        // Only requests the permission; nothing here waits for the result, so the location flow
        // goes on at the same time.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//权限未被授予
            Log.i("MY", "没有权限");
            requestPermission(STORAGE_PERMISSION_CODE);
        }
    }

    /**
     * 编辑获取权限的类型
     */
    private void requestPermission(final int permissonCode) {
        // Codes other than 100 and 101 map to "", and the check below stops the method for them.
        String permission = getPermissionString(permissonCode);

        if (IsEmptyOrNullString(permission)) {//如果传入的权限类型有误则不再接着执行代码
            return;
        }
        // Rationale is true after an earlier denial without "don't ask again". The hint dialog
        // carries the request code, and its positive button comes back through doPositiveClick.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {//如果不是第一次，用户拒绝了，则进行弹框提示给用户
            if (permissonCode == LOCATION_PERMISSION_CODE) {
                HintDialogFragment.newInstance(R.string.location_description_title,
                        R.string.location_description_why_we_need_the_permission, permissonCode).
                        show(getFragmentManager(), HintDialogFragment.class.getSimpleName());//前一个spring为标题，后一个为内容，坐标的权限为100，不断的传递过程
            } else if (permissonCode == STORAGE_PERMISSION_CODE) {
                HintDialogFragment.newInstance(R.string.storage_description_title,
                        R.string.storage_description_why_we_need_the_permission, permissonCode).
                        show(getFragmentManager(), HintDialogFragment.class.getSimpleName());//前一个spring为标题，后一个为内容，存储的权限为101
            }
        } else {//如果是第一次进，不是拒绝，则申请获取权限
            // First request, or "don't ask again" was chosen; the answer arrives in
            // onRequestPermissionsResult with the same code.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{permission},
                    permissonCode);//执行申请权限的方法
        }
    }

    /**
     * 检查判断字符为空的工具方法
     */
    public static boolean IsEmptyOrNullString(String _string) {
        // Whitespace-only strings count as empty, e.g. "  " trims to length 0 and returns true.
        return (_string == null) || (_string.trim().length() == 0);
    }

    //初始化mlocationClient 高德的实例
    private void initLocation() {

        //初始化client
        mlocationClient = new AMapLocationClient(getActivity().getApplicationContext());

        //设置定位回调监听
        mlocationClient.setLocationListener(this);

        // Hight_Accuracy is the library's own constant name.
        mLocationOption = new AMapLocationClientOption();

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);

    }

    /**
     * 定位监听回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        U.closeLoadingDialog();
        // Error code 0 is the only success case; any other code is logged and toasted with the
        // library's error text.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // 可在其中解析amapLocation获取相应内容。
            double longitude = aMapLocation.getLongitude();
            double latitude = aMapLocation.getLatitude();
            // Stored before changeLocation runs, because the first-entry geocode inside it needs
            // this fix's city.
            myAMapLocation = aMapLocation;
            LatLng latLng = new LatLng(latitude, longitude);
            changeLocation(latLng);
        } else {
            //定位失败:
            String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
            Log.e("AmapErr", errText);
            Toast.makeText(getActivity(), errText, Toast.LENGTH_LONG).show();

        }
    }


    /**
     * 定位之后改变地图上的位置
     */
    private void changeLocation(LatLng latLng) {
        U.closeLoadingDialog();
        // The first call adds a marker, and later calls move the same one, so only one position
        // marker exists unless the map is cleared.
        if (locMarker == null) {
            MarkerOptions markerOption = new MarkerOptions()
                    .position(latLng);
            locMarker = aMap.addMarker(markerOption);
        } else {
            locMarker.setPosition(latLng);
        }
        // Moves without animation to zoom level 15.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        // The static flag is cleared in the same call that starts the geocode. When
        // onGeocodeSearched calls changeLocation again, this block is skipped, so the search does
        // not loop. onDestroy sets the flag back to true.
        if (ConstantString.IS_FIRST_IN) {
            U.showLoadingDialog(getActivity());
            getLatLonType = "1";
            doSearchQueryByAddr(ConstantString.MAP_AREA_INFO);
            ll_road.setVisibility(View.VISIBLE);
            tv_road_department_name.setText(ConstantString.MAP_DEPARTMENT_INFO);
            tv_road_phone.setText(ConstantString.MAP_DEPARTMENT_PHONE);
            tv_road_intoruduction.setText(ConstantString.MAP_DEPARTMENT_INTRUDUCTION);
            // Cleared before the async geocode returns, so the geocode callback's own
            // changeLocation calls do not search again.
            ConstantString.IS_FIRST_IN = false;
        }
    }

    /**
     * 根据定位结果，定位
     */
    private void startLocation() {
        //启动定位
        mlocationClient.startLocation();
        Log.i("MY", "startLocation");
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // Stops and releases the client; later startLocation calls would need a new initLocation.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Dispatches on the request code passed to requestPermissions; other codes go to the
        // default handler.
        switch (requestCode) {
            case LOCATION_PERMISSION_CODE:
                // The grant array is empty when the request was interrupted, so the length check
                // comes before reading the first entry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//判断是否取消授权，如果没有取消则为true
                    Log.i("MY", "定位权限已获取");
                    // Locating starts only after the grant, so the one-shot fix still arrives when
                    // permission was missing at first.
                    startLocation();
                } else {//如果取消了就需要弹框
                    Log.i("MY", "定位权限被拒绝");
                    // Closes the dialog from onCreateView, since no location callback will come to
                    // close it.
                    U.closeLoadingDialog();
                    // Rationale false right after a denial means "don't ask again" was chosen. The
                    // dialog's positive button then leads to the app settings screen through
                    // doPositiveClick.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                        //false 勾选了不再询问，并引导用户去设置中手动设置
                        HintDialogFragment.newInstance(R.string.location_description_title,
                                R.string.location_description_why_we_need_the_permission, requestCode).
                                show(getFragmentManager(), HintDialogFragment.class.getSimpleName());
                        Log.i("MY", "false 勾选了不再询问，并引导用户去设置中手动设置");
                    }
                }
                break;
            case STORAGE_PERMISSION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//判断是否取消授权，如果没有取消则为true
                    // Storage grants need no further work here beyond the default handling.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                } else {//如果取消了就需要弹框
                    Log.i("MY", "定位权限被拒绝");
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //false 勾选了不再询问，并引导用户去设置中手动设置
                        HintDialogFragment.newInstance(R.string.storage_description_title,
                                R.string.storage_description_why_we_need_the_permission, requestCode).
                                show(getFragmentManager(), HintDialogFragment.class.getSimpleName());
                        Log.i("MY", "false 勾选了不再询问，并引导用户去设置中手动设置");
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * 获取要处理的权限，存储位置等
     */
    private String getPermissionString(int permissonCode) {
        // Maps each request code to its permission name; unknown codes give "", which callers
        // treat as stop.
        switch (permissonCode) {
            case LOCATION_PERMISSION_CODE:
                return Manifest.permission.ACCESS_FINE_LOCATION;
            case STORAGE_PERMISSION_CODE:
                return Manifest.permission.WRITE_EXTERNAL_STORAGE;

            default:
                return "";
        }
    }
    /*
    空实现这个是因为这个弹框默认里面有两个按钮，消极和积极的按钮，在这里用不到所以就空着
     */
    @Override
    public void doNegativeClick(int requestCode) {

    }
    /**
     * 弹框同意的信息
     */
    @Override
    public void doPositiveClick(int requestCode) {
        // The dialog's request code is mapped back to the permission it was shown for; unknown
        // codes end the method.
        String permission = getPermissionString(requestCode);


        if (IsEmptyOrNullString(permission)) {//如果传入的权限类型有误则不再接着执行代码
            return;
        }

        //如果点击过了拒绝之后出现的权限框，则再次申请
        //否则不能再弹出来了，需要跳转到设置中手动设置
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {


            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{permission},
                    requestCode);
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getActivity().getPackageName());
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQueryByPoi(String addr) {
        // Each search restarts at page 0 with at most 10 items, in the city of the last fix. The
        // new query object replaces the field, which onPoiSearched uses to ignore older results.
        currentPage = 0;
        query = new PoiSearch.Query(addr, "", myAMapLocation.getCity());// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 开始地址转Latlng
     */
    protected void doSearchQueryByAddr(String address) {
        // The geocode runs only when a fix with a city exists; otherwise the panel is hidden and a
        // failure toast shown, whatever getLatLonType holds.
        geocoderSearch = new GeocodeSearch(getActivity());
        if (myAMapLocation!=null) {

            if (myAMapLocation.getCity() != null) {
                // The city from the fix limits the search area for the address text.
                GeocodeQuery query1 = new GeocodeQuery(address, myAMapLocation.getCity());
                geocoderSearch.setOnGeocodeSearchListener(this);
                geocoderSearch.getFromLocationNameAsyn(query1);
                ll_road.setVisibility(View.VISIBLE);
                // The location label shows only the destination address, so a typed start address
                // does not replace it.
                if (getLatLonType.equals("1")) {
                    tv_road_loaction.setText(address);
                }
                tv_road_department_name.setText(ConstantString.MAP_DEPARTMENT_INFO);
                tv_road_phone.setText(ConstantString.MAP_DEPARTMENT_PHONE);
                tv_road_intoruduction.setText(ConstantString.MAP_DEPARTMENT_INTRUDUCTION);

            } else {
                ll_road.setVisibility(View.GONE);
                ToastUtil.showToast("定位失败！");
            }
        }else {
            ll_road.setVisibility(View.GONE);
            ToastUtil.showToast("定位失败！");
        }

    }
    // 实现GeocodeSearch.OnGeocodeSearchListener接口的两个方法  转换地址
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {}
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Only code 1000 with at least one address counts as success, and the first address is
        // used. Any other outcome shows the route failure toast, including a failed destination
        // geocode.
        if (i == 1000 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                && geocodeResult.getGeocodeAddressList().size() > 0) {
            Double latitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
            Double longitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
            // Moves the single marker and the camera to the geocoded point.
            changeLocation(new LatLng(latitude, longitude));
            //地址转LatLon
            if (getLatLonType.equals("1")) {//排除错误
                latLonPoint1 = new LatLonPoint(latitude, longitude);//公安局的经纬度
            } else if (getLatLonType.equals("2")) {
                // The start is the geocoded point of the typed text.
                latLonPoint2 = new LatLonPoint(latitude, longitude);//起点的经纬度
                // Both kinds of route get the same mode value 2, from the typed start to the
                // destination stored earlier.
                if (routeType.equals("car")) {
                    searchRouteResult(latLonPoint2, latLonPoint1, ROUTE_TYPE_DRIVE, 2);
                } else {
                    searchRouteResult(latLonPoint2, latLonPoint1, ROUTE_TYPE_BUS, 2);
                }
            }
            changeLocation(new LatLng(latitude, longitude));
        } else {
            ToastUtil.showToast("路线规划失败，请重试！");
        }


    }

    /**
     * POI搜索返回的结果
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Closes any loading dialog, even when the search failed.
        U.closeLoadingDialog();
        if (rcode == 1000) {//返回的错误码===1000
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results whose query is not the current query field came from an earlier search
                // and are dropped.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();

                    if (poiItems != null && poiItems.size() > 0) {
                        // A new overlay is built for each result, removed and then added, and the
                        // camera zoomed to cover all its items.
                        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();
                    } else if (suggestionCities != null && suggestionCities.size() > 0) {
                    } else {
                        ToastUtil.showToast(R.string.no_result);
                    }
                }
            } else {
                ToastUtil.showToast(R.string.no_result);
            }
        } else {
            ToastUtil.showToast("错误码:" + rcode);
        }
    }

    /**
     * POI搜索结果返回的Poi item
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    //点击了地址标记，记录其位置
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker tap handling in place; the tap is only
        // logged.
        Log.i("0602", "marker点击：" + marker.getPosition());
        return false;
    }
    /**
     * 得到我们需要的经纬度进行路线规划
     */
    public void searchRouteResult(LatLonPoint startPoint,LatLonPoint endPoint,int routeType,int mode) {
        // A null end point means the destination has not been geocoded yet, e.g. the first-entry
        // geocode failed, so no route is requested.
        if (startPoint == null) {
            ToastUtil.showToast("起点未设置");
            return;
        }
        if (endPoint == null) {
            ToastUtil.showToast("终点未设置");
            return;
        }
        // Start and end go into the request as given; onGeocodeSearched passes the typed start
        // first and the destination second.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint,
                endPoint);
        // Route types other than 1 and 2 issue no request and give no feedback.
        if (routeType == ROUTE_TYPE_BUS) {// 公交路径规划
            // 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode, myAMapLocation.getCityCode(), 0);
            mRouteSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
        } else if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * 驾车路径搜索结果
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Only code 1000 with a non-empty path list draws anything, and only the first path is
        // used. Its start and end markers come from the positions echoed back in the result.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    final DrivePath drivePath = result.getPaths().get(0);


                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(getActivity(),
                            aMap, drivePath, result.getStartPos(),
                            result.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    // Removes and adds the overlay before zooming the camera to the route bounds.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {
                    ToastUtil.showToast(R.string.no_result);
                }
            } else {
                ToastUtil.showToast(R.string.no_result);
            }
        } else {
            ToastUtil.showToast("错误码:" + errorCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the static flag makes the next instance of this fragment geocode the
        // destination again on its first fix.
        ConstantString.IS_FIRST_IN = true;
        // The location client is released before the map view is destroyed.
        destroyLocation();
        mapView.onDestroy();
    }

    //点击事件的实现
    @Override
    public void onClick(View v) {

        // The layout's own car and bus buttons take the typed text as start without clearing the
        // map, unlike the popup's buttons.
        switch (v.getId()) {
            case R.id.btn_car:
                routeType = "car";
                getLatLonType = "2";
                doSearchQueryByAddr(StrUtils.getEdtTxtContent(et_road_addr));
                break;
            case R.id.btn_bus:
                routeType = "bus";
                getLatLonType = "2";
                doSearchQueryByAddr(StrUtils.getEdtTxtContent(et_road_addr));
                break;
            // Fills the address field with the current fix's address, then opens the popup to
            // choose the route type.
            case R.id.tv_road://将定位到的信息加入到et
                if (myAMapLocation!=null) {
                    fromOrGoto = "from";
                    et_road_addr.setText("");
                    et_road_addr.setText(myAMapLocation.getAddress());
                    showPopwindow(getActivity(), R.id.map);
                }else {
                    ToastUtil.showToast("定位失败，请重试");
                }
                break;
        }
    }


    //展示popwindow弹窗显示出所有的需要步骤
    private void showPopwindow(Context context, int showId) {
        // The host window is dimmed to alpha 0.5 while the popup is shown; onDismiss sets alpha
        // back to 1.
        getActivity().getWindow().getAttributes().alpha = Float.parseFloat("0.5");
        View view = LayoutInflater.from(context).inflate(R.layout.pop_show_btn, null);
        // These buttons come from the popup layout and hide the fields of the same name, which
        // belong to the fragment's layout.
        final Button btn_car = (Button) view.findViewById(R.id.btn_car);
        final Button btn_bus = (Button) view.findViewById(R.id.btn_bus);

        // 创建一个  popWindow  参数2,3：指的是宽度和高度
        window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btn_bus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear() removes every marker and overlay, so locMarker is nulled and
                // changeLocation will add a new marker instead of moving a removed one.
                aMap.clear();
                locMarker = null;
                routeType = "bus";
                getLatLonType = "2";
                doSearchQueryByAddr(StrUtils.getEdtTxtContent(et_road_addr));
                window.dismiss();
            }
        });
        btn_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aMap.clear();
                locMarker = null;
                routeType = "car";
                getLatLonType = "2";
                doSearchQueryByAddr(StrUtils.getEdtTxtContent(et_road_addr));
                window.dismiss();
            }
        });
        window.setAnimationStyle(R.style.mypopwindow_anim_style_down);
        // Shown centred over the view with the given id in the host activity, here the map view.
        window.showAtLocation((View) ((Activity) context).findViewById(showId), Gravity.CENTER, 0, 0);
        window.setFocusable(true);
        window.setOutsideTouchable(true);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // Like the driving callback, this uses only code 1000 and the first path, and it also
        // shows node icons. It adds without calling removeFromMap first, while the popup buttons
        // clear the map beforehand.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                Log.i(TAG, "**************1********* " );
                if (result.getPaths().size() > 0) {
                    Log.i(TAG, "**************2********* " );
                    final BusPath busPath = result.getPaths().get(0);
                    BusRouteOverlay busRouteOverlay = new BusRouteOverlay(getActivity(), aMap, busPath, result.getStartPos(), result.getTargetPos());
                    busRouteOverlay.setNodeIconVisibility(true);//设置是否显示节点标签
                    busRouteOverlay.addToMap();
                    busRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {
                    Log.i(TAG, "**************3********* " );
                    ToastUtil.showToast(R.string.no_result);
                } else {
                    Log.i(TAG, "**************4********* " );
                    ToastUtil.showToast(R.string.no_result);
                }
            } else {
                Log.i(TAG, "**************5********* " );
                ToastUtil.showToast(R.string.no_result);
            }
        } else {
            Log.i(TAG, "**************6********* " );
            ToastUtil.showToast("路线规划失败");
        }
    }


    /**
     * searchRouteResult requests only bus and driving routes, so the walking and riding callbacks
     * have nothing to handle.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
