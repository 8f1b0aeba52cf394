/*
 * Takes a consultation from the SMS code request through to storage and then to the user's own
 * list. The test asks for a code, reads it from the store by the account's phone number, then
 * shows that submitting with no department is refused. A department and matter are then written
 * into the static ConstantString.chooseCallBackModel and a 666 result is delivered to the form
 * fragment, as the department list leaves them. tearDown replaces that static model with a new
 * empty one, so the choice does not carry over into later tests.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;

import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mine.activity.MyConsluteActivity;
import com.briverex.hrbzwt.service.ServiceTests;
import com.briverex.hrbzwt.service.model.DepartmentChooseCallBackModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BusinessConsluteActivityTest {

    @Before
    public void setUp() {
        StandIn.signIn();
    }

    @After
    public void tearDown() {
        StandIn.signOut();
        ConstantString.chooseCallBackModel = new DepartmentChooseCallBackModel();
    }

    @Test
    public void aConsultationWithTheSmsCodeIsStoredAndListed() {
        BusinessConsluteActivity a = ServiceTests.start(BusinessConsluteActivity.class, new Intent());
        // the form keeps the seed account's own ID number, which passes the form's check
        StandIn.await(() -> StandIn.text(a, R.id.et_name).length() > 0);
        ServiceTests.click(a, R.id.button4);
        // the code is stored before the answer, whose toast comes last
        StandIn.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the store rather than from the screen, and the lookup matches the
        // signed-in account's phone number.
        String code = StandIn.server().store.find("mine", "sms", r -> "13800000000".equals(r.get("phone").getAsString())).get("code").getAsString();
        ServiceTests.type(a, R.id.et_validate_code, code);
        ServiceTests.type(a, R.id.et_subject, "需要哪些材料");
        ServiceTests.type(a, R.id.et_content, "新办需要准备哪些材料？");
        // no department chosen yet: the form is refused
        assertEquals("选择部门", StandIn.text(a, R.id.tv_department));
        ServiceTests.click(a, R.id.btn_submit);
        assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());
        // the department and matter as the department list leaves them
        DepartmentChooseCallBackModel chosen = new DepartmentChooseCallBackModel();
        chosen.setDepartment("哈尔滨市公安局");
        chosen.setDepartment_id("d1");
        chosen.setConslutThings("普通护照签发");
        chosen.setProcessKey("pk_passport");
        chosen.setViewConsultationFlag("1");
        ConstantString.chooseCallBackModel = chosen;
        // The fragment in fl_conslute handles the 666 result; data is null, so it has to take the
        // choice from ConstantString.chooseCallBackModel.
        Fragment form = a.getSupportFragmentManager().findFragmentById(R.id.fl_conslute);
        form.onActivityResult(0, 666, null);
        ((CheckBox) a.findViewById(R.id.cb_appoitment)).setChecked(true);
        // Checking the appointment box loads a count for the chosen matter, and its text is known
        // to be loaded once it contains "人".
        StandIn.await(() -> StandIn.text(a, R.id.tv_person_num).contains("人"));
        ServiceTests.click(a, R.id.btn_submit);
        // Submission finishes asynchronously, so the test waits for the row to appear before
        // reading its fields.
        StandIn.await(() -> StandIn.server().store.find("mydeclare", "consults",
                r -> "需要哪些材料".equals(r.get("subject").getAsString())) != null);
        JsonObject stored = StandIn.server().store.find("mydeclare", "consults", r -> "需要哪些材料".equals(r.get("subject").getAsString()));
        assertEquals("普通护照签发", stored.get("processName").getAsString());
        assertEquals("哈尔滨市公安局", stored.get("department_name").getAsString());
        // the user's own consultation heads "my consultations"
        MyConsluteActivity mine = ServiceTests.start(MyConsluteActivity.class, new Intent());
        // firstRow reads tv_subject from the top row of the pull-down list, which must be the
        // consultation just stored.
        assertEquals("需要哪些材料", ServiceTests.firstRow(mine, R.id.puallableListView, R.id.tv_subject));
    }
}
