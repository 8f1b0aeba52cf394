/*
 * Robolectric tests of UploadFilesActivity for application ins2. The flow is upload, then rename,
 * then auto-generate, then move on. The screen refuses "next" until a required file exists, and
 * that holds even when the attachment list never loads. A picked file is delivered through
 * onActivityResult under catalog "m1", renamed through a popup, and joined by one generated
 * attachment, whose content is downloaded in FileDisplayActivity. Only after that does "next" open
 * MyDeclareFinalSubmitActivity with the insId. attach() finds server rows by real_name, so every
 * step is checked against the stored data.
 */
package com.briverex.hrbzwt.mydeclare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.util.U;
import com.google.gson.JsonObject;

import org.bradarex.fileview.FileDisplayActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UploadFilesActivityTest {

    @Before
    public void setUp() {
        StandIn.signIn();
    }

    @After
    public void tearDown() {
        StandIn.signOut();
        // The upload test assigns U.menu_id through the class, so it is put back here before the
        // next test runs.
        U.menu_id = "";
    }

    private static JsonObject attach(String name) {
        return StandIn.server().store.find("mydeclare", "attachs", a -> name.equals(a.get("real_name").getAsString()));
    }

    /** What the file viewer shows of an attachment, downloaded from its url. */
    private static String viewed(JsonObject attach) {
        // The attachment's url is handed over as "path", and the viewer loads it itself.
        FileDisplayActivity v = Robolectric.buildActivity(FileDisplayActivity.class,
                new Intent().putExtra("path", attach.get("url").getAsString())).setup().get();
        TextView info = (TextView) v.findViewById(R.id.tv_file_info);
        // The text begins with "正在" while the viewer is still working, so the test waits until it
        // changes.
        StandIn.await(() -> !info.getText().toString().startsWith("正在"));
        return info.getText().toString();
    }

    @Test
    public void uploadRenameAutoMatchThenNext() throws Exception {
        UploadFilesActivity a = Robolectric.buildActivity(UploadFilesActivity.class,
                new Intent().putExtra("insId", "ins2").putExtra("flowKey", "pk_biz").putExtra("type", "xg")).setup().get();
        ExpandableListView list = (ExpandableListView) a.findViewById(R.id.expandablelistview);
        StandIn.await(() -> list.getExpandableListAdapter() != null);
        // The two groups are the catalogs listed for pk_biz.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        a.findViewById(R.id.tv_next_step).performClick();
        // With nothing uploaded, the required-file check refuses to go on.
        assertEquals("请完善必选附件材料,如果没有必传的材料请至少上传一个材料", ShadowToast.getTextOfLatestToast());

        // a picked file for the required catalog
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        // A 3-byte file in the cache dir is enough to be uploaded.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The catalog is set before the result is delivered, because onActivityResult acts on it
        // straight away.
        U.menu_id = "m1";
        a.onActivityResult(102, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The wait needs both the stored attachment and a second child in the first group, so the
        // list has been refreshed too.
        StandIn.await(() -> attach("licence.png") != null && list.getExpandableListAdapter().getChildrenCount(0) == 2);

        a.renameFile(attach("licence.png").get("attach_id").getAsString());
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_new_folder_name)).setText("营业执照.png");
        pop.getContentView().findViewById(R.id.btn_comfirm).performClick();
        // The popup has to close and the stored real_name has to change before the next step.
        StandIn.await(() -> attach("营业执照.png") != null && !pop.isShowing());

        a.findViewById(R.id.tv_auto_insert).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("已成功为您自动生成1个附件。", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        // The pattern demands a positive size without a leading zero, so an empty download fails.
        // For example "attach_file\n3 字节" matches, but "0 字节" doesn't.
        assertTrue(viewed(attach("经营场所证明.pdf")).matches("attach_file\n[1-9]\\d* 字节"));

        a.findViewById(R.id.tv_next_step).performClick();
        // The next-step click starts the screen at once, so no wait is needed here.
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(MyDeclareFinalSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ins2", next.getStringExtra("data"));
    }

    @Test
    public void nextWhileTheAttachmentListCouldNotLoadAsksForTheFiles() {
        // no network: the attachment list never arrives
        ConstantUrl.BASE_URL = "http://127.0.0.1:1";
        UploadFilesActivity a = Robolectric.buildActivity(UploadFilesActivity.class,
                new Intent().putExtra("insId", "ins2").putExtra("flowKey", "pk_biz").putExtra("type", "xg")).setup().get();
        a.findViewById(R.id.tv_next_step).performClick();
        assertEquals("请完善必选附件材料,如果没有必传的材料请至少上传一个材料", ShadowToast.getTextOfLatestToast());
        // Besides the toast, no screen may be started.
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }
}
