/*
 * Runs four query screens against the server and follows each one from input to result. Every test
 * waits for server data, through list or a polled condition. It then reads the Intent the screen
 * started and, where the flow continues, builds the next activity from it. Lists and models
 * therefore travel between screens in the data extra. The helpers next and list keep these steps
 * short.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.hrb_v2.model.OneLineSearchModel;
import com.briverex.hrbzwt.hrb_v2.model.WholeOnLineCaseFileListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The query screens against the stand-in server: Q&A, parcel tracking, case publicity search and
 * the whole-network case library.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineQueriesTest {

    /**
     * Pops the oldest started Intent; each call consumes it.
     */
    private static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /**
     * Waits only for an adapter, not for rows; callers assert the count themselves.
     */
    private static ListView list(Activity a, int id) {
        ListView lv = a.findViewById(id);
        StandIn.await(() -> lv.getAdapter() != null);
        return lv;
    }

    @Test
    public void questionListOpensTheAnswersOfOneMatter() {
        StandIn.server();
        Activity a = Robolectric.buildActivity(IntelligentQuestionActivity.class).setup().get();
        ListView lv = list(a, R.id.listView);
        assertEquals(2, lv.getCount());
        // getView builds a row straight from the adapter, so its text can be read without laying
        // out the list.
        TextView question = lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_question);
        assertEquals("户口迁移需要哪些材料？", question.getText().toString());
        Shadows.shadowOf(lv).performItemClick(0);
        Intent detail = next(a);
        // The first question's matter id t1 goes to the detail screen as data, and that screen
        // lists two answers.
        assertEquals("t1", detail.getStringExtra("data"));

        Activity d = Robolectric.buildActivity(IntelligentQuestionDetailActivity.class, detail).setup().get();
        ListView answers = list(d, R.id.listView);
        assertEquals(2, answers.getCount());
    }

    @Test
    public void parcelTraceShowsNewestStepFirst() {
        StandIn.server();
        Activity a = Robolectric.buildActivity(LogisticsQueryActivity.class).setup().get();
        EditText num = a.findViewById(R.id.et_num);
        num.setText("EMS123");
        // EMS123 fails the format check and only toasts; the longer number is sent on.
        a.findViewById(R.id.bt_check).performClick();
        assertEquals("运单号格式不正确，请重试", ShadowToast.getTextOfLatestToast());

        num.setText("EMS1234567890");
        a.findViewById(R.id.bt_check).performClick();
        ViewGroup steps = a.findViewById(R.id.stepView);
        // The trace arrives asynchronously; three step views are awaited, and child 0 must be the
        // signed-for step, so the newest step comes first.
        StandIn.await(() -> steps.getChildCount() == 3);
        assertTrue(((TextView) steps.getChildAt(0)).getText().toString().contains("已签收"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void publicitySearchFiltersByKeywordAndShowsResults() {
        StandIn.server();
        Activity first = Robolectric.buildActivity(OneLineSearchActivity.class).setup().get();
        assertEquals(2, list(first, R.id.lv_list).getCount());
        // The right header icon starts the search screen, and its Intent is used to build the
        // detail.
        first.findViewById(R.id.iv_right).performClick();
        Intent search = next(first);

        Activity detail = Robolectric.buildActivity(OneLineSearchDetailActivity.class, search).setup().get();
        ((EditText) detail.findViewById(R.id.et_condition)).setText("社保");
        detail.findViewById(R.id.bt_ksbl_commit).performClick();
        // peek waits without consuming, so next can then take the result Intent.
        StandIn.await(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        Intent result = next(detail);
        // The result travels as a Serializable model under data; the keyword narrows it to one
        // record, checked by its run number.
        OneLineSearchModel model = (OneLineSearchModel) result.getSerializableExtra("data");
        assertEquals(1, model.getPubList().size());
        assertEquals("2020030200002", model.getPubList().get(0).getRunNumber());

        // The result screen reads the model from its Intent, so its single row is there without
        // waiting.
        Activity shown = Robolectric.buildActivity(OneLineSearchResultActivity.class, result).setup().get();
        assertEquals(1, ((ListView) shown.findViewById(R.id.lv_list)).getCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void caseLibraryOpensTheCaseFilesAndOffersDownload() {
        StandIn.server();
        Activity a = Robolectric.buildActivity(WholeNetworkCaseActivity.class).setup().get();
        ListView cases = list(a, R.id.listView);
        assertEquals(1, cases.getCount());
        // Rows are laid out so child 0 can be clicked; the click leads to a later start, hence the
        // peek wait before reading it.
        Shadows.shadowOf(cases).populateItems();
        cases.getChildAt(0).performClick();
        StandIn.await(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent files = next(a);
        // The files arrive as a serialized List under data; this unchecked cast is why the method
        // suppresses warnings.
        List<WholeOnLineCaseFileListModel> data = (List<WholeOnLineCaseFileListModel>) files.getSerializableExtra("data");
        assertEquals("户口迁移申请表.doc", data.get(0).getFile_name());

        Activity f = Robolectric.buildActivity(WholeOnLineCaseFileListActivity.class, files).setup().get();
        ListView lv = f.findViewById(R.id.listView);
        Shadows.shadowOf(lv).populateItems();
        // Tapping the first file's operate text shows a dialog before downloading; only its
        // message is checked.
        lv.getChildAt(0).findViewById(R.id.tv_operate).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("即将开始下载附件", message.getText().toString());
    }
}
