/*
 * Submits error-correction advice and walks the wrong-matter option through its chain of screens.
 * The first test submits, confirms in a dialog and reads the stored advice's target. The second
 * moves a pick down from the advice form through the department list and the matter chooser. Each
 * result is handed back by receiveResult, because no screen here returns one by itself. The chosen
 * matter reaches the form only through the static ConstantString.chooseCallBackModel, so the form
 * shows it even though it gets result code 0 and null data.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.service.ServiceTests;
import com.briverex.hrbzwt.ui.ContactSortModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ErrorCorrectionAdviceActivityTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    @Test
    public void anAdviceIsStored() {
        ErrorCorrectionAdviceActivity a = ServiceTests.start(ErrorCorrectionAdviceActivity.class, new Intent());
        ServiceTests.type(a, R.id.et_content, "办事指南中的电话已变更");
        ServiceTests.click(a, R.id.btn_submit);
        // The confirmation dialog is kept so that the wait below can tell when a newer dialog
        // replaces it, which marks the end of the submission.
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != ask);
        // With no option chosen, the stored advice's toObject is "TJ".
        assertEquals("TJ", StandIn.server().store.find("service", "advices",
                r -> "办事指南中的电话已变更".equals(r.get("advise_content").getAsString())).get("toObject").getAsString());
    }

    @Test
    public void theWrongMatterOptionPicksACityDepartmentSortedByLetterThenItsMatter() {
        ErrorCorrectionAdviceActivity a = ServiceTests.start(ErrorCorrectionAdviceActivity.class, new Intent());
        ((RadioGroup) a.findViewById(R.id.rg_name)).check(R.id.radio_b);
        // Checking radio_b starts the department list at once, with no button press needed.
        Intent pick = ServiceTests.awaitStarted(a);
        DepartmentListActivityV2 list = ServiceTests.start(DepartmentListActivityV2.class, pick);
        ListView rows = list.findViewById(R.id.lv_contact);
        // Six departments are listed unsorted, and sorting keeps the same six, which is why the
        // next wait checks the count as well as the sort letters.
        StandIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 6);
        ServiceTests.click(list, R.id.bt_paixu);
        // Sort letters are set only by the sort, so a non-null letter on row 0 shows the sort has
        // run; the side index bar then shows.
        StandIn.await(() -> rows.getAdapter().getCount() == 6 && ((ContactSortModel) rows.getAdapter().getItem(0)).getSortLetters() != null);
        assertTrue(ServiceTests.shown(list, R.id.sidrbar));
        assertEquals("S", ((ContactSortModel) rows.getAdapter().getItem(1)).getSortLetters());
        rows.performItemClick(null, 0, 0);
        Intent topics = Shadows.shadowOf(list).getNextStartedActivity();
        // The department goes to the matter chooser as a Serializable under "data", and row 0
        // after sorting is the department with id d1.
        assertEquals("d1", ((ContactSortModel) topics.getSerializableExtra("data")).getDepartment_id());
        ChooseConsluteThingsActivity choose = ServiceTests.start(ChooseConsluteThingsActivity.class, topics);
        ExpandableListView matters = choose.findViewById(R.id.expandablelistview);
        StandIn.await(() -> matters.getExpandableListAdapter() != null);
        matters.expandGroup(0);
        matters.performItemClick(null, 1, 0);
        // The chooser's 666 code is passed back to the department list, which finishes itself and
        // passes the choice up.
        Shadows.shadowOf(list).receiveResult(topics, Shadows.shadowOf(choose).getResultCode(), null);
        assertTrue(list.isFinishing());
        // The form receives result code 0 here, and it still shows the matter chosen through the
        // static model, whose process key is checked last.
        Shadows.shadowOf(a).receiveResult(pick, 0, null);
        assertEquals("户口迁移", StandIn.text(a, R.id.tv_things_name));
        assertEquals("pk_hukou_move", ConstantString.chooseCallBackModel.getProcessKey());
    }
}
