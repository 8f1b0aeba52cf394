/* Stand-in backend (see stubs.server.StandInServer): the paths of one area of the app: the
 * department map (district list, department directory, the map SDK stand-in's geocoding of the
 * departments' addresses) and the electronic cards (ShowCards). */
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
    /** The signed letters of authorisation, by grant id. */
    private static final java.util.Map<String, byte[]> LETTERS = new java.util.concurrent.ConcurrentHashMap<>();

    private CardsMapRoutes() {
    }

    public static void register(StandInServer s) {
        registerMap(s);
        registerCards(s);
        registerShowCards(s);
        registerGrants(s);
        registerMyCards(s);
    }

    /** My cards (kz) or certificates (zm) as the grid lists them, with the holder's header. */
    static JsonObject myList(StandInServer s, JsonObject me, String table) {
        String uid = Store.str(me, "uid");
        JsonArray rows = withoutData(s.store.select(AREA, table, c -> uid.equals(Store.str(c, "user_id"))));
        for (JsonElement c : rows) {
            c.getAsJsonObject().addProperty("library_id", Store.str(c.getAsJsonObject(), "id"));
        }
        JsonObject resMap = new JsonObject();
        resMap.addProperty("XM", Store.str(me, "real_name"));
        resMap.addProperty("GMSFHM", Store.str(me, "id_card"));
        resMap.addProperty("MZDM", "汉");
        resMap.addProperty("CSD_SSXQDM", Store.str(me, "address"));
        JsonObject cardMap = new JsonObject();
        cardMap.add("resMap", resMap);
        cardMap.addProperty("cardPath", "");
        JsonObject list = new JsonObject();
        list.add("datasArray", rows);
        list.add("cardMap", cardMap);
        return list;
    }

    private static void registerMyCards(StandInServer s) {
        for (String kind : new String[]{"wdkzPhone", "wdzmPhone"}) {
            final String table = "wdkzPhone".equals(kind) ? "cards" : "certificates";
            onSigned(s, "/" + kind + "/selLicenceList", (req, me) -> Answer.ok(myList(s, me, table)));
            // 进入我的卡证时请求认证全部证照：记下认证时间
            onSigned(s, "/" + kind + "/autheLicenceList", (req, me) -> {
                String uid = Store.str(me, "uid");
                for (JsonObject c : s.store.table(AREA, table)) {
                    if (uid.equals(Store.str(c, "user_id"))) {
                        c.addProperty("authenticated", true);
                    }
                }
                return Answer.ok("");
            });
        }
        // 刷新一张卡证：记下认证请求
        onSigned(s, "/wdkzPhone/autheLicence", (req, me) -> autheCard(s, me, Store.str(me, "uid"), req.get("library_id", "")));
        // 更新一张证明：重新认证后 code 为 true
        s.on(StandInServer.WEB + "/wdzmPhone/autheLicence", req -> {
            JsonObject me = user(s, req);
            String uid = me == null ? "" : Store.str(me, "uid");
            String libraryId = req.get("library_id", "");
            JsonObject cert = s.store.find(AREA, "certificates", c -> uid.equals(Store.str(c, "user_id")) && libraryId.equals(Store.str(c, "id")));
            if (cert != null) {
                cert.addProperty("authenticated", true);
                cert.addProperty("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date()));
            }
            JsonObject answer = Answer.ok("");
            answer.addProperty("code", cert != null);
            return answer;
        });
    }

    /** Records a request to authenticate the card library_id (its id or share_id) of owner; the card found is marked authenticated. */
    private static JsonObject autheCard(StandInServer s, JsonObject me, String owner, String libraryId) {
        JsonObject request = new JsonObject();
        request.addProperty("user_id", Store.str(me, "uid"));
        request.addProperty("owner", owner);
        request.addProperty("library_id", libraryId);
        request.addProperty("create_time", String.valueOf(System.currentTimeMillis()));
        s.store.add(AREA, "authe_requests", request);
        JsonObject card = s.store.find(AREA, "cards", c -> owner.equals(Store.str(c, "user_id"))
                && (libraryId.equals(Store.str(c, "id")) || libraryId.equals(Store.str(c, "share_id"))));
        if (card != null) {
            card.addProperty("authenticated", true);
        }
        JsonObject answer = Answer.ok("");
        answer.addProperty("code", card != null);
        return answer;
    }

    /** The grants from granter to trustee that have not ended, each with the share ids it covers. */
    static JsonArray liveGrants(StandInServer s, String granter, String trustee) {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        return s.store.select(AREA, "grants", g -> (granter == null || granter.equals(Store.str(g, "grant_user_id")))
                && trustee.equals(Store.str(g, "agree_user_id")) && Store.str(g, "grant_date_stop").compareTo(today) >= 0);
    }

    private static void registerShowCards(StandInServer s) {
        // 亮证首页：我的证照，licence_sftjxs 为 "0" 或 "1"
        onSigned(s, "/wdlzPhone/selLicenceList", (req, me) -> {
            String uid = Store.str(me, "uid");
            String state = req.get("licence_sftjxs", "0");
            JsonArray list = s.store.select(AREA, "cards", c -> uid.equals(Store.str(c, "user_id")) && state.equals(Store.str(c, "licence_sftjxs")));
            return Answer.ok(withoutData(list));
        });
        // 未实名用户：可亮的证照种类
        s.on(StandInServer.WEB + "/showPermit/allPermit", req -> {
            String flag = req.get("flag", "");
            return Answer.ok(s.store.select(AREA, "permits", p -> flag.isEmpty() || flag.equals(Store.str(p, "flag"))));
        });
        // 取一张证照的亮证数据：本人的（user_id 为本人）或他人授权给我的（user_id 为授权人）
        onSigned(s, "/wdlzPhone/selectNum", (req, me) -> {
            String owner = req.get("user_id", "");
            String shareId = req.get("library_id", "");
            JsonObject result = new JsonObject();
            boolean granted = owner.equals(Store.str(me, "uid"));
            for (JsonElement g : liveGrants(s, owner, Store.str(me, "uid"))) {
                granted |= java.util.Arrays.asList(Store.str(g.getAsJsonObject(), "share_id_str").split(",")).contains(shareId);
            }
            JsonObject card = s.store.find(AREA, "cards", c -> owner.equals(Store.str(c, "user_id")) && shareId.equals(Store.str(c, "share_id")));
            if (!granted) {
                result.addProperty("code", "2");
                result.addProperty("msg", "未获得该证照的授权或授权已过期");
            } else if (card == null) {
                result.addProperty("code", "0");
                result.addProperty("msg", "暂无该证照数据");
            } else {
                result.addProperty("code", "1");
                result.add("data", card.get("data"));
            }
            return Answer.ok(result);
        });
        // 亮证时请求认证证照：本人的或授权给我的（user_id 为授权人）
        onSigned(s, "/wdlzPhone/autheLicence", (req, me) -> {
            String owner = req.get("user_id", "");
            boolean mine = owner.equals(Store.str(me, "uid")) || liveGrants(s, owner, Store.str(me, "uid")).size() > 0;
            return autheCard(s, me, mine ? owner : "", req.get("library_id", ""));
        });
    }

    private static void registerGrants(StandInServer s) {
        // 发起授权第一步：我可以授权的证照
        onSigned(s, "/grant/GrantListCard", (req, me) -> {
            String uid = Store.str(me, "uid");
            JsonArray list = s.store.select(AREA, "cards", c -> uid.equals(Store.str(c, "user_id")));
            return Answer.ok(withoutData(list));
        });
        // 发起授权：保存授权记录和签好的授权委托书
        onSigned(s, "/grant/addGrantList", (req, me) -> {
            byte[] letter = req.files.get("grant_file_path");
            if (letter == null || req.get("share_id_str", "").isEmpty() || req.get("agree_user_id", "").isEmpty()) {
                return Answer.error(40003, "授权信息不完整");
            }
            JsonObject grant = new JsonObject();
            String id = s.store.newId();
            grant.addProperty("grant_id", id);
            grant.addProperty("grant_user_id", Store.str(me, "uid"));
            for (String f : new String[]{"grant_user_name", "agree_user_id", "agree_user_name", "agree_id_card", "grant_message",
                    "grant_date_stop", "share_id_str"}) {
                grant.addProperty(f, req.get(f, ""));
            }
            grant.addProperty("share_name", req.get("share_name_str", ""));
            grant.addProperty("grant_file_path", s.host() + StandInServer.WEB + "/grant/file?id=" + id);
            grant.addProperty("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date()));
            s.store.add(AREA, "grants", grant);
            LETTERS.put(id, letter);
            return Answer.ok("授权成功");
        });
        s.on(StandInServer.WEB + "/grant/file", req -> {
            byte[] letter = LETTERS.get(req.get("id", ""));
            return letter == null ? Answer.error(40004, "文件不存在") : new Answer.Bytes(letter, "image/png");
        });
        // 我的授权记录
        onSigned(s, "/grant/grantUserList", (req, me) -> {
            String uid = Store.str(me, "uid");
            return Answer.ok(s.store.select(AREA, "grants", g -> uid.equals(Store.str(g, "grant_user_id"))));
        });
        // 授权给我的人
        onSigned(s, "/grant/agreeUserList", (req, me) -> {
            JsonArray people = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonElement g : liveGrants(s, null, Store.str(me, "uid"))) {
                JsonObject grant = g.getAsJsonObject();
                if (seen.add(Store.str(grant, "grant_user_id"))) {
                    JsonObject person = new JsonObject();
                    person.addProperty("grant_user_id", Store.str(grant, "grant_user_id"));
                    person.addProperty("grant_user_name", Store.str(grant, "grant_user_name"));
                    people.add(person);
                }
            }
            return Answer.ok(people);
        });
        // 一位授权人授权给我的每张证照
        onSigned(s, "/grant/agreeLog", (req, me) -> {
            String granter = req.get("grant_user_id", "");
            JsonArray cards = new JsonArray();
            for (JsonElement g : liveGrants(s, granter, req.get("agree_user_id", Store.str(me, "uid")))) {
                JsonObject grant = g.getAsJsonObject();
                for (String shareId : Store.str(grant, "share_id_str").split(",")) {
                    JsonObject card = s.store.find(AREA, "cards", c -> granter.equals(Store.str(c, "user_id")) && shareId.equals(Store.str(c, "share_id")));
                    if (card == null) {
                        continue;
                    }
                    JsonObject row = grant.deepCopy();
                    row.addProperty("id", Store.str(card, "id"));
                    row.addProperty("share_id", shareId);
                    row.addProperty("share_name", Store.str(card, "share_another_name"));
                    row.addProperty("licence_sjfw", Store.str(card, "licence_sjfw"));
                    row.addProperty("flag", "1");
                    row.addProperty("scsj", Store.str(grant, "create_time"));
                    row.addProperty("sqsj", Store.str(grant, "create_time"));
                    cards.add(row);
                }
            }
            return Answer.ok(cards);
        });
    }

    /** A signed-in path of the web root, whose session is the request's token (or access_token). */
    private static void onSigned(StandInServer s, String path, BaseRoutes.Signed work) {
        s.on(StandInServer.WEB + path, BaseRoutes.signedIn(req -> user(s, req), work));
    }

    /** The account whose session the request's token (or access_token) names, or null. */
    static JsonObject user(StandInServer s, Req req) {
        final String uid = s.store.uidOf(req.get("token", req.get("access_token")));
        return uid == null ? null : s.store.find("base", "accounts", a -> uid.equals(Store.str(a, "uid")));
    }

    /** Copies of the rows without their field lists (the store's rows stay whole). */
    static JsonArray withoutData(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement row : rows) {
            JsonObject copy = row.getAsJsonObject().deepCopy();
            copy.remove("data");
            out.add(copy);
        }
        return out;
    }

    static JsonObject card(StandInServer s, String id) {
        return s.store.find(AREA, "cards", c -> id.equals(Store.str(c, "id")));
    }

    private static void registerCards(StandInServer s) {
        // 亮证：窗口人员扫码核验一张卡证（type 0 本人，1 授权给我的，userId 为授权人）
        onSigned(s, "/showPermit/showPermitRecord", (req, me) -> {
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
            String ownerName = Store.str(me, "real_name");
            if ("1".equals(type)) {
                String authId = req.get("authId", "");
                JsonObject grant = null;
                for (JsonElement g : liveGrants(s, owner, Store.str(me, "uid"))) {
                    if (authId.equals(Store.str(g.getAsJsonObject(), "grant_id")) && java.util.Arrays.asList(
                            Store.str(g.getAsJsonObject(), "share_id_str").split(",")).contains(Store.str(card, "share_id"))) {
                        grant = g.getAsJsonObject();
                    }
                }
                if (grant == null) {
                    return Answer.error(40005, "未获得该证照的授权或授权已过期");
                }
                ownerName = Store.str(grant, "grant_user_name");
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
            record.addProperty("auth_user_name", ownerName);
            record.addProperty("web_user_name", Store.str(me, "real_name"));
            record.addProperty("auth_id", req.get("authId", ""));
            record.addProperty("check_time", String.valueOf(System.currentTimeMillis()));
            s.store.add(AREA, "check_records", record);
            return Answer.ok(record);
        });
        // 核验记录：recordType 0 本人亮证，1 我授权给他人的证被核验，2 他人授权给我的证被核验
        onSigned(s, "/showPermit/showPermitLog", (req, me) -> {
            String uid = Store.str(me, "uid");
            String shareId = req.get("interId", "");
            String recordType = req.get("recordType", "0");
            return Answer.ok(s.store.select(AREA, "check_records", r -> shareId.equals(Store.str(r, "share_id"))
                    && ("2".equals(recordType) ? "1".equals(Store.str(r, "record_type")) && uid.equals(Store.str(r, "viewer_uid"))
                    : recordType.equals(Store.str(r, "record_type")) && uid.equals(Store.str(r, "owner_uid")))));
        });
        // 证明预览：我的一张证明的字段和证明文件地址
        onSigned(s, "/wdzmPhone/previewLicence", (req, me) -> {
            String uid = Store.str(me, "uid");
            String libraryId = req.get("library_id", "");
            JsonObject cert = s.store.find(AREA, "certificates", c -> uid.equals(Store.str(c, "user_id")) && libraryId.equals(Store.str(c, "id")));
            JsonObject preview = new JsonObject();
            preview.add("datasArray", cert == null ? new JsonArray() : cert.get("data"));
            if (cert != null) {
                preview.addProperty("file_path", s.host() + StandInServer.WEB + "/files/" + Store.str(cert, "file_name"));
            }
            return Answer.ok(preview);
        });
        // 证明文件：证明的各项内容
        for (JsonElement c : s.store.select(AREA, "certificates", c -> true)) {
            final String id = Store.str(c.getAsJsonObject(), "id");
            s.on(StandInServer.WEB + "/files/" + Store.str(c.getAsJsonObject(), "file_name"), req -> {
                JsonObject cert = s.store.find(AREA, "certificates", x -> id.equals(Store.str(x, "id")));
                StringBuilder text = new StringBuilder(Store.str(cert, "share_another_name")).append('\n');
                for (JsonElement group : cert.getAsJsonArray("data")) {
                    for (JsonElement kv : group.getAsJsonArray()) {
                        text.append(Store.str(kv.getAsJsonObject(), "key")).append(": ")
                                .append(Store.str(kv.getAsJsonObject(), "value")).append('\n');
                    }
                }
                return new Answer.Bytes(text.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/plain; charset=utf-8");
            });
        }
        // 卡证预览：我的一张卡证（library_id）的字段
        onSigned(s, "/wdkzPhone/previewLicence", (req, me) -> {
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
        // 地图 SDK 的地理编码（GeocodeSearch.SERVER 指到这里）：城市里地址或名称含所查文字的部门，location 为 "经度,纬度"
        s.on("/v3/geocode/geo", req -> {
            String address = req.get("address", "");
            String city = req.get("city", "").replaceAll("市$", "");
            JsonArray geocodes = new JsonArray();
            // Only departments stored in map_departments can be found, matched by text within the
            // city, and an empty address finds nothing. A real geocoding service resolves
            // arbitrary addresses, while here any other address gives count "0".
            for (JsonElement e : s.store.select(AREA, "map_departments", d -> !address.isEmpty() && Store.str(d, "address").contains(city)
                    && (Store.str(d, "address").contains(address) || Store.str(d, "nameservice").contains(address)))) {
                JsonObject d = e.getAsJsonObject();
                JsonObject g = new JsonObject();
                g.addProperty("formatted_address", Store.str(d, "address"));
                g.addProperty("location", Store.str(d, "lng") + "," + Store.str(d, "lat"));
                geocodes.add(g);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "1");
            answer.addProperty("count", String.valueOf(geocodes.size()));
            answer.add("geocodes", geocodes);
            return answer;
        });
    }
}
