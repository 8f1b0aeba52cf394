package com.briverex.hrbzwt.service.letpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.MayorHotLine.activity.SubClassActivity;
import com.briverex.hrbzwt.MayorHotLine.model.EtClassDBInfo;
import com.briverex.hrbzwt.MayorHotLine.model.EtSubClassInfo;
import com.briverex.hrbzwt.MayorHotLine.util.EtClassOperation;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.service.letpi.Letpi;
import com.briverex.hrbzwt.util.U;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import stubs.server.StandInServer;
import stubs.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ReportFormsTest {

    /**
     * Runs after every test so that the next test starts from the state Letpi.reset leaves, not
     * from the sign-in or location a test set up.
     */
    @After
    public void tearDown() {
        Letpi.reset();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so polling until one with a component
     * appears also drops any implicit intent started in between. The one-element array lets the
     * lambda hand the intent out. Successive calls return successive launches.
     */
    static Intent next(Activity a) {
        Intent[] started = new Intent[1];
        StandIn.await(() -> (started[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null && started[0].getComponent() != null);
        return started[0];
    }

    /** Clicks the category row and hands back the first sub-class the server lists. */
    static void pickCategory(Activity a, int rowId, String expected) {
        // Clicking the row starts SubClassActivity with the server's sub-classes as a serializable
        // "data" list. Only the first entry is checked against expected and chosen.
        a.findViewById(rowId).performClick();
        Intent picker = next(a);
        assertEquals(SubClassActivity.class.getName(), picker.getComponent().getClassName());
        List<EtSubClassInfo> subs = (List<EtSubClassInfo>) picker.getSerializableExtra("data");
        assertEquals(expected, subs.get(0).getEt_sub_class_name());
        // receiveResult delivers the chosen EtSubClassInfo to the activity's onActivityResult as
        // if the picker had finished, with 17 as the result code.
        Shadows.shadowOf(a).receiveResult(picker, 17, new Intent().putExtra("data", subs.get(0)));
    }

    /**
     * The dialog's lists fill asynchronously, so the wait is needed before a click at position is
     * possible. The click passes a null view and uses position as the row id.
     */
    static void tapWhenFilled(ListView list, int position) {
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(null, position, position);
    }

    /** Picks province, city and district in the region dialog. */
    static void pickRegion(Activity a, int rowId, int district) {
        Letpi.online();
        a.findViewById(rowId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The order matters: the city list depends on the province picked and the district list on
        // the city, so each level is awaited in turn. District index 1 gives the district the
        // publishing test asserts. The assertion after the third pick checks that the dialog
        // closes by itself.
        tapWhenFilled(dialog.findViewById(R.id.dialog_selectcity_spinner_sheng), 0);
        tapWhenFilled(dialog.findViewById(R.id.dialog_selectcity_spinner_shi), 0);
        tapWhenFilled(dialog.findViewById(R.id.dialog_selectcity_spinner_qu), district);
        assertTrue(!dialog.isShowing());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theHubOpensEachForm() {
        LetpiMainActivity hub = Robolectric.buildActivity(LetpiMainActivity.class).setup().get();
        // The four arrays are parallel: the row id at index i should open screens[i] with
        // classes[i] as the class id.
        int[] ids = {R.id.tv_szrx, R.id.tv_xwxs, R.id.tv_zfhj, R.id.tv_bwm};
        Class<?>[] screens = {ShizhangrexianActivity.class, XinwenxiansuoActivity.class, ZhengfengxingjiActivity.class, VideoNewActivity.class};
        String[] classes = {"9", "7", "3", "6"};
        for (int i = 0; i < ids.length; i++) {
            // Set to 5 before each click so the check below shows that the click itself resets the
            // attachment count to 0.
            U.FUJIAN_NOW_NUM = 5;
            hub.findViewById(ids[i]).performClick();
            Intent started = next(hub);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(classes[i], U.ET_CLASS_ID);
            assertEquals(0, U.FUJIAN_NOW_NUM);
            // Only the fourth entry, the video screen, is told what to do by "type" = "new". The
            // other three get "flag" = "4".
            assertEquals(i == 3 ? "new" : "4", started.getStringExtra(i == 3 ? "type" : "flag"));
        }
    }

    @Test
    public void aMayorHotlineMessageIsPublishedWithItsPhotoVoiceCategoryAndDistrict() throws Exception {
        StandInServer s = StandIn.server();
        Letpi.signIn();
        U.ET_CLASS_ID = "9";
        String photo = Letpi.photo("p1.jpg");
        // The photo arrives as the "pictures" extra with flag "1", so the form starts with one
        // picture attached.
        Intent intent = new Intent().putExtra("flag", "1").putStringArrayListExtra("pictures", new ArrayList<>(Arrays.asList(photo)));
        ShizhangrexianActivity a = Robolectric.buildActivity(ShizhangrexianActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.szrx_edit_content)).setText("路灯坏了");
        pickCategory(a, R.id.szrx_rlayout_xuanzefenlei, "城市管理");
        pickRegion(a, R.id.szrx_rlayout_address_get, 1);
        assertEquals("黑龙江省哈尔滨市", text(a, R.id.szrx_text_chengshi_show));
        assertEquals("南岗区", text(a, R.id.szrx_text_diqu_show));

        // Setting luyinFile directly attaches a voice file without going through the recorder.
        // Together with the photo this gives two attachments, so et_accessory_num is "2".
        a.luyinFile = Letpi.photo("v.mp3");
        a.findViewById(R.id.szrx_activity_button_fabu).performClick();
        // Publishing is asynchronous; the form finishes only after the upload, so the store is
        // read after this wait.
        StandIn.await(a::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        JsonObject event = s.store.find("letpi", "events", e -> "路灯坏了".equals(Store.str(e, "et_content")));
        assertEquals("committed", Store.str(event, "state"));
        assertEquals("901", Store.str(event, "et_sub_class"));
        assertEquals("9", Store.str(event, "et_class"));
        assertEquals("230100", Store.str(event, "area_code"));
        assertEquals("230103", Store.str(event, "district_code"));
        assertEquals("2", Store.str(event, "et_accessory_num"));
        // The media rows are linked to the event by et_id. In store order the picture row comes
        // first, with ac_type "1", and the other row has ac_type "3".
        JsonArray media = s.store.select("letpi", "media", m -> Store.str(m, "et_id").equals(Store.str(event, "et_id")));
        assertEquals(2, media.size());
        assertEquals("p1.jpg", Store.str(media.get(0).getAsJsonObject(), "file_name"));
        assertEquals("1", Store.str(media.get(0).getAsJsonObject(), "ac_type"));
        assertEquals("3", Store.str(media.get(1).getAsJsonObject(), "ac_type"));
    }

    @Test
    public void publishingNeedsALiveSession() {
        StandIn.server();
        U.ET_CLASS_ID = "9";
        ShizhangrexianActivity a = Robolectric.buildActivity(ShizhangrexianActivity.class, new Intent().putExtra("flag", "4")).setup().get();
        // No category has been picked yet and the login screen still opens, so the session check
        // comes before the category check.
        a.findViewById(R.id.szrx_activity_button_fabu).performClick();
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());

        // A user id with a token the server doesn't accept still sends the user to login, now with
        // the "请先登录" toast.
        U.USERID = "1";
        U.access_token = "expired";
        pickCategory(a, R.id.szrx_rlayout_xuanzefenlei, "城市管理");
        a.findViewById(R.id.szrx_activity_button_fabu).performClick();
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLocationFillsTheAddressAndResolvesTheDistrict() {
        StandIn.server();
        Letpi.locatedAt("黑龙江省", "哈尔滨市", "南岗区");
        XinwenxiansuoActivity a = Robolectric.buildActivity(XinwenxiansuoActivity.class, new Intent().putExtra("flag", "4")).setup().get();
        // The district's area code is looked up after the screen starts, so the test waits for it
        // before reading the address fields.
        StandIn.await(() -> "230103".equals(a.quInfo.getArea_code()));
        assertEquals("黑龙江省哈尔滨市", text(a, R.id.xwxs_text_chengshi_show));
        assertEquals("南岗区", text(a, R.id.xwxs_text_diqu_show));
        assertEquals("红军街1号", text(a, R.id.xwxs_text_jiedao_get));
        assertEquals(45.75, a.lat, 0.0001);
    }

    @Test
    public void theConductReportKeepsItsCategoryBesideTheDepartment() {
        StandIn.server();
        U.ET_CLASS_ID = "3";
        ZhengfengxingjiActivity a = Robolectric.buildActivity(ZhengfengxingjiActivity.class, new Intent().putExtra("flag", "4")).setup().get();
        pickCategory(a, R.id.zfxj_rlayout_xuanzefenlei, "工作作风");
        a.findViewById(R.id.zfxj_text_bumen_show).performClick();
        Intent picker = next(a);
        List<EtSubClassInfo> bureaus = (List<EtSubClassInfo>) picker.getSerializableExtra("data");
        // The department picker reuses the sub-class list format. Index 4 is chosen.
        assertEquals(25, bureaus.size());
        Shadows.shadowOf(a).receiveResult(picker, 17, new Intent().putExtra("data", bureaus.get(4)));
        // Picking a department must not overwrite the category chosen before: the category text
        // and etSubClassInfo still hold sub-class "301".
        assertEquals("市公安局", text(a, R.id.zfxj_text_bumen_show));
        assertEquals("工作作风", text(a, R.id.zfxj_text_fenlei_show));
        assertEquals("301", a.etSubClassInfo.getEt_sub_class_id());

        // published, the report keeps the department and the person reported
        Letpi.signIn();
        ((EditText) a.findViewById(R.id.zfxj_edit_content)).setText("窗口推诿");
        ((EditText) a.findViewById(R.id.zfxj_edit_xingming)).setText("王五");
        ((EditText) a.findViewById(R.id.zfxj_edit_shenfenzheng)).setText("230102198505051231");
        ((EditText) a.findViewById(R.id.zfxj_edit_lianxi)).setText("13800000001");
        ((EditText) a.findViewById(R.id.zfxj_edit_lianxidizhi)).setText("南岗区学府路1号");
        a.findViewById(R.id.zfxj_activity_button_fabu).performClick();
        StandIn.await(a::isFinishing);
        // Each field of the reported person is stored in its own zfhj_ column of the event.
        JsonObject event = StandIn.server().store.find("letpi", "events", e -> "窗口推诿".equals(Store.str(e, "et_content")));
        assertEquals("市公安局", Store.str(event, "zfhj_department"));
        assertEquals("王五", Store.str(event, "zfhj_name"));
        assertEquals("230102198505051231", Store.str(event, "zfhj_idcard"));
        assertEquals("13800000001", Store.str(event, "zfhj_phone"));
        assertEquals("南岗区学府路1号", Store.str(event, "zfhj_address"));
    }

    @Test
    public void aDraftIsSavedAndReopened() {
        StandIn.server();
        U.ET_CLASS_ID = "9";
        ShizhangrexianActivity a = Robolectric.buildActivity(ShizhangrexianActivity.class, new Intent().putExtra("flag", "4")).setup().get();
        // Saving without a category is refused with a toast, before anything is written.
        a.findViewById(R.id.szrx_activity_button_baocun).performClick();
        assertEquals("请选择分类！", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.szrx_edit_content)).setText("井盖丢失");
        pickCategory(a, R.id.szrx_rlayout_xuanzefenlei, "城市管理");
        a.findViewById(R.id.szrx_activity_button_baocun).performClick();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        // GetData with "" and "0" is the query used here to list the saved drafts; exactly one is
        // expected.
        List<EtClassDBInfo> drafts = new EtClassOperation().GetData(a, "", "0");
        assertEquals(1, drafts.size());
        assertEquals("市长热线", drafts.get(0).getEtclassname());
        // Cleared first, so the final assertion shows that reopening restores the class id from
        // the draft and not from the leftover global.
        U.ET_CLASS_ID = "";
        ShizhangrexianActivity reopened = Robolectric.buildActivity(ShizhangrexianActivity.class,
                new Intent().putExtra("flag", "up").putExtra("ETableID", drafts.get(0).getId())).setup().get();
        assertEquals("井盖丢失", text(reopened, R.id.szrx_edit_content));
        assertEquals("城市管理", text(reopened, R.id.szrx_text_fenlei_show));
        assertEquals("9", U.ET_CLASS_ID);
    }

    @Test
    public void aConductReportSavedTwiceKeepsOneDraft() {
        StandIn.server();
        U.ET_CLASS_ID = "3";
        ZhengfengxingjiActivity a = Robolectric.buildActivity(ZhengfengxingjiActivity.class, new Intent().putExtra("flag", "4")).setup().get();
        pickCategory(a, R.id.zfxj_rlayout_xuanzefenlei, "工作作风");
        ((EditText) a.findViewById(R.id.zfxj_edit_content)).setText("窗口推诿");
        a.findViewById(R.id.zfxj_activity_button_baocun).performClick();
        ((EditText) a.findViewById(R.id.zfxj_edit_content)).setText("窗口推诿，态度生硬");
        // The second save of the same form must update the draft it wrote first: the count stays 1
        // and the stored JSON holds the newer text.
        a.findViewById(R.id.zfxj_activity_button_baocun).performClick();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        List<EtClassDBInfo> drafts = new EtClassOperation().GetData(a, "", "0");
        assertEquals(1, drafts.size());
        assertTrue(drafts.get(0).getJsonstr().contains("态度生硬"));
    }

    @Test
    public void aVoiceNoteIsRecordedPlayedAndDeleted() {
        // Both permissions are granted first so that the recorder dialog opens instead of a
        // permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShizhangrexianActivity a = Robolectric.buildActivity(ShizhangrexianActivity.class, new Intent().putExtra("flag", "4")).setup().get();
        a.findViewById(R.id.szrx_text_tianjiashengyin).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Opening the dialog already picks the .mp3 path the recording will use.
        assertTrue(a.luyinFile.endsWith(".mp3"));
        // This dialog button ends the recording: the dialog closes, the play button appears and
        // the record row hides.
        dialog.findViewById(R.id.luyin_dialog_luyin_fenbei).performClick();
        assertTrue(!dialog.isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.szrx_shengyin_bofang).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.szrx_luyin_rlayout).getVisibility());

        String clip = Letpi.photo("clip.mp3");
        a.luyinFile = clip;
        ((TextView) a.findViewById(R.id.szrx_text_yuyin_miaoshu)).setText("3\"");
        // ShadowMediaPlayer needs the clip registered before it can play it: a 3000 ms duration
        // and no preparation delay. The 3" label matches that length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(3000, 0));
        a.findViewById(R.id.szrx_shengyin_bofang).performClick();
        // Runs the posted playback work so the play button's drawable has been switched to yuyin1
        // when it is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(R.mipmap.yuyin1, Shadows.shadowOf(((ImageView) a.findViewById(R.id.szrx_shengyin_bofang)).getDrawable()).getCreatedFromResId());

        // Delete removes the file on disk, empties luyinFile and shows the record row again, so a
        // new note can be recorded.
        a.findViewById(R.id.szrx_button_yuyin_del).performClick();
        assertTrue(!new File(clip).exists());
        assertEquals("", a.luyinFile);
        assertEquals(View.VISIBLE, a.findViewById(R.id.szrx_luyin_rlayout).getVisibility());
    }
}
