/*
 * Runs the linked second-hand house transfer across two signed-in users on one StandIn.server()
 * store. The buyer files a request naming the seller, and the test checks the store for it. The
 * test then signs in as the seller to confirm and authorize it, and signs back in as the buyer to
 * open the online form. signIn must run before each screen is built, since it sets the login
 * fields, the token and the stored personal info those screens read.
 */
package com.briverex.hrbzwt.homepage.esf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.homepage.HomeStandIn;
import com.briverex.hrbzwt.homepage.esf.activity.BuyerApplySubmitActivity;
import com.briverex.hrbzwt.homepage.esf.activity.BuyerListActivity;
import com.briverex.hrbzwt.homepage.esf.activity.LicenceAgreementActivity;
import com.briverex.hrbzwt.homepage.esf.activity.SellerAccreditActivity;
import com.briverex.hrbzwt.homepage.esf.activity.SellerListActivity;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.briverex.hrbzwt.util.U;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;

/** 二手房联动过户：买方申请卖方确认，卖方看到申请并授权 */
@RunWith(RobolectricTestRunner.class)
public class SecondHandHouseTest {

    @After
    public void tearDown() {
        HomeStandIn.settle();
        U.login_state = 0;
        U.uid = null;
        U.access_token = null;
    }

    /**
     * Personal info is built through Gson from a JsonObject, so real_name and id_card reach the
     * model by their serialized names. It is saved under "personinfo", the key the screens read it
     * from.
     */
    private static void signIn(String uid, String realName, String idCard) {
        U.login_state = 1;
        U.uid = uid;
        U.access_token = StandIn.server().store.login(uid);
        JsonObject json = new JsonObject();
        json.addProperty("real_name", realName);
        json.addProperty("id_card", idCard);
        PersonalInfoModel info = new Gson().fromJson(json, PersonalInfoModel.class);
        SharedPreferenceUtil.getConfig(RuntimeEnvironment.getApplication()).putSerializable("personinfo", info);
    }

    @Test
    public void buyerRequestReachesTheSellerWhoConfirmsIt() throws Exception {
        StandIn.server();
        // The seller account is added only when missing, so a store that already has it is not
        // given a duplicate.
        if (StandIn.server().store.find("base", "accounts", a -> "esf-seller".equals(Store.str(a, "uid"))) == null) {
            JsonObject seller = new JsonObject();
            seller.addProperty("uid", "esf-seller");
            seller.addProperty("real_name", "李卖方");
            seller.addProperty("id_card", "230102198001011236");
            seller.addProperty("phone", "13900000099");
            StandIn.server().store.add("base", "accounts", seller);
        }
        signIn("1", "张三", "230102199001011230");
        BuyerApplySubmitActivity b = Robolectric.buildActivity(BuyerApplySubmitActivity.class).setup().get();
        ((EditText) b.findViewById(R.id.et_seller_name)).setText("李卖方");
        ((EditText) b.findViewById(R.id.et_seller_id)).setText("230102198001011252");
        b.findViewById(R.id.btn_submit).performClick();
        StandIn.await(() -> "卖方未注册或姓名与身份证号不符".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) b.findViewById(R.id.et_seller_id)).setText("230102198001011236");
        b.findViewById(R.id.btn_submit).performClick();
        // With the matching ID, a request row carrying the seller's uid as sell_user_id appears in
        // the store.
        StandIn.await(() -> StandIn.server().store.find("homepage", "esf_requests", r -> "esf-seller".equals(Store.str(r, "sell_user_id"))) != null);

        signIn("esf-seller", "李卖方", "230102198001011236");
        SellerListActivity s = Robolectric.buildActivity(SellerListActivity.class).setup().get();
        ListView list = HomeStandIn.rows(s, R.id.listView);
        assertEquals("张三", HomeStandIn.text(list, 0, R.id.tv_name));
        assertEquals("待确认", HomeStandIn.text(list, 0, R.id.tv_confirm_state));
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_confirm).performClick();
        Intent accredit = Shadows.shadowOf(s).getNextStartedActivity();
        SellerAccreditActivity a = Robolectric.buildActivity(SellerAccreditActivity.class, accredit).setup().get();
        a.findViewById(R.id.btn_submit).performClick();
        // An empty certificate number is rejected at once with a toast, with no wait, before any
        // request is sent.
        assertEquals("请输入不动产权证号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_house_card_num)).setText("黑(2024)哈尔滨市不动产权第0001号");
        a.findViewById(R.id.btn_submit).performClick();
        StandIn.await(a::isFinishing);
        JsonObject row = StandIn.server().store.find("homepage", "esf_requests", r -> "esf-seller".equals(Store.str(r, "sell_user_id")));
        // A successful authorization sets authorization_state to "1", and the screen finishes
        // without starting another activity.
        assertEquals("1", Store.str(row, "authorization_state"));
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());

        // 买方：读过协议后取事项信息，打开在线申报
        signIn("1", "张三", "230102199001011230");
        BuyerListActivity buyer = Robolectric.buildActivity(BuyerListActivity.class).setup().get();
        ListView mine = HomeStandIn.rows(buyer, R.id.listView);
        mine.getAdapter().getView(0, null, mine).findViewById(R.id.btn_apply_onLine).performClick();
        Intent agreement = Shadows.shadowOf(buyer).getNextStartedActivity();
        LicenceAgreementActivity read = Robolectric.buildActivity(LicenceAgreementActivity.class, agreement).setup().get();
        read.findViewById(R.id.btn_read).performClick();
        // Robolectric does not pass a finished activity's result back on its own, so the
        // agreement's result code and intent are fed to the buyer list by hand. The list then
        // fetches the item and starts the form.
        Shadows.shadowOf(buyer).receiveResult(agreement, Shadows.shadowOf(read).getResultCode(), Shadows.shadowOf(read).getResultIntent());
        StandIn.await(() -> Shadows.shadowOf(buyer).peekNextStartedActivity() != null);
        String form = Shadows.shadowOf(buyer).getNextStartedActivity().getStringExtra("flowkey");
        assertEquals(StandIn.server().web() + "/basicform/phonebasic_declaration.html?processKey=bdc_ldgh", form);
        // The form URL is fetched from the server to confirm it serves the online declaration page
        // and not only a well-formed address.
        assertTrue(HomeStandIn.fetch(form).contains("<h3>在线申报</h3>"));
    }
}
