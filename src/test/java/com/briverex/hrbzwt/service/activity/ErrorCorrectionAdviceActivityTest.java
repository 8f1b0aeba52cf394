package com.briverex.hrbzwt.service.activity;

import android.content.Intent;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.service.ServiceTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ErrorCorrectionAdviceActivityTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    @Test
    public void anAdviceIsStored() {
        ErrorCorrectionAdviceActivity a = ServiceTests.start(ErrorCorrectionAdviceActivity.class, new Intent());
        ServiceTests.type(a, R.id.et_content, "办事指南中的电话已变更");
        ServiceTests.click(a, R.id.btn_submit);
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != ask);
        assertEquals("TJ", StandIn.server().store.find("service", "advices",
                r -> "办事指南中的电话已变更".equals(r.get("advise_content").getAsString())).get("toObject").getAsString());
    }
}
