/*
 * Drives the accumulation-fund menu and each screen it opens, inside a signed-in session opened
 * before each test and closed after it. The private menu helper starts the menu, clicks one entry
 * and hands back the Intent that entry starts, and each test feeds that Intent to the screen under
 * test. Expected row counts come from the same store behind StandIn.server() that answers the
 * screens, so they follow its rows rather than fixed numbers. Screens load over the network, so
 * every check of loaded data first waits through StandIn.await until the view has content.
 */
package com.briverex.hrbzwt.service.accumulation_fund;

import android.content.Intent;
import android.widget.ListView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.service.ServiceTests;
import com.briverex.hrbzwt.service.accumulation_fund.activity.AccoumdPersonalApprovalProgressActivity;
import com.briverex.hrbzwt.service.accumulation_fund.activity.AccumulationFundBuildingAreaActivity;
import com.briverex.hrbzwt.service.accumulation_fund.activity.AccumulationFundBuildingAreaDetailActivity;
import com.briverex.hrbzwt.service.accumulation_fund.activity.AccumulationFundBuildingAreaInputActivity;
import com.briverex.hrbzwt.service.accumulation_fund.activity.AccumulationFundLineUpActivity;
import com.briverex.hrbzwt.service.accumulation_fund.activity.AccumulationFundMainActivity;
import com.briverex.hrbzwt.service.accumulation_fund.activity.AccumulationFundPersonalLoanInfoActivity;
import com.briverex.hrbzwt.service.accumulation_fund.activity.RepaymentDetailActivity;
import com.briverex.hrbzwt.service.accumulation_fund.activity.RepaymentScheduleEnquiryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccumulationFundMainActivityTest {

    @Before
    public void setUp() {
        StandIn.signIn();
    }

    @After
    public void tearDown() {
        StandIn.signOut();
    }

    /** The fund menu after its contract number has come back; clicking id gives the screen it starts. */
    private static Intent menu(int id) {
        AccumulationFundMainActivity a = ServiceTests.start(AccumulationFundMainActivity.class, new Intent());
        // A click made before the contract number has arrived starts nothing, so the click is
        // repeated inside the await predicate until peek finds a started activity.
        StandIn.await(() -> {
            ServiceTests.click(a, id);
            return Shadows.shadowOf(a).peekNextStartedActivity() != null;
        });
        // peek leaves the Intent queued and get removes it, so later getNextStartedActivity calls
        // on this menu see only what starts after it.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void loanEntriesCarryTheContractNumber() {
        Intent loan = menu(R.id.tv_e);
        // The loan entry passes the contract number under the extra "data", and the loan-info
        // screen started from this same Intent then shows that loan's amount.
        assertEquals("DK2020000001", loan.getStringExtra("data"));
        AccumulationFundPersonalLoanInfoActivity info = ServiceTests.start(AccumulationFundPersonalLoanInfoActivity.class, loan);
        // The amount field starts empty and is filled only when the answer arrives, so a non-empty
        // text means loading has finished.
        StandIn.await(() -> StandIn.text(info, R.id.tv_loan_amount).length() > 0);
        assertEquals("500000.00", StandIn.text(info, R.id.tv_loan_amount));

        AccoumdPersonalApprovalProgressActivity progress = ServiceTests.start(AccoumdPersonalApprovalProgressActivity.class, menu(R.id.tv_b));
        StandIn.await(() -> StandIn.text(progress, R.id.tv_loandate).length() > 0);
        assertEquals("2020-03-15", StandIn.text(progress, R.id.tv_loandate));
        assertEquals("240", StandIn.text(progress, R.id.tv_Loan_Period));
    }

    @Test
    public void repaymentPlanAndRecordsAreListedForTheYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Counts the plan rows whose begdate starts with the current year and a dash, so the
        // expected list size follows the stored rows: 12 such rows should give 13 adapter items.
        int inYear = StandIn.server().store.select("service", "repay_plans",
                r -> r.get("begdate").getAsString().startsWith(year + "-")).size();
        RepaymentScheduleEnquiryActivity plan = ServiceTests.start(RepaymentScheduleEnquiryActivity.class, menu(R.id.tv_c));
        ListView rows = plan.findViewById(R.id.id_lv_content);
        // The extra item is the header row, which the list holds as a list header and so counts in
        // its adapter.
        StandIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == inYear + 1);

        ServiceTests.click(plan, R.id.head_right);
        // head_right on the plan screen starts the repayment records screen, and that Intent is
        // run here.
        RepaymentDetailActivity records = ServiceTests.start(RepaymentDetailActivity.class, Shadows.shadowOf(plan).getNextStartedActivity());
        ListView recordRows = records.findViewById(R.id.id_lv_content);
        StandIn.await(() -> recordRows.getAdapter() != null && recordRows.getAdapter().getCount() == inYear + 1);
        // each column shows the field of its header: 本金金额, 发生额, 业务摘要
        android.widget.ListAdapter cells = recordRows.getAdapter() instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) recordRows.getAdapter()).getWrappedAdapter() : recordRows.getAdapter();
        android.view.View first = cells.getView(0, null, recordRows);
        assertEquals("1480.00", ((android.widget.TextView) first.findViewById(R.id.id_tv_03)).getText().toString());
        assertEquals("2836.00", ((android.widget.TextView) first.findViewById(R.id.id_tv_06)).getText().toString());
        assertEquals("正常还款", ((android.widget.TextView) first.findViewById(R.id.id_tv_09)).getText().toString());
    }

    @Test
    public void theYearPickerConfirmedAsItOpensShowsThePlanOfTheLoanYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int inYear = StandIn.server().store.select("service", "repay_plans",
                r -> r.get("begdate").getAsString().startsWith(year + "-")).size();
        // The plan of the 2020 loan year is counted the same way, giving the size the list must
        // reach after the year changes.
        int inLoanYear = StandIn.server().store.select("service", "repay_plans",
                r -> r.get("begdate").getAsString().startsWith("2020-")).size();
        RepaymentScheduleEnquiryActivity plan = ServiceTests.start(RepaymentScheduleEnquiryActivity.class, menu(R.id.tv_c));
        ListView rows = plan.findViewById(R.id.id_lv_content);
        // Clicking ll_year before its listener is attached would do nothing, so the wait also
        // covers the listener as well as the first load.
        StandIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == inYear + 1
                && plan.findViewById(R.id.ll_year).hasOnClickListeners());
        // The first adapter is kept so the later wait can tell a reloaded list from this one, even
        // when both years have the same number of rows.
        android.widget.ListAdapter first = rows.getAdapter();
        ServiceTests.click(plan, R.id.ll_year);
        // The confirm button is pressed without moving the picker, so the year that is confirmed
        // is the one the picker opens on, which the next line shows to be 2020.
        latestPopup().getContentView().findViewById(R.id.button).performClick();
        assertEquals("2020", StandIn.text(plan, R.id.tv_year));
        StandIn.await(() -> rows.getAdapter() != first && rows.getAdapter().getCount() == inLoanYear + 1);
    }

    @Test
    public void signedBuildingProjectsAreFoundByDeveloperAndProject() {
        AccumulationFundBuildingAreaActivity areas = ServiceTests.start(AccumulationFundBuildingAreaActivity.class, menu(R.id.tv_a));
        ListView list = areas.findViewById(R.id.listView);
        StandIn.await(() -> list.getAdapter() != null);
        // The null view and the id of 1 only fill performItemClick's arguments; position 1 picks
        // the area whose input form is filled next.
        list.performItemClick(null, 1, 1);
        AccumulationFundBuildingAreaInputActivity input = ServiceTests.start(AccumulationFundBuildingAreaInputActivity.class,
                Shadows.shadowOf(areas).getNextStartedActivity());
        // Developer name and project name are the two filters, and the detail screen started by
        // submitting lists only the projects that match both.
        ServiceTests.type(input, R.id.et_name, "示例房地产");
        ServiceTests.type(input, R.id.et_project, "学府");
        ServiceTests.click(input, R.id.bt_submit);
        AccumulationFundBuildingAreaDetailActivity detail = ServiceTests.start(AccumulationFundBuildingAreaDetailActivity.class,
                Shadows.shadowOf(input).getNextStartedActivity());
        ListView found = detail.findViewById(R.id.listView);
        StandIn.await(() -> found.getAdapter() != null);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("南岗区学府路1号", ((com.briverex.hrbzwt.service.accumulation_fund.model.BuildingAreaDetailModel.ListBean)
                found.getAdapter().getItem(0)).getLpdz());
    }

    /**
     * Returns null while no popup has been shown, which is why the queue test checks for null
     * before calling isShowing.
     */
    private static android.widget.PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void anOfficesQueueIsShownInAPopup() {
        AccumulationFundLineUpActivity a = ServiceTests.start(AccumulationFundLineUpActivity.class, menu(R.id.tv_d));
        ListView list = a.findViewById(R.id.listView);
        StandIn.await(() -> list.getAdapter() != null);
        // Position 0 is the first office in the list, and its queue counts appear in the popup's
        // tv_a_3 and tv_c_3 fields.
        list.performItemClick(null, 0, 0);
        StandIn.await(() -> latestPopup() != null && latestPopup().isShowing());
        android.view.View pop = latestPopup().getContentView();
        assertEquals("南岗办事处", ((android.widget.TextView) pop.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("5", ((android.widget.TextView) pop.findViewById(R.id.tv_a_3)).getText().toString());
        assertEquals("1", ((android.widget.TextView) pop.findViewById(R.id.tv_c_3)).getText().toString());
    }
}
