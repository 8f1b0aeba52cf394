/*
 * Builds the subject-classification screen and checks that it shows two theme tabs, the second
 * labelled for legal persons, each backed by a page.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Subject classification: the personal and legal-person theme tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectClassificationTest {

    @Test
    public void personalAndLegalPersonTabsAreShown() {
        StandIn.server();
        Activity a = Robolectric.buildActivity(SubjectClassificationActivity.class).setup().get();
        // The tab count is read straight after setup, with no wait, so the two tabs must exist as
        // soon as the activity is set up.
        TabLayout tabs = a.findViewById(R.id.tab_personal_title);
        assertEquals(2, tabs.getTabCount());
        assertEquals("法人", tabs.getTabAt(1).getText().toString());
        // The pager's adapter must have one page per tab, so the two counts agree.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_personal_pager)).getAdapter().getCount());
    }
}
