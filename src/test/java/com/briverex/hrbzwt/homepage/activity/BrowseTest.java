/*
 * Robolectric tests that browse matters against StandIn's server, from the theme and department
 * tabs through to the screens they start. Lists fill in asynchronously, so the tests wait through
 * StandIn.await before reading adapters or clicking, usually via groups or HomeStandIn.rows.
 * Started screens are checked through the shadow's next started intent. Where the flow continues,
 * the next screen is built from that intent so it gets the same extras.
 */
package com.briverex.hrbzwt.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.HomeStandIn;
import com.briverex.hrbzwt.search.SearchByProcessNameActivity;
import com.briverex.hrbzwt.ui.PullToRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** 按主题、部门浏览事项，三级事项，搜索，公共服务 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @After
    public void tearDown() {
        // Runs after every test, failed ones included: HomeStandIn.settle first, then StandIn
        // signs out, since some tests sign in.
        HomeStandIn.settle();
        StandIn.signOut();
    }

    private static ExpandableListView groups(android.app.Activity a, int id) {
        // The activity is laid out on each poll, and the condition holds once the list exists with
        // an adapter and at least one group.
        StandIn.await(() -> {
            HomeStandIn.layout(a);
            ExpandableListView l = (ExpandableListView) a.findViewById(id);
            return l != null && l.getExpandableListAdapter() != null && l.getExpandableListAdapter().getGroupCount() > 0;
        });
        // Looked up again because the lambda cannot hand its local back to this method.
        return (ExpandableListView) a.findViewById(id);
    }

    @Test
    public void themesListMattersThatOpenTheirGuideAndSearchFindsThem() {
        StandIn.server();
        PersonalBusinessActivity a = Robolectric.buildActivity(PersonalBusinessActivity.class,
                new Intent().putExtra("type", "grbs")).setup().get();
        ExpandableListView list = groups(a, R.id.expandablelistview);
        // Type grbs gives two theme groups, the first titled 居住证办理.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        android.view.View row = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        assertEquals("居住证办理", ((TextView) row.findViewById(R.id.tv_group)).getText().toString());
        // The group row is built straight from the adapter, so its guidance button can be clicked
        // without expanding or scrolling the list.
        row.findViewById(R.id.btn_guidance_parent).performClick();
        Intent guide = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("i-jzz", guide.getStringExtra("flowkey"));
        assertEquals("item", guide.getStringExtra("tag"));

        a.findViewById(R.id.tv_search).performClick();
        // Built from the intent that tv_search started, so the search screen sees the same extras.
        SearchByProcessNameActivity s = Robolectric.buildActivity(SearchByProcessNameActivity.class,
                Shadows.shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) s.findViewById(R.id.et_search)).setText("居住");
        s.findViewById(R.id.btn_search).performClick();
        ListView found = HomeStandIn.rows(s, R.id.lv_search);
        // The first hit for 居住 carries flow key jzz_bl, a different key from the group's guide.
        found.performItemClick(found.getChildAt(0), 0, 0);
        assertEquals("jzz_bl", Shadows.shadowOf(s).getNextStartedActivity().getStringExtra("flowkey"));

        // 子项“在线申办”按 processTag 找到申报事项，打开申报网页
        StandIn.signIn();
        // Signed in first; the child row is built from the adapter, and the apply screen starts
        // only after an asynchronous step, hence the wait.
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.btn_online).performClick();
        StandIn.await(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent apply = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(DeclareWebViewActivity.class.getName(), apply.getComponent().getClassName());
        // Here the flow key is a full web address that ends in processKey=jzz_sl.
        assertEquals(StandIn.server().web() + "/basicform/phonebasic_declaration.html?processKey=jzz_sl", apply.getStringExtra("flowkey"));
    }

    @Test
    public void subItemsOfAMatterAndPublicServices() throws Exception {
        StandIn.server();
        PersonalBusinessActivity a = Robolectric.buildActivity(PersonalBusinessActivity.class,
                new Intent().putExtra("type", "grbs")).setup().get();
        ExpandableListView themes = groups(a, R.id.expandablelistview);
        themes.expandGroup(0);
        HomeStandIn.layout(a);
        // Flat position of the first child of the expanded first group, which is 1; subtracting
        // the first visible position turns it into an index among attached children.
        int child = themes.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        themes.performItemClick(themes.getChildAt(child - themes.getFirstVisiblePosition()), child, 0);
        ThirdListActivity t = Robolectric.buildActivity(ThirdListActivity.class, Shadows.shadowOf(a).getNextStartedActivity()).setup().get();
        ListView third = HomeStandIn.rows(t, R.id.lv_third);
        android.view.View row = third.getAdapter().getView(0, null, third);
        // The first third-level row shows an apply button, which starts a screen with webview set
        // to zxsb.
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.btn_apply).getVisibility());
        row.findViewById(R.id.btn_apply).performClick();
        Intent apply = Shadows.shadowOf(t).getNextStartedActivity();
        assertEquals("zxsb", apply.getStringExtra("webview"));
        // 三级事项的“在线申报”打开这个事项的申报网页
        DeclareWebViewActivity form = Robolectric.buildActivity(DeclareWebViewActivity.class, apply).setup().get();
        // The declaration screen loads the page for processKey jzz_gat, and fetching that address
        // returns the online-declaration heading.
        String url = Shadows.shadowOf((android.webkit.WebView) form.findViewById(R.id.webiew)).getLastLoadedUrl();
        assertEquals(StandIn.server().web() + "/basicform/phonebasic_declaration.html?processKey=jzz_gat", url);
        assertTrue(HomeStandIn.fetch(url).contains("<h3>在线申报</h3>"));

        PublicServiceActivity p = Robolectric.buildActivity(PublicServiceActivity.class).setup().get();
        ExpandableListView list = groups(p, R.id.public_expandablelistview);
        // Public services show a single group, 公交卡办理.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("公交卡办理", ((TextView) list.getExpandableListAdapter().getGroupView(0, false, null, list)
                .findViewById(R.id.tv_group)).getText().toString());
    }

    @Test
    public void aSubItemStillOpensAfterLoadMoreFindsNoMore() {
        StandIn.server();
        PersonalBusinessActivity a = Robolectric.buildActivity(PersonalBusinessActivity.class,
                new Intent().putExtra("type", "grbs")).setup().get();
        ExpandableListView themes = groups(a, R.id.expandablelistview);
        // The theme list sits directly inside a PullToRefreshLayout, which is driven here by raw
        // touch events.
        PullToRefreshLayout pull = (PullToRefreshLayout) themes.getParent();
        long t = SystemClock.uptimeMillis();
        // Down at y=600 and up at y=100 50 ms later is a 500-pixel upward drag, the load-more
        // gesture, after which the test waits for the no-more-data toast.
        pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 100, 0));
        StandIn.await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        themes.expandGroup(0);
        HomeStandIn.layout(a);
        // After the empty load-more, the first child of group 0 must still open ThirdListActivity.
        int child = themes.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        themes.performItemClick(themes.getChildAt(child - themes.getFirstVisiblePosition()), child, 0);
        assertEquals(ThirdListActivity.class.getName(), StandIn.next(a));
    }

    @Test
    public void aDepartmentListsItsMattersForTheKindOfApplicant() {
        StandIn.server();
        PersonalBusinessActivity a = Robolectric.buildActivity(PersonalBusinessActivity.class,
                new Intent().putExtra("type", "frbs")).setup().get();
        ((ViewPager) a.findViewById(R.id.vp_personal_pager)).setCurrentItem(1);
        // The second page of the frbs screen lists six departments.
        ListView departments = HomeStandIn.rows(a, R.id.lv_contact);
        assertEquals(6, departments.getAdapter().getCount());
        int market = 0;
        // Scans rows by name rather than using a fixed index; the loop has no upper bound, so the
        // name must be among the six rows.
        while (!"哈尔滨市市场监督管理局".equals(HomeStandIn.text(departments, market, R.id.tv_department_name))) {
            market++;
        }
        departments.performItemClick(departments.getChildAt(market), market, market);
        Intent intent = Shadows.shadowOf(a).getNextStartedActivity();
        // Opened from the frbs screen, the department's list gets type 企业.
        assertEquals("企业", intent.getStringExtra("type"));
        ItemListActivity items = Robolectric.buildActivity(ItemListActivity.class, intent).setup().get();
        ExpandableListView list = groups(items, R.id.el_department);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        // The department's matter list shows one group and hides the no-data view.
        assertFalse(items.findViewById(R.id.tv_nodata).isShown());
        assertEquals("个体工商户设立登记", ((TextView) list.getExpandableListAdapter().getGroupView(0, false, null, list)
                .findViewById(R.id.tv_group)).getText().toString());

        // 办事导航（旧首页“查”页签打开，不带 type）的部门页签
        WorkGuidelineActivity g = Robolectric.buildActivity(WorkGuidelineActivity.class).setup().get();
        ((ViewPager) g.findViewById(R.id.vp_personal_pager)).setCurrentItem(2);
        ListView all = HomeStandIn.rows(g, R.id.lv_contact);
        // Without a type extra, the department tab opens its list with type 公众.
        all.performItemClick(all.getChildAt(0), 0, 0);
        assertEquals("公众", Shadows.shadowOf(g).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void theRightTypeTabOfLegalPersonsListsPowerTypes() {
        StandIn.server();
        WorkGuidelineActivity g = Robolectric.buildActivity(WorkGuidelineActivity.class).setup().get();
        ((ViewPager) g.findViewById(R.id.vp_personal_pager)).setCurrentItem(1);
        // After paging, the test waits for tv_right_type to exist before clicking it.
        StandIn.await(() -> g.findViewById(R.id.tv_right_type) != null);
        g.findViewById(R.id.tv_right_type).performClick();
        StandIn.await(() -> {
            HomeStandIn.layout(g);
            ViewPager classes = (ViewPager) g.findViewById(R.id.id_content).findViewById(R.id.viewpager);
            // Holds once the inner pager in id_content has a first page whose grid has at least
            // two cells, since cell 1 (行政许可) is read next.
            return classes != null && classes.getChildCount() > 0 && ((android.widget.GridView) classes.getChildAt(0)).getCount() > 1;
        });
        android.widget.GridView grid = (android.widget.GridView) ((ViewPager) g.findViewById(R.id.id_content).findViewById(R.id.viewpager)).getChildAt(0);
        assertEquals("行政许可", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_name)).getText().toString());
    }
}
