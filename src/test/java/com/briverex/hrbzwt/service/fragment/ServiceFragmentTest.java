/*
 * Hosts the service tab fragment in a bare AppCompatActivity and checks its title, its question
 * list and where its entries lead. started clicks a view and returns the class name of the
 * activity that click started. The progress entry opens without signing in. The consultation entry
 * leads to login while signed out and to the consultation screen once signed in.
 */
package com.briverex.hrbzwt.service.fragment;

import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.briverex.hrbzwt.ConstantString;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.service.ServiceTests;
import com.briverex.hrbzwt.service.activity.BusinessConsluteActivity;
import com.briverex.hrbzwt.service.activity.WorkProgressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** The service tab, shown in a plain activity (the main screen that holds it comes later). */
@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {

    @Before
    public void setUp() {
        StandIn.server();
    }

    @After
    public void tearDown() {
        StandIn.signOut();
    }

    private static AppCompatActivity host() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the new fragment synchronously, so its views can be found as soon as
        // host returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ServiceFragment()).commitNow();
        return a;
    }

    private static String started(AppCompatActivity a, int id) {
        ServiceTests.click(a, id);
        // getNextStartedActivity removes the intent from the queue, so each call sees only the
        // start caused by its own click.
        return Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theTabListsTheQuestionsAndOpensItsEntries() {
        AppCompatActivity a = host();
        assertEquals("服务", StandIn.text(a, R.id.tv_title));
        // The list has one row for each entry of ConstantString.STR_QUESTIONES.
        assertEquals(ConstantString.STR_QUESTIONES.length, ((ListView) a.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals(WorkProgressActivity.class.getName(), started(a, R.id.tv_bsjd));
        assertEquals(LoginActivity.class.getName(), started(a, R.id.tv_ywzx));
        // The user signs in after the fragment is up, so the check shows the entry reads the
        // sign-in state at click time, not when the fragment was built.
        StandIn.signIn();
        assertEquals(BusinessConsluteActivity.class.getName(), started(a, R.id.tv_ywzx));
    }
}
