/*
 * Checks the high-risk lookup screen against records put on the server. lookUp adds a registry row
 * for the account's ID card under a chosen name and caches the account as personinfo, and only
 * then starts the screen. When the registry name matches the profile, the close-contact record
 * shows in ll_1 and ll_2 stays hidden. When it does not match, a dialog sends the user to the
 * profile and ll_1 stays hidden.
 */
package com.briverex.hrbzwt.mine.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.briverex.hrbzwt.R;
import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.mine.MineStandIn;
import com.briverex.hrbzwt.mine.model.PersonalInfoModel;
import com.briverex.hrbzwt.util.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;
import stubs.server.Store;

/** High-risk person lookup: the registry check of the profile's name and ID, then the two lookups. */
@RunWith(RobolectricTestRunner.class)
public class RiskPersonSearchActivityTest {

    @After
    public void tearDown() {
        MineStandIn.reset();
    }

    /**
     * The account JsonObject is converted to PersonalInfoModel with Gson. Its field names must
     * therefore match that model's fields, or the name and ID card never reach the screen. The
     * screen is built last, after the registry row and the cached profile exist.
     */
    private static RiskPersonSearchActivity lookUp(JsonObject account, String nameInRegistry) {
        StandInServer s = StandIn.server();
        JsonObject person = new JsonObject();
        person.addProperty("sfzhm", Store.str(account, "id_card"));
        person.addProperty("xm", nameInRegistry);
        s.store.add("mine", "population", person);
        SharedPreferenceUtil.getConfig(RuntimeEnvironment.getApplication())
                .putSerializable("personinfo", new Gson().fromJson(account, PersonalInfoModel.class));
        return Robolectric.buildActivity(RiskPersonSearchActivity.class).setup().get();
    }

    @Test
    public void aRegisteredPersonSeesTheirCloseContactRecordAndNoCase() {
        JsonObject account = MineStandIn.newAccount("13900000041");
        // The ID card is overwritten so that it equals the sfzhm of the contact record below;
        // records are matched on the ID number.
        account.addProperty("id_card", "230102199001011311");
        // JsonParser.parseString parses leniently, so the unquoted keys and single-quoted values
        // here are accepted.
        JsonObject contact = JsonParser.parseString("{xm:'李四',jcrq:'2022-03-01',jclx:'同乘',isContactPerson:'是'}").getAsJsonObject();
        contact.addProperty("sfzhm", "230102199001011311");
        StandIn.server().store.add("mine", "close_contacts", contact);
        // The registry name is the same as the contact's name, so this is the matching case.
        RiskPersonSearchActivity a = lookUp(account, "李四");
        // Both the hint and the contact date in tv_1 must be shown before the panels are checked.
        StandIn.await(() -> a.findViewById(R.id.tv_hint2).getVisibility() == View.VISIBLE
                && "2022-03-01".equals(((TextView) a.findViewById(R.id.tv_1)).getText().toString()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_2).getVisibility());
    }

    @Test
    public void aNameThatDoesNotMatchTheRegistryIsSentToTheProfile() {
        JsonObject account = MineStandIn.newAccount("13900000042");
        account.addProperty("id_card", "230102199001011320");
        // The registry name differs from the account's name, so the name check fails and no lookup
        // result is shown.
        RiskPersonSearchActivity a = lookUp(account, "王五");
        StandIn.await(() -> "当前身份证信息与姓名不符，请前往个人中心修改".equals(MineStandIn.dialogMessage()));
        assertEquals(View.GONE, a.findViewById(R.id.ll_1).getVisibility());
    }
}
