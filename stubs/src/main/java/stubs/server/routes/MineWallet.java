/* Stand-in backend (see stubs.server.StandInServer): the bank e-wallet of the account area, a
 * stand-in for the bank's gateway and for the public card-BIN service. Data: mine.wallets (one a
 * user: medium_id, balance in fen), mine.cards (bound cards), mine.bills (the account's entries),
 * mine.orders (top-ups), mine.pending (an opening or binding waiting for its SMS code), mine.bins
 * and mine.banks. The bank's payment is a billing service: a top-up order stays unpaid (its status
 * query answers "-1", not paid, and credits nothing) until a test's own call on the Store sets the
 * order's "paid" to true; the next status query then credits the wallet once.
 * Every wallet path acts only for the signed-in user (the session of access_token; the app's wallet
 * pages send none, so the user_id they send, which must have a live session) and on that user's
 * own wallet and bound cards. */
package stubs.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubs.server.Answer;
import stubs.server.Req;
import stubs.server.StandInServer;
import stubs.server.Store;

/**
 * No bank is reached: opening, binding, top-up and withdrawal only change rows and the balance
 * string in the Store. A wallet SMS code is only stored, for a test to read from mine.sms, and a
 * card counts as supported only when its number starts with a prefix kept in mine.bins.
 */
final class MineWallet {
    private static final String ROOT = StandInServer.ROOT;

    private MineWallet() {
    }

    static JsonObject gateway(boolean success, String returnCode, String returnMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("returnCode", returnCode);
        o.addProperty("returnMsg", returnMsg);
        return o;
    }

    static JsonObject wallet(StandInServer s, String mediumId) {
        return s.store.find("mine", "wallets", w -> Store.str(w, "medium_id").equals(mediumId));
    }

    /** Whether uid is the request's signed-in user. */
    static boolean signedIn(StandInServer s, Req req, String uid) {
        String token = req.get("access_token");
        return !uid.isEmpty() && (token != null ? uid.equals(s.store.uidOf(token)) : s.store.signedIn(uid));
    }

    /** The wallet of medium_id when it is the signed-in user's own (user_id or corp_medium_id, when sent), else null. */
    static JsonObject own(StandInServer s, Req req, String mediumId) {
        JsonObject w = wallet(s, mediumId);
        String uid = w == null ? "" : Store.str(w, "user_id");
        return w != null && req.get("user_id", req.get("corp_medium_id", uid)).equals(uid) && signedIn(s, req, uid) ? w : null;
    }

    static boolean bound(StandInServer s, JsonObject wallet, String cardNo) {
        return s.store.find("mine", "cards", c -> Store.str(c, "medium_id").equals(Store.str(wallet, "medium_id"))
                && Store.str(c, "bind_medium").equals(cardNo)) != null;
    }

    static JsonObject bin(StandInServer s, String cardNo) {
        return s.store.find("mine", "bins", b -> cardNo != null && cardNo.startsWith(Store.str(b, "prefix")));
    }

    static long fen(Req req) {
        try {
            return Long.parseLong(req.get("amount", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void bill(StandInServer s, JsonObject wallet, long amount, String drcrf, String remarks) {
        Date now = new Date();
        JsonObject row = new JsonObject();
        row.addProperty("mediumId", Store.str(wallet, "medium_id"));
        row.addProperty("busidate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now));
        row.addProperty("busitime", new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(now));
        row.addProperty("amount", String.valueOf(amount));
        row.addProperty("drcrf", drcrf);
        row.addProperty("remarks", remarks);
        row.addProperty("balance", Store.str(wallet, "balance"));
        row.addProperty("rowRecord", s.store.newId());
        s.store.add("mine", "bills", row);
    }

    static void addBalance(JsonObject wallet, long fen) {
        wallet.addProperty("balance", String.valueOf(Long.parseLong(Store.str(wallet, "balance")) + fen));
    }

    static JsonObject card(JsonObject pending) {
        JsonObject c = new JsonObject();
        c.addProperty("medium_id", Store.str(pending, "medium_id"));
        c.addProperty("bind_medium", Store.str(pending, "bind_medium"));
        c.addProperty("bind_mobile", Store.str(pending, "mobile_no"));
        c.addProperty("status", "1");
        return c;
    }

    /** An opening or binding that waits for its SMS code (kept in mine.sms, type "wallet"). */
    static JsonObject pending(StandInServer s, Req req, String kind, String mediumId) {
        JsonObject p = new JsonObject();
        p.addProperty("corpSerno", "CS" + s.store.newId());
        p.addProperty("smsSendNo", "SMS" + s.store.newId());
        p.addProperty("kind", kind);
        p.addProperty("medium_id", mediumId);
        for (String f : new String[]{"corp_medium_id", "bind_medium", "cert_no", "cust_name", "mobile_no"}) {
            p.addProperty(f, req.get(f, ""));
        }
        s.store.add("mine", "pending", p);
        sendCode(s, Store.str(p, "mobile_no"));
        JsonObject o = gateway(true, "0", "");
        o.addProperty("corpSerno", Store.str(p, "corpSerno"));
        o.addProperty("smsSendNo", Store.str(p, "smsSendNo"));
        return o;
    }

    static void sendCode(StandInServer s, String phone) {
        s.store.remove("mine", "sms", r -> Store.str(r, "phone").equals(phone) && Store.str(r, "type").equals("wallet"));
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("type", "wallet");
        sms.addProperty("code", String.format("%06d", new java.util.Random().nextInt(1000000)));
        s.store.add("mine", "sms", sms);
    }

    static void register(StandInServer s) {
        s.on(ROOT + "/v2/icbcEWalletUser/getICBCUserInfo", req -> {
            if (!signedIn(s, req, req.get("user_id", ""))) {
                return gateway(false, "1", "请先登录");
            }
            JsonObject w = s.store.find("mine", "wallets", r -> Store.str(r, "user_id").equals(req.get("user_id", "")));
            JsonObject o = gateway(true, "0", "");
            JsonObject info = new JsonObject();
            if (w != null) {
                for (String f : new String[]{"medium_id", "cust_name", "cert_no", "mobile_no", "user_id"}) {
                    info.addProperty(f, Store.str(w, f));
                }
            }
            o.add("info", info);
            return o;
        });
        s.on(ROOT + "/v2/icbcEWalletQuery/settlementAccountbindingQuery", req -> {
            String medium = req.get("medium_id", "");
            boolean mine = own(s, req, medium) != null;
            JsonObject o = gateway(mine, mine ? "0" : "1", mine ? "" : "账户不存在");
            JsonArray list = s.store.select("mine", "cards", c -> mine && Store.str(c, "medium_id").equals(medium));
            o.addProperty("recordNum", list.size());
            o.add("list", list);
            return o;
        });
        s.on("/validateAndCacheCardInfo.json", req -> {
            JsonObject b = bin(s, req.get("cardNo"));
            JsonObject o = new JsonObject();
            o.addProperty("validated", b != null);
            o.addProperty("key", req.get("cardNo", ""));
            if (b != null) {
                o.addProperty("bank", Store.str(b, "bank"));
                o.addProperty("cardType", Store.str(b, "cardType"));
            }
            o.addProperty("stat", "ok");
            return o;
        });
        s.on(ROOT + "/v2/icbc/getIcbcOtherBankInfoByCode", req -> {
            JsonObject bank = s.store.find("mine", "banks", b -> Store.str(b, "bank_code").equals(req.get("bank_code", "")));
            JsonObject o = gateway(bank != null, bank == null ? "1" : "0", bank == null ? "未知银行" : "");
            if (bank != null) {
                o.add("info", bank);
            }
            return o;
        });
        s.on(ROOT + "/v2/icbcEWalletQuery/settlementAccountBalanceQuery", req -> {
            JsonObject w = own(s, req, req.get("medium_id", ""));
            JsonObject o = gateway(w != null, w == null ? "1" : "0", w == null ? "账户不存在" : "");
            o.addProperty("accountBalance", w == null ? "0" : Store.str(w, "balance"));
            return o;
        });
        s.on(ROOT + "/v2/icbcEWalletAccountBindingCard/settlementAccountUnbinding", req -> {
            boolean removed = own(s, req, req.get("medium_id", "")) != null
                    && s.store.remove("mine", "cards", c -> Store.str(c, "medium_id").equals(req.get("medium_id", ""))
                    && Store.str(c, "bind_medium").equals(req.get("bind_medium", "")));
            JsonObject o = gateway(true, removed ? "0" : "1", removed ? "" : "该银行卡未绑定");
            o.addProperty("returnCode", removed ? 0 : 1);
            return o;
        });
        s.on(ROOT + "/v2/icbcEWalletQuery/settlementAccountDetailQuery", req -> {
            String medium = own(s, req, req.get("medium_id", "")) == null ? "-" : req.get("medium_id", "");
            String begin = req.get("begin_date", "");
            String end = req.get("end_date", "");
            JsonArray rows = s.store.select("mine", "bills", b -> Store.str(b, "mediumId").equals(medium)
                    && Store.str(b, "busidate").compareTo(begin) >= 0 && Store.str(b, "busidate").compareTo(end) <= 0);
            JsonArray out = new JsonArray();
            boolean after = !"3".equals(req.get("query_mode"));
            for (JsonElement e : rows) {
                if (after && out.size() < 10) {
                    out.add(e);
                }
                if (Store.str(e.getAsJsonObject(), "rowRecord").equals(req.get("pn_rowRecord", ""))) {
                    after = true;
                }
            }
            JsonObject o = gateway(true, "0", "");
            o.add("orderDetail", out);
            return o;
        });
        s.on(ROOT + "/v2/icbcEWalletOpenOrCloseAccount/settlementAccountOpen", req -> {
            if (!signedIn(s, req, req.get("corp_medium_id", ""))) {
                return gateway(false, "1", "请先登录");
            }
            if (s.store.find("mine", "wallets", w -> Store.str(w, "user_id").equals(req.get("corp_medium_id", ""))) != null) {
                return gateway(false, "2", "该用户已开户");
            }
            if (bin(s, req.get("bind_medium")) == null) {
                return gateway(false, "1", "不支持该银行卡");
            }
            return pending(s, req, "open", "");
        });
        s.on(ROOT + "/v2/icbcEWalletAccountBindingCard/settlementAccountBinding", req -> {
            String medium = req.get("medium_id", "");
            if (own(s, req, medium) == null) {
                return gateway(false, "1", "账户不存在");
            }
            if (s.store.find("mine", "cards", c -> Store.str(c, "medium_id").equals(medium)
                    && Store.str(c, "bind_medium").equals(req.get("bind_medium", ""))) != null) {
                return gateway(false, "2", "该银行卡已绑定");
            }
            return pending(s, req, "bind", medium);
        });
        s.on(ROOT + "/v2/icbcEWalletOpenOrCloseAccount/settlementAccountScodeSend", req -> {
            JsonObject p = s.store.find("mine", "pending", r -> Store.str(r, "corpSerno").equals(req.get("corp_serno_original", "")));
            if (p == null || !signedIn(s, req, Store.str(p, "corp_medium_id"))) {
                return gateway(false, "1", "业务不存在");
            }
            sendCode(s, Store.str(p, "mobile_no"));
            return gateway(true, "0", "");
        });
        s.on(ROOT + "/v2/icbcEWalletOpenOrCloseAccount/settlementAccountScodeVerify", req -> {
            JsonObject p = s.store.find("mine", "pending", r -> Store.str(r, "corpSerno").equals(req.get("corp_serno_original", ""))
                    && Store.str(r, "smsSendNo").equals(req.get("sms_send_no", "")));
            if (p == null || !req.get("user_id", "").equals(Store.str(p, "corp_medium_id")) || !signedIn(s, req, req.get("user_id", ""))) {
                return gateway(false, "1", "业务不存在");
            }
            JsonObject sent = s.store.find("mine", "sms", r -> Store.str(r, "phone").equals(Store.str(p, "mobile_no")) && Store.str(r, "type").equals("wallet"));
            if (sent == null || !Store.str(sent, "code").equals(req.get("sms_scode", ""))) {
                return gateway(false, "2", "验证码错误");
            }
            s.store.remove("mine", "sms", r -> r == sent);
            s.store.remove("mine", "pending", r -> r == p);
            if (Store.str(p, "kind").equals("open")) {
                JsonObject w = new JsonObject();
                w.addProperty("medium_id", "M" + s.store.newId());
                w.addProperty("user_id", Store.str(p, "corp_medium_id"));
                w.addProperty("cust_name", Store.str(p, "cust_name"));
                w.addProperty("cert_no", Store.str(p, "cert_no"));
                w.addProperty("mobile_no", Store.str(p, "mobile_no"));
                w.addProperty("balance", "0");
                s.store.add("mine", "wallets", w);
                p.addProperty("medium_id", Store.str(w, "medium_id"));
            }
            s.store.add("mine", "cards", card(p));
            return gateway(true, "0", "");
        });
        s.on(ROOT + "/v2/icbcEWalletAccountOpe/settlementAccountRecharge", req -> {
            JsonObject w = own(s, req, req.get("medium_id", ""));
            if (w == null || !bound(s, w, req.get("bind_medium", "")) || fen(req) <= 0) {
                return gateway(false, "1", w == null ? "账户不存在" : fen(req) <= 0 ? "金额不正确" : "该银行卡未绑定");
            }
            JsonObject order = new JsonObject();
            order.addProperty("order_no", "OR" + s.store.newId());
            order.addProperty("medium_id", Store.str(w, "medium_id"));
            order.addProperty("amount", fen(req));
            order.addProperty("paid", false);
            s.store.add("mine", "orders", order);
            JsonObject o = gateway(true, "0", "");
            o.addProperty("corpSerno", Store.str(order, "order_no"));
            return o;
        });
        s.on(ROOT + "/v2/icbcEWalletOrder/getICBCUserOrderInfoByOrderNo", req -> {
            JsonObject order = s.store.find("mine", "orders", r -> Store.str(r, "order_no").equals(req.get("order_no", "")));
            JsonObject w = order == null ? null : own(s, req, Store.str(order, "medium_id"));
            if (w == null) {
                return gateway(false, "1", "订单不存在");
            }
            if (!order.get("paid").getAsBoolean()) {
                return gateway(true, "-1", "未支付");
            }
            if (!order.has("credited")) {
                order.addProperty("credited", true);
                addBalance(w, order.get("amount").getAsLong());
                bill(s, w, order.get("amount").getAsLong(), "2", "充值");
            }
            return gateway(true, "0", "");
        });
        s.on(ROOT + "/v2/icbcEWalletAccountOpe/settlementAccountWithdraw", req -> {
            JsonObject w = own(s, req, req.get("medium_id", ""));
            if (w == null || !bound(s, w, req.get("bind_medium", "")) || fen(req) <= 0) {
                return gateway(false, "1", w == null ? "账户不存在" : fen(req) <= 0 ? "金额不正确" : "该银行卡未绑定");
            }
            if (fen(req) > Long.parseLong(Store.str(w, "balance"))) {
                return gateway(false, "2", "余额不足");
            }
            addBalance(w, -fen(req));
            bill(s, w, fen(req), "1", "提现");
            JsonObject o = gateway(true, "0", "");
            o.addProperty("corpSerno", "WD" + s.store.newId());
            return o;
        });
        s.on(ROOT + "/v2/icbcEWalletOpenOrCloseAccount/settlementAccountCloseAccept", req -> {
            String medium = req.get("medium_id", "");
            if (own(s, req, medium) == null || !s.store.remove("mine", "wallets", w -> Store.str(w, "medium_id").equals(medium))) {
                return gateway(false, "1", "账户不存在");
            }
            s.store.remove("mine", "cards", c -> Store.str(c, "medium_id").equals(medium));
            return gateway(true, "0", "销户申请已受理");
        });
    }
}
