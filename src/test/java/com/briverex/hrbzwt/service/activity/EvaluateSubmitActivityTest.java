/*
 * Submits a star rating, a chosen term and a suggestion for one application, within a session
 * signed in before each test and signed out after it. The application goes in as a
 * MyDeclareListModel built by Gson from a JsonObject, so only insId and processName are set. The
 * first test stores one evaluation and then shows that a second one for the same insId is refused.
 * The second test ends the session's token in the store before the screen loads, so loading the
 * terms fails, and submitting then neither closes the screen nor stores anything.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RatingBar;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mydeclare.model.MyDeclareListModel;
import com.briverex.hrbzwt.service.ServiceTests;
import com.briverex.hrbzwt.util.U;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class EvaluateSubmitActivityTest {

    @Before
    public void setUp() {
        StandIn.signIn();
    }

    @After
    public void tearDown() {
        StandIn.signOut();
    }

    @Test
    public void starsAndTermsAreSavedOnceForTheApplication() {
        JsonObject row = new JsonObject();
        row.addProperty("insId", "ins9001");
        row.addProperty("processName", "食品经营许可（新办）");
        // Building the model from JSON fills only the fields named in the row, so the screen sees
        // an application with just these two values.
        MyDeclareListModel application = new Gson().fromJson(row, MyDeclareListModel.class);
        EvaluateSubmitActivity a = ServiceTests.start(EvaluateSubmitActivity.class, new Intent().putExtra("data", application));
        ListView list = a.findViewById(R.id.listView);
        // The term list loads asynchronously, and clicking its rows before the adapter exists
        // would do nothing.
        StandIn.await(() -> list.getAdapter() != null);
        ((RatingBar) a.findViewById(R.id.ratingbar)).setRating(4);
        // Four stars show "满意" as soon as the rating changes, with no submission needed.
        assertEquals("满意", StandIn.text(a, R.id.tv_level));
        // A real row view from the adapter is passed to the click, and the term at position 1 is
        // stored as "t08".
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ServiceTests.type(a, R.id.et_sugest, "办理很快");
        ServiceTests.click(a, R.id.bt_submit);
        // The success toast comes after the save, so once it shows the evaluation can be read from
        // the store.
        StandIn.await(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = StandIn.server().store.find("service", "evaluations", r -> "ins9001".equals(r.get("insId").getAsString()));
        assertEquals("4", saved.get("evaluation_score").getAsString());
        assertEquals("t08", saved.get("evaluation_content").getAsString());

        // A new screen with the same insId is refused with "该办件已评价", which keeps one evaluation
        // per application.
        EvaluateSubmitActivity again = ServiceTests.start(EvaluateSubmitActivity.class, new Intent().putExtra("data", application));
        StandIn.await(() -> ((ListView) again.findViewById(R.id.listView)).getAdapter() != null);
        ((ListView) again.findViewById(R.id.listView)).performItemClick(
                ((ListView) again.findViewById(R.id.listView)).getAdapter().getView(0, null, null), 0, 0);
        ServiceTests.type(again, R.id.et_sugest, "再评一次");
        ServiceTests.click(again, R.id.bt_submit);
        StandIn.await(() -> "该办件已评价".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void submittingAfterTheTermsFailedToLoadLeavesTheScreenOpen() {
        // Ending U.access_token in the store makes the term request fail, and the screen answers
        // with the expired-login toast awaited below.
        StandIn.server().store.logout(U.access_token);
        JsonObject row = new JsonObject();
        row.addProperty("insId", "ins9002");
        row.addProperty("processName", "食品经营许可（新办）");
        EvaluateSubmitActivity a = ServiceTests.start(EvaluateSubmitActivity.class,
                new Intent().putExtra("data", new Gson().fromJson(row, MyDeclareListModel.class)));
        StandIn.await(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        ServiceTests.type(a, R.id.et_sugest, "办理很快");
        ServiceTests.click(a, R.id.bt_submit);
        // Without its terms the screen stays open and sends nothing, so no evaluation exists for
        // ins9002.
        assertFalse(a.isFinishing());
        assertNull(StandIn.server().store.find("service", "evaluations", r -> "ins9002".equals(r.get("insId").getAsString())));
    }
}
