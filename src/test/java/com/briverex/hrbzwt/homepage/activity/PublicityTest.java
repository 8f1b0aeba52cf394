/*
 * Runs the publicity screens end to end under Robolectric. The approvals list first loads one row,
 * and a state tab reloads it with another declarant. The search button's recorded intent is then
 * replayed into SearchPublicityActivity, and that screen's query intent into SearchResultActivity.
 * Robolectric only records each start, so every next screen is built by hand from the intent the
 * previous one recorded.
 */
package com.briverex.hrbzwt.homepage.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.HomeStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** 办件公示、失信黑名单、处罚公示及其搜索 */
@RunWith(RobolectricTestRunner.class)
public class PublicityTest {

    @After
    public void tearDown() {
        HomeStandIn.settle();
    }

    @Test
    public void approvalsByStateThenSearch() {
        StandIn.server();
        PublicityActivity a = Robolectric.buildActivity(PublicityActivity.class).setup().get();
        ListView list = HomeStandIn.rows(a, R.id.puallableListView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("张三", HomeStandIn.text(list, 0, R.id.tv_declarant));
        // The tab switch reloads asynchronously, so the test polls with StandIn.await until row 0
        // shows the other declarant instead of asserting straight away.
        a.findViewById(R.id.rb_not_ratify).performClick();
        StandIn.await(() -> "王五".equals(HomeStandIn.text(list, 0, R.id.tv_declarant)));

        a.findViewById(R.id.imgbt_search).performClick();
        // getNextStartedActivity removes the recorded intent from the queue, so a second call
        // would return a later start or null rather than this one.
        Intent search = Shadows.shadowOf(a).getNextStartedActivity();
        SearchPublicityActivity s = Robolectric.buildActivity(SearchPublicityActivity.class, search).setup().get();
        ((android.widget.EditText) s.findViewById(R.id.et_process_name)).setText("规划");
        s.findViewById(R.id.bt_blue_Inquire).performClick();
        Intent result = Shadows.shadowOf(s).getNextStartedActivity();
        // Building SearchResultActivity from the intent the search screen produced hands it the
        // query text "规划", which must match the one expected result row.
        SearchResultActivity r = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        ListView found = HomeStandIn.rows(r, R.id.pulllv_search_result);
        assertEquals("建设工程规划许可", HomeStandIn.text(found, 0, R.id.tv_approval_matters));
    }
}
