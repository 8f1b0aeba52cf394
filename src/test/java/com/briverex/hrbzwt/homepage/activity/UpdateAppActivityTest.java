/*
 * Checks the forced update: OkGo.HOSTS maps the update host to StandIn.server(), the question
 * dialog shown on setup is accepted, and the activity must end with the "安装包校验失败" toast. The
 * @After step removes the mapping because OkGo.HOSTS is static and would otherwise still apply to
 * later tests in the same JVM.
 */
package com.briverex.hrbzwt.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;

import com.briverex.hrbzwt.StandIn;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The forced update: on mobile data it asks first, then downloads the package from the stand-in
 * server and installs only a package signed like the app.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppActivityTest {

    @After
    public void noProxy() {
        OkGo.HOSTS.remove("http://update.example");
    }

    @Test
    public void onMobileDataItAsksThenRefusesAPackageNotSignedLikeTheApp() {
        // The mapping is put in place before the activity is built, because the dialog already
        // exists right after setup().
        OkGo.HOSTS.put("http://update.example", StandIn.server().host());
        UpdateAppActivity activity = Robolectric.buildActivity(UpdateAppActivity.class).setup().get();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download and the signature check finish asynchronously, so the test waits for
        // isFinishing before reading the latest toast, which could otherwise be an earlier one.
        StandIn.await(activity::isFinishing);
        assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
