/* Stand-in backend (see stubs.server.StandInServer): the paths of one area of the app. */
package stubs.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import stubs.server.Answer;
import stubs.server.Req;
import stubs.server.StandInServer;
import stubs.server.Store;

public final class HomepageRoutes {
    private static final String AREA = "homepage";

    private HomepageRoutes() {
    }

    /** Rows of a table that match, paged by the request's page (from 0) and page_size. */
    private static JsonArray paged(StandInServer s, Req req, String table, Predicate<JsonObject> test) {
        JsonArray all = s.store.select(AREA, table, test);
        return Store.page(all, req.getInt("page", 0), req.getInt("page_size", Math.max(all.size(), 1)));
    }

    /** True when the request's parameter is empty or the row's field contains it. */
    private static boolean like(Req req, String param, JsonObject row, String field) {
        String want = req.get(param, "");
        return want.isEmpty() || Store.str(row, field).contains(want);
    }

    /** True when the request's parameter is empty or the row's field equals it. */
    private static boolean is(Req req, String param, JsonObject row, String field) {
        String want = req.get(param, "");
        return want.isEmpty() || Store.str(row, field).equals(want);
    }

    /** A date field (yyyy-MM-dd...) on or after the request's parameter, when one is given. */
    private static boolean from(Req req, String param, JsonObject row, String field) {
        String want = req.get(param, "");
        return want.isEmpty() || Store.str(row, field).compareTo(want) >= 0;
    }

    private static String percent(int part, int whole) {
        return (whole == 0 ? 0 : Math.round(part * 100f / whole)) + "%";
    }

    /** The guide of the matter the request names by processKey or by item_id (a processKey or an item id), or null. */
    private static JsonObject guide(StandInServer s, Req req) {
        String key = req.get("processKey", req.get("item_id", "-"));
        return s.store.find(AREA, "guides", r -> Store.str(r, "processKey").equals(key)
                || Store.str(r.getAsJsonObject("result"), "item_id").equals(key));
    }

    /** The account's favourite row of the guide's matter, or null. */
    private static JsonObject favourite(StandInServer s, JsonObject guide, JsonObject account) {
        return guide == null ? null : s.store.find(AREA, "favorites", r -> Store.str(r, "uid").equals(Store.str(account, "uid"))
                && Store.str(r, "processKey").equals(Store.str(guide, "processKey")));
    }

    /** A copy of an answer in which each path of a page this server holds (homepage.pages, with or without a query) is its address here. */
    static JsonElement onServer(StandInServer s, JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(f -> o.add(f.getKey(), onServer(s, f.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(onServer(s, x)));
            return a;
        }
        boolean page = e.isJsonPrimitive() && s.store.find(AREA, "pages", p -> Store.str(p, "url").equals(e.getAsString().split("\\?")[0])) != null;
        return page ? new JsonPrimitive(s.web() + e.getAsString()) : e;
    }

    /** A page of the seed: an HTML page of its title and content, a plain image, or a file of its content. */
    private static Answer.Bytes page(JsonObject p) throws Exception {
        String url = Store.str(p, "url");
        if (url.endsWith(".png")) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
            javax.imageio.ImageIO.write(image, "png", png);
            return new Answer.Bytes(png.toByteArray(), "image/png");
        }
        String text = !url.endsWith(".html") ? Store.str(p, "content") : "<html><head><meta charset=\"utf-8\"><title>" + Store.str(p, "title")
                + "</title></head><body><h3>" + Store.str(p, "title") + "</h3><p>" + Store.str(p, "content") + "</p></body></html>";
        return new Answer.Bytes(text.getBytes(StandardCharsets.UTF_8), url.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream");
    }

    /** The question under a theme or an option, with its options: {titleKey: {name}, list: [...]}. */
    private static JsonObject question(StandInServer s, String parentField, String parentId, String titleKey) {
        JsonObject q = s.store.find(AREA, "guide_questions", r -> Store.str(r, parentField).equals(parentId));
        if (q == null) {
            return Answer.error(20001, "暂无下一级问题");
        }
        JsonObject title = new JsonObject();
        title.addProperty("name", Store.str(q, "name"));
        JsonObject results = new JsonObject();
        results.add(titleKey, title);
        results.add("list", s.store.select(AREA, "guide_options", r -> Store.str(r, "question").equals(Store.str(q, "id"))));
        return Answer.ok(results);
    }

    public static void register(StandInServer s) {
        // 办件公示、失信黑名单、处罚公示，及其搜索
        s.on(StandInServer.ROOT + "/v2/projects/publicity", req -> Answer.ok(paged(s, req, "publicity",
                r -> is(req, "insState", r, "insState") && like(req, "processName", r, "processName")
                        && like(req, "appPersonName", r, "appPersonName") && from(req, "startTime", r, "startTime"))));
        s.on(StandInServer.ROOT + "/v2/projects/blacklist_publicity", req -> Answer.ok(paged(s, req, "blacklist",
                r -> is(req, "sp_object", r, "sp_object") && like(req, "processName", r, "processName")
                        && (like(req, "appPersonName", r, "real_name") || like(req, "appPersonName", r, "business_name"))
                        && from(req, "startTime", r, "startTime"))));
        s.on(StandInServer.ROOT + "/v2/projects/punish_publicity", req -> Answer.ok(paged(s, req, "punishments",
                r -> is(req, "depart_name", r, "depart_name") && like(req, "punish_code", r, "punish_code")
                        && like(req, "punish_obj", r, "punish_obj") && from(req, "start_date", r, "punish_date")
                        && (req.get("end_date", "").isEmpty() || Store.str(r, "punish_date").compareTo(req.get("end_date")) <= 0))));

        // 热点服务：按申请人数从多到少
        s.on(StandInServer.ROOT + "/v2/projects/hot_items", req -> {
            JsonArray all = s.store.select(AREA, "items", r -> r.has("num") && is(req, "sp_object", r, "sp_object"));
            java.util.List<JsonElement> rows = new java.util.ArrayList<>();
            all.forEach(rows::add);
            rows.sort((a, b) -> b.getAsJsonObject().get("num").getAsInt() - a.getAsJsonObject().get("num").getAsInt());
            JsonArray sorted = new JsonArray();
            rows.forEach(sorted::add);
            return Answer.ok(Store.page(sorted, req.getInt("page", 0), req.getInt("page_size", 15)));
        });

        // 公告、最多跑一次、法律法规
        s.on(StandInServer.ROOT + "/v3/extra/announcements", req -> Answer.ok(onServer(s, paged(s, req, "announcements", r -> true))));
        s.on(StandInServer.ROOT + "/v2/extra/zdpyc", req -> Answer.ok(onServer(s, s.store.select(AREA, "run_most_once", r -> true))));
        s.on(StandInServer.ROOT + "/v2/laws/laws", req -> Answer.ok(onServer(s, paged(s, req, "laws",
                r -> like(req, "title", r, "c_title") && like(req, "symbol", r, "c_symbol")))));
        // 这些网页、流程图和表格由 homepage.pages 给出，答复中的路径换成本服务器上的地址
        for (JsonObject p : s.store.table(AREA, "pages")) {
            s.on(StandInServer.WEB + Store.str(p, "url"), req -> page(p));
        }

        // 事项评价：满意度统计与按等级筛选的评价内容
        s.on(StandInServer.ROOT + "/v2/account/bszn/evaluation", req -> {
            JsonArray all = s.store.select(AREA, "evaluations", r -> Store.str(r, "processKey").equals(req.get("processKey", "")));
            String[] levels = {"hmy", "my", "ybmy", "bmy", "hbmy"};
            JsonObject myd = new JsonObject();
            int total = all.size();
            float score = 0;
            for (String level : levels) {
                int n = 0;
                for (JsonElement e : all) {
                    if (level.equals(Store.str(e.getAsJsonObject(), "myd"))) n++;
                }
                myd.addProperty(level, n);
                myd.addProperty(level + "F", percent(n, total));
            }
            for (JsonElement e : all) {
                score += Float.parseFloat(Store.str(e.getAsJsonObject(), "py_total_score"));
            }
            int satisfied = myd.get("hmy").getAsInt() + myd.get("my").getAsInt();
            myd.addProperty("zs", total);
            myd.addProperty("mys", satisfied);
            myd.addProperty("mysF", percent(satisfied, total));
            myd.addProperty("zf", String.valueOf(total == 0 ? 0 : Math.round(score / total)));
            myd.addProperty("zfF", (total == 0 ? 0 : Math.round(score / total)) + "分");
            String flag = req.get("flag", "qb");
            JsonArray content = new JsonArray();
            for (JsonElement e : all) {
                if ("qb".equals(flag) || flag.equals(Store.str(e.getAsJsonObject(), "myd"))) content.add(e);
            }
            JsonObject results = new JsonObject();
            JsonArray mydList = new JsonArray();
            mydList.add(myd);
            results.add("evaluation_myd", mydList);
            results.add("evaluation_content", content);
            return Answer.ok(results);
        });

        // 二手房联动过户：办事指南/须知、协议、买方申请、双方列表、卖方授权与更名信息、办理进度
        s.on(StandInServer.WEB + "/towHouse/appTowHousebszn", req -> Answer.ok(s.store.select(AREA, "esf_guides",
                r -> Store.str(r, "bsznFlag").equals(req.get("bsznFlag", "")))));
        s.on(StandInServer.WEB + "/towHouse/appTowHousexy", req -> Answer.ok(s.store.select(AREA, "esf_licences", r -> true)));
        s.on(StandInServer.WEB + "/towHouse/appSaveSqsqInfo", req -> {
            JsonObject result = new JsonObject();
            JsonObject seller = s.store.find("base", "accounts", a -> Store.str(a, "id_card").equalsIgnoreCase(req.get("seller_id_card", ""))
                    && Store.str(a, "real_name").equals(req.get("seller_real_name", "")));
            result.addProperty("result", seller != null);
            if (seller == null) {
                JsonObject refused = Answer.ok(result);
                refused.addProperty("error_msg", "卖方未注册或姓名与身份证号不符");
                return refused;
            }
            JsonObject buyer = s.store.find("base", "accounts", a -> Store.str(a, "uid").equals(req.get("buyer_user_id", "")));
            JsonObject row = new JsonObject();
            row.addProperty("authorization_id", s.store.newId());
            row.addProperty("buy_user_id", req.get("buyer_user_id", ""));
            row.addProperty("buyer_real_name", req.get("buyer_real_name", ""));
            row.addProperty("apply_id_card", req.get("buyer_id_card", ""));
            row.addProperty("buy_phone", buyer == null ? "" : Store.str(buyer, "phone"));
            row.addProperty("sell_user_id", Store.str(seller, "uid"));
            row.addProperty("sell_real_name", Store.str(seller, "real_name"));
            row.addProperty("sell_id_card", Store.str(seller, "id_card"));
            row.addProperty("sell_phone", Store.str(seller, "phone"));
            row.addProperty("phone", Store.str(seller, "phone"));
            row.addProperty("apply_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            row.addProperty("authorization_state", "0");
            row.addProperty("insId", "");
            s.store.add(AREA, "esf_requests", row);
            return Answer.ok(result);
        });
        s.on(StandInServer.WEB + "/towHouse/appTowHouseInfo", req -> {
            String field = "seller".equals(req.get("bdcFlag")) ? "sell_user_id" : "buy_user_id";
            return Answer.ok(s.store.select(AREA, "esf_requests", r -> Store.str(r, field).equals(req.get("user_id", "-"))));
        });
        s.on(StandInServer.WEB + "/towHouse/appSaveAgree", req -> {
            JsonObject row = s.store.find(AREA, "esf_requests", r -> Store.str(r, "authorization_id").equals(req.get("authorization_id", "")));
            if (row == null || !Store.str(row, "sell_user_id").equals(req.get("user_id", ""))) {
                return Answer.error(20001, "授权申请不存在");
            }
            row.addProperty("house_card_num", req.get("house_card_num", ""));
            row.addProperty("authorization_state", "1");
            return Answer.ok("true");
        });
        s.on(StandInServer.WEB + "/towHouse/appSaveAlterInfo", req -> {
            JsonObject row = s.store.find(AREA, "esf_requests", r -> Store.str(r, "authorization_id").equals(req.get("authorization_id", "")));
            if (row == null || !Store.str(row, "sell_user_id").equals(req.get("user_id", ""))) {
                return Answer.error(20001, "授权申请不存在");
            }
            for (String f : new String[]{"bdczh", "water_card_num", "electricity_card_num", "gas_card_num", "tv_card_num"}) {
                row.addProperty(f, req.get(f, ""));
            }
            return Answer.ok("true");
        });
        // 在线申报前取事项信息：按 processTag 找申报事项（mydeclare.projects）
        s.on(StandInServer.WEB + "/towHouse/getItemInfo", req -> Answer.ok(onServer(s, s.store.select("mydeclare", "projects",
                p -> Store.str(p, "processTag").equals(req.get("processTag", "-"))))));
        s.on(StandInServer.WEB + "/towHouse/appQueryjd", req -> Answer.ok(s.store.select(AREA, "esf_progress",
                r -> Store.str(r, "authorization_id").equals(req.get("authorization_id", "")))));

        // 办事指南：按 processKey 或 item_id 给出指南（resultFlag true / toH5 / cancel / 其他）
        s.on(StandInServer.ROOT + "/v3/account/basicform/attempt", req -> {
            JsonObject guide = guide(s, req);
            return guide == null ? Answer.error(20001, "事项不存在") : Answer.ok(onServer(s, guide.get("result")));
        });
        // 收藏：当前用户是否已收藏、收藏、取消收藏；事项取自其办事指南（名称、能否在线申报）
        s.on(StandInServer.ROOT + "/v3/personal/favorited", req -> {
            JsonObject account = BaseRoutes.account(s, req);
            return account == null ? BaseRoutes.loginExpired() : Answer.ok(String.valueOf(favourite(s, guide(s, req), account) != null));
        });
        s.on(StandInServer.ROOT + "/v3/personal/create_favorite", req -> {
            JsonObject account = BaseRoutes.account(s, req);
            if (account == null) {
                return BaseRoutes.loginExpired();
            }
            JsonObject guide = guide(s, req);
            if (guide == null) {
                return Answer.error(20001, "事项不存在");
            }
            if (favourite(s, guide, account) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", Store.str(account, "uid"));
                row.addProperty("processKey", Store.str(guide, "processKey"));
                row.addProperty("item_id", Store.str(guide.getAsJsonObject("result"), "item_id"));
                row.addProperty("spIsreport", Store.str(guide, "spIsreport"));
                row.addProperty("processName", Store.str(guide, "processName"));
                s.store.add(AREA, "favorites", row);
            }
            return Answer.ok("true");
        });
        s.on(StandInServer.ROOT + "/v3/personal/destroy_favorite", req -> {
            JsonObject account = BaseRoutes.account(s, req);
            if (account == null) {
                return BaseRoutes.loginExpired();
            }
            JsonObject row = favourite(s, guide(s, req), account);
            s.store.remove(AREA, "favorites", r -> r == row);
            return Answer.ok("true");
        });
        s.on(StandInServer.ROOT + "/v3/account/bszn/consulting", req -> Answer.ok(s.store.select(AREA, "consulting",
                r -> Store.str(r, "item_id").equals(req.get("item_id", "-")))));

        // 事项分类（主题、权力类型、公共服务）、事项列表、三级事项（processKey 是其申报网页）、事项搜索（部门见 ServiceRoutes）
        s.on(StandInServer.ROOT + "/v3/projects/subject_class", req -> Answer.ok(s.store.select(AREA, "subject_classes",
                r -> is(req, "sp_object", r, "sp_object"))));
        s.on(StandInServer.ROOT + "/v2/projects/subject_class", req -> Answer.ok(s.store.select(AREA, "subject_classes",
                r -> is(req, "sp_object", r, "sp_object"))));
        s.on(StandInServer.ROOT + "/v3/projects/power_class", req -> Answer.ok(s.store.select(AREA, "power_classes", r -> true)));
        s.on(StandInServer.ROOT + "/v3/projects/items", req -> {
            String cls = "";
            for (String p : new String[]{"sp_trade", "sp_type", "power_class_name", "subject_class_name"}) {
                if (cls.isEmpty()) cls = req.get(p, "");
            }
            final String wanted = cls;
            return Answer.ok(paged(s, req, "matters", r -> is(req, "sp_object", r, "sp_object") && is(req, "department_id", r, "department_id")
                    && (wanted.isEmpty() || r.getAsJsonArray("classes").contains(new com.google.gson.JsonPrimitive(wanted)))
                    && (!"1".equals(req.get("onlyOnce")) || "1".equals(Store.str(r, "onlyOnce")))
                    && (!"public".equals(req.get("server_type")) || "public".equals(Store.str(r, "server_type")))));
        });
        s.on(StandInServer.ROOT + "/v3/projects/sub_items", req -> Answer.ok(onServer(s, s.store.select(AREA, "sub_items",
                r -> Store.str(r, "parent_id").equals(req.get("parent_id", "-"))))));
        s.on(StandInServer.ROOT + "/v3/projects/search", req -> Answer.ok(s.store.select(AREA, "items",
                r -> !req.get("processName", "").isEmpty() && like(req, "processName", r, "processName"))));

        // 投资项目安装包（测试以 OkGo.HOSTS 把 http://tzxm.hljzwzx.gov.cn 指到这里）：不是可安装的包
        s.on("/hz_tzxm_root_hlj/file/HLJTZXM.apk", req -> new Answer.Bytes("investment projects package".getBytes(java.nio.charset.StandardCharsets.UTF_8),
                "application/vnd.android.package-archive"));

        // 引导办事：主题、问题及选项、下一级问题、找到的事项
        s.on(StandInServer.WEB + "/theme/getMore", req -> {
            JsonObject results = new JsonObject();
            results.add("list", s.store.select(AREA, "guide_themes", r -> is(req, "subject_object", r, "subject_object")));
            return Answer.ok(results);
        });
        s.on(StandInServer.WEB + "/theme/toChooseByPhone", req -> question(s, "theme", req.get("id", "-"), "map"));
        s.on(StandInServer.WEB + "/theme/getNext", req -> question(s, "option", req.get("id", "-"), "titleMap"));
        s.on(StandInServer.WEB + "/theme/getThing", req -> {
            JsonObject results = new JsonObject();
            results.add("list", s.store.select(AREA, "guide_things", r -> Store.str(r, "option").equals(req.get("id", "-"))));
            return Answer.ok(results);
        });

        // 公告网页中的附件（网页经 JavaScriptInterface.downLoadFileUrl 下载）
        s.on(StandInServer.WEB + "/notice/file", req -> {
            JsonObject f = s.store.find(AREA, "notice_files", r -> Store.str(r, "id").equals(req.get("id", "-")));
            return f == null ? Answer.error(40004, "文件不存在")
                    : new Answer.Bytes(Store.str(f, "text").getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/msword");
        });
    }
}
