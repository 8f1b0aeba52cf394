/*
 * Drives registration end to end, starting from the log-in screen. The register link must start
 * RegisterActivity, whose province and city spinners fill from the server. The test then fills the
 * form, requests an SMS code and types it back, and submits, which must leave the user signed in.
 * It then checks the stored account row and the saved token, resets, and logs in again with the
 * new credentials to prove the account works.
 */
package com.briverex.hrbzwt.mine.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mine.MineStandIn;
import com.briverex.hrbzwt.util.U;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.server.Store;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @After
    public void tearDown() {
        MineStandIn.reset();
    }

    private static void type(RegisterActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerFromLoginFillsTheAreasSignsInAndTheAccountCanLogIn() {
        StandIn.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent gives the screen exactly the extras the log-in screen
        // passed.
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();

        Spinner provinces = (Spinner) a.findViewById(R.id.sp_provinces);
        Spinner cities = (Spinner) a.findViewById(R.id.sp_city);
        StandIn.await(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 2);
        // The city spinner is waited on only after this tap, and a layout is part of that wait.
        a.findViewById(R.id.tv_show_alot).performClick();
        StandIn.await(() -> MineStandIn.layout(a) && cities.getAdapter() != null && cities.getAdapter().getCount() == 2);

        // The nanoTime remainder adds a suffix of up to five digits, so repeated runs do not reuse
        // one user name.
        String name = "wangwu" + System.nanoTime() % 100000;
        type(a, R.id.et_user_name, name);
        type(a, R.id.et_psw_1, "abc12345");
        type(a, R.id.et_psw_2, "abc12345");
        type(a, R.id.et_real_name, "王五");
        type(a, R.id.et_id_num, "230102199001011230");
        type(a, R.id.et_phone_num, "13900000001");
        a.findViewById(R.id.btn_sen_code).performClick();
        type(a, R.id.et_validate_code, MineStandIn.sentCode("13900000001", "1"));
        a.findViewById(R.id.bt_blue).performClick();
        // Success is detected through the static U.login_state becoming 1.
        StandIn.await(() -> U.login_state == 1);

        JsonObject account = StandIn.server().store.find("base", "accounts", r -> name.equals(Store.str(r, "user_name")));
        assertEquals("1", Store.str(account, "flag"));
        // The saved province is whatever the spinners hold at submit, so this check depends on
        // their default selection.
        assertEquals("230000", Store.str(account, "province"));
        // The token held in U and the one written to the userInfo preferences must be the same
        // value.
        assertEquals(U.access_token, a.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("access_token", ""));

        // The account JsonObject fetched above is held locally, so its uid can still be compared
        // after the reset and the second log-in.
        MineStandIn.reset();
        LoginActivity again = LoginActivityTest.login(name, "abc12345");
        StandIn.await(again::isFinishing);
        assertEquals(Store.str(account, "uid"), U.uid);
    }
}
