/*
 * Robolectric tests of MyDeclareFinalSubmitActivity for application ins2, given as a plain id in
 * "data". The posting option must appear while self-printing stays hidden. Saving validates the
 * recipient form, then stores a "gain" object on the item and shows a dialog. Submitting moves the
 * item to "待审核" and opens the materials receipt screen. item() rereads the server row on every
 * call, so each assertion sees what the screen last wrote.
 */
package com.briverex.hrbzwt.mydeclare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyDeclareFinalSubmitActivityTest {

    @Before
    public void setUp() {
        StandIn.signIn();
    }

    @After
    public void tearDown() {
        StandIn.signOut();
    }

    private static JsonObject item(String insId) {
        // The store is read fresh on each call, so a change made by a save is seen without
        // reloading anything.
        return StandIn.server().store.find("mydeclare", "items", r -> insId.equals(r.get("insId").getAsString()));
    }

    private static void fillThePostingFormAndTickTheMaterials(MyDeclareFinalSubmitActivity a) {
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_post_num)).setText("150000");
        ((EditText) a.findViewById(R.id.et_phone_num)).setText("13800000000");
        ((EditText) a.findViewById(R.id.et_phone_num2)).setText("13900000000");
        ((EditText) a.findViewById(R.id.et_addr)).setText("哈尔滨市南岗区");
        // Ticking chk_files is what later puts "申请材料" into post_apply_content.
        a.findViewById(R.id.chk_files).performClick();
    }

    @Test
    public void postingTheResultIsSavedAndTheSubmitShowsTheMaterialsReceipt() {
        MyDeclareFinalSubmitActivity a = Robolectric.buildActivity(MyDeclareFinalSubmitActivity.class,
                new Intent().putExtra("data", "ins2")).setup().get();
        RadioButton post = (RadioButton) a.findViewById(R.id.rb_post);
        // rb_post appears only after the screen has loaded the item's options, so the test waits
        // for it before checking.
        StandIn.await(() -> post.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.rb_print_self).getVisibility());
        post.setChecked(true);
        a.findViewById(R.id.btn_save).performClick();
        // Saving with posting chosen and an empty form is refused on the device, starting with the
        // recipient name.
        assertEquals("收件人姓名不能为空", ShadowToast.getTextOfLatestToast());

        fillThePostingFormAndTickTheMaterials(a);
        a.findViewById(R.id.btn_save).performClick();
        // "gain" is written only by a successful save, so its presence marks that the request
        // finished.
        StandIn.await(() -> item("ins2").has("gain"));
        JsonObject gain = item("ins2").getAsJsonObject("gain");
        assertEquals("post", gain.get("gain_type").getAsString());
        assertEquals("申请材料", gain.get("post_apply_content").getAsString());
        // A dialog is showing after the save.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        a.findViewById(R.id.btn_submit).performClick();
        // Submitting starts the next screen asynchronously, so the test peeks until an intent is
        // queued and then takes it.
        StandIn.await(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(MaterialThingsInfoActivity.class.getName(), next.getComponent().getClassName());
        // The server moves the item's state to "待审核" on submit.
        assertEquals("待审核", item("ins2").get("insState").getAsString());
    }

    @Test
    public void savingTwiceSendsEachTickedMaterialOnce() {
        MyDeclareFinalSubmitActivity a = Robolectric.buildActivity(MyDeclareFinalSubmitActivity.class,
                new Intent().putExtra("data", "ins2")).setup().get();
        RadioButton post = (RadioButton) a.findViewById(R.id.rb_post);
        StandIn.await(() -> post.getVisibility() == View.VISIBLE);
        post.setChecked(true);
        fillThePostingFormAndTickTheMaterials(a);
        for (int i = 0; i < 2; i++) {
            // Removing "gain" before each save makes the wait below detect the new save rather
            // than the earlier one.
            item("ins2").remove("gain");
            a.findViewById(R.id.btn_save).performClick();
            StandIn.await(() -> item("ins2").has("gain"));
        }
        // After two saves the content is still the single material name, so the ticked material is
        // sent once per save and not appended again.
        assertEquals("申请材料", item("ins2").getAsJsonObject("gain").get("post_apply_content").getAsString());
    }
}
