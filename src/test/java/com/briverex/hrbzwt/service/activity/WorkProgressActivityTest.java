/*
 * Covers the progress query screen. A right number and password open that case's detail screen,
 * and a wrong password gives a toast. A signed-out user is sent to login, and a scan result fills
 * the number box. query starts the screen, types both fields and submits, then returns the screen
 * so each test can see what it started. setUp brings the StandIn server up and tearDown signs out,
 * so tests that sign in leave no session behind.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.service.ServiceTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WorkProgressActivityTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    @After
    public void tearDown() {
        StandIn.signOut();
    }

    private static WorkProgressActivity query(String number, String password) {
        WorkProgressActivity a = ServiceTests.start(WorkProgressActivity.class, new Intent());
        ServiceTests.type(a, R.id.et_num, number);
        ServiceTests.type(a, R.id.et_psw, password);
        ServiceTests.click(a, R.id.btn_submit);
        return a;
    }

    @Test
    public void rightPasswordShowsTheCaseProgress() {
        StandIn.signIn();
        // The detail screen starts only after the server answers, so awaitStarted is used rather
        // than reading the next intent at once.
        Intent detail = ServiceTests.awaitStarted(query("2024060100001", "123456"));
        assertEquals(ProgressDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is built from the exact intent the query produced, so it reads the
        // extras the query screen put there.
        ProgressDetailActivity d = ServiceTests.start(ProgressDetailActivity.class, detail);
        assertEquals("2024060100001", StandIn.text(d, R.id.tv_num));
        assertEquals("批准", StandIn.text(d, R.id.tv_state));
        assertEquals("食品经营许可（新办）", StandIn.text(d, R.id.tv_name));
    }

    @Test
    public void wrongPasswordIsRefusedAndSignedOutGoesToLogin() {
        StandIn.signIn();
        query("2024060100001", "000000");
        // The refusal toast follows the server reply, so it is polled.
        StandIn.await(() -> "申请编号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // After signing out, the same right password leads to login instead of the progress
        // detail.
        StandIn.signOut();
        WorkProgressActivity a = query("2024060100001", "123456");
        // Read at once without waiting, so the login start happens on the click itself.
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scannedNumberFillsTheNumberBox() {
        WorkProgressActivity a = ServiceTests.start(WorkProgressActivity.class, new Intent());
        ServiceTests.click(a, R.id.tv_scan);
        // The scan screen is never run; its intent is answered with the code under "codedContent".
        Intent scan = Shadows.shadowOf(a).getNextStartedActivity();
        Shadows.shadowOf(a).receiveResult(scan, android.app.Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "2024060200002"));
        assertEquals("2024060200002", StandIn.text(a, R.id.et_num));
    }
}
