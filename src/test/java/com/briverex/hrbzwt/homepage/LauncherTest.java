/*
 * Checks the start path. The running Application must be MyApplication, and exactly one activity
 * in the package must answer MAIN/LAUNCHER. Once built, that activity must show three dots whose
 * selection follows the ViewPager. The launcher class is found through the package manager rather
 * than named, so the test follows whatever the manifest declares.
 */
package com.briverex.hrbzwt.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.briverex.hrbzwt.MyApplication;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.ui.DotView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The app's start: the Application and the launcher activity that the manifest names. Also the
 * README's start command, which prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherStartsFromTheManifestAndItsDotsFollowThePage() throws Exception {
        // Starts the server and points the app's base URLs at it before the launcher runs.
        StandIn.server();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one match is required, so the launcher to build is unambiguous.
        assertEquals(1, found.size());
        // asSubclass throws ClassCastException at once if the manifest entry is not an Activity.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Prints the screen's visible texts to standard output.
        System.out.println(StandIn.describe(activity));

        LinearLayout dots = (LinearLayout) activity.findViewById(R.id.ll_point_group);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(3, dots.getChildCount());
        assertTrue(((DotView) dots.getChildAt(0)).isSelected());
        // Moving to page 2 must select the third dot and clear the first.
        pager.setCurrentItem(2);
        assertTrue(((DotView) dots.getChildAt(2)).isSelected());
        assertTrue(!((DotView) dots.getChildAt(0)).isSelected());
    }
}
