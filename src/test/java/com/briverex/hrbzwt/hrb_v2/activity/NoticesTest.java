/*
 * Checks the path from the announcement list to the detail page and its share popup, and the list
 * hosted inside NoticesActivity. The list and detail activities are chained: the click's Intent
 * carries the notice URL, and the detail is built from that Intent so its web view loads that
 * page. The page is fetched through HomeStandIn to prove the URL serves the expected notice.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.HomeStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Announcements: the list from the server, one announcement in the web view and its share window.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    @Test
    public void announcementOpensInTheWebViewWithItsShareWindow() throws Exception {
        StandIn.server();
        Activity list = Robolectric.buildActivity(NoticesListActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.lv_list);
        StandIn.await(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getCount());
        // Item 1 is the second announcement, so its URL ends in /notice/2.html; the index follows
        // the list order from the server.
        Shadows.shadowOf(lv).performItemClick(1);
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(StandIn.server().web() + "/notice/2.html", open.getStringExtra("url"));

        Activity detail = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        // No wait is made, so the web view must have loaded the URL during setup.
        String loaded = Shadows.shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(HomeStandIn.fetch(loaded).contains("<h3>不动产登记业务全面实行网上预约</h3>"));
        // The header's right button opens the share popup; choosing a share target must dismiss
        // it.
        detail.findViewById(R.id.head_right).performClick();
        PopupWindow share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.btn_weichat_friend).performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void noticesPageHostsTheAnnouncementList() {
        StandIn.server();
        Activity a = Robolectric.buildActivity(NoticesActivity.class).setup().get();
        // The list view is looked up inside the wait and may be null until the hosted list exists.
        StandIn.await(() -> {
            ListView lv = a.findViewById(R.id.lv_announcement);
            return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() > 0;
        });
        ListView lv = a.findViewById(R.id.lv_announcement);
        // ListView positions include header views, so adding getHeaderViewsCount makes this the
        // first announcement whatever headers exist, which is notice 1.
        Shadows.shadowOf(lv).performItemClick(lv.getHeaderViewsCount());
        Intent open = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(StandIn.server().web() + "/notice/1.html", open.getStringExtra("url"));
    }
}
