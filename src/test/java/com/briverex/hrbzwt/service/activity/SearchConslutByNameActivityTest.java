/*
 * Covers the two consultation lookups. Searching by subject starts a result list that loads from
 * the StandIn server; looking up by number and password opens the detail screen directly. Each
 * screen under test is started from the Intent its predecessor recorded, so the tests follow the
 * app's own hand-offs. The subject search must list exactly one match, and its detail shows a
 * reply. The number lookup first fails with a wrong password, then succeeds, and its detail hides
 * the reply section.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;
import android.widget.ListView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.service.ServiceTests;
import com.briverex.hrbzwt.service.model.ConslutAndReplyModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchConslutByNameActivityTest {

    @Before
    public void setUp() {
        // The call only brings the StandIn server up before any screen loads; its return value is
        // not kept.
        StandIn.server();
    }

    @Test
    public void consultationsAreFoundBySubjectAndOpenWithTheirReply() {
        SearchConslutByNameActivity a = ServiceTests.start(SearchConslutByNameActivity.class, new Intent());
        // On this screen et_psw is the box the subject text goes into.
        ServiceTests.type(a, R.id.et_psw, "食品经营许可");
        ServiceTests.click(a, R.id.bt_submit);
        SearchConslutResultListActivity results = ServiceTests.start(SearchConslutResultListActivity.class,
                Shadows.shadowOf(a).getNextStartedActivity());
        ListView list = results.findViewById(R.id.puallableListView);
        // The list fills asynchronously, so the count is polled first; asserting at once would see
        // an empty adapter.
        StandIn.await(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("李四", ((ConslutAndReplyModel) list.getAdapter().getItem(0)).getConsult().getReal_name());

        // getView builds row 0 outside any layout pass, and the click goes to that row view, not
        // through the ListView's item click.
        list.getAdapter().getView(0, null, list).performClick();
        ConslutAndReplyDetailActivity detail = ServiceTests.start(ConslutAndReplyDetailActivity.class,
                Shadows.shadowOf(results).getNextStartedActivity());
        assertTrue(ServiceTests.shown(detail, R.id.ll_reply));
        assertEquals("赵六", StandIn.text(detail, R.id.tv_reply_name));
    }

    @Test
    public void aConsultationIsLookedUpByNumberAndPassword() {
        SearchConslutByNumActivity a = ServiceTests.start(SearchConslutByNumActivity.class, new Intent());
        ServiceTests.type(a, R.id.et_num, "ZX202405120002");
        ServiceTests.type(a, R.id.et_psw, "000000");
        ServiceTests.click(a, R.id.bt_submit);
        // Only the password is retyped; the number field keeps the text typed before the failed
        // submit.
        ServiceTests.type(a, R.id.et_psw, "778899");
        ServiceTests.click(a, R.id.bt_submit);
        // the wrong password opens nothing: the first screen started is the right one's
        ConslutAndReplyDetailActivity detail = ServiceTests.start(ConslutAndReplyDetailActivity.class, ServiceTests.awaitStarted(a));
        assertEquals("户口迁移办理地点", StandIn.text(detail, R.id.tv_conslut_subject));
        assertEquals(false, ServiceTests.shown(detail, R.id.ll_reply));
        // awaitStarted has already taken the detail intent off the queue, so an empty queue here
        // means exactly one screen was started across both submits.
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());
    }
}
