package com.briverex.hrbzwt.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.activity.PreviwPicActivity;
import com.briverex.hrbzwt.mine.MineStandIn;
import com.briverex.hrbzwt.mine.model.MyMaterialListModel;
import com.briverex.hrbzwt.mydeclare.activity.QuoteLibraryActivity;
import com.briverex.hrbzwt.util.U;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;
import stubs.server.Store;

/** The material library: create and rename a folder, import a past application's attachment, preview it, quote it, delete. */
@RunWith(RobolectricTestRunner.class)
public class MaterialLibraryTest {

    @After
    public void tearDown() {
        MineStandIn.reset();
    }

    private static void nameInPopup(String name) {
        // Works on whichever popup opened last, so it must follow the click that opens the naming
        // popup.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_new_folder_name)).setText(name);
        popup.getContentView().findViewById(R.id.btn_comfirm).performClick();
    }

    private static byte[] download(String url) throws Exception {
        // A plain GET whose bytes are compared with what was uploaded.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }

    @Test
    public void foldersAndImportedAttachments() throws Exception {
        StandInServer s = StandIn.server();
        // the seed account's application HRB20240001 gets a file uploaded as its attachment screen uploads it
        JsonObject account = s.store.find("base", "accounts", r -> "1".equals(Store.str(r, "uid")));
        String uid = Store.str(account, "uid");
        MineStandIn.signIn(account);
        // The test only checks that these same bytes come back after the import and after quoting.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, (byte) 0xff, (byte) 0xd8};
        // Sent as a multipart post with the file part named "file", for application ins1 and
        // catalog m1.
        MineStandIn.call("/v2/approvals/upload_attach", "营业执照.jpg", png, "access_token", U.access_token,
                "insId", "ins1", "menu_id", "m1");

        MyMaterialLibraryActivity a = Robolectric.buildActivity(MyMaterialLibraryActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) a.findViewById(R.id.expandableListView);
        // Waits until the first load has finished with no folders.
        StandIn.await(() -> a.findViewById(R.id.load_nodata).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.ll_add_new_folder).performClick();
        nameInPopup("营业材料");
        StandIn.await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        // The new folder's id is read from the store to follow it through the later steps.
        String folderId = Store.str(s.store.find("mine", "folders", f -> uid.equals(Store.str(f, "uid"))), "folder_id");

        // Without layout the list has no child views for getChildAt.
        MineStandIn.layout(a);
        // Child 0 is the only group's header row.
        list.getChildAt(0).findViewById(R.id.ll_rename).performClick();
        nameInPopup("证照");
        StandIn.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("证照", Store.str(s.store.find("mine", "folders", f -> folderId.equals(Store.str(f, "folder_id"))), "folder_name"));

        list.getChildAt(0).findViewById(R.id.ll_include).performClick();
        Intent include = Shadows.shadowOf(a).getNextStartedActivity();
        // The import screen receives the folder id as its "data" extra.
        assertEquals(folderId, include.getStringExtra("data"));
        IntroducingAccessoriesActivity pick = Robolectric.buildActivity(IntroducingAccessoriesActivity.class, include).setup().get();
        RecyclerView recycler = (RecyclerView) pick.findViewById(R.id.recycler);
        StandIn.await(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);
        // One holder is created and rebound to positions 0, 1, and so on, until it shows the
        // application HRB20240001. Its choose button then acts on that row's data.
        RecyclerView.ViewHolder row = recycler.getAdapter().onCreateViewHolder(recycler, 0);
        for (int i = 0; !"HRB20240001".equals(((TextView) row.itemView.findViewById(R.id.tv_num)).getText().toString()); i++) {
            ((RecyclerView.Adapter) recycler.getAdapter()).onBindViewHolder(row, i);
        }
        row.itemView.findViewById(R.id.btn_choose).performClick();
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        LinearLayout files = (LinearLayout) popup.findViewById(R.id.ll_container);
        // Only the checkbox labelled with the uploaded name is left checked.
        for (int i = 0; i < files.getChildCount(); i++) {
            ((CheckBox) files.getChildAt(i)).setChecked("营业执照.jpg".equals(((CheckBox) files.getChildAt(i)).getText().toString()));
        }
        popup.findViewById(R.id.btn_comfirm).performClick();
        StandIn.await(() -> "引入成功！".equals(ShadowToast.getTextOfLatestToast()));

        // The group count stays at 1 after the refresh, so the wait compares adapter identity to
        // detect the reload.
        Object before = list.getExpandableListAdapter();
        a.findViewById(R.id.iv_refresh).performClick();
        StandIn.await(() -> list.getExpandableListAdapter() != before);
        list.expandGroup(0);
        MineStandIn.layout(a);
        // With group 0 expanded, child 1 is its first file row, below the header at child 0.
        list.getChildAt(1).findViewById(R.id.ll_download_child).performClick();
        Intent preview = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(PreviwPicActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("营业执照.jpg", preview.getStringExtra("title"));
        // The preview url serves the uploaded bytes unchanged.
        assertArrayEquals(png, download(preview.getStringExtra("url")));

        // quoted from the library into an application's catalog, the file keeps its bytes
        QuoteLibraryActivity q = Robolectric.buildActivity(QuoteLibraryActivity.class,
                new Intent().putExtra("insId", "ins2").putExtra("menu_id", "m2")).setup().get();
        ExpandableListView folders = (ExpandableListView) q.findViewById(R.id.expandableListView);
        StandIn.await(() -> folders.getExpandableListAdapter() != null && folders.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals("证照", ((MyMaterialListModel) folders.getExpandableListAdapter().getGroup(0)).getFolder_name());
        // The child view is made straight from the adapter. Clicking its ll_delete_child on this
        // screen quotes the file, and the screen then finishes.
        folders.getExpandableListAdapter().getChildView(0, 0, true, null, folders).findViewById(R.id.ll_delete_child).performClick();
        StandIn.await(q::isFinishing);
        JsonObject quoted = s.store.find("mydeclare", "attachs", r -> "ins2".equals(Store.str(r, "insId")) && "m2".equals(Store.str(r, "menu_id")));
        assertEquals("营业执照.jpg", Store.str(quoted, "real_name"));
        // The quoted attachment's url serves the same bytes as the original upload.
        assertArrayEquals(png, download(Store.str(quoted, "url")));

        list.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        // Deleting the folder also removes its attachment rows from the store.
        StandIn.await(() -> list.getExpandableListAdapter().getGroupCount() == 0);
        assertEquals(0, s.store.select("mine", "attachs", r -> folderId.equals(Store.str(r, "folder_id"))).size());
    }

    @Test
    public void afterAFolderIsDeletedTheNextFolderShowsItsOwnFiles() {
        StandInServer s = StandIn.server();
        JsonObject account = MineStandIn.newAccount("13900000053");
        MineStandIn.signIn(account);
        for (String name : new String[]{"身份证明", "营业执照"}) {
            JsonObject folder = new JsonObject();
            folder.addProperty("uid", Store.str(account, "uid"));
            // Fresh ids from the store tie each file to its folder.
            folder.addProperty("folder_id", s.store.newId());
            folder.addProperty("folder_name", name);
            s.store.add("mine", "folders", folder);
            JsonObject file = new JsonObject();
            file.addProperty("uid", Store.str(account, "uid"));
            file.addProperty("folder_id", Store.str(folder, "folder_id"));
            file.addProperty("attach_id", s.store.newId());
            file.addProperty("real_name", name + ".jpg");
            s.store.add("mine", "attachs", file);
        }

        QuoteLibraryActivity q = Robolectric.buildActivity(QuoteLibraryActivity.class,
                new Intent().putExtra("insId", "ins2").putExtra("menu_id", "m2")).setup().get();
        ExpandableListView folders = (ExpandableListView) q.findViewById(R.id.expandableListView);
        StandIn.await(() -> folders.getExpandableListAdapter() != null && folders.getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListAdapter adapter = folders.getExpandableListAdapter();
        // The group view comes straight from the adapter, and the deletion must update this same
        // adapter object.
        adapter.getGroupView(0, false, null, folders).findViewById(R.id.ll_delete).performClick();
        StandIn.await(() -> adapter.getGroupCount() == 1);
        assertEquals("营业执照", ((MyMaterialListModel) adapter.getGroup(0)).getFolder_name());
        // Child 0 of the new group 0 must be the remaining folder's file, not the deleted
        // folder's.
        View file = adapter.getChildView(0, 0, true, null, folders);
        assertEquals("营业执照.jpg", ((TextView) file.findViewById(R.id.tv_folder_name_child)).getText().toString());
    }
}
