/*
 * Checks that the signed-in user's favourites and appointments appear on their list screens. Each
 * test puts a record on the server, either by adding a row to the store or by sending the same
 * request the booking screen sends, then builds the list screen and reads text from its first row.
 * firstRow does this for one field. The appointment test repeats the same steps inline because it
 * reads three fields of one row.
 */
package com.briverex.hrbzwt.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mine.MineStandIn;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Store;

/** My favourites and subscriptions and appointments: the signed-in user's own rows (complaints,
 * consultations and evaluations: SubmitComplainActivityTest, BusinessConsluteActivityTest, MyDeclareFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    @After
    public void tearDown() {
        MineStandIn.reset();
    }

    /**
     * Builds and starts the screen, then waits until the pull list's adapter has at least one row.
     * It calls MineStandIn.layout before reading a child, because a ListView only creates its row
     * views during layout, and getChildAt(0) needs one. It returns the text of view textId inside
     * that first row.
     */
    private static String firstRow(Class<? extends Activity> screen, int textId) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        ListView list = (ListView) a.findViewById(R.id.puallableListView);
        StandIn.await(() -> list.getAdapter().getCount() > 0);
        MineStandIn.layout(a);
        return ((TextView) list.getChildAt(0).findViewById(textId)).getText().toString();
    }

    @Test
    public void favouritesOfTheSignedInUser() {
        StandIn.server();
        // Signs in as the seeded account whose uid is "1", the same uid written on the favourite
        // below, so the favourite belongs to the signed-in user.
        MineStandIn.signIn(StandIn.server().store.find("base", "accounts", r -> "1".equals(Store.str(r, "uid"))));
        JsonObject favourite = new JsonObject();
        favourite.addProperty("uid", "1");
        favourite.addProperty("processName", "居住证办理");
        favourite.addProperty("spIsreport", "1");
        favourite.addProperty("processKey", "P001");
        StandIn.server().store.add("homepage", "favorites", favourite);
        // Both the collection screen and its share variant must list the same favourite in
        // tv_content.
        assertEquals("居住证办理", firstRow(MyCollectionActivity.class, R.id.tv_content));
        assertEquals("居住证办理", firstRow(MyCollectionForShareActivity.class, R.id.tv_content));
    }

    @Test
    public void appointmentsBookedByTheUserAreListed() {
        StandIn.server();
        JsonObject account = MineStandIn.newAccount("13900000008");
        MineStandIn.signIn(account);
        // the request AppointmentActivity sends for a slot of the food-licence matter
        MineStandIn.call("/v2/appnhjk/projects/add_appointment", null, null, "outSideFlag", "0", "appkey", "YOUR_APP_KEY",
                "user_id", Store.str(account, "uid"), "processKey", "pk_food", "id", "s1", "phone", "13900000008",
                "cardid", Store.str(account, "id_card"), "select_time", "2024-06-03 09:00-10:00", "processName", "食品经营许可", "realname", "李四");
        Activity a = Robolectric.buildActivity(MyAppointmentActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.puallableListView);
        // The layout call is part of the wait condition, so the wait retries until rows exist and
        // the first child can be read.
        StandIn.await(() -> list.getAdapter().getCount() > 0 && MineStandIn.layout(a));
        assertEquals("食品经营许可", ((TextView) list.getChildAt(0).findViewById(R.id.tv_subject_name)).getText().toString());
        // The department name is not among the request fields above, yet the row must show it.
        assertEquals("哈尔滨市市场监督管理局", ((TextView) list.getChildAt(0).findViewById(R.id.tv_department_name)).getText().toString());
        // Only the shape of the time is checked, a date plus hh:mm:ss. The booked select_time is
        // an hh:mm-hh:mm range in another format, so it cannot be compared directly.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_appointment_time)).getText().toString()
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
