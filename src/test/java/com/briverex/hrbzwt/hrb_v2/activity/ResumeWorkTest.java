/*
 * Covers the resume-work application and the low-risk worker certificate. In both, the user picks
 * an area from a list, and for the certificate a street from a second list. Only then does the
 * start button open the declaration web form, and only for a signed-in user. The form's "flowkey"
 * extra carries the key of what was chosen. StandIn.signIn and signOut switch the login state
 * these screens look at, and the @After method undoes a sign-in so it cannot reach the next test.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.activity.DeclareWebViewActivity;
import com.briverex.hrbzwt.mine.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * Resume-work application and the low-risk worker certificate: pick the area (and street), then
 * the declaration form opens for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeWorkTest {

    @After
    public void logOut() {
        // Runs after every test, including the one that only signs in halfway through.
        StandIn.signOut();
    }

    @Test
    public void openDistrictLeadsToTheDeclarationForm() {
        StandIn.server();
        Activity a = Robolectric.buildActivity(BackToWorkApplyActivity.class, new Intent().putExtra("title", "企业复工申请")).setup().get();
        CheckBox area = a.findViewById(R.id.cb_area);
        // Checking the area box is what shows the district list.
        area.setChecked(true);
        ListView areas = a.findViewById(R.id.listView);
        // The click sits inside the condition, so each time StandIn.await evaluates it the click
        // is tried again. This covers the list rows arriving late.
        StandIn.await(() -> {
            Shadows.shadowOf(areas).performItemClick(1);
            return "南岗区".equals(area.getText().toString());
        });
        // Row 0 is a district that is not open: a toast says resume-work filing is not yet
        // available there, and the box keeps the district picked before.
        Shadows.shadowOf(areas).performItemClick(0);
        assertEquals("暂时未开通复工备案", ShadowToast.getTextOfLatestToast());
        assertEquals("南岗区", area.getText().toString());

        // While signed out, start leads to the login screen and not to the form.
        a.findViewById(R.id.btn_start).performClick();
        assertEquals(LoginActivity.class.getName(), StandIn.next(a));
        StandIn.signIn();
        a.findViewById(R.id.btn_start).performClick();
        Intent form = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(DeclareWebViewActivity.class.getName(), form.getComponent().getClassName());
        // The flow key is checked with contains, as the extra holds more than the key itself.
        assertTrue(form.getStringExtra("flowkey").contains("flowkey=fk_fg_ngq"));
    }

    @Test
    public void riskCertificateNeedsAreaAndStreet() {
        StandIn.server();
        // Signing in before the activity is built means start is refused only for missing choices,
        // never for login.
        StandIn.signIn();
        Activity a = Robolectric.buildActivity(RiskProveApplyActivity.class).setup().get();
        ListView areas = a.findViewById(R.id.listView);
        StandIn.await(() -> areas.getAdapter() != null);
        // Neither area nor street is chosen yet, so start shows a toast asking for both.
        a.findViewById(R.id.btn_start).performClick();
        assertEquals("请选择您所在的区域以及乡镇街道", ShadowToast.getTextOfLatestToast());
        Shadows.shadowOf(areas).performItemClick(0);
        ListView streets = a.findViewById(R.id.listViewStreet);
        // The street list is filled only after an area row is clicked, so it is awaited
        // separately.
        StandIn.await(() -> streets.getAdapter() != null);
        // Area row 0 has two streets; row 1 is the one whose name must appear on the street box.
        assertEquals(2, streets.getCount());
        Shadows.shadowOf(streets).performItemClick(1);
        assertEquals("大成街道", ((CheckBox) a.findViewById(R.id.cb_street)).getText().toString());
        a.findViewById(R.id.btn_start).performClick();
        Intent form = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(DeclareWebViewActivity.class.getName(), form.getComponent().getClassName());
        // The form's flow key must name the picked street's key.
        assertTrue(form.getStringExtra("flowkey").contains("fk_risk_2"));
    }
}
