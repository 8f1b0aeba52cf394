/*
 * Walks password recovery from the login screen. FindPswActivity checks the account name and opens
 * the two recovery tabs, and either tab leads to SetNewPswActivity. LoginActivityTest.login then
 * shows which password works. Robolectric does not launch started activities, so each screen is
 * built from the intent taken off the previous one's shadow.
 */
package com.briverex.hrbzwt.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

@RunWith(RobolectricTestRunner.class)
public class FindPswActivityTest {

    @After
    public void tearDown() {
        MineStandIn.reset();
    }

    /** From the login screen to the recovery tabs of an account. */
    private static FindPswNextActivity recoveryOf(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_psw).performClick();
        FindPswActivity find = Robolectric.buildActivity(FindPswActivity.class, Shadows.shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) find.findViewById(R.id.et_id)).setText(account);
        find.findViewById(R.id.bt_blue).performClick();
        // The account check is asynchronous; the screen finishes once it has started the next one.
        StandIn.await(find::isFinishing);
        Intent next = Shadows.shadowOf(find).getNextStartedActivity();
        FindPswNextActivity tabs = Robolectric.buildActivity(FindPswNextActivity.class, next).setup().get();
        // Runs pending main-looper work so that the tabs' pages exist before their views are
        // looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }

    private static void setNewPassword(Intent intent, String password) {
        // Both recovery tabs must lead to the same set-password screen.
        assertEquals(SetNewPswActivity.class.getName(), intent.getComponent().getClassName());
        SetNewPswActivity set = Robolectric.buildActivity(SetNewPswActivity.class, intent).setup().get();
        ((EditText) set.findViewById(R.id.et_new_psw)).setText(password);
        set.findViewById(R.id.bt_blue).performClick();
        StandIn.await(() -> "密码找回成功，请牢记新密码，并用新密码重新登录".equals(MineStandIn.dialogMessage()));
    }

    @Test
    public void recoverByPhoneThenOnlyTheNewPasswordLogsIn() {
        StandIn.server();
        JsonObject account = MineStandIn.newAccount("13900000002");
        FindPswNextActivity tabs = recoveryOf(Store.str(account, "user_name"));
        // Two tabs: one for the phone code, one for the security question.
        assertEquals(2, ((ViewPager) tabs.findViewById(R.id.vp_main)).getAdapter().getCount());

        ((EditText) tabs.findViewById(R.id.et_phone)).setText("13900000002");
        tabs.findViewById(R.id.btn_get_code).performClick();
        ((EditText) tabs.findViewById(R.id.et_code)).setText(MineStandIn.sentCode("13900000002", "2"));
        tabs.findViewById(R.id.btn_submit).performClick();
        StandIn.await(tabs::isFinishing);
        setNewPassword(Shadows.shadowOf(tabs).getNextStartedActivity(), "newpass1");

        // The old password 123456 must now be refused with the server's toast and leave no
        // session.
        LoginActivity old = LoginActivityTest.login(Store.str(account, "user_name"), "123456");
        StandIn.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, U.login_state);
        LoginActivity fresh = LoginActivityTest.login(Store.str(account, "user_name"), "newpass1");
        StandIn.await(fresh::isFinishing);
        assertEquals(Store.str(account, "uid"), U.uid);
    }

    @Test
    public void recoverBySecurityQuestion() {
        StandIn.server();
        JsonObject account = MineStandIn.newAccount("13900000003");
        FindPswNextActivity tabs = recoveryOf(Store.str(account, "user_name"));
        ((ViewPager) tabs.findViewById(R.id.vp_main)).setCurrentItem(1);
        // Lets the pager settle on the question page, which then loads the account's question.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView question = (TextView) tabs.findViewById(R.id.et_question);
        StandIn.await(() -> "我的出生地?".equals(question.getText().toString()));

        ((EditText) tabs.findViewById(R.id.et_answer)).setText("哈尔滨");
        ((android.view.View) question.getParent()).findViewById(R.id.btn_submit).performClick();
        StandIn.await(() -> Shadows.shadowOf(tabs).peekNextStartedActivity() != null);
        setNewPassword(Shadows.shadowOf(tabs).getNextStartedActivity(), "newpass2");
        // The store keeps the MD5 of the new password.
        assertTrue(Store.str(account, "password").equals(com.briverex.hrbzwt.util.MD5.MD5("newpass2")));
    }
}
