/*
 * Opens the convenience-services directory against the server from StandIn and checks that each
 * grid entry takes the route its section gives it. The first grid's title and items come from the
 * server, so the test waits for its adapter before clicking. In that grid, entry 0 needs login and
 * entry 1 opens a web page. An entry in the second grid is not yet open and only toasts.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.HomeStandIn;
import com.briverex.hrbzwt.homepage.activity.WebviewActivity;
import com.briverex.hrbzwt.mine.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The convenience-services directory: sections from the server, entries that need login, web
 * links and entries not yet open.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvenienceServicesTest {

    @Test
    public void sectionsRouteTheirEntries() throws Exception {
        StandIn.server();
        Activity a = Robolectric.buildActivity(ConvenienceServicesActivity.class).setup().get();
        GridView life = a.findViewById(R.id.grideView1);
        // Until the adapter is set the grid has no items, so performItemClick would have nothing
        // to click.
        StandIn.await(() -> life.getAdapter() != null);
        assertEquals("生活服务", ((TextView) a.findViewById(R.id.tv_bm1)).getText().toString());
        assertEquals(2, life.getCount());
        Shadows.shadowOf(life).performItemClick(0);
        // Signed out, entry 0 routes to login instead of its service.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Shadows.shadowOf(life).performItemClick(1);
        // The URL is fetched to show it serves the expected page, not only that WebviewActivity
        // was started.
        Intent page = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(HomeStandIn.fetch(page.getStringExtra("url")).contains("<h3>水电缴费</h3>"));
        Shadows.shadowOf((GridView) a.findViewById(R.id.grideView2)).performItemClick(1);
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }
}
