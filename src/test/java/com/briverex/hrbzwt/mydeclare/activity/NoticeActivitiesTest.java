/*
 * Robolectric tests of the notice screens. Each is started through MyDeclareTests.start with only
 * an insId, plus insState for the refusal notice. The acceptance notice shows the application's
 * number, applicant, time limit and title, and draws a QR code. An unknown insId shows the
 * server's error in a dialog that closes the screen. The refusal and correction-reason screens
 * show the stored reason, and the correction screen falls back to a fixed text when an application
 * has no reason.
 */
package com.briverex.hrbzwt.mydeclare.activity;

import static com.briverex.hrbzwt.mydeclare.MyDeclareTests.start;
import static com.briverex.hrbzwt.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mydeclare.MyDeclareTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivitiesTest {

    @Before
    public void setUp() {
        StandIn.signIn();
    }

    @After
    public void tearDown() {
        StandIn.signOut();
    }

    @Test
    public void acceptanceNoticeShowsTheApplicationAndItsQrCode() {
        AccecptThingsInfoActivity a = start(AccecptThingsInfoActivity.class, "ins5", null);
        // The number arrives with the loaded application, so the test waits for it before reading
        // any field.
        StandIn.await(() -> text(a, R.id.tv_num).length() > 0);
        assertEquals("HRB20240005", text(a, R.id.tv_num));
        assertEquals("张三", text(a, R.id.tv_apply));
        assertEquals("5工作日", text(a, R.id.tv_request_time));
        assertTrue(text(a, R.id.tv_title_hint).contains("社会保障卡申领"));
        // The casts fail unless the ImageView holds a BitmapDrawable, so this also checks that the
        // code was drawn as a bitmap.
        assertNotNull(((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_code)).getDrawable()).getBitmap());
    }

    @Test
    public void anUnknownApplicationShowsTheErrorAndClosesTheNotice() {
        MaterialThingsInfoActivity a = start(MaterialThingsInfoActivity.class, "nope", null);
        // No dialog exists before the server answers, so the wait ends on the first dialog shown.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("申请不存在", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the error dialog must close the notice.
        StandIn.await(a::isFinishing);
    }

    @Test
    public void refusalNoticeAndCorrectionReasonShowTheReason() {
        RefuseThingsInfoActivity r = start(RefuseThingsInfoActivity.class, "ins6", "不予批准");
        StandIn.await(() -> text(r, R.id.tv_title_hint).length() > 0);
        // The refusal text ends with the reason stored for ins6.
        assertTrue(text(r, R.id.tv_title_hint).endsWith("因经营场所面积不符合要求，现决定不予批准。"));

        AlterReasonActivity alter = start(AlterReasonActivity.class, "ins1", null);
        StandIn.await(() -> text(alter, R.id.tv_content1).length() > 0);
        assertEquals("营业执照复印件不清晰", text(alter, R.id.tv_content1));
        AlterReasonActivity none = start(AlterReasonActivity.class, "ins2", null);
        StandIn.await(() -> text(none, R.id.tv_content1).length() > 0);
        // ins2 has no correction reason, so the screen shows its fallback text.
        assertEquals("无补正原因", text(none, R.id.tv_content1));
    }
}
