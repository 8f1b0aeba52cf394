/*
 * Robolectric tests for guided work and for the declaration web page. The first test answers the
 * guide's questions level by level through option and checks the matter it finds. The second signs
 * in by setting U.login_state and U.access_token directly, then favourites a matter from its guide
 * and toggles another from the declaration page. It reads the store's favorites table through
 * favourite and checks which screens the page's WebViewClient opens for success and error URLs.
 * tearDown resets those static login fields after every test.
 */
package com.briverex.hrbzwt.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.briverex.hrbzwt.ConstantUrl;
import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.HomeStandIn;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.mydeclare.activity.UploadFilesActivity;
import com.briverex.hrbzwt.util.U;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.server.Store;

/** 引导办事（主题、问题、找到的事项）；网上申报网页及其收藏和网址钩子 */
@RunWith(RobolectricTestRunner.class)
public class GuideAndDeclareTest {

    @After
    public void tearDown() {
        HomeStandIn.settle();
        U.login_state = 0;
        U.access_token = null;
    }

    /** The radio button with the text in the last question level. */
    private static RadioButton option(GuideTheWorkDetailActivity d, int level, String text) {
        // Waits until ll_top has a child at index level, so a level that appears only after an
        // earlier answer can still be found; the match is by text within that level's radioGroup.
        ViewGroup levels = (ViewGroup) d.findViewById(R.id.ll_top);
        StandIn.await(() -> levels.getChildCount() > level);
        ViewGroup group = (ViewGroup) levels.getChildAt(level).findViewById(R.id.radioGroup);
        for (int i = 0; i < group.getChildCount(); i++) {
            // contentEquals compares the String with the CharSequence from getText, which need not
            // be a String.
            if (text.contentEquals(((RadioButton) group.getChildAt(i)).getText())) {
                return (RadioButton) group.getChildAt(i);
            }
        }
        // Throws instead of returning null, so a missing option fails with its text as the
        // message.
        throw new AssertionError(text);
    }

    @Test
    public void answersLeadToTheMattersFound() {
        StandIn.server();
        GuideTheWorkMainActivity m = Robolectric.buildActivity(GuideTheWorkMainActivity.class).setup().get();
        ListView themes = HomeStandIn.rows(m, R.id.listView);
        themes.performItemClick(themes.getChildAt(0), 0, 0);
        Intent detail = Shadows.shadowOf(m).getNextStartedActivity();
        // The first theme row passes its id t1 in the data extra.
        assertEquals("t1", detail.getStringExtra("data"));
        GuideTheWorkDetailActivity d = Robolectric.buildActivity(GuideTheWorkDetailActivity.class, detail).setup().get();
        option(d, 0, "否").performClick();
        option(d, 1, "是").performClick();
        ListView found = HomeStandIn.rows(d, R.id.listView);
        // Answering 否 and then 是 must lead to 居住证首次申领 as the first matter found.
        assertEquals("居住证首次申领", HomeStandIn.text(found, 0, R.id.tv_child));
    }

    private static JsonObject favourite(String processKey) {
        // Looks up the favorites row whose processKey matches; the tests expect null when no row
        // matches.
        return StandIn.server().store.find("homepage", "favorites", r -> processKey.equals(Store.str(r, "processKey")));
    }

    @Test
    public void declarationPageIsFavouritedAndItsHooksLeadOn() throws Exception {
        StandIn.server();
        U.login_state = 1;
        // Signs in without the login screen: state 1 and a token the store issues for user 1.
        U.access_token = StandIn.server().store.login("1");
        WorkGuideActivity guide = Robolectric.buildActivity(WorkGuideActivity.class,
                new Intent().putExtra("flowkey", "jzz_bl").putExtra("online", "2")).setup().get();
        // Waits for the guide title so the guide has loaded before its favourite button is
        // pressed.
        StandIn.await(() -> "居住证办理".equals(StandIn.text(guide, R.id.tv_guide_title)));
        guide.findViewById(R.id.head_right).performClick();
        StandIn.await(() -> favourite("jzz_bl") != null);

        // 申报网页把 processKey 作为 item_id 送来：收藏、取消的都只是这个事项
        DeclareWebViewActivity a = Robolectric.buildActivity(DeclareWebViewActivity.class,
                new Intent().putExtra("webview", "bszn").putExtra("flowkey", "gtgsh_sl")).setup().get();
        WebView web = (WebView) a.findViewById(R.id.webiew);
        // With webview bszn the flowkey goes into a formoneoff URL under
        // ConstantUrl.BASE_URL_WEB_VIEW, while with zxsb the flowkey is itself the URL.
        assertEquals(ConstantUrl.BASE_URL_WEB_VIEW + "/basicform/formoneoff.html?flowkey=gtgsh_sl&mpt=mpt",
                Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(HomeStandIn.fetch(Shadows.shadowOf(web).getLastLoadedUrl()).contains("<h3>办事指南</h3>"));
        HomeStandIn.settle();
        a.findViewById(R.id.head_right_iv).performClick();
        StandIn.await(() -> favourite("gtgsh_sl") != null);
        // The favourite is stored with the processName that belongs to gtgsh_sl.
        assertEquals("个体工商户设立登记", Store.str(favourite("gtgsh_sl"), "processName"));
        HomeStandIn.settle();
        a.findViewById(R.id.head_right_iv).performClick();
        // The second click removes only the gtgsh_sl favourite; jzz_bl, added from the guide, must
        // remain.
        StandIn.await(() -> favourite("gtgsh_sl") == null);
        assertNotNull(favourite("jzz_bl"));

        // Calls the client as the WebView would for a successjump URL; its flowinsid value F1 must
        // come through as the insId extra.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h/basicform/successjump.html?flowinsid=F1");
        Intent upload = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(UploadFilesActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("F1", upload.getStringExtra("insId"));

        DeclareWebViewActivity b = Robolectric.buildActivity(DeclareWebViewActivity.class,
                new Intent().putExtra("webview", "zxsb").putExtra("flowkey", "http://h/apply.html")).setup().get();
        WebView web2 = (WebView) b.findViewById(R.id.webiew);
        // An errorjump URL must start LoginActivity, finish the page and set U.login_state back to
        // 0.
        Shadows.shadowOf(web2).getWebViewClient().shouldOverrideUrlLoading(web2, "http://h/errorjump.html?code=1");
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertTrue(b.isFinishing());
        assertEquals(0, U.login_state);
    }
}
