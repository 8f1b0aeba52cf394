/* Stand-in backend (see stubs.server.StandInServer): the paths of one area of the app. */
package stubs.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        s.on(StandInServer.ROOT + "/v3/extra/announcements", req -> Answer.ok(paged(s, req, "announcements", r -> true)));
        s.on(StandInServer.ROOT + "/v2/extra/zdpyc", req -> Answer.ok(s.store.select(AREA, "run_most_once", r -> true)));
        s.on(StandInServer.ROOT + "/v2/laws/laws", req -> Answer.ok(paged(s, req, "laws",
                r -> like(req, "title", r, "c_title") && like(req, "symbol", r, "c_symbol"))));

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
    }
}
