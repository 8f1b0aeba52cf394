/*
 * Robolectric tests of granting a card to another person. The authority menu leads through three
 * steps: choosing a card; entering the purpose, end date, and the trustee's name and ID number;
 * then signing on a pad and scanning the trustee's QR code. After that the grant must be in the
 * server store and on the grant records screen. A second test gives step three a QR whose fields
 * disagree with its extras. signIn adds stored personal and real-name info on top of
 * ShowCardJobsTest.login. tearDown also clears ConstantString.AUTHORITY_ACTIVITIES so that entries
 * added during one test do not carry into the next.
 */
package com.briverex.hrbzwt.service.ShowCards.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.idcard_face.model.IdentifyVariableInfoModel;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.temp.WritePadForScanFaceActivity;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.zxing.android.CameraFrames;
import com.briverex.hrbzwt.zxing.android.CaptureActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GrantJobsTest {

    @After
    public void tearDown() {
        U.login_state = 0;
        U.uid = null;
        U.access_token = null;
        ConstantString.AUTHORITY_ACTIVITIES.clear();
    }

    /** Signs zhangsan in with his stored personal and real-name info, as the log-in leaves them. */
    static void signIn() {
        ShowCardJobsTest.login();
        // putSerializable stores the Gson-built models under the keys personinfo and identityInfo.
        // Any fields missing from the JSON keep their default values.
        SharedPreferenceUtil.getConfig(RuntimeEnvironment.getApplication()).putSerializable("personinfo", new Gson().fromJson(
                "{\"real_name\":\"张三\",\"id_card\":\"230102199001011230\",\"flag\":\"1\"}", PersonalInfoModel.class));
        SharedPreferenceUtil.getConfig(RuntimeEnvironment.getApplication()).putSerializable("identityInfo", new Gson().fromJson(
                "{\"bangding\":\"1\",\"yanchong\":\"1\"}", IdentifyVariableInfoModel.class));
    }

    /**
     * Pops the next intent the activity started. Each call consumes it, so a second call for the
     * same start returns null.
     */
    private static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void grantingACardInThreeStepsIsStoredAndShownInMyGrantRecords() throws Exception {
        signIn();
        AuthorityManagementActivity menu = Robolectric.buildActivity(AuthorityManagementActivity.class).setup().get();
        // Each step's intent is taken from the previous screen's shadow and built by hand, because
        // Robolectric records startActivity without launching the target.
        menu.findViewById(R.id.ll_authorty).performClick();

        StartAuthority1Activity step1 = Robolectric.buildActivity(StartAuthority1Activity.class, next(menu)).setup().get();
        GridView cards = (GridView) step1.findViewById(R.id.gv_license);
        // The card grid is filled asynchronously, so items are clicked only after its adapter is
        // set.
        StandIn.await(() -> cards.getAdapter() != null);
        // Pressing next with nothing chosen must give a toast asking the user to pick a card and
        // stay on step one. Choosing grid item 0 then lets the same button start step two.
        step1.findViewById(R.id.bt_blue).performClick();
        assertEquals("请选择您要授权的证照", ShadowToast.getTextOfLatestToast());
        cards.performItemClick(null, 0, 0);
        step1.findViewById(R.id.bt_blue).performClick();

        StartAuthority2Activity step2 = Robolectric.buildActivity(StartAuthority2Activity.class, next(step1)).setup().get();
        ((EditText) step2.findViewById(R.id.et_plan)).setText("代办社保业务");
        step2.findViewById(R.id.tv_time).performClick();
        // The date picker opened by tapping the time field is the latest dialog. updateDate takes
        // a zero-based month, so month 0 is January.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2030, 0, 31);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any work posted by the OK click run before the field is
        // read.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2030-01-31", ((TextView) step2.findViewById(R.id.tv_time)).getText().toString());
        ((EditText) step2.findViewById(R.id.et_name)).setText("李四");
        ((EditText) step2.findViewById(R.id.et_id_card)).setText("230104199202021234");
        // The first ID number must be refused with a toast. Only its last digit differs from the
        // accepted one. Under the usual check-digit rule for 18-digit ID numbers, the weighted sum
        // of the first seventeen digits is 183, and 183 mod 11 = 7, which gives check digit 5.
        step2.findViewById(R.id.bt_blue).performClick();
        assertEquals("被授权人身份证号不正确，请重试", ShadowToast.getTextOfLatestToast());
        ((EditText) step2.findViewById(R.id.et_id_card)).setText("230104199202021235");
        step2.findViewById(R.id.bt_blue).performClick();

        StartAuthority3Activity step3 = Robolectric.buildActivity(StartAuthority3Activity.class, next(step2)).setup().get();
        // Until the letter is signed, next only shows a toast (see the second test), so step three
        // first opens the signing pad.
        step3.findViewById(R.id.btn_sign).performClick();
        Intent padIntent = next(step3);
        WritePadForScanFaceActivity pad = Robolectric.buildActivity(WritePadForScanFaceActivity.class, padIntent).setup().get();
        // The pad's drawing view is the first child of fl_pad. It gets one stroke from (10,10)
        // through (60,40) to (90,50) before confirm is pressed.
        android.view.View padView = ((ViewGroup) pad.findViewById(R.id.fl_pad)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        padView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        padView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
        padView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 50, 0));
        pad.findViewById(R.id.btn_confirm).performClick();
        // The pad must report RESULT_SIGNED. Its code and result intent are fed back into step
        // three by hand, since results are not passed between activities here.
        assertEquals(WritePadForScanFaceActivity.RESULT_SIGNED, Shadows.shadowOf(pad).getResultCode());
        Shadows.shadowOf(step3).receiveResult(padIntent, WritePadForScanFaceActivity.RESULT_SIGNED, Shadows.shadowOf(pad).getResultIntent());

        step3.findViewById(R.id.bt_blue).performClick();
        // After signing, next must start the scanner with tag showCard. CameraFrames.show then
        // gives the capture screen the trustee's QR text.
        Intent scan = next(step3);
        assertEquals("showCard", scan.getStringExtra("tag"));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The QR's name and id_card match the form and bangding is 1. The second test changes
        // bangding to 2 to make step three refuse the QR.
        CameraFrames.show(capture, "{\"uuid\":\"2\",\"name\":\"李四\",\"id_card\":\"230104199202021235\",\"bangding\":\"1\"}");
        Shadows.shadowOf(step3).receiveResult(scan, Shadows.shadowOf(capture).getResultCode(), Shadows.shadowOf(capture).getResultIntent());
        // The grant request finishes asynchronously, so the test waits for the success dialog
        // before reading its message.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("授权成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(step1.isFinishing() && step2.isFinishing() && step3.isFinishing());

        // The grant row is found by the trustee's uuid, 2. It must carry the card id held in
        // ShowCardJobsTest.ID_CARD and the end date picked in step two.
        JsonObject grant = StandIn.server().store.find("cards-map", "grants", g -> "2".equals(g.get("agree_user_id").getAsString()));
        assertEquals("2119FC87-2AE9-4645-86B4-FD9D39E7404A", grant.get("share_id_str").getAsString());
        assertEquals("2030-01-31", grant.get("grant_date_stop").getAsString());

        AuthorityRecordActivity records = Robolectric.buildActivity(AuthorityRecordActivity.class).setup().get();
        ListView list = (ListView) records.findViewById(R.id.listView);
        StandIn.await(() -> list.getAdapter() != null);
        TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content);
        // The row text must join the two names, the card name, the purpose and the end date. The
        // text is also passed as the assertion message, so a mismatch prints it.
        assertTrue(row.getText().toString(), row.getText().toString().contains("张三授权给李四居民身份证办理代办社保业务的相关手续,授权有效期至2030-01-31"));
        list.performItemClick(null, 0, 0);
        // Tapping a record starts a screen whose url extra contains the grant file path with an id
        // query.
        assertTrue(next(records).getStringExtra("url").contains("/grant/file?id="));
    }

    @Test
    public void aTrusteeQrThatDoesNotMatchTheFormIsRefused() {
        signIn();
        // Step three is opened directly with the plan, endDate, name, idCard, ids and names
        // extras, skipping steps one and two.
        Intent intent = new Intent().putExtra("plan", "代办").putExtra("endDate", "2030-01-31").putExtra("name", "李四")
                .putExtra("idCard", "230104199202021235").putExtra("ids", "x").putExtra("names", "居民身份证");
        StartAuthority3Activity step3 = Robolectric.buildActivity(StartAuthority3Activity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), StartAuthority3Activity.class)).setup().get();
        // Before a signature, next only shows a toast asking the user to check and sign the
        // letter.
        step3.findViewById(R.id.bt_blue).performClick();
        assertEquals("请先核对授权委托书并签字", ShadowToast.getTextOfLatestToast());
        step3.findViewById(R.id.btn_sign).performClick();
        Intent pad = next(step3);
        // The result is delivered against the pad's intent, with the capture screen's
        // RESULT_SHOW_CARD code and the QR text in data, and it still reaches the QR check.
        Shadows.shadowOf(step3).receiveResult(pad, CaptureActivity.RESULT_SHOW_CARD,
                new Intent().putExtra("data", "{\"uuid\":\"2\",\"name\":\"李四\",\"id_card\":\"230104199202021235\",\"bangding\":\"2\"}"));
        // bangding 2 is the only field that differs from the QR accepted in the first test, and
        // that difference alone must produce the refusal dialog.
        assertEquals("扫描的二维码与被授权人信息不符或被授权人未实名认证，请重试",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
