package com.briverex.hrbzwt.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.util.U;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void tearDown() {
        // Same clearing as MineStandIn.reset, so a signed-in test leaves no session behind.
        U.login_state = 0;
        U.uid = null;
        U.access_token = null;
    }

    static LoginActivity login(String name, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_psw)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void logInWithTheSeededAccountStartsASession() {
        StandIn.server();
        LoginActivity activity = login("zhangsan", "123456");
        StandIn.await(() -> activity.isFinishing());
        assertEquals(1, U.login_state);
        assertEquals("1", U.uid);
        // The saved token must be the one the store issued for uid 1.
        assertEquals("1", StandIn.server().store.uidOf(U.access_token));
        assertEquals(U.access_token, activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("access_token", ""));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        StandIn.server();
        LoginActivity activity = login("zhangsan", "654321");
        StandIn.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, U.login_state);
        assertNull(U.access_token);
        assertTrue(!activity.isFinishing());
        // Nothing was saved, so the default empty string comes back.
        assertEquals("", activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("access_token", ""));
    }
}
