/*
 * Drives three groups of screens under Robolectric and checks what they display or start. A
 * personal record stored in shared preferences under "personinfo" is read by the health and
 * social-security pages. The engineering-construction main page starts its stage detail and search
 * pages through intents, and those intents are fed back into new activities. The invoice check
 * validates its fields before starting its result pages. Each activity is built with setup(), so
 * it is resumed before any view is read.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.hrb_v2.convenient_service.activity.InvoiceExaminationActivity;
import com.briverex.hrbzwt.hrb_v2.convenient_service.activity.InvoiceExaminationFailActivity;
import com.briverex.hrbzwt.hrb_v2.convenient_service.activity.InvoiceExaminationResultsActivity;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The personal-record pages as the code fills them, the engineering-construction stages and the
 * invoice check.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordPagesTest {

    /**
     * Casts without a check, so the id must name a TextView in the activity's current layout.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void recordPagesShowTheStoredPerson() {
        // The record is built from JSON through Gson and stored before either page is created,
        // because the pages read it while they are being set up.
        PersonalInfoModel info = new Gson().fromJson(
                "{\"real_name\": \"张三\", \"id_card\": \"230102199001011230\", \"phone\": \"13800000000\", \"address\": \"哈尔滨市南岗区\"}", PersonalInfoModel.class);
        SharedPreferenceUtil.getConfig(RuntimeEnvironment.getApplication()).putSerializable("personinfo", info);
        Activity health = Robolectric.buildActivity(HealthyActivity.class).setup().get();
        // The expected sex and birth date come from the id_card alone: its digits seven to
        // fourteen, 19900101, give 1990-01-01, and its seventeenth digit, 3, is odd, which the
        // national ID number standard reads as male.
        assertEquals("男", text(health, R.id.tv_sex));
        assertEquals("1990-01-01", text(health, R.id.tv_birth));

        Activity social = Robolectric.buildActivity(SocialSecurityActivity.class).setup().get();
        assertEquals("张三", text(social, R.id.comm_head_title));
        ((CheckBox) social.findViewById(R.id.cb_check_eyes)).setChecked(true);
        // Ticking cb_check_eyes reveals the balance, 5563, and unticking masks it again as six
        // asterisks, so the checkbox listener must rewrite the text in both directions.
        assertEquals("5563", text(social, R.id.tv_account_money));
        ((CheckBox) social.findViewById(R.id.cb_check_eyes)).setChecked(false);
        assertEquals("******", text(social, R.id.tv_account_money));
    }

    @Test
    public void engineeringStageOpensItsDetail() {
        Activity main = Robolectric.buildActivity(EngineeringConstructionMainActivity.class).setup().get();
        // Clicking tv003 must start the detail with the id of frame_3 as its "id" extra; the read
        // defaults to 0 when the extra is absent.
        main.findViewById(R.id.tv003).performClick();
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(R.id.frame_3, detail.getIntExtra("id", 0));
        // The started intent is passed on to the detail activity, so the detail is set up as it
        // would be when launched, and iv3 must then hold an image.
        Activity stage = Robolectric.buildActivity(EngineeringConstructionDetailActivity.class, detail).setup().get();
        assertNotNull(((ImageView) stage.findViewById(R.id.iv3)).getDrawable());
        // getNextStartedActivity consumes intents in order, and the detail intent was already
        // taken, so the next one is the search intent.
        main.findViewById(R.id.iv_right).performClick();
        assertEquals(EngineeringConstructionSearchActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invoiceCheckAsksForEachField() {
        // Only et_1 is filled before the first click, so the toast names the missing invoice
        // number.
        Activity a = Robolectric.buildActivity(InvoiceExaminationActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_1)).setText("2300201130");
        a.findViewById(R.id.bt_check).performClick();
        assertEquals("请输入发票号码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_2)).setText("08765432");
        ((EditText) a.findViewById(R.id.et_3)).setText("20200301");
        a.findViewById(R.id.bt_check).performClick();
        // The two started activities are gathered into a set, so either the result page or the
        // failure page may start first, but both must be started.
        java.util.Set<String> opened = new java.util.HashSet<>();
        opened.add(Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        opened.add(Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(InvoiceExaminationResultsActivity.class.getName(),
                InvoiceExaminationFailActivity.class.getName())), opened);
    }
}
