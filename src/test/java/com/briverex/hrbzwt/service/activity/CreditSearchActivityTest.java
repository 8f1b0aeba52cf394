/*
 * Sends credit searches and checks where each kind of input leads. The search helper starts the
 * search screen, types a code, presses search and returns the Intent that the search starts, which
 * each person or company test then runs as a detail screen. The tests show that an 18-digit ID
 * number, even one whose second digit is zero, is searched as a person, and that a credit code
 * with letters goes to the company search. A partial company name is resolved to the company's
 * full name and credit code.
 */
package com.briverex.hrbzwt.service.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.service.ServiceTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CreditSearchActivityTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    private static Intent search(String code) {
        // The extra "data" gives the search its title, and every test here searches with the same
        // value.
        CreditSearchActivity a = ServiceTests.start(CreditSearchActivity.class, new Intent().putExtra("data", "失信查询"));
        ServiceTests.type(a, R.id.et_code, code);
        ServiceTests.click(a, R.id.bt_search);
        return ServiceTests.awaitStarted(a);
    }

    @Test
    public void idNumberShowsThePersonsRecord() {
        CompanyInforSearchDetailActivity d = ServiceTests.start(CompanyInforSearchDetailActivity.class, search("230102199001011230"));
        assertEquals("张三", StandIn.text(d, R.id.tv_name_person));
        assertEquals("暂无失信信息", StandIn.text(d, R.id.tv_result_person));
    }

    @Test
    public void anIdNumberOfAProvinceWhoseSecondDigitIsZeroIsSearchedAsAPerson() {
        CompanyInforSearchDetailActivity d = ServiceTests.start(CompanyInforSearchDetailActivity.class, search("500103198506120034"));
        // Only the result field is checked, since the test is about which kind of search is made
        // and not about that person's details.
        assertEquals("暂无失信信息", StandIn.text(d, R.id.tv_result_person));
    }

    @Test
    public void aCreditCodeWithLettersIsSearchedAsACompany() {
        CreditSearchActivity a = ServiceTests.start(CreditSearchActivity.class, new Intent().putExtra("data", "失信查询"));
        ServiceTests.type(a, R.id.et_code, "12230102MB0C12345X");
        ServiceTests.click(a, R.id.bt_search);
        // no company has that name: the company search answers with a message, no person's record opens
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void companyNameIsResolvedToItsCreditCode() {
        // Only part of the name is typed, and the detail screen shows the full name and credit
        // code it was resolved to.
        CompanyInforSearchDetailActivity d = ServiceTests.start(CompanyInforSearchDetailActivity.class, search("示例科技"));
        assertEquals("哈尔滨示例科技有限公司", StandIn.text(d, R.id.tv_name));
        assertEquals("91230100MA1EXAMPL1", StandIn.text(d, R.id.tv_code));
        assertEquals("存在失信信息", StandIn.text(d, R.id.tv_result));
    }
}
