/*
 * Shows a map that locates the device once, geocodes a fixed department address to mark the route
 * end, and plans a driving or bus route to it from an address the user types. onCreate sets up the
 * views and a one-shot AMap location client, asks for storage permission and, on API 23 and up,
 * location permission. The first fix goes through onLocationChanged to changeLocation, which on
 * first entry (ConstantString.IS_FIRST_IN) geocodes ConstantString.MAP_AREA_INFO with
 * getLatLonType "1". The car and bus buttons geocode the typed start with getLatLonType "2", and
 * onGeocodeSearched then calls searchRouteResult, whose async results the route callbacks draw as
 * overlays. myAMapLocation, latLonPoint1/2, getLatLonType and routeType are the shared state that
 * ties each async reply to its purpose.
 */
package com.briverex.hrbzwt.map.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeAddress;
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
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.base.BaseActivity;
import com.briverex.hrbzwt.map.HintDialogFragment;
import com.briverex.hrbzwt.map.fragment.ShowMapFragment;
import com.briverex.hrbzwt.map.overlay.BusRouteOverlay;
import com.briverex.hrbzwt.map.overlay.DrivingRouteOverlay;
import com.briverex.hrbzwt.map.overlay.PoiOverlay;
import com.briverex.hrbzwt.util.SignUtil;
import com.briverex.hrbzwt.util.StrUtils;
import com.briverex.hrbzwt.util.ToastUtil;
import com.briverex.hrbzwt.util.U;

import java.util.List;

/**
 * initview looks up every view in this layout, so the layout must already be set when onCreate
 * calls initview.
 */
@ContentView(R.layout.fragment_show_map)
public class MapGuideActivity extends BaseActivity implements AMapLocationListener,
        HintDialogFragment.DialogFragmentCallback, PoiSearch.OnPoiSearchListener, AMap.OnMarkerClickListener,
        GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener,View.OnClickListener{
    /**
     * Uses ShowMapFragment's simple name, so this activity's log lines appear under that
     * fragment's tag.
     */
    public static final String TAG = ShowMapFragment.class.getSimpleName();
    private MapView mapView;

    /**
     * Built in initLocation, started by startLocation, and stopped, destroyed and set to null by
     * destroyLocation in onDestroy.
     */
    private AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;
    /**
     * Created by the first changeLocation call and only moved by later calls, so the current point
     * has a single marker object.
     */
    private Marker locMarker;
    private AMap aMap;
    /**
     * The request codes go through requestPermission, onRequestPermissionsResult and
     * HintDialogFragment, and getPermissionString maps them back to permission names.
     */
    private static final int LOCATION_PERMISSION_CODE = 100;
    private static final int STORAGE_PERMISSION_CODE = 101;
    /**
     * Holds the last successful fix and stays null until one arrives. doSearchQueryByAddr reads
     * its city, and bus routes read its city code.
     */
    private AMapLocation myAMapLocation = null;
    private PoiSearch poiSearch;
    /**
     * Kept so onPoiSearched can draw only the results that answer the latest query.
     */
    private PoiSearch.Query query;
    private LinearLayout ll_road,ll_introduce;
    /**
     * latLonPoint1 is the geocoded department address (route end) and latLonPoint2 is the geocoded
     * start the user typed.
     */
    private LatLonPoint latLonPoint1, latLonPoint2;
    private TextView tv_road,tv_road_loaction,tv_road_department_name,tv_road_phone,
            tv_road_intoruduction,tv_location_hint;
    /**
     * Route kinds that searchRouteResult accepts. Any other value sends no query.
     */
    private final int ROUTE_TYPE_BUS = 1;
    private final int ROUTE_TYPE_DRIVE = 2;
    private GeocodeSearch geocoderSearch;
    private PoiResult poiResult;
    private RouteSearch mRouteSearch;
    private EditText et_road_addr;
    private Button btn_car,btn_bus;
    private PopupWindow window;
    /**
     * Set just before each doSearchQueryByAddr call so onGeocodeSearched knows whether the
     * coordinates are the route end ("1") or the start ("2").
     */
    private String getLatLonType = "";
    private String fromOrGoto = "goTo";
    /**
     * "car" or "bus". onGeocodeSearched plans a drive only for "car" and a bus route for any other
     * value.
     */
    private String routeType = "";
    /**
     * Reset to 0 by each POI search, so every search asks for the first page.
     */
    private int currentPage = 0;
    private FrameLayout frameLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Location starts either here (below API 23, where granted permissions need no runtime
        // request) or later in onRequestPermissionsResult once the user grants it.
        super.onCreate(savedInstanceState);
        initview(savedInstanceState);
        initLocation();
        checkStoragePermission();
        if (Build.VERSION.SDK_INT >= 23) {
            checkLocationPermission();
        } else {
            startLocation();
        }
        ll_introduce.setVisibility(View.GONE);
        // The loading dialog is closed by onLocationChanged, changeLocation, onPoiSearched, or a
        // denied location request.
        U.showLoadingDialog(this);
    }


    /**
     * Binds the views and click listeners. It also creates the map and the one RouteSearch used
     * for every route query.
     */
    private void initview(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map);
        ll_road = (LinearLayout) findViewById(R.id.ll_road);
        ll_introduce = (LinearLayout) findViewById(R.id.ll_introduce);
        tv_road= (TextView) findViewById(R.id.tv_road);
        tv_road_department_name= (TextView) findViewById(R.id.tv_road_department_name);
        tv_road_loaction= (TextView) findViewById(R.id.tv_road_loaction);
        tv_road_intoruduction= (TextView) findViewById(R.id.tv_road_intoruduction);
        tv_road_phone= (TextView) findViewById(R.id.tv_road_phone);
        tv_location_hint= (TextView) findViewById(R.id.tv_location_hint);
        et_road_addr= (EditText) findViewById(R.id.et_road_addr);
        btn_car= (Button) findViewById(R.id.btn_car);
        btn_bus= (Button) findViewById(R.id.btn_bus);
        frameLayout = (FrameLayout) findViewById(R.id.fr_parent);
        frameLayout.setBackgroundDrawable(new ColorDrawable(0));
        btn_car.setOnClickListener(this);
        btn_bus.setOnClickListener(this);
        tv_road.setOnClickListener(this);
        // The MapView must receive onCreate with the saved state before getMap is used; onResume,
        // onPause and onDestroy below keep forwarding the lifecycle to it.
        mapView.onCreate(savedInstanceState);

        // The null check makes the map and its marker listener be fetched and set only once per
        // activity.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMarkerClickListener(this);
        }
        String sha1 = SignUtil.sHA1(MapGuideActivity.this);
        Log.i(TAG,"SHA1: "+sha1);
        ll_road.setVisibility(View.GONE);
        // Each route query reuses this object, and its results come back to onBusRouteSearched or
        // onDriveRouteSearched.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);


    }

    /**
     * If the permission is already granted, location starts at once. Otherwise it starts only from
     * onRequestPermissionsResult after the user grants it.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Log.i("MY", "没有权限");
            //申请定位权限
            requestPermission(LOCATION_PERMISSION_CODE);

        } else {
            startLocation();
        }
    }

    /**
     * Only asks for the permission. A grant is handed to the base class and nothing here starts
     * from it.
     */
    private void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Log.i("MY", "没有权限");
            //申请WRITE_EXTERNAL_STORAGE权限
            requestPermission(STORAGE_PERMISSION_CODE);
        }
    }

    @Override
    public void initViews() {

    }

    /**
     * An unknown code maps to "" and nothing is asked. If the system says a rationale should be
     * shown, a HintDialogFragment explains the need first, and its positive button comes back
     * through doPositiveClick. Otherwise the system permission dialog is opened directly.
     */
    public void requestPermission(int permissionCode) {
        String permission = getPermissionString(permissionCode);
        if (!IsEmptyOrNullString(permission)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                if (permissionCode == LOCATION_PERMISSION_CODE) {
                    HintDialogFragment.newInstance(R.string.location_description_title,
                            R.string.location_description_why_we_need_the_permission, permissionCode)
                            .show(getFragmentManager(), HintDialogFragment.class.getSimpleName());
                } else if (permissionCode == STORAGE_PERMISSION_CODE) {
                    HintDialogFragment.newInstance(R.string.storage_description_title,
                            R.string.storage_description_why_we_need_the_permission, permissionCode)
                            .show(getFragmentManager(), HintDialogFragment.class.getSimpleName());
                }
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, permissionCode);
            }
        }
    }

    /**
     * Maps a request code to its manifest permission. Any other code returns "", which the callers
     * treat as nothing to request.
     */
    private String getPermissionString(int permissionCode) {
        String permission = "";
        switch (permissionCode) {
            case LOCATION_PERMISSION_CODE:
                permission = Manifest.permission.ACCESS_FINE_LOCATION;
                break;
            case STORAGE_PERMISSION_CODE:
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
        }
        return permission;
    }


    //初始化定位
    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式
        mLocationOption = new AMapLocationClientOption();
        // With once-location on, each startLocation call yields a single fix. After that, the
        // marker moves only through changeLocation calls made from geocode results.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The dialog is closed even for a null or failed fix, because no further fix comes from a
        // one-shot request.
        U.closeLoadingDialog();
        if (aMapLocation != null) {
            // Error code 0 is success. On failure, myAMapLocation keeps its previous value, so the
            // address searches still see no city if no fix ever succeeded.
            if (aMapLocation.getErrorCode() == 0) {
                double lo = aMapLocation.getLongitude();
                double la = aMapLocation.getLatitude();
                myAMapLocation = aMapLocation;
                // LatLng takes latitude first, then longitude.
                LatLng latLng = new LatLng(la, lo);
                changeLocation(latLng);
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
                Toast.makeText(this,errText,Toast.LENGTH_LONG).show();
            }
        }
    }



    /**
     * Puts the marker at the point and moves the camera there at zoom 15. On the first entry it
     * also starts the department geocode and fills the info panel.
     */
    private void changeLocation(LatLng latLng) {
        U.closeLoadingDialog();
        if (locMarker == null){
            locMarker = aMap.addMarker(new MarkerOptions().position(latLng));
        }else {
            locMarker.setPosition(latLng);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
       if (ConstantString.IS_FIRST_IN){
           getLatLonType = "1";
           doSearchQueryByAddr(ConstantString.MAP_AREA_INFO);
           ll_road.setVisibility(View.VISIBLE);
           tv_road_department_name.setText(ConstantString.MAP_DEPARTMENT_INFO);
           tv_road_phone.setText(ConstantString.MAP_DEPARTMENT_PHONE);
           tv_road_intoruduction.setText(ConstantString.MAP_DEPARTMENT_INTRUDUCTION);
           // Clearing the flag here stops a loop: onGeocodeSearched calls changeLocation with the
           // department point, and with the flag still set each call would start another
           // department geocode.
           ConstantString.IS_FIRST_IN = false;
       }



    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array is treated as a denial.
        switch (requestCode) {
            case LOCATION_PERMISSION_CODE:
                if ((grantResults.length > 0)
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意授权
                    Log.i("MY", "定位权限已获取");
                    startLocation();
                } else {
                    //用户拒绝授权
                    Log.i("MY", "定位权限被拒绝");
                    // A denied location request means no fix will arrive, so the loading dialog is
                    // closed here.
                    U.closeLoadingDialog();
                    // A false rationale after a denial means the system will not show its dialog
                    // again. The hint dialog's positive button then opens the app settings through
                    // doPositiveClick.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        HintDialogFragment.newInstance(R.string.location_description_title,
                                R.string.location_description_why_we_need_the_permission,
                                requestCode).show(getFragmentManager(),
                                HintDialogFragment.class.getSimpleName());
                        Log.i("MY", "false 勾选了不再询问，并引导用户去设置中手动设置");
                    }
                }
                break;
            case STORAGE_PERMISSION_CODE:
                if ((grantResults.length > 0)
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意授权
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                } else {
                    //用户拒绝授权
                    Log.i("MY", "定位权限被拒绝");
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        HintDialogFragment.newInstance(R.string.storage_description_title,
                                R.string.storage_description_why_we_need_the_permission,
                                requestCode).show(getFragmentManager(), HintDialogFragment.class.getSimpleName());
                        Log.i("MY", "false 勾选了不再询问，并引导用户去设置中手动设置");
                    }
                }
                break;

            default:
                // Codes other than the two above are left to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }




    private void startLocation() {
        mlocationClient.startLocation();
        Log.i("MY", "startLocation");
    }

    /**
     * The null check makes a second call do nothing, because the first call sets the client to
     * null.
     */
    private void destroyLocation() {
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
            mlocationClient = null;
        }
    }

    /**
     * Whitespace counts as empty: "  " trims to length 0 and returns true.
     */
    public static boolean IsEmptyOrNullString(String s) {
        return (s == null) || (s.trim().length() == 0);
    }

    /**
     * If a rationale may still be shown, the permission is requested again. Otherwise the system
     * dialog will not appear, so the app's details screen in Settings is opened for the user to
     * grant it by hand.
     */
    @Override
    public void doPositiveClick(int requestCode) {
        // Button was clicked in the dialog; request the permission again or navigate to settings
        String permission = getPermissionString(requestCode);
        if (!IsEmptyOrNullString(permission)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            } else {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    /**
     * Declining the hint dialog leaves the permission unchanged and starts nothing.
     */
    @Override
    public void doNegativeClick(int requestCode) {

    }

    /**
     * Needs an earlier successful fix, since it reads myAMapLocation's city to limit the search.
     * Results arrive in onPoiSearched ten items per page, starting with page 0.
     */
    protected void doSearchQueryByPoi(String keyword) {
        currentPage = 0;
        query = new PoiSearch.Query(keyword, "", myAMapLocation.getCity());// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiItem
        query.setPageNum(currentPage);// 设置查第一页
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Geocodes the text within the current fix's city, and the reply goes to onGeocodeSearched.
     * Without a fix or city it hides the panel and shows a toast instead. The panel is filled at
     * once, before the reply arrives.
     */
    protected void doSearchQueryByAddr(String keyword) {
        geocoderSearch = new GeocodeSearch(this);//将地址转换为经纬度
        if (myAMapLocation != null && myAMapLocation.getCity() != null) {
            GeocodeQuery geoquery = new GeocodeQuery(keyword, myAMapLocation.getCity());
            geocoderSearch.setOnGeocodeSearchListener(this);
            geocoderSearch.getFromLocationNameAsyn(geoquery);
              ll_road.setVisibility(View.VISIBLE);
               if (getLatLonType.equals("1")){
                   // Only the department address is shown, with every '|' removed; for example
                   // "A|B" is displayed as "AB".
                   tv_road_loaction.setText(keyword.replace("|",""));
               }
               tv_road_department_name.setText(ConstantString.MAP_DEPARTMENT_INFO);
               tv_road_phone.setText(ConstantString.MAP_DEPARTMENT_PHONE);
               tv_road_intoruduction.setText(ConstantString.MAP_DEPARTMENT_INTRUDUCTION);

        } else {
            ll_road.setVisibility(View.GONE);
            ToastUtil.showToast("定位失败！");
        }

    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    /**
     * A non-success code, a null result or an empty address list shows a toast and leaves the
     * route points unchanged.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS && geocodeResult != null
                && geocodeResult.getGeocodeAddressList() != null
                && geocodeResult.getGeocodeAddressList().size() > 0) {
            // Only the first candidate address is used, even when the geocoder returns several.
            Double lat = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
            Double lon = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
            changeLocation(new LatLng(lat,lon));
            // getLatLonType picks what this result is for. With "1" it is the department address
            // and becomes latLonPoint1, the route end. With "2" it is the entered start address:
            // the route starts there and ends at latLonPoint1.
            if (getLatLonType.equals("1")){
                latLonPoint1 = new LatLonPoint(lat, lon);
            }else if (getLatLonType.equals("2")){
                latLonPoint2 = new LatLonPoint(lat, lon);
                // Both branches pass 2 as the mode. If the department geocode never succeeded,
                // latLonPoint1 is null and searchRouteResult shows "end not set" instead of
                // sending a query.
                if (routeType.equals("car")){
                    searchRouteResult(latLonPoint2, latLonPoint1, ROUTE_TYPE_DRIVE, 2);
                }else {
                    searchRouteResult(latLonPoint2,latLonPoint1,ROUTE_TYPE_BUS,2);
                }
            }
            changeLocation(new LatLng(lat,lon));

        } else {
            ToastUtil.showToast("路线规划失败，请重试！");
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        U.closeLoadingDialog();
        // 1000 is the success code checked here. Any other code is shown in a toast.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A reply for an older query is dropped without any toast.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    // 取得第一页的poiitem数据，页数从数字0开始
                    List<PoiItem> poiItems = poiResult.getPois();
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();

                    // Pins are drawn only when the page has items. If there are none but city
                    // suggestions exist, nothing is shown; if neither exists, a no-result toast
                    // appears.
                    if (poiItems != null && poiItems.size() > 0) {
                        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();
                    }else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        // 有建议城市时不提示
                    }else {
                        ToastUtil.showToast( R.string.no_result);
                    }

                }
            }else {
                ToastUtil.showToast(R.string.no_result);
            }

        }else {
            ToastUtil.showToast("错误码:" + rCode);
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * Returning false leaves the click to the map's default marker handling after the position is
     * logged.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Log.i("0602","marker点击："+marker.getPosition());
        return false;
    }

    /**
     * A null start or end shows a toast and returns before any query is built. The result comes
     * back through the RouteSearch listener set in initview.
     */
    public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint, int routeType, int mode) {

        if (startPoint == null) {
            ToastUtil.showToast("起点未设置");
            return;
        }
        if (endPoint == null) {
            ToastUtil.showToast("终点未设置");
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);

        // The bus query uses the current fix's city code and does not count night buses (last
        // argument 0).
        if (routeType == ROUTE_TYPE_BUS) {// 公交路径规划
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo,
                    mode, myAMapLocation.getCityCode(), 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
            mRouteSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
        } else if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            // The drive query passes no waypoints, no avoid areas and an empty avoid-road string.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                    null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * Only the first returned path is drawn, with its node markers shown, and the camera is fitted
     * to it. The numbered log lines tell which branch ran.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                Log.i(TAG,"**************1********* ");
                if (result.getPaths().size() > 0) {
                    Log.i(TAG,"**************2********* ");
                    BusPath busPath = result.getPaths().get(0);
                    BusRouteOverlay busRouteOverlay = new BusRouteOverlay(this, aMap, busPath,
                            result.getStartPos(),
                            result.getTargetPos());
                    busRouteOverlay.setNodeIconVisibility(true);//设置节点marker是否显示
                    busRouteOverlay.addToMap();
                    busRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {
                    Log.i(TAG,"**************3********* ");
                    ToastUtil.showToast( R.string.no_result);
                }else {
                    Log.i(TAG,"**************4********* ");
                    ToastUtil.showToast(R.string.no_result);
                }
            } else {
                Log.i(TAG,"**************5********* ");
                ToastUtil.showToast( R.string.no_result);
            }
        } else {
            Log.i(TAG,"**************6********* ");
            ToastUtil.showToast("路线规划失败");
        }

    }

    /**
     * Only the first returned path is drawn, coloured by traffic and without node markers, and the
     * camera is fitted to it. A failure code is shown in a toast.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {

                    DrivePath drivePath = result.getPaths().get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            result.getStartPos(),
                            result.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                }else if (result != null && result.getPaths() == null) {
                    ToastUtil.showToast( R.string.no_result);
                }
                } else {
                ToastUtil.showToast( R.string.no_result);
            }
        } else {
            ToastUtil.showToast("错误码:" + rCode);

        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * The MapView needs onResume and onPause forwarded to it to keep its rendering in step with
     * the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁定位客户端。
        ConstantString.IS_FIRST_IN = true;
        destroyLocation();
        mapView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // tv_road fills the address box with the current fix's address, or "" without a fix, then
        // opens the popup. The layout's car and bus buttons start the same geocode as the popup's
        // buttons, but without clearing the map first.
        switch (v.getId()) {
            case R.id.tv_road:
                fromOrGoto = "from";
                et_road_addr.setText("");
                et_road_addr.setText(myAMapLocation != null ? myAMapLocation.getAddress() : "");
                showPopwindow(MapGuideActivity.this, R.id.map );
                break;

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
        }
    }

    /**
     * 显示筛选条件的PopupWindow
     */
    private void showPopwindow(Context context, int local_id) {

        // The value 0.5 is only written into the attributes object here. The dismiss listener
        // below writes 1.0 back and applies it with setAttributes.
        getWindow().getAttributes().alpha = Float.parseFloat("0.5"); // 0.0-1.0
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.pop_show_btn, null);
         Button btnCar,btnBus;
        btnCar = (Button) contentView.findViewById(R.id.btn_car);
        btnBus = (Button) contentView.findViewById(R.id.btn_bus);
        // The last constructor argument makes the popup focusable, so it can take touches and key
        // input while shown.
        window = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        btnCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the map removes earlier route overlays and markers before the new
                // geocode and route are drawn.
                aMap.clear();
                routeType = "car";
                getLatLonType = "2";
                doSearchQueryByAddr(StrUtils.getEdtTxtContent(et_road_addr));
                window.dismiss();
            }
        });
        btnBus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aMap.clear();
                routeType = "bus";
                getLatLonType = "2";
                doSearchQueryByAddr(StrUtils.getEdtTxtContent(et_road_addr));
                window.dismiss();
            }
        });
        // 设置popupWindow的弹入弹出动画
        window.setAnimationStyle(R.style.mypopwindow_anim_style_down);

        // The anchor view is looked up on the passed context, so context must be an Activity that
        // contains local_id.
        window.showAtLocation((View) ((Activity) context).findViewById(local_id), Gravity.CENTER, 0, 0);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // 消失时恢复窗口透明度
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });

    }

    /**
     * For every broadcast it receives, it repeats the department geocode and panel fill that
     * changeLocation does on first entry, without checking IS_FIRST_IN.
     */
    private class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getLatLonType = "1";
            doSearchQueryByAddr(ConstantString.MAP_AREA_INFO);
            ll_road.setVisibility(View.VISIBLE);
            tv_road_department_name.setText(ConstantString.MAP_DEPARTMENT_INFO);
            tv_road_phone.setText(ConstantString.MAP_DEPARTMENT_PHONE);
            tv_road_intoruduction.setText(ConstantString.MAP_DEPARTMENT_INTRUDUCTION);
        }
    }


}
