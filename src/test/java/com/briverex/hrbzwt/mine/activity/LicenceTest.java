/*
 * Covers the licence screens against licence rows the test puts in the store for a fresh account:
 * the grid of NewMyLicenseActivity, the older MyLicenseActivity with its fixed entries, and
 * LicenseDetailsActivity, which both screens open with an intent. withLicences needs the server
 * running and signs the account in. The new screen's identity flags are saved in preferences
 * before it is built. The expired-session test sets a bad token and expects both screens to toast
 * and start LoginActivity.
 */
package com.briverex.hrbzwt.mine.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.idcard_face.model.IdentifyVariableInfoModel;
import com.briverex.hrbzwt.mine.MineStandIn;
import com.briverex.hrbzwt.mine.model.LicenseDetailsModel;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.briverex.hrbzwt.util.U;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

/** My e-licences: the old screen of four fixed kinds, the new server-driven grid, and a licence's details. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    /**
     * Used as both id and share_id of the ID-card row.
     */
    private static final String ID_CARD = "CC112932-3BC4-4B3D-9792-7E3D6DFE841E";

    @After
    public void tearDown() {
        MineStandIn.reset();
    }

    private static JsonObject withLicences() {
        JsonObject account = MineStandIn.newAccount("13900000021");
        String uid = Store.str(account, "uid");
        // Two rows: an ID card with one data pair, and a marriage record with none. Each gets the
        // account's uid so the screens list them for that user.
        for (String row : new String[]{
                "{id:'" + ID_CARD + "',library_id:1,share:'1',share_id:'" + ID_CARD + "',share_name:'居民身份证',share_another_name:'身份证',department_name:'市公安局',share_Icon_url:'',data:[{key:'姓名',value:'李四'}]}",
                "{id:'M9',library_id:9,share:'1',share_id:'M9',share_name:'婚姻登记证明',share_another_name:'婚姻登记证明',department_name:'市民政局',share_Icon_url:'',data:[]}"}) {
            JsonObject l = JsonParser.parseString(row).getAsJsonObject();
            l.addProperty("uid", uid);
            StandIn.server().store.add("mine", "licences", l);
        }
        MineStandIn.signIn(account);
        return account;
    }

    private static void detailsShow(Intent intent, String name) {
        assertEquals(LicenseDetailsActivity.class.getName(), intent.getComponent().getClassName());
        LicenseDetailsActivity details = Robolectric.buildActivity(LicenseDetailsActivity.class, intent).setup().get();
        // The details screen shows the licence's share_name as its title.
        assertEquals(name, ((TextView) details.findViewById(R.id.tv_license_name)).getText().toString());
    }

    @Test
    public void newScreenAuthenticatesOnceADayAndPreviews() {
        StandIn.server();
        withLicences();
        SharedPreferenceUtil.getConfig(RuntimeEnvironment.getApplication())
                .putSerializable("identityInfo", new Gson().fromJson("{bangding:'1',yanchong:'1'}", IdentifyVariableInfoModel.class));
        NewMyLicenseActivity a = Robolectric.buildActivity(NewMyLicenseActivity.class).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.gv_license);
        // Both seeded rows must be in the grid before it is clicked.
        StandIn.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Position 1 is the second row. The first click authenticates it; the second click, on the
        // same day, is refused.
        grid.performItemClick(null, 1, 1);
        StandIn.await(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        grid.performItemClick(null, 1, 1);
        StandIn.await(() -> "今天已经认证过,每天只能认证一次".equals(ShadowToast.getTextOfLatestToast()));
        // Position 0, the ID card, opens its details instead of authenticating.
        grid.performItemClick(null, 0, 0);
        StandIn.await(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        detailsShow(Shadows.shadowOf(a).getNextStartedActivity(), "居民身份证");
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void aLicencesDetailsShowOnALowDensityScreen() {
        // No server is needed here: the model is built directly and passed as the "license" extra,
        // so only the screen's setup on an ldpi screen is exercised.
        LicenseDetailsModel licence = new Gson().fromJson("{info:{share_name:'居民身份证'},data:[{key:'姓名',value:'李四'}]}", LicenseDetailsModel.class);
        detailsShow(new Intent(RuntimeEnvironment.getApplication(), LicenseDetailsActivity.class).putExtra("license", licence), "居民身份证");
    }

    @Test
    public void oldScreenAuthenticatesTheIdCardThenPreviewsIt() {
        StandIn.server();
        JsonObject account = withLicences();
        // The old screen reads the real name, the account's own ID number and userType "gr" from
        // these extras.
        Intent intent = new Intent().putExtra("realName", "李四").putExtra("idCard", Store.str(account, "id_card")).putExtra("userType", "gr");
        MyLicenseActivity a = Robolectric.buildActivity(MyLicenseActivity.class, intent).setup().get();
        TextView state = (TextView) a.findViewById(R.id.authentication_id_card);
        // Before any click the ID card shows as unauthenticated.
        assertEquals("未认证", state.getText().toString());
        a.findViewById(R.id.rl_id_card).performClick();
        StandIn.await(() -> "已认证".equals(state.getText().toString()));
        // A second click on the now-authenticated entry opens its details, and the intent carries
        // type 身份证.
        a.findViewById(R.id.rl_id_card).performClick();
        StandIn.await(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent details = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("身份证", details.getStringExtra("type"));
        detailsShow(details, "居民身份证");
    }

    @Test
    public void anExpiredSessionOnEitherScreenLeadsToLogin() {
        StandIn.server();
        JsonObject account = withLicences();
        SharedPreferenceUtil.getConfig(RuntimeEnvironment.getApplication())
                .putSerializable("identityInfo", new Gson().fromJson("{bangding:'1',yanchong:'1'}", IdentifyVariableInfoModel.class));
        // A token the store did not issue, so every licence call answers as an expired session.
        U.access_token = "expired";
        Intent intent = new Intent().putExtra("realName", "李四").putExtra("idCard", Store.str(account, "id_card")).putExtra("userType", "gr");
        for (Class<? extends Activity> screen : Arrays.asList(MyLicenseActivity.class, NewMyLicenseActivity.class)) {
            // Reset each round so that the first screen's toast cannot satisfy the second screen's
            // wait. getNextStartedActivity likewise removes each start from the queue.
            ShadowToast.reset();
            Robolectric.buildActivity(screen, intent).setup();
            StandIn.await(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity().getComponent().getClassName());
        }
    }
}
