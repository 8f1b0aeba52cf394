/*
 * Looks up a real-estate registration by its number together with the ID card number of the
 * signed-in account. setUp only calls StandIn.server(), so each test signs in itself before
 * starting the screen, and tearDown signs out. The first test finds a stored registration, then an
 * unknown number that shows the no-data view. The second adds its own row and checks the
 * finish-date field for a registration that is still in progress.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.service.ServiceTests;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BDCRegiseterActivityTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    @After
    public void tearDown() {
        StandIn.signOut();
    }

    @Test
    public void registrationStatusIsFoundByNumberAndTheSignedInIdCard() {
        StandIn.signIn();
        BDCRegiseterActivity a = ServiceTests.start(BDCRegiseterActivity.class, new Intent());
        // The ID number field is filled from the signed-in account when the screen opens, so only
        // the registration number is typed.
        assertEquals("230102199001011230", StandIn.text(a, R.id.et_id_num));
        ServiceTests.type(a, R.id.et_num, "BDC2024000123");
        ServiceTests.click(a, R.id.btn_query);
        // The result section is shown only once the answer has arrived, so the field checks after
        // this wait read loaded values.
        StandIn.await(() -> ServiceTests.shown(a, R.id.ll_search_result));
        assertEquals("首次登记", StandIn.text(a, R.id.tv_register_type));
        assertEquals("无", StandIn.text(a, R.id.tv_finish_date));

        // A number with no matching registration shows tv_nodata in place of the result section.
        ServiceTests.type(a, R.id.et_num, "BDC0000000000");
        ServiceTests.click(a, R.id.btn_query);
        StandIn.await(() -> ServiceTests.shown(a, R.id.tv_nodata));
    }

    @Test
    public void aRegistrationStillInProgressWithoutAFinishDateShowsNone() {
        StandIn.signIn();
        // The added row belongs to the signed-in account's ID card number, and the assertion on
        // tv_finish_date shows that none of its fields fills the finish date.
        JsonObject row = new JsonObject();
        row.addProperty("slbh", "BDC2024000456");
        row.addProperty("certinum", "230102199001011230");
        row.addProperty("qlr", "张三");
        row.addProperty("djlx", "转移登记");
        row.addProperty("jjrq", "2024-06-01");
        row.addProperty("applyactivity", "受理");
        row.addProperty("zl", "南岗区学府路1号");
        StandIn.server().store.add("service", "real_estate", row);
        BDCRegiseterActivity a = ServiceTests.start(BDCRegiseterActivity.class, new Intent());
        ServiceTests.type(a, R.id.et_num, "BDC2024000456");
        ServiceTests.click(a, R.id.btn_query);
        StandIn.await(() -> ServiceTests.shown(a, R.id.ll_search_result));
        assertEquals("转移登记", StandIn.text(a, R.id.tv_register_type));
        assertEquals("无", StandIn.text(a, R.id.tv_finish_date));
    }
}
