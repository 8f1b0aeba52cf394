/*
 * Walks the identity-level screens and checks the levelTwo and levelThree flags they write through
 * SharedPreferenceUtil. The real-name test goes from the level-2 gate through the two-step
 * real-name form, feeds a photo back as an activity result, and then asks LevelJudgeHelper again.
 * The bank-card tests show that submit needs every field and writes levelThree only when the form
 * is complete. Each step reads the next started Intent, so the order of clicks and queue reads
 * matters.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Identity levels: the level-2 gate, the real-name check that grants it, and the bank-card check
 * that grants level 3.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityLevelTest {

    /**
     * Pops the oldest queued Intent, or returns null when nothing was started; each call consumes
     * one.
     */
    private static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void realNameCheckOpensLevelTwoGate() throws Exception {
        Activity first = Robolectric.buildActivity(RealNameAuthenticationActivity.class).setup().get();
        // A false answer comes with a PopLevelTwoActivity start queued on first; once level two is
        // granted, the same check leaves the queue empty, as the last assertion shows.
        assertFalse(LevelJudgeHelper.Companion.isLevelTwoPass(first));
        assertEquals(PopLevelTwoActivity.class.getName(), next(first).getComponent().getClassName());

        ((EditText) first.findViewById(R.id.et_name)).setText("张三");
        ((EditText) first.findViewById(R.id.et_id)).setText("230102199001011230");
        first.findViewById(R.id.bt_blue).performClick();
        Intent step = next(first);
        assertEquals(RealNameAuthenticationNextActivity.class.getName(), step.getComponent().getClassName());

        // The second step is built from the Intent the first one started, so it receives whatever
        // the first form passed along.
        Activity second = Robolectric.buildActivity(RealNameAuthenticationNextActivity.class, step).setup().get();
        second.findViewById(R.id.bt_complete).performClick();
        assertEquals("请上传手持身份证照片", ShadowToast.getTextOfLatestToast());
        // Completing without a photo must toast and leave level two ungranted.
        assertFalse(SharedPreferenceUtil.getConfig(second).getSharedPreferences().getBoolean("levelTwo", false));

        second.findViewById(R.id.bt_upload).performClick();
        // The upload button opens a popup of choices; child 1 starts an activity for a result, and
        // receiveResult answers that Intent below.
        ViewGroup choices = (ViewGroup) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choices.getChildAt(1).performClick();
        File photo = new File(second.getCacheDir(), "photo.jpg");
        // A real file is written so the returned Uri points at an existing file.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Shadows.shadowOf(second).receiveResult(next(second), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        second.findViewById(R.id.bt_complete).performClick();
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // The flag is read back through the first activity, so it lives in shared preferences and
        // not in the second activity.
        assertTrue(LevelJudgeHelper.Companion.isLevelTwoPass(first));
        assertNull(next(first));
    }

    @Test
    public void realNameCheckRejectsABadIdNumber() {
        Activity a = Robolectric.buildActivity(RealNameAuthenticationActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_id)).setText("230102199001011234");
        // This number differs from the accepted one only in its last digit, so the rejection comes
        // from the number itself; nothing is started.
        a.findViewById(R.id.bt_blue).performClick();
        assertEquals("身份证号不正确", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
    }

    @Test
    public void bankCardCheckNeedsTheCodeThenGrantsLevelThree() {
        Activity a = Robolectric.buildActivity(BankCardVarifyActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_id_num)).setText("230102199001011230");
        ((EditText) a.findViewById(R.id.et_card_num)).setText("6222020200112233445");
        ((EditText) a.findViewById(R.id.et_phone_num)).setText("13800000000");
        // Every other field is filled, so the toast isolates the missing code; levelThree must
        // stay false.
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferenceUtil.getConfig(a).getSharedPreferences().getBoolean("levelThree", false));

        ((EditText) a.findViewById(R.id.et_code)).setText("123456");
        a.findViewById(R.id.btn_submit).performClick();
        // With a code present, submit writes levelThree and finishes the activity.
        assertTrue(SharedPreferenceUtil.getConfig(a).getSharedPreferences().getBoolean("levelThree", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aLongPressOnSubmitChecksTheFormLikeATap() {
        Activity a = Robolectric.buildActivity(BankCardVarifyActivity.class).setup().get();
        // A long press on an empty form goes through the same validation: the name is the first
        // check reached, and nothing is granted or finished.
        a.findViewById(R.id.btn_submit).performLongClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferenceUtil.getConfig(a).getSharedPreferences().getBoolean("levelThree", false));
        assertFalse(a.isFinishing());
    }
}
