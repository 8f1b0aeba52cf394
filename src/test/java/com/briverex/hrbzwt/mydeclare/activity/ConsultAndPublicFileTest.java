/*
 * Robolectric tests of two screens that are opened from an application row found in the server
 * store. The consultation screen prefills the item, and the test enters an ID number, subject and
 * content. It then requests an SMS code and submits. A wrong code must store nothing, while the
 * code the server recorded for the signed-in phone stores one consultation carrying the item's
 * department and process. The public-file screen shows an approved application's number, pass time
 * and file list.
 */
package com.briverex.hrbzwt.mydeclare.activity;

import static com.briverex.hrbzwt.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mydeclare.MyDeclareTests;
import com.briverex.hrbzwt.mydeclare.model.MyDeclareListModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ConsultAndPublicFileTest {

    @Before
    public void setUp() {
        StandIn.signIn();
    }

    @After
    public void tearDown() {
        StandIn.signOut();
    }

    private static Intent withItem(String insId) {
        // The row is looked up in the seeded "items" table by insId and mapped onto
        // MyDeclareListModel, which is what the screens read from "data".
        JsonObject row = StandIn.server().store.find("mydeclare", "items", r -> insId.equals(r.get("insId").getAsString()));
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", new Gson().fromJson(row, MyDeclareListModel.class));
        return new Intent().putExtras(bundle);
    }

    @Test
    public void aConsultationNeedsTheSmsCodeAndIsStored() {
        MyDeclareConsluteActivity a = Robolectric.buildActivity(MyDeclareConsluteActivity.class,
                withItem("ins3").putExtra("flag", "wdsb")).setup().get();
        StandIn.await(() -> text(a, R.id.et_name).length() > 0);
        // The matter field is filled from the item's process name.
        assertEquals("建设工程规划许可", text(a, R.id.et_things));
        ((EditText) a.findViewById(R.id.et_id_num)).setText("230102199001011230");
        ((EditText) a.findViewById(R.id.et_subject)).setText("材料要求");
        ((EditText) a.findViewById(R.id.et_content)).setText("需要提供原件吗？");
        a.findViewById(R.id.button4).performClick();
        StandIn.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After the code is sent, the button turns into a 60-second resend countdown.
        assertEquals("60秒后重发", text(a, R.id.button4));

        ((EditText) a.findViewById(R.id.et_validate_code)).setText("000000x");
        a.findViewById(R.id.btn_submit).performClick();
        // The submit button becomes clickable again once the rejected request returns. Only after
        // that is it safe to assert that no consultation was stored.
        StandIn.await(() -> a.findViewById(R.id.btn_submit).isClickable());
        assertEquals(0, StandIn.server().store.select("mydeclare", "consults", c -> true).size());

        // The valid code is read back from the server's "sms" table, matched by phone and code
        // type, so the test never needs to know the code in advance.
        String code = StandIn.server().store.find("mine", "sms", r -> "13800000000".equals(r.get("phone").getAsString())
                && "6".equals(r.get("type").getAsString())).get("code").getAsString();
        ((EditText) a.findViewById(R.id.et_validate_code)).setText(code);
        a.findViewById(R.id.btn_submit).performClick();
        // Exactly one consultation must exist, which shows the rejected attempt left nothing
        // behind.
        StandIn.await(() -> StandIn.server().store.select("mydeclare", "consults", c -> true).size() == 1);
        JsonObject consult = StandIn.server().store.find("mydeclare", "consults", c -> true);
        // The department id, department name, process key and process name are all copied from
        // item ins3.
        assertEquals("d006", consult.get("department_id").getAsString());
        assertEquals("哈尔滨市自然资源和规划局", consult.get("department_name").getAsString());
        assertEquals("pk_plan", consult.get("processKey").getAsString());
        assertEquals("建设工程规划许可", consult.get("processName").getAsString());
    }

    @Test
    public void publicFilesOfAnApprovedApplicationAreListed() {
        PublicFileActivity a = Robolectric.buildActivity(PublicFileActivity.class, withItem("ins7")).setup().get();
        ListView list = (ListView) a.findViewById(R.id.listView);
        // The adapter is set only when the file list has arrived, so waiting for it also means the
        // header fields are filled.
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals("HRB20240007", text(a, R.id.tv_runnumber));
        assertEquals("2024-05-10 15:00:00", text(a, R.id.tv_pass_time));
        // Item ins7 has exactly one public file.
        assertEquals(1, list.getAdapter().getCount());
        assertNotNull(list.getAdapter().getItem(0));
    }
}
