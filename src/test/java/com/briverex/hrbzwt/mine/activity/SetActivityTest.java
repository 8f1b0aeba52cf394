/*
 * Exercises the settings screen signed out and signed in. The first test checks that log-out is
 * hidden with no sign-in, and that about and privacy open the right screens. It also checks that a
 * higher server version makes the update check show its dialog. The second test logs in, confirms
 * log-out, and checks that the static login state, the saved token and the next started screen all
 * reflect a signed-out user.
 */
package com.briverex.hrbzwt.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.activity.WebviewActivity;
import com.briverex.hrbzwt.mine.MineStandIn;
import com.briverex.hrbzwt.util.U;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings: about, privacy page, update check, log out. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @After
    public void tearDown() {
        MineStandIn.reset();
    }

    @Test
    public void aboutPrivacyAndTheUpdateCheck() {
        StandIn.server();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // bt_blue is the button the second test uses to log out, and with no sign-in it must be
        // hidden.
        assertEquals(View.GONE, set.findViewById(R.id.bt_blue).getVisibility());
        set.findViewById(R.id.relaAboutSet).performClick();
        // The about screen is built from the intent that settings started, and it must show the
        // app's own version label.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, Shadows.shadowOf(set).getNextStartedActivity()).setup().get();
        assertEquals("版本号:1.0", ((TextView) about.findViewById(R.id.tv_num)).getText().toString());
        set.findViewById(R.id.rel_licence).performClick();
        Intent privacy = Shadows.shadowOf(set).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(ConstantUrl.PERSONAL_LICENCE_URL, privacy.getStringExtra("url"));

        // Raising the server's first version record to versionCode 2 gives the update check a
        // newer version, which makes it show the dialog.
        StandIn.server().store.find("mine", "versions", v -> true).addProperty("versionCode", 2);
        set.findViewById(R.id.rel_check_update).performClick();
        StandIn.await(() -> "发现新版本！请及时更新".equals(MineStandIn.dialogMessage()));
    }

    @Test
    public void logOutClearsTheSession() {
        StandIn.server();
        LoginActivity login = LoginActivityTest.login("zhangsan", "123456");
        StandIn.await(login::isFinishing);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.bt_blue).performClick();
        // Confirming the dialog's positive button is the step that logs out. The main looper is
        // then idled so that work posted by the click runs before the asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, U.login_state);
        // Using a null default means this passes only when no token string is stored at all. A
        // blanked token would fail.
        assertNull(set.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("access_token", null));
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }
}
