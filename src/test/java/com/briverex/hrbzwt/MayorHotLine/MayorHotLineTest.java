/*
 * Robolectric tests for the hotline screens: choosing a sub-class, deleting and restoring photo
 * attachments, the help and statement pages, and photo and video capture in VideoNewActivity. The
 * attachment tests work through static fields of U, which live for the whole test process. For
 * that reason each of these tests sets the fields up itself, and Letpi.reset runs after every
 * test. The capture tests first call CaptureTest.camera and then drive the screen's own buttons.
 */
package com.briverex.hrbzwt.MayorHotLine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.MayorHotLine.activity.MayorActivity;
import com.briverex.hrbzwt.MayorHotLine.activity.ShowPictureOrVideoActivity;
import com.briverex.hrbzwt.MayorHotLine.activity.SubClassActivity;
import com.briverex.hrbzwt.MayorHotLine.activity.VideoNewActivity;
import com.briverex.hrbzwt.MayorHotLine.model.EtSubClassInfo;
import com.briverex.hrbzwt.MayorHotLine.ui.HorizontalListView;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.service.letpi.Letpi;
import com.briverex.hrbzwt.service.letpi.activity.BangzhuActivity;
import com.briverex.hrbzwt.service.letpi.activity.CaptureTest;
import com.briverex.hrbzwt.service.letpi.activity.ShengmingAcitvity;
import com.briverex.hrbzwt.util.U;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MayorHotLineTest {

    @After
    public void tearDown() {
        Letpi.reset();
    }

    @Test
    public void pickingASubClassHandsItBackWithCode17() {
        // Two entries are passed as the data extra, and the second is clicked so the result cannot
        // be mistaken for a default first entry.
        ArrayList<EtSubClassInfo> list = new ArrayList<>();
        for (String name : new String[]{"城市管理", "交通出行"}) {
            EtSubClassInfo info = new EtSubClassInfo();
            info.setEt_sub_class_name(name);
            list.add(info);
        }
        SubClassActivity activity = Robolectric.buildActivity(SubClassActivity.class,
                new Intent().putExtra("data", list)).setup().get();
        ListView listView = activity.findViewById(R.id.listview);
        assertEquals(2, listView.getAdapter().getCount());
        // A null view is accepted here; position and id 1 pick 交通出行.
        listView.performItemClick(null, 1, 1);
        // The result intent carries the clicked entry itself, not its index, as the serializable
        // data extra, and the screen finishes after setting it.
        assertEquals(17, Shadows.shadowOf(activity).getResultCode());
        EtSubClassInfo picked = (EtSubClassInfo) Shadows.shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals("交通出行", picked.getEt_sub_class_name());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeletedPhotoCanBeRestoredIntoTheGallery() {
        // Two photo attachments with a matching current count, so one delete leaves one photo in
        // the list and one in HUISHOU_FUJIAN_LIST.
        U.LAST_FUJIAN_LIST_SOURCE.add(Letpi.item("1", Letpi.photo("a.jpg")));
        U.LAST_FUJIAN_LIST_SOURCE.add(Letpi.item("1", Letpi.photo("b.jpg")));
        U.FUJIAN_NOW_NUM = 2;
        ShowPictureOrVideoActivity activity = Robolectric.buildActivity(ShowPictureOrVideoActivity.class).setup().get();
        // Runs work the activity posted to the main looper during setup before the delete button
        // is pressed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_delete).performClick();
        assertEquals(1, U.LAST_FUJIAN_LIST_SOURCE.size());
        assertEquals(1, U.HUISHOU_FUJIAN_LIST.size());

        activity.findViewById(R.id.iv_invoke).performClick();
        // The restore picker is the latest popup that the application shadow recorded; its grid
        // lists the deleted photos.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.gv);
        // Ticking the first cell's checkbox selects the one deleted photo, and complete(null) then
        // moves it back.
        CheckBox cb = grid.getAdapter().getView(0, null, grid).findViewById(R.id.cb);
        cb.performClick();
        activity.complete(null);

        // After restoring, both lists and FUJIAN_NOW_NUM are back to the starting counts, and
        // CAMERA_FLAG reads 2.
        assertEquals(2, U.LAST_FUJIAN_LIST_SOURCE.size());
        assertEquals(0, U.HUISHOU_FUJIAN_LIST.size());
        assertEquals(2, U.FUJIAN_NOW_NUM);
        assertEquals(2, U.CAMERA_FLAG);
    }

    @Test
    public void twoDeletedPhotosTickedTogetherAreBothRestored() {
        U.LAST_FUJIAN_LIST_SOURCE.add(Letpi.item("1", Letpi.photo("a.jpg")));
        U.LAST_FUJIAN_LIST_SOURCE.add(Letpi.item("1", Letpi.photo("b.jpg")));
        U.LAST_FUJIAN_LIST_SOURCE.add(Letpi.item("1", Letpi.photo("c.jpg")));
        U.FUJIAN_NOW_NUM = 3;
        ShowPictureOrVideoActivity activity = Robolectric.buildActivity(ShowPictureOrVideoActivity.class).setup().get();
        // The looper is idled between deletes so the second press acts on the updated gallery; two
        // deletes from three photos leave one shown and two awaiting restore.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_delete).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_delete).performClick();
        assertEquals(2, U.HUISHOU_FUJIAN_LIST.size());

        activity.findViewById(R.id.iv_invoke).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.gv);
        // Both cells are ticked before complete, so one call restores both: 1 + 2 gives 3 in the
        // list and 0 left deleted.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.cb).performClick();
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.cb).performClick();
        activity.complete(null);

        assertEquals(3, U.LAST_FUJIAN_LIST_SOURCE.size());
        assertEquals(0, U.HUISHOU_FUJIAN_LIST.size());
        assertEquals(3, U.FUJIAN_NOW_NUM);
    }

    @Test
    public void helpAndStatementPagesLoadTheirAddresses() {
        // The URL constants are overwritten before the activities are built, so their web views
        // load addresses on StandIn's server and the assertions compare against the same values.
        ConstantUrl.URL_WENTI = StandIn.server().host() + "/service/staticHtml/help/iphone/helplist.html";
        ConstantUrl.URL_SHENGMING = StandIn.server().host() + "/service/staticHtml/statement.html";
        BangzhuActivity help = Robolectric.buildActivity(BangzhuActivity.class).setup().get();
        WebView helpView = help.findViewById(R.id.bangzhu_activity_webView);
        assertEquals(ConstantUrl.URL_WENTI, Shadows.shadowOf(helpView).getLastLoadedUrl());
        // JavaScript is checked only on the help page.
        assertTrue(helpView.getSettings().getJavaScriptEnabled());
        ShengmingAcitvity statement = Robolectric.buildActivity(ShengmingAcitvity.class).setup().get();
        WebView statementView = statement.findViewById(R.id.shengming_activity_webView);
        assertEquals(ConstantUrl.URL_SHENGMING, Shadows.shadowOf(statementView).getLastLoadedUrl());
    }

    @Test
    public void onlyPhotosFromTheCameraFolderJoinTheStrip() throws Exception {
        CaptureTest.camera();
        VideoNewActivity a = Robolectric.buildActivity(VideoNewActivity.class, new Intent().putExtra("type", "new")).setup().get();
        // Returns the path of the photo taken through the screen; the strip must hold exactly that
        // one item and not the other photo.
        String taken = CaptureTest.returnATakenAndAnotherPhoto(a);
        HorizontalListView strip = a.findViewById(R.id.horizontalListView);
        assertEquals(1, strip.getAdapter().getCount());
        assertEquals(taken, strip.getAdapter().getItem(0));
    }

    @Test
    public void aRecordedClipIsHandedOnToTheFormAsTheMergedFile() throws Exception {
        CaptureTest.camera();
        VideoNewActivity a = Robolectric.buildActivity(VideoNewActivity.class, new Intent().putExtra("type", "new")).setup().get();
        // Switches to video, starts recording, lets six seconds of looper time pass, then stops
        // with a second press on the same button.
        a.findViewById(R.id.tv_take_video).performClick();
        a.findViewById(R.id.video_new_img_start).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        a.findViewById(R.id.video_new_img_start).performClick();
        // 本机的录像机不写文件：录下的这一段由测试写进它的输出文件
        Field clip = VideoNewActivity.class.getDeclaredField("vedioPath");
        clip.setAccessible(true);
        Files.write(Paths.get((String) clip.get(a)), new byte[]{1, 2, 3});

        a.findViewById(R.id.video_new_img_enter).performClick();
        Intent form = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(MayorActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the merged file's path, and its length of 3 equals the three bytes
        // written, so the merged file carries exactly this clip.
        assertEquals(3, new File(form.getStringExtra("path")).length());
    }
}
