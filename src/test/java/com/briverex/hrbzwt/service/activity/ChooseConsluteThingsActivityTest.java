/*
 * Picks a matter for a department, either directly from the expandable list or through a
 * third-level list that opens for a group. Every pick sets the static
 * ConstantString.chooseCallBackModel and finishes with result code 666, which is the code the
 * consultation form handles. The open helper passes a department with a known id, waits for the
 * matters to load and expands group 0 so that its children get flat positions.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChooseConsluteThingsActivityTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    private static ChooseConsluteThingsActivity open() {
        // The department goes in as the extra "data", and its id comes back in the chosen model,
        // as the first test checks.
        ContactSortModel department = new ContactSortModel();
        department.setDepartment_id("d001");
        department.setDepartment_name("哈尔滨市市场监督管理局");
        ChooseConsluteThingsActivity a = ServiceTests.start(ChooseConsluteThingsActivity.class,
                new Intent().putExtra("data", department).putExtra("title", "选择事项"));
        ExpandableListView list = a.findViewById(R.id.expandablelistview);
        StandIn.await(() -> list.getExpandableListAdapter() != null);
        // Until group 0 is expanded its children have no flat position, so the clicks at positions
        // 1 and 2 below would land on other groups.
        list.expandGroup(0);
        return a;
    }

    @Test
    public void aMatterIsChosenForTheForm() {
        ChooseConsluteThingsActivity a = open();
        ((ExpandableListView) a.findViewById(R.id.expandablelistview)).performItemClick(null, 1, 0);
        assertEquals(666, Shadows.shadowOf(a).getResultCode());
        assertEquals("pk_food_new", ConstantString.chooseCallBackModel.getProcessKey());
        assertEquals("d001", ConstantString.chooseCallBackModel.getDepartment_id());
    }

    @Test
    public void aGroupOpensItsSubItemsToChooseFrom() {
        ChooseConsluteThingsActivity a = open();
        ((ExpandableListView) a.findViewById(R.id.expandablelistview)).performItemClick(null, 2, 0);
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        ConsluteThirdListActivity third = ServiceTests.start(ConsluteThirdListActivity.class, next);
        ListView list = third.findViewById(R.id.list);
        // The third list holds two sub-matters, and the second one is clicked.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 0);
        assertEquals(666, Shadows.shadowOf(third).getResultCode());
        assertEquals("pk_food_rep", ConstantString.chooseCallBackModel.getProcessKey());
        // After setting 666 the third list finishes itself, so the choice goes back through the
        // screen that opened it.
        assertTrue(third.isFinishing());
    }
}
