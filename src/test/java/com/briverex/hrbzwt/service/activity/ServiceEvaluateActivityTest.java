/*
 * Checks that the service-evaluation screen sends its chosen ratings to the StandIn server for a
 * case number, and that an unknown number is refused with a toast. setUp signs in and tearDown
 * signs out, so each test runs signed in and leaves no session behind. open starts the screen with
 * a null "data" extra and types the case number, leaving the rating choices to each test.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;
import android.widget.RadioButton;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.service.ServiceTests;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ServiceEvaluateActivityTest {

    @Before
    public void setUp() {
        StandIn.signIn();
    }

    @After
    public void tearDown() {
        StandIn.signOut();
    }

    private static ServiceEvaluateActivity open(String runnumber) {
        // The Serializable cast makes putExtra pick the Serializable overload; a bare null would
        // match several overloads and not compile.
        ServiceEvaluateActivity a = ServiceTests.start(ServiceEvaluateActivity.class, new Intent().putExtra("data", (Serializable) null));
        ServiceTests.type(a, R.id.et_apply_num, runnumber);
        return a;
    }

    @Test
    public void theChosenScoresAreStoredForTheCase() {
        ServiceEvaluateActivity a = open("2024060100001");
        ((RadioButton) a.findViewById(R.id.rb_attitude_mid)).setChecked(true);
        ((RadioButton) a.findViewById(R.id.rb_alter_times_mid2)).setChecked(true);
        ServiceTests.click(a, R.id.btn_submit_service_evaluate);
        // The latest dialog is polled because the rating reaches the store only after the server
        // has answered the submit.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
        // The stored rating is found by the case number typed in open; the four py_ fields hold
        // the scores the server recorded for it.
        JsonObject rate = StandIn.server().store.find("service", "rates", r -> "2024060100001".equals(r.get("runnumber").getAsString()));
        assertEquals("10", rate.get("py_spxl").getAsString());
        assertEquals("5", rate.get("py_fwtd").getAsString());
        assertEquals("5", rate.get("py_sbgczbzclcs").getAsString());
        assertEquals("30", rate.get("py_sbgcsffs").getAsString());
    }

    @Test
    public void anUnknownNumberIsRefused() {
        ServiceTests.click(open("1999000000000"), R.id.btn_submit_service_evaluate);
        // The refusal toast follows the server reply, so the latest toast text is polled until it
        // matches.
        StandIn.await(() -> "提交失败，请检查申请编号".equals(ShadowToast.getTextOfLatestToast()));
    }
}
