/* Stand-in backend (see stubs.server.StandInServer): the paths of one area of the app: the service
 * tab (service): case progress, error-correction advice, departments and their matters, complaints,
 * consultations, real-estate status, credit checks, the housing fund, evaluations and the vehicle
 * inspection-exemption application. Data comes from the seed's "service" tables (the departments
 * from hrb_v2.departments); submits store rows that the later queries find. */
package stubs.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubs.server.Answer;
import stubs.server.Req;
import stubs.server.StandInServer;
import stubs.server.Store;

public final class ServiceRoutes {
    private static final String A = "service";

    private ServiceRoutes() {
    }

    /** Rows of a table whose field equals the request's parameter. */
    private static JsonArray by(StandInServer s, String table, String field, Req req, String param) {
        final String want = req.get(param, "");
        return s.store.select(A, table, r -> want.equals(Store.str(r, field)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /** A new number with a prefix and a six-digit password, as complaints and consultations get. */
    private static String[] numberAndPassword(StandInServer s, String prefix) {
        String id = s.store.newId();
        String pwd = String.valueOf(100000 + (int) (Math.random() * 900000));
        return new String[]{prefix + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id, pwd};
    }

    /** A stored complaint or consultation in the {complaint|consult, reply} shape the app reads. */
    private static JsonObject withReply(JsonObject row, String kind) {
        JsonObject main = row.deepCopy();
        main.remove("reply");
        main.remove(kind + "_pwd");
        JsonObject out = new JsonObject();
        out.add(kind, main);
        JsonObject reply = row.has("reply") ? row.getAsJsonObject("reply").deepCopy() : new JsonObject();
        reply.addProperty("is_reply", String.valueOf(reply.has("content")));
        out.add("reply", reply);
        return out;
    }

    /** yyyy-M-d or yyyy-MM-dd as a comparable yyyyMMdd number, or -1. */
    private static int day(String date) {
        try {
            String[] p = date.trim().split("[- ]");
            return Integer.parseInt(p[0]) * 10000 + Integer.parseInt(p[1]) * 100 + Integer.parseInt(p[2]);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Rows of a loan table for the contract whose dateField lies in [begdate, enddate]. */
    private static JsonArray inPeriod(StandInServer s, String table, String dateField, Req req) {
        final String contract = req.get("loancontrnum", "");
        final int from = day(req.get("begdate", ""));
        final int to = day(req.get("enddate", ""));
        return s.store.select(A, table, r -> contract.equals(Store.str(r, "loancontrnum"))
                && day(Store.str(r, dateField)) >= from && day(Store.str(r, dateField)) <= to);
    }

    private static JsonObject copyWithout(JsonObject row, String... fields) {
        JsonObject o = row.deepCopy();
        for (String f : fields) {
            o.remove(f);
        }
        return o;
    }

    private static JsonArray copyWithout(JsonArray rows, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            out.add(copyWithout(e.getAsJsonObject(), fields));
        }
        return out;
    }

    /** The name of a matter by its processKey, from the departments' matters, their sub-items and the applications' matters. */
    private static String processName(StandInServer s, String processKey) {
        for (JsonObject group : s.store.table(A, "items")) {
            for (JsonElement item : group.getAsJsonArray("items")) {
                if (Store.str(item.getAsJsonObject(), "processKey").equals(processKey)) {
                    return Store.str(item.getAsJsonObject(), "processName");
                }
            }
        }
        JsonObject sub = s.store.find(A, "sub_items", r -> Store.str(r, "processKey").equals(processKey));
        if (sub == null) {
            sub = s.store.find("mydeclare", "items", r -> Store.str(r, "processKey").equals(processKey));
        }
        return sub == null ? "" : Store.str(sub, "processName");
    }

    /** All consultations, the newest first: those submitted (mydeclare.consults), then the seed's. */
    private static List<JsonObject> consults(StandInServer s) {
        List<JsonObject> all = new ArrayList<>(s.store.table("mydeclare", "consults"));
        Collections.reverse(all);
        all.addAll(s.store.table(A, "consults"));
        return all;
    }

    /** The name of a department the forms' department list shows (hrb_v2.departments), by its id. */
    static String departmentName(StandInServer s, String departmentId) {
        JsonObject d = s.store.find("hrb_v2", "departments", r -> Store.str(r, "department_id").equals(departmentId));
        return d == null ? "" : Store.str(d, "department_name");
    }

    /** A user's complaints or consultations (kind), the newest first, in the {kind, reply} shape. */
    static JsonArray mine(StandInServer s, String kind, String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement r : s.store.select("mydeclare", kind + "s", r -> uid.equals(Store.str(r, "uid")))) {
            out.add(withReply(r.getAsJsonObject(), kind));
        }
        return reversed(out);
    }

    /** A user's evaluations, the newest first, as my evaluations reads them (the terms by their text). */
    static JsonArray evaluations(StandInServer s, String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.store.select(A, "evaluations", r -> uid.equals(Store.str(r, "uid")))) {
            JsonObject ev = e.getAsJsonObject();
            List<String> terms = new ArrayList<>();
            for (String id : Store.str(ev, "evaluation_content").split(",")) {
                JsonObject term = s.store.find(A, "evaluate_terms", r -> Store.str(r, "indexNum").equals(id));
                if (term != null) {
                    terms.add(Store.str(term, "evaluationInfo"));
                }
            }
            JsonObject row = new JsonObject();
            for (String f : new String[]{"processName", "runnumber", "py_date", "evaluate_writing"}) {
                row.addProperty(f, Store.str(ev, f));
            }
            row.addProperty("evaluate_score", Store.str(ev, "evaluation_score"));
            row.addProperty("evaluate_context", String.join("，", terms));
            out.add(row);
        }
        return reversed(out);
    }

    private static JsonArray reversed(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            out.add(rows.get(i));
        }
        return out;
    }

    public static void register(StandInServer s) {
        String root = StandInServer.ROOT;
        String web = StandInServer.WEB;

        // 办件进度：申请号 + 查询密码（MD5）
        s.on(root + "/v2/projects/progress", req -> {
            JsonObject row = s.store.find(A, "progress", r -> Store.str(r, "runnumber").equals(req.get("runnumber", "")));
            if (row == null || !Store.str(row, "password").equalsIgnoreCase(req.get("password", ""))) {
                return Answer.error(10014, "申请编号或密码错误");
            }
            return Answer.ok(copyWithout(row, "password", "uid"));
        });

        // 纠错建议
        s.on(web + "/onlinequestion/APPcreateAdvise", req -> {
            String content = req.get("advise_content", "");
            String type = req.get("toObject", "");
            if (content.isEmpty() || !(type.equals("TJ") || type.equals("BM"))) {
                return Answer.ok("false");
            }
            if (type.equals("BM") && req.get("processKey", "").isEmpty()) {
                return Answer.ok("false");
            }
            JsonObject row = new JsonObject();
            for (String f : new String[]{"advise_content", "toObject", "processKey", "processName", "apply_department_id"}) {
                row.addProperty(f, req.get(f, ""));
            }
            row.addProperty("create_time", now());
            s.store.add(A, "advices", row);
            return Answer.ok("true");
        });

        // 部门、部门的事项及其子项
        s.on(root + "/v3/departments/departments", req -> Answer.ok(copyWithout(HrbV2Routes.departments(s, req), "area_id")));
        s.on(root + "/v2/projects/items", req -> Answer.ok(copyWithout(by(s, "items", "department_id", req, "department_id"), "department_id")));
        s.on(root + "/v2/projects/sub_items", req -> Answer.ok(copyWithout(by(s, "sub_items", "group_id", req, "group_id"), "group_id")));

        // 投诉（服务页和"我的申请"的"我要投诉"都用此路径，投诉连同投诉人 uid 存在 mydeclare.complaints）：
        // 只可对不予受理、不予批准、批准状态的申报事项投诉
        s.on(root + "/v2/serve/complaint", req -> {
            JsonObject account = BaseRoutes.account(s, req);
            if (account == null) {
                return BaseRoutes.loginExpired();
            }
            String runnumber = req.get("runnumber", "");
            if (!runnumber.isEmpty()) {
                JsonObject case1 = s.store.find(A, "progress", r -> Store.str(r, "runnumber").equals(runnumber));
                if (case1 == null) {
                    case1 = s.store.find("mydeclare", "items", r -> Store.str(r, "runnumber").equals(runnumber));
                }
                String state = case1 == null ? "" : Store.str(case1, "insState");
                if (!(state.equals("不予受理") || state.equals("不予批准") || state.equals("批准"))) {
                    return Answer.error(50000, "服务器错误");
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", Store.str(account, "uid"));
            for (String k : new String[]{"real_name", "id_card", "phone", "address", "mail", "subject", "content",
                    "runnumber", "apply_type", "department_id"}) {
                row.addProperty(k, req.get(k, ""));
            }
            String[] np = numberAndPassword(s, "TS");
            row.addProperty("complaint_num", np[0]);
            row.addProperty("complaint_pwd", np[1]);
            row.addProperty("complaint_time", now());
            row.addProperty("processName", req.get("apply_type", "").equals("legal") ? "违法行为" : "违反纪律");
            row.addProperty("department_name", departmentName(s, req.get("department_id", "")));
            s.store.add("mydeclare", "complaints", row);
            JsonObject out = new JsonObject();
            out.addProperty("complaint_num", np[0]);
            out.addProperty("complaint_pwd", np[1]);
            return Answer.ok(out);
        });
        s.on(root + "/v2/serve/complaint_query", req -> {
            String num = req.get("complaint_num", "");
            String pwd = req.get("complaint_pwd", "");
            JsonObject row = s.store.find(A, "complaints", r -> Store.str(r, "complaint_num").equals(num)
                    && Store.str(r, "complaint_pwd").equals(pwd));
            if (row == null) {
                row = s.store.find("mydeclare", "complaints", r -> Store.str(r, "complaint_num").equals(num)
                        && Store.str(r, "complaint_pwd").equals(pwd));
            }
            return row == null ? Answer.error(20301, "投诉编号或查询密码错误") : Answer.ok(withReply(row, "complaint"));
        });

        // 咨询（服务页和 mydeclare 的事项咨询都用此路径，咨询存在 mydeclare.consults）：提交（短信验证码；
        // 咨询人是登录的用户，未带 access_token 时是验证了手机号的账户）、预约人数、列表（按姓名、主题筛选，
        // 新的在前）、按编号查询
        s.on(root + "/v2/serve/consult", req -> {
            if (!MineRoutes.codeOk(s, req.get("phone", ""), "6", req.get("authenticode", ""))) {
                return Answer.error(30003, "验证码错误");
            }
            JsonObject signedIn = BaseRoutes.account(s, req);
            JsonObject account = signedIn != null ? signedIn
                    : s.store.find("base", "accounts", a -> Store.str(a, "phone").equals(req.get("phone", "")));
            JsonObject row = new JsonObject();
            row.addProperty("uid", account == null ? "" : Store.str(account, "uid"));
            for (String k : new String[]{"real_name", "id_card", "phone", "address", "mail", "subject", "content",
                    "department_id", "processKey"}) {
                row.addProperty(k, req.get(k, ""));
            }
            String[] np = numberAndPassword(s, "ZX");
            row.addProperty("consult_num", np[0]);
            row.addProperty("consult_pwd", np[1]);
            row.addProperty("consult_time", now());
            row.addProperty("processName", processName(s, req.get("processKey", "")));
            row.addProperty("department_name", departmentName(s, req.get("department_id", "")));
            row.addProperty("apply_video_reply", req.get("apply_video_reply", "0"));
            s.store.add("mydeclare", "consults", row);
            JsonObject out = new JsonObject();
            out.addProperty("consult_num", np[0]);
            out.addProperty("consult_pwd", np[1]);
            return Answer.ok(out);
        });
        s.on(root + "/v2/serve/getApplyVideoCount", req -> {
            String key = req.get("processKey", "");
            int n = 0;
            for (JsonObject c : consults(s)) {
                if (key.equals(Store.str(c, "processKey")) && "1".equals(Store.str(c, "apply_video_reply"))) {
                    n++;
                }
            }
            JsonObject count = new JsonObject();
            count.addProperty("num", String.valueOf(n));
            JsonArray out = new JsonArray();
            out.add(count);
            return Answer.ok(out);
        });
        s.on(root + "/v2/serve/consults", req -> {
            String name = req.get("real_name", "");
            String subject = req.get("subject", "");
            JsonArray all = new JsonArray();
            for (JsonObject c : consults(s)) {
                if (Store.str(c, "real_name").contains(name) && Store.str(c, "subject").contains(subject)) {
                    all.add(withReply(c, "consult"));
                }
            }
            return Answer.ok(Store.page(all, req.getInt("page", 0), req.getInt("page_size", 15)));
        });
        s.on(root + "/v2/serve/consult_query", req -> {
            for (JsonObject c : consults(s)) {
                if (Store.str(c, "consult_num").equals(req.get("consult_num", ""))
                        && Store.str(c, "consult_pwd").equals(req.get("consult_pwd", ""))) {
                    return Answer.ok(withReply(c, "consult"));
                }
            }
            return Answer.error(20302, "咨询编号或查询密码错误");
        });

        // 不动产登记办理状态：受理编号 + 证件号
        s.on(root + "/v2/account/realEstateList", req -> {
            JsonObject row = s.store.find(A, "real_estate", r -> Store.str(r, "slbh").equals(req.get("slbh", ""))
                    && Store.str(r, "certinum").equalsIgnoreCase(req.get("certinum", "")));
            JsonObject out = row == null ? new JsonObject() : copyWithout(row, "certinum");
            out.addProperty("success", String.valueOf(row != null));
            return Answer.ok(out);
        });

        // 失信查询：type 1 按身份证号，type 2 按统一社会信用代码；企业名称查企业
        s.on(root + "/v2/accumulationFund/getCredit", req -> {
            JsonObject row = s.store.find(A, "credit", r -> Store.str(r, "type").equals(req.get("type", ""))
                    && Store.str(r, "code").equalsIgnoreCase(req.get("code", "")));
            JsonObject relult = new JsonObject();
            relult.addProperty("code", req.get("code", ""));
            relult.addProperty("isPunish", row == null ? "0" : Store.str(row, "isPunish"));
            relult.addProperty("subName", row == null ? "" : Store.str(row, "subName"));
            relult.addProperty("content", row == null ? "" : Store.str(row, "content"));
            JsonObject out = new JsonObject();
            out.add("relult", relult);
            return Answer.ok(out);
        });
        s.on(root + "/v2/identity/is_business_name", req -> {
            String name = req.get("business_name", "");
            JsonArray found = s.store.select(A, "companies", r -> !name.isEmpty() && Store.str(r, "entName").contains(name));
            if (found.size() == 0) {
                return Answer.error(20311, "暂无该企业信息");
            }
            // the results are the list as JSON text, as the app reads them
            return Answer.ok(Answer.GSON.toJson(found));
        });

        // 公积金账户、明细
        s.on(root + "/v2/account/houseFund/doLogin", req -> {
            JsonObject row = s.store.find(A, "fund_accounts", r -> Store.str(r, "certinum").equalsIgnoreCase(req.get("certinum", "")));
            if (row == null) {
                JsonObject none = new JsonObject();
                none.addProperty("recode", "100001");
                none.addProperty("msg", "暂未查询到公积金信息");
                return Answer.ok(none);
            }
            return Answer.ok(row);
        });
        s.on(root + "/v2/account/houseFund/houseFund", req -> {
            String flag = req.get("dateFlag", "thisYear");
            int year = Calendar.getInstance().get(Calendar.YEAR) - (flag.equals("lastYear") ? 1 : flag.equals("beforeLastYear") ? 2 : 0);
            String accnum = req.get("accnum", "");
            JsonArray rows = s.store.select(A, "fund_details", r -> accnum.equals(Store.str(r, "accnum"))
                    && Store.str(r, "trandate").startsWith(year + "-"));
            JsonObject out = new JsonObject();
            out.add("array", copyWithout(rows, "accnum"));
            return Answer.ok(out);
        });

        // 公积金贷款：合同号、贷款信息、审批进度、还款计划、还款明细
        s.on(root + "/v2/accumulationFund/contract_number_query", req -> {
            JsonObject loan = s.store.find(A, "loans", r -> Store.str(r, "certinum").equalsIgnoreCase(req.get("certinum", "")));
            if (loan == null) {
                return Answer.error(20401, "暂无贷款信息");
            }
            JsonObject out = new JsonObject();
            out.addProperty("loancontrnum", Store.str(loan, "loancontrnum"));
            return Answer.ok(out);
        });
        s.on(root + "/v2/accumulationFund/basic_information_extraction_according_to_the_contract", req -> {
            JsonObject loan = s.store.find(A, "loans", r -> Store.str(r, "loancontrnum").equals(req.get("loancontrnum", "")));
            return loan == null ? Answer.error(20402, "暂无贷款信息") : Answer.ok(copyWithout(loan, "approval"));
        });
        s.on(root + "/v2/accumulationFund/loan_approvals", req -> {
            JsonObject loan = s.store.find(A, "loans", r -> Store.str(r, "certinum").equalsIgnoreCase(req.get("certinum", "")));
            if (loan == null) {
                return Answer.error(20402, "暂无贷款信息");
            }
            JsonObject out = loan.getAsJsonObject("approval").deepCopy();
            for (String f : new String[]{"accname", "loancontrnum", "certinum", "loandate", "enddate", "loanterm", "loanrate"}) {
                out.addProperty(f, Store.str(loan, f));
            }
            out.addProperty("loanamt", Store.str(loan, "loanamt"));
            out.addProperty("curbal", Store.str(loan, "curbal"));
            return Answer.ok(out);
        });
        s.on(root + "/v2/accumulationFund/repayment_plan_query", req ->
                Answer.ok(copyWithout(inPeriod(s, "repay_plans", "begdate", req), "loancontrnum")));
        s.on(root + "/v2/accumulationFund/reimbursement_detail_query", req ->
                Answer.ok(copyWithout(inPeriod(s, "repay_details", "transdate", req), "loancontrnum")));

        // 签约楼盘：区域列表、按开发商和项目名称查询
        s.on(root + "/v2/accumulationFund/for_building_area", req -> Answer.ok(s.store.select(A, "building_areas", r -> true)));
        s.on(root + "/v2/accumulationFund/for_building_a_detailed_information", req -> {
            String developer = req.get("cocustname", "");
            String project = req.get("projectname", "");
            String inst = req.get("instcode", "");
            JsonArray rows = s.store.select(A, "buildings", r -> inst.equals(Store.str(r, "instcode"))
                    && Store.str(r, "kfsmc").contains(developer) && Store.str(r, "xmmc").contains(project));
            int first = Math.max(0, req.getInt("seqnum", 1) - 1);
            int counts = req.getInt("counts", 50);
            JsonArray page = new JsonArray();
            for (int i = first; i < rows.size() && i < first + counts; i++) {
                page.add(copyWithout(rows.get(i).getAsJsonObject(), "instcode"));
            }
            JsonObject out = new JsonObject();
            out.add("list", page);
            return Answer.ok(out);
        });

        // 办事处排队
        s.on(root + "/v2/accumulationFund/can_inquire_region", req -> {
            JsonObject lineup = s.store.seed(A).getAsJsonObject("lineup");
            JsonObject out = new JsonObject();
            out.add("list", s.store.select(A, "offices", r -> true));
            out.addProperty("switch", Store.str(lineup, "switch"));
            out.addProperty("msg", Store.str(lineup, "msg"));
            return Answer.ok(out);
        });
        s.on(root + "/v2/accumulationFund/area_line_number_query", req ->
                Answer.ok(copyWithout(by(s, "queue", "instcode", req, "instcode"), "instcode")));

        // 办件评价：评价条款（1 至 5 星各一组）、提交评价
        s.on(web + "/evaluation/getPageInfo", req -> {
            if (BaseRoutes.account(s, req) == null) {
                return BaseRoutes.loginExpired();
            }
            JsonArray stars = new JsonArray();
            for (int star = 1; star <= 5; star++) {
                final String st = String.valueOf(star);
                stars.add(copyWithout(s.store.select(A, "evaluate_terms", r -> st.equals(Store.str(r, "star"))), "star"));
            }
            return Answer.ok(stars);
        });
        s.on(web + "/evaluation/saveEvaluation", req -> {
            JsonObject account = BaseRoutes.account(s, req);
            if (account == null) {
                return BaseRoutes.loginExpired();
            }
            String insId = req.get("insId", "");
            JsonObject result = new JsonObject();
            if (s.store.find(A, "evaluations", r -> insId.equals(Store.str(r, "insId"))) != null) {
                result.addProperty("resultFlag", "false");
                JsonObject answer = Answer.ok(result);
                answer.addProperty("error_msg", "该办件已评价");
                return answer;
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", Store.str(account, "uid"));
            for (String f : new String[]{"insId", "evaluate_writing", "evaluation_score", "evaluation_content"}) {
                row.addProperty(f, req.get(f, ""));
            }
            row.addProperty("py_date", now());
            // the application is rated: its answer carries is_rated "true", as the my-applications list reads it
            JsonObject item = MyDeclareRoutes.item(s, account, insId);
            if (item != null) {
                item.addProperty("is_rated", "true");
                row.addProperty("processName", Store.str(item, "processName"));
                row.addProperty("runnumber", Store.str(item, "runnumber"));
            }
            s.store.add(A, "evaluations", row);
            result.addProperty("resultFlag", "true");
            return Answer.ok(result);
        });

        // 服务评价（按申请号）
        s.on(root + "/v2/serve/rate", req -> {
            if (BaseRoutes.account(s, req) == null) {
                return BaseRoutes.loginExpired();
            }
            String runnumber = req.get("runnumber", "");
            if (s.store.find(A, "progress", r -> Store.str(r, "runnumber").equals(runnumber)) == null) {
                return Answer.error(10014, "申请编号不存在");
            }
            JsonObject row = new JsonObject();
            for (String f : new String[]{"runnumber", "py_spxl", "py_fwtd", "py_gzdwzx", "py_sbgczbzclcs", "py_sbgcsffs",
                    "py_sfczlzwt", "py_content", "py_bwzsm", "py_other_describe"}) {
                row.addProperty(f, req.get(f, ""));
            }
            s.store.add(A, "rates", row);
            return Answer.ok("true");
        });

        // 车辆六年免检申请（JSON 提交）
        s.on("/hbgweb/carsix_yearsave", req -> {
            JsonObject form = req.json();
            if (Store.str(form, "carNumber").isEmpty() || Store.str(form, "carSbm").isEmpty()) {
                return Answer.error(30002, "申请信息不完整");
            }
            form.addProperty("id", s.store.newId());
            s.store.add(A, "vehicle_applications", form);
            return Answer.ok("true");
        });
    }
}
