/*
 * Robolectric tests for the investment-projects download and for two plain text screens. The
 * download test maps the fixed TZXM host to StandIn.server().host() through the static OkGo.HOSTS
 * map. It confirms the first dialog and then the one that follows, and checks the install intent
 * and the bytes saved on external storage. tearDown removes that map entry after each test. The
 * second test only checks that the data extra is shown and that the back icon finishes each
 * screen.
 */
package com.briverex.hrbzwt.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.HomeStandIn;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** 投资项目安装包下载，通知详情，扫描结果文字 */
@RunWith(RobolectricTestRunner.class)
public class DownloadAndNoticeTest {
    /**
     * The host the package is requested from; the download test maps it to the server in
     * OkGo.HOSTS.
     */
    private static final String TZXM = "http://tzxm.hljzwzx.gov.cn";

    @After
    public void tearDown() {
        HomeStandIn.settle();
        // OkGo.HOSTS is static, so the entry is removed after every test, failed ones included,
        // and is not left for other tests.
        OkGo.HOSTS.remove(TZXM);
    }

    @Test
    public void theInvestmentProjectsPackageIsDownloadedThenOfferedForInstall() throws Exception {
        OkGo.HOSTS.put(TZXM, StandIn.server().host());
        InvestmentProjectsActivity a = Robolectric.buildActivity(InvestmentProjectsActivity.class).setup().get();
        assertEquals("投资项目", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        a.findViewById(R.id.bt_download).performClick();
        // The first dialog asks before downloading; its positive button starts the download.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Compares against ask so the wait ends only when a different AlertDialog has become the
        // latest, not while the first one is still on top.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Peeking leaves the install intent queued for getNextStartedActivity on the next line.
        StandIn.await(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data uses a content URI, so the file is found by its last path segment under the
        // external download directory.
        assertEquals("content", install.getData().getScheme());
        File file = new File(Environment.getExternalStorageDirectory(), "download/" + install.getData().getLastPathSegment());
        assertEquals("HLJTZXM.apk", file.getName());
        // Reads the saved file back to check that the whole body from the server was written.
        assertEquals("investment projects package", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aNoticeAndAScannedTextAreShown() {
        NotificationDetailActivity n = Robolectric.buildActivity(NotificationDetailActivity.class,
                new Intent().putExtra("data", "系统将于今晚维护")).setup().get();
        assertEquals("通知", ((TextView) n.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("系统将于今晚维护", ((TextView) n.findViewById(R.id.tv_content)).getText().toString());
        n.findViewById(R.id.iv_back_kt).performClick();
        // isFinishing turns true once the back icon has called finish().
        assertTrue(n.isFinishing());

        ScanResultTextActivity s = Robolectric.buildActivity(ScanResultTextActivity.class,
                new Intent().putExtra("data", "HRB-2026-0001")).setup().get();
        assertEquals("扫描结果", ((TextView) s.findViewById(R.id.comm_head_title)).getText().toString());
        assertEquals("HRB-2026-0001", ((TextView) s.findViewById(R.id.text)).getText().toString());
        s.findViewById(R.id.head_back_iv).performClick();
        assertTrue(s.isFinishing());
    }
}
