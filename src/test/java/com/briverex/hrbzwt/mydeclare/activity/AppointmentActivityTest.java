/*
 * Robolectric tests of AppointmentActivity, opened for one item with its department. open() waits
 * until both the booking count hint and the name have loaded. confirm() clicks submit, accepts the
 * slot question, then returns whichever new dialog appears, which is either the success message or
 * a refusal. Every test signs in before it runs and signs out afterwards.
 */
package com.briverex.hrbzwt.mydeclare.activity;

import static com.briverex.hrbzwt.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mydeclare.MyDeclareTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppointmentActivityTest {

    @Before
    public void setUp() {
        StandIn.signIn();
    }

    @After
    public void tearDown() {
        StandIn.signOut();
    }

    private static AppointmentActivity open() {
        Intent intent = new Intent().putExtra("processKey", "pk_food").putExtra("subject", "食品经营许可")
                .putExtra("department", "市场监督管理局");
        AppointmentActivity a = Robolectric.buildActivity(AppointmentActivity.class, intent).setup().get();
        // Both fields load asynchronously, so the test waits for both. Reading either one earlier
        // could catch it empty.
        StandIn.await(() -> text(a, R.id.tv_num_hint).length() > 0 && text(a, R.id.appointment_tv_name).length() > 0);
        return a;
    }

    /** Confirms the slot question and gives the dialog that follows. */
    private static AlertDialog confirm(AppointmentActivity a) {
        a.findViewById(R.id.appointment_btn_submit).performClick();
        // The latest dialog at this point is the slot question raised by the submit click.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialogs are compared by identity, so this waits until some dialog other than the
        // question has been shown.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != ask);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void bookingAFreeSlotIsStoredAndCounted() {
        AppointmentActivity a = open();
        // The hint reads as booked count over limit: 0 booked out of 5 places for the default
        // slot.
        assertEquals("已预约人数/可预约上限人数：0/5", text(a, R.id.tv_num_hint));
        AlertDialog done = confirm(a);
        assertEquals("预约成功：2024-06-03 09:00-10:00", message(done));
        assertEquals(1, StandIn.server().store.select("mydeclare", "appointments",
                r -> r.has("cardid") && "230102199001011230".equals(r.get("cardid").getAsString())).size());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the success dialog has to close the screen.
        StandIn.await(a::isFinishing);
    }

    @Test
    public void aFullSlotAndAnUntickedAgreementAreRefused() {
        AppointmentActivity a = open();
        ((CheckBox) a.findViewById(R.id.appointment_cb_agreement)).setChecked(false);
        // Unticking the agreement makes the submit button unclickable. performClick still runs the
        // click listener, though, so the refusal message below comes from the screen's own check.
        assertFalse(a.findViewById(R.id.appointment_btn_submit).isClickable());
        assertEquals("请先阅读并勾选《哈尔滨政务网网上预约协议》", message(confirm(a)));

        ((CheckBox) a.findViewById(R.id.appointment_cb_agreement)).setChecked(true);
        ((RadioGroup) a.findViewById(R.id.appointment_rb_times)).getChildAt(1).performClick();
        // The second time option is a slot with one place already taken ("1/1"). The test waits
        // for the hint to reload before submitting.
        StandIn.await(() -> text(a, R.id.tv_num_hint).endsWith("1/1"));
        assertEquals("该时间段已达到预约上限，请选择其他时间段", message(confirm(a)));
    }
}
