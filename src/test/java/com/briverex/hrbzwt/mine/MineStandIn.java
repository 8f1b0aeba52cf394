package com.briverex.hrbzwt.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.briverex.hrbzwt.ConstantString;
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
    /**
     * Counter mixed into generated user names, together with part of nanoTime, to keep accounts
     * made in one run apart.
     */
    private static int next;

    private MineStandIn() {
    }

    /**
     * Sends a request to a path of the stand-in server as the app's pages do (a form post; a
     * multipart one when a file is given) and gives the answer.
     */
    public static JsonObject call(String path, String fileName, byte[] file, String... fields) {
        okhttp3.MultipartBody.Builder multipart = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        // fields are name/value pairs read two at a time; an odd count fails with an index error
        // on the last name. Both bodies are filled from the same pairs, but only one of them is
        // sent.
        for (int i = 0; i < fields.length; i += 2) {
            multipart.addFormDataPart(fields[i], fields[i + 1]);
            form.add(fields[i], fields[i + 1]);
        }
        if (file != null) {
            multipart.addFormDataPart("file", fileName, okhttp3.RequestBody.create(null, file));
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(StandIn.server().root() + path)
                .post(file == null ? form.build() : multipart.build()).build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(request).execute()) {
            // The answer must be a JSON object. An I/O failure becomes an AssertionError, so the
            // test fails at that point.
            return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Registers an account as the register screen does for a personal user (area 230000/230100/230103,
     * password 123456, question type "1", answer "哈尔滨", ID number idCard(phone)) and gives its row.
     */
    public static JsonObject newAccount(String phone) {
        String name = "tester" + (next++) + System.nanoTime() % 100000;
        // The code is requested first so that sentCode below has a type "1" SMS to wait for. The
        // register call sends its MD5, not the plain code.
        call("/v2/extra/authenticode", null, null, "appkey", "YOUR_APP_KEY", "type", "1", "phone", phone, "area_id", ConstantString.area_id);
        call("/v2/account/register", null, null, "appkey", "YOUR_APP_KEY", "user_name", name, "password", MD5.MD5("123456"),
                "radion_flag_two", "", "real_name", "李四", "id_card", idCard(phone), "phone", phone,
                "authenticode", MD5.MD5(sentCode(phone, "1")), "province", "230000", "city", "230100", "county", "230103",
                "address", "", "mail", "", "tel", "", "question_type", "1", "question", "", "answer", "哈尔滨", "flag", "1",
                "business_flag", "2", "business_name", "", "business_code", "", "business_person", "", "business_id_card", "",
                "business_zzcodenumber", "", "business_fax", "", "area_id", ConstantString.area_id);
        // The row returned is the one the server's store holds. Tests later read the app's changes
        // to password, phone or address through it.
        return StandIn.server().store.find("base", "accounts", a -> name.equals(Store.str(a, "user_name")));
    }

    /** A valid ID number (born 1990-01-01) that ends with the phone's last three digits and a check digit. */
    public static String idCard(String phone) {
        // The phone's last three digits follow the fixed prefix, so the phone needs at least three
        // characters, all digits for the sum below.
        String id = "23010219900101" + phone.substring(phone.length() - 3);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Weighted sum of the 17 digits; its remainder mod 11 picks the check character. For phone
        // 13900000004 the sum is 141, and 141 % 11 = 9 picks '3', giving 230102199001010043.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return id + "10X98765432".charAt(sum % 11);
    }

    /** The stand-in server, with the fixed outside hosts the wallet names pointed at it. */
    public static StandInServer wallet() {
        StandInServer s = StandIn.server();
        OkGo.HOSTS.put("https://ccdcapi.alipay.com", s.host());
        OkGo.HOSTS.put("http://zwfw.harbin.gov.cn", s.host());
        return s;
    }

    /**
     * Opens an e-wallet with one ICBC card for a signed-in account as the opening pages do (open, then
     * the SMS code) and gives it as the app reads it.
     */
    public static ICBCUserInfoModel newWallet(JsonObject account, long balanceFen) {
        String uid = Store.str(account, "uid");
        // The card number is derived from the uid, so each account gets its own. For example, uid
        // "1" gives 6222020000000000001; a non-numeric uid fails in parseLong.
        String card = "622202" + String.format("%013d", Long.parseLong(uid));
        JsonObject open = call("/v2/icbcEWalletOpenOrCloseAccount/settlementAccountOpen", null, null, "corp_medium_id", uid,
                "bind_medium", card, "cert_no", Store.str(account, "id_card"), "cust_name", Store.str(account, "real_name"),
                "mobile_no", Store.str(account, "phone"));
        // The verify step needs the send number and serial that the open call returned, plus the
        // code sent to the account's phone with type "wallet".
        call("/v2/icbcEWalletOpenOrCloseAccount/settlementAccountScodeVerify", null, null, "sms_send_no", Store.str(open, "smsSendNo"),
                "sms_scode", sentCode(Store.str(account, "phone"), "wallet"), "corp_serno_original", Store.str(open, "corpSerno"),
                "order_type", "1", "user_id", uid);
        // The medium id comes from the wallet row the verify step left in the store, found by
        // user_id.
        String medium = Store.str(StandIn.server().store.find("mine", "wallets", r -> uid.equals(Store.str(r, "user_id"))), "medium_id");
        if (balanceFen > 0) {
            String order = Store.str(call("/v2/icbcEWalletAccountOpe/settlementAccountRecharge", null, null, "user_id", uid,
                    "medium_id", medium, "bind_medium", card, "amount", String.valueOf(balanceFen)), "corpSerno");
            // Paying comes before the order query, so the query sees the order as paid.
            markPaid(order);
            call("/v2/icbcEWalletOrder/getICBCUserOrderInfoByOrderNo", null, null, "order_no", order);
        }
        // The user info is read only after any top-up, so the model carries the balance.
        return new Gson().fromJson(call("/v2/icbcEWalletUser/getICBCUserInfo", null, null, "user_id", uid), ICBCUserInfoModel.class);
    }

    /** The bank's side of a top-up: the order is paid (the billing stand-in answers unpaid until then). */
    public static void markPaid(String orderNo) {
        StandIn.server().store.find("mine", "orders", o -> orderNo.equals(Store.str(o, "order_no"))).addProperty("paid", true);
    }

    /** Signs an account in as the app's session. */
    public static void signIn(JsonObject account) {
        U.login_state = 1;
        U.uid = Store.str(account, "uid");
        // The store issues the token for the uid; screens then call the server with it as the
        // signed-in user.
        U.access_token = StandIn.server().store.login(U.uid);
    }

    /** Waits for the SMS code the stand-in server sent to a phone for a type. */
    public static String sentCode(String phone, String type) {
        // The SMS row may appear only after the request has returned, so this waits for it, then
        // looks the row up again to read its code.
        StandIn.await(() -> find(phone, type) != null);
        return Store.str(find(phone, type), "code");
    }

    private static JsonObject find(String phone, String type) {
        return StandIn.server().store.find("mine", "sms", r -> Store.str(r, "phone").equals(phone) && Store.str(r, "type").equals(type));
    }

    /** The message of the latest dialog, or null. */
    public static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives null when no dialog has shown or the dialog has no android.R.id.message view.
        TextView message = d == null ? null : (TextView) d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Lays a screen out as a frame would (spinners report their selection then); true. */
    public static boolean layout(Activity activity) {
        View d = activity.getWindow().getDecorView();
        // Measures at a fixed exact 480x800. Returning true lets a call lead a condition joined
        // with &&.
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 800);
        return true;
    }

    /**
     * Clears what signIn set, so the next test starts signed out.
     */
    public static void reset() {
        U.login_state = 0;
        U.uid = null;
        U.access_token = null;
    }
}
