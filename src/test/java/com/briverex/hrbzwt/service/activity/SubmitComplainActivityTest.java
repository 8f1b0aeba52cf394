/*
 * Follows a complaint from start to finish. The search screen's header button opens the submit
 * form. The form is refused until a department comes back from the picker, then shows a popup
 * holding the complaint's number and password. Those two strings are trimmed into search input,
 * and the detail screen and the signed-in user's complaint list must both show the subject and
 * department. setUp and tearDown sign in and out around each test.
 */
package com.briverex.hrbzwt.service.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mine.activity.MyComplainActivity;
import com.briverex.hrbzwt.service.ServiceTests;
import com.briverex.hrbzwt.ui.ContactSortModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SubmitComplainActivityTest {

    @Before
    public void setUp() {
        StandIn.signIn();
    }

    @After
    public void tearDown() {
        StandIn.signOut();
    }

    /**
     * The latest PopupWindow the application has shown. It is read fresh on each call because the
     * popup only appears after the server answers.
     */
    private static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aComplaintGetsANumberAndPasswordThatFindIt() {
        SearchComplainActivity search = ServiceTests.start(SearchComplainActivity.class, new Intent());
        ServiceTests.click(search, R.id.head_right);
        SubmitComplainActivity a = ServiceTests.start(SubmitComplainActivity.class, Shadows.shadowOf(search).getNextStartedActivity());
        // The name field is filled after the screen starts, so the test waits for it before typing
        // into the other fields.
        StandIn.await(() -> StandIn.text(a, R.id.et_name).length() > 0);
        ServiceTests.type(a, R.id.et_id_num, "230102199001011230");
        ServiceTests.type(a, R.id.et_apply_num, "2024060100001");
        ServiceTests.type(a, R.id.et_subject, "窗口态度差");
        ServiceTests.type(a, R.id.et_content, "窗口人员态度生硬。");
        // no department chosen yet: the complaint is refused
        ServiceTests.click(a, R.id.bt_submit);
        assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());
        // Clicking the department row starts the picker. The picker is not run; its recorded
        // intent is answered below.
        ServiceTests.click(a, R.id.department);
        ContactSortModel department = new ContactSortModel();
        // as the department list (/v2/departments/departments) hands it back
        department.setDepartment_id("d1");
        department.setDepartment_name("哈尔滨市公安局");
        // receiveResult hands the picker's intent back with RESULT_OK and the chosen department
        // under "data", which is what the form reads on return.
        Shadows.shadowOf(a).receiveResult(Shadows.shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", department));
        ServiceTests.click(a, R.id.bt_submit);
        // popup() is null until a popup has been created, and isShowing turns true once it is on
        // screen, so both conditions are polled together.
        StandIn.await(() -> popup() != null && popup().isShowing());
        String num = ((TextView) popup().getContentView().findViewById(R.id.tv_num)).getText().toString();
        String pwd = ((TextView) popup().getContentView().findViewById(R.id.tv_psw)).getText().toString();

        // The regex drops everything before the first "TS" and keeps the rest. For example, a
        // label followed by TS0001 gives TS0001.
        ServiceTests.type(search, R.id.et_num, num.replaceAll(".*?(TS\\w+)", "$1"));
        // Keeps only the digits of the password text. For example, "code: 123456" gives "123456".
        ServiceTests.type(search, R.id.et_psw, pwd.replaceAll("\\D", ""));
        ServiceTests.click(search, R.id.bt_submit);
        ComplainDetailActivity detail = ServiceTests.start(ComplainDetailActivity.class, ServiceTests.awaitStarted(search));
        assertEquals("窗口态度差", StandIn.text(detail, R.id.tv_complain_subject));
        assertEquals("哈尔滨市公安局", StandIn.text(detail, R.id.tv_complain_department));
        // the user's own complaint heads "my complaints"
        MyComplainActivity mine = ServiceTests.start(MyComplainActivity.class, new Intent());
        // firstRow reads a text view from the list's first row, where the newest complaint is
        // expected.
        assertEquals("窗口态度差", ServiceTests.firstRow(mine, R.id.puallableListView, R.id.tv_subject));
        assertEquals("哈尔滨市公安局", ServiceTests.firstRow(mine, R.id.puallableListView, R.id.tv_department_name));
    }
}
