/* Stand-in backend (see stubs.server.StandInServer): the paths of one area of the app. */
package stubs.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.Answer;
import stubs.server.Req;
import stubs.server.StandInServer;
import stubs.server.Store;

/** My applications (mydeclare), the real-name check (idcard_face) and the video call's files. */
public final class MyDeclareRoutes {
    private MyDeclareRoutes() {
    }

    /** The signed-in account's application named by insId, or null. */
    static JsonObject item(StandInServer s, JsonObject account, String insId) {
        String uid = Store.str(account, "uid");
        return s.store.find("mydeclare", "items",
                r -> uid.equals(Store.str(r, "uid")) && Store.str(r, "insId").equals(insId));
    }

    private static JsonObject result(boolean ok, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("result", String.valueOf(ok));
        JsonObject answer = Answer.ok(r);
        answer.addProperty("error_msg", ok ? "" : msg);
        return answer;
    }

    interface ItemHandler {
        Object handle(Req req, JsonObject account, JsonObject item) throws Exception;
    }

    /** A signed-in path on one application of the account (insId). */
    private static void onItem(StandInServer s, String path, ItemHandler h) {
        s.on(StandInServer.ROOT + path, req -> {
            JsonObject account = BaseRoutes.account(s, req);
            if (account == null) {
                return BaseRoutes.loginExpired();
            }
            JsonObject item = item(s, account, req.get("insId", ""));
            return item == null ? Answer.error(10010, "申请不存在") : h.handle(req, account, item);
        });
    }

    private static int booked(StandInServer s, JsonObject slot) {
        return s.store.select("mydeclare", "appointments", a -> Store.str(a, "id").equals(Store.str(slot, "id"))).size();
    }


    /** Base path of the video call's signal server (R.string.pref_room_server_url_default is http://signal.example/signal). */
    public static final String SIGNAL = "/signal";

    /** The event stream open for each phone: a newer connection of the phone ends the older one. */
    private static final java.util.Map<String, Object> streams = new java.util.HashMap<>();

    /**
     * A department (the PC side of the signal server) calls a phone: registers the signal paths of
     * this phone and peer, and queues the "user-PEER" event. The phone's GET is an event stream
     * held open: each event queued for the phone (send) is written to it as it comes.
     * What the phone posts back is kept in the table mydeclare.signal_messages (from, to, body).
     */
    public static void call(StandInServer s, String phoneId, String imei, String peerId, String departmentInfo) {
        synchronized (streams) {
            // the phone connects anew for this call; its older stream takes no more events
            streams.remove(phoneId);
        }
        s.on(SIGNAL + "/stoc/phonepage/" + phoneId + "/" + imei, req -> (Answer.Stream) out -> {
            Object me = new Object();
            synchronized (streams) {
                streams.put(phoneId, me);
            }
            try {
                for (int tick = 0; ; tick++) {
                    StringBuilder text = new StringBuilder();
                    synchronized (streams) {
                        if (streams.get(phoneId) != me) {
                            return;
                        }
                        for (com.google.gson.JsonElement e : s.store.select("mydeclare", "signal_events", x -> phoneId.equals(Store.str(x, "to")))) {
                            text.append("event:").append(Store.str(e.getAsJsonObject(), "event")).append('\n')
                                    .append("data:").append(Store.str(e.getAsJsonObject(), "data")).append("\n\n");
                            s.store.remove("mydeclare", "signal_events", x -> x == e);
                        }
                    }
                    // a blank line now and then finds a phone that has gone
                    if (text.length() > 0 || tick % 20 == 0) {
                        out.write((text.length() > 0 ? text : "\n").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                        out.flush();
                    }
                    Thread.sleep(50);
                }
            } catch (java.io.IOException gone) {
                synchronized (streams) {
                    streams.remove(phoneId, me);
                }
            }
        });
        for (String to : new String[]{peerId, "thisisheartbeat", null}) {
            s.on(SIGNAL + "/ctos/" + phoneId + (to == null ? "" : "/" + to), req -> {
                JsonObject row = new JsonObject();
                row.addProperty("from", phoneId);
                row.addProperty("to", to == null ? "" : to);
                row.addProperty("body", req.body);
                s.store.add("mydeclare", "signal_messages", row);
                return "ok";
            });
        }
        s.on(SIGNAL + "/phoneisok/stoc/" + phoneId + "/" + peerId, req -> {
            JsonObject row = new JsonObject();
            row.addProperty("from", phoneId);
            row.addProperty("to", peerId);
            row.addProperty("body", "phoneisok");
            s.store.add("mydeclare", "signal_messages", row);
            return "ok";
        });
        send(s, phoneId, "user-" + peerId, departmentInfo);
    }

    /** Queues an event for a phone's event stream, as the department's side of the call sends it. */
    public static void send(StandInServer s, String phoneId, String event, String data) {
        JsonObject row = new JsonObject();
        row.addProperty("to", phoneId);
        row.addProperty("event", event);
        row.addProperty("data", data);
        s.store.add("mydeclare", "signal_events", row);
    }

    /** Bytes of the attachments uploaded to applications and of the material library's files, by attach_id. */
    static final java.util.Map<String, byte[]> attachFiles = new java.util.concurrent.ConcurrentHashMap<>();

    /** Adds an attachment with its bytes to an application's catalog. */
    private static JsonObject attach(StandInServer s, String insId, String menuId, String name, byte[] data) {
        JsonObject a = new JsonObject();
        a.addProperty("insId", insId);
        a.addProperty("menu_id", menuId);
        a.addProperty("attach_id", "a" + s.store.newId());
        a.addProperty("real_name", name);
        a.addProperty("is_example", "false");
        a.addProperty("url", s.root() + "/v2/approvals/attach_file?attach_id=" + Store.str(a, "attach_id"));
        attachFiles.put(Store.str(a, "attach_id"), data);
        s.store.add("mydeclare", "attachs", a);
        return a;
    }

    public static void register(StandInServer s) {
        // 我的申请：按状态筛选，分页（page 从 0 开始）
        s.on(StandInServer.ROOT + "/v2/personal/items", req -> {
            JsonObject account = BaseRoutes.account(s, req);
            if (account == null) {
                return BaseRoutes.loginExpired();
            }
            String uid = Store.str(account, "uid");
            String state = req.get("insState", "");
            JsonArray all = s.store.select("mydeclare", "items", r -> uid.equals(Store.str(r, "uid"))
                    && (state.isEmpty() || state.equals(Store.str(r, "insState"))));
            return Answer.ok(Store.page(all, req.getInt("page", 0), req.getInt("page_size", 15)));
        });
        onItem(s, "/v2/approvals/submit_item", (req, account, item) -> {
            String state = Store.str(item, "insState");
            if (!state.equals("未提交") && !state.equals("补正") && !state.equals("补正反馈")) {
                return Answer.error(10011, "当前状态不能提交");
            }
            item.addProperty("insState", "待审核");
            if (req.get("businessDep") != null) {
                item.addProperty("businessDep", req.get("businessDep"));
            }
            JsonObject r = new JsonObject();
            r.addProperty("insId", Store.str(item, "insId"));
            r.addProperty("runnumber", Store.str(item, "runnumber"));
            return Answer.ok(r);
        });
        onItem(s, "/v2/approvals/revoke_item", (req, account, item) -> {
            if (!Store.str(item, "insState").equals("待审核")) {
                return result(false, "当前状态不能撤销");
            }
            item.addProperty("insState", "未提交");
            return result(true, "");
        });
        onItem(s, "/v2/approvals/remove_item", (req, account, item) -> {
            s.store.remove("mydeclare", "items", r -> r == item);
            return result(true, "");
        });
        // 结果获取方式
        onItem(s, "/v2/approvals/gain_type", (req, account, item) -> {
            JsonObject r = new JsonObject();
            r.addProperty("insId", Store.str(item, "insId"));
            r.addProperty("option_gain_types", Store.str(item, "option_gain_types"));
            return Answer.ok(r);
        });
        onItem(s, "/v2/approvals/save_gain", (req, account, item) -> {
            String type = req.get("gain_type", "");
            if (!Store.str(item, "option_gain_types").contains(type) || type.isEmpty()) {
                return Answer.error(10012, "请选择获取方式");
            }
            JsonObject gain = new JsonObject();
            for (String k : new String[]{"gain_type", "post_person", "post_phone", "post_fix_phone",
                    "post_postcode", "post_address", "post_apply_content"}) {
                gain.addProperty(k, req.get(k, ""));
            }
            item.add("gain", gain);
            JsonObject r = new JsonObject();
            r.addProperty("insId", Store.str(item, "insId"));
            r.add("gain", gain);
            return Answer.ok(r);
        });
        // 预约：时段、已约人数、提交
        s.on(StandInServer.ROOT + "/v2/appnhjk/projects/set_appointment", req -> {
            String key = req.get("processKey", "");
            JsonObject r = new JsonObject();
            r.addProperty("processKey", key);
            r.addProperty("outSideFlag", "0");
            r.add("list", s.store.select("mydeclare", "slots", x -> key.equals(Store.str(x, "processKey"))));
            return Answer.ok(r);
        });
        s.on(StandInServer.ROOT + "/v2/appnhjk/projects/getNum", req -> {
            JsonObject slot = s.store.find("mydeclare", "slots", x -> Store.str(x, "id").equals(req.get("setTime_id")));
            if (slot == null) {
                return Answer.error(10013, "预约时段不存在");
            }
            return Answer.ok(booked(s, slot) + "/" + Store.str(slot, "sum_num"));
        });
        s.on(StandInServer.ROOT + "/v2/appnhjk/projects/add_appointment", req -> {
            JsonObject slot = s.store.find("mydeclare", "slots", x -> Store.str(x, "id").equals(req.get("id")));
            if (slot == null) {
                return Answer.error(10013, "预约时段不存在");
            }
            if (booked(s, slot) >= Integer.parseInt(Store.str(slot, "sum_num"))) {
                return Answer.ok("该时间段已达到预约上限");
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"user_id", "processKey", "id", "phone", "cardid", "select_time", "processName", "realname"}) {
                row.addProperty(k, req.get(k, ""));
            }
            // 预约时间和事项的办理部门（我的预约列表显示）
            row.addProperty("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date()));
            row.addProperty("department_name", MineRoutes.departmentName(s, req.get("processKey", "")));
            s.store.add("mydeclare", "appointments", row);
            return Answer.ok("预约成功：" + req.get("select_time", ""));
        });
        // 通话中签名的上传（WritePadActivity）：存下文件和 insId
        s.on(StandInServer.ROOT + "/v2/nosee/upload_attach", req -> {
            byte[] file = req.files.get("file");
            if (file == null || file.length == 0) {
                return Answer.error(10014, "文件为空");
            }
            JsonObject row = new JsonObject();
            row.addProperty("insId", req.get("insId", ""));
            row.addProperty("name", req.fileNames.get("file"));
            row.addProperty("size", file.length);
            s.store.add("mydeclare", "signatures", row);
            return Answer.ok(row);
        });
        // 通话中部门推送的文件和公示附件（FileDisplayActivity 下载）：mydeclare.files 中的每个文件，后加入的也一样
        s.on(StandInServer.ROOT + "/files/", req -> {
            String name = req.path.substring(req.path.lastIndexOf('/') + 1);
            JsonObject f = s.store.find("mydeclare", "files", x -> Store.str(x, "name").equals(name));
            return f == null ? null : new Answer.Bytes(Store.str(f, "text").getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/plain");
        });
        // 批准事项的公示信息和公示附件
        s.on(StandInServer.ROOT + "/v3/publicFile/publicFile", req -> {
            JsonObject item = s.store.find("mydeclare", "items", r -> Store.str(r, "insId").equals(req.get("insId", ""))
                    && Store.str(r, "runnumber").equals(req.get("runnumber", "")) && Store.str(r, "insState").equals(req.get("insState", "")));
            if (item == null) {
                return Answer.error(10010, "申请不存在");
            }
            JsonObject info = new JsonObject();
            info.add("appPersonName", item.get("appPersonName"));
            info.add("processname", item.get("processName"));
            info.add("runnumber", item.get("runnumber"));
            info.add("receviedtime", item.get("receviedTime"));
            info.add("starttime", item.get("startTime"));
            info.add("completeTime", item.get("completeTime"));
            info.add("insstate", item.get("insState"));
            JsonArray files = new JsonArray();
            for (com.google.gson.JsonElement f : s.store.select("mydeclare", "files", x -> Store.str(x, "insId").equals(Store.str(item, "insId")))) {
                JsonObject file = new JsonObject();
                file.add("id", f.getAsJsonObject().get("name"));
                file.add("name_cn", f.getAsJsonObject().get("name_cn"));
                file.add("file_real_name", f.getAsJsonObject().get("name"));
                file.addProperty("ftpUrl", s.root() + "/files/" + Store.str(f.getAsJsonObject(), "name"));
                files.add(file);
            }
            JsonObject r = new JsonObject();
            r.add("info", info);
            r.add("publicFile", files);
            return Answer.ok(r);
        });
        // 申请的附件目录及已传附件
        onItem(s, "/v2/approvals/attachs", (req, account, item) -> {
            JsonArray out = new JsonArray();
            for (com.google.gson.JsonElement c : s.store.select("mydeclare", "catalogs", x -> Store.str(x, "insId").equals(Store.str(item, "insId")))) {
                JsonObject catalog = c.getAsJsonObject().deepCopy();
                catalog.add("items", s.store.select("mydeclare", "attachs", a -> Store.str(a, "insId").equals(Store.str(catalog, "insId"))
                        && Store.str(a, "menu_id").equals(Store.str(catalog, "menu_id"))));
                out.add(catalog);
            }
            return Answer.ok(out);
        });
        onItem(s, "/v2/approvals/upload_attach", (req, account, item) -> {
            byte[] data = req.files.get("file");
            if (data == null) {
                return Answer.error(10014, "文件为空");
            }
            return Answer.ok(attach(s, Store.str(item, "insId"), req.get("menu_id", ""), req.fileNames.get("file"), data));
        });
        onItem(s, "/v2/approvals/rename_attach", (req, account, item) -> {
            JsonObject a = s.store.find("mydeclare", "attachs", x -> Store.str(x, "insId").equals(Store.str(item, "insId"))
                    && Store.str(x, "attach_id").equals(req.get("attach_id", "")));
            if (a == null) {
                return Answer.error(10015, "附件不存在");
            }
            a.addProperty("real_name", req.get("real_name", ""));
            return Answer.ok(a);
        });
        onItem(s, "/v2/approvals/remove_attach", (req, account, item) -> {
            if (!s.store.remove("mydeclare", "attachs", x -> Store.str(x, "insId").equals(Store.str(item, "insId"))
                    && Store.str(x, "attach_id").equals(req.get("attach_id", "")))) {
                return Answer.error(10015, "附件不存在");
            }
            return Answer.ok(new JsonObject());
        });
        s.on(StandInServer.ROOT + "/v2/approvals/attach_file", req -> {
            byte[] data = attachFiles.get(req.get("attach_id", ""));
            return data == null ? null : new Answer.Bytes(data, "application/octet-stream");
        });
        // 从我的材料库（mine.attachs）引用文件到附件目录
        s.on(StandInServer.ROOT + "/v2/account/getFileList", req -> {
            JsonObject item = s.store.find("mydeclare", "items", r -> Store.str(r, "insId").equals(req.get("insId", "")));
            if (item == null) {
                return Answer.error(10010, "申请不存在");
            }
            int n = 0;
            for (String id : req.get("newIds", "").split(",")) {
                JsonObject m = s.store.find("mine", "attachs", x -> Store.str(x, "attach_id").equals(id.trim())
                        && Store.str(x, "uid").equals(Store.str(item, "uid")));
                if (m != null) {
                    attach(s, Store.str(item, "insId"), req.get("menu_id", ""), Store.str(m, "real_name"),
                            attachFiles.get(Store.str(m, "attach_id")));
                    n++;
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("saveResult", n > 0);
            JsonObject answer = Answer.ok(r);
            answer.addProperty("error_msg", n > 0 ? "" : "请选择要引用的文件");
            return answer;
        });
        // 自动生成附件：目录的 auto_file 有值时按申请生成一份，返回 [{resultFlag}]
        s.on(StandInServer.WEB + "/automaticMatching", req -> {
            JsonObject c = s.store.find("mydeclare", "catalogs", x -> Store.str(x, "insId").equals(req.get("flowInsId", ""))
                    && Store.str(x, "menu_id").equals(req.get("menuId", "")));
            JsonObject flag = new JsonObject();
            if (c == null || Store.str(c, "auto_file").isEmpty()) {
                flag.addProperty("resultFlag", "fail");
            } else {
                JsonObject found = s.store.find("mydeclare", "items", x -> Store.str(x, "insId").equals(Store.str(c, "insId")));
                JsonObject item = found == null ? new JsonObject() : found;
                String text = Store.str(c, "name_cn") + "\n" + Store.str(item, "appPersonName") + " " + Store.str(item, "processName")
                        + " " + Store.str(item, "runnumber") + "\n";
                attach(s, Store.str(c, "insId"), Store.str(c, "menu_id"), Store.str(c, "auto_file"), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                flag.addProperty("resultFlag", "success");
            }
            JsonArray out = new JsonArray();
            out.add(flag);
            return out;
        });
        // 在线申报：事项能否在手机端办理（outSideFlag 0）和申报表单地址；没有 processKey 时按 processTag 找
        s.on(StandInServer.WEB + "/basicform/getProInfo", req -> {
            String key = req.get("processKey", "").isEmpty() ? "processTag" : "processKey";
            JsonObject p = s.store.find("mydeclare", "projects", x -> Store.str(x, key).equals(req.get(key, "-")));
            return p == null ? Answer.error(10016, "事项不存在") : Answer.ok(HomepageRoutes.onServer(s, p));
        });
        onItem(s, "/v2/approvals/item_info", (req, account, item) -> Answer.ok(item));
        onItem(s, "/v2/approvals/item_reject_reason", (req, account, item) -> {
            JsonObject r = new JsonObject();
            r.addProperty("reject_reason", Store.str(item, "reject_reason"));
            return Answer.ok(r);
        });
    }
}
