package com.briverex.hrbzwt.mine.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mine.MineStandIn;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.idcard_face.model.IdentifyVariableInfoModel;
import com.briverex.hrbzwt.util.MD5;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.briverex.hrbzwt.util.U;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.server.Store;

/** Change password, change the bound phone in two SMS steps, edit the profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountEditTest {

    @After
    public void tearDown() {
        // Only the profile test sets this property; clearing it gives the other tests
        // Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        MineStandIn.reset();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        StandIn.server();
        JsonObject account = MineStandIn.newAccount("13900000004");
        MineStandIn.signIn(account);
        AlterPswActivity a = Robolectric.buildActivity(AlterPswActivity.class).setup().get();
        // The registered password is 123456, so 000000 is refused and the stored MD5 must stay
        // unchanged.
        type(a, R.id.et_old_psw, "000000");
        type(a, R.id.et_new_psw, "654321");
        type(a, R.id.et_new_psw2, "654321");
        a.findViewById(R.id.bt_blue).performClick();
        StandIn.await(() -> "原密码错误".equals(MineStandIn.dialogMessage()));
        assertEquals(MD5.MD5("123456"), Store.str(account, "password"));

        // Only the old password is retyped; both new-password fields still hold 654321 from the
        // first attempt.
        type(a, R.id.et_old_psw, "123456");
        a.findViewById(R.id.bt_blue).performClick();
        StandIn.await(() -> "修改成功！".equals(MineStandIn.dialogMessage()));
        assertEquals(MD5.MD5("654321"), Store.str(account, "password"));
    }

    @Test
    public void changeTheBoundPhoneInTwoSmsSteps() {
        StandIn.server();
        JsonObject account = MineStandIn.newAccount("13900000005");
        MineStandIn.signIn(account);
        // The first screen reads the old phone from this saved profile, which is built from the
        // account row.
        SharedPreferenceUtil.getConfig(RuntimeEnvironment.getApplication())
                .putSerializable("personinfo", new Gson().fromJson(account, PersonalInfoModel.class));
        UnBindPhoneActivity first = Robolectric.buildActivity(UnBindPhoneActivity.class).setup().get();
        assertEquals("13900000005", ((EditText) first.findViewById(R.id.et_old_phone)).getText().toString());
        first.findViewById(R.id.btn_sen_code).performClick();
        // The old phone's code has type "3"; the new phone's code below has type "4".
        type(first, R.id.et_code, MineStandIn.sentCode("13900000005", "3"));
        first.findViewById(R.id.bt_blue).performClick();
        // Waits until the first screen has started the next step, then builds the second screen
        // from that same intent.
        StandIn.await(() -> Shadows.shadowOf(first).peekNextStartedActivity() != null);

        Intent next = Shadows.shadowOf(first).getNextStartedActivity();
        UnBindPhoneNextStepActivity second = Robolectric.buildActivity(UnBindPhoneNextStepActivity.class, next).setup().get();
        type(second, R.id.et_new_phone, "13900000006");
        second.findViewById(R.id.btn_sen_code).performClick();
        type(second, R.id.et_code, MineStandIn.sentCode("13900000006", "4"));
        second.findViewById(R.id.bt_blue).performClick();
        StandIn.await(() -> "绑定成功！".equals(MineStandIn.dialogMessage()));
        assertEquals("13900000006", Store.str(account, "phone"));
    }

    @Test
    public void aRegisteredAccountEditsItsProfileAndKeepsItsArea() {
        // spinners report a selection once, at layout, as on Android (Robolectric's default also reports it
        // at setSelection, which loads the city list twice and loses the saved county)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        StandIn.server();
        JsonObject account = MineStandIn.newAccount("13900000007");
        MineStandIn.signIn(account);
        SharedPreferenceUtil.getConfig(RuntimeEnvironment.getApplication())
                .putSerializable("identityInfo", new Gson().fromJson("{bangding:'2',yanchong:'0'}", IdentifyVariableInfoModel.class));
        // The profile is fetched with the session token, as the app does, and passed in as the
        // "data" extra the screen edits.
        JsonObject profile = MineStandIn.call("/v2/personal/my_profile", null, null, "access_token", U.access_token).getAsJsonObject("results");
        Intent intent = new Intent().putExtra("data", new Gson().fromJson(profile, PersonalInfoModel.class));
        ModfiedDataActivity a = Robolectric.buildActivity(ModfiedDataActivity.class, intent).setup().get();
        assertEquals("李四", ((EditText) a.findViewById(R.id.et_real_name)).getText().toString());
        Spinner area = (Spinner) a.findViewById(R.id.sp_area);
        // Lays the screen out on each check until the area spinner has an adapter and sits at
        // position 1. Only then is the form submitted.
        StandIn.await(() -> MineStandIn.layout(a) && area.getAdapter() != null && area.getSelectedItemPosition() == 1);
        type(a, R.id.et_addr, "哈尔滨市道里区");
        a.findViewById(R.id.bt_blue).performClick();
        StandIn.await(() -> "修改成功！".equals(MineStandIn.dialogMessage()));
        assertEquals("哈尔滨市道里区", Store.str(account, "address"));
        // The county registered by newAccount, 230103, must still be stored after the save.
        assertEquals("230103", Store.str(account, "county"));
    }
}
