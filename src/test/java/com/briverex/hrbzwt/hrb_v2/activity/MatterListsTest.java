/*
 * Opens each matter-list activity against the server and checks that rows load and that their
 * buttons start the right screens with the right flowkey. loaded() waits for the list's data and
 * lays out its rows. guide() clicks a row's guide button and checks that WorkGuideActivity was
 * started, and guideOf() returns only that start's flowkey extra. Tests call signIn only where a
 * step needs it, and tearDown signs out after each one.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.activity.DeclareWebViewActivity;
import com.briverex.hrbzwt.homepage.activity.WorkGuideActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The matter lists behind the service tiles: suggested matters, joint services, enterprise-benefit
 * services and household-registration services; each row's guide button opens the work guide.
 */
@RunWith(RobolectricTestRunner.class)
public class MatterListsTest {

    /**
     * Blocks until the adapter holds at least one row, then has populateItems lay out the row
     * views. Without layout the ListView has no children and getChildAt returns null.
     */
    private static ListView loaded(Activity a, int id) {
        ListView lv = a.findViewById(id);
        StandIn.await(() -> lv.getAdapter() != null && lv.getCount() > 0);
        Shadows.shadowOf(lv).populateItems();
        return lv;
    }

    /**
     * row is an index among the laid-out child views. It equals the adapter position only while
     * the list is scrolled to the top.
     */
    private static Intent guide(Activity a, ListView lv, int row) {
        lv.getChildAt(row).findViewById(R.id.btn_guidance).performClick();
        Intent guide = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WorkGuideActivity.class.getName(), guide.getComponent().getClassName());
        return guide;
    }

    private static String guideOf(Activity a, ListView lv, int row) {
        return guide(a, lv, row).getStringExtra("flowkey");
    }

    @After
    public void tearDown() {
        StandIn.signOut();
    }

    @Test
    public void suggestedMattersForAGuestLeaveOutLegalPersonMatters() {
        StandIn.server();
        Activity a = Robolectric.buildActivity(GuessYourAttectionActivity.class).setup().get();
        ListView lv = loaded(a, R.id.lv_list);
        // For a guest only one row remains, because legal-person matters are left out.
        assertEquals(1, lv.getCount());
        Intent guide = guide(a, lv, 0);
        assertEquals("jzz_bl", guide.getStringExtra("flowkey"));
        // 指南按事项给出，标题是列表中这一行的事项名称
        String shown = ((TextView) lv.getChildAt(0).findViewById(R.id.tv_child)).getText().toString();
        // The guide screen is built signed in, and its title must come to match the row's matter
        // name captured above. Await is used because the title arrives from the server.
        StandIn.signIn();
        WorkGuideActivity g = Robolectric.buildActivity(WorkGuideActivity.class, guide).setup().get();
        StandIn.await(() -> shown.equals(((TextView) g.findViewById(R.id.tv_guide_title)).getText().toString()));
    }

    @Test
    public void jointServiceSubjectOpensItsMatters() {
        StandIn.server();
        Activity a = Robolectric.buildActivity(GeQiTongBanActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The subject list loads asynchronously, so the test waits until its single row is laid
        // out.
        StandIn.await(() -> rv.getAdapter() != null && rv.getChildCount() == 1);
        rv.getChildAt(0).performClick();
        Intent subject = Shadows.shadowOf(a).getNextStartedActivity();
        // The subject's id travels as the "data" extra. The detail screen uses it to load its
        // matters, the first of which carries flowkey spjy_xk.
        assertEquals("o1", subject.getStringExtra("data"));
        Activity d = Robolectric.buildActivity(GeQiTongBanDetailActivity.class, subject).setup().get();
        assertEquals("spjy_xk", guideOf(d, loaded(d, R.id.lv_list), 0));
    }

    @Test
    public void jointServiceMatterNotReportedOnlineHidesOnlineApply() {
        StandIn.server();
        // Built straight from an Intent with data o1, the same extra the subject list sends.
        Activity d = Robolectric.buildActivity(GeQiTongBanDetailActivity.class, new Intent().putExtra("data", "o1")).setup().get();
        // 食品经营许可的 spIsreport 为 "1"，不能在线申办
        assertEquals(View.GONE, loaded(d, R.id.lv_list).getChildAt(0).findViewById(R.id.btn_online).getVisibility());
    }

    @Test
    public void enterpriseServiceGridRoutesByService() {
        StandIn.server();
        Activity a = Robolectric.buildActivity(ProfitCompanyDetailActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.grideView);
        StandIn.await(() -> grid.getAdapter() != null);
        // Three services are listed. Position 1 goes straight to BackToWorkApplyActivity, while
        // position 0 opens LiQiFuWuDetailActivity with its service_id.
        assertEquals(3, grid.getCount());
        Shadows.shadowOf(grid).performItemClick(1);
        assertEquals(BackToWorkApplyActivity.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Shadows.shadowOf(grid).performItemClick(0);
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("s1", service.getStringExtra("service_id"));
        Activity d = Robolectric.buildActivity(LiQiFuWuDetailActivity.class, service).setup().get();
        ListView lv = loaded(d, R.id.lv_list);
        assertEquals("gtgsh_sl", guideOf(d, lv, 0));
        // 个体工商户设立登记的“在线申办”按 processTag 找到事项，打开它的申报网页
        StandIn.signIn();
        // Signed in, this row's online button is visible, unlike the joint-service row above.
        View online = lv.getChildAt(0).findViewById(R.id.btn_online);
        assertEquals(View.VISIBLE, online.getVisibility());
        online.performClick();
        // The matter is looked up over the network before the form opens, so the test waits for
        // the start. The flowkey is the declaration form on the web host, with processKey set to
        // the matter's key.
        StandIn.await(() -> Shadows.shadowOf(d).peekNextStartedActivity() != null);
        Intent apply = Shadows.shadowOf(d).getNextStartedActivity();
        assertEquals(DeclareWebViewActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(StandIn.server().web() + "/basicform/phonebasic_declaration.html?processKey=gtgsh_sl", apply.getStringExtra("flowkey"));
    }

    @Test
    public void householdMattersFollowTheChosenStreet() {
        StandIn.server();
        Activity a = Robolectric.buildActivity(HouseholdPoliticsActivity.class).setup().get();
        ListView lv = loaded(a, R.id.listView);
        assertEquals(2, lv.getCount());
        // The area popup may not open until its data has arrived, so the click is repeated inside
        // await until a popup is showing.
        StandIn.await(() -> {
            a.findViewById(R.id.et_area).performClick();
            PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing();
        });
        ListView pick = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_area);
        Shadows.shadowOf(pick).performItemClick(0);
        // Area 0 is chosen first. The street popup reuses the lv_area list id, and choosing street
        // 1 narrows the matters from two to one.
        a.findViewById(R.id.et_street).performClick();
        pick = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_area);
        Shadows.shadowOf(pick).performItemClick(1);
        // The list reloads asynchronously, so the test waits for the count to drop and then lays
        // out the rows again before clicking.
        StandIn.await(() -> lv.getCount() == 1);
        Shadows.shadowOf(lv).populateItems();
        assertEquals("jzz_sl", guideOf(a, lv, 0));
    }

    @Test
    public void hotServicesPageOpensTheWorkGuide() {
        StandIn.server();
        Activity a = Robolectric.buildActivity(HotProjectActivity.class).setup().get();
        // The list is looked up inside the poll and checked for null, since the page's content may
        // not be in place yet.
        StandIn.await(() -> {
            ListView lv = a.findViewById(R.id.lv_hot_service);
            return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() > 0;
        });
        ListView lv = a.findViewById(R.id.lv_hot_service);
        Shadows.shadowOf(lv).performItemClick(0);
        Intent guide = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WorkGuideActivity.class.getName(), guide.getComponent().getClassName());
    }
}
