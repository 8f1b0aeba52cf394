package com.briverex.hrbzwt.service.activity;

import android.content.Intent;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.service.ServiceTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CreditSearchActivityTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    private static Intent search(String code) {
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
    public void companyNameIsResolvedToItsCreditCode() {
        CompanyInforSearchDetailActivity d = ServiceTests.start(CompanyInforSearchDetailActivity.class, search("示例科技"));
        assertEquals("哈尔滨示例科技有限公司", StandIn.text(d, R.id.tv_name));
        assertEquals("91230100MA1EXAMPL1", StandIn.text(d, R.id.tv_code));
        assertEquals("存在失信信息", StandIn.text(d, R.id.tv_result));
    }
}
