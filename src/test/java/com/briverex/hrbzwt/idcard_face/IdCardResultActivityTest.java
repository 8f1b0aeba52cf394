/*
 * Tests real-name checking by reading an ID card. setUp signs in a "idc" account whose ID number
 * is ID, both on the store reached through StandIn.server() and in the static U fields. It also
 * saves the data the screen compares against in shared preferences. scan sets the card that
 * ScanActivity will return, runs that activity from the intent the screen asked for, and feeds its
 * result back. start reaches the result screen from the example screen. A card matching the
 * account is saved as an identity; any other card is refused; and a number that cannot be read
 * closes the screen after three retries.
 */
package com.briverex.hrbzwt.idcard_face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.idcard_face.model.IdentifyVariableInfoModel;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.briverex.hrbzwt.util.U;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.msd.ocr.idcard.LibraryInitOCR;
import com.msd.ocr.idcard.ScanActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdCardResultActivityTest {
    /**
     * The signed-in account's ID number; a scanned card is accepted only when its number equals
     * this.
     */
    private static final String ID = "230102198505051231";

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        // The account is added only when no "idc" row exists, so running setUp before every test
        // never adds duplicates.
        if (StandIn.server().store.find("base", "accounts", a -> "idc".equals(a.get("uid").getAsString())) == null) {
            JsonObject account = new JsonObject();
            account.addProperty("uid", "idc");
            account.addProperty("user_name", "lisi");
            account.addProperty("real_name", "李四");
            account.addProperty("id_card", ID);
            account.addProperty("phone", "13900000000");
            StandIn.server().store.add("base", "accounts", account);
        }
        // The U fields mark a signed-in user, with the token issued by the store for that uid.
        U.login_state = 1;
        U.uid = "idc";
        U.access_token = StandIn.server().store.login("idc");
        // what the log-in and the personal center keep for the signed-in user
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is there before any activity reads it.
        app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("idCard", ID).commit();
        SharedPreferenceUtil.getConfig(app).putSerializable("personinfo",
                new Gson().fromJson("{\"real_name\":\"李四\",\"id_card\":\"" + ID + "\",\"phone\":\"13900000000\"}", PersonalInfoModel.class));
        // The identity info holds a bangding of "1".
        SharedPreferenceUtil.getConfig(app).putSerializable("identityInfo",
                new Gson().fromJson("{\"bangding\":\"1\"}", IdentifyVariableInfoModel.class));
    }

    @After
    public void tearDown() {
        U.login_state = 0;
        U.uid = null;
        U.access_token = null;
        // The card and the failure counter are static, so they are cleared here or the retry count
        // of one test would carry into the next.
        LibraryInitOCR.CARD = null;
        ConstantString.ID_CARD_FAIL_COUNT = 0;
    }

    /** The card in front of the stand-in camera is read and its result handed back to the screen. */
    private static void scan(IdCardResultActivity a, String num) throws Exception {
        // All fields but num stay fixed, so tests change only the number read from the card.
        LibraryInitOCR.CARD = new JSONObject().put("name", "李四").put("sex", "男").put("folk", "汉")
                .put("birt", "1985-05-05").put("addr", "哈尔滨市道里区").put("num", num);
        // The screen must already have asked for a scan result, or there is no intent to take and
        // this throws.
        Intent scanIntent = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scanIntent.getComponent().getClassName());
        // Building ScanActivity from that intent lets it set its own result code and data, which
        // receiveResult then hands back as the result screen's activity result.
        ShadowActivity scanner = Shadows.shadowOf(Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get());
        Shadows.shadowOf(a).receiveResult(scanIntent, scanner.getResultCode(), scanner.getResultIntent());
    }

    private static IdCardResultActivity start() {
        IdCardExampleActivity example = Robolectric.buildActivity(IdCardExampleActivity.class,
                new Intent().putExtra("tag", "3")).setup().get();
        // Tag "3" makes the example screen show the real-name title.
        assertEquals("实名认证", ((TextView) example.findViewById(R.id.tv_title)).getText().toString());
        example.findViewById(R.id.btn_start).performClick();
        // The result screen is built from the intent the start button produced, and its setup is
        // expected to launch the scanner the first scan consumes.
        return Robolectric.buildActivity(IdCardResultActivity.class,
                Shadows.shadowOf(example).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theAccountsOwnCardIsSavedAsItsIdentity() throws Exception {
        IdCardResultActivity a = start();
        scan(a, ID);
        assertEquals("您的身份证信息与当前登录账户相符", ((TextView) a.findViewById(R.id.tv_hint)).getText().toString());
        a.findViewById(R.id.btn_next).performClick();
        // The screen finishes only after the save, so waiting for isFinishing means the identity
        // row can now be looked up.
        StandIn.await(a::isFinishing);
        JsonObject identity = StandIn.server().store.find("mine", "identities", i -> ID.equals(i.get("code").getAsString()));
        assertNotNull(identity);
        // The card's folk field is saved under "Nation".
        assertEquals("汉", identity.get("Nation").getAsString());
    }

    @Test
    public void anotherPersonsCardIsRefusedAndUnreadableNumbersCloseTheScreenAfterThreeRetries() throws Exception {
        IdCardResultActivity a = start();
        // A readable number that differs from ID gives the mismatch hint.
        scan(a, "230102199001011230");
        assertEquals("您的身份证信息与当前登录账户不符，请重试", ((TextView) a.findViewById(R.id.tv_hint)).getText().toString());
        a.findViewById(R.id.btn_next).performClick();
        // Pressing next with a mismatched card only repeats that message as a toast; nothing is
        // saved.
        assertEquals("您的身份证信息与当前登录账户不符，请重试", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.btn_again).performClick();
        // Each scan consumes one pending scan request, so this loop relies on every unreadable
        // number launching the scanner again. Three such results keep the screen open.
        for (int i = 0; i < 3; i++) {
            scan(a, "23010219900101123X");
            assertFalse(a.isFinishing());
        }
        // The fourth unreadable number closes the screen, counting from the zero tearDown leaves
        // in ID_CARD_FAIL_COUNT.
        scan(a, "23010219900101123X");
        assertTrue(a.isFinishing());
    }
}
