/*
 * Exercises the letpi capture screen and the forms that receive its photos. camera() registers a
 * back camera and its recording profiles and creates the folders named by U's paths, after which
 * the capture screen can take a picture. The picture then travels through U's static fields and
 * the started intent, either to the uncivil-behaviour form or back to a form's attachment grid.
 * tearDown calls Letpi.reset() after each test.
 */
package com.briverex.hrbzwt.service.letpi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.briverex.hrbzwt.MayorHotLine.model.ZhifazhenjuInfo;
import com.briverex.hrbzwt.MayorHotLine.ui.HorizontalListView;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.service.letpi.Letpi;
import com.briverex.hrbzwt.util.U;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.server.StandInServer;
import stubs.server.Store;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    @After
    public void tearDown() {
        Letpi.reset();
    }

    /**
     * Registers one back-facing camera as id 0 and gives it identical low- and high-quality
     * profiles, so a request for either quality finds a profile. It is public and static so other
     * tests can call it.
     */
    public static void camera() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        for (int quality : new int[]{CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH}) {
            ShadowCamcorderProfile.addProfile(0, quality, ShadowCamcorderProfile.createProfile(15, quality, 2, 2, 768000, 30, 176, 144, 3, 12200, 8000, 1));
        }
        // mkdirs does nothing when a folder already exists, so camera() can run in several tests
        // of one run.
        new File(U.PATH_IMAGES_SOURCE).mkdirs();
        new File(U.PATH_VIDEOS).mkdirs();
    }

    @Test
    public void anUncivilBehaviourIsPhotographedLocatedAndPublished() throws Exception {
        camera();
        // ET_CLASS_ID is static and is set before the screen is built, because the screen reads
        // it.
        U.ET_CLASS_ID = "6";
        VideoNewActivity a = Robolectric.buildActivity(VideoNewActivity.class, new Intent().putExtra("type", "new")).setup().get();
        a.findViewById(R.id.start_photo).performClick();
        // The picture is saved asynchronously, and one entry in LAST_FUJIAN_LIST_SOURCE marks it
        // as taken.
        StandIn.await(() -> U.LAST_FUJIAN_LIST_SOURCE.size() == 1);
        Thread.sleep(900); // a second tap within 800 ms counts as a double tap
        a.findViewById(R.id.video_new_img_enter).performClick();
        // Confirming starts BuwenmingActivity with flag "1" and one picture path that exists as a
        // file, and it closes the capture screen.
        Intent form = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(BuwenmingActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("1", form.getStringExtra("flag"));
        ArrayList<String> pictures = form.getStringArrayListExtra("pictures");
        assertEquals(1, pictures.size());
        assertTrue(new File(pictures.get(0)).exists());
        assertTrue(a.isFinishing());

        // the form: located by the Baidu client, then published with the photo
        StandInServer s = StandIn.server();
        // Signs in and sets the province, city and district that the location client will report,
        // before the form is built.
        Letpi.signIn();
        Letpi.locatedAt("黑龙江省", "哈尔滨市", "道里区");
        BuwenmingActivity bwm = Robolectric.buildActivity(BuwenmingActivity.class, form).setup().get();
        // The reported district 道里区 must resolve to area code 230102, which the published event
        // then carries.
        StandIn.await(() -> "230102".equals(bwm.quInfo.getArea_code()));
        assertEquals("道里区", ((TextView) bwm.findViewById(R.id.buwenming_text_diqu_show)).getText().toString());
        ReportFormsTest.pickCategory(bwm, R.id.buwenming_rlayout_xuanzefenlei, "乱扔垃圾");
        bwm.findViewById(R.id.buwenming_activity_button_fabu).performClick();
        StandIn.await(bwm::isFinishing);
        // The stored event with sub class 601 must be committed, carry that district code and own
        // exactly one media row.
        JsonObject event = s.store.find("letpi", "events", e -> "601".equals(Store.str(e, "et_sub_class")));
        assertEquals("committed", Store.str(event, "state"));
        assertEquals("230102", Store.str(event, "district_code"));
        assertEquals(1, s.store.select("letpi", "media", m -> Store.str(m, "et_id").equals(Store.str(event, "et_id"))).size());
    }

    /** Hands a capture screen back a photo of the camera's folder and one from elsewhere; returns the first. */
    public static String returnATakenAndAnotherPhoto(Activity a) throws Exception {
        // The first photo is written under U.PATH_IMAGES, the camera's folder; the second path
        // comes from Letpi.photo and lies outside it.
        File taken = new File(U.PATH_IMAGES, "1.jpg");
        Files.write(taken.toPath(), new byte[]{1, 2, 3});
        a.sendBroadcast(new Intent("com.hz.letpi.INVOKE_PICTURE_COUNT_ACTION").putStringArrayListExtra("list",
                new ArrayList<>(Arrays.asList(taken.getPath(), Letpi.photo("a.jpg")))));
        // Idling the main looper runs the broadcast receiver before the method returns.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return taken.getPath();
    }

    @Test
    public void onlyPhotosFromTheCameraFolderJoinTheStrip() throws Exception {
        camera();
        VideoNewActivity a = Robolectric.buildActivity(VideoNewActivity.class, new Intent().putExtra("type", "new")).setup().get();
        String taken = returnATakenAndAnotherPhoto(a);
        HorizontalListView strip = a.findViewById(R.id.horizontalListView);
        // Of the two broadcast paths, only the one in the camera folder reaches the strip.
        assertEquals(1, strip.getAdapter().getCount());
        assertEquals(taken, strip.getAdapter().getItem(0));
    }

    @Test
    public void photosTakenFromAFormsGridJoinItsAttachments() throws Exception {
        camera();
        U.ET_CLASS_ID = "7";
        // With flag "4" the form offers an attachment grid. Tapping the first cell's image starts
        // the capture screen with type "go".
        ActivityController<XinwenxiansuoActivity> form = Robolectric.buildActivity(XinwenxiansuoActivity.class,
                new Intent().putExtra("flag", "4")).setup();
        GridView grid = form.get().findViewById(R.id.xwxs_activity_gridview_fujian);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.zhifa_list_item_image).performClick();
        Intent capture = ReportFormsTest.next(form.get());
        assertEquals("go", capture.getStringExtra("type"));

        VideoNewActivity a = Robolectric.buildActivity(VideoNewActivity.class, capture).setup().get();
        a.findViewById(R.id.start_photo).performClick();
        StandIn.await(() -> U.LAST_FUJIAN_LIST_SOURCE.size() == 1);
        Thread.sleep(900);
        a.findViewById(R.id.video_new_img_enter).performClick();
        assertTrue(a.isFinishing());
        // Confirming sets U.CAMERA_FLAG to 1 before the form comes back.
        assertEquals(1, U.CAMERA_FLAG);

        // Pausing and resuming the form makes it pick up the photo: the grid then holds two cells,
        // CAMERA_FLAG becomes 3, and the first cell's flag is "1".
        form.pause().resume();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(3, U.CAMERA_FLAG);
        assertEquals("1", ((ZhifazhenjuInfo) grid.getAdapter().getItem(0)).getFlag());
    }
}
