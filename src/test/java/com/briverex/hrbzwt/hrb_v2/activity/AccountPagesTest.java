/*
 * Builds the profile, card and catalogue activities directly and checks where their clicks lead.
 * Login state is switched with StandIn.signIn and cleared after each test by StandIn.signOut.
 * Profile data is stored under the "personinfo" preference before the activity is built, because
 * the screens read it while they are set up.
 */
package com.briverex.hrbzwt.hrb_v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.activity.WebviewActivity;
import com.briverex.hrbzwt.hrb_v2.cards.CardMoreActivity;
import com.briverex.hrbzwt.hrb_v2.cards.CardsActivity;
import com.briverex.hrbzwt.mine.activity.AlterPswActivity;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile menu, the licence picker behind login, and the item catalogues.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    @After
    public void logOut() {
        StandIn.signOut();
    }

    @Test
    public void profileMenuSendsSignedOutUsersToLogin() {
        // Only the flag field is set. Signed out, the password row shows a toast and leads to
        // LoginActivity.
        PersonalInfoModel info = new Gson().fromJson("{\"flag\": \"1\"}", PersonalInfoModel.class);
        SharedPreferenceUtil.getConfig(RuntimeEnvironment.getApplication()).putSerializable("personinfo", info);
        Activity a = Robolectric.buildActivity(AlterInfoActivity.class).setup().get();
        assertEquals("个人档案", ((TextView) a.findViewById(R.id.tv_name_title)).getText().toString());
        a.findViewById(R.id.rl_psw).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), StandIn.next(a));

        // After signIn, the same row on the same activity leads to AlterPswActivity, so login is
        // checked on each click rather than once at creation.
        StandIn.signIn();
        a.findViewById(R.id.rl_psw).performClick();
        assertEquals(AlterPswActivity.class.getName(), StandIn.next(a));
    }

    @Test
    public void medicalAndSocialSecurityCardsShowTheStoredPhone() {
        // Both card screens read the phone number from the same stored model, so one stored value
        // covers both assertions.
        PersonalInfoModel info = new Gson().fromJson("{\"real_name\": \"李四\", \"phone\": \"13900000001\"}", PersonalInfoModel.class);
        SharedPreferenceUtil.getConfig(RuntimeEnvironment.getApplication()).putSerializable("personinfo", info);
        Activity a = Robolectric.buildActivity(MedicalActivity.class).setup().get();
        assertEquals("13900000001", ((TextView) a.findViewById(R.id.tv_phone_num_value)).getText().toString());
        Activity s = Robolectric.buildActivity(SocialSecurityActivity.class).setup().get();
        assertEquals("13900000001", ((TextView) s.findViewById(R.id.tv_phone_num_value)).getText().toString());
    }

    @Test
    public void licenceCardsNeedLogin() {
        // The iv_sbk card is gated by login in the same way. Once signed in, CardsActivity gets
        // the drawable to show as the int extra "id". The extra defaults to 0 when absent, so a
        // missing extra fails the comparison.
        Activity a = Robolectric.buildActivity(CardMoreActivity.class).setup().get();
        a.findViewById(R.id.iv_sbk).performClick();
        assertEquals(LoginActivity.class.getName(), StandIn.next(a));
        StandIn.signIn();
        a.findViewById(R.id.iv_sbk).performClick();
        Intent card = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(CardsActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(R.drawable.sbk, card.getIntExtra("id", 0));
    }

    @Test
    public void itemCatalogueOpensItsPageOrSaysItIsClosed() throws Exception {
        StandIn.server();
        Activity a = Robolectric.buildActivity(HomeItemListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.id_recyclerView);
        // The catalogue loads from the server. The await waits until both rows exist as laid-out
        // children that can be clicked.
        StandIn.await(() -> rv.getAdapter() != null && rv.getChildCount() == 2);
        // The second row is a closed item and only shows a toast; the first opens WebviewActivity
        // with its URL.
        rv.getChildAt(1).performClick();
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
        rv.getChildAt(0).performClick();
        Intent page = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(StandIn.server().web() + "/list/power.html", page.getStringExtra("url"));
        // The URL is fetched through HomeStandIn.fetch to show that it points at a page the server
        // serves, carrying the catalogue heading.
        assertTrue(com.briverex.hrbzwt.homepage.HomeStandIn.fetch(page.getStringExtra("url")).contains("<h3>政务服务事项目录</h3>"));
    }
}
