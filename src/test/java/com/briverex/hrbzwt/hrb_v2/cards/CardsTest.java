/*
 * Walks through the electronic-licence pages. A card picked on the showcase screen starts the
 * cards page with the card's drawable id. From that page one row opens a detail page fed by two
 * string arrays, and another opens a check-record page. Every intent is taken with next and passed
 * on to build the following activity, so the pages are tested in the order a user reaches them.
 */
package com.briverex.hrbzwt.hrb_v2.cards;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.hrb_v2.activity.ShowCardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The electronic-licence demo: picking a card, its detail rows and its check record.
 */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    /**
     * Each call consumes one started intent, so calls must follow the clicks that start activities
     * in the same order.
     */
    private static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void pickedDrivingLicenceShowsItsRowsAndCheckRecord() {
        Activity show = Robolectric.buildActivity(ShowCardsActivity.class).setup().get();
        show.findViewById(R.id.iv_jsz).performClick();
        Intent card = next(show);
        // The card is identified by its drawable resource id, sent as the "id" extra.
        assertEquals(R.drawable.jsz, card.getIntExtra("id", 0));

        Activity cards = Robolectric.buildActivity(CardsActivity.class, card).setup().get();
        // The cards page titles itself from that id, here as driving licence.
        assertEquals("驾驶证", ((TextView) cards.findViewById(R.id.tv_title)).getText().toString());
        cards.findViewById(R.id.rl_1).performClick();
        Intent detail = next(cards);
        // Labels and values travel as two parallel arrays; index 7 pairs the licensed vehicle
        // class label with its value.
        assertEquals("准驾车型", detail.getStringArrayExtra("left")[7]);
        assertEquals("C1", detail.getStringArrayExtra("right")[7]);
        // The detail activity is only set up, so this passes as long as those extras do not make
        // its setup throw.
        Robolectric.buildActivity(CardDetailActivity.class, detail).setup();

        cards.findViewById(R.id.rl_3).performClick();
        Activity check = Robolectric.buildActivity(CardCheckActivity.class, next(cards)).setup().get();
        // The third row opens the check page, titled as the driving licence's check record.
        assertEquals("电子机动车驾驶证核验记录表", ((TextView) check.findViewById(R.id.tv_chart_title)).getText().toString());
    }
}
