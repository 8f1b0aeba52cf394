/* Stand-in backend (see stubs.server.StandInServer): the paths of one area of the app: the online
 * services (hrb_v2). Lists are filtered by the parameters the app sends, from the seed's "hrb_v2"
 * tables; the case-file addresses point back at this server. */
package stubs.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import stubs.server.Answer;
import stubs.server.Req;
import stubs.server.StandInServer;
import stubs.server.Store;

/**
 * Registers handlers that answer each path from the store's hrb_v2 tables. Most of them go through
 * by, which keeps the rows whose field equals one request parameter and keeps every row when that
 * parameter is missing or empty. Other routes build their results in more steps. The QA list
 * gathers the questions of every process of the department. Parcel tracing returns one parcel's
 * steps, or an empty array when no parcel matches. The catalogue, case-file and area routes put
 * this server's addresses in front of stored paths. The departments helper can rewrite the
 * request's area_id parameter in place before filtering. The token-stamp route is the only one
 * here that looks up the account.
 */
public final class HrbV2Routes {
    private static final String A = "hrb_v2";

    private HrbV2Routes() {
    }

    /** Rows of a table whose field equals the request's parameter (all rows when it is absent). */
    private static JsonArray by(StandInServer s, String table, String field, Req req, String param) {
        final String want = req.get(param);
        return s.store.select(A, table, r -> want == null || want.isEmpty() || want.equals(Store.str(r, field)));
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    /** The departments of the request's area (hrb_v2.departments, the one table of both department routes). */
    static JsonArray departments(StandInServer s, Req req) {
        // 未选择区域（默认的全零 area_id）时按市级区域查询
        if ("00000000-0000-0000-0000-000000000000".equals(req.get("area_id"))) {
            req.params.put("area_id", Store.str(s.store.table(A, "open_areas").get(0), "area_id"));
        }
        return by(s, "departments", "area_id", req, "area_id");
    }

    public static void register(StandInServer s) {
        String web = StandInServer.WEB;
        String root = StandInServer.ROOT;

        s.on(root + "/v2/extra/open_areas", req -> {
            // 每个区域的接口和网页都由本服务器提供
            JsonArray areas = s.store.select(A, "open_areas", r -> true);
            for (JsonElement area : areas) {
                area.getAsJsonObject().addProperty("appsite", s.root());
                area.getAsJsonObject().addProperty("website", s.web());
            }
            return Answer.ok(areas);
        });
        s.on(root + "/v2/departments/departments", req -> Answer.ok(departments(s, req)));
        s.on(web + "/PL3app/toDeptList", req -> Answer.ok(s.store.select(A, "departments", r -> true)));

        // 智能问答
        s.on(web + "/PL3app/toQAList", req -> {
            JsonArray list1 = by(s, "qa_processes", "dept_id", req, "dept_id");
            JsonArray list2 = new JsonArray();
            for (JsonElement p : list1) {
                String tag = Store.str(p.getAsJsonObject(), "processTag");
                list2.addAll(s.store.select(A, "qa_questions", q -> tag.equals(Store.str(q, "process_tag"))));
            }
            JsonObject out = wrap("list1", list1);
            out.add("list2", list2);
            return Answer.ok(out);
        });
        s.on(web + "/PL3app/toQAInfo", req -> Answer.ok(by(s, "qa_questions", "process_tag", req, "processTag")));

        // 物流查询
        s.on(web + "/PL3app/tracepl3", req -> {
            String num = req.get("waybill_number", "");
            JsonObject parcel = s.store.find(A, "parcels", r -> num.equals(Store.str(r, "waybill_number")));
            return Answer.ok(parcel == null ? new JsonArray() : parcel.get("steps"));
        });

        // 一网查询：按地区、受理部门和关键字过滤
        s.on(web + "/PL3app/publicityES", req -> {
            String area = req.get("department_id", "");
            String dept = req.get("slbm_id", "");
            String word = req.get("conditional_query", "");
            JsonArray list = s.store.select(A, "publicity", r -> (area.isEmpty() || area.equals(Store.str(r, "department_id")))
                    && (dept.isEmpty() || dept.equals(Store.str(r, "slbm_id")))
                    && (word.isEmpty() || Store.str(r, "name").contains(word) || Store.str(r, "runNumber").contains(word)));
            return Answer.ok(wrap("pubList", list));
        });

        // 全网案例和附件
        s.on(web + "/PL3app/items", req -> Answer.ok(by(s, "cases", "department_id", req, "department_id")));
        s.on(web + "/PL3app/appendView", req -> {
            JsonArray files = new JsonArray();
            for (JsonElement f : by(s, "case_files", "flow_def_key", req, "flow_def_key")) {
                JsonObject file = new JsonObject();
                file.addProperty("file_name", Store.str(f.getAsJsonObject(), "file_name"));
                file.addProperty("file_url", s.web() + Store.str(f.getAsJsonObject(), "file_path"));
                files.add(file);
            }
            return Answer.ok(files);
        });
        s.on(web + "/files/hkqy.doc", req -> new Answer.Bytes("户口迁移申请表".getBytes(StandardCharsets.UTF_8), "application/msword"));

        // 个企通办、利企服务：主题和事项
        s.on(web + "/enterPrise/getInfo", req -> Answer.ok(by(s, "geqi_subjects", "selecttype", req, "selecttype")));
        s.on(web + "/enterPrise/detilListByPhone", req -> Answer.ok(wrap("list", by(s, "matters", "group", req, "selectoption"))));
        s.on(web + "/profitCompany", req -> Answer.ok(s.store.select(A, "profit_services", r -> true)));
        s.on(web + "/profitCompany/profitCompanyProcesstagsListByPhone",
                req -> Answer.ok(wrap("list", by(s, "matters", "group", req, "service_id"))));

        // 猜您关注：未登录（无 flag）时给全部，法人用户（flag 2）再加上法人事项
        s.on(web + "/cngz/appCngzItems", req -> {
            String flag = req.get("flag", "");
            return Answer.ok(s.store.select(A, "guess_items", r -> Store.str(r, "flag").isEmpty() || flag.equals(Store.str(r, "flag"))));
        });

        // 事项清单
        s.on(web + "/msx/itemList", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject row : s.store.table(A, "item_catalogue")) {
                JsonObject item = row.deepCopy();
                if (!Store.str(row, "url").isEmpty()) {
                    item.addProperty("url", s.web() + Store.str(row, "url"));
                }
                out.add(item);
            }
            return Answer.ok(out);
        });

        // 户政业务
        s.on(web + "/complaints/getTheme", req -> Answer.ok(by(s, "themes", "theme_tag", req, "theme_tag")));
        s.on(web + "/complaints/getAreaAngDept", req -> Answer.ok(wrap("arr", by(s, "theme_areas", "theme_id", req, "theme_id"))));
        s.on(web + "/complaints/getThemeItem", req -> {
            String theme = req.get("theme_id", "");
            String division = req.get("division_code", "");
            String dept = req.get("department_id", "");
            return Answer.ok(s.store.select(A, "theme_items", r -> theme.equals(Store.str(r, "theme_id"))
                    && division.equals(Store.str(r, "division_code")) && dept.equals(Store.str(r, "department_id"))));
        });

        // 快速导航
        s.on(web + "/ToQuick/appToDealList", req -> Answer.ok(wrap("list", s.store.select(A, "quick_areas", r -> true))));
        s.on(web + "/ToQuick/qiehuanArea", req -> {
            String city = req.get("cityVal", "");
            JsonObject out = wrap("deptList", s.store.select(A, "quick_units",
                    r -> city.equals(Store.str(r, "cityVal")) && "dept".equals(Store.str(r, "kind"))));
            out.add("xzjdList", s.store.select(A, "quick_units",
                    r -> city.equals(Store.str(r, "cityVal")) && "xzjd".equals(Store.str(r, "kind"))));
            return Answer.ok(out);
        });
        s.on(web + "/ToQuick/queryItem", req -> Answer.ok(wrap("itemList", by(s, "quick_items", "parentVal", req, "parentVal"))));
        s.on(web + "/ToQuick/queryChild", req -> Answer.ok(wrap("childList", by(s, "quick_children", "childVal", req, "childVal"))));

        // 便民服务、企业复工申请、低风险人员证明
        s.on(web + "/Intelligent/toBMFW", req -> Answer.ok(HomepageRoutes.onServer(s, s.store.select(A, "bmfw", r -> true))));
        s.on(web + "/qyfg/getFlowInfo", req -> Answer.ok(s.store.select(A, "flow_info", r -> true)));
        s.on(web + "/risk/selArea", req -> Answer.ok(s.store.select(A, "risk_areas", r -> true)));
        s.on(web + "/risk/selXZJD", req -> Answer.ok(by(s, "risk_streets", "department_id", req, "department_id")));

        // 语音搜索：识别出的文字在事项名称中查找；大家都在搜
        s.on(root + "/v3/identity/yyss_ljm", req -> {
            String voice = req.get("voice", "").replaceAll("[。，？！,.?! ]", "");
            JsonArray list = s.store.select(A, "voice_items", r -> !voice.isEmpty()
                    && (Store.str(r, "powerNameChn").contains(voice) || voice.contains(Store.str(r, "powerNameChn"))));
            JsonObject out = wrap("list", list);
            out.addProperty("sel_type", "hz");
            return Answer.ok(out);
        });
        s.on(root + "/v2/identity/yyss_search_popular", req -> Answer.ok(s.store.select(A, "popular_searches", r -> true)));

        // 我的二维码：登录有效时给出时间戳
        s.on(root + "/v2/token/tokenStamp", req -> {
            if (BaseRoutes.account(s, req) == null) {
                return BaseRoutes.loginExpired();
            }
            return Answer.ok(String.valueOf(System.currentTimeMillis()));
        });
    }
}
