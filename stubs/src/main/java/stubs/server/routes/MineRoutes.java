/* Stand-in backend (see stubs.server.StandInServer): the paths of the account area (mine):
 * log-in, register, SMS codes, password recovery and change, phone change and profile edit, all on
 * the accounts of base.accounts. A "sent" SMS code is kept in mine.sms (phone, type, code).
 * Real-name identity (mine.identities: uid, code, name, ...) gives the identity flags and face log-in.
 * "My" lists page the signed-in user's own complaints, consultations and evaluations as the service
 * routes store them (ServiceRoutes.mine, evaluations), the appointments booked through mydeclare
 * (mydeclare.appointments) and the favourites of the work guide (homepage.favorites). */
package stubs.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;

import stubs.server.Answer;
import stubs.server.Req;
import stubs.server.StandInServer;
import stubs.server.Store;

/**
 * Every path answers from the in-memory Store alone, and a verification code made here is only
 * generated and stored, never delivered to any phone, so a test that goes through register,
 * password recovery or a phone change must read the code from mine.sms itself.
 */
public final class MineRoutes {
    private static final Random RANDOM = new Random();
    /** Profile fields that register and modify_profile store as sent. */
    private static final String[] PROFILE = {"real_name", "id_card", "province", "city", "county", "address", "mail",
            "tel", "question_type", "question", "answer", "flag", "radion_flag", "radion_flag_two", "business_flag",
            "business_name", "business_code", "business_person", "business_id_card", "business_zzcodenumber",
            "business_fax"};

    private MineRoutes() {
    }

    static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.ISO_8859_1));
        return String.format("%032x", new BigInteger(1, d));
    }

    static JsonObject byName(StandInServer s, String name) {
        return s.store.find("base", "accounts", a -> name != null && name.equals(Store.str(a, "user_name")));
    }

    /** Whether md5Code is the MD5 of the last code sent to phone for type; a matched code is used up. */
    static boolean codeOk(StandInServer s, String phone, String type, String md5Code) throws Exception {
        JsonObject sent = s.store.find("mine", "sms", r -> Store.str(r, "phone").equals(phone) && Store.str(r, "type").equals(type));
        if (sent == null || !md5(Store.str(sent, "code")).equalsIgnoreCase(md5Code == null ? "" : md5Code)) {
            return false;
        }
        s.store.remove("mine", "sms", r -> r == sent);
        return true;
    }

    static JsonObject session(StandInServer s, JsonObject account) {
        JsonObject session = new JsonObject();
        session.addProperty("uid", Store.str(account, "uid"));
        session.addProperty("access_token", s.store.login(Store.str(account, "uid")));
        session.addProperty("expires_in", "7200");
        return session;
    }

    /** A one-time ticket (uuid) for the next step of a password reset or a phone change. */
    static JsonObject ticket(StandInServer s, JsonObject account, String kind) {
        JsonObject t = new JsonObject();
        t.addProperty("uuid", java.util.UUID.randomUUID().toString());
        t.addProperty("uid", Store.str(account, "uid"));
        t.addProperty("kind", kind);
        s.store.add("mine", "tickets", t);
        JsonObject out = new JsonObject();
        out.addProperty("uuid", Store.str(t, "uuid"));
        out.addProperty("expires_in", "600");
        return out;
    }

    static JsonObject useTicket(StandInServer s, String uuid, String kind) {
        JsonObject t = s.store.find("mine", "tickets", r -> Store.str(r, "uuid").equals(uuid) && Store.str(r, "kind").equals(kind));
        if (t == null) {
            return null;
        }
        s.store.remove("mine", "tickets", r -> r == t);
        return s.store.find("base", "accounts", a -> Store.str(a, "uid").equals(Store.str(t, "uid")));
    }

    static JsonObject result(boolean ok, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("result", String.valueOf(ok));
        JsonObject o = Answer.ok(r);
        o.addProperty("error_msg", msg);
        return o;
    }

    /** The name of the department that handles a matter (mydeclare.projects), as the department lists give it. */
    static String departmentName(StandInServer s, String processKey) {
        JsonObject p = s.store.find("mydeclare", "projects", x -> Store.str(x, "processKey").equals(processKey));
        return ServiceRoutes.departmentName(s, p == null ? "-" : Store.str(p, "department_id"));
    }

    static void copyProfile(Req req, JsonObject account) {
        for (String f : PROFILE) {
            if (req.get(f) != null) {
                account.addProperty(f, req.get(f));
            }
        }
    }

    static JsonObject areas(StandInServer s, String parent) {
        return Answer.ok(s.store.select("mine", "areas", a -> Store.str(a, "parent_code").equals(parent)));
    }

    /** One page of the signed-in user's rows, as rows gives them for the user's uid. */
    static JsonObject mine(StandInServer s, Req req, java.util.function.Function<String, JsonArray> rows) {
        JsonObject account = BaseRoutes.account(s, req);
        if (account == null) {
            return BaseRoutes.loginExpired();
        }
        return Answer.ok(Store.page(rows.apply(Store.str(account, "uid")), req.getInt("page", 0), req.getInt("page_size", 15)));
    }

    public static void register(StandInServer s) {
        MineWallet.register(s);
        MineLicence.register(s);
        MineMaterial.register(s);
        MineRisk.register(s);
        s.on(StandInServer.ROOT + "/v2/personal/complaints", req -> mine(s, req, uid -> ServiceRoutes.mine(s, "complaint", uid)));
        // favourites are kept where the work guide's "collect" stores them (homepage.favorites)
        s.on(StandInServer.ROOT + "/v3/personal/favorites", req -> mine(s, req,
                uid -> s.store.select("homepage", "favorites", r -> uid.equals(Store.str(r, "uid")))));
        s.on(StandInServer.ROOT + "/v2/personal/consults", req -> mine(s, req, uid -> ServiceRoutes.mine(s, "consult", uid)));
        s.on(StandInServer.WEB + "/evaluation/getEvaList", req -> mine(s, req, uid -> ServiceRoutes.evaluations(s, uid)));
        s.on(StandInServer.ROOT + "/v2/appnhjk/projects/user_appointment", req -> {
            String uid = req.get("user_id", "");
            JsonArray out = new JsonArray();
            for (com.google.gson.JsonElement e : s.store.select("mydeclare", "appointments", r -> uid.equals(Store.str(r, "user_id")))) {
                JsonObject a = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("ins_name", Store.str(a, "processName"));
                row.addProperty("createTime", Store.str(a, "create_time"));
                row.addProperty("apptime", Store.str(a, "select_time"));
                row.addProperty("flag", "已预约");
                row.addProperty("simple_name", Store.str(a, "department_name"));
                out.add(row);
            }
            // this list counts pages from 1
            return Answer.ok(Store.page(out, Math.max(0, req.getInt("page", 1) - 1), req.getInt("page_size", 15)));
        });
        s.on(StandInServer.ROOT + "/v2/identity/yanzheng", req -> {
            String uid = req.get("user_id", "");
            JsonObject account = s.store.find("base", "accounts", a -> uid.equals(Store.str(a, "uid")));
            if (account == null) {
                return Answer.error(20011, "登录已过期，请重新登录");
            }
            JsonObject identity = s.store.find("mine", "identities", i -> uid.equals(Store.str(i, "uid")));
            // bangding: "2" no real-name identity yet, "1" identity and an e-wallet, "0" identity without one;
            // yanchong: "1" the identity matches the account's name and ID number, else "0"
            JsonObject flags = new JsonObject();
            flags.addProperty("bangding", identity == null ? "2"
                    : s.store.find("mine", "wallets", w -> uid.equals(Store.str(w, "user_id"))) != null ? "1" : "0");
            flags.addProperty("yanchong", identity != null && Store.str(identity, "code").equals(Store.str(account, "id_card"))
                    && Store.str(identity, "name").equals(Store.str(account, "real_name")) ? "1" : "0");
            return Answer.ok(flags);
        });
        s.on(StandInServer.ROOT + "/v2/identity/saveidentity", req -> {
            JsonObject account = s.store.find("base", "accounts", a -> req.get("code", "").equals(Store.str(a, "id_card")));
            if (account == null || req.get("base64", "").isEmpty()) {
                return Answer.ok("fail");
            }
            String uid = Store.str(account, "uid");
            s.store.remove("mine", "identities", i -> uid.equals(Store.str(i, "uid")));
            JsonObject identity = new JsonObject();
            identity.addProperty("uid", uid);
            for (String f : new String[]{"code", "name", "Sex", "Nation", "Bron", "Address"}) {
                identity.addProperty(f, req.get(f, ""));
            }
            s.store.add("mine", "identities", identity);
            return Answer.ok("success");
        });
        // face comparison itself is a device/cloud service: any face image counts as a match for an
        // account whose identity card was uploaded
        s.on(StandInServer.ROOT + "/v2/identity/face_login", req -> {
            JsonObject identity = s.store.find("mine", "identities", i -> req.get("id_card", "").equals(Store.str(i, "code")));
            if (identity == null) {
                return Answer.error(30008, "未找到该身份证号的实名信息");
            }
            JsonObject r = new JsonObject();
            r.addProperty("face_than", req.get("face_ba64", "").isEmpty() ? "1" : "0");
            r.addProperty("login_flag", "0");
            r.addProperty("uid", Store.str(identity, "uid"));
            r.addProperty("access_token", s.store.login(Store.str(identity, "uid")));
            return Answer.ok(r);
        });
        s.on(StandInServer.ROOT + "/v2/extra/bbsj", req -> {
            JsonObject version = s.store.find("mine", "versions", v -> req.get("NOFlag", "new").equals(Store.str(v, "NOFlag")));
            return version == null ? Answer.error(30009, "暂无版本信息") : Answer.ok(version);
        });
        s.on(StandInServer.ROOT + "/v2/account/login", req -> {
            JsonObject account = byName(s, req.get("user_name", ""));
            if (account == null || !req.get("password", "").equalsIgnoreCase(Store.str(account, "password"))) {
                return Answer.error(10001, "用户名或密码错误");
            }
            return Answer.ok(session(s, account));
        });
        s.on(StandInServer.ROOT + "/v2/extra/authenticode", req -> {
            String phone = req.get("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return Answer.error(30001, "手机号格式不正确");
            }
            s.store.remove("mine", "sms", r -> Store.str(r, "phone").equals(phone) && Store.str(r, "type").equals(req.get("type", "")));
            JsonObject sms = new JsonObject();
            sms.addProperty("phone", phone);
            sms.addProperty("type", req.get("type", ""));
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            s.store.add("mine", "sms", sms);
            return Answer.ok(null);
        });
        s.on(StandInServer.ROOT + "/v2/reg_areas/provinces", req -> areas(s, ""));
        s.on(StandInServer.ROOT + "/v2/reg_areas/cities", req -> areas(s, req.get("province_code", "-")));
        s.on(StandInServer.ROOT + "/v2/reg_areas/districts", req -> areas(s, req.get("city_code", "-")));
        s.on(StandInServer.ROOT + "/v2/account/register", req -> {
            if (req.get("user_name", "").isEmpty() || byName(s, req.get("user_name")) != null) {
                return Answer.error(30002, "用户名已存在");
            }
            if (!codeOk(s, req.get("phone", ""), "1", req.get("authenticode"))) {
                return Answer.error(30003, "验证码错误");
            }
            JsonObject account = new JsonObject();
            account.addProperty("uid", s.store.newId());
            account.addProperty("user_name", req.get("user_name"));
            account.addProperty("password", req.get("password", ""));
            account.addProperty("phone", req.get("phone"));
            copyProfile(req, account);
            // a new account has every profile field the profile screens read, sent or not
            for (String f : PROFILE) {
                if (!account.has(f)) {
                    account.addProperty(f, "");
                }
            }
            s.store.add("base", "accounts", account);
            return Answer.ok(session(s, account));
        });
        s.on(StandInServer.ROOT + "/v2/account/password_protect", req -> {
            JsonObject account = byName(s, req.get("account"));
            if (account == null) {
                return Answer.error(30004, "用户不存在");
            }
            return Answer.ok(Store.str(account, "question_type").isEmpty() ? "phone" : "phone,question");
        });
        s.on(StandInServer.ROOT + "/v2/account/password_phone", req -> {
            JsonObject account = byName(s, req.get("account"));
            if (account == null || !Store.str(account, "phone").equals(req.get("phone"))) {
                return Answer.error(30005, "手机号与账号不符");
            }
            if (!codeOk(s, req.get("phone"), "2", req.get("authenticode"))) {
                return Answer.error(30003, "验证码错误");
            }
            return Answer.ok(ticket(s, account, "reset"));
        });
        s.on(StandInServer.ROOT + "/v2/account/password_question", req -> {
            JsonObject account = byName(s, req.get("account"));
            if (account == null) {
                return Answer.error(30004, "用户不存在");
            }
            JsonObject q = new JsonObject();
            q.addProperty("question_type", Store.str(account, "question_type"));
            q.addProperty("question", Store.str(account, "question"));
            return Answer.ok(q);
        });
        s.on(StandInServer.ROOT + "/v2/account/forget_answer", req -> {
            JsonObject account = byName(s, req.get("account"));
            if (account == null || Store.str(account, "answer").isEmpty() || !Store.str(account, "answer").equals(req.get("answer"))) {
                return Answer.error(30006, "密保答案错误");
            }
            return Answer.ok(ticket(s, account, "reset"));
        });
        s.on(StandInServer.ROOT + "/v2/account/reset_password", req -> {
            JsonObject account = useTicket(s, req.get("uuid", ""), "reset");
            if (account == null) {
                return Answer.error(30007, "验证已失效，请重新找回");
            }
            account.addProperty("password", req.get("new_password", ""));
            return result(true, "");
        });
        s.on(StandInServer.ROOT + "/v2/account/change_password", req -> {
            JsonObject account = BaseRoutes.account(s, req);
            if (account == null) {
                return BaseRoutes.loginExpired();
            }
            if (!Store.str(account, "password").equalsIgnoreCase(req.get("old_password", ""))) {
                return result(false, "原密码错误");
            }
            account.addProperty("password", req.get("new_password", ""));
            return result(true, "");
        });
        s.on(StandInServer.ROOT + "/v2/account/untie_phone", req -> {
            JsonObject account = BaseRoutes.account(s, req);
            if (account == null) {
                return BaseRoutes.loginExpired();
            }
            if (!Store.str(account, "phone").equals(req.get("old_phone"))) {
                return Answer.error(30005, "原手机号不正确");
            }
            if (!codeOk(s, req.get("old_phone"), "3", req.get("authenticode"))) {
                return Answer.error(30003, "验证码错误");
            }
            return Answer.ok(ticket(s, account, "phone"));
        });
        s.on(StandInServer.ROOT + "/v2/account/bind_phone", req -> {
            JsonObject account = BaseRoutes.account(s, req);
            if (account == null) {
                return BaseRoutes.loginExpired();
            }
            if (!codeOk(s, req.get("new_phone"), "4", req.get("authenticode"))) {
                return Answer.error(30003, "验证码错误");
            }
            JsonObject ticketOwner = useTicket(s, req.get("uuid", ""), "phone");
            if (ticketOwner != account) {
                return result(false, "请先验证原手机号");
            }
            account.addProperty("phone", req.get("new_phone"));
            return result(true, "");
        });
        s.on(StandInServer.ROOT + "/v2/personal/modify_profile", req -> {
            JsonObject account = BaseRoutes.account(s, req);
            if (account == null) {
                return BaseRoutes.loginExpired();
            }
            copyProfile(req, account);
            JsonObject profile = account.deepCopy();
            profile.remove("password");
            return Answer.ok(profile);
        });
    }
}
