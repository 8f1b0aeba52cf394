/*
 * Robolectric tests of HomePageActivity against StandIn's server, reaching the main screen either
 * from the splash or directly. They wait with StandIn.await for asynchronous answers to fill views
 * and check launches through started, which drains every pending started intent and keeps the last
 * match. Static state that some tests set, such as U's login fields and the signalling fields of
 * ConstantString, is cleared in reset after each test. The version test restores the store row it
 * changes in a finally block.
 */
package com.briverex.hrbzwt.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.convenient_payment.activity.ConvenientPaymentPayActivity;
import com.briverex.hrbzwt.hrb_v2.activity.LiQiFuWuDetailActivity;
import com.briverex.hrbzwt.hrb_v2.activity.PopLevelTwoActivity;
import com.briverex.hrbzwt.hrb_v2.activity.ProfitCompanyDetailActivity;
import com.briverex.hrbzwt.hrb_v2.activity.VoiceSearchActivity;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.briverex.hrbzwt.util.U;
import com.google.gson.JsonObject;

import org.bradarex.apprtc.helper.ConstantString;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.StandInServer;
import stubs.server.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: reached from the splash, its four tabs, the home tab from the stand-in server,
 * the version check, push-to-talk search and what it starts for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    @After
    public void reset() {
        // These statics outlive a single test, so without this a signed-in or proxied run would
        // carry over into the next test.
        U.login_state = 0;
        U.access_token = null;
        ConstantString.IS_LOOP_THREAD = false;
        ConstantString.signalingChannelMap.clear();
        org.bradarex.apprtc.util.HttpUtil.proxy = null;
    }

    private static JsonObject version(StandInServer server) {
        // Returns the store's version row flagged new; the update test changes this object and
        // expects the screen's next check to see the change.
        return server.store.find("mine", "versions", v -> "new".equals(Store.str(v, "NOFlag")));
    }

    @Test
    public void theSplashLeadsToTheMainScreenWhoseHomeTabIsFilledFromTheServer() {
        StandInServer server = StandIn.server();
        Activity splash = Robolectric.buildActivity(SplashWithAnimationActivity.class).setup().get();
        ((ViewPager) splash.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Idles the main looper so the pager has moved to page 2 before btn_enter is pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        splash.findViewById(R.id.btn_enter).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the splash's intent so the home screen starts exactly as the splash launched
        // it.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        ViewFlipper flipper = (ViewFlipper) home.findViewById(R.id.flipper);
        ListView hot = (ListView) home.findViewById(R.id.listViewKt);
        // Waits until the hot list has an adapter and the first notice shows non-empty text.
        StandIn.await(() -> hot.getAdapter() != null && flipper.getChildCount() > 0
                && ((TextView) flipper.getChildAt(0).findViewById(R.id.tv_flipper)).getText().length() > 0);
        // The first notice shown is the title from the first row of the server's announcements
        // table.
        assertEquals(Store.str(server.store.table("homepage", "announcements").get(0), "title"),
                ((TextView) flipper.getChildAt(0).findViewById(R.id.tv_flipper)).getText().toString());
        assertTrue(hot.getAdapter().getCount() > 0);
        // Prints StandIn.describe's text for the home screen to standard output; nothing is
        // asserted on it.
        System.out.println(StandIn.describe(home));
    }

    @Test
    public void aPaymentTileLeadsThroughTheLevelTwoGateToTheBankPage() {
        StandIn.server();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        android.view.View water = home.findViewById(R.id.ll_zxfw_a);
        // The tile gets its listener only after an asynchronous step, so the test waits before
        // clicking.
        StandIn.await(water::hasOnClickListeners);
        water.performClick();
        Intent pay = started(home, ConvenientPaymentPayActivity.class);

        // Without the levelTwo config flag, the pay page finishes at once and starts
        // PopLevelTwoActivity.
        ConvenientPaymentPayActivity refused = Robolectric.buildActivity(ConvenientPaymentPayActivity.class, pay).setup().get();
        assertTrue(refused.isFinishing());
        assertNotNull(started(refused, PopLevelTwoActivity.class));

        // With the flag set, the same intent now opens a usable pay page.
        SharedPreferenceUtil.getConfig(home).putBoolean("levelTwo", true);
        ConvenientPaymentPayActivity payPage = Robolectric.buildActivity(ConvenientPaymentPayActivity.class, pay).setup().get();
        android.widget.RadioGroup items = (android.widget.RadioGroup) payPage.findViewById(R.id.radiogroup);
        ((android.widget.RadioButton) items.getChildAt(0)).performClick();
        payPage.findViewById(R.id.iv_gs).performClick();
        Intent bank = started(payPage, WebviewWithCloseH5Activity.class);
        // The bank URL carries computeId=22 and the chosen radio button's tag as payitemCode.
        assertTrue(bank.getStringExtra("url").contains("/v2/icbc/pay?computeId=22&payitemCode=" + items.getChildAt(0).getTag()));

        // 综合通讯费、交通罚款两块也各有缴费项目
        for (int tile : new int[]{R.id.ll_zxfw_c, R.id.ll_zxfw_d}) {
            home.findViewById(tile).performClick();
            // started drains every intent queued so far, so each tile's click is checked on its
            // own.
            ConvenientPaymentPayActivity other = Robolectric.buildActivity(ConvenientPaymentPayActivity.class, started(home, ConvenientPaymentPayActivity.class)).setup().get();
            assertTrue(((android.widget.RadioGroup) other.findViewById(R.id.radiogroup)).getChildCount() > 0);
        }
    }

    @Test
    public void aTappedEnterpriseServiceOnTheHomeTabOpensThatServiceAndTheLastOneTheWholeList() {
        StandIn.server();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        android.widget.GridView profit = (android.widget.GridView) home.findViewById(R.id.gv_profit);
        // The grid fills asynchronously; item 0 opens its detail with service_id s1, and the last
        // item opens the full service list.
        StandIn.await(() -> profit.getAdapter() != null);
        shadowOf(profit).performItemClick(0);
        assertEquals("s1", started(home, LiQiFuWuDetailActivity.class).getStringExtra("service_id"));
        shadowOf(profit).performItemClick(profit.getCount() - 1);
        assertNotNull(started(home, ProfitCompanyDetailActivity.class));
    }

    @Test
    public void tabsSwitchMyApplicationsNeedsALogInTheBroadcastJumpsThereAndBackTwiceLeaves() {
        StandIn.server();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.vp_home);
        home.findViewById(R.id.ll_bar_3).performClick();
        // ll_bar_3 selects pager index 2, and only its own checkbox is checked.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((CheckBox) home.findViewById(R.id.ll_cb_3)).isChecked());
        assertFalse(((CheckBox) home.findViewById(R.id.ll_cb_1)).isChecked());

        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(1).select();
        // Signed out, choosing tab 1 starts LoginActivity with a toast and leaves the pager off
        // page 1.
        assertNotNull(started(home, LoginActivity.class));
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertTrue(pager.getCurrentItem() != 1);

        home.sendBroadcast(new Intent("chooseMyApply"));
        // Idling the main looper delivers the chooseMyApply broadcast, which moves the pager to
        // page 1.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The same back event is sent twice with no time passing: the first press keeps the
        // screen, the second finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheUpdateScreenAndTheAppsOwnNothing() {
        StandInServer server = StandIn.server();
        JsonObject version = version(server);
        // versionCode is held as a string and parsed to raise it; for example "12" becomes 13 for
        // the check and is restored as 12 in finally, even when an assertion fails.
        String code = Store.str(version, "versionCode");
        try {
            ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
            ListView hot = (ListView) controller.get().findViewById(R.id.listViewKt);
            StandIn.await(() -> hot.getAdapter() != null);
            // Lets the first version check finish, so that an update screen started by it cannot
            // be missed.
            settle();
            assertNull(started(controller.get(), UpdateAppActivity.class));

            version.addProperty("versionCode", Integer.parseInt(code) + 1);
            // Pausing and resuming makes the screen check again, and with the higher code on the
            // server it now opens UpdateAppActivity.
            controller.pause().resume();
            StandIn.await(() -> started(controller.get(), UpdateAppActivity.class) != null);
        } finally {
            version.addProperty("versionCode", Integer.parseInt(code));
        }
    }

    /** The latest intent that started the given screen, among those the activity started since the last call. */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent found = null;
        // Walks the shadow's queue to its end, so every pending intent is consumed even after a
        // match; intents with no component are skipped.
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null;
                intent = shadowOf(activity).getNextStartedActivity()) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                found = intent;
            }
        }
        return found;
    }

    /** Lets answers still in flight arrive and be handled. */
    private static void settle() {
        try {
            // A real sleep lets answers on network threads arrive; an interrupt fails the test.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        StandIn.await(() -> true);
    }

    /** The home screen, with a recorded clip whose words (公积金) the speech stand-in reads beside it. */
    private static HomePageActivity homeWithARecordedClip() throws Exception {
        StandIn.server();
        File clip = new File(Environment.getExternalStorageDirectory(), "audio.amr");
        // The parent directory is created first so Files.write does not fail on a missing folder.
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[]{1, 2, 3});
        // The words sit in a sidecar file named after the clip plus .txt, written as UTF-8.
        Files.write(new File(clip.getPath() + ".txt").toPath(), "公积金".getBytes(StandardCharsets.UTF_8));
        return Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    @Test
    public void aRecordedClipIsSearchedByItsWords() throws Exception {
        HomePageActivity home = homeWithARecordedClip();
        android.view.View talk = home.findViewById(R.id.ll_bar_5);
        long t = SystemClock.uptimeMillis();
        // A press and a release 500 ms apart record a clip, and the search screen receives its
        // words as content.
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent[] search = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, since started empties
        // the queue on each poll.
        StandIn.await(() -> (search[0] = started(home, VoiceSearchActivity.class)) != null);
        assertEquals("公积金", search[0].getStringExtra("content"));
    }

    @Test
    public void aClipCancelledBySlidingUpIsNotSearchedWhenTheFingerSlidesBackBeforeLifting() throws Exception {
        HomePageActivity home = homeWithARecordedClip();
        android.view.View talk = home.findViewById(R.id.ll_bar_5);
        long t = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The finger slides 50 px above the button, then back to y=10 before lifting, and the clip
        // must still not be searched.
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 0, -50, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, 0, 10, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 0, 10, 0));
        // Gives a search that should not happen time to appear before the check.
        settle();
        assertNull(started(home, VoiceSearchActivity.class));
    }

    @Test
    public void signedInItStartsTheCallSignallingAndRefreshesTheIdentitySignedOutNeither() {
        StandInServer server = StandIn.server();
        Context app = RuntimeEnvironment.getApplication();
        // The microphone permission is granted, so a missing permission cannot explain why the
        // signed-out run starts no signalling.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        Robolectric.buildActivity(HomePageActivity.class).setup();
        // Signed out, no signalling channel is registered and no identity is stored.
        assertTrue(ConstantString.signalingChannelMap.isEmpty());
        assertNull(SharedPreferenceUtil.getIdentityInfo(app));

        URI host = URI.create(server.host());
        // Routes org.bradarex.apprtc.util.HttpUtil through the server's host and port as its
        // proxy.
        org.bradarex.apprtc.util.HttpUtil.proxy = new InetSocketAddress(host.getHost(), host.getPort());
        U.login_state = 1;
        U.access_token = server.store.login("1");
        // Signs in through U's static fields and the userInfo preferences, adding userPhone, which
        // the login screen does not write.
        app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("uid", "1").putString("userPhone", "13800000000").apply();
        Robolectric.buildActivity(HomePageActivity.class).setup();
        // Signed in, setup registers a channel under data and takes PHONE_ID from the stored
        // phone; the identity arrives asynchronously, hence the wait.
        assertNotNull(ConstantString.signalingChannelMap.get("data"));
        assertEquals("13800000000", ConstantString.PHONE_ID);
        StandIn.await(() -> SharedPreferenceUtil.getIdentityInfo(app) != null);
    }
}
