/*
 * Checks the fund account overview and its yearly transaction list inside a session signed in
 * before each test and signed out after it. The overview test reads the account fields, shows the
 * masked balance through the eye checkbox, then follows the detail link and checks the account
 * number it passes on. The transaction test adds a row dated in the previous year, counts the rows
 * of both years straight from the store, and expects the list to hold that many plus one header
 * row for the current year and then for the previous one.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.service.ServiceTests;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccumulationMainActivityTest {

    @Before
    public void setUp() {
        StandIn.signIn();
    }

    @After
    public void tearDown() {
        StandIn.signOut();
    }

    @Test
    public void overviewShowsTheAccountWithTheBalanceMaskedUntilAsked() {
        AccumulationMainActivity a = ServiceTests.start(AccumulationMainActivity.class, new Intent());
        StandIn.await(() -> StandIn.text(a, R.id.tv_account_top).length() > 0);
        assertEquals("公积金账号:001234567890", StandIn.text(a, R.id.tv_account_top));
        assertEquals("张三", StandIn.text(a, R.id.tv_title));
        // The balance stays masked until the eye checkbox is clicked, and the two assertions on
        // either side of that click check both states.
        assertEquals("****", StandIn.text(a, R.id.tv_account_money));
        assertEquals("2301021990******30", StandIn.text(a, R.id.tv_id_num_value));
        ServiceTests.click(a, R.id.cb_check_eyes);
        assertEquals("35210.50", StandIn.text(a, R.id.tv_account_money));

        ServiceTests.click(a, R.id.ll_detail);
        // awaitStarted returns the Intent the detail link starts, and the detail screen needs the
        // account number passed as "accnum" to load its rows.
        Intent detail = ServiceTests.awaitStarted(a);
        assertEquals("001234567890", detail.getStringExtra("accnum"));
    }

    @Test
    public void transactionsAreListedByYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A row dated December 20 of the previous year makes sure the previous-year tab has at
        // least one transaction, whatever rows the store already holds.
        JsonObject row = new JsonObject();
        row.addProperty("accnum", "001234567890");
        row.addProperty("trandate", (year - 1) + "-12-20");
        row.addProperty("zy", "补缴");
        row.addProperty("trantype", "补缴");
        StandIn.server().store.add("service", "fund_details", row);
        // Both counts are taken after the add, so lastYear includes the new row and the expected
        // list sizes match what the screen receives.
        int thisYear = StandIn.server().store.select("service", "fund_details",
                r -> r.get("trandate").getAsString().startsWith(year + "-")).size();
        int lastYear = StandIn.server().store.select("service", "fund_details",
                r -> r.get("trandate").getAsString().startsWith((year - 1) + "-")).size();

        AccumulationDetailActivity a = ServiceTests.start(AccumulationDetailActivity.class,
                new Intent().putExtra("accname", "张三").putExtra("accnum", "001234567890"));
        ListView rows = a.findViewById(R.id.lv_content);
        // the table's content list has the header row as its list header
        StandIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == thisYear + 1);
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        StandIn.await(() -> rows.getAdapter().getCount() == lastYear + 1);
    }
}
