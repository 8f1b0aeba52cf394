/* Stand-in backend (see stubs.server.StandInServer): the paths of one area of the app.
 * The reports-and-hotline backend (U.URL_STR, under LETPI): event categories, the region tree
 * (states, cities, districts), and publishing a report: identity gives an event id, update_media
 * stores one file of it, commit stores every field of the report (the conduct report's department,
 * name, ID number, contact and address too) once all its files are there. */
package stubs.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;

import stubs.server.Answer;
import stubs.server.Req;
import stubs.server.StandInServer;
import stubs.server.Store;

/**
 * Reports go through calls in a set order. identity creates an event in state new for the
 * signed-in user, and update_media attaches files to it. commit copies the request's parameters
 * onto the event, except appkey and access_token, and marks it committed. After that openEvent no
 * longer finds the event, so later uploads or commits answer 40402. Every event call needs an
 * access_token whose account uid equals the u_id sent. commit refuses while the event has fewer
 * stored media than et_accessory_num. Area lookups filter by level, by parent code and, when
 * only_open is 1, by the opened flag.
 */
public final class LetpiRoutes {
    private LetpiRoutes() {
    }

    /** The error the app answers by opening the log-in screen. */
    static final int NOT_SIGNED_IN = 30101;

    public static void register(StandInServer s) {
        // The help and statement pages (ConstantUrl.URL_WENTI, URL_SHENGMING), served from the host's root.
        s.on("/service/staticHtml/help/iphone/helplist.html", req -> page("帮助", "拍下问题，选择分类和地区，填写描述后发布；也可先保存为草稿。"));
        s.on("/service/staticHtml/statement.html", req -> page("声明", "请如实反映问题；匿名发布时不公开您的身份信息。"));
        s.on(StandInServer.LETPI + "/events/sub_class", req -> {
            String classId = req.get("et_class_id", "");
            return Answer.ok(s.store.select("letpi", "sub_classes", c -> classId.equals(Store.str(c, "et_class_id"))));
        });
        s.on(StandInServer.LETPI + "/areas/states", req -> areas(s, req, "1", null));
        s.on(StandInServer.LETPI + "/areas/cities", req -> areas(s, req, "2", req.get("state_code", "")));
        s.on(StandInServer.LETPI + "/areas/districts", req -> areas(s, req, "3", req.get("city_code", "")));
        s.on(StandInServer.LETPI + "/areas/get_district_info", req -> {
            String fullName = req.get("area_full_name", "");
            boolean onlyOpen = "1".equals(req.get("only_open"));
            JsonObject district = s.store.find("letpi", "areas", a -> "3".equals(Store.str(a, "area_level"))
                    && fullName.equals(Store.str(a, "area_full_name")) && (!onlyOpen || "1".equals(Store.str(a, "area_opened"))));
            return district == null ? Answer.error(40401, "未找到该地区") : Answer.ok(district);
        });
        s.on(StandInServer.LETPI + "/events/identity", req -> {
            JsonObject account = signedIn(s, req);
            if (account == null) {
                return Answer.error(NOT_SIGNED_IN, "请先登录");
            }
            JsonObject event = new JsonObject();
            event.addProperty("et_id", s.store.newId());
            event.addProperty("u_id", Store.str(account, "uid"));
            event.addProperty("state", "new");
            s.store.add("letpi", "events", event);
            JsonObject results = new JsonObject();
            results.addProperty("et_id", Store.str(event, "et_id"));
            return Answer.ok(results);
        });
        s.on(StandInServer.LETPI + "/events/update_media", req -> {
            JsonObject account = signedIn(s, req);
            if (account == null) {
                return Answer.error(NOT_SIGNED_IN, "请先登录");
            }
            JsonObject event = openEvent(s, req, account);
            if (event == null) {
                return Answer.error(40402, "事件不存在");
            }
            byte[] data = req.files.get("ac_binary");
            if (data == null || data.length == 0) {
                return Answer.error(40001, "附件为空");
            }
            JsonObject media = new JsonObject();
            media.addProperty("et_id", Store.str(event, "et_id"));
            media.addProperty("ac_type", req.get("ac_type", ""));
            media.addProperty("file_name", req.fileNames.get("ac_binary"));
            media.addProperty("size", data.length);
            media.addProperty("data", Base64.getEncoder().encodeToString(data));
            s.store.add("letpi", "media", media);
            return Answer.ok(new JsonObject());
        });
        s.on(StandInServer.LETPI + "/events/commit", req -> {
            JsonObject account = signedIn(s, req);
            if (account == null) {
                return Answer.error(NOT_SIGNED_IN, "请先登录");
            }
            JsonObject event = openEvent(s, req, account);
            if (event == null) {
                return Answer.error(40402, "事件不存在");
            }
            if (req.get("et_class", "").isEmpty()) {
                return Answer.error(40002, "请选择分类");
            }
            final String etId = Store.str(event, "et_id");
            int uploaded = s.store.select("letpi", "media", m -> etId.equals(Store.str(m, "et_id"))).size();
            if (uploaded < req.getInt("et_accessory_num", 0)) {
                return Answer.error(40003, "附件未上传完整");
            }
            for (java.util.Map.Entry<String, String> field : req.params.entrySet()) {
                if (!field.getKey().equals("appkey") && !field.getKey().equals("access_token")) {
                    event.addProperty(field.getKey(), field.getValue());
                }
            }
            event.addProperty("state", "committed");
            JsonObject results = new JsonObject();
            results.addProperty("et_id", etId);
            return Answer.ok(results);
        });
    }

    /** The account of the request's access_token, when it is also the u_id the app sends. */
    private static JsonObject signedIn(StandInServer s, Req req) {
        JsonObject account = BaseRoutes.account(s, req);
        return account != null && Store.str(account, "uid").equals(req.get("u_id", "")) ? account : null;
    }

    private static Answer.Bytes page(String title, String text) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
        return new Answer.Bytes(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }

    /** The user's event of et_id that is not committed yet, or null. */
    private static JsonObject openEvent(StandInServer s, Req req, JsonObject account) {
        String etId = req.get("et_id", "");
        String uid = Store.str(account, "uid");
        return s.store.find("letpi", "events", e -> etId.equals(Store.str(e, "et_id"))
                && uid.equals(Store.str(e, "u_id")) && "new".equals(Store.str(e, "state")));
    }

    /** The areas of one level under a parent (all states when parent is null), open ones only if asked. */
    private static JsonObject areas(StandInServer s, Req req, String level, String parent) {
        boolean onlyOpen = "1".equals(req.get("only_open"));
        JsonArray found = s.store.select("letpi", "areas", a -> level.equals(Store.str(a, "area_level"))
                && (parent == null || parent.equals(Store.str(a, "parent_code")))
                && (!onlyOpen || "1".equals(Store.str(a, "area_opened"))));
        return Answer.ok(found);
    }
}
