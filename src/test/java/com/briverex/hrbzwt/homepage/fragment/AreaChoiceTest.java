/*
 * Mounts HomePageFragment2 in a blank activity and waits for the location label to fill in from
 * the server's area list. It then checks the static base URLs and area id, and the userInfo
 * preferences the fragment writes. The static fields persist between fragments, so the first test
 * overwrites BASE_URL before mounting a second fragment to show that the kept preferences put it
 * back. The second test opens the area popup and checks how grid cells are reused.
 */
package com.briverex.hrbzwt.homepage.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/**
 * The service area of the home dashboard: with none kept, the first open area is chosen, sets the
 * base URLs and area, and is kept for the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaChoiceTest {

    @Test
    public void theFirstOpenAreaIsChosenSetsTheAddressesAndIsKept() {
        StandInServer server = StandIn.server();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomePageFragment2()).commitNow();
        TextView location = (TextView) host.findViewById(R.id.tv_loaction);
        // The label fills in asynchronously, so await polls until it shows the expected name.
        // contentEquals compares the CharSequence without calling toString.
        StandIn.await(() -> "哈尔滨市".contentEquals(location.getText()));
        assertEquals(server.root(), ConstantUrl.BASE_URL);
        assertEquals(server.web(), ConstantUrl.BASE_URL_WEB_VIEW);
        assertEquals("230100", ConstantString.area_id);
        SharedPreferences kept = host.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        assertEquals("哈尔滨市", kept.getString("areaName", ""));
        assertEquals(server.root(), kept.getString("appsite", ""));

        // BASE_URL is replaced with another address, so the assertion below passes only if the new
        // fragment restores the kept appsite value.
        ConstantUrl.BASE_URL = "http://unused.example/root_service";
        AppCompatActivity next = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        next.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomePageFragment2()).commitNow();
        // There is no await here, so the kept name must already be shown by the time commitNow
        // returns.
        assertEquals("哈尔滨市", ((TextView) next.findViewById(R.id.tv_loaction)).getText().toString());
        assertEquals(server.root(), ConstantUrl.BASE_URL);
    }

    @Test
    public void aReusedAreaCellShowsTheHighlightOfItsOwnPosition() {
        StandIn.server();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomePageFragment2()).commitNow();
        TextView location = (TextView) host.findViewById(R.id.tv_loaction);
        StandIn.await(() -> "哈尔滨市".contentEquals(location.getText()));
        // Clicking the label opens a popup holding the area grid. The grid's adapter arrives
        // later, hence the await.
        location.performClick();
        GridView grid = (GridView) org.robolectric.Shadows.shadowOf(host.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gp_location);
        StandIn.await(() -> grid.getAdapter() != null);
        // GRID_POSITION marks the highlighted cell. Its view is handed back as convertView for the
        // next position, wrapping past the end (with three cells, position 2 moves to 0). The
        // adapter must reset the text to black instead of keeping the highlight.
        int chosen = ConstantString.GRID_POSITION;
        View reused = grid.getAdapter().getView(chosen, null, grid);
        TextView other = (TextView) grid.getAdapter().getView((chosen + 1) % grid.getCount(), reused, grid).findViewById(R.id.tv_area);
        assertEquals(host.getResources().getColor(R.color.black), other.getCurrentTextColor());
    }
}
