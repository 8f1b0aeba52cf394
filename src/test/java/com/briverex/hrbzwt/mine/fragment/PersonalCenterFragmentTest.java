/*
 * Hosts the personal-centre fragment in a bare FragmentActivity and checks where its rows lead.
 * Signed out, the appointment row must lead to log-in, and the share panel must open and close.
 * Signed in, the tab must load the profile and show the update dot when the server has a newer
 * version. The wallet row is followed through three values of the stored identity flag bangding:
 * "2" leads to the ID-card screen, "0" to bank-card binding, and "1" to the wallet. Each state is
 * reached by changing server data and showing a fresh tab.
 */
package com.briverex.hrbzwt.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mine.MineStandIn;
import com.briverex.hrbzwt.idcard_face.IdCardExampleActivity;
import com.briverex.hrbzwt.mine.activity.BindBankCardActivity;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.mine.activity.MyWalletActivity;
import com.briverex.hrbzwt.mine.model.ICBCUserInfoModel;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.briverex.hrbzwt.mine.activity.RegisterActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The personal-centre tab: signed out it leads to log-in and register and shares the app; signed in it shows the profile and the update dot. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterFragmentTest {

    @After
    public void tearDown() {
        MineStandIn.reset();
    }

    private static FragmentActivity host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views can be found through the
        // activity as soon as host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalCenterFragment()).commitNow();
        return activity;
    }

    @Test
    public void signedOutEntriesLeadToLogInAndTheAppIsShared() {
        StandIn.server();
        FragmentActivity a = host();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_not_logged).getVisibility());
        // With no sign-in, the appointment row starts LoginActivity instead of the appointment
        // list.
        a.findViewById(R.id.rl_my_appointment).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tv_register).performClick();
        assertEquals(RegisterActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.rl_share).performClick();
        // The share panel is a PopupWindow, which is reached through the application's shadow.
        PopupWindow share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // Choosing a share target must dismiss the panel.
        share.getContentView().findViewById(R.id.btn_weichat_circle).performClick();
        assertFalse(share.isShowing());
    }

    @Test
    public void signedInShowsTheProfileTypeAndTheUpdateDot() {
        StandIn.server();
        // Raising the server's version to 2 gives the tab a newer version to flag with iv_point.
        StandIn.server().store.find("mine", "versions", v -> true).addProperty("versionCode", 2);
        JsonObject account = MineStandIn.newAccount("13900000061");
        MineStandIn.signIn(account);
        // The uid is written to the userInfo preferences before host() builds the tab.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("uid", stubs.server.Store.str(account, "uid")).commit();
        FragmentActivity a = host();
        StandIn.await(() -> "李四".equals(((TextView) a.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("个人用户", ((TextView) a.findViewById(R.id.tv_user_type)).getText().toString());
        StandIn.await(() -> a.findViewById(R.id.iv_point).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.rl_my_appointment).performClick();
        // Once signed in, the same appointment row opens MyAppointmentActivity; the check compares
        // the class name as a string.
        assertEquals("com.briverex.hrbzwt.mine.activity.MyAppointmentActivity", Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the wallet row of a freshly shown tab once its profile and identity flag bangding are in; the screen it starts. */
    private static android.content.Intent tapWallet(String bangding) {
        FragmentActivity a = host();
        // Waits until the stored identity carries the expected bangding and the profile name is
        // shown, so the tap below acts on the current state.
        StandIn.await(() -> SharedPreferenceUtil.getIdentityInfo(a) != null && bangding.equals(SharedPreferenceUtil.getIdentityInfo(a).getBangding())
                && "李四".equals(((TextView) a.findViewById(R.id.tv_name)).getText().toString()));
        // The click is repeated inside the wait until a start is recorded, because an earlier tap
        // may start nothing.
        StandIn.await(() -> {
            a.findViewById(R.id.rl_my_wallet).performClick();
            return Shadows.shadowOf(a).peekNextStartedActivity() != null;
        });
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void theWalletRowLeadsANewUserToRealNameThenToOpeningThenToTheWallet() {
        StandIn.server();
        JsonObject account = MineStandIn.newAccount("13900000062");
        MineStandIn.signIn(account);
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("uid", stubs.server.Store.str(account, "uid")).commit();
        // A new account has bangding "2", and its wallet tap must open the ID-card example screen
        // with tag "3".
        android.content.Intent next = tapWallet("2");
        assertEquals(IdCardExampleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("tag"));

        // Saving an identity on the server moves the account to bangding "0", which must lead to
        // binding a bank card.
        MineStandIn.call("/v2/identity/saveidentity", null, null, "code", stubs.server.Store.str(account, "id_card"), "name", "李四",
                "Source_type", "6", "base64", "aGVsbG8=");
        assertEquals(BindBankCardActivity.class.getName(), tapWallet("0").getComponent().getClassName());

        // Creating a wallet moves the flag to "1". The tab must then open MyWalletActivity,
        // carrying that wallet's medium_id in the userInfo extra.
        String medium = MineStandIn.newWallet(account, 0).getInfo().getMedium_id();
        android.content.Intent wallet = tapWallet("1");
        assertEquals(MyWalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals(medium, ((ICBCUserInfoModel) wallet.getSerializableExtra("userInfo")).getInfo().getMedium_id());
    }
}
