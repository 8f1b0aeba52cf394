/*
 * Robolectric tests of showing a card to a window clerk. The detail screen draws the card preview
 * and a QR code, and its scan button opens the capture screen with tag windowCode. The clerk's QR
 * text comes back as the result, and the screen then records a check, which the check-record
 * screen lists. The same flow runs for a card another user granted, while bad or unknown clerk
 * codes must end in a toast. login and detailIntent are reused by the other test classes to get a
 * session and a card from the server behind StandIn.
 */
package com.briverex.hrbzwt.service.ShowCards.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.app.AlertDialog;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.service.ShowCards.model.ShowCardDetailModel;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.zxing.android.CameraFrames;
import com.briverex.hrbzwt.zxing.android.CaptureActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowCardJobsTest {
    /**
     * GrantJobsTest also expects a stored grant to carry this value as its share_id_str.
     */
    static final String ID_CARD = "2119FC87-2AE9-4645-86B4-FD9D39E7404A";

    @After
    public void tearDown() {
        U.login_state = 0;
        U.uid = null;
        U.access_token = null;
    }

    /**
     * The first call's result is discarded, so it is made only for its effect, before any session
     * field is set. The token is whatever store.login returns for user 1.
     */
    static void login() {
        StandIn.server();
        U.login_state = 1;
        U.uid = "1";
        U.access_token = StandIn.server().store.login("1");
    }

    static Intent detailIntent() {
        // The stored data object of seed card 101 is wrapped in a data field so that Gson can
        // build the ShowCardDetailModel the screen receives.
        ShowCardDetailModel model = new Gson().fromJson("{\"data\":" + StandIn.server().store.find("cards-map", "cards",
                c -> "101".equals(c.get("id").getAsString())).get("data") + "}", ShowCardDetailModel.class);
        // type is 0 here, the value the home screen passes for the user's own card (see
        // ShowCardsHomeTest). grantedDetail passes 1.
        return new Intent().putExtra("data", model).putExtra("id", "101").putExtra("share_id", ID_CARD)
                .putExtra("range", "数据范围:公安厅").putExtra("cardName", "居民身份证").putExtra("type", "0");
    }

    @Test
    public void showingACardDrawsItsPreviewAndQrCodeAndAClerkScanRecordsTheCheck() throws Exception {
        login();
        ShowCardDetailActivity detail = Robolectric.buildActivity(ShowCardDetailActivity.class,
                detailIntent().setClass(androidx(), ShowCardDetailActivity.class)).setup().get();
        LinearLayout preview = (LinearLayout) detail.findViewById(R.id.ll_card_preview);
        assertEquals("张三", ((TextView) preview.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("230102199001011230", ((TextView) preview.findViewById(R.id.tv_num)).getText().toString());
        // The drawable on the QR view shows the code was drawn during setup.
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_qrcode)).getDrawable());

        detail.findViewById(R.id.tv_scan).performClick();
        Intent scan = Shadows.shadowOf(detail).getNextStartedActivity();
        // The scan intent must carry tag windowCode. After one decoded text, the capture screen
        // must finish with RESULT_WINDOW_CODE.
        assertEquals("windowCode", scan.getStringExtra("tag"));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // A clerk code is JSON with user_id and check_id. Clerk 900 is accepted, while clerk 901
        // in a later test gets the server's not-found message.
        CameraFrames.show(capture, "{\"user_id\":\"900\",\"check_id\":\"k1\"}");
        assertTrue(capture.isFinishing());
        assertEquals(CaptureActivity.RESULT_WINDOW_CODE, Shadows.shadowOf(capture).getResultCode());
        // The capture result is not passed back automatically, so it is handed to the detail
        // screen with the same intent and code.
        Shadows.shadowOf(detail).receiveResult(scan, CaptureActivity.RESULT_WINDOW_CODE, Shadows.shadowOf(capture).getResultIntent());
        // The check reaches the server asynchronously, so the test waits for the success dialog
        // before comparing its text.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("亮证成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // rl_3 opens the check records for this card. Exactly one row must exist: the check just
        // made.
        detail.findViewById(R.id.rl_3).performClick();
        Intent records = Shadows.shadowOf(detail).getNextStartedActivity();
        CardCheckRecordActivity log = Robolectric.buildActivity(CardCheckRecordActivity.class, records).setup().get();
        ListView list = (ListView) log.findViewById(R.id.listView);
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content);
        // The row must be a number followed by a sentence naming the card and the clerk. \d+
        // accepts whatever number the screen puts first.
        assertTrue(row.getText().toString(), row.getText().toString().matches("\\d+ 我的居民身份证被窗口核验员李四查验"));
    }

    @Test
    public void aGrantedCardIsShownForItsGranterAndItsCheckIsRecordedForMe() throws Exception {
        login();
        ShowCardDetailGrantedActivity detail = grantedDetail();
        assertEquals("王五", ((TextView) detail.findViewById(R.id.ll_card_preview).findViewById(R.id.tv_name)).getText().toString());
        detail.findViewById(R.id.tv_scan).performClick();
        Intent scan = Shadows.shadowOf(detail).getNextStartedActivity();
        // Here the clerk's result is injected directly, skipping the capture screen. Its check_id
        // differs from those of the other tests.
        Shadows.shadowOf(detail).receiveResult(scan, CaptureActivity.RESULT_WINDOW_CODE, new Intent().putExtra("data", "{\"user_id\":\"900\",\"check_id\":\"k3\"}"));
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("亮证成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        detail.findViewById(R.id.rl_3).performClick();
        CardCheckRecordGrantedActivity log = Robolectric.buildActivity(CardCheckRecordGrantedActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView list = (ListView) log.findViewById(R.id.listView);
        StandIn.await(() -> list.getAdapter() != null);
        TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content);
        // The granted log row must name the granter before the card and the clerk, and it must
        // describe the card as granted to the current user.
        assertTrue(row.getText().toString(), row.getText().toString().endsWith(" 王五 授权给我的居民身份证被窗口核验员李四查验"));
    }

    @Test
    public void aGrantedCardRefusesAScannedCodeThatIsNotAClerksCode() {
        login();
        ShowCardDetailGrantedActivity detail = grantedDetail();
        detail.findViewById(R.id.tv_scan).performClick();
        Intent scan = Shadows.shadowOf(detail).getNextStartedActivity();
        // Text that is not JSON, here a plain web address, must be refused. The toast is asserted
        // without waiting, so the refusal happens inside receiveResult on the main thread.
        Shadows.shadowOf(detail).receiveResult(scan, CaptureActivity.RESULT_WINDOW_CODE, new Intent().putExtra("data", "http://zwfw.harbin.gov.cn"));
        assertEquals("二维码解析失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScanOfAnUnknownClerkShowsTheServersMessage() {
        login();
        ShowCardDetailActivity detail = Robolectric.buildActivity(ShowCardDetailActivity.class,
                detailIntent().setClass(androidx(), ShowCardDetailActivity.class)).setup().get();
        detail.findViewById(R.id.tv_scan).performClick();
        Intent scan = Shadows.shadowOf(detail).getNextStartedActivity();
        Shadows.shadowOf(detail).receiveResult(scan, CaptureActivity.RESULT_WINDOW_CODE, new Intent().putExtra("data", "{\"user_id\":\"901\",\"check_id\":\"k2\"}"));
        // The refusal of an unknown clerk comes from the server, so its toast is awaited. The
        // non-JSON text sent afterwards is refused at once, as in the granted-card test.
        StandIn.await(() -> "核验人员不存在".equals(ShadowToast.getTextOfLatestToast()));
        Shadows.shadowOf(detail).receiveResult(scan, CaptureActivity.RESULT_WINDOW_CODE, new Intent().putExtra("data", "not json"));
        assertEquals("二维码解析失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    /** 王五's identity card as granted to the signed-in user (seed card 301), on its detail screen. */
    static ShowCardDetailGrantedActivity grantedDetail() {
        // Seed card 301 provides the model. The extras add grant id g1 and granter user id 3, the
        // same values the home screen passes for a granted card.
        ShowCardDetailModel model = new Gson().fromJson("{\"data\":" + StandIn.server().store.find("cards-map", "cards",
                c -> "301".equals(c.get("id").getAsString())).get("data") + "}", ShowCardDetailModel.class);
        Intent intent = new Intent(androidx(), ShowCardDetailGrantedActivity.class).putExtra("data", model).putExtra("id", "301")
                .putExtra("share_id", ID_CARD).putExtra("type", "1").putExtra("authId", "g1").putExtra("path", "")
                .putExtra("range", "公安厅").putExtra("cardName", "居民身份证").putExtra("grantedUserId", "3");
        return Robolectric.buildActivity(ShowCardDetailGrantedActivity.class, intent).setup().get();
    }

    /**
     * Application context for building explicit intents before any activity exists.
     */
    static android.content.Context androidx() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
