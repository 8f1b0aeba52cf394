/*
 * Robolectric tests of the card screens. Each test opens one activity with the extras it reads and
 * checks what it draws: a card's key/value list, a certificate's QR code and file download, the
 * vehicle licences and adding a plate, the personal archive with its masked ID number and
 * one-open-at-a-time rows, and the barcode test screen. Most tests first log in through
 * ShowCardJobsTest.login or GrantJobsTest.signIn, which use the server from StandIn. tearDown
 * resets the login_state, uid and access_token fields of U.
 */
package com.briverex.hrbzwt.service.ShowCards.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.service.model.CardFileDetailModel;
import com.briverex.hrbzwt.util.U;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {

    /**
     * These fields are static and survive between tests in the same run, so without this reset a
     * later test could pass on a login it never made.
     */
    @After
    public void tearDown() {
        U.login_state = 0;
        U.uid = null;
        U.access_token = null;
    }

    /**
     * The class is set on the caller's intent so that its extras and its target travel together.
     * The Robolectric application serves as the context because no activity exists yet to start
     * from.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Builds a fresh row from the adapter instead of reading a child of the list, so it works even
     * when the list has laid out no children.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void oneCardShowsItsFields() {
        ShowCardJobsTest.login();
        MyCardDetailActivity card = open(MyCardDetailActivity.class, new Intent().putExtra("title", "居民身份证").putExtra("id", "101")
                .putExtra("pic", "").putExtra("time", "2026-01-05").putExtra("range", "公安厅"));
        ListView list = (ListView) card.findViewById(R.id.listView);
        // The test waits only until an adapter is set. Six rows are then expected for seeded card
        // 101.
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("姓名:", row(list, 0, R.id.tv_key));
        // The expected value starts with a space, so an exact match fails if the screen trims it.
        assertEquals(" 张三", row(list, 0, R.id.tv_value));
    }

    @Test
    public void oneCertificateShowsItsQrCodeAndDownloadsItsFile() throws Exception {
        ShowCardJobsTest.login();
        MyCardDetailForWCActivity cert = open(MyCardDetailForWCActivity.class, new Intent().putExtra("title", "健康通行证明")
                .putExtra("id", "201").putExtra("pic", "").putExtra("time", "2026-03-10").putExtra("range", "卫健委"));
        // The test waits for the download button to become visible and takes that as the sign that
        // loading has finished. Only then are the fields and the QR drawable read.
        StandIn.await(() -> cert.findViewById(R.id.btn_download).getVisibility() == android.view.View.VISIBLE);
        assertEquals("赵六", ((TextView) cert.findViewById(R.id.tv_value)).getText().toString());
        assertTrue(((TextView) cert.findViewById(R.id.tv_hint2)).getText().toString().contains("36.5℃"));
        assertNotNull(((ImageView) cert.findViewById(R.id.iv_qr)).getDrawable());

        cert.findViewById(R.id.btn_download).performClick();
        // The file is expected in hrbFiles on external storage, named after the title extra with a
        // .txt suffix.
        File saved = new File(Environment.getExternalStorageDirectory().getPath() + "/hrbFiles", "健康通行证明.txt");
        // The file is read only after the dialog appears, taking the dialog as the sign that the
        // write has finished.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("审核人姓名: 赵六"));
    }

    @Test
    public void vehicleLicencesAreListedAndAPlateCanBeAdded() {
        ShowCardJobsTest.login();
        DrivingLicenceListActivity licences = open(DrivingLicenceListActivity.class,
                new Intent().putExtra("id", "44E2395F-251E-4D7D-9D16-3ABCCC0AAED8"));
        ListView list = (ListView) licences.findViewById(R.id.listView);
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("黑A12345", row(list, 0, R.id.tv_num));

        // The right-hand icon starts the add screen. Robolectric only records that start, so the
        // intent is taken from the shadow and built into an activity by hand.
        licences.findViewById(R.id.iv_right).performClick();
        Intent add = Shadows.shadowOf(licences).getNextStartedActivity();
        DrivingLicenceAddActivity adding = Robolectric.buildActivity(DrivingLicenceAddActivity.class, add).setup().get();
        ((EditText) adding.findViewById(R.id.et_car_num)).setText("黑A54321");
        adding.findViewById(R.id.bt_blue).performClick();
        // On success the add screen must set result code 4369 and show its success message in a
        // dialog.
        assertEquals(4369, Shadows.shadowOf(adding).getResultCode());
        assertEquals("添加成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // A null view with position 0 and id 0 is enough for performItemClick to reach the list's
        // item listener for row 0.
        list.performItemClick(null, 0, 0);
        DrivingLicenceDetailActivity detail = Robolectric.buildActivity(DrivingLicenceDetailActivity.class,
                Shadows.shadowOf(licences).getNextStartedActivity()).setup().get();
        // This only checks that the detail screen survives setup without finishing itself.
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void theArchiveMasksTheHolderAndOpensOneCardAtATime() {
        // signIn stores the personal and real-name info on top of login's session.
        GrantJobsTest.signIn();
        // The archive model is parsed from JSON and handed in as the data extra. This fixes the
        // holder fields the header shows: name, ID number, ethnic group and birthplace.
        CardFileDetailModel archive = new Gson().fromJson("{\"cardInfo\":{\"cardPath\":\"\",\"resMap\":{\"XM\":\"张三\","
                + "\"GMSFHM\":\"230102199001011234\",\"MZDM\":\"汉\",\"CSD_SSXQDM\":\"哈尔滨市南岗区\"}},\"cardInfoList\":["
                + "{\"cardName\":\"居民身份证\",\"imgUrl\":\"\",\"cardContent\":[{\"key\":\"姓名\",\"value\":\"张三\"}]},"
                + "{\"cardName\":\"机动车行驶证\",\"imgUrl\":\"\",\"cardContent\":[]}]}", CardFileDetailModel.class);
        FileCardDetailActivity file = open(FileCardDetailActivity.class, new Intent().putExtra("data", archive));
        assertEquals("个人档案", ((TextView) file.findViewById(R.id.tv_title)).getText().toString());
        // While the eye box is checked, the ID number keeps its first six digits and the other
        // twelve show as asterisks. Unchecking the box shows all eighteen digits.
        assertEquals("230102************", ((TextView) file.findViewById(R.id.tv_line2)).getText().toString());
        ((CheckBox) file.findViewById(R.id.cb_eyes)).setChecked(false);
        assertEquals("230102199001011234", ((TextView) file.findViewById(R.id.tv_line2)).getText().toString());
        // The JSON holds no sex or age, so the screen must derive both. The age is matched with
        // \d+ so the test does not depend on the day it runs.
        assertTrue(((TextView) file.findViewById(R.id.tv_line1)).getText().toString().matches("男  \\d+岁  汉"));

        // getChildAt works here because setup laid out the list. This differs from the
        // adapter-built rows used elsewhere.
        ListView list = (ListView) file.findViewById(R.id.listView);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cb)).setChecked(true);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ll_content).getVisibility());
        ((CheckBox) list.getChildAt(1).findViewById(R.id.cb)).setChecked(true);
        // Checking row 1 must collapse row 0, because only one card's content is open at a time.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ll_content).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ll_content).getVisibility());
    }

    @Test
    public void theBarcodeTestScreenDrawsItsBarcodeAndLeavesTheHiddenStringHidden() {
        // The screen is started with no intent and no login.
        CodeTestActivity test = Robolectric.buildActivity(CodeTestActivity.class).setup().get();
        assertNotNull(((ImageView) test.findViewById(R.id.iv_code)).getDrawable());
        // Only the leading characters of the toast are compared; any text after them is not
        // checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("dC88G0unKJQhRPHR"));
    }
}
