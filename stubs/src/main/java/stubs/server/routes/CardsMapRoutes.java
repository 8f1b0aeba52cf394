/* Stand-in backend (see stubs.server.StandInServer): the paths of one area of the app: the
 * department map (district list, department directory) and the electronic cards (ShowCards). */
package stubs.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.server.Answer;
import stubs.server.Req;
import stubs.server.StandInServer;
import stubs.server.Store;

public final class CardsMapRoutes {
    private static final String AREA = "cards-map";

    private CardsMapRoutes() {
    }

    public static void register(StandInServer s) {
        registerMap(s);
        registerCards(s);
    }

    /** The account whose session the request's token (or access_token) names, or null. */
    static JsonObject user(StandInServer s, Req req) {
        final String uid = s.store.uidOf(req.get("token", req.get("access_token")));
        return uid == null ? null : s.store.find("base", "accounts", a -> uid.equals(Store.str(a, "uid")));
    }

    static JsonObject card(StandInServer s, String id) {
        return s.store.find(AREA, "cards", c -> id.equals(Store.str(c, "id")));
    }

    private static void registerCards(StandInServer s) {
        // 亮证：窗口人员扫码核验一张卡证（type 0 本人，1 授权给我的，userId 为授权人）
        s.on(StandInServer.WEB + "/showPermit/showPermitRecord", req -> {
            JsonObject me = user(s, req);
            if (me == null) {
                return BaseRoutes.loginExpired();
            }
            String clerkId = req.get("checkUserId", "");
            JsonObject clerk = s.store.find(AREA, "clerks", c -> clerkId.equals(Store.str(c, "user_id")));
            JsonObject card = card(s, req.get("recordId", ""));
            if (clerk == null) {
                return Answer.error(40001, "核验人员不存在");
            }
            String type = req.get("type", "0");
            String owner = "1".equals(type) ? req.get("userId", "") : Store.str(me, "uid");
            if (card == null || !owner.equals(Store.str(card, "user_id"))) {
                return Answer.error(40002, "卡证不存在");
            }
            JsonObject record = new JsonObject();
            record.addProperty("check_id", s.store.newId());
            record.addProperty("record_id", Store.str(card, "id"));
            record.addProperty("share_id", Store.str(card, "share_id"));
            record.addProperty("inter_name", Store.str(card, "share_another_name"));
            record.addProperty("record_type", type);
            record.addProperty("owner_uid", owner);
            record.addProperty("viewer_uid", Store.str(me, "uid"));
            record.addProperty("approval_user_name", Store.str(clerk, "name"));
            JsonObject ownerAccount = s.store.find("base", "accounts", a -> owner.equals(Store.str(a, "uid")));
            record.addProperty("auth_user_name", ownerAccount == null ? "" : Store.str(ownerAccount, "real_name"));
            record.addProperty("web_user_name", Store.str(me, "real_name"));
            record.addProperty("auth_id", req.get("authId", ""));
            record.addProperty("check_time", String.valueOf(System.currentTimeMillis()));
            s.store.add(AREA, "check_records", record);
            return Answer.ok(record);
        });
        // 核验记录：recordType 0 本人亮证，1 我授权给他人的证被核验，2 他人授权给我的证被核验
        s.on(StandInServer.WEB + "/showPermit/showPermitLog", req -> {
            JsonObject me = user(s, req);
            if (me == null) {
                return BaseRoutes.loginExpired();
            }
            String uid = Store.str(me, "uid");
            String shareId = req.get("interId", "");
            String recordType = req.get("recordType", "0");
            return Answer.ok(s.store.select(AREA, "check_records", r -> shareId.equals(Store.str(r, "share_id"))
                    && ("2".equals(recordType) ? "1".equals(Store.str(r, "record_type")) && uid.equals(Store.str(r, "viewer_uid"))
                    : recordType.equals(Store.str(r, "record_type")) && uid.equals(Store.str(r, "owner_uid")))));
        });
        // 卡证预览：我的一张卡证（library_id）的字段
        s.on(StandInServer.WEB + "/wdkzPhone/previewLicence", req -> {
            JsonObject me = user(s, req);
            if (me == null) {
                return BaseRoutes.loginExpired();
            }
            String uid = Store.str(me, "uid");
            String libraryId = req.get("library_id", "");
            JsonObject card = s.store.find(AREA, "cards", c -> uid.equals(Store.str(c, "user_id"))
                    && (libraryId.equals(Store.str(c, "id")) || libraryId.equals(Store.str(c, "share_id"))));
            JsonObject preview = new JsonObject();
            JsonArray rows = new JsonArray();
            if (card != null) {
                for (JsonElement group : card.getAsJsonArray("data")) {
                    rows.addAll(group.getAsJsonArray());
                }
                JsonObject info = card.deepCopy();
                info.remove("data");
                preview.add("info", info);
            }
            preview.add("datasArray", rows);
            return Answer.ok(preview);
        });
    }

    private static void registerMap(StandInServer s) {
        s.on(StandInServer.ROOT + "/v2/account/map/qxmulu", req -> Answer.ok(s.store.select(AREA, "map_areas", a -> true)));
        s.on(StandInServer.ROOT + "/v2/account/map/minglu", req -> {
            String area = req.get("simple_name", "");
            return Answer.ok(s.store.select(AREA, "map_departments", d -> area.equals(Store.str(d, "simple_name"))));
        });
        s.on(StandInServer.ROOT + "/v2/projects/getMap", req -> Answer.ok(s.store.select(AREA, "map_departments", d -> true)));
    }
}
