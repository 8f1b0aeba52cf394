/*
 * Opens MyQRCodeActivity with a stored identity profile and user extras, and checks both outcomes
 * of its session check. A valid token from the server store leads to a bitmap drawn into the code
 * view. An expired token makes the screen drop the session, clear userInfo and start login. The
 * tests set the static login fields on U directly, so logOut resets them after each test.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.idcard_face.model.IdentifyVariableInfoModel;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.briverex.hrbzwt.util.U;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * My QR code: drawn on the device once the server confirms the session; an expired session goes
 * back to login.
 */
@RunWith(RobolectricTestRunner.class)
public class MyQRCodeTest {

    @After
    public void logOut() {
        U.login_state = 0;
        U.access_token = null;
    }

    /**
     * Stores an identity profile with bangding 1 before building the activity, then passes name,
     * user type 1 and id number as extras; user type 1 is what the first test expects to see shown
     * as the personal label.
     */
    private static Activity open() {
        SharedPreferenceUtil.getConfig(RuntimeEnvironment.getApplication()).putSerializable("identityInfo",
                new Gson().fromJson("{\"bangding\": \"1\"}", IdentifyVariableInfoModel.class));
        Intent intent = new Intent().putExtra("userName", "张三").putExtra("userType", "1").putExtra("id_card", "230102199001011230");
        return Robolectric.buildActivity(MyQRCodeActivity.class, intent).setup().get();
    }

    @Test
    public void signedInUserGetsADrawnCode() {
        U.login_state = 1;
        // The token is issued by the server's own store for user 1, so the session check is
        // expected to pass.
        U.access_token = StandIn.server().store.login("1");
        Activity a = open();
        assertEquals("个人用户", ((TextView) a.findViewById(R.id.tv_user_type)).getText().toString());
        ImageView code = a.findViewById(R.id.iv_qrcode);
        // The code appears after the server reply, so the wait is for any BitmapDrawable; the
        // non-null bitmap then shows something was actually rendered.
        StandIn.await(() -> code.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        StandIn.server();
        U.login_state = 1;
        // The store never issued this token; the flag written to userInfo lets the last check
        // prove the whole file was cleared.
        U.access_token = "expired";
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("flag", "2").commit();
        open();
        // login_state falling to 0 marks the reply as handled; only then are the login start and
        // the emptied preferences checked.
        StandIn.await(() -> U.login_state == 0);
        Intent login = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).getAll().isEmpty());
    }
}
