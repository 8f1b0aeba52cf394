package com.briverex.hrbzwt.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.briverex.hrbzwt.StandIn;
import com.briverex.hrbzwt.util.MD5;
import com.briverex.hrbzwt.util.U;
import com.briverex.hrbzwt.mine.model.ICBCUserInfoModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;
import stubs.server.Store;

/** Test helper of the account area: fresh accounts on the stand-in server, sent SMS codes, dialogs. */
public final class MineStandIn {
    private static int next;

    private MineStandIn() {
    }

    /** Adds an account (password 123456) and gives its row; question type "1", answer "哈尔滨". */
    public static JsonObject newAccount(String phone) {
        JsonObject a = new JsonObject();
        a.addProperty("uid", StandIn.server().store.newId());
        a.addProperty("user_name", "tester" + (next++) + System.nanoTime() % 100000);
        a.addProperty("password", MD5.MD5("123456"));
        a.addProperty("real_name", "李四");
        a.addProperty("id_card", "230102199001011230");
        a.addProperty("phone", phone);
        a.addProperty("question_type", "1");
        a.addProperty("answer", "哈尔滨");
        a.addProperty("flag", "1");
        for (String f : new String[]{"radion_flag", "radion_flag_two", "province", "city", "county", "address", "mail", "tel",
                "question", "business_flag", "business_name", "business_code", "business_person", "business_id_card",
                "business_zzcodenumber", "business_fax"}) {
            a.addProperty(f, "");
        }
        StandIn.server().store.add("base", "accounts", a);
        return a;
    }

    /** The stand-in server, with the fixed outside hosts the wallet names pointed at it. */
    public static StandInServer wallet() {
        StandInServer s = StandIn.server();
        OkGo.HOSTS.put("https://ccdcapi.alipay.com", s.host());
        OkGo.HOSTS.put("http://zwfw.harbin.gov.cn", s.host());
        return s;
    }

    /** Adds an e-wallet with one ICBC card for an account and gives it as the app reads it. */
    public static ICBCUserInfoModel newWallet(JsonObject account, long balanceFen) {
        String medium = "M" + StandIn.server().store.newId();
        JsonObject w = new JsonObject();
        w.addProperty("medium_id", medium);
        w.addProperty("user_id", Store.str(account, "uid"));
        w.addProperty("cust_name", Store.str(account, "real_name"));
        w.addProperty("cert_no", Store.str(account, "id_card"));
        w.addProperty("mobile_no", Store.str(account, "phone"));
        w.addProperty("balance", String.valueOf(balanceFen));
        StandIn.server().store.add("mine", "wallets", w);
        JsonObject c = new JsonObject();
        c.addProperty("medium_id", medium);
        c.addProperty("bind_medium", "622202" + medium.substring(1) + "0000000");
        c.addProperty("bind_mobile", Store.str(account, "phone"));
        StandIn.server().store.add("mine", "cards", c);
        JsonObject info = new JsonObject();
        info.addProperty("success", true);
        info.add("info", w);
        return new Gson().fromJson(info, ICBCUserInfoModel.class);
    }

    /** Signs an account in as the app's session. */
    public static void signIn(JsonObject account) {
        U.login_state = 1;
        U.uid = Store.str(account, "uid");
        U.access_token = StandIn.server().store.login(U.uid);
    }

    /** Waits for the SMS code the stand-in server sent to a phone for a type. */
    public static String sentCode(String phone, String type) {
        StandIn.await(() -> find(phone, type) != null);
        return Store.str(find(phone, type), "code");
    }

    private static JsonObject find(String phone, String type) {
        return StandIn.server().store.find("mine", "sms", r -> Store.str(r, "phone").equals(phone) && Store.str(r, "type").equals(type));
    }

    /** The message of the latest dialog, or null. */
    public static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null ? null : (TextView) d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Lays a screen out as a frame would (spinners report their selection then); true. */
    public static boolean layout(Activity activity) {
        View d = activity.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 800);
        return true;
    }

    public static void reset() {
        U.login_state = 0;
        U.uid = null;
        U.access_token = null;
    }
}
