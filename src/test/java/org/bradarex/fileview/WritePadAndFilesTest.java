/*
 * Robolectric tests of two screens used during a call. One is the list of files the department
 * shared, which opens a file in FileDisplayActivity. The other is the signature pad, which uploads
 * a drawn signature for an application. setUp points org.bradarex.apprtc's HttpUtil at the server
 * from StandIn.server() and seeds ConstantString.filelist with one pushed file. tearDown clears
 * both static fields so they cannot leak into other tests.
 */
package org.bradarex.fileview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.briverex.hrbzwt.StandIn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.bradarex.apprtc.R;
import org.bradarex.apprtc.helper.ConstantString;
import org.bradarex.apprtc.model.UrlModel;
import org.bradarex.apprtc.util.HttpUtil;
import org.bradarex.fileview.filepop.FilePopDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WritePadAndFilesTest {

    @Before
    public void setUp() {
        URI host = URI.create(StandIn.server().host());
        HttpUtil.proxy = new InetSocketAddress(host.getHost(), host.getPort());
        // a file the department pushed during the call
        JsonObject file = new JsonObject();
        file.addProperty("type", "file");
        // The URL points at notice.txt under the server's root, whose text the first test waits
        // for in the viewer.
        file.addProperty("url", StandIn.server().root() + "/files/notice.txt");
        file.addProperty("insId", "ins5");
        ConstantString.filelist = new ArrayList<>();
        ConstantString.filelist.add(new Gson().fromJson(file, UrlModel.class));
    }

    @After
    public void tearDown() {
        HttpUtil.proxy = null;
        ConstantString.filelist = null;
    }

    @Test
    public void theCallsFilesListOpensAFileInTheViewer() {
        ActivityController<android.app.Activity> host = Robolectric.buildActivity(android.app.Activity.class).setup();
        FilePopDialog dialog = new FilePopDialog(host.get());
        dialog.show();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.recycler);
        // A RecyclerView creates no child rows until it is measured and laid out, so without these
        // calls getChildAt(0) would be null; 600x800 is simply room enough for the row.
        list.measure(0, 0);
        list.layout(0, 0, 600, 800);
        // setUp gave the file no name property, so the name shown comes from the end of its URL.
        assertEquals("notice.txt", ((TextView) list.getChildAt(0).findViewById(R.id.tv_file_name)).getText().toString());
        list.getChildAt(0).performClick();
        // The click starts the viewer from the host activity, whose shadow records the intent.
        Intent show = Shadows.shadowOf(host.get()).getNextStartedActivity();
        FileDisplayActivity viewer = Robolectric.buildActivity(FileDisplayActivity.class, show).setup().get();
        TextView info = (TextView) viewer.findViewById(R.id.tv_file_info);
        // The viewer fetches the file asynchronously, so the test polls for its text instead of
        // asserting at once.
        StandIn.await(() -> info.getText().toString().contains("请核对申请材料后签名确认。"));
    }

    @Test
    public void aSignatureIsUploadedForTheApplication() {
        // The "data" extra carries the application id ins5, which the uploaded signature is
        // recorded under.
        WritePadActivity pad = Robolectric.buildActivity(WritePadActivity.class, new Intent().putExtra("data", "ins5")).setup().get();
        pad.findViewById(R.id.btn_confirm).performClick();
        // Confirming before anything is drawn is refused with this toast.
        assertEquals("您没有签名~", ShadowToast.getTextOfLatestToast());

        View view = pad.findViewById(R.id.handWriteView);
        // A down, a move and an up event, 10 ms apart, draw one stroke from (10,10) to (80,40),
        // which gives the pad a signature to upload.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 40, 0));
        pad.findViewById(R.id.btn_confirm).performClick();
        // The upload is asynchronous and the pad finishes only after it. The success toast is
        // checked after that point so it is the latest one.
        StandIn.await(pad::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The server must hold a record for ins5 with a size above zero, showing that image bytes
        // actually arrived.
        assertTrue(StandIn.server().store.find("mydeclare", "signatures",
                r -> "ins5".equals(r.get("insId").getAsString()) && r.get("size").getAsInt() > 0) != null);
    }
}
