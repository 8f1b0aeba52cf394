/*
 * Checks the my-applications list fragment against the records in the server's "mydeclare" store,
 * with a user signed in before each test and signed out after it. The fragment loads pages of
 * fifteen rows into a list inside a pull-to-refresh layout. Tabs such as tv_all, tv_refuse and
 * tv_under_pay reload the list filtered by state, and row buttons submit, withdraw, delete, rate
 * or copy an application's number. Helpers read both the adapter's models and the store, so
 * assertions compare what is listed with what is stored.
 */
package com.briverex.hrbzwt.mydeclare.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.ListView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.activity.DeclareWebViewActivity;
import com.briverex.hrbzwt.mine.activity.MyEvaluateActivity;
import com.briverex.hrbzwt.mydeclare.helper.MyDeclareListHelper;
import com.briverex.hrbzwt.mydeclare.model.MyDeclareListModel;
import com.briverex.hrbzwt.service.ServiceTests;
import com.briverex.hrbzwt.service.activity.EvaluateSubmitActivity;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyDeclareFragmentTest {
    private FragmentActivity host;
    private MyDeclareFragment fragment;
    /**
     * The list is looked up once in setUp; filters and reloads change its adapter's content, so
     * the helpers read the adapter afresh on each call.
     */
    private ListView list;

    @Before
    public void setUp() {
        StandIn.signIn();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new MyDeclareFragment();
        // The fragment is added directly with commitNow, not through a pager, so its view exists
        // as soon as setUp returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = (ListView) fragment.getView().findViewById(R.id.puallableListView);
        // the tab pager shows the page
        fragment.setUserVisibleHint(true);
    }

    @After
    public void tearDown() {
        StandIn.signOut();
    }

    private int count() {
        // Counts the stored applications whose uid is "1", which is the total the list should
        // reach once every page is loaded.
        return StandIn.server().store.select("mydeclare", "items", r -> "1".equals(r.get("uid").getAsString())).size();
    }

    private static String state(String insId) {
        // Returns the stored insState of an application, or null once its record is gone from the
        // store.
        JsonObject row = StandIn.server().store.find("mydeclare", "items", r -> insId.equals(r.get("insId").getAsString()));
        return row == null ? null : row.get("insState").getAsString();
    }

    /** The row of an application, as the list shows it. */
    private View row(String insId) {
        // Builds a fresh row view from the adapter instead of reading an on-screen child, so rows
        // outside the visible area can be checked. An insId that is not in the adapter fails the
        // test.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (insId.equals(((MyDeclareListModel) adapter.getItem(i)).getInsId())) {
                return adapter.getView(i, null, list);
            }
        }
        throw new AssertionError(insId + " is not listed");
    }

    /**
     * True when the application is listed with exactly that state. With a null state it is true
     * only when the application is absent; for example, listed("ins24", null) holds after the
     * delete.
     */
    private boolean listed(String insId, String insState) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            MyDeclareListModel m = (MyDeclareListModel) adapter.getItem(i);
            if (insId.equals(m.getInsId())) {
                return insState != null && insState.equals(m.getInsState());
            }
        }
        return insState == null;
    }

    /** Pulls the first page up to load the next one, and waits for every application to be listed. */
    private void loadMore() {
        // The first page holds fifteen rows, so this wait ensures the first load has finished
        // before the drag.
        StandIn.await(() -> list.getAdapter().getCount() == 15);
        PullToRefreshLayout pull = (PullToRefreshLayout) fragment.getView().findViewById(R.id.refresh_view);
        // A down at y 600 and an up at y 100 make a 500-pixel upward drag, which the layout treats
        // as a pull for the next page. Both events share the down time t, and the up comes 50 ms
        // later.
        long t = SystemClock.uptimeMillis();
        pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 100, 0));
        // Loading ends when the adapter holds as many rows as count() finds for the user.
        StandIn.await(() -> list.getAdapter().getCount() == count());
    }

    @Test
    public void theListPagesFiltersByStateAndCopiesANumber() {
        loadMore();

        // The refuse tab leaves one row, ins6, with its ll_refuse group visible; copying its
        // number puts HRB20240006 on the clipboard.
        fragment.getView().findViewById(R.id.tv_refuse).performClick();
        StandIn.await(() -> list.getAdapter().getCount() == 1);
        View row = row("ins6");
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_refuse).getVisibility());
        row.findViewById(R.id.btn_copy_num).performClick();
        assertEquals("申请编号复制成功！", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("HRB20240006", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void comingBackFromAnApplicationAfterLoadingMoreListsEachApplicationOnce() {
        loadMore();
        // Opening the rating screen for ins7 and returning with RESULT_CANCELED makes the list
        // reload. It must settle at fifteen rows, the first page alone, rather than fifteen rows
        // added to those already loaded.
        row("ins7").findViewById(R.id.btn_judge).performClick();
        Shadows.shadowOf(host).receiveResult(Shadows.shadowOf(host).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        StandIn.await(() -> list.getAdapter().getCount() == 15);
    }

    @Test
    public void aFeeRowShownInPlaceOfAnotherStatesRowOffersNoneOfItsButtons() {
        StandIn.await(() -> listed("ins1", "补正"));
        // getChildAt(0) is the row view on screen, which the list reuses for later content; here
        // ins1, in state 补正, shows its ll_alter buttons.
        View shown = list.getChildAt(0);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ll_alter).getVisibility());
        fragment.getView().findViewById(R.id.tv_under_pay).performClick();
        StandIn.await(() -> listed("ins4", "收费") && list.getAdapter().getCount() == 1);
        // After the fee tab, ins4 is drawn into the reused child, and ll_alter must be hidden
        // again rather than left over from the earlier row.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ll_alter).getVisibility());
    }

    @Test
    public void submitWithdrawAndDeleteShowTheNewState() {
        StandIn.await(() -> list.getAdapter().getCount() > 0);
        fragment.getView().findViewById(R.id.tv_all).performClick();
        // ins24 is reached through the all tab, where it is listed in state 补正反馈.
        StandIn.await(() -> listed("ins24", "补正反馈"));
        row("ins24").findViewById(R.id.btn_alter_submit).performClick();
        // The submit and withdraw confirmations are platform AlertDialogs. The delete confirmation
        // below is a support-library AlertDialog, so it is fetched through ShadowDialog and cast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> listed("ins24", "待审核"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        row("ins24").findViewById(R.id.btn_revert).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Withdrawing returns the application to 未提交.
        StandIn.await(() -> listed("ins24", "未提交"));

        row("ins24").findViewById(R.id.btn_delete_reply).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> listed("ins24", null));
        // The deleted application must be gone from the list and from the store.
        assertNull(state("ins24"));
    }

    @Test
    public void aRatedApplicationIsOfferedNoMoreRatingAndHeadsMyEvaluations() {
        StandIn.await(() -> listed("ins7", "批准"));
        row("ins7").findViewById(R.id.btn_judge).performClick();
        // The started intent is handed to EvaluateSubmitActivity, so the rating screen sees the
        // application it was opened for.
        EvaluateSubmitActivity rate = Robolectric.buildActivity(EvaluateSubmitActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        ListView terms = rate.findViewById(R.id.listView);
        StandIn.await(() -> terms.getAdapter() != null);
        ((RatingBar) rate.findViewById(R.id.ratingbar)).setRating(5);
        // The first term's own view is passed to performItemClick, so the click handler has a view
        // to work on.
        terms.performItemClick(terms.getAdapter().getView(0, null, terms), 0, 0);
        ((EditText) rate.findViewById(R.id.et_sugest)).setText("办理顺利");
        rate.findViewById(R.id.bt_submit).performClick();
        StandIn.await(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));

        // After rating, the all tab reloads and ins7's rating button must be hidden. The new
        // evaluation then heads MyEvaluateActivity with process name 户口迁入.
        fragment.getView().findViewById(R.id.tv_all).performClick();
        StandIn.await(() -> row("ins7").findViewById(R.id.btn_judge).getVisibility() == View.GONE);
        MyEvaluateActivity mine = Robolectric.buildActivity(MyEvaluateActivity.class).setup().get();
        assertEquals("户口迁入", ServiceTests.firstRow(mine, R.id.puallableListView, R.id.tv_process_name));
    }

    @Test
    public void applyOnlineOpensTheFormOnlyForItemsThePhoneMayHandle() {
        // pk_plan is refused with a toast that sends the user to the PC, while pk_food opens the
        // web form.
        MyDeclareListHelper.applyOnLine(host, "", "pk_plan");
        StandIn.await(() -> "请到PC端办理该事项".equals(ShadowToast.getTextOfLatestToast()));
        MyDeclareListHelper.applyOnLine(host, "", "pk_food");
        // peekNextStartedActivity checks for the intent without consuming it, so
        // getNextStartedActivity still returns it.
        StandIn.await(() -> Shadows.shadowOf(host).peekNextStartedActivity() != null);
        Intent form = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(DeclareWebViewActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("zxsb", form.getStringExtra("webview"));
        // The form URL joins the server's web() base, the basic-declaration page and the process
        // key as its query.
        assertEquals(StandIn.server().web() + "/basicform/phonebasic_declaration.html?processKey=pk_food", form.getStringExtra("flowkey"));
    }
}
