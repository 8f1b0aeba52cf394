/*
 * Robolectric test of MyDeclareComplainActivity, opened with application ins6 from the server
 * store. The number and department are checked as prefilled from that row. Two bad inputs are
 * refused by toast before anything is sent. After that, a valid complaint is stored with its type
 * and department, and its generated number must appear in a popup.
 */
package com.briverex.hrbzwt.mydeclare.activity;

import static com.briverex.hrbzwt.StandIn.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mydeclare.MyDeclareTests;
import com.briverex.hrbzwt.mydeclare.model.MyDeclareListModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyDeclareComplainActivityTest {

    @Before
    public void setUp() {
        StandIn.signIn();
    }

    @After
    public void tearDown() {
        StandIn.signOut();
    }

    @Test
    public void aComplaintPrefilledFromTheApplicationIsStoredAndItsNumberShown() {
        JsonObject row = StandIn.server().store.find("mydeclare", "items", r -> "ins6".equals(r.get("insId").getAsString()));
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", new Gson().fromJson(row, MyDeclareListModel.class));
        MyDeclareComplainActivity a = Robolectric.buildActivity(MyDeclareComplainActivity.class,
                new Intent().putExtras(bundle)).setup().get();
        // The name is filled once the screen has loaded the signed-in user, so the test waits for
        // it before reading the other fields.
        StandIn.await(() -> text(a, R.id.et_name).length() > 0);
        assertEquals("HRB20240006", text(a, R.id.et_apply_num));
        assertEquals("市场监督管理局", text(a, R.id.tv_department));

        ((EditText) a.findViewById(R.id.et_id_num)).setText("230102199001011234");
        a.findViewById(R.id.btn_submit).performClick();
        // The toast is asserted right after the click with no wait, so the ID number is validated
        // on the device before any request. The first number is refused and the one entered next
        // is accepted.
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_id_num)).setText("230102199001011230");
        ((EditText) a.findViewById(R.id.et_email)).setText("zhangsan@");
        a.findViewById(R.id.btn_submit).performClick();
        // The email is validated on the device in the same way, once the ID number passes.
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_email)).setText("zhangsan@example.com");
        ((EditText) a.findViewById(R.id.et_subject)).setText("办理超时");
        ((EditText) a.findViewById(R.id.et_content)).setText("材料齐全仍不予批准");
        // Choosing rb_Illegal is stored as apply_type "legal", as asserted below.
        a.findViewById(R.id.rb_Illegal).performClick();
        a.findViewById(R.id.btn_submit).performClick();
        JsonArray stored = new JsonArray();
        // The lambda can't reassign a local, so matches are added to a final JsonArray. Earlier
        // polls find nothing and add nothing, so the array ends up holding one poll's matches.
        StandIn.await(() -> {
            stored.addAll(StandIn.server().store.select("mydeclare", "complaints",
                    c -> "办理超时".equals(c.get("subject").getAsString())));
            return stored.size() > 0;
        });
        JsonObject complaint = stored.get(0).getAsJsonObject();
        assertEquals("legal", complaint.get("apply_type").getAsString());
        // The department id and name come from application ins6, not from the text shown on
        // screen.
        assertEquals("d001", complaint.get("department_id").getAsString());
        assertEquals("哈尔滨市市场监督管理局", complaint.get("department_name").getAsString());
        // The popup is only checked after the complaint is stored, because its number is created
        // by the server.
        StandIn.await(() -> popupShows(complaint.get("complaint_num").getAsString()));
    }

    private static boolean popupShows(String num) {
        // This is null until the screen has opened a popup, hence the null check before reading
        // its content.
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop != null && pop.isShowing()
                && ((TextView) pop.getContentView().findViewById(R.id.tv_num)).getText().toString().contains(num);
    }
}
