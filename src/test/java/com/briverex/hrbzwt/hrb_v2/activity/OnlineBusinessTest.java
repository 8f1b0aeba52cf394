/*
 * Clicks the hub tiles at each identity level and checks where each one goes, setting the levelTwo
 * and levelThree flags directly between clicks. The same activity serves all three stages, so the
 * tiles must read the flags at click time.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.homepage.activity.PersonalBusinessActivity;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The government-services hub: each tile opens only at its identity level, else the upgrade page.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineBusinessTest {

    /**
     * Clicks one tile and pops the Intent it started.
     */
    private static Intent click(Activity a, int tile) {
        a.findViewById(tile).performClick();
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void tilesOpenAtTheirLevel() {
        Activity a = Robolectric.buildActivity(OnlineBusinessActivity.class).setup().get();
        // With no level set, tile a asks for level three and tile f asks for level two.
        assertEquals(PopLevelThreeActivity.class.getName(), click(a, R.id.tv_wsbs_a).getComponent().getClassName());
        assertEquals(PopLevelTwoActivity.class.getName(), click(a, R.id.tv_wsbs_f).getComponent().getClassName());

        // With only level two, tile f opens the notices, while tile b still asks for level three.
        SharedPreferenceUtil.getConfig(a).putBoolean("levelTwo", true);
        assertEquals(NoticesActivity.class.getName(), click(a, R.id.tv_wsbs_f).getComponent().getClassName());
        assertEquals(PopLevelThreeActivity.class.getName(), click(a, R.id.tv_wsbs_b).getComponent().getClassName());

        SharedPreferenceUtil.getConfig(a).putBoolean("levelThree", true);
        // At level three, tile b opens the personal-business page with type frbs.
        Intent business = click(a, R.id.tv_wsbs_b);
        assertEquals(PersonalBusinessActivity.class.getName(), business.getComponent().getClassName());
        assertEquals("frbs", business.getStringExtra("type"));
    }
}
