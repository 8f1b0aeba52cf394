/*
 * Checks the work guide screen against StandIn.server(). open signs in with a token from the
 * store, then builds WorkGuideActivity for a flowkey, and the reply for each flowkey decides what
 * the screen does. Sub-screens such as addresses, FAQ, flow chart, materials and favourites are
 * reached by clicking a row, waiting for the recorded start and building that activity from it.
 * The U login fields and HomeStandIn are reset after every test, because later tests read them.
 */
package com.briverex.hrbzwt.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.HomeStandIn;
import com.briverex.hrbzwt.homepage.model.ConsultingModel;
import com.briverex.hrbzwt.mydeclare.activity.MyDeclareConsluteActivity;
import com.briverex.hrbzwt.mine.activity.LoginActivity;
import com.briverex.hrbzwt.mine.activity.MyCollectionActivity;
import com.briverex.hrbzwt.util.U;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Store;

/** 办事指南：内容、办理地点、常见问题、收藏，及指南的各种答复 */
@RunWith(RobolectricTestRunner.class)
public class WorkGuideTest {

    @After
    public void tearDown() {
        HomeStandIn.settle();
        U.login_state = 0;
        U.access_token = null;
    }

    /**
     * Sets login_state to 1 and the access token before setup, because the guide checks them when
     * it is created. A signed-out guide starts LoginActivity instead, as
     * eachAnswerOfTheGuideBranches shows.
     */
    private static WorkGuideActivity open(String flowkey) {
        StandIn.server();
        U.login_state = 1;
        U.access_token = StandIn.server().store.login("1");
        Intent intent = new Intent().putExtra("flowkey", flowkey).putExtra("online", "2");
        return Robolectric.buildActivity(WorkGuideActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Starts are recorded asynchronously after a server reply, so this polls with peek, which
     * leaves the queue alone, and only then pops the intent.
     */
    private static Intent next(Activity a) {
        StandIn.await(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void guideShowsAddressesFaqAndCanBeFavourited() throws Exception {
        WorkGuideActivity a = open("jzz_bl");
        // The title is filled only after the guide reply arrives, so it is awaited; the day count
        // is read after that without waiting.
        StandIn.await(() -> "居住证办理".equals(text(a, R.id.tv_guide_title)));
        assertEquals("5", text(a, R.id.tv_day_counts));

        a.findViewById(R.id.rl_transact_addr).performClick();
        TransactionAddrActivity addr = Robolectric.buildActivity(TransactionAddrActivity.class, next(a)).setup().get();
        ListView list = HomeStandIn.rows(addr, R.id.lv_addr);
        assertTrue(text(addr, R.id.tv_tel).endsWith("0451-12345"));
        assertEquals(1, list.getAdapter().getCount());

        a.findViewById(R.id.rl_FAQ).performClick();
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, next(a)).setup().get();
        assertEquals(1, ((ListView) faq.findViewById(R.id.lv_faq)).getAdapter().getCount());

        a.findViewById(R.id.rl_flow_chart).performClick();
        FlowChartActivity flow = Robolectric.buildActivity(FlowChartActivity.class, next(a)).setup().get();
        assertEquals(StandIn.server().web() + "/flow/jzz_bl.png", flow.getIntent().getStringExtra("url"));
        // The layout pass is repeated inside every poll, and the check passes once the flow-chart
        // ImageView has a drawable.
        StandIn.await(() -> {
            HomeStandIn.layout(flow);
            return ((ImageView) flow.findViewById(R.id.img_flow_chart)).getDrawable() != null;
        });

        // 申请材料：样表从服务器下载到 hrbFiles
        a.findViewById(R.id.rl_apply_document_info).performClick();
        ApplicationMaterialsActivity materials = Robolectric.buildActivity(ApplicationMaterialsActivity.class, next(a)).setup().get();
        ListView rows = HomeStandIn.rows(materials, R.id.lv_application_materials);
        // Row 0 has no sample form, so its download link is GONE. Row 1 has one, and clicking it
        // saves the sample into hrbFiles on external storage.
        assertEquals(View.GONE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_yb_download).getVisibility());
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_yb_download).performClick();
        File sample = new File(Environment.getExternalStorageDirectory(), "hrbFiles/居住证申领登记表（样表）.doc");
        // The file is read only after the AlertDialog appears, which the test treats as the sign
        // that the download has finished.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new String(Files.readAllBytes(sample.toPath()), StandardCharsets.UTF_8).startsWith("居住证申领登记表（样表）"));

        // 收藏：加载后的指南没有分享地址，head_right 仍是收藏按钮
        assertEquals(View.VISIBLE, a.findViewById(R.id.head_right).getVisibility());
        // The first click on head_right adds a favourite row keyed by processKey, and the second
        // click at the end removes it. Each change is awaited in the store because it is
        // asynchronous.
        a.findViewById(R.id.head_right).performClick();
        StandIn.await(() -> StandIn.server().store.find("homepage", "favorites", r -> "jzz_bl".equals(Store.str(r, "processKey"))) != null);
        // settle runs before MyCollectionActivity is built, so that screen starts after the
        // favourite request.
        HomeStandIn.settle();
        // 我的收藏：名称和在线申报取自事项
        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView favourites = HomeStandIn.rows(mine, R.id.puallableListView);
        View row = favourites.getAdapter().getView(0, null, favourites);
        assertEquals("居住证办理", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        row.findViewById(R.id.btn_apply).performClick();
        // The apply button builds the online form URL from the web root plus the item's
        // processKey, as the expected value shows.
        assertEquals(StandIn.server().web() + "/basicform/phonebasic_declaration.html?processKey=jzz_bl", next(mine).getStringExtra("flowkey"));
        a.findViewById(R.id.head_right).performClick();
        StandIn.await(() -> StandIn.server().store.find("homepage", "favorites", r -> "jzz_bl".equals(Store.str(r, "processKey"))) == null);
    }

    @Test
    public void theHandlingInfoShowsTheCompressionOfAnEmptyOrDecimalPromisedTime() {
        Intent intent = new Intent().putExtra("complete_limit_day", "10").putExtra("acceptance_limit_day", "5");
        // new Intent(intent) copies the shared limit extras, so each screen differs only in
        // promise_day.
        TransactionMessageActivity none = Robolectric.buildActivity(TransactionMessageActivity.class,
                new Intent(intent).putExtra("promise_day", "")).setup().get();
        assertEquals("未压缩", text(none, R.id.tv_zip));
        TransactionMessageActivity half = Robolectric.buildActivity(TransactionMessageActivity.class,
                new Intent(intent).putExtra("promise_day", "2.5")).setup().get();
        // The expected 75% equals (10 − 2.5) / 10 against complete_limit_day. An empty promise_day
        // shows "未压缩" instead of a number.
        assertEquals("75%", text(half, R.id.tv_zip));
    }

    @Test
    public void eachAnswerOfTheGuideBranches() {
        // For this flowkey the guide forwards to a WebviewActivity with the one-thing page and
        // finishes itself.
        WorkGuideActivity h5 = open("gtgsh_sl");
        Intent page = next(h5);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(StandIn.server().web() + "/onething/gtgsh.html", page.getStringExtra("url"));
        assertTrue(h5.isFinishing());

        WorkGuideActivity cancelled = open("spjy_xk");
        // This reply shows the tv_unfinished notice and hides the guide's scroll view.
        StandIn.await(() -> cancelled.findViewById(R.id.tv_unfinished).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cancelled.findViewById(R.id.scrollview).getVisibility());

        WorkGuideActivity refused = open("jsgc_gh");
        // This reply also hides the scroll view but shows a dialog instead.
        StandIn.await(() -> refused.findViewById(R.id.scrollview).getVisibility() == View.GONE);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Only login_state is cleared, and the token from the last open stays set. That flag alone
        // sends the guide to LoginActivity, and the guide finishes.
        U.login_state = 0;
        WorkGuideActivity signedOut = Robolectric.buildActivity(WorkGuideActivity.class, new Intent().putExtra("flowkey", "jzz_bl")).setup().get();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
        assertTrue(signedOut.isFinishing());
    }

    @Test
    public void aMatterIsSharedToWeChatAndConsultedAbout() throws Exception {
        WorkGuideActivity a = open("jzz_sl");
        // head_right reads "分享" only after the guide for jzz_sl has loaded, so the field is
        // replaced after that point.
        StandIn.await(() -> "分享".equals(text(a, R.id.head_right)));
        // 微信不在本机：记下交给它的请求
        List<Object> sent = new ArrayList<>();
        // Reflection overwrites the private api field after setup(), replacing whatever onCreate
        // stored. The proxy records args[0] of every call and answers true.
        Field api = WorkGuideActivity.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(a, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> sent.add(args[0])));

        a.findViewById(R.id.head_right).performClick();
        // The share menu is a PopupWindow, so it is found through the application shadow's latest
        // popup rather than the activity's views.
        Shadows.shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share_friend).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The shared link is the one-off form URL for the processKey, and the description is the
        // item name from the guide reply.
        assertEquals(StandIn.server().web() + "/basicform/formoneoff.html?processKey=jzz_sl", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("居住证首次申领", req.message.description);

        a.findViewById(R.id.btn_consult).performClick();
        Intent consult = next(a);
        assertEquals(MyDeclareConsluteActivity.class.getName(), consult.getComponent().getClassName());
        // The consult screen gets flag "bszn" and a ConsultingModel under the same key, carrying
        // the process name.
        assertEquals("bszn", consult.getStringExtra("flag"));
        assertEquals("居住证首次申领", ((ConsultingModel) consult.getSerializableExtra("bszn")).getProcessName());
    }
}
