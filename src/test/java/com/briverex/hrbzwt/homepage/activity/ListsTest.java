/*
 * Robolectric tests for the hot-services, announcement, law-search and evaluation lists. Each test
 * calls StandIn.server(), builds its activity, and waits through HomeStandIn.rows until the
 * ListView has rows. It then checks row texts or the intent that was started. The paging test sets
 * the private pageSize field by reflection and drives PullToRefreshLayout with touch events, first
 * to refresh and then to load a second page. tearDown runs HomeStandIn.settle after every test.
 */
package com.briverex.hrbzwt.homepage.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.HomeStandIn;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** 热点服务、公告、法律法规查询、事项评价 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @After
    public void tearDown() {
        HomeStandIn.settle();
    }

    @Test
    public void hotServicesAreRankedByApplicants() {
        StandIn.server();
        HotServiceActivity a = Robolectric.buildActivity(HotServiceActivity.class).setup().get();
        ListView list = HomeStandIn.rows(a, R.id.lv_hot_service);
        // The first row's name starts with its rank 1, and row 1's tv_num text puts the applicant
        // count in front of its suffix.
        assertEquals("1居住证办理", HomeStandIn.text(list, 0, R.id.tv_processName));
        assertEquals("128位申请人申请", HomeStandIn.text(list, 1, R.id.tv_num));
    }

    @Test
    public void anAnnouncementOpensItsPage() {
        StandIn.server();
        AnnouncementInformationActivity a = Robolectric.buildActivity(AnnouncementInformationActivity.class).setup().get();
        ListView list = HomeStandIn.rows(a, R.id.lv_announcement);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent page = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(StandIn.server().web() + "/notice/2.html", page.getStringExtra("url"));
    }

    @Test
    public void anAnnouncementOfTheFirstPageStillOpensItsPageAfterMoreAreLoaded() throws Exception {
        StandIn.server();
        AnnouncementInformationActivity a = Robolectric.buildActivity(AnnouncementInformationActivity.class).setup().get();
        ListView list = HomeStandIn.rows(a, R.id.lv_announcement);
        // 每页一条：两条公告分两页
        Field pageSize = AnnouncementInformationActivity.class.getDeclaredField("pageSize");
        // pageSize is private, so it is set by reflection; setup has already loaded once, and the
        // refresh below is the first request that uses size 1.
        pageSize.setAccessible(true);
        pageSize.set(a, 1);
        PullToRefreshLayout pull = (PullToRefreshLayout) a.findViewById(R.id.refresh_view);
        long t = SystemClock.uptimeMillis();
        // DOWN at 100 then UP at 600 drags down 500 pixels, a refresh, which reloads page one with
        // a single item.
        pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 600, 0));
        StandIn.await(() -> list.getAdapter().getCount() == 1);
        // The reverse drag from 600 to 100 loads more, appending the second announcement for a
        // count of 2.
        pull.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, 10, 600, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 100, 0));
        StandIn.await(() -> list.getAdapter().getCount() == 2);

        // Position 0 must still open the first page's announcement, /notice/1.html, after the
        // append; a null view is enough for this click.
        list.performItemClick(null, 0, 0);
        Intent page = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(StandIn.server().web() + "/notice/1.html", page.getStringExtra("url"));
    }

    @Test
    public void lawsAreFoundByTitle() {
        StandIn.server();
        SearchLawActivity a = Robolectric.buildActivity(SearchLawActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_law_title)).setText("营商");
        a.findViewById(R.id.bt_blue_Inquire).performClick();
        Intent result = Shadows.shadowOf(a).getNextStartedActivity();
        SearchLawResultActivity r = Robolectric.buildActivity(SearchLawResultActivity.class, result).setup().get();
        ListView list = HomeStandIn.rows(r, R.id.pull_search_law_result);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("哈尔滨市优化营商环境条例", HomeStandIn.text(list, 0, R.id.tv_title));
    }

    @Test
    public void evaluationsShowShares() {
        StandIn.server();
        Intent intent = new Intent().putExtra("processKey", "jzz_bl");
        WorkGuideEvaluateActivity a = Robolectric.buildActivity(WorkGuideEvaluateActivity.class, intent).setup().get();
        // Awaits the tv_bmy share, which is only set once the answer is handled, then reads tv_myd
        // without waiting.
        StandIn.await(() -> "33%".equals(((TextView) a.findViewById(R.id.tv_bmy)).getText().toString()));
        assertEquals("67%", ((TextView) a.findViewById(R.id.tv_myd)).getText().toString());
        ListView list = HomeStandIn.rows(a, R.id.lv_evaluate);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void evaluationsStayListedAfterLeavingAndComingBack() {
        StandIn.server();
        Intent intent = new Intent().putExtra("processKey", "jzz_bl");
        ActivityController<WorkGuideEvaluateActivity> screen = Robolectric.buildActivity(WorkGuideEvaluateActivity.class, intent).setup();
        ListView list = HomeStandIn.rows(screen.get(), R.id.lv_evaluate);
        assertEquals(3, list.getAdapter().getCount());
        // Runs the whole leave-and-return lifecycle; the same ListView must still hold three rows,
        // so coming back must not empty its adapter.
        screen.pause().stop().restart().start().resume();
        assertEquals(3, list.getAdapter().getCount());
    }
}
