/*
 * Hosts the consultations fragment in a bare AppCompatActivity and checks it against the sign-in
 * state. Signed in, its list must show every consult the StandIn server holds, summed over the
 * "service" and "mydeclare" tables. Signed out, it shows a toast and starts login. host adds the
 * fragment with commitNow, so its views exist when the test reads them.
 */
package com.briverex.hrbzwt.service.fragment;

import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mine.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * The public consultations page (its host, the business consultation screen, is not in the build
 * yet): shown in a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ConslutAndReplyFragmentTest {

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
        // commitNow runs the transaction synchronously; a plain commit would leave the fragment
        // unattached when findViewById runs.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ConslutAndReplyFragment.instance()).commitNow();
        return a;
    }

    @Test
    public void signedInUsersSeeTheConsultationsWithTheirReplies() {
        StandIn.signIn();
        AppCompatActivity a = host();
        ListView list = a.findViewById(R.id.puallableListView);
        StandIn.await(() -> list.getAdapter().getCount() > 0);
        // The expected count is read from the store at test time, so it follows whatever rows the
        // server starts with.
        assertEquals(StandIn.server().store.table("service", "consults").size()
                + StandIn.server().store.table("mydeclare", "consults").size(), list.getAdapter().getCount());
    }

    @Test
    public void signedOutUsersAreSentToLogIn() {
        AppCompatActivity a = host();
        // The toast and the login start both happen while host adds the fragment, before any wait.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
