/*
 * Checks the map features end to end: the department directory fragment, the map fragment, the
 * guide activity and the map search activity. They pass the chosen department through static
 * fields on ConstantString. The directory writes those fields, the map screens read them, and the
 * directory also broadcasts "changeFragment" to hand control to the map. A GPS location is
 * simulated through the LocationManager shadow, and the tests wait on the map's camera and markers
 * while geocoding and route searches complete.
 */
package com.briverex.hrbzwt.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.map.activity.AMapActivity;
import com.briverex.hrbzwt.map.activity.MapGuideActivity;
import com.briverex.hrbzwt.map.fragment.MapDepartmentFragment;
import com.briverex.hrbzwt.map.fragment.ShowMapFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    /**
     * Static fields keep their values across tests in one run, so each one is put back to an empty
     * string, grid position 0 and first-entry true; otherwise a later test would start with a
     * department already chosen.
     */
    @After
    public void tearDown() {
        ConstantString.MAP_AREA_INFO = "";
        ConstantString.MAP_DEPARTMENT_INFO = "";
        ConstantString.MAP_DEPARTMENT_PHONE = "";
        ConstantString.MAP_DEPARTMENT_INTRUDUCTION = "";
        ConstantString.GRID_POSITION = 0;
        ConstantString.IS_FIRST_IN = true;
    }

    /**
     * Returns the popup most recently shown anywhere in the application; the tests call it right
     * after a click that opens one.
     */
    private static PopupWindow latestPopup() {
        return Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void departmentDirectoryListsTheChosenDistrictAndHandsARowToTheMap() {
        // The server is obtained before the fragment exists, so it is in place when the fragment
        // issues its first load.
        StandIn.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MapDepartmentFragment fragment = new MapDepartmentFragment();
        // commitNow attaches the fragment synchronously, so getView() returns its view on the next
        // line.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = (ListView) fragment.getView().findViewById(R.id.lv_department);
        // The adapter is set only when the asynchronous load returns, so the test waits for it
        // before counting two departments.
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        fragment.getView().findViewById(R.id.tv_area).performClick();
        // Tapping tv_area opens a popup whose grid lists four districts once loaded. Picking
        // position 1 narrows the list to one department and puts 道里区 into tv_area.
        GridView grid = (GridView) latestPopup().getContentView().findViewById(R.id.gv_area);
        StandIn.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        grid.performItemClick(null, 1, 1);
        StandIn.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("道里区", ((TextView) fragment.getView().findViewById(R.id.tv_area)).getText().toString());

        // Clicking the single row copies its address, name and phone into the ConstantString
        // fields and broadcasts "changeFragment", which is how the map side learns of the choice.
        list.performItemClick(null, 0, 0);
        assertEquals("哈尔滨市道里区友谊路100号", ConstantString.MAP_AREA_INFO);
        assertEquals("道里区政务服务中心", ConstantString.MAP_DEPARTMENT_INFO);
        assertEquals("0451-84600000", ConstantString.MAP_DEPARTMENT_PHONE);
        assertTrue(Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "changeFragment".equals(i.getAction())));
    }

    @Test
    public void aDepartmentPickedInTheDirectoryIsShownOnTheMapFragment() {
        StandIn.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShowMapFragment map = new ShowMapFragment();
        MapDepartmentFragment directory = new MapDepartmentFragment();
        // Both fragments go into one host, so the map fragment can receive the directory's
        // broadcast.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, map).add(android.R.id.content, directory).commitNow();
        ListView list = (ListView) directory.getView().findViewById(R.id.lv_department);
        StandIn.await(() -> list.getAdapter() != null);
        list.performItemClick(null, 0, 0);
        // Idling the main looper delivers the broadcast. The map fragment then shows its ll_road
        // panel with the unfiltered first row's name and phone, which differ from the
        // district-filtered row of the previous test.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.ll_road).getVisibility());
        assertEquals("哈尔滨市政务服务中心", ((TextView) map.getView().findViewById(R.id.tv_road_department_name)).getText().toString());
        assertEquals("0451-12345", ((TextView) map.getView().findViewById(R.id.tv_road_phone)).getText().toString());
    }

    /** The device's fix at 45.75, 126.63; with a city, the provider also hands on the city and address. */
    private static void locateAt(String city, String address) {
        // Location and storage permissions are granted before any screen asks for them.
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.75);
        fix.setLongitude(126.63);
        fix.setTime(System.currentTimeMillis());
        // With a null city the location carries no extras, which is how the guide test reaches its
        // location-failure toast.
        if (city != null) {
            Bundle extras = new Bundle();
            extras.putString("city", city);
            extras.putString("address", address);
            fix.setExtras(extras);
        }
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled first, and then the location is pushed through it.
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(lm).simulateLocation(fix);
    }

    /**
     * Looks up the MapView by id across the whole content view, so it works for a fragment's host
     * activity as well.
     */
    private static AMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.map)).getMap();
    }

    /** Whether the map's camera has moved to the latitude (as a geocoded place moves it). */
    private static boolean atLatitude(Activity activity, double latitude) {
        // The null check comes first because the camera has no target until the map has been
        // positioned, and the 1e-6 tolerance absorbs floating-point error. The 45.771 awaited
        // later is also the latitude of the route's end marker at the department, as the last test
        // asserts.
        return map(activity).getCameraTarget() != null && Math.abs(map(activity).getCameraTarget().latitude - latitude) < 1e-6;
    }

    @Test
    public void mapGuideMarksMyPositionAndShowsTheDepartmentPanel() {
        // The position has no city, so the panel and the own-position marker appear but no route
        // can start.
        locateAt(null, null);
        // The department fields are set before the activity is built, because the guide reads them
        // during setup to fill its panel.
        ConstantString.MAP_AREA_INFO = "哈尔滨市道里区友谊路100号";
        ConstantString.MAP_DEPARTMENT_INFO = "道里区政务服务中心";
        ConstantString.MAP_DEPARTMENT_PHONE = "0451-84600000";
        ConstantString.MAP_DEPARTMENT_INTRUDUCTION = "道里区行政审批事项办理";

        MapGuideActivity activity = Robolectric.buildActivity(MapGuideActivity.class).setup().get();
        View panel = activity.findViewById(R.id.ll_road);
        StandIn.await(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("道里区政务服务中心", ((TextView) activity.findViewById(R.id.tv_road_department_name)).getText().toString());
        assertEquals("0451-84600000", ((TextView) activity.findViewById(R.id.tv_road_phone)).getText().toString());
        // The first marker is the device's own position, at the simulated latitude 45.75.
        assertEquals(45.75, map(activity).getMapScreenMarkers().get(0).getPosition().latitude, 1e-6);

        // 无定位城市时不发起路线搜索
        activity.findViewById(R.id.btn_car).performClick();
        assertEquals("定位失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapGuideDrawsTheCarAndBusRoutesFromMyPositionToTheDepartment() {
        // This location carries a city and an address, so routes can be searched. The wait holds
        // until the department address is geocoded and the camera is centred on it at 45.771.
        StandIn.server();
        locateAt("哈尔滨市", "哈尔滨市南岗区学府路74号");
        ConstantString.MAP_AREA_INFO = "哈尔滨市道里区友谊路100号";
        ConstantString.MAP_DEPARTMENT_INFO = "道里区政务服务中心";
        MapGuideActivity activity = Robolectric.buildActivity(MapGuideActivity.class).setup().get();
        StandIn.await(() -> atLatitude(activity, 45.771));

        // The same steps run for the car button and then the bus button of the popup opened from
        // tv_road.
        for (int button : new int[]{R.id.btn_car, R.id.btn_bus}) {
            activity.findViewById(R.id.tv_road).performClick();
            // The start field is prefilled with the address carried in the location's extras.
            assertEquals("哈尔滨市南岗区学府路74号", StandIn.text(activity, R.id.et_road_addr));
            latestPopup().getContentView().findViewById(button).performClick();
            // Each route leaves two markers: its start at the device's longitude 126.63 and its
            // end at the department's longitude 126.608.
            StandIn.await(() -> map(activity).getMapScreenMarkers().size() == 2);
            assertEquals(126.63, map(activity).getMapScreenMarkers().get(0).getPosition().longitude, 1e-6);
            assertEquals(126.608, map(activity).getMapScreenMarkers().get(1).getPosition().longitude, 1e-6);
        }

        // 输入的起点取代定位到的位置
        activity.findViewById(R.id.tv_road).performClick();
        ((EditText) activity.findViewById(R.id.et_road_addr)).setText("出入境");
        // The typed start "出入境" is geocoded, so the route's first marker moves to latitude 45.762
        // instead of the device's 45.75.
        latestPopup().getContentView().findViewById(R.id.btn_car).performClick();
        StandIn.await(() -> map(activity).getMapScreenMarkers().size() == 2);
        assertEquals(45.762, map(activity).getMapScreenMarkers().get(0).getPosition().latitude, 1e-6);
    }

    @Test
    public void theMapFragmentDrawsTheRouteFromTheTypedStart() {
        StandIn.server();
        locateAt("哈尔滨市", "哈尔滨市南岗区学府路74号");
        ConstantString.MAP_AREA_INFO = "哈尔滨市道里区友谊路100号";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The map fragment is hosted alone, with MAP_AREA_INFO as its destination, to show that it
        // draws routes the way the guide activity does.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new ShowMapFragment()).commitNow();
        StandIn.await(() -> atLatitude(host, 45.771));

        host.findViewById(R.id.tv_road).performClick();
        ((EditText) host.findViewById(R.id.et_road_addr)).setText("出入境");
        latestPopup().getContentView().findViewById(R.id.btn_car).performClick();
        // 位置标记之后是路线的起点和终点
        StandIn.await(() -> map(host).getMapScreenMarkers().size() == 3);
        // Index 1 is the route start, so its latitude is that of the typed place, 45.762.
        assertEquals(45.762, map(host).getMapScreenMarkers().get(1).getPosition().latitude, 1e-6);
    }

    @Test
    public void mapSearchDropDownListsDepartmentsAndPicksOneThenDrawsTheBusRouteFromTheTypedStart() {
        StandIn.server();
        // The location carries a city but an empty address.
        locateAt("哈尔滨市", "");
        AMapActivity activity = Robolectric.buildActivity(AMapActivity.class).setup().get();
        EditText keywords = (EditText) activity.findViewById(R.id.et_keywords);
        // The popup opens only after the department list has arrived, hence the wait on isShowing.
        keywords.performClick();
        StandIn.await(() -> latestPopup() != null && latestPopup().isShowing());
        ListView list = (ListView) latestPopup().getContentView().findViewById(R.id.lv_map_department_list);
        assertEquals(4, list.getAdapter().getCount());
        // Position 2 of the four departments is picked. Its name fills the keyword field, the
        // route panel shows, and the camera moves to the department at 45.771.
        list.performItemClick(null, 2, 2);
        assertEquals("道里区政务服务中心", keywords.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_road).getVisibility());
        StandIn.await(() -> atLatitude(activity, 45.771));

        ((EditText) activity.findViewById(R.id.et_road_addr)).setText("出入境");
        // bt_road_bus sits on the activity itself and draws the bus route from the typed start at
        // 45.762 to the department at 45.771.
        activity.findViewById(R.id.bt_road_bus).performClick();
        StandIn.await(() -> map(activity).getMapScreenMarkers().size() == 2);
        assertEquals(45.762, map(activity).getMapScreenMarkers().get(0).getPosition().latitude, 1e-6);
        assertEquals(45.771, map(activity).getMapScreenMarkers().get(1).getPosition().latitude, 1e-6);
    }
}
