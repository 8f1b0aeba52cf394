/* Stand-in backend (see stubs.server.StandInServer): the material library of the account area.
 * mine.folders (uid, folder_id, folder_name) and mine.attachs (uid, folder_id, attach_id,
 * real_name) hold each user's folders and files, their bytes kept as received by attach_id
 * (MyDeclareRoutes.attachFiles). The attachments of the user's past
 * applications, as the mydeclare routes keep them (mydeclare.items, mydeclare.attachs and their
 * bytes), can be imported (copied) into a folder. */
package stubs.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import stubs.server.Answer;
import stubs.server.Req;
import stubs.server.StandInServer;
import stubs.server.Store;

/**
 * Handlers registered through on run only for a signed-in account and receive its uid. The file
 * route is the exception: it serves bytes for any attach_id without a session, and answers null
 * when no row matches. File bytes live in MyDeclareRoutes.attachFiles, keyed by attach_id, while
 * the store rows record the folder and the name. Import rebuilds the archives and stores a new row
 * with a fresh id for each listed attach_id it finds there. The new row shares the source's bytes,
 * or gets an empty array when none are kept. Folder names must be unique for each user, both on
 * create and on rename.
 */
final class MineMaterial {
    private MineMaterial() {
    }

    interface Signed {
        Object handle(Req req, String uid) throws Exception;
    }

    static void on(StandInServer s, String path, Signed handler) {
        s.on(StandInServer.ROOT + path, BaseRoutes.signedIn(req -> BaseRoutes.account(s, req),
                (req, account) -> handler.handle(req, Store.str(account, "uid"))));
    }

    /** An attachment as the app reads it, with the URL it is fetched from. */
    static JsonObject item(StandInServer s, JsonObject a) {
        JsonObject item = new JsonObject();
        item.addProperty("attach_id", Store.str(a, "attach_id"));
        item.addProperty("real_name", Store.str(a, "real_name"));
        item.addProperty("url", s.host() + StandInServer.ROOT + "/v2/attachs/file?attach_id=" + Store.str(a, "attach_id"));
        return item;
    }

    /** The user's applications that have attachments of their own (no examples), each with them as items. */
    static JsonArray archives(StandInServer s, String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.store.select("mydeclare", "items", r -> uid.equals(Store.str(r, "uid")))) {
            JsonObject app = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement a : s.store.select("mydeclare", "attachs", a -> Store.str(a, "insId").equals(Store.str(app, "insId"))
                    && !"true".equals(Store.str(a, "is_example")))) {
                JsonObject item = new JsonObject();
                item.addProperty("attach_id", Store.str(a.getAsJsonObject(), "attach_id"));
                item.addProperty("real_name", Store.str(a.getAsJsonObject(), "real_name"));
                items.add(item);
            }
            if (items.size() > 0) {
                JsonObject r = new JsonObject();
                for (String f : new String[]{"runnumber", "processName", "startTime"}) {
                    r.addProperty(f, Store.str(app, f));
                }
                r.add("items", items);
                out.add(r);
            }
        }
        return out;
    }

    static JsonObject folder(StandInServer s, String uid, String folderId) {
        return s.store.find("mine", "folders", f -> uid.equals(Store.str(f, "uid")) && folderId.equals(Store.str(f, "folder_id")));
    }

    static boolean nameTaken(StandInServer s, String uid, String name) {
        return s.store.find("mine", "folders", f -> uid.equals(Store.str(f, "uid")) && name.equals(Store.str(f, "folder_name"))) != null;
    }

    static void register(StandInServer s) {
        on(s, "/v2/personal/attachs", (req, uid) -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.store.select("mine", "folders", f -> uid.equals(Store.str(f, "uid")))) {
                JsonObject f = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("folder_id", Store.str(f, "folder_id"));
                row.addProperty("folder_name", Store.str(f, "folder_name"));
                JsonArray items = new JsonArray();
                for (JsonElement a : s.store.select("mine", "attachs", a -> Store.str(f, "folder_id").equals(Store.str(a, "folder_id")))) {
                    items.add(item(s, a.getAsJsonObject()));
                }
                row.add("items", items);
                out.add(row);
            }
            return Answer.ok(out);
        });
        on(s, "/v2/attachs/create_folder", (req, uid) -> {
            String name = req.get("folder_name", "");
            if (nameTaken(s, uid, name)) {
                return Answer.error(20413, "文件夹/目录已存在或重名");
            }
            JsonObject f = new JsonObject();
            f.addProperty("uid", uid);
            f.addProperty("folder_id", s.store.newId());
            f.addProperty("folder_name", name);
            s.store.add("mine", "folders", f);
            return Answer.ok(f);
        });
        on(s, "/v2/attachs/rename_folder", (req, uid) -> {
            JsonObject f = folder(s, uid, req.get("folder_id", ""));
            if (f == null) {
                return Answer.error(20414, "文件夹不存在");
            }
            if (nameTaken(s, uid, req.get("new_name", ""))) {
                return Answer.error(20413, "文件夹/目录已存在或重名");
            }
            f.addProperty("folder_name", req.get("new_name", ""));
            return Answer.ok(f);
        });
        on(s, "/v2/attachs/remove_folder", (req, uid) -> {
            String id = req.get("folder_id", "");
            if (!s.store.remove("mine", "folders", f -> uid.equals(Store.str(f, "uid")) && id.equals(Store.str(f, "folder_id")))) {
                return Answer.error(20414, "文件夹不存在");
            }
            s.store.remove("mine", "attachs", a -> id.equals(Store.str(a, "folder_id")));
            return Answer.ok(null);
        });
        on(s, "/v2/attachs/remove_attach", (req, uid) -> {
            String id = req.get("attach_id", "");
            return s.store.remove("mine", "attachs", a -> uid.equals(Store.str(a, "uid")) && id.equals(Store.str(a, "attach_id")))
                    ? Answer.ok(null) : Answer.error(20415, "附件不存在");
        });
        on(s, "/v2/attachs/create_archive", (req, uid) -> Answer.ok(archives(s, uid)));
        on(s, "/v2/attachs/import", (req, uid) -> {
            String folderId = req.get("folder_id", "");
            if (folder(s, uid, folderId) == null) {
                return Answer.error(20414, "文件夹不存在");
            }
            List<String> wanted = Arrays.asList(req.get("attachs", "").split(","));
            JsonArray imported = new JsonArray();
            for (JsonElement r : archives(s, uid)) {
                for (JsonElement i : r.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject from = i.getAsJsonObject();
                    if (wanted.contains(Store.str(from, "attach_id"))) {
                        JsonObject a = new JsonObject();
                        a.addProperty("uid", uid);
                        a.addProperty("folder_id", folderId);
                        a.addProperty("attach_id", s.store.newId());
                        a.addProperty("real_name", Store.str(from, "real_name"));
                        MyDeclareRoutes.attachFiles.put(Store.str(a, "attach_id"),
                                MyDeclareRoutes.attachFiles.getOrDefault(Store.str(from, "attach_id"), new byte[0]));
                        s.store.add("mine", "attachs", a);
                        imported.add(item(s, a));
                    }
                }
            }
            return imported.size() == 0 ? Answer.error(20416, "请选择要引入的附件") : Answer.ok(imported);
        });
        s.on(StandInServer.ROOT + "/v2/attachs/file", req -> {
            JsonObject a = s.store.find("mine", "attachs", r -> Store.str(r, "attach_id").equals(req.get("attach_id", "")));
            return a == null ? null : new Answer.Bytes(MyDeclareRoutes.attachFiles.get(Store.str(a, "attach_id")), "application/octet-stream");
        });
    }
}
