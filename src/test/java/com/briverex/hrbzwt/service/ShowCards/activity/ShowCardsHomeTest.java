/*
 * Robolectric tests of the card home and the my-cards screen, run after GrantJobsTest.signIn. The
 * home lists the user's two cards and, on its second tab, the users who granted cards. Each row
 * must start the right detail screen with the id, type, authId and grantedUserId extras that
 * ShowCardJobsTest builds by hand. The my-cards screen shows the masked holder, a card grid and a
 * certificate grid. Its refresh and update buttons must change rows in the store behind
 * StandIn.server(), and the test waits for those changes.
 */
package com.briverex.hrbzwt.service.ShowCards.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.util.U;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ShowCardsHomeTest {

    @After
    public void tearDown() {
        U.login_state = 0;
        U.uid = null;
        U.access_token = null;
        ConstantString.AUTHORITY_ACTIVITIES.clear();
    }

    @Test
    public void theHomeListsMyCardsAndTheCardsGrantedToMeAndOpensEach() {
        GrantJobsTest.signIn();
        ShowCardsMainActivity home = Robolectric.buildActivity(ShowCardsMainActivity.class).setup().get();
        ListView mine = (ListView) home.findViewById(R.id.listView);
        // The test waits for both cards so that the click hits a filled list; row 0 is card 101.
        StandIn.await(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 2);
        mine.performItemClick(null, 0, 0);
        // The start may come only after later messages run, so the test waits on peek first. peek
        // leaves the intent queued for getNextStartedActivity to take.
        StandIn.await(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Intent show = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ShowCardDetailActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("101", show.getStringExtra("id"));
        assertEquals("0", show.getStringExtra("type"));

        // cb2 switches to the granted tab. fl_2 must become visible at once, while its list fills
        // later.
        home.findViewById(R.id.cb2).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_2).getVisibility());
        ListView granters = (ListView) home.findViewById(R.id.listView2);
        StandIn.await(() -> granters.getAdapter() != null);
        View row = granters.getAdapter().getView(0, null, granters);
        assertEquals("王五", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Tapping a granter's row expands it, and that granter's cards are added as child views of
        // ll_items; here there is one.
        row.findViewById(R.id.ll_parent).performClick();
        ViewGroup items = (ViewGroup) row.findViewById(R.id.ll_items);
        StandIn.await(() -> items.getChildCount() == 1);
        items.getChildAt(0).performClick();
        StandIn.await(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Intent granted = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ShowCardDetailGrantedActivity.class.getName(), granted.getComponent().getClassName());
        assertEquals("g1", granted.getStringExtra("authId"));
        assertEquals("3", granted.getStringExtra("grantedUserId"));

        // The top-right text opens the authority management menu that GrantJobsTest starts from.
        home.findViewById(R.id.tv_right_kt).performClick();
        assertEquals(AuthorityManagementActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCardsShowsTheHolderAndBothGridsRefreshesACardAndUpdatesACertificate() {
        GrantJobsTest.signIn();
        MyCardsActivity cards = Robolectric.buildActivity(MyCardsActivity.class).setup().get();
        GridView grid = (GridView) cards.findViewById(R.id.grideView);
        StandIn.await(() -> grid.getAdapter() != null);
        // The grid and the holder header rl_top load separately, so both are awaited before the
        // masked ID is read.
        StandIn.await(() -> cards.findViewById(R.id.rl_top).getVisibility() == View.VISIBLE);
        assertEquals("230102************", ((TextView) cards.findViewById(R.id.tv_line2)).getText().toString());
        grid.performItemClick(null, 0, 0);
        Intent card = Shadows.shadowOf(cards).getNextStartedActivity();
        assertEquals(MyCardDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("101", card.getStringExtra("id"));
        // Grid position 0 is card 101 and opens its detail screen. Position 1 opens the licence
        // list instead.
        grid.performItemClick(null, 1, 1);
        assertEquals(DrivingLicenceListActivity.class.getName(), Shadows.shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
        // Refresh must add an authentication request for user 1 and the card's library id to the
        // store, and the test waits for that row to appear.
        cards.findViewById(R.id.ll_refresh).performClick();
        StandIn.await(() -> StandIn.server().store.find("cards-map", "authe_requests", r -> "1".equals(r.get("user_id").getAsString())
                && "9B6C2F6D-A5E7-443D-8532-6B49B133E1EA".equals(r.get("library_id").getAsString())) != null);

        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) cards.findViewById(R.id.tab_personal_title);
        // Tab 1 shows the certificate grid, which is filled separately and is awaited on its own.
        tabs.getTabAt(1).select();
        GridView certs = (GridView) cards.findViewById(R.id.grideView1);
        StandIn.await(() -> certs.getAdapter() != null);
        View cell = certs.getAdapter().getView(0, null, certs);
        assertEquals("健康通行证明", ((TextView) cell.findViewById(R.id.tv_card_name)).getText().toString());
        cell.findViewById(R.id.btn_update).performClick();
        // Update must move certificate 201's create_time away from its seeded value. Only the
        // change is checked, not the new value.
        StandIn.await(() -> !"2026-03-10".equals(StandIn.server().store.find("cards-map", "certificates",
                c -> "201".equals(c.get("id").getAsString())).get("create_time").getAsString()));
        certs.performItemClick(null, 0, 0);
        assertEquals(MyCardDetailForWCActivity.class.getName(), Shadows.shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }
}
