/*
 * Drives the quick-handling screen from an empty submit, through its four pickers, to the
 * work-guide launch. An empty submit must give a prompt toast. Area, department, item and sub-item
 * are then chosen in that order, each through pick. The second submit must start the work guide,
 * carrying the chosen matter's flow key and department id as extras.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.activity.WorkGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * Quick navigation: area, department, item and sub-item pickers lead to the matter's work guide.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickHandlingTest {

    /**
     * Clicks the field, waits until the newest popup window is showing and its lv_area list has an
     * adapter, then clicks the row at position. All four fields are read through that one list id,
     * so their popups are expected to share a layout.
     */
    private static void pick(Activity a, int field, int position) {
        a.findViewById(field).performClick();
        StandIn.await(() -> {
            PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && ((ListView) pop.getContentView().findViewById(R.id.lv_area)).getAdapter() != null;
        });
        // The popup is looked up again because the lambda's local is out of scope here; once the
        // wait has passed, the newest popup is the one opened by this click.
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Shadows.shadowOf((ListView) pop.getContentView().findViewById(R.id.lv_area)).performItemClick(position);
    }

    @Test
    public void pickersLeadToTheWorkGuide() {
        StandIn.server();
        Activity a = Robolectric.buildActivity(QuickHandlingActivity.class).setup().get();
        // No picker has been used yet, so submitting only raises the toast asking for query info
        // first and starts nothing.
        a.findViewById(R.id.bt_ksbl_commit).performClick();
        assertEquals("请先选择查询信息", ShadowToast.getTextOfLatestToast());

        pick(a, R.id.et_area, 0);
        // Row 0 of the area list is expected to fill the area field with that row's name.
        assertEquals("哈尔滨市", ((EditText) a.findViewById(R.id.et_area)).getText().toString());
        pick(a, R.id.et_department, 0);
        pick(a, R.id.et_items, 0);
        pick(a, R.id.et_subitem, 0);
        assertEquals("居住证办理", ((EditText) a.findViewById(R.id.et_subitem)).getText().toString());
        // With the sub-item set, the same button now leads on instead of toasting.
        a.findViewById(R.id.bt_ksbl_commit).performClick();
        // getNextStartedActivity consumes the recorded intent, so this reads the activity started
        // by the second click.
        Intent guide = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WorkGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("jzz_bl", guide.getStringExtra("flowkey"));
        assertEquals("d1", guide.getStringExtra("departmentId"));
    }
}
