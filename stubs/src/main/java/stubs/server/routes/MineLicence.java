/* Stand-in backend (see stubs.server.StandInServer): the e-licence library of the account area.
 * mine.licences holds each user's licences (uid, id = share_id, library_id, share, names, data
 * rows, authenticated); an authentication is allowed once a day a licence (mine.licence_log). */
package stubs.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import stubs.server.Answer;
import stubs.server.Req;
import stubs.server.StandInServer;
import stubs.server.Store;

/**
 * Every route resolves the user through user, which takes userId or user_id, but only when the
 * token maps to that same uid. When userId is present, selectLicence lists only the ids of
 * authenticated licences and selectNum only checks the daily limit. Otherwise selectNum, like the
 * AUTHENTICATE routes, finds the licence by library id or libraryName and calls authenticate. That
 * call sets authenticated and logs today's date, so doneToday refuses another try until the local
 * date changes. The AUTHENTICATE routes also require any realName and idCard sent to match the
 * account.
 */
final class MineLicence {
    private static final String[] AUTHENTICATE = {"selectMarriage", "selectIdCard", "selectBusiness", "selectHygiene"};
    private static final String[] PREVIEW = {"previewHydjsm", "previewSfz", "previewYyzz", "previewWsxkz", "previewLicence"};

    private MineLicence() {
    }

    static JsonObject result(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    /** The user of the request (userId or user_id) when its token is that user's session, else null. */
    static String user(StandInServer s, Req req) {
        String uid = req.get("userId", req.get("user_id", ""));
        return !uid.isEmpty() && uid.equals(s.store.uidOf(req.get("token"))) ? uid : null;
    }

    static String library(Req req) {
        return req.get("libraryId", req.get("library_id", ""));
    }

    static JsonObject licence(StandInServer s, String uid, Req req) {
        String id = library(req);
        String name = req.get("libraryName", "");
        return s.store.find("mine", "licences", l -> uid.equals(Store.str(l, "uid"))
                && (id.equals(Store.str(l, "id")) || name.equals(Store.str(l, "share_another_name"))));
    }

    static boolean doneToday(StandInServer s, String uid, String id) {
        String today = LocalDate.now().toString();
        return s.store.find("mine", "licence_log", r -> uid.equals(Store.str(r, "uid")) && id.equals(Store.str(r, "id"))
                && today.equals(Store.str(r, "date"))) != null;
    }

    static JsonObject authenticate(StandInServer s, String uid, JsonObject licence) {
        licence.addProperty("authenticated", true);
        JsonObject log = new JsonObject();
        log.addProperty("uid", uid);
        log.addProperty("id", Store.str(licence, "id"));
        log.addProperty("date", LocalDate.now().toString());
        s.store.add("mine", "licence_log", log);
        return Answer.ok(result("000000", "认证成功"));
    }

    static void register(StandInServer s) {
        s.on(StandInServer.ROOT + "/licence/selectLicence", req -> {
            String uid = user(s, req);
            if (uid == null) {
                return BaseRoutes.loginExpired();
            }
            boolean old = req.get("userId") != null;
            JsonArray data = new JsonArray();
            for (JsonElement e : s.store.select("mine", "licences", l -> uid.equals(Store.str(l, "uid")))) {
                JsonObject l = e.getAsJsonObject();
                if (!old) {
                    data.add(l);
                } else if (l.has("authenticated") && l.get("authenticated").getAsBoolean()) {
                    JsonObject id = new JsonObject();
                    id.addProperty("id", Store.str(l, "id"));
                    data.add(id);
                }
            }
            JsonObject r = result("000000", "");
            r.add("data", data);
            return Answer.ok(r);
        });
        s.on(StandInServer.ROOT + "/licence/selectNum", req -> {
            String uid = user(s, req);
            if (uid == null) {
                return BaseRoutes.loginExpired();
            }
            if (doneToday(s, uid, library(req))) {
                return Answer.ok(result("000096", "今天已经认证过,每天只能认证一次"));
            }
            if (req.get("userId") != null) {
                return Answer.ok(result("000000", ""));
            }
            JsonObject licence = licence(s, uid, req);
            return licence == null ? Answer.ok(result("000001", "认证失败，未找到与用户信息相符数据")) : authenticate(s, uid, licence);
        });
        for (String path : AUTHENTICATE) {
            s.on(StandInServer.ROOT + "/licence/" + path, req -> {
                String uid = user(s, req);
                if (uid == null) {
                    return BaseRoutes.loginExpired();
                }
                JsonObject account = s.store.find("base", "accounts", a -> uid.equals(Store.str(a, "uid")));
                JsonObject licence = licence(s, uid, req);
                boolean holder = (req.get("realName") == null || req.get("realName").equals(Store.str(account, "real_name")))
                        && (req.get("idCard") == null || req.get("idCard").equals(Store.str(account, "id_card")));
                if (licence == null || !holder) {
                    return Answer.ok(result("000001", "认证失败，未找到与用户信息相符数据"));
                }
                if (doneToday(s, uid, Store.str(licence, "id"))) {
                    return Answer.ok(result("000096", "今天已经认证过,每天只能认证一次"));
                }
                return authenticate(s, uid, licence);
            });
        }
        for (String path : PREVIEW) {
            s.on(StandInServer.ROOT + "/licence/" + path, req -> {
                String uid = user(s, req);
                if (uid == null) {
                    return BaseRoutes.loginExpired();
                }
                JsonObject licence = licence(s, uid, req);
                if (licence == null) {
                    return Answer.ok(result("000001", "暂无该证照信息"));
                }
                JsonObject r = result("000000", "");
                JsonObject info = new JsonObject();
                info.addProperty("share_name", Store.str(licence, "share_name"));
                info.addProperty("share_Icon_url", Store.str(licence, "share_Icon_url"));
                r.add("info", info);
                r.add("data", licence.get("data"));
                return Answer.ok(r);
            });
        }
    }
}
