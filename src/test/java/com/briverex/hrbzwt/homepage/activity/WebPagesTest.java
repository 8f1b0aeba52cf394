/*
 * Robolectric tests for the app's web-view screens. Each test opens a screen, either by clicking a
 * tile in a fragment mounted with host() or by building the activity straight from an Intent, and
 * then reads the URL the shadow WebView last loaded. started() takes recorded activity starts in
 * order, so a click that opens a screen must be matched by one started() call before the next
 * click is checked. Tests fill the WebView history with pushEntryToHistory so back handling has a
 * page to return to. They call onPageFinished by hand to close the loading dialog, because the
 * shadow WebView never loads anything itself. HomeStandIn.settle() runs after every test.
 */
package com.briverex.hrbzwt.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.WebViewInterface.JavaScriptInterface;
import com.briverex.hrbzwt.homepage.fragment.HomePageFragment2;
import com.briverex.hrbzwt.homepage.fragment.InquireFragment;
import com.briverex.hrbzwt.homepage.fragment.LookFragment;
import com.briverex.hrbzwt.hrb_v2.activity.NoticeDetailActivity;

import org.bradarex.fileview.FileDisplayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/** 网页：各页加载代码拼出的网址；关闭、返回、网址钩子和页面可调用的方法 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @After
    public void tearDown() {
        com.briverex.hrbzwt.homepage.HomeStandIn.settle();
    }

    /**
     * Mounts the fragment into the content view of a blank AppCompatActivity that setup() has
     * already created, started and resumed. commitNow makes the fragment's views findable on
     * return, so callers can click them at once.
     */
    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * Pops the oldest activity start recorded for a and fails unless it targets class c. The
     * returned Intent is passed to Robolectric.buildActivity, so the next screen gets the same
     * extras the app put in. If nothing was started, next is null and getComponent throws, which
     * fails the test.
     */
    private static Intent started(Activity a, Class<?> c) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Sends only the key-down half of a back press straight to onKeyDown, bypassing dispatch.
     * Returns the activity's answer on whether it handled the key.
     */
    private static boolean back(Activity a) {
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void lookTilesOpenTheStatisticsTreeAndTheDeclarationSteps() {
        AppCompatActivity look = host(new LookFragment());
        look.findViewById(R.id.tv_data_services).performClick();
        // The Intent the tile sent is replayed into a fresh WebviewActivity, which must load the
        // statistics tree URL during setup.
        WebviewActivity tree = Robolectric.buildActivity(WebviewActivity.class, started(look, WebviewActivity.class)).setup().get();
        WebView web = (WebView) tree.findViewById(R.id.webiew);
        assertEquals("http://zwfw.harbin.gov.cn/hz_root/keyStatis/tongjiTree", shadowOf(web).getLastLoadedUrl());
        // Two history entries give canGoBack a page to step to, so the first back press should go
        // back inside the WebView instead of closing the screen.
        shadowOf(web).pushEntryToHistory("http://zwfw.harbin.gov.cn/hz_root/keyStatis/tongjiTree");
        shadowOf(web).pushEntryToHistory("http://zwfw.harbin.gov.cn/hz_root/keyStatis/node1");
        assertTrue(back(tree));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(tree.isFinishing());

        // The same host is reused for the second tile; its earlier start was already consumed by
        // started() above, so this start is the next one in line.
        look.findViewById(R.id.tv_declare_process).performClick();
        DeclareProcessActivity steps = Robolectric.buildActivity(DeclareProcessActivity.class, started(look, DeclareProcessActivity.class)).setup().get();
        assertEquals("申报流程", ((TextView) steps.findViewById(R.id.tv_title)).getText().toString());
        steps.findViewById(R.id.iv_back).performClick();
        assertTrue(steps.isFinishing());
    }

    @Test
    public void theMapOfADeclarationFormOpensInAPlainPage() {
        StandIn.server();
        DeclareWebViewActivity form = Robolectric.buildActivity(DeclareWebViewActivity.class,
                new Intent().putExtra("webview", "zxsb").putExtra("flowkey", "http://h/apply.html")).setup().get();
        // The bridge object is fetched under the name "android", the name the page's scripts use.
        // Casting it lets the test call showMap as a script would.
        DeclareWebViewActivity.JsToAndroid js = (DeclareWebViewActivity.JsToAndroid)
                shadowOf((WebView) form.findViewById(R.id.webiew)).getJavascriptInterface("android");
        // An empty path only shows a toast and starts nothing.
        js.showMap("");
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        js.showMap("/hz_root/map/dept.html");
        WebviewNormalActivity map = Robolectric.buildActivity(WebviewNormalActivity.class, started(form, WebviewNormalActivity.class)).setup().get();
        assertEquals("http://zwfw.harbin.gov.cn/hz_root/map/dept.html",
                shadowOf((WebView) map.findViewById(R.id.webiew)).getLastLoadedUrl());
    }

    @Test
    public void theServiceTileOpensAPageWhoseArrowStepsBackAndWhoseCloseLeaves() {
        StandIn.server();
        AppCompatActivity home = host(new HomePageFragment2());
        home.findViewById(R.id.ll_index_06).performClick();
        WebviewWithCloseActivity page = Robolectric.buildActivity(WebviewWithCloseActivity.class,
                started(home, WebviewWithCloseActivity.class)).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals("http://portal.example/root/bmfw/index", shadowOf(web).getLastLoadedUrl());
        assertEquals("便民服务", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Right after setup, the latest dialog is the loading indicator for the page. It must
        // close once onPageFinished is delivered.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(loading.isShowing());
        // With two history entries, the header back arrow calls goBack once and leaves the
        // activity running.
        shadowOf(web).pushEntryToHistory("a");
        shadowOf(web).pushEntryToHistory("b");
        page.findViewById(R.id.head_iv_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // A third entry keeps canGoBack true, which shows that the close button finishes the
        // activity even when there is still history to go back to.
        shadowOf(web).pushEntryToHistory("c");
        page.findViewById(R.id.head_right).performClick();
        assertTrue(page.isFinishing());

        // Built from its own url and title extras. With no history pushed, back finishes this
        // activity at once, and onKeyDown still reports the key as handled.
        WebviewWithCloseH5Activity pay = Robolectric.buildActivity(WebviewWithCloseH5Activity.class,
                new Intent().putExtra("url", "http://h/v2/icbc/pay?computeId=22").putExtra("title", "公共支付")).setup().get();
        assertEquals("公共支付", ((TextView) pay.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(back(pay));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void theMapServiceStretchesItsMapToTheScreenOnceLoaded() {
        AppCompatActivity inquire = host(new InquireFragment());
        inquire.findViewById(R.id.tv_map_service).performClick();
        WebviewMapActivity map = Robolectric.buildActivity(WebviewMapActivity.class, started(inquire, WebviewMapActivity.class)).setup().get();
        WebView web = (WebView) map.findViewById(R.id.webview);
        assertEquals("http://zwfw.harbin.gov.cn/hz_root/map/minglu", shadowOf(web).getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(loading.isShowing());
        // After the page finishes, the map is stretched by a javascript: URL loaded into the same
        // WebView. At the default density the height is the screen height in pixels, so a screen
        // 800 pixels high gives element.style.height=800+'px'.
        int height = map.getResources().getDisplayMetrics().heightPixels;
        // The loaded URL is passed as the assertion message, so a mismatch shows which script was
        // actually loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(
                "javascript:var element = document.getElementById('map');element.style.height=" + height + "+'px';"));
        // The header arrow closes the map screen directly; no history was pushed here.
        map.findViewById(R.id.head_iv_back).performClick();
        assertTrue(map.isFinishing());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void onADenseScreenTheMapIsStretchedToTheScreenInCssPixels() {
        AppCompatActivity inquire = host(new InquireFragment());
        inquire.findViewById(R.id.tv_map_service).performClick();
        WebviewMapActivity map = Robolectric.buildActivity(WebviewMapActivity.class, started(inquire, WebviewMapActivity.class)).setup().get();
        WebView web = (WebView) map.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // At xxhdpi one dp spans three device pixels, and CSS pixels in a WebView match dp. The
        // expected height is therefore screenHeightDp, not heightPixels, and this assertion holds
        // only if the activity converts the height by density.
        int height = map.getResources().getConfiguration().screenHeightDp;
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("element.style.height=" + height + "+'px';"));
    }

    @Test
    public void theStatisticsPageLoadsTheChosenTab() {
        DataServiceActivity stats = Robolectric.buildActivity(DataServiceActivity.class).setup().get();
        WebView web = (WebView) stats.findViewById(R.id.webView);
        assertEquals("http://www.hljzwzx.gov.cn//hz_root/tongji/banjianTongji?vmcityout=&flag=S", shadowOf(web).getLastLoadedUrl());
        // Each radio button reloads the same WebView, so getLastLoadedUrl reflects only the tab
        // clicked last.
        stats.findViewById(R.id.rb_pyqk).performClick();
        assertEquals("http://www.hljzwzx.gov.cn/hz_root/tongji/questionTongji?vmcityout=&flag=S", shadowOf(web).getLastLoadedUrl());
        stats.findViewById(R.id.rb_bjqkzzt).performClick();
        assertEquals("http://www.hljzwzx.gov.cn/hz_root/tongji/chartTongji?vmcityout=&flag=S", shadowOf(web).getLastLoadedUrl());
        // Only the most recently shown dialog is checked for dismissal.
        Dialog loading = ShadowDialog.getLatestDialog();
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(loading.isShowing());
        stats.findViewById(R.id.bt_back).performClick();
        assertTrue(stats.isFinishing());
    }

    @Test
    public void theSafePageStaysOnItsOwnAddress() {
        WebviewForH5SafetyActivity safe = Robolectric.buildActivity(WebviewForH5SafetyActivity.class,
                new Intent().putExtra("url", "http://h/h5/safety.html").putExtra("title", "安全")).setup().get();
        // In this layout the webview id names a container, and the WebView is taken as its first
        // child.
        WebView web = (WebView) ((ViewGroup) safe.findViewById(R.id.webview)).getChildAt(0);
        assertEquals("http://h/h5/safety.html", shadowOf(web).getLastLoadedUrl());
        // Returning true tells the WebView not to follow the other address. The last loaded URL
        // staying unchanged shows that the client did not load it itself either.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h/elsewhere.html"));
        assertEquals("http://h/h5/safety.html", shadowOf(web).getLastLoadedUrl());
        // No history was pushed, so back finishes the screen while onKeyDown still reports the key
        // as handled.
        assertTrue(back(safe));
        assertTrue(safe.isFinishing());
    }

    @Test
    public void anAttachmentOfANoticePageIsDownloadedAndShown() {
        StandInServer server = StandIn.server();
        NoticeDetailActivity notice = Robolectric.buildActivity(NoticeDetailActivity.class,
                new Intent().putExtra("url", server.web() + "/notice/1.html")).setup().get();
        JavaScriptInterface js = (JavaScriptInterface) shadowOf((WebView) notice.findViewById(R.id.webview)).getJavascriptInterface("android");
        // The call is made as the page would make it. The confirmation AlertDialog appears
        // asynchronously, so await polls until it is showing.
        js.downLoadFileUrl(server.web() + "/notice/file?id=1");
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // FileDisplayActivity is started only some time after the positive button is pressed.
        // peekNextStartedActivity is used for polling because, unlike getNextStartedActivity, it
        // leaves the start in place for started() below.
        StandIn.await(() -> shadowOf(notice).peekNextStartedActivity() != null);
        Intent show = started(notice, FileDisplayActivity.class);
        // The saved file path must lie under an hrbFiles directory. The path is the assertion
        // message, so a failure shows where the file went.
        assertTrue(show.getStringExtra("path"), show.getStringExtra("path").contains("/hrbFiles/"));
        FileDisplayActivity viewer = Robolectric.buildActivity(FileDisplayActivity.class, show).setup().get();
        TextView info = (TextView) viewer.findViewById(R.id.tv_file_info);
        // The expected size is the UTF-8 byte length of the served text, and each Chinese
        // character takes three bytes. The viewer's info line must contain that count followed by
        // the unit label.
        String size = "2月9日至2月17日，综合窗口每日9时至15时值班。".getBytes(java.nio.charset.StandardCharsets.UTF_8).length + " 字节";
        StandIn.await(() -> info.getText().toString().contains(size));
    }
}
